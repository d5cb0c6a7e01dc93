/*
 * Verifies that the conference title view, built directly inside an AppCompat activity, binds its
 * child views to its fields and routes a tap on the hang-up control to the hook callback. Only
 * onClickHook records anything; the other callbacks are empty because the interface requires them.
 */
package com.zalterix.meet.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.meet.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 自定义控件的 ButterKnife 绑定：会议标题栏创建时绑定自己的控件，挂断按钮的点击交给标题栏的回调。
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceTitleViewBindingTest {

    @Test
    public void titleBarBindsItsViewsAndHandsTheHangUpClickOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConferenceTitleView titleView = new ConferenceTitleView(activity);
        final List<View> hooks = new ArrayList<>();
        titleView.setTitleViewOnClickCallBack(new ConferenceTitleView.TitleViewOnClickCallBack() {
            @Override
            public void onClickHook(View view) {
                hooks.add(view);
            }

            @Override
            public void onClickCamera(View view) {
            }

            @Override
            public void onClickFloat(View view) {
            }

            @Override
            public void onClickMeetNum(View view) {
            }

            @Override
            public void onClickTitle(View view) {
            }

            @Override
            public void onShowMsg(String msg) {
            }

            @Override
            public void onSpeakerStatus(int status) {
            }
        });

        // assertSame checks that the bound fields hold the same instances found in the title
        // view's own hierarchy.
        assertSame(titleView.findViewById(R.id.title_hook), titleView.titleHook);
        assertSame(titleView.findViewById(R.id.count_down_time_view), titleView.countDownTimeView);
        titleView.titleHook.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的防连点在主线程上恢复点击
        // Exactly one call, made with the clicked view itself, shows the click reached the
        // callback once through the binding.
        assertEquals(1, hooks.size());
        assertSame(titleView.titleHook, hooks.get(0));
    }
}
