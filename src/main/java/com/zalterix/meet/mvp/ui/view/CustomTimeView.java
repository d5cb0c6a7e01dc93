/*
 * Shows elapsed time as a text view that ticks once per second through a Handler loop. A caller
 * seeds the seconds counter with setTime or setTimeByDuration, sets the callback, then calls
 * start; each tick increments the counter, renders it, reschedules itself and reports whether the
 * count is even. onDestroy stops the loop.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 时间显示界面
 *
 */
public class CustomTimeView extends AppCompatTextView {
    private Context context;

    long REFRESH_DELAY = 1000;
    private long duringTime;
    private TimeViewSecondCallBack timeViewSecondCallBack;

    private boolean hasPost;

    public CustomTimeView(Context context) {
        super(context);
    }

    public CustomTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeViewSecondCallBack(TimeViewSecondCallBack timeViewSecondCallBack) {
        this.timeViewSecondCallBack = timeViewSecondCallBack;
    }

    public void start() {
        mHandler.post(mTimeRefresher);
    }

    public void setTime(long startTime) {
        long nowTime = System.currentTimeMillis();
        // Converts the millisecond gap since startTime to whole seconds, truncating any fraction.
        duringTime = (nowTime - startTime) / 1000;
    }

    public void setTimeByDuration(long duration) {
        this.duringTime = duration;
    }

    private final Runnable mTimeRefresher = new Runnable() {
        @Override
        public void run() {
            // The counter is incremented before formatting, so the first tick after start shows
            // the seeded value plus one second.
            duringTime ++;

            StringBuilder stringBuilder = new StringBuilder();
            // Hours appear only above 3600 seconds; for example 3725 renders as 01:02:05, while
            // exactly 3600 renders as 00:00.
            if (duringTime > 3600) {
                stringBuilder.append(String.format("%02d", (duringTime / 60 / 60 % 60)));
                stringBuilder.append(":");
            }
            stringBuilder.append(String.format("%02d", (duringTime / 60 % 60)));
            stringBuilder.append(":");
            stringBuilder.append(String.format("%02d", (duringTime % 60)));
            setText(stringBuilder.toString());
            //循环刷新
            mHandler.postDelayed(this, REFRESH_DELAY);
            // Runs on every tick with no null check, so the callback must be set before start is
            // called.
            timeViewSecondCallBack.onDoubleSecond(duringTime % 2 == 0);
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread constructing the view, so ticks
     * run on that thread.
     */
    private final Handler mHandler = new Handler();

    public void onDestroy() {
        // Removes the pending tick; since each tick reschedules itself, the loop ends here.
        mHandler.removeCallbacks(mTimeRefresher);

    }




    public interface TimeViewSecondCallBack {
        void onDoubleSecond(boolean isDouble);
    }
}
