/*
 * Puts Alice into her own meeting's ConferenceActivity through InMeeting and turns on captions and
 * summaries for the room from the console side. It waits until the cached flags report both, then
 * opens the real-time summary entry from the More menu. The console then sends one summary record.
 * find locates MeetAsrSummaryBottomSheetView inside the tagged bottom-sheet dialog, and its first
 * row must show the summary text and the to-do line. tearDown destroys the activity only if it is
 * still alive, then leaves the meeting.
 */
package com.zalterix.meet.mvp.ui.view;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.conference.ConferenceClient;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meetlib.util.CacheDataUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 实时摘要：主持人控制台（RTC 的服务端）为会议开了字幕和会议纪要，会议界面更多里出现“实时摘要”，控制台送来的纪要显示在它的页里。
 */
@RunWith(RobolectricTestRunner.class)
public class MeetAsrSummaryBottomSheetViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    private ActivityController<ConferenceActivity> room;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
        room = meeting.aliceEnters(app, meeting.alice.user.meetingKey, "");
    }

    @After
    public void tearDown() {
        if (!room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    @Test
    public void theSummaryTheConsoleSendsShowsInTheSummaryPage() throws Exception {
        String roomId = CacheDataUtil.getRoomId();
        // Both flags are true; the next line waits until the cache reflects both before the menu
        // is used.
        ConferenceClient.asr(roomId, true, true);
        waitUntil(() -> CacheDataUtil.isAsrEnable() && CacheDataUtil.isAsrSummaryEnable());

        InMeeting.clickMore(room.get(), R.string.shishizhaiyao);
        long now = System.currentTimeMillis();
        ConferenceClient.summary(roomId, new JSONObject().put("value", "We ship on Friday").put("todo", "Send the notes")
                .put("keyWords", new JSONObject().put("Friday", 2)).put("startTime", now - 60000).put("endTime", now));

        // The page is looked up only after the menu click has opened the dialog.
        RecyclerView list = InMeeting.layOut(summaryPage().findViewById(R.id.chat_person_recycler_view));
        // The row arrives asynchronously, so each poll lays the list out again before counting its
        // children.
        waitUntil(() -> InMeeting.layOut(list).getChildCount() == 1);
        assertEquals("We ship on Friday", ((TextView) list.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
        assertEquals(app.getString(R.string.daiban) + " Send the notes",
                ((TextView) list.getChildAt(0).findViewById(R.id.text_todo)).getText().toString());
    }

    private View summaryPage() {
        // The dialog is found by this tag, so it must already be open.
        DialogFragment dialog = (DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("MeetPersonBottomViewPagerDialog");
        return find(dialog.getDialog().getWindow().getDecorView());
    }

    /**
     * Searches the view tree depth-first and returns the first MeetAsrSummaryBottomSheetView, or
     * null. A view that is not a ViewGroup fails the loop test at once.
     */
    private static View find(View view) {
        if (view instanceof MeetAsrSummaryBottomSheetView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
