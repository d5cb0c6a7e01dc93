/*
 * A meeting timer view that counts a remaining time in seconds down to zero and then counts the
 * overtime up from zero. start() or initStart() first resets through stop(), then sets the seconds
 * and the direction, and posts mTimeRefresher. That runnable reposts itself every second and calls
 * dealRefrush() unless the timer is paused. dealRefrush() steps the value, picks the icon and text
 * color for the current phase, writes the text, and notifies OnCountDownTimeCallBack at a chosen
 * minute and at zero. changeTime() adds seconds and can flip the direction, and stop() or
 * onDestroy() removes the pending tick.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.util.LogUtils;

/**
 * 会议计时器
 *
 */
public class CountDownTimeView extends LinearLayout {

    /**
     * These fields are filled by ButterKnife.bind in init().
     */
    @BindView(R.id.count_down_time)
    TextView countDownTime;
    @BindView(R.id.count_down_title_layout)
    RoundLinearLayout countDownTitleLayout;
    @BindView(R.id.count_down_image)
    ImageView countDownImage;
    /**
     * Only compared with the current background color in dealRefrush(); the color actually written
     * is always #555555.
     */
    private int color2 = Color.parseColor("#fff9e3");
    private int color3 = Color.parseColor("#eef4ff");

    /**
     * 显示的时间
     */
    private long duringTimeSecond;

    /**
     * Delay between ticks, in milliseconds.
     */
    private long REFRESH_DELAY = 1000;
    // 是否为时间增加方式
    private boolean isAddTime;
    //是否开启了倒计时音乐
    private boolean isEnableCountDownMusic;
    //倒数计时提示音
    private long remainingMinute;

    /**
     * When true, ticks keep being posted but the value is not stepped or redrawn.
     */
    private boolean isPauseCountDown;

    /**
     * Forces a single redraw on the first tick, even while paused.
     */
    private boolean isInitPauseCountDown;
    private OnCountDownTimeCallBack onCountDownTimeCallBack;
    private OptionCfg optionCfg;

