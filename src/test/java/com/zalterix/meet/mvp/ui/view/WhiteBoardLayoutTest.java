/*
 * Drives a conference screen in Robolectric to check that the whiteboard layout follows a share
 * made by another participant. Each test starts with Alice entering her own meeting and Bob
 * joining with her personal room password. The helper shares a whiteboard on the server under
 * Bob's participant id, then sends the openWhiteboard message, after which the layout must become
 * visible. Teardown destroys the activity only if it is still alive, then leaves the meeting.
 */
package com.zalterix.meet.mvp.ui.view;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.ShareWhiteForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * 会中的白板：参会人 Bob（如 PC 端）共享白板，Alice 的会议界面打开它；Bob 停止共享时关掉，中间关掉的批注不关白板。
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardLayoutTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private ActivityController<ConferenceActivity> room;
    private View board;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
        room = meeting.aliceEnters(app, meeting.alice.user.meetingKey, "");
        meeting.bobJoins(meeting.alice.user.meetingKey, meeting.alice.user.personalRoomPassword);
        // Fetched once after both have entered; both tests poll this same view instance for its
        // visibility.
        board = room.get().findViewById(R.id.white_broad_layout);
    }

    @After
    public void tearDown() {
        // Skips the lifecycle steps if the activity is already destroyed, so teardown does not
        // drive a finished controller a second time.
        if (!room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    @Test
    public void aWhiteboardSharedByItsOwnerOpensAndClosesWithTheShare() throws Exception {
        bobOpensAWhiteboard();

        // Ends the share through the server API rather than a room message; waitUntil then polls
        // until the layout is hidden.
        RetrofitUtil.getConferenceApi().cancelShare(meeting.confId).execute();
        waitUntil(() -> board.getVisibility() == View.GONE);
    }

    @Test
    public void closingAnAnnotationLeavesAnOpenWhiteboard() throws Exception {
        bobOpensAWhiteboard();

        // Sent without a waitUntil, so the test idles once and then checks that the board is still
        // visible.
        meeting.bobSends("closeAnnotation", "");
        SignedInApp.idle();
        assertEquals(View.VISIBLE, board.getVisibility());
    }

    /** Bob 如白板的 WhiteboardHelper：服务器上共享白板，再告诉房间里的人它的地址 */
    private void bobOpensAWhiteboard() throws Exception {
        String url = "https://meet.example/ewb/index.html?owner=" + meeting.bobParticipantId;
        // The share is registered on the server before the room message, with Bob's participant id
        // both as the owner in the URL and in the form.
        RetrofitUtil.getConferenceApi().shareWhite(meeting.confId,
                new ShareWhiteForm(new ShareWhiteForm.WhiteboardFormBean(url), meeting.bobParticipantId)).execute();
        meeting.bobSends("openWhiteboard", url);
        waitUntil(() -> board.getVisibility() == View.VISIBLE);
    }
}
