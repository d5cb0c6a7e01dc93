/*
 * Checks both ways of opening the vote web page. In a live meeting Alice hosts, the "vote" entry
 * under More opens the page with the meeting id and a host flag. A startVote message passed to the
 * page's JavaScript bridge reaches Bob, and a vote cast from Bob's client comes back into the page
 * as a voteCommandCallback URL. For an ended meeting, the history list and the meeting detail open
 * the page with the server's stored votes as the "preData" extra.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.server.MeetState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * 投票网页：会中投票：更多里的“投票”打开投票网页，网页的 android.votePostMessage 经 RTC 房间发起投票，参会人 Bob 收到并投票，结果回到网页；历史会议的投票原样交给网页。
 */
@RunWith(RobolectricTestRunner.class)
public class VoteMainForWebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private ActivityController<ConferenceActivity> room;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
    }

    @After
    public void tearDown() {
        // The history test never enters a room, so room can be null, and a room already closed is
        // not torn down twice.
        if (room != null && !room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    @Test
    public void theHostsVoteReachesTheRoomAndTheVotesComeBackToThePage() throws Exception {
        // Alice enters her own personal room with an empty password, so she is the host.
        room = meeting.aliceEnters(app, meeting.alice.user.meetingKey, "");
        // Bob needs her room's password to join, and he must be in the room to hear the vote.
        meeting.bobJoins(meeting.alice.user.meetingKey, meeting.alice.user.personalRoomPassword);

        InMeeting.clickMore(room.get(), R.string.toupiao);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The started intent is only recorded, so the page is built from it by hand.
        VoteMainForWebActivity page = Robolectric.buildActivity(VoteMainForWebActivity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        String link = shadowOf(web).getLastLoadedUrl();
        // The URL must carry the SDK's current meeting id and isHost=1, because Alice hosts this
        // meeting.
        assertTrue(link, link.contains("from=android_inmeet&confId=" + KTMeetEngine.getMeetId()) && link.contains("&isHost=1"));

        // The bridge registered under "android" is fetched from the WebView shadow, and
        // votePostMessage is found by name and called with a JSON string, as the page's script
        // would call it.
        Object android = shadowOf(web).getJavascriptInterface("android");
        Method post = android.getClass().getMethod("votePostMessage", String.class);
        post.invoke(android, "{\"type\":\"startVote\",\"data\":{\"title\":\"Lunch\",\"multiple\":false,"
                + "\"options\":[{\"id\":\"a\",\"content\":\"Pizza\"},{\"id\":\"b\",\"content\":\"Soup\"}]}}");
        // Bob's message starts with "startVote:" and the JSON after that prefix describes the
        // vote.
        JSONObject started = new JSONObject(meeting.bobHeard("startVote:").substring("startVote:".length()));
        assertEquals("Lunch", started.getString("title"));
        // The page sent multiple as false, and the started vote carries votelen 1.
        assertEquals(1, started.getInt("votelen"));

        meeting.bobClient.a("peerVote", new JSONObject().put("id", started.getString("id"))
                .put("options", new JSONArray().put("b")), null);
        // Replies reach the page as a javascript: URL loaded into the WebView, so the last loaded
        // URL is polled until a peerVote callback appears.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().contains("\"type\":\"peerVote\""));
        // The regular expression strips the voteCommandCallback( ... ) wrapper and leaves only the
        // JSON argument.
        JSONObject callback = new JSONObject(shadowOf(web).getLastLoadedUrl()
                .replaceAll("^javascript:voteCommandCallback\\((.*)\\)$", "$1"));
        JSONArray options = callback.getJSONObject("data").getJSONArray("options");
        // Bob chose option "b", so the first option "a" has 0 votes and the second has 1.
        assertEquals(0, options.getJSONObject(0).getInt("count"));
        assertEquals(1, options.getJSONObject(1).getInt("count"));
    }

    @Test
    public void aPastMeetingsVotesReachThePageAsTheServerKeepsThem() throws Exception {
        MeetState state = meeting.alice.server.state();
        MeetState.Meeting past = state.newMeeting(meeting.alice.user, "Review", null);
        // The start time is set an hour back so the ended meeting has a real length in the
        // history.
        past.startTime = System.currentTimeMillis() - 3600 * 1000L;
        past.votes.add(JsonParser.parseString("{\"id\":\"v1\",\"title\":\"Lunch\",\"multiple\":true,\"anonymous\":true,"
                + "\"status\":2,\"publicResult\":true,\"options\":[{\"id\":\"a\",\"content\":\"Pizza\",\"count\":3}]}"));
        // Ending the meeting is what makes it appear in the history list.
        state.endMeeting(past);

        // 历史会议里点这场会，详情里点投票
        HistoryMeetingActivity history = Robolectric.buildActivity(HistoryMeetingActivity.class).setup().get();
        RecyclerView meetings = history.findViewById(R.id.meet_recyclerview);
        // Waits until the history shows exactly this one meeting, so child 0 below is the right
        // one.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) meetings.getAdapter()).getData().size() == 1);
        // Items need a layout pass before child views exist to be clicked.
        InMeeting.layOut(meetings).getChildAt(0).performClick();
        MeetingDetailEndActivity detail = Robolectric.buildActivity(MeetingDetailEndActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView votes = detail.findViewById(R.id.vote_text_view);
        // The label shows the vote count followed by a localised suffix, 1 for this meeting's
        // single vote.
        waitUntil(() -> votes.getText().toString().equals("1" + app.getString(R.string.getoupiao)));
        votes.performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VoteMainForWebActivity.class.getName(), opened.getComponent().getClassName());
        // Both sides are parsed JSON, so the check compares structure and values, not formatting.
        assertEquals(past.votes, JsonParser.parseString(opened.getStringExtra("preData")));
    }
}
