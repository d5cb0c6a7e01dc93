package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.meet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 分页签的首页 HomeActivity（没有代码打开它，直接打开）：首页签列出服务器排好的会议。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void theHomeTabListsTheScheduledMeetings() throws Exception {
        SignedInApp alice = SignedInApp.signIn("Alice");
        MainActivityTest.scheduled(alice, "周会", 1);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.conference_recycler_view);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        TextView subject = InMeeting.layOut(list).getChildAt(0).findViewById(R.id.conference_name);
        assertEquals("周会", subject.getText().toString());
    }
}
