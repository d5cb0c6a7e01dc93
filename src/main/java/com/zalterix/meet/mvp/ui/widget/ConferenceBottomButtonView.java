/*
 * Builds the meeting's bottom toolbar of audio, video, share, participant and more buttons, and
 * loads each icon with Glide. Taps are sent to one BottomButtonOnClickCallBack that the host sets.
 * The host changes icons and badges through the deal*, show* and set* methods, and several of
 * these post their work to the UI thread through TM.postUI so they can be called from other
 * threads. The audio and video buttons share one loading state: showing either progress bar
 * disables both buttons until that bar is dismissed. A tap is dropped when it comes too fast, when
 * the network is reported unavailable, or when no callback has been set.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.List;

import org.qiyi.basecore.taskmanager.TM;

/**
 * The view inflates its own layout with itself as the parent, so it can be created from XML or
 * from code.
 */
public class ConferenceBottomButtonView extends LinearLayout {

    /**
     * Context given to the constructor, used for inflating the layout, for Glide requests and for
     * toast strings.
     */
    private Context mContext;
    @BindView(R.id.ll_silience_image)
    ImageView llSilienceImage;
    @BindView(R.id.ll_silience)
    FrameLayout llSilience;
    @BindView(R.id.ll_silience_progress)
    ProgressBar llSilienceProgress;
    @BindView(R.id.ll_video_image)
    ImageView llVideoImage;
    @BindView(R.id.ll_video)
    FrameLayout llVideo;
    @BindView(R.id.ll_video_progress)
    ProgressBar llVideoProgress;
    @BindView(R.id.ll_more)
    RelativeLayout llMore;
    @BindView(R.id.person_image2)
    ImageView personImage2;
    @BindView(R.id.title_layout2)
    RelativeLayout titleLayout2;
    @BindView(R.id.chat_msg)
    RoundTextView chatMsgTx;
    @BindView(R.id.doucument_size_msg)
    RoundTextView doucumentSizeMsg;
    @BindView(R.id.person_list_count)
    RoundTextView personCountsTx;
    @BindView(R.id.button_more_image)
    ImageView buttonMoreImage;
    @BindView(R.id.ll_share_image)
    ImageView llShareImage;
    @BindView(R.id.ll_share)
    FrameLayout llShare;
    @BindView(R.id.waitting_list_count)
    RoundTextView waittingListCount;

    public ConferenceBottomButtonView(Context context) {
        this(context, null);
    }

    public ConferenceBottomButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ConferenceBottomButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The three shorter constructors all end here, so initView runs once per instance; attrs is
     * null when the view is built from code with the one-argument constructor.
     */
    public ConferenceBottomButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this view;
        // ButterKnife.bind must come next because the @BindView fields stay null until it fills
        // them.
        LayoutInflater.from(mContext).inflate(R.layout.view_conference_bottom_button, this);
        ButterKnife.bind(this);
        // Audio and video start with their off icons; dealSilienceView and dealVideoView change
        // them later.
        Glide.with(mContext).load(R.drawable.meet_button_audio_off).into(llSilienceImage);
        Glide.with(mContext).load(R.drawable.meet_button_video_off).into(llVideoImage);

        // In interview or template mode the share slot shows that mode's icon instead of the share
        // icon; dealShareView makes the same choice, so later updates keep the mode icon.
        if (MeetPersonUtil.isInterviewMode())
            Glide.with(mContext).load(R.drawable.meet_button_interview).into(llShareImage);
        else if (MeetPersonUtil.isTemplateMode())
            Glide.with(mContext).load(R.drawable.meet_button_template).into(llShareImage);
        else
            Glide.with(mContext).load(R.drawable.meet_button_share_off).into(llShareImage);

