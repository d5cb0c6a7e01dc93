/*
 * Robolectric tests that sign a user in against a server state, add a two-level department tree
 * with one user at each level, and drive the contacts page and the enterprise directory it opens
 * by clicks and broadcasts. The helpers at the bottom read the RecyclerViews: they lay each list
 * out at a fixed size, collect the visible department and user names, find a row by its text and
 * click only after moving the main looper clock on by one second. The meeting tests first join the
 * signed-in user's own room through KTMeetEngine. They then check the invitations either through
 * the conference client or in the server's meeting record.
 */
package com.zalterix.meet.mvp.ui.activity.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.server.MeetState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 会议中邀请联系人：联系人页（ConferencePresenter 的"邀请"、人员列表的电话/邮件邀请打开）与它打开的企业通讯录
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    private SignedInApp app;
    /**
     * Each added user has a distinct phone and mail, so the mail test can check exactly whose
     * addresses reached the server and that no phone number did.
     */
    private MeetState.User bob;
    private MeetState.User dan;

    @Before
    public void setUp() throws Exception {
        app = SignedInApp.signIn("Alice");
        // 企业：研发部（下有移动组，Dan 在其中）里有 Bob
        String orgId = app.user.orgId;
        // A null parent puts the first department at the top level. The second department passes
        // rd.id as its parent, which gives the tree under the company.
        MeetState.Dept rd = app.server.state().addDepartment(orgId, null, "研发部");
        MeetState.Dept mobile = app.server.state().addDepartment(orgId, rd.id, "移动组");
        bob = app.server.state().addUser(orgId, rd.id, "Bob", "13900000001", "bob@example.com", "pw");
        dan = app.server.state().addUser(orgId, mobile.id, "Dan", "13900000002", "dan@example.com", "pw");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theEnterpriseDirectoryShowsTheServersDepartmentsAndUsers() throws Exception {
        // The directory gets an empty JSON array as selectData, so nothing starts out checked.
        EnterpriseContactActivity directory = open(EnterpriseContactActivity.class,
                new Intent().putExtra("selectData", "[]"));
        RecyclerView list = directory.findViewById(R.id.phone_contacts_recycler_view);
        // The directory fills its list after a server call, so the test waits for the top
        // department before asserting. The top level shows that department followed by the
        // signed-in user.
        SignedInApp.waitUntil(() -> shown(list).contains("研发部"));
        assertEquals(listOf("研发部", "Alice"), shown(list));

        // Clicking a department row replaces the list with its sub-departments followed by its
        // members. The breadcrumb text then shows the path down to that department.
        click(row(list, "研发部"));
        assertEquals(listOf("移动组", "Bob"), shown(list));
        assertEquals("联系人>Alice Inc>研发部", ((TextView) directory.findViewById(R.id.contact_leave_name)).getText().toString());

        // 勾选整个部门选中部门里（含下级部门）的人，返回时带回联系人页
        click(row(list, "移动组").findViewById(R.id.group_check));
        // The first back press climbs one level without closing the screen. The second press at
        // the top finishes it and broadcasts the selection.
        directory.onBackPressed();
        assertEquals(listOf("研发部", "Alice"), shown(list));
        directory.onBackPressed();
        assertTrue(directory.isFinishing());
        // The broadcast carries type 1002 and a JSON list whose first entry is the user of the
        // checked sub-department.
        Intent back = lastBroadcast("contact.choose.broadcast.action");
        assertEquals(1002, back.getIntExtra("type", 0));
        assertEquals(dan.id, contacts(back.getStringExtra("data")).get(0).getId());
    }

    /** 进到只有成员的下级部门：部门行复用成的成员行里不再留着部门名 */
    @Test
    public void aUserRowShowsNoDepartmentName() throws Exception {
        EnterpriseContactActivity directory = open(EnterpriseContactActivity.class,
                new Intent().putExtra("selectData", "[]"));
        RecyclerView list = directory.findViewById(R.id.phone_contacts_recycler_view);
        SignedInApp.waitUntil(() -> shown(list).contains("研发部"));
        // The sub-department holds one member and no departments. shown() reads both the
        // department and the user name views of every row, so a department name left in the reused
        // row would appear as a second entry.
        click(row(list, "研发部"));
        click(row(list, "移动组"));
        assertEquals(listOf("Dan"), shown(list));
    }

    @Test
    public void aContactPickedInTheDirectoryIsInvitedIntoTheMeeting() throws Exception {
        // The invitation goes to the current meeting, so the room must be joined before the
        // contacts page is opened.
        joinMyRoom();
        // ConferencePresenter 的"邀请"
        ContactsActivity contacts = open(ContactsActivity.class, new Intent()
                .putExtra("isSingleSelect", false).putExtra("startFrom", "conference_activity"));
        // When startFrom is conference_activity, the toolbar back button is hidden.
        assertEquals(View.GONE, contacts.findViewById(R.id.toolbar_back).getVisibility());

        click(contacts.findViewById(R.id.enterprise_contact));
        // Robolectric only records started activities. The test builds the directory from the
        // recorded intent, so whatever the contacts page put in it reaches the directory.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterpriseContactActivity.class.getName(), next.getComponent().getClassName());
        EnterpriseContactActivity directory = Robolectric.buildActivity(EnterpriseContactActivity.class, next).setup().get();
        RecyclerView list = directory.findViewById(R.id.phone_contacts_recycler_view);
        SignedInApp.waitUntil(() -> shown(list).contains("研发部"));
        click(row(list, "研发部"));
        click(row(list, "Bob"));
        // Confirming in the directory makes the contacts page invite the picked user and then
        // finish, which is why the test waits on the contacts page and not on the directory.
        click(directory.findViewById(R.id.start_conference));

        SignedInApp.waitUntil(contacts::isFinishing);
        // The conference client's list must hold exactly one entry, carrying the picked user's id.
        // The page must also show the yqcg toast.
        JSONArray invited = invitedInTheRoom();
        assertEquals(1, invited.length());
        assertEquals(bob.id, invited.getJSONObject(0).getString("userId"));
        assertEquals(contacts.getString(R.string.yqcg), ShadowToast.getTextOfLatestToast());
    }

    /** 人员列表的邮件邀请发到服务器，每人一个地址；电话邀请要有电话权限（服务器未开通时拒绝，页面留着） */
    @Test
    public void invitesByMailReachTheServerAndByPhoneNeedThePermission() throws Exception {
        joinMyRoom();
        // The phone invite is refused with a toast about the missing phone permission, and the
        // page stays open. title_close then closes it before the mail invite opens a new page.
        ContactsActivity byPhone = invitePicked("type_person_item_invite_by_telphone", bob);
        SignedInApp.waitUntil(() -> "没有电话权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(byPhone.isFinishing());
        click(byPhone.findViewById(R.id.title_close));

        ContactsActivity byMail = invitePicked("type_person_item_invite_by_mail", bob, dan);
        SignedInApp.waitUntil(byMail::isFinishing);
        // The meeting is looked up by KTMeetEngine.getMeetId(), the room joined in joinMyRoom. Its
        // invited list must contain both mail addresses and not the phone number.
        MeetState.Meeting meeting = app.server.state().meetings.get(KTMeetEngine.getMeetId());
        assertTrue(meeting.invited.containsAll(listOf(bob.mail, dan.mail)));
        assertFalse(meeting.invited.contains(bob.phone));
    }

    /** 联系人页的群组和个人通讯录：列出服务器上的群组、通讯录分组，点开列出其中的人 */
    @Test
    public void groupsAndTheAddressBookListTheirPeople() throws Exception {
        ChatRecordDao2Test.freshDatabase(RuntimeEnvironment.getApplication());
        // The server gets a group with the signed-in user and one other member, plus an
        // address-book group holding a contact who is not a server user.
        app.server.state().addGroup(app.user.orgId, "午餐会", app.user, bob);
        MeetState.ContactGroup clients = app.server.state().addAddressBookGroup(app.user.id, "客户");
        app.server.state().addContact(clients, "Carol", "13700000000", "carol@example.com");
        ContactsActivity contacts = open(ContactsActivity.class, new Intent().putExtra("isSingleSelect", false));

        // page() clicks the entry on the contacts page and builds the screen that click started.
        RecyclerView groups = page(contacts, R.id.enterprise_group, EnterpriseGroupContactActivity.class).findViewById(R.id.phone_contacts_recycler_view);
        SignedInApp.waitUntil(() -> shown(groups).contains("午餐会"));
        click(row(groups, "午餐会"));
        // Only membership is asserted here; order and any other rows are not checked.
        assertTrue(shown(groups).containsAll(listOf("Alice", "Bob")));

        RecyclerView book = page(contacts, R.id.personal_address_book, PersonalAddressBookActivity.class).findViewById(R.id.phone_contacts_recycler_view);
        SignedInApp.waitUntil(() -> shown(book).contains("客户"));
        click(row(book, "客户"));
        assertTrue(shown(book).contains("Carol"));
    }

    /** 联系人页上点一项，打开它启动的页面 */
    private static <T extends Activity> T page(ContactsActivity contacts, int id, Class<T> screen) {
        click(contacts.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so each call to page() builds the
        // screen recorded for its own click.
        return Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** 打开联系人页，搜索页选中这些人，确认 */
    private ContactsActivity invitePicked(String inviteType, MeetState.User... people) throws Exception {
        // The page is opened as if from the conference with the given inviteType. Clicking search
        // records an intent whose "from" extra is the action that the broadcast below is sent on.
        ContactsActivity contacts = open(ContactsActivity.class, new Intent().putExtra("isSingleSelect", false)
                .putExtra("startFrom", "conference_activity").putExtra("inviteType", inviteType));
        click(contacts.findViewById(R.id.search));
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<MobilePhoneBean> picked = new ArrayList<>();
        for (MeetState.User person : people) {
            // Each picked person becomes a MobilePhoneBean of id, name, phone, mail and a null
            // last field.
            picked.add(new MobilePhoneBean(person.id, person.name, person.phone, person.mail, null));
        }
        // The broadcast carries type 1011 and the picked list as Gson JSON, in place of a reply
        // from the search page. setPackage limits delivery to this app's package.
        contacts.sendBroadcast(new Intent(search.getStringExtra("from")).setPackage(contacts.getPackageName())
                .putExtra("type", 1011).putExtra("data", new Gson().toJson(picked)));
        // Idling lets the receiver handle the selection before the confirm button is clicked.
        SignedInApp.idle();
        click(contacts.findViewById(R.id.start_conference));
        return contacts;
    }

    /**
     * The join uses the signed-in user's meetingKey and id, and initJoinMeet runs only after the
     * join has reported success. A failure makes done() throw an AssertionError carrying the code
     * and message.
     */
    private void joinMyRoom() throws Exception {
        AtomicBoolean joined = new AtomicBoolean();
        KTMeetEngine.joinMeet(RuntimeEnvironment.getApplication(), "Alice", app.user.meetingKey, "", app.user.id, "", done(joined));
        SignedInApp.waitUntil(joined::get);
        AtomicBoolean initialised = new AtomicBoolean();
        KTMeetEngine.initJoinMeet(done(initialised));
        SignedInApp.waitUntil(initialised::get);
    }

    /**
     * The success value is stored in the reference. The error callback does nothing, so waitUntil
     * decides how long to wait for a value, which is then cast to JSONArray.
     */
    private static JSONArray invitedInTheRoom() throws Exception {
        AtomicReference<Object> invited = new AtomicReference<>();
        MeetingFacade.getInstance().getConferenceClient().g(new com.zalterix.base.a<Object>() {
            @Override
            public void a(Object value) {
                invited.set(value);
            }

            @Override
            public void a(com.zalterix.base.q error) {
            }
        });
        SignedInApp.waitUntil(() -> invited.get() != null);
        return (JSONArray) invited.get();
    }

    /**
     * The callback is generic so that one helper serves engine calls with any result type.
     */
    private static <T> MeetCallBack<T> done(AtomicBoolean done) {
        return new MeetCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                done.set(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        };
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // The extras are copied into an explicit intent for the screen, and the activity is taken
        // through setup before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** 列表里看得到的部门名和人名 */
    private static List<String> shown(RecyclerView list) {
        // Names come in row order, and within a row the department name comes before the user
        // name.
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            for (int id : new int[]{R.id.dept_name, R.id.user_name}) {
                TextView name = row.findViewById(id);
                // Views that are hidden or empty are skipped, so a row reused for another item
                // reports only the name it now shows.
                if (name != null && name.isShown() && name.length() > 0) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }

    /**
     * Returns the first row where either name view's text equals name. Unlike shown(), it does not
     * check visibility. When nothing matches, the error lists the names that are shown.
     */
    private static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            for (int id : new int[]{R.id.dept_name, R.id.user_name}) {
                TextView text = row.findViewById(id);
                if (text != null && name.contentEquals(text.getText())) {
                    return row;
                }
            }
        }
        throw new AssertionError("no " + name + " in " + shown(list));
    }

    private static List<View> rows(RecyclerView list) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind child views for its
        // current data; without it the child count can lag behind the adapter. Only rows that fit
        // in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The search runs from newest to oldest, so the most recent broadcast with the action wins
        // over earlier ones.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no " + action);
    }

    private static List<MobilePhoneBean> contacts(String json) {
        // The anonymous TypeToken subclass keeps the generic List<MobilePhoneBean> type, so Gson
        // builds beans and not maps.
        return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<MobilePhoneBean>>() {
        }.getType());
    }

    private static List<String> listOf(String... names) {
        // The result is an ArrayList, so it compares equal to the list shown() returns when the
        // names match in order.
        List<String> list = new ArrayList<>();
        Collections.addAll(list, names);
        return list;
    }

    /** 点一下（点击之间隔开防连点的时间）*/
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Idling after the click lets posted work and finished server calls update the screen
        // before the caller asserts.
        SignedInApp.idle();
    }
}