    public CountDownTimeView(Context context) {
        super(context);
        init();
    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflation must come before bind, because binding looks the views up inside this layout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_count_down_title, this);
        ButterKnife.bind(this);
        optionCfg = OptionCfgUtil.getOptionCfg(getContext());
    }

    public void setViewTextSize(float textSize) {
        if (countDownTime != null) {
            countDownTime.setTextSize(textSize);
        }
    }

    /**
     * Called once per tick. When counting down from 1, the value reaches 0 and the zero branch
     * runs. After that it counts up as 1, 2 and so on. When started at 0, the value goes to -1 and
     * then to 0, so the zero branch runs on two ticks before the count up starts at 1.
     */
    private void dealRefrush() {
        if (isAddTime) {
            duringTimeSecond++;
        } else {
            duringTimeSecond--;
        }
        if (duringTimeSecond <= 0) {
            isAddTime = true;
            if (countDownTime != null) {
                countDownTime.setText("00:00");
                countDownTime.setTextColor(getContext().getResources().getColor(R.color.red_text));
            }
            if (countDownImage != null) {
                countDownImage.setImageResource(R.drawable.daojishi4);
            }
            if (countDownTitleLayout != null) {
                countDownTitleLayout.getDelegate().setBackgroundColor(Color.parseColor("#555555"));
            }
            if (onCountDownTimeCallBack != null && isEnableCountDownMusic) {
                onCountDownTimeCallBack.onTimeToZeroPlayMusic();
            }
            return;
        }
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        long hour = duringTimeSecond / 3600;
        long min = (duringTimeSecond % 3600) / 60;
        long sec = duringTimeSecond % 60;
        if (!isAddTime) {
            // Fires only while counting down, on an exact minute boundary below one hour. With
            // remainingMinute 5, it fires at 300 seconds, so values of 60 or more never match.
            if (hour == 0 && sec == 0) {
                if (remainingMinute > 0) {
                    LogUtils.debugInfo("CountDownResidueTime1：" + min + "," + remainingMinute);
                    if (min == remainingMinute) {
                        LogUtils.debugInfo("CountDownResidueTime2");
                        onCountDownTimeCallBack.onTimeToResiduePlayMusic(remainingMinute);
                    }
                }
            }
        }
        // Overtime uses daojishi4 with red text. The last minute, under 60 seconds, uses daojishi3
        // with orange text. Any other remaining time uses daojishi2 with blue text.
        if (countDownTitleLayout != null) {
            if (isAddTime) {
                if (countDownImage != null) {
                    countDownImage.setImageResource(R.drawable.daojishi4);
                }
                if (countDownTime != null) {
                    countDownTime.setTextColor(getContext().getResources().getColor(R.color.red_text));
                }
                if (countDownTitleLayout.getDelegate().getBackgroundColor() != color2)
                    countDownTitleLayout.getDelegate().setBackgroundColor(Color.parseColor("#555555"));
            } else {
                if (hour == 0 && min == 0) {
                    if (countDownImage != null) {
                        countDownImage.setImageResource(R.drawable.daojishi3);
                    }
                    if (countDownTime != null) {
                        countDownTime.setTextColor(getContext().getResources().getColor(R.color.c_fc7200));
                    }
                    if (countDownTitleLayout.getDelegate().getBackgroundColor() != color2)
                        countDownTitleLayout.getDelegate().setBackgroundColor(Color.parseColor("#555555"));
                } else {
                    if (countDownImage != null) {

                        countDownImage.setImageResource(R.drawable.daojishi2);
                    }
                    if (countDownTime != null) {
                        countDownTime.setTextColor(getContext().getResources().getColor(R.color.c_436BFF));
                    }
                    if (countDownTitleLayout.getDelegate().getBackgroundColor() != color3)
                        countDownTitleLayout.getDelegate().setBackgroundColor(Color.parseColor("#555555"));
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Hours appear only when non-zero: 125 seconds shows 02:05, and 3725 seconds shows
        // 01:02:05.
        if (hour > 0) {
            stringBuilder.append(String.format("%02d", hour));
            stringBuilder.append(":");
        }
        stringBuilder.append(String.format("%02d", min));
        stringBuilder.append(":");
        stringBuilder.append(String.format("%02d", sec));
        if (countDownTime != null) {
            countDownTime.setText(stringBuilder.toString());
        }
    }

    /**
     * 增加倒计时时间
     *
     * @param hour 加几个小时
     * @param min  加几分钟
     */
    public void changeTime(int hour, int min) {
        // For example, (1, 30) adds 5400 seconds.
        changeTime(hour * 60L * 60L + min * 60L);
    }

    /**
     * 改变会议时间
     */
    public void changeTime(long sec) {
        // In overtime the stored value is the number of seconds past zero, so it is negated first.
        // For example, 120 seconds over plus 300 gives 180 seconds left.
        if (isAddTime) {
            duringTimeSecond = -duringTimeSecond + sec;
        } else {
            duringTimeSecond += sec;
        }
        // A result of zero or less becomes overtime: 600 seconds over plus 300 gives -300, which
        // counts up from 300.
        if (duringTimeSecond <= 0) {
            isAddTime = true;
            duringTimeSecond = -duringTimeSecond;
        } else {
            isAddTime = false;
        }
        // Ticks do not redraw while paused, so the new value is drawn right away.
        if (isPauseCountDown) {
            dealRefrush();
        }


    }

    /**
     * 暂停
     */
    public void pause(boolean isStartPause) {
        // Only gates dealRefrush() inside the runnable; the handler keeps posting ticks.
        isPauseCountDown = isStartPause;
    }

    /**
     * 结束
     */
    public void stop() {
        // Also cancels the pending tick and shows the overtime look at 00:00. The direction is
        // left for start() or initStart() to set.
        onCountDownTimeCallBack = null;
        isEnableCountDownMusic = false;
        isPauseCountDown = false;
        mHandler.removeCallbacks(mTimeRefresher);
        duringTimeSecond = 0;
        remainingMinute = 0;
        if (countDownTime != null) {
            countDownTime.setText("00:00");
        }
        if (countDownTime != null) {
            countDownTime.setTextColor(getContext().getResources().getColor(R.color.red_text));
        }
        if (countDownImage != null) {
            countDownImage.setImageResource(R.drawable.daojishi4);
        }
        if (countDownTitleLayout != null) {
            countDownTitleLayout.getDelegate().setBackgroundColor(Color.parseColor("#555555"));
        }
    }


    /**
     * Reposts itself, so the loop runs until stop(), onDestroy() or a new start removes it.
     */
    private final Runnable mTimeRefresher = new Runnable() {
        @Override
        public void run() {
            if (isInitPauseCountDown) {
                isInitPauseCountDown = false;
                dealRefrush();
            }
            if (!isPauseCountDown) {
                dealRefrush();
            }
            //循环刷新
            if (mHandler != null) {
                mHandler.postDelayed(this, REFRESH_DELAY);
            }
        }
    };
    /**
     * Uses the Looper of the thread that constructs the view, so the ticks run on that thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Removes the pending tick only; the callback and the shown value stay.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(mTimeRefresher);
    }

    /**
     * @param times                  会议时间
     * @param isEnableCountDownMusic 是否播放倒计时音乐
     */
    public void start(long times, long residueTime, boolean isEnableCountDownMusic, OnCountDownTimeCallBack onCountDownTimeCallBack) {
        //防止叠加
        stop();
        //剩余多少时间(开启会议的分钟)
        remainingMinute = residueTime / 60;
        // A negative time means the meeting is already in overtime; for example, -90 counts up
        // from 90. The remaining minute is integer-divided, so 330 seconds gives 5.
        if (times < 0) {
            this.isAddTime = true;
            this.duringTimeSecond = -times;
        } else {
            this.isAddTime = false;
            this.duringTimeSecond = times;
        }
        this.onCountDownTimeCallBack = onCountDownTimeCallBack;
        this.isEnableCountDownMusic = isEnableCountDownMusic;
        // post() runs the first tick immediately, and that tick already steps the value, so
        // start(600) first shows 09:59.
        mHandler.post(mTimeRefresher);
    }


    /**
     * @param pause                  是否暂停
     * @param times                  会议时间
     * @param isEnableCountDownMusic 是否播放倒计时音乐
     */
    public void initStart(boolean pause, long times, long residueTime, boolean isEnableCountDownMusic, OnCountDownTimeCallBack onCountDownTimeCallBack) {
        //防止叠加
        stop();
        //剩余多少时间(开启会议的分钟)
        remainingMinute = residueTime / 60;
        // Same sign handling as start().
        if (times < 0) {
            this.isAddTime = true;
            this.duringTimeSecond = -times;
        } else {
            this.isAddTime = false;
            this.duringTimeSecond = times;
        }
        // Setting both flags lets a paused start draw its value once on the first tick and then
        // stay frozen. If pause is false, both flags are false.
        this.isInitPauseCountDown = pause;
        this.isPauseCountDown = pause;
        this.onCountDownTimeCallBack = onCountDownTimeCallBack;
        this.isEnableCountDownMusic = isEnableCountDownMusic;
        // As in start(), the first tick runs immediately.
        mHandler.post(mTimeRefresher);
    }

    /**
     * 倒计时回调
     */
    public interface OnCountDownTimeCallBack {

        /**
         * 会议剩余时间
         */
        void onTimeToResiduePlayMusic(long remainingMinute);

        /**
         * 倒计时到0时触发
         */
        void onTimeToZeroPlayMusic();
    }


}