        Glide.with(mContext).load(R.drawable.meet_button_participant_list).into(personImage2);
        Glide.with(mContext).load(R.drawable.meet_button_more_click).into(buttonMoreImage);
    }

    /**
     * 控件点击事件
     *
     * @param v View
     */
    @OnClick({R.id.ll_video, R.id.ll_silience, R.id.ll_share, R.id.title_layout2, R.id.ll_more})
    public void clickView(View v) {
        // The checks run in order: a fast repeat tap is dropped silently first, then an offline
        // state shows a toast, and only then is the callback checked, so a missing callback does
        // not stop the offline toast.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (!LibConstant.isNetworkAvailable()) {
            ToastUtils.show(mContext, mContext.getString(R.string.net_unstable));
            return;
        }
        if (bottomButtonOnClickCallBack == null) {
            return;
        }
        // Each bound id maps to one callback method: ll_silience goes to clickAudio and
        // title_layout2 goes to clickPerson.
        switch (v.getId()) {
            case R.id.ll_more:
                bottomButtonOnClickCallBack.clickMore(v);
                break;
            case R.id.ll_silience:
                bottomButtonOnClickCallBack.clickAudio(v);
                break;
            case R.id.ll_video:
                bottomButtonOnClickCallBack.clickVideo(v);
                break;
            case R.id.ll_share:
                bottomButtonOnClickCallBack.clickShare(v);
                break;
            case R.id.title_layout2:
                bottomButtonOnClickCallBack.clickPerson(v);
                break;
        }
    }

    /**
     * 隐藏、显示
     *
     * @param isFullScreen boolean
     */
    public void setFullScreen(boolean isFullScreen) {
        // Hiding slides the bar down by its own height (Y goes from 0 to 1 of itself), and showing
        // slides it up from one height below back into place; both take 200 ms.
        if (isFullScreen) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(200);
            startAnimation(animation);
            setVisibility(GONE);
        } else {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            startAnimation(animation);
            setVisibility(VISIBLE);
        }
    }

    /**
     * 设置圆形数量
     */
    public void showChatMsgTx(boolean type, int receiveChatCount) {
        // chatMsgTx is null after unbind, and in that case nothing is posted.
        if (chatMsgTx == null) {
            return;
        }
        // When type is false both badges are hidden. When type is true, a positive count is shown,
        // for example 3 shows "3"; a count of 0 or less hides the chat badge and shows the
        // document badge instead.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (type) {
                    if (receiveChatCount > 0) {
                        chatMsgTx.setText("" + receiveChatCount);
                        chatMsgTx.setVisibility(VISIBLE);
                        doucumentSizeMsg.setVisibility(GONE);
                    } else {
                        chatMsgTx.setText("");
                        chatMsgTx.setVisibility(GONE);
                        doucumentSizeMsg.setVisibility(VISIBLE);
                    }
                } else {
                    chatMsgTx.setVisibility(GONE);
                    doucumentSizeMsg.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * True only when KTMeetEngine returns a local participant whose PSTN stream id is not empty;
     * dealSilienceView uses this to pick the PSTN icon set.
     */
    private boolean isMineHavePstn() {
        MeetPersonBean bean = KTMeetEngine.getMyMeetPersonBean();
        if (bean != null && !TextUtils.isEmpty(bean.getPstnStreamId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理分享按钮图标
     */
    public void dealShareView(boolean isOpen) {
        // The mode icons take priority over isOpen; only outside interview and template modes does
        // isOpen choose between the share on and share off icons.
        if (MeetPersonUtil.isInterviewMode()) {
            Glide.with(mContext).load(R.drawable.meet_button_interview).into(llShareImage);
        } else if (MeetPersonUtil.isTemplateMode()) {
            Glide.with(mContext).load(R.drawable.meet_button_template).into(llShareImage);
        } else {
            Glide.with(mContext).load(isOpen ? R.drawable.meet_button_share_on : R.drawable.meet_button_share_off).into(llShareImage);
        }
    }

    /**
     * 视频的静音效果
     *
     * @param isOpen
     */
    public void dealVideoView(boolean isOpen) {
        Glide.with(mContext).load(isOpen ? R.drawable.meet_button_video_on : R.drawable.meet_button_video_off).into(llVideoImage);
    }

    /**
     * 处理当前音频状态
     */
    public void dealSilienceView(boolean isMute) {
        // With a PSTN stream, the PSTN icons replace the normal audio icons, so isMute true shows
        // meet_pstn_disconnect and false shows meet_pstn_connect.
        if (isMineHavePstn()) {
            LogUtils.debugInfo("----->我是否有pstn：true");
            dealSilienceViewToPstn(isMute);
        } else {
            // isMute true loads the audio-off icon, and false loads the audio-on icon.
            Glide.with(mContext).load(isMute ? R.drawable.meet_button_audio_off : R.drawable.meet_button_audio_on).into(llSilienceImage);
        }
    }

    /**
     * 处理当前音频状态
     */
    public void dealSilienceViewToDisconnect() {
        // Shows the connect-audio icon whatever the mute or PSTN state is.
        Glide.with(mContext).load(R.drawable.meet_button_connect_audio).into(llSilienceImage);
    }

    /**
     * 处理当前音频状态,@注意这里图片有动态的效果,例如:波浪
     */
    public void dealSilienceViewWithGif(boolean isTalking) {
        // The talking icon is loaded as a GIF, with its resource cached on disk by Glide; any
        // exception is caught and printed, so a failed icon update is not passed on to the caller.
        try {
            if (isTalking) {
                Glide.with(mContext).asGif().load(R.drawable.meet_speakingnew).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(llSilienceImage);
            } else {
                Glide.with(mContext).load(R.drawable.meet_button_audio_on).into(llSilienceImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理当前pstn音频状态
     */
    public void dealSilienceViewToPstn(boolean isMute) {
        Glide.with(mContext).load(
                isMute ? R.drawable.meet_pstn_disconnect : R.drawable.meet_pstn_connect).into(llSilienceImage);
    }

    /**
     * 处理当前音频状态
     */
    public void dealSilienceViewWithPstnGif(boolean isTalking) {
        // Unlike the other audio setters, this one sets the resource straight on the ImageView and
        // does not go through Glide's asGif path.
        llSilienceImage.setImageResource(isTalking ? R.drawable.meet_speakingnew : R.drawable.meet_button_audio_on);
    }

    /**
     * 处理当前的pstn音频状态,@注意这里图片有动态的效果,例如:波浪
     */
    public void dealSilienceViewToPstnGif(boolean isCalling) {
        // While calling, the animated calling GIF plays; otherwise the static PSTN connect icon is
        // shown.
        if (isCalling) {
            Glide.with(mContext).asGif().load(R.drawable.meet_pstn_calling_black_bg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(llSilienceImage);
        } else {
            Glide.with(mContext).load(R.drawable.meet_pstn_connect).into(llSilienceImage);
        }
    }

    /**
     * 获取音频部分的布局
     *
     * @return
     */
    public FrameLayout getLlSilience() {
        return llSilience;
    }

    /**
     * 获取更多功能部分布局
     *
     * @return
     */
    public RelativeLayout getLlMore() {
        return llMore;
    }

    /**
     * Each half posts its own UI task, and both halves enable or disable the same two buttons.
     */
    public void showOrDissmissSilienceAndVideoProgress(boolean show) {
        showOrDissmissSilienceProgress(show);
        showOrDissmissVideoProgress(show);
    }

    public boolean isShowAudioVideoProgressing() {
        // Null bars, as after unbind, count as not loading; otherwise the result is true if either
        // the audio bar or the video bar is visible.
        if (llSilienceProgress == null || llVideoProgress == null) {
            return false;
        }
        try {
            if (llSilienceProgress.getVisibility() == VISIBLE || llVideoProgress.getVisibility() == VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * <状态检测>音频加载显示中
     *
     * @return 是否显示加载中
     */
    public boolean isShowAudioProgressing() {
        // Returns false after unbind, when the bar field is null.
        if (llSilienceProgress == null) {
            return false;
        }
        try {
            if (llSilienceProgress.getVisibility() == VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * <状态检测>视频加载显示中
     *
     * @return 是否显示加载中
     */
    public boolean isShowVideoProgressing() {
        if (llVideoProgress == null) {
            return false;
        }
        try {
            if (llVideoProgress.getVisibility() == VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * <修改音频按钮状态>显示/关闭加载状态和是否可以点击
     *
     * @param show true展示,false关闭
     */
    public void showOrDissmissSilienceProgress(boolean show) {
        // The change is posted so background callers can use this; the fields are checked again
        // inside the task because unbind may clear them before the task runs.
        if (mContext == null) {
            return;
        }
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (llSilienceProgress == null || llSilience == null || llVideo == null) {
                    return;
                }
                // Showing disables the video button as well as the audio one, so neither can be
                // tapped while an audio switch is pending; hiding enables both again.
                if (show) {
                    llSilienceProgress.setVisibility(VISIBLE);
                    llSilience.setEnabled(false);
                    llVideo.setEnabled(false);
                } else {
                    llSilienceProgress.setVisibility(GONE);
                    llSilience.setEnabled(true);
                    llVideo.setEnabled(true);
                }
            }
        });
    }

    /**
     * <修改视频按钮状态>显示/关闭加载状态和是否可以点击
     *
     * @param show true展示,false关闭
     */
    public void showOrDissmissVideoProgress(boolean show) {
        if (mContext == null) {
            return;
        }
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                // Works like the audio version: the video bar is shown and both buttons are
                // disabled, and hiding enables both again.
                if (show) {
                    if (llVideoProgress == null || llSilience == null || llVideo == null) {
                        return;
                    }
                    llVideoProgress.setVisibility(VISIBLE);
                    llVideo.setEnabled(false);
                    llSilience.setEnabled(false);
                } else {
                    llVideoProgress.setVisibility(GONE);
                    llVideo.setEnabled(true);
                    llSilience.setEnabled(true);
                }
            }
        });
    }

    /**
     * 隐藏人员按钮
     */
    public void hidePersonImage() {
        // The null check makes this do nothing after unbind; the three methods below follow the
        // same pattern.
        if (titleLayout2 != null) {
            titleLayout2.setVisibility(GONE);
        }
    }

    /**
     * 显示人员按钮
     */
    public void showPersonImage() {
        if (titleLayout2 != null) {
            titleLayout2.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏更多功能按钮
     */
    public void hideMoreImage() {
        if (llMore != null) {
            llMore.setVisibility(GONE);
        }
    }

    /**
     * 显示更多功能按钮
     */
    public void showMoreImage() {
        if (llMore != null) {
            llMore.setVisibility(VISIBLE);
        }
    }

    /**
     * Holds one listener only: setting a new one replaces the old, and with null, clickView drops
     * taps after its fast-click and network checks.
     */
    private BottomButtonOnClickCallBack bottomButtonOnClickCallBack;

    public void setButtonCallBack(BottomButtonOnClickCallBack callBack) {
        bottomButtonOnClickCallBack = callBack;
    }

    /**
     * 按钮点击接口回调
     */
    public interface BottomButtonOnClickCallBack {

        /**
         * 点击音频按钮
         *
         * @param v View
         */
        void clickAudio(View v);

        /**
         * 点击视频按钮
         *
         * @param v View
         */
        void clickVideo(View v);

        /**
         * 点击会议人员按钮
         *
         * @param v View
         */
        void clickPerson(View v);

        /**
         * 点击更多按钮
         */
        void clickMore(View v);

        /**
         * 点击内容分享按钮
         *
         * @param v View
         */
        void clickShare(View v);
    }

    /**
     * 显示当前与会人数和等待室人数
     */
    public void setPersonListSize() {
        // Runs on the UI thread. A presenter with a non-empty waiting room sees the waiting-room
        // count instead of the participant count, and the task returns early. Otherwise a
        // non-empty participant list shows its size and hides the waiting badge. For example, a
        // presenter with 2 waiting and 5 present sees "2", and a non-presenter with 5 present sees
        // "5".
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MeetPersonBean> conflist = KTMeetEngine.getMeetPersonBeanList();
                    if (KTMeetEngine.isMySelfIsPresenter()) {
                        List<?> waitingRoomBeans = KTMeetEngine.getWaitingRoomPersonBeanList();
                        if (waitingRoomBeans != null && waitingRoomBeans.size() > 0 && waittingListCount != null) {
                            waittingListCount.setVisibility(VISIBLE);
                            waittingListCount.setText("" + waitingRoomBeans.size());
                            personCountsTx.setVisibility(GONE);
                            return;
                        }
                    }
                    // A null or empty participant list leaves both badges as they were.
                    if (personCountsTx != null && conflist != null && conflist.size() > 0) {
                        personCountsTx.setVisibility(VISIBLE);
                        personCountsTx.setText("" + conflist.size());
                        waittingListCount.setVisibility(GONE);
                    }
                    if (conflist != null) {
                        LogUtils.debugInfo("conflist 不为null，当前数量：" + conflist.size());
                    } else {
                        LogUtils.debugInfo("conflist 为null");
                    }

                } catch (Exception e) {
                    // Exceptions from the engine lists are printed and logged, so they do not
                    // leave the posted task.
                    e.printStackTrace();
                    LogUtils.debugInfo("显示setPersonListSize 异常：" + e.getMessage());
                }
            }
        });
    }
}
