/*
 * Runs the phone-invite path end to end against the meeting's test server. The organisation is
 * given phone service before Alice enters. The test then opens the people dialog from the title
 * bar, taps its right button and expects the first action of the next dialog to be the by-phone
 * invite. That action starts ContactsActivity with the telephone invite type; the test builds it
 * from the recorded intent, sends back a search result and starts the conference. After that, the
 * server's record for the current meeting must list Bob's number as invited.
 */
package com.zalterix.meet.mvp.ui.widget;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.activity.contacts.ContactsActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * 会中邀请：机构开通了电话（服务器的 pstn），人员列表的“邀请”里有电话邀请，选中的人按电话邀请到服务器。
 */
@RunWith(RobolectricTestRunner.class)
public class PersonActionBottomDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private ActivityController<ConferenceActivity> room;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
    }

    @After
    public void tearDown() {
        // room stays null if a test fails before Alice enters, so teardown checks it before
        // touching the controller.
        if (room != null && !room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    @Test
    public void withTheOrganisationsPhoneServiceTheHostInvitesByPhone() throws Exception {
        // Phone service is switched on in the server state before Alice enters, so it is in place
        // when the room is built.
        meeting.alice.server.state().orgs.get(meeting.alice.user.orgId).pstn = true;
        room = meeting.aliceEnters(app, meeting.alice.user.meetingKey, "");

        click(room.get().findViewById(R.id.title_layout2));
        // The people dialog is found by its fragment tag once the title click has shown it.
        DialogFragment people = (DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("MeetPersonBottomViewPagerDialog");
        click(people.getDialog().findViewById(R.id.tv_button_right));
        // InMeeting.layOut prepares the list so its children exist; row 0 must be the by-phone
        // action, checked by its title string.
        RecyclerView actions = InMeeting.layOut(ShadowDialog.getLatestDialog().findViewById(R.id.tv_recycler));
        TextView byPhone = actions.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.dhyq), byPhone.getText().toString());
        click(actions.getChildAt(0));

        // The tap starts an activity, which Robolectric records instead of launching, so the test
        // reads the intent and builds ContactsActivity from it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("type_person_item_invite_by_telphone", opened.getStringExtra("inviteType"));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, opened).setup().get();
        // 搜索页选中 Bob
        click(contacts.findViewById(R.id.search));
        Intent search = shadowOf(app).getNextStartedActivity();
        MobilePhoneBean bob = new MobilePhoneBean(meeting.bob.id, meeting.bob.name, "13900000001", meeting.bob.mail, null);
        // Sends the search result back as a broadcast to the action named in the search intent's
        // "from" extra, limited to this package, with type 1011 and the picked contacts as a JSON
        // list.
        contacts.sendBroadcast(new Intent(search.getStringExtra("from")).setPackage(contacts.getPackageName())
                .putExtra("type", 1011).putExtra("data", new Gson().toJson(Collections.singletonList(bob))));
        SignedInApp.idle();
        click(contacts.findViewById(R.id.start_conference));

        // The contacts screen finishing marks the end of the invite step; the server's record for
        // the meeting is then checked for the number.
        waitUntil(contacts::isFinishing);
        assertTrue(meeting.alice.server.state().meetings.get(KTMeetEngine.getMeetId()).invited.contains("13900000001"));
    }

    /**
     * Taps a view and idles the app so the click's work completes before the next step.
     */
    private static void click(android.view.View view) {
        ClickUtils.isFastClick(null);
        view.performClick();
        SignedInApp.idle();
    }
}
