/*
 * Builds the meeting title bar. It inflates and binds its layout, then shows the meeting number or
 * a title, a running duration timer, a recording badge whose red dot blinks with the timer's
 * ticks, an optional countdown and a lock icon. Clicks pass a fast-click filter and, except
 * hang-up, a network check before they go to the one TitleViewOnClickCallBack set by the host. The
 * audio route is kept in speakStatus, with lastSpeakStatus holding the route to restore after a
 * call mute. setSpeakStatus stores the value at once and applies icons and audio routing in a task
 * posted through TM.postUI, which may rewrite speakStatus again.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.view.CountDownTimeView;
import com.zalterix.meet.mvp.ui.view.CustomTimeView;
import com.zalterix.meet.util.AudioRouteUtil;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

//会议详情布局
public class ConferenceTitleView extends LinearLayout {
    /**
     * Context from the constructor, used to inflate, to read options and system services, and as
     * the audio routing argument; the posted speak-status task returns early if it is null.
     */
    private Context mContext;
    /**
     * Hang-up button text, whose text and colour are set by setTitleHookText.
     */
    @BindView(R.id.title_hook)
    @Nullable
    TextView titleHook;
    /**
     * Shows the formatted meeting key in video mode, the given title otherwise, or the audio-mode
     * label.
     */
    @BindView(R.id.title_conferenceId_tx)
    @Nullable
    TextView titleconferenceIdTx;
    /**
     * Hidden by showAudioMode and shown again by showSpeakerMode.
     */
    @BindView(R.id.title_conferenceId_arrow)
    ImageView titleArrow;
    @BindView(R.id.title_conferenceId_ll)
    @Nullable
    LinearLayout titleconferenceIdLayout;//标题布局
    @BindView(R.id.title_camera)
    @Nullable
    ImageView titleCameraIv;//切换摄像头
    @BindView(R.id.title_speaker)
    @Nullable
    ImageView titleSpeakerIv;//扬声器
    @BindView(R.id.title_conference_lock)
    @Nullable
    ImageView titleLockIcon;//加锁
    /**
     * Running meeting duration; once startTime registers timeViewSecondCallBack, its ticks drive
     * the blinking red dot.
     */
    @BindView(R.id.title_conference_time)
    @Nullable
    CustomTimeView titleconferenceTime;

    @BindView(R.id.title_layout)
    @Nullable
    RelativeLayout titleLayout;//悬浮布局
    /**
     * Countdown; its visibility also decides whether recordLine is shown when the meeting duration
     * is hidden.
     */
    @BindView(R.id.count_down_time_view)
    CountDownTimeView countDownTimeView;
    /**
     * Recording dot; it blinks only while showRedPoint is true.
     */
    @BindView(R.id.record_red_point)
    RoundTextView recordRedPoint;

    @BindView(R.id.record_text_view)
    TextView recordTextView;

    //录制状态下计时器闪烁回调
    private CustomTimeView.TimeViewSecondCallBack timeViewSecondCallBack = new CustomTimeView.TimeViewSecondCallBack() {
        @Override
        public void onDoubleSecond(boolean is) {
            // The showRedPoint guard keeps ticks from bringing back a dot that showRecording hid
            // because recording stopped, or that onDestroy turned off; when it is set, the dot is
            // hidden for is true and shown for is false.
            if (showRedPoint) {
                recordRedPoint.setVisibility(is ? INVISIBLE : VISIBLE);
            }
        }
    };
    /**
     * Null until setTitleViewOnClickCallBack is called, so every use checks it first.
     */
    private TitleViewOnClickCallBack titleViewOnClickCallBack;


    /**
     * Speak status codes. SPEAK and EARPIECE are toggled by the speaker button; the headset IN and
     * OUT values are plug events that the posted task turns into a route.
     */
    public static final int SPEAK = 0;
    public static final int EARPIECE = 1;
    public static final int LINE_HEADSET_IN = 2;
    public static final int LINE_HEADSET_OUT = 3;
    public static final int BLUE_HEADSET_IN = 4;
    public static final int BLUE_HEADSET_OUT = 5;

    /**
     * While CALL_MUTE is stored, any other status except UN_MUTE is only remembered in
     * lastSpeakStatus.
     */
    public static final int CALL_MUTE = 6;//呼叫静音
    public static final int UN_MUTE = 7;
    //非视频会议
    public static final int OTHER = 8;

    /**
     * Set by BLUE_HEADSET_IN and cleared by BLUE_HEADSET_OUT; while true, wired plug events leave
     * the Bluetooth route in place.
     */
    public boolean isBlueHeadSetIn;
    /**
     * Tracks the wired headset so that a Bluetooth unplug can fall back to it.
     */
    private boolean isLineHeadSetIn;

    /**
     * Read from the options in initView and again in showRecording; stopCountDown uses the last
     * value read.
     */
    private boolean showMeetTime; //展示会议时长

    /**
     * Set by showRecording while recording is active and cleared by onDestroy.
     */
    private boolean showRedPoint;

    /**
     * Starts at 0, which is SPEAK, matching the speaker icon set in initView.
     */
    private int speakStatus;

    /**
     * Divider whose visibility is set by showRecording, the countdown methods and stopCountDown,
     * based on recording state, showMeetTime and countdown visibility.
     */
    @BindView(R.id.record_line)
    View recordLine;

    /**
     * Route to restore when UN_MUTE arrives; it is saved when CALL_MUTE is entered and replaced by
     * statuses that arrive during the mute.
     */
    private int lastSpeakStatus = SPEAK;

    public ConferenceTitleView(Context context) {
        this(context, null);
    }

    public ConferenceTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ConferenceTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so bound views are ready once construction returns.
     */
    public ConferenceTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    public void showTime(boolean is) {
        if (is) {
            titleconferenceTime.setVisibility(VISIBLE);
        } else {
            titleconferenceTime.setVisibility(GONE);
        }
    }

    private void initView() {

        // Attaches the layout to this view; ButterKnife.bind must follow so that the ids resolve
        // to the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.view_conference_title, this);
        ButterKnife.bind(this);
        showMeetTime = OptionCfgUtil.isShowMeetTime2(mContext);
        if (showMeetTime) {
            titleconferenceTime.setVisibility(VISIBLE);
        } else {
            titleconferenceTime.setVisibility(GONE);
        }

        // Default icons for the initial SPEAK state.
        titleCameraIv.setImageResource(R.drawable.meet_switchcamera_white_larger);
        titleSpeakerIv.setImageResource(R.drawable.meet_speaker_white_larger);
    }

    /**
     * 全屏时以动画隐藏标题栏，否则以动画显示
     */
    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // Slides the bar from its place up by its own height before it is set GONE.
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
            animation.setDuration(200);
            startAnimation(animation);
            setVisibility(GONE);
        } else {
            // Slides the bar down from one height above into its place as it becomes visible.
            TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            animation.setDuration(200);
            startAnimation(animation);
            setVisibility(VISIBLE);
        }
    }

    /**
     * 音频会议
     */
    public void showAudioMode() {
        titleconferenceIdTx.setText(R.string.audio_mode);
        titleCameraIv.setVisibility(GONE);
        titleArrow.setVisibility(GONE);
    }

    /**
     * 扬声器模式
     */
    public void showSpeakerMode(boolean isSmall) {
        // The camera switch shows only in the small layout; the arrow hidden by showAudioMode
        // comes back.
        if (isSmall)
            titleCameraIv.setVisibility(VISIBLE);
        else
            titleCameraIv.setVisibility(GONE);
        titleArrow.setVisibility(VISIBLE);
    }

    public void showCamera(boolean is) {
        if (is) {
            titleCameraIv.setVisibility(VISIBLE);//摄像头
        } else {
            titleCameraIv.setVisibility(GONE);//摄像头
        }
    }


    /**
     * 设置标题
     */
    public void setTitle(String conferenceTitle, boolean isVideoMode) {
        // In video mode conferenceTitle is ignored and the meeting key is shown instead, with null
        // turned into an empty string before formatting.
        if (isVideoMode) {
            titleconferenceIdTx.setText(FileUtils.formatPhoneNumber(MeetTextUtils.nullToEmpty(KTMeetEngine.getMeetingKey())));
        } else {
            titleconferenceIdTx.setText(conferenceTitle);
        }
    }

    @OnClick({R.id.title_layout, R.id.title_hook, R.id.title_speaker, R.id.title_camera, R.id.title_float, R.id.title_conferenceId_ll})
    public void clickView(View v) {

        // Rapid repeat clicks are dropped before anything else runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        // Hang-up is handled before the network check, so it still reaches the callback offline.
        if (v.getId() == R.id.title_hook) {
            if (titleViewOnClickCallBack != null) {
                titleViewOnClickCallBack.onClickHook(v);
            }
            return;
        }

        // Every other button needs a network; without one a toast is shown and the click is
        // dropped.
        if (!LibConstant.isNetworkAvailable()) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.net_unstable));
            return;
        }
        // With no callback set nothing happens, not even the speaker toggle.
        if (titleViewOnClickCallBack != null) {
            switch (v.getId()) {
                case R.id.title_layout:
                    if (titleViewOnClickCallBack != null) {
                        titleViewOnClickCallBack.onClickTitle(v);
                    }
                    break;
                case R.id.title_speaker:
                    LogUtils.debugInfo("点击改变扬声器模式");

                    // Only SPEAK and EARPIECE toggle; wired, Bluetooth and mute states just show a
                    // message, and other values change nothing.
                    if (speakStatus == SPEAK) {
                        setSpeakStatus(EARPIECE);
                    } else if (speakStatus == EARPIECE) {
                        setSpeakStatus(SPEAK);
                    } else if (speakStatus == LINE_HEADSET_IN) {
                        titleViewOnClickCallBack.onShowMsg("有线耳机已插入");
                    } else if (speakStatus == BLUE_HEADSET_IN) {
                        titleViewOnClickCallBack.onShowMsg("蓝牙耳机已插入");
                    } else if (speakStatus == CALL_MUTE) {
                        titleViewOnClickCallBack.onShowMsg("使用音量键解除静音");
                    }

                    // Speaker, camera and meeting-number clicks also report onClickTitle; float
                    // and hang-up do not.
                    if (titleViewOnClickCallBack != null) {
                        titleViewOnClickCallBack.onClickTitle(v);
                    }
                    break;
                case R.id.title_camera:
                    if (titleViewOnClickCallBack != null) {
                        titleViewOnClickCallBack.onClickCamera(v);
                        titleViewOnClickCallBack.onClickTitle(v);
                    }
                    break;
                case R.id.title_float:
                    if (titleViewOnClickCallBack != null) {
                        titleViewOnClickCallBack.onClickFloat(v);
                    }
                    break;
                case R.id.title_conferenceId_ll:
                    if (titleViewOnClickCallBack != null) {
                        titleViewOnClickCallBack.onClickMeetNum(v);
                        titleViewOnClickCallBack.onClickTitle(v);
                    }
                    break;
            }
        }
    }


    public int getSpeakStatus() {
        return speakStatus;
    }

    /**
     * Re-derives the route from the hardware, typically on resume. A wired headset wins over
     * Bluetooth, and Bluetooth needs a device that is both present and active. Otherwise SPEAK is
     * kept and any other value becomes EARPIECE; for example, a LINE_HEADSET_IN status whose
     * headset was unplugged while paused becomes EARPIECE. During a call mute these calls only
     * update lastSpeakStatus.
     */
    public void checkStatusByResume() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        if (audioManager.isWiredHeadsetOn()) {
            setSpeakStatus(LINE_HEADSET_IN);
        } else if (AudioRouteUtil.hasBluetoothAudioDevice() && AudioRouteUtil.isBluetoothAudioActive(audioManager)) {
            setSpeakStatus(BLUE_HEADSET_IN);
        } else {
            if (speakStatus == SPEAK) {
                setSpeakStatus(SPEAK);
            } else {
                setSpeakStatus(EARPIECE);
            }
        }
    }

    public void setSpeakStatus(int status) {

        LogUtils.debugInfo(status + " ccccc");
        LogUtils.debugInfo(lastSpeakStatus + " ccccc last");


        // A repeated mute is ignored so that lastSpeakStatus is not overwritten with CALL_MUTE.
        if (speakStatus == CALL_MUTE && status == CALL_MUTE) {
            return;
        }

        // While muted the new status is only remembered. For example, if a wired headset is
        // plugged in during a mute, lastSpeakStatus becomes LINE_HEADSET_IN and UN_MUTE later
        // applies it.
        if (speakStatus == CALL_MUTE && status != UN_MUTE) {
            lastSpeakStatus = status;
            return;
        }

        // Entering a mute saves the route in force so that UN_MUTE can restore it.
        if (status == CALL_MUTE) {
            lastSpeakStatus = speakStatus;
        }

        // The field is updated synchronously, so getSpeakStatus and clicks see the new value
        // before the posted task runs.
        this.speakStatus = status;
        // The task reads the speakStatus field when it runs, not the argument, so a later call
        // made before it runs changes what it applies.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mContext == null) {
                        return;
                    }

                    if (titleViewOnClickCallBack != null) {
                        // The listener first hears the raw value, including OUT events; the
                        // EARPIECE fallbacks below notify it again with EARPIECE, but the SPEAK
                        // fallbacks do not.
                        titleViewOnClickCallBack.onSpeakerStatus(speakStatus);
                    }
                    if (speakStatus == SPEAK) {
                        titleSpeakerIv.setImageResource(R.drawable.meet_speaker_white_larger);
                        AudioRouteUtil.enableSpeakerWithMode(mContext);
                    } else if (speakStatus == EARPIECE) {
                        titleSpeakerIv.setImageResource(R.drawable.meet_earpiece_white_larger);
                        AudioRouteUtil.resetAudioMode(mContext);
                    } else if (speakStatus == LINE_HEADSET_IN) {//插上耳机
                        // With Bluetooth connected, a wired plug is only recorded: the status goes
                        // back to BLUE_HEADSET_IN with no icon or audio change.
                        isLineHeadSetIn = true;
                        if (isBlueHeadSetIn) {
                            speakStatus = BLUE_HEADSET_IN;
                            return;
                        }
                        titleSpeakerIv.setImageResource(R.drawable.meet_headset_larger);
                        AudioRouteUtil.disableSpeaker(mContext);
                    } else if (speakStatus == LINE_HEADSET_OUT) {//有线耳机拔出
                        // On a wired unplug with Bluetooth connected, audio moves to Bluetooth;
                        // otherwise the speaker option picks SPEAK or EARPIECE.
                        isLineHeadSetIn = false;
                        if (isBlueHeadSetIn) {
                            AudioRouteUtil.closeSpeakerByBluetooth(mContext);
                            titleSpeakerIv.setImageResource(R.drawable.meet_headset_larger);
                            speakStatus = BLUE_HEADSET_IN;
                            return;
                        }
                        if (OptionCfgUtil.isOptionSpeaker2(mContext)) {
                            AudioRouteUtil.enableSpeaker(mContext);
                            speakStatus = SPEAK;
                            titleSpeakerIv.setImageResource(R.drawable.meet_speaker_white_larger);
                        } else {
                            speakStatus = EARPIECE;
                            titleSpeakerIv.setImageResource(R.drawable.meet_earpiece_white_larger);
                            AudioRouteUtil.resetAudioMode(mContext);
                            if (titleViewOnClickCallBack != null) {
                                titleViewOnClickCallBack.onSpeakerStatus(speakStatus);
                            }
                        }
                    } else if (speakStatus == BLUE_HEADSET_IN) {
                        isBlueHeadSetIn = true;
                        titleSpeakerIv.setImageResource(R.drawable.meet_headset_larger);
                        AudioRouteUtil.closeSpeakerByBluetooth(mContext);
                    }

                    // This is a separate chain because the first one has no branch for
                    // BLUE_HEADSET_OUT, CALL_MUTE, UN_MUTE or OTHER. Values rewritten above either
                    // return early or become SPEAK or EARPIECE, which match nothing here.
                    if (speakStatus == BLUE_HEADSET_OUT) {
                        isBlueHeadSetIn = false;
                        // Closes the Bluetooth SCO link before choosing the fallback route: the
                        // wired headset if it is in, otherwise the speaker option.
                        AudioRouteUtil.closeBluetoothSco(mContext);

                        if (isLineHeadSetIn) {
                            titleSpeakerIv.setImageResource(R.drawable.meet_headset_larger);
                            AudioRouteUtil.disableSpeaker(mContext);
                            speakStatus = LINE_HEADSET_IN;
                            return;
                        }
                        if (OptionCfgUtil.isOptionSpeaker2(mContext)) {
                            AudioRouteUtil.enableSpeaker(mContext);
                            speakStatus = SPEAK;
                            titleSpeakerIv.setImageResource(R.drawable.meet_speaker_white_larger);
                        } else {
                            speakStatus = EARPIECE;
                            titleSpeakerIv.setImageResource(R.drawable.meet_earpiece_white_larger);
                            AudioRouteUtil.resetAudioMode(mContext);
                            if (titleViewOnClickCallBack != null) {
                                titleViewOnClickCallBack.onSpeakerStatus(speakStatus);
                            }
                        }
                    } else if (speakStatus == CALL_MUTE) {
                        titleSpeakerIv.setImageResource(R.drawable.meet_call_mute2);
                    } else if (speakStatus == UN_MUTE) {
                        // Replays the saved route through setSpeakStatus, which posts another
                        // task; the mute guards pass because speakStatus is now UN_MUTE, not
                        // CALL_MUTE.
                        setSpeakStatus(lastSpeakStatus);
                    } else if (speakStatus == OTHER) {
                        if (OptionCfgUtil.isOptionSpeaker2(mContext)) {
                            AudioRouteUtil.enableSpeaker(mContext);
                            speakStatus = SPEAK;
                            titleSpeakerIv.setImageResource(R.drawable.meet_speaker_white_larger);
                        } else {
                            speakStatus = EARPIECE;
                            titleSpeakerIv.setImageResource(R.drawable.meet_earpiece_white_larger);
                            AudioRouteUtil.resetAudioMode(mContext);
                            if (titleViewOnClickCallBack != null) {
                                titleViewOnClickCallBack.onSpeakerStatus(speakStatus);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, so speakStatus can be left at an event
                    // value that was not translated.
                    e.printStackTrace();
                }


            }
        });


    }

    private String getRecordText() {
        // Only a paused recording gets the pause text; any other status gets the recording text.
        if (KTMeetEngine.getRecordStatus() == RecordStatus.pause) {
            return getContext().getString(R.string.record_pause);
        }
        return getContext().getString(R.string.record_ing);
    }

    public void showRecording() {
        // Recording counts as active for any non-null status other than stop, including pause.
        if (KTMeetEngine.getRecordStatus() != null && KTMeetEngine.getRecordStatus() != RecordStatus.stop) {
            showRedPoint = true;
            recordRedPoint.setVisibility(VISIBLE);
            recordTextView.setVisibility(VISIBLE);

            // Re-reads the duration option so that the timer and divider follow the current
            // setting.
            showMeetTime = OptionCfgUtil.isShowMeetTime2(mContext);
            showTime(showMeetTime);
            // The divider is shown with the timer; without it, the divider shows only if the
            // countdown is visible.
            if (showMeetTime) {
                recordLine.setVisibility(VISIBLE);
            } else {
                if (countDownTimeView.getVisibility() == VISIBLE) {
                    recordLine.setVisibility(VISIBLE);
                } else {
                    recordLine.setVisibility(View.GONE);
                }
            }
            recordTextView.setText(getRecordText());
        } else {
            showRedPoint = false;
            recordRedPoint.setVisibility(GONE);
            recordTextView.setVisibility(GONE);
            // With recording off, the divider is kept only while the countdown is visible.
            if (countDownTimeView.getVisibility() == VISIBLE) {
                recordLine.setVisibility(VISIBLE);
            } else {
                recordLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏远端扬声器
     */
    public void hideRemoteAudio(boolean isHidden) {
        if (titleSpeakerIv != null) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            titleSpeakerIv.setVisibility(isHidden ? INVISIBLE : VISIBLE);
        }

    }

    public void startTime() {
        if (titleconferenceTime != null) {
            // A cached duration of 0 or more wins. Otherwise the engine's start time is used, and
            // 0 there means it is unknown, so the timer counts from now. For example, a duration
            // of -1 with a start time of 0 starts the timer at zero.
            if (CacheDataUtil.getDuration() >= 0) {
                titleconferenceTime.setTimeByDuration(CacheDataUtil.getDuration());
            } else {
                if (KTMeetEngine.getMeetStartTime() == 0) {
                    titleconferenceTime.setTime(System.currentTimeMillis());
                } else {
                    titleconferenceTime.setTime(KTMeetEngine.getMeetStartTime());
                }
            }
            titleconferenceTime.start();
            titleconferenceIdTx.setText(FileUtils.formatPhoneNumber(MeetTextUtils.nullToEmpty(KTMeetEngine.getMeetingKey())));
            // Registering the tick callback is what makes the recording dot blink.
            titleconferenceTime.setTimeViewSecondCallBack(timeViewSecondCallBack);
        }
    }


    /**
     * Same timer start as startTime, but it leaves the title text unchanged.
     */
    public void startTimeByNotSetTitle() {
        if (titleconferenceTime != null) {
            if (CacheDataUtil.getDuration() >= 0) {
                titleconferenceTime.setTimeByDuration(CacheDataUtil.getDuration());
            } else {
                if (KTMeetEngine.getMeetStartTime() == 0) {
                    titleconferenceTime.setTime(System.currentTimeMillis());
                } else {
                    titleconferenceTime.setTime(KTMeetEngine.getMeetStartTime());
                }
            }
            titleconferenceTime.start();
            titleconferenceTime.setTimeViewSecondCallBack(timeViewSecondCallBack);
        }
    }

    //是否显示摄像头
    public void showTitleCameraView(boolean isShow) {
        if (titleCameraIv == null) {
            return;
        }
        if (isShow) {
            titleCameraIv.setVisibility(VISIBLE);
        } else {
            titleCameraIv.setVisibility(GONE);
        }
    }

    public void setTitleViewOnClickCallBack(TitleViewOnClickCallBack titleViewOnClickCallBack) {
        this.titleViewOnClickCallBack = titleViewOnClickCallBack;
    }

    /**
     * Implemented by the host; all calls run from clicks or from the posted speak-status task.
     */
    public interface TitleViewOnClickCallBack {
        //挂断
        void onClickHook(View view);

        //切换摄像头
        void onClickCamera(View view);

        //展示浮窗
        void onClickFloat(View view);

        //点击会议号
        void onClickMeetNum(View view);

        //点击图标
        void onClickTitle(View view);

        //提示信息
        void onShowMsg(String msg);

        //展示扬声器模式
        void onSpeakerStatus(int status);
    }

    public void setTitleHookText(String s) {
        if (titleHook != null) {
            titleHook.setText(s);
        }
    }

    /**
     * s is a string resource id; during a group discussion it is ignored and the leave text is
     * shown in the accent colour.
     */
    public void setTitleHookText(int s) {
        if (titleHook != null) {
            if (KTMeetEngine.isInGroupDiscussion()) {
                titleHook.setText(getResources().getString(R.string.leave));
                titleHook.setTextColor(getResources().getColor(R.color.c_436BFF));
            } else {
                titleHook.setTextColor(getResources().getColor(R.color.red_text));
                titleHook.setText(getResources().getString(s));
            }
        }
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Stops both timers; clearing showRedPoint keeps any later ticks from showing the dot.
        if (countDownTimeView != null) {
            countDownTimeView.onDestroy();
        }
        if (titleconferenceTime != null) {
            titleconferenceTime.onDestroy();
        }
        showRedPoint = false;
    }

    public String getCurrentTime() {
        if (titleconferenceTime != null) {
            // Returns the text the timer currently shows, or an empty string if there is no timer
            // view.
            return titleconferenceTime.getText().toString();
        } else {
            return "";
        }
    }

    public void updateLockIcon() {
        if (titleLockIcon == null) {
            return;
        }
        // Mirrors the engine's lock flag; call it again whenever the lock state changes.
        if (KTMeetEngine.isMeetLocking()) {
            titleLockIcon.setVisibility(VISIBLE);
        } else {
            titleLockIcon.setVisibility(GONE);
        }
    }


    public void setDisconnectAudioLink(boolean isConnect) {
        if (titleSpeakerIv != null) {
            // true hides the speaker button and false shows it.
            titleSpeakerIv.setVisibility(isConnect ? GONE : VISIBLE);
        }
    }

    public void startCountDown(long countDownTime, long startTime, boolean isDistance, CountDownTimeView.OnCountDownTimeCallBack onCountDownTimeCallBack) {
        if (countDownTimeView != null) {
            // The divider is shown whenever a countdown starts, whatever the recording state.
            countDownTimeView.start(countDownTime, startTime, isDistance, onCountDownTimeCallBack);
            countDownTimeView.setVisibility(VISIBLE);
        }

        if (recordLine != null) {
            recordLine.setVisibility(VISIBLE);
        }
    }

    public void initStartCountDown(long countDownTime, boolean isDistance, long countDownTotalTime, boolean isConference, CountDownTimeView.OnCountDownTimeCallBack onCountDownTimeCallBack) {

        if (countDownTimeView != null) {
            // Like startCountDown, but hands the countdown a total time and the meeting-type flag
            // through initStart.
            countDownTimeView.initStart(isDistance, countDownTime, countDownTotalTime, isConference, onCountDownTimeCallBack);
            countDownTimeView.setVisibility(VISIBLE);
        }

        if (recordLine != null) {
            recordLine.setVisibility(VISIBLE);
        }
    }


    public void changeCountDown(long countDownTime) {
        if (countDownTimeView != null) {
            // Updates the remaining time without changing the divider.
            countDownTimeView.changeTime(countDownTime);
            countDownTimeView.setVisibility(VISIBLE);
        }
    }


    public void stopCountDown() {
        if (countDownTimeView != null) {
            countDownTimeView.stop();
            countDownTimeView.setVisibility(GONE);
        }

        // Since the countdown is now hidden, the divider stays only when recording is active and
        // the duration is shown, using showMeetTime as last read.
        if (KTMeetEngine.getRecordStatus() != null && KTMeetEngine.getRecordStatus() != RecordStatus.stop) {

            if (showMeetTime) {
                recordLine.setVisibility(VISIBLE);
            } else {
                recordLine.setVisibility(View.GONE);
            }
        } else {
            recordLine.setVisibility(View.GONE);
        }
    }

    public void pauseCountDown(boolean isPause) {
        if (countDownTimeView != null) {
            // Forwards the pause flag; visibility and the divider are left unchanged.
            countDownTimeView.pause(isPause);
        }
    }
}
