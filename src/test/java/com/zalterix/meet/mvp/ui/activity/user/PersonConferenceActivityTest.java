/*
 * Signs in as Alice with a personal-room password, then drives PersonConferenceActivity through
 * showing the room name, copying the invitation and joining the room. setUp puts the password in
 * two places: the fake server's user record and the cached login response. It runs before the
 * activity is built, so the invitation can include the password. The join is checked three ways:
 * against the server's meeting record, against the engine's meeting id, and by the local
 * participant's host flag. tearDown signs out so the next test starts from a clean session.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.conference.Participant;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 个人会议室（"我的"页打开它）：显示会议室，复制邀请，带密码进入自己的会议室并主持
 */
@RunWith(RobolectricTestRunner.class)
public class PersonConferenceActivityTest {

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        app = SignedInApp.signIn("Alice");
        // The invitation below must contain "2468", so the server's user and the cached login
        // response are given the same value.
        app.user.personalRoomPassword = "2468";
        CacheDataUtil.getLoginResponseBean().setPersonalRoomPassword("2468");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void enteringMyRoomHostsItAndTheInvitationCarriesItsLink() throws Exception {
        PersonConferenceActivity activity = Robolectric.buildActivity(PersonConferenceActivity.class).setup().get();
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.conference_name)).getText().toString());

        activity.findViewById(R.id.copy_info_button).performClick();
        // Runs the work the click posted before the clipboard is read.
        SignedInApp.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String invitation = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(invitation, invitation.contains(app.user.meetingKey));
        assertTrue(invitation, invitation.contains("2468"));
        // The link is BASE_URL followed directly by the meeting key, with nothing between them.
        assertTrue(invitation, invitation.contains(Constans.BASE_URL + app.user.meetingKey));

        activity.findViewById(R.id.join_conference_button).performClick();
        // Both conditions are needed: the ConferenceActivity intent must be queued and this screen
        // must be finishing.
        SignedInApp.waitUntil(() -> startedMeetingScreen() && activity.isFinishing());
        MeetState.Meeting meeting = app.server.state().meetingByKey(app.user.meetingKey);
        assertEquals(meeting.id, KTMeetEngine.getMeetId());
        // Its participantId is the key into the server meeting's participant map, which ties this
        // device to Alice's user id.
        Participant me = MeetingFacade.getInstance().getConferenceClient().a().b();
        assertEquals(app.user.id, meeting.participants.get(me.participantId).userId);
        assertTrue(me.host);
    }

    private static boolean startedMeetingScreen() {
        // peekNextStartedActivity leaves the intent in the queue, so waitUntil can poll it
        // repeatedly without consuming it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && ConferenceActivity.class.getName().equals(next.getComponent().getClassName());
    }
}
