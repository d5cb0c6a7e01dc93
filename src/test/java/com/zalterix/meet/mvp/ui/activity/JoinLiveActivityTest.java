/*
 * Drives the live-viewing flow end to end under Robolectric, against the in-process server state
 * that SignedInApp provides. setUp empties the chat database and signs in, and the test then
 * creates a live meeting on the server and fills JoinLiveActivity with a name and the meeting's
 * liveKey. The Intent that screen starts is used to build ConferenceActivity. A second viewer gets
 * a chat token through the conference API, enters the room and publishes one message, and the test
 * waits until the message is both stored under the engine's current meeting id and shown in the
 * danmaku view. tearDown destroys the live screen if it was built, then leaves and releases the
 * live engine before signing out.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.im.sdk.callback.ResultCallback;
import com.zalterix.im.sdk.http.ChatRoomApi;
import com.zalterix.im.sdk.model.request.ChatMessage;
import com.zalterix.im.sdk.model.request.RoomRequest;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.widget.ChatAnimalView;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.JoinLiveRequestBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

/**
 * 观看直播：JoinLiveActivity 填名字和直播号进入 ConferenceActivity 的直播模式，另一位观众在直播间的聊天（替代服务器的聊天室）显示并存下。
 */
@RunWith(RobolectricTestRunner.class)
public class JoinLiveActivityTest {

    /**
     * Set in setUp; its server state and user become the owner of the live meeting.
     */
    private SignedInApp app;
    /**
     * Stays null when a test fails before the conference screen is built, which is why tearDown
     * checks it.
     */
    private ActivityController<ConferenceActivity> live;

    @Before
    public void setUp() throws Exception {
        // Emptied first so that the later wait for exactly one record counts only the message this
        // test sends.
        ChatRecordDao2Test.freshDatabase(RuntimeEnvironment.getApplication());
        app = SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        // Skips the lifecycle calls when the screen was never built or is already destroyed, so it
        // is not destroyed twice.
        if (live != null && !live.get().isDestroyed()) {
            live.pause().stop().destroy();
        }
        // Runs whether or not the test reached the conference screen.
        KTMeetEngine.leaveLive();
        KTMeetEngine.releaseLive();
        SignedInApp.signOut();
    }

    @Test
    public void aViewerSeesAndKeepsAnotherViewersMessage() throws Exception {
        // The meeting is created directly on the server state and owned by the signed-in user, so
        // JoinLiveActivity can find it by its liveKey.
        MeetState.Meeting meeting = app.server.state().newMeeting(app.user, "Launch", null);
        meeting.meetingType = 5;
        meeting.startTime = System.currentTimeMillis();

        JoinLiveActivity join = Robolectric.buildActivity(JoinLiveActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.et_name)).setText("Carol");
        ((EditText) join.findViewById(R.id.et_qyym)).setText(meeting.liveKey);
        // Joining completes asynchronously, so the test polls with peekNextStartedActivity, which
        // leaves the Intent queued for the getNextStartedActivity call that follows.
        join.findViewById(R.id.next_btn).performClick();
        SignedInApp.waitUntil(() -> shadowOf(join).peekNextStartedActivity() != null);
        Intent started = shadowOf(join).getNextStartedActivity();
        assertEquals(ConferenceActivity.class.getName(), started.getComponent().getClassName());
        // Built from the Intent that was actually started, so the conference screen receives the
        // extras that JoinLiveActivity set.
        live = Robolectric.buildActivity(ConferenceActivity.class, started).setup();

        String dan = joinLive(meeting.liveKey, "Dan");
        Result<String> entered = new Result<>();
        // Each chat call is awaited on its own Result, so the message is published only after
        // entering the room has reported success.
        ChatRoomApi.getInstance().enterRoom(dan, new RoomRequest(meeting.liveKey), entered);
        SignedInApp.waitUntil(() -> entered.done);
        Result<Void> sent = new Result<>();
        ChatRoomApi.getInstance().publishMessage(dan, Collections.singletonList(new ChatMessage(meeting.liveKey,
                "{\"id\":\"m1\",\"type\":0,\"txt\":\"hello everyone\"}", "chat", true)), sent);
        SignedInApp.waitUntil(() -> sent.done);

        // Records are keyed by KTMeetEngine.getMeetId(), the meeting the live screen joined; the
        // query runs again afterwards to read the single record.
        SignedInApp.waitUntil(() -> ChatRecordDao2.queryByConferenceId(KTMeetEngine.getMeetId()).size() == 1);
        ChatRecord kept = ChatRecordDao2.queryByConferenceId(KTMeetEngine.getMeetId()).get(0);
        assertEquals("hello everyone", kept.getChatMsg());
        assertEquals("Dan", kept.getSendParticipantUserName());
        assertEquals("ALL", kept.getMsgType());
        // The danmaku view is looked up inside the living_body layout of the conference screen.
        ChatAnimalView danmaku = live.get().findViewById(R.id.living_body).findViewById(R.id.chat_tanmu_view);
        SignedInApp.waitUntil(() -> danmaku.getChildCount() == 1);
        assertEquals("hello everyone", ((TextView) danmaku.getChildAt(0).findViewById(R.id.chat_msg)).getText().toString());
    }

    /** 另一位观众的聊天室 token（服务器的 /conference/joinlive） */
    private static String joinLive(String liveKey, String name) throws Exception {
        // Requests a second viewer's chat token for the given liveKey; execute() blocks the test
        // thread until the reply arrives, and the token is read from body().getData().
        JoinLiveRequestBean request = new JoinLiveRequestBean();
        request.setMeetingLiveKey(liveKey);
        request.setName(name);
        request.setType(2);
        return RetrofitUtil.getConferenceApi().joinLive(request).execute().body().getData().getToken();
    }

    /**
     * A ResultCallback the test polls: done is volatile so that a write from whichever thread runs
     * onSuccess is visible to waitUntil.
     */
    private static final class Result<T> implements ResultCallback<T> {
        volatile boolean done;

        @Override
        public void onSuccess(T result) {
            done = true;
        }

        @Override
        public void onError(int code, String error) {
            // Turns a failure report into an AssertionError that carries the error code and text.
            throw new AssertionError(code + " " + error);
        }
    }
}
