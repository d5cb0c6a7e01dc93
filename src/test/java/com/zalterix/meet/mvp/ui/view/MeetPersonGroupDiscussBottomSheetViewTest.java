/*
 * Bob joins his own password-protected meeting, and Alice enters it through ConferenceActivity. A
 * socket.io client then connects as Bob to the fake server's group-discussion endpoint,
 * authenticated with his participant's token. hostSays emits a host event and waits for its
 * acknowledgement. aliceIsAssignedToGroupA builds groups A and B with Alice in A and sends
 * connectOct, so Alice's group page opens. The tests drive that page and the leave dialog, then
 * check server group membership, the engine's meeting key and discussion flag, and that Alice
 * returns to the main meeting as the same participant.
 */
package com.zalterix.meet.mvp.ui.view;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.zalterix.conference.Participant;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * 分组讨论：Bob 主持会议，用分组服务器（socket.io）把参会人 Alice 分进组里；Alice 在会议界面的分组页里进组、回主会场，
 * 分组结束时回到主会场；已在分组服务器上的 Alice 被挪到另一组时先问她，之后从离会框回主会场。
 */
@RunWith(RobolectricTestRunner.class)
public class MeetPersonGroupDiscussBottomSheetViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private ActivityController<ConferenceActivity> room;
    private MeetState.Meeting main;
    private Socket host;
    private String aliceId;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
        meeting.bob.personalRoomPassword = "2468"; // 有密码的会：从组里回来不再要密码
        meeting.bobJoins(meeting.bob.meetingKey, meeting.bob.personalRoomPassword);
        room = meeting.aliceEnters(app, meeting.bob.meetingKey, meeting.bob.personalRoomPassword);
        // Alice's participant id in the main meeting, compared again after each return from a
        // group.
        aliceId = CacheDataUtil.getJoinParticipantId();
        main = meeting.alice.server.state().meetingById(meeting.confId);
        // The octToken from Bob's server-side participant record makes this socket act as the
        // host.
        host = IO.socket(meeting.alice.server.octUrl() + "?token=" + main.participants.get(meeting.bobParticipantId).octToken);
        host.connect();
        // No event is emitted until the socket reports it is connected.
        waitUntil(host::connected);
    }

    @After
    public void tearDown() {
        host.close();
        if (!room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    /** 参会人列表开着时被分组：同一个弹框翻到分组页；进组、回来后组的按钮跟着变 */
    @Test
    public void anAssignedParticipantJoinsTheGroupAndGoesBackFromTheGroupPage() throws Exception {
        ClickUtils.isFastClick(null);
        room.get().findViewById(R.id.title_layout2).performClick();
        SignedInApp.idle();
        aliceIsAssignedToGroupA();
        // The participant dialog opened above is flipped to page 5, the group page, instead of a
        // new dialog being opened.
        assertEquals(5, ((ViewPager) groupPage().findViewById(R.id.bottom_sheet_viewpager)).getCurrentItem());

        groupPageRefetches();
        // Row 2 is group B; Alice is not assigned there, so the server refuses and the app shows
        // "startDiscuss failed".
        clickGroupButton(2, app.getString(R.string.jiaru)); // 不是她的组：服务器不让进，组的按钮照旧
        waitUntil(() -> "startDiscuss failed".equals(ShadowToast.getTextOfLatestToast()));
        groupPageRefetches();
        waitUntil(() -> app.getString(R.string.jiaru).equals(groupButton(2).getText().toString()));

        // Row 1 is group A, which the server lets her join.
        clickGroupButton(1, app.getString(R.string.jiaru));
        waitUntil(() -> group(0).joined.contains(aliceId));
        // Joining switches the engine to the group's own meeting key.
        assertEquals(groupKey(0), KTMeetEngine.getMeetingKey());
        groupPageRefetches();
        waitUntil(() -> app.getString(R.string.leave).equals(groupButton(1).getText().toString()));

        clickGroupButton(1, app.getString(R.string.leave));
        aliceIsBackInTheMainMeeting();
        groupPageRefetches();
        waitUntil(() -> app.getString(R.string.jiaru).equals(groupButton(1).getText().toString()));
    }

    /** 分组页 1.8 秒内只取一次组表，其后的请求 2 秒后补上（它的线程按系统钟走） */
    private static void groupPageRefetches() throws InterruptedException {
        Thread.sleep(1800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** 分组结束先倒计时：组里的人看到还剩几秒，分组页记着倒计时，到时回主会场 */
    @Test
    public void theEndOfTheGroupsCountsDownAndBringsEveryoneBack() throws Exception {
        aliceIsAssignedToGroupA();
        clickGroupButton(1, app.getString(R.string.jiaru));
        waitUntil(() -> group(0).joined.contains(aliceId));
        // A three-second countdown: the toast shows 3 and the page already shows 2.
        main.discussion.endSeconds = 3;

        assertEquals("ok", hostSays("endGroups", new JSONObject()));
        waitUntil(() -> app.getString(R.string.syfztljz, 3).equals(ShadowToast.getTextOfLatestToast()));
        TextView closing = groupPage().findViewById(R.id.tx_close_group);
        assertTrue(closing.isShown());
        assertEquals(app.getString(R.string.syfztljz, 2), closing.getText().toString()); // 分组页的钟一开始就走掉一秒
        // During the countdown she is still in the group.
        assertTrue(KTMeetEngine.isInGroupDiscussion());
        aliceIsBackInTheMainMeeting();
    }

    @Test
    public void aParticipantMovedToAnotherGroupIsAskedFirst() throws Exception {
        aliceIsAssignedToGroupA();

        // The invitation names group B by its conference id, so the dialog title is formatted with
        // "B".
        assertEquals("ok", hostSays("inviteToGroup", new JSONObject().put("participantId", aliceId)
                .put("group", new JSONObject().put("groupConfId", group(1).meetingId))));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.invited_to_group, "B"), ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting moves her into B on the server and into B's meeting key in the engine.
        waitUntil(() -> group(1).joined.contains(aliceId));
        assertEquals(groupKey(1), KTMeetEngine.getMeetingKey());

        // 参会人从离会框回主会场
        ClickUtils.isFastClick(null);
        room.get().findViewById(R.id.title_hook).performClick();
        SignedInApp.idle();
        // The latest dialog is the leave dialog that title_hook just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.goback_main_meeting).performClick();
        aliceIsBackInTheMainMeeting();
    }

    /** 在组里从离会框离开会议：她也离开了主会议（进组时她已离开主会场的房间，离会时登出分组服务器） */
    @Test
    public void aParticipantWhoLeavesFromHerGroupLeavesTheMeeting() throws Exception {
        aliceIsAssignedToGroupA();
        clickGroupButton(1, app.getString(R.string.jiaru));
        waitUntil(() -> group(0).joined.contains(aliceId));

        ClickUtils.isFastClick(null);
        room.get().findViewById(R.id.title_hook).performClick();
        SignedInApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.leave_meeting).performClick();
        // She must be gone from the main meeting's participants, and be the last entry in its left
        // list.
        waitUntil(() -> !main.participants.containsKey(aliceId));
        assertEquals(aliceId, main.left.get(main.left.size() - 1).id);
    }

    /** Bob 开两个组，把 Alice 分进 A，再让会里的人连上分组服务器（connectOct）：Alice 的分组页打开 */
    private void aliceIsAssignedToGroupA() throws Exception {
        JSONArray groups = new JSONArray()
                .put(new JSONObject().put("groupName", "A").put("participantIds", new JSONArray().put(aliceId)))
                .put(new JSONObject().put("groupName", "B").put("participantIds", new JSONArray()));
        assertEquals("ok", hostSays("assignGroup", new JSONObject().put("groups", groups)));
        meeting.bobSends("connectOct", "");
        waitUntil(() -> groupList() != null && groupList().getExpandableListAdapter().getGroupCount() == 3); // 未分组的 Bob、A、B
    }

    private void aliceIsBackInTheMainMeeting() throws Exception {
        // Back means all three at once: the main meeting's key, not in a group discussion, and
        // publishing the local stream again.
        waitUntil(() -> meeting.bob.meetingKey.equals(KTMeetEngine.getMeetingKey()) && !KTMeetEngine.isInGroupDiscussion()
                && KTMeetEngine.isPublishLocalStream());
        assertEquals(aliceId, CacheDataUtil.getJoinParticipantId()); // 主会场里她还是原来的参会人
        // Bob's client must list a participant whose user is "Alice"; this is polled because that
        // list updates asynchronously.
        waitUntil(() -> {
            for (Participant p : meeting.bobClient.a().getParticipantList()) {
                if ("Alice".equals(p.user)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** 分组页里展开第 position 行的组，点它的按钮（text：加入 / 离开） */
    private void clickGroupButton(int position, String text) {
        ExpandableListView list = groupList();
        if (!list.isGroupExpanded(position)) {
            list.expandGroup(position);
        }
        // A fixed 480x800 measure and layout makes the list create views for its visible rows, so
        // groupButton can read them as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        SignedInApp.idle(); // 展开后的一帧先画完，再点
        TextView button = groupButton(position);
        assertEquals(text, button.getText().toString());
        ClickUtils.isFastClick(null);
        button.performClick();
        SignedInApp.idle();
    }

    /** 分组页上第 position 行的组此刻的按钮 */
    private TextView groupButton(int position) {
        ExpandableListView list = groupList();
        // A group's flat position minus the first visible position gives its index among the
        // laid-out children. For example, with row 0 collapsed and the list at the top, row 1's
        // header is flat position 1 and child 1.
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position))
                - list.getFirstVisiblePosition()).findViewById(R.id.tv_join);
    }

    private ExpandableListView groupList() {
        // Returns null until the dialog exists, which lets waitUntil poll for the page to open.
        return groupPage() == null ? null : groupPage().findViewById(R.id.ex_person_list);
    }

    private android.app.Dialog groupPage() {
        DialogFragment dialog = (DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("MeetPersonBottomViewPagerDialog");
        // Null when no fragment with this tag has been added yet.
        return dialog == null ? null : dialog.getDialog();
    }

    private MeetState.Group group(int index) {
        // Groups keep the order they were assigned in: index 0 is A and index 1 is B.
        return main.discussion.groups.get(index);
    }

    private String groupKey(int index) {
        // Each group has its own meeting on the server, and its key is read from that meeting.
        return meeting.alice.server.state().meetingById(group(index).meetingId).meetingKey;
    }

    /** 分组服务器上 Bob 发一个事件，回它的应答 */
    private String hostSays(String event, JSONObject data) throws InterruptedException {
        BlockingQueue<Object> answer = new LinkedBlockingQueue<>();
        // The ack runs on the socket's thread; the queue hands its first argument back to the test
        // thread.
        host.emit(event, data, (Ack) args -> answer.add(args[0]));
        // Waits up to 10 seconds; a timeout yields null and fails with the event's name.
        Object first = answer.poll(10, TimeUnit.SECONDS);
        assertTrue("no answer to " + event, first != null);
        return first.toString();
    }
}
