/*
 * Wraps a video render view with a name bar, avatar, phone-call banner and share-pause overlay to
 * show one meeting participant's local, remote or shared stream. Loads go through
 * loadRemoteStream, loadShareStream or loadLocalStream, which store the participant in
 * currentMeetperson, refresh the labels through updateUserStatus, and show or hide the render from
 * the stream callback. showFullSize and showSmallSize switch between filling the parent and a
 * corner window whose dp size follows the video's orientation, reported by the render's resolution
 * listener. isInSmallWindow, viewIslandscape, isFullRender and the userName tag are shared by
 * these paths. release nulls the render, after which the null-checked wrappers do nothing.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.OnScaleListener;
import com.zalterix.meetlib.callback.OnVideoResolutionListener;
import com.zalterix.meetlib.callback.VideoLoadListener;
import com.zalterix.meetlib.callback.VideoRenderOnClickListener;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.constans.VideoContants.RemoteVideoProfileType;
import com.zalterix.meetlib.constans.VideoRenderShowType;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.DisplayUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.YxtVideoRender;

import org.qiyi.basecore.taskmanager.TM;

public class ConferenceTxtureRender extends RelativeLayout {

    /**
     * Defaults used when the view is built without XML attributes; the constructor overwrites them
     * from the layout.
     */
    private boolean isMirror = false;
    private boolean isFillet = false;
    private boolean isZoom = false;
    private boolean isHideLoadProgress = false;
    /**
     * When true, updateUserStatus shows the sharing icon and suffix instead of host and audio
     * icons.
     */
    private boolean isSharRender;
    /**
     * Only read by showFullSize and showSmallSize, which change scaling and request a different
     * remote stream profile when it is set.
     */
    private boolean isFullRender;
    @BindView(R.id.current_person_voice)
    ImageView curVoice;
    @BindView(R.id.current_person_tx)
    TextView curName;
    @BindView(R.id.current_person_host)
    ImageView curHost;
    @BindView(R.id.current_person_ly)
    LinearLayout personLy;
    @BindView(R.id.video_render)
    YxtVideoRender videoRender;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.call_user_name)
    TextView callUserName;
    @BindView(R.id.ll_user_info)
    LinearLayout userInfo;
    @BindView(R.id.ll_user_call_phone)
    LinearLayout llUserCallPhone;

    /*共享暂停时的提示view*/
    @BindView(R.id.pause_share_text_view)
    TextView pause_share_text_view;
    @BindView(R.id.ll_user_pause_share)
    LinearLayout ll_user_pause_share;

    private Unbinder mUnbinder;
    private MeetPersonBean currentMeetperson;
    private Context mContext;
    /**
     * Orientation of the last reported video frame, true when height is less than width; it picks
     * the small-window size in showSmallSize.
     */
    private boolean viewIslandscape;
    private OnVideoResolutionListener bodyViewListener;
    /**
     * Read from XML before init and handed to the render in init; changing it later has no effect.
     */
    private boolean isNeedMixScreen = true;
    private boolean isInSmallWindow;//是否在小窗口中
    /**
     * Set true by the first showSmallSize call in full-render mode, so that call skips the
     * low-profile reload and later calls perform it.
     */
    private boolean isFirstShowSmallSize;//是否是第一次进入小窗口

    /**
     * Small-window size in dp: 160x90 for landscape video (16:9), 120x150 for portrait.
     */
    private final int LAND_WIDTH = 160;
    private final int LAND_HEIGHT = 90;
    private final int PORTRAIT_WIDTH = 120;
    private final int PORTRAIT_HEIGHT = 150;

    public ConferenceTxtureRender(Context context) {
        this(context, null);
    }

    public ConferenceTxtureRender(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConferenceTxtureRender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        if (attrs != null) {
            // The indices passed to getBoolean are positions in the ConferenceInfoRender
            // styleable, so they must match the order its attributes are declared in, or the wrong
            // flags get set.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConferenceInfoRender);
            isMirror = a.getBoolean(3, false);
            isFillet = a.getBoolean(0, false);
            isZoom = a.getBoolean(4, false);
            isNeedMixScreen = a.getBoolean(2, true);
            isHideLoadProgress = a.getBoolean(1, false);
            a.recycle();
        }
        // init must run after the attributes are read, because it pushes the mirror, zoom,
        // mix-screen and progress flags into the render right after inflating.
        init(context);
    }

    /**
     * Only onFailed is forwarded to this listener; resolution updates are handled inside this view
     * and not passed on.
     */
    public void setBodyViewListener(OnVideoResolutionListener bodyViewListener) {
        this.bodyViewListener = bodyViewListener;
    }

    public YxtVideoRender getVideoRender(){
        return videoRender;
    }
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_conference_video_info, this);
        mUnbinder = ButterKnife.bind(this);
        videoRender.setNeedMixScreen(isNeedMixScreen);
        videoRender.setMirror(isMirror);
        videoRender.setZoom(isZoom);
        videoRender.hideLoadProgress(isHideLoadProgress);
        // Resolution updates are posted through TM.postUI before touching layout, and only a
        // change of orientation triggers a re-layout. Example: 1280x720 gives landscape; if the
        // view was portrait and is in the small window, it is resized to 160x90 dp. A square frame
        // counts as portrait.
        videoRender.setOnVideoResolutionListener(new OnVideoResolutionListener() {
            @Override
            public void update(final int width, final int height) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        boolean isLandscape;
                        if (height < width) {
                            isLandscape = true;
                        } else {
                            isLandscape = false;
                        }
                        if (viewIslandscape != isLandscape) {
                            viewIslandscape = isLandscape;
                            if (isInSmallWindow) {
                                // Reuses the current layout params, so this cast requires the
                                // parent to be a RelativeLayout.
                                showSmallSize((LayoutParams) getLayoutParams());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (bodyViewListener != null) {
                    bodyViewListener.onFailed(code, errorMsg);
                }
            }
        });
    }

    public void setTagName(String tagName) {
        if (videoRender != null) {
            videoRender.setTagName(tagName);
        }
    }

    public void hideUserInfo() {
        userInfo.setVisibility(GONE);
    }

    public void showUserInfo() {
        userInfo.setVisibility(VISIBLE);
    }

    /**
     * Hides the video at once and shows the overlay with the sharer's name. After 1500 ms it asks
     * the engine again and clears the last frame only if sharing is still paused, so a resume
     * within that time keeps the frame. meetPersonBean must be non-null.
     */
    public void showPauseShare(MeetPersonBean meetPersonBean) {
        hideUserInfo();
        //出现暂停的试图
        showNoRenderView();
        ll_user_pause_share.setVisibility(VISIBLE);
        pause_share_text_view.setText(mContext.getString(R.string.xxdegognxiangzantingle, meetPersonBean.getUser()));
        //清除暂停窗口显示的画面
        //判断是否真的暂停了
        TM.postUIDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    if(KTMeetEngine.isShareStreamPause()) {
                        if(videoRender != null){
                            videoRender.clearImage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },1500);
    }

    /**
     * Undoes showPauseShare by hiding the overlay and making the render visible again; it does not
     * reload the stream.
     */
    public void showResumeShare() {
        hideUserInfo();
        //消失暂停的试图
        ll_user_pause_share.setVisibility(GONE);
        //显示共享流
        dealOnLoadSuccess();
    }

    /**
     * Unlike most wrappers here, this one does not check videoRender for null, so it must only be
     * called before release.
     */
    public void setSharRender(boolean sharRender) {
        isSharRender = sharRender;
        videoRender.setShareRender(isSharRender);

    }

    public void setFullRender(boolean fullRender) {
        isFullRender = fullRender;

    }


    /**
     * Fills the parent with margin-free params, sets 8 dp side and 10 dp bottom margins on the
     * name bar, a 90 dp avatar with the name always shown, and a Z of 0 so small windows stay
     * above it. In full-render mode it switches to FIT scaling and reloads the current person at
     * the FORWARDP profile; with no current person that reload does nothing.
     */
    public void showFullSize() {
        try {
            LogUtils.debugInfo("进入了 inferenceRender showFullSize set the taget size 8,8 10");
            isInSmallWindow = false;
            LayoutParams params = getBottomLayoutParams();
            setLayoutParams(params);
            LayoutParams lp = (LayoutParams) personLy.getLayoutParams();
            lp.leftMargin = ArmsUtils.dip2px(getContext(), 8);
            lp.rightMargin = ArmsUtils.dip2px(getContext(), 8);
            lp.bottomMargin = ArmsUtils.dip2px(getContext(), 10);
            personLy.setLayoutParams(lp);
            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) userIcon.getLayoutParams();
            imgParams.width = ArmsUtils.dip2px(getContext(), 90);
            imgParams.height = ArmsUtils.dip2px(getContext(), 90);
            userIcon.setLayoutParams(imgParams);
            userName.setVisibility(View.VISIBLE);
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            setZ(0);
            if (isFullRender) {
                setVideoScalingType(VideoScalingType.FIT);
            }
            if (isFullRender && videoRender != null) {
                // The callback is empty; the load still shows or hides the render through
                // dealOnLoadSuccess and dealOnLoadFailed.
                loadRemoteStream(currentMeetperson, RemoteVideoProfileType.FORWARDP, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(int Code, String msg) {

                    }
                });
            }
        } catch (Exception e) {
            LogUtils.debugInfo("进入了 inferenceRender showFullSize error " + e.getMessage());
            e.printStackTrace();
        }
    }

    //只设置小窗口下的头像和名字样式，不改变自身布局
    public void initSmallSize() {
        isInSmallWindow = true;
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) userIcon.getLayoutParams();
        imgParams.width = ArmsUtils.dip2px(getContext(), 50);
        imgParams.height = ArmsUtils.dip2px(getContext(), 50);
        userIcon.setLayoutParams(imgParams);
        // The tag is true once the avatar has loaded, false after it failed, and null before any
        // load; the name is hidden only when the avatar is on screen.
        if (userName.getTag() != null && (Boolean) userName.getTag()) {
            userName.setVisibility(View.GONE);
        } else {
            userName.setVisibility(View.VISIBLE);
        }
        userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

    }

    /**
     * Mutates and applies the caller's params, so the caller's object ends up with the small size
     * and the ALIGN_PARENT_RIGHT rule. Z is raised to 100 so this window draws above a full-size
     * sibling at Z 0.
     */
    public void showSmallSize(LayoutParams params) {
        try {
            LogUtils.debugInfo("进入了 inferenceRender showSmallSize set the taget size 0");
            isInSmallWindow = true;
            // A failure applying the size is logged and skipped so the margin and avatar changes
            // below still run.
            try {
                int w, h;
                if (viewIslandscape) {
                    w = DisplayUtil.dip2px(getContext(), LAND_WIDTH);
                    h = DisplayUtil.dip2px(getContext(), LAND_HEIGHT);
                } else {
                    w = DisplayUtil.dip2px(getContext(), PORTRAIT_WIDTH);
                    h = DisplayUtil.dip2px(getContext(), PORTRAIT_HEIGHT);
                }
                params.width = w;
                params.height = h;
                params.addRule(ALIGN_PARENT_RIGHT);
                setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LayoutParams lp = (LayoutParams) personLy.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
            personLy.setLayoutParams(lp);

            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) userIcon.getLayoutParams();
            imgParams.width = ArmsUtils.dip2px(getContext(), 50);
            imgParams.height = ArmsUtils.dip2px(getContext(), 50);
            userIcon.setLayoutParams(imgParams);
            if (userName.getTag() != null && (Boolean) userName.getTag()) {
                userName.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.VISIBLE);
            }
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            setZ(100);
            // In full-render mode the small window uses FULL scaling, the opposite of FIT used by
            // showFullSize.
            if (isFullRender) {
                setVideoScalingType(VideoScalingType.FULL);
            }

            if (isFullRender && videoRender != null) {
                // The L120P reload happens only when the render is in SPERKER show type and a
                // previous call already set isFirstShowSmallSize; in every other case the flag is
                // just set to true and the stream is left as it is.
                if (videoRender.getViewShowType() == VideoRenderShowType.SPERKER && isFirstShowSmallSize) {
                    loadRemoteStream(currentMeetperson, RemoteVideoProfileType.L120P, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int Code, String msg) {

                        }
                    });
                } else {
                    isFirstShowSmallSize = true;
                }

            }
        } catch (Exception e) {
            LogUtils.debugInfo("进入了 inferenceRender showSmallSize error " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Passing false does nothing; use unmuteVideo to turn video back on.
     */
    public void muteVideo(boolean isMute) {
        if (isMute) {
            videoRender.muteVideo();
        }
    }


    /**
     * After this, videoRender is null, so the null-checked wrappers become no-ops, and mContext is
     * null too. It does not unbind the views; onDestroy does that.
     */
    public void release() {
        try {
            if (videoRender != null) {
                videoRender.release();
                videoRender = null;
                LogUtils.debugInfo("释放了VideoView");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = null;
    }

    /**
     * Clears the render's content but keeps the render, so the view can be reused for another
     * person by a later load.
     */
    public void releaseByForum() {
        try {
            if (videoRender != null) {
                videoRender.clearView();
            }
            currentMeetperson = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMirror(boolean isMirror) {
        if (videoRender != null) {
            videoRender.setMirror(isMirror);
        }
    }

    public void setVideoScalingType(VideoScalingType type) {
        if (videoRender != null) {
            videoRender.setVideoScalingType(type);
        }
    }

    /**
     * The same listener is also put on the pause overlay, because the overlay covers the video
     * while sharing is paused and would otherwise swallow the clicks.
     */
    public void setVideoRenderOnClickListener(VideoRenderOnClickListener videoRenderOnClickListener) {
        if (videoRender != null) {
            videoRender.setVideoRenderOnClickListener(videoRenderOnClickListener);
        }
        if (ll_user_pause_share != null) {
            ll_user_pause_share.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoRenderOnClickListener != null) {
                        videoRenderOnClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setZoom(boolean isZoom) {
        if (videoRender != null) {
            videoRender.setZoom(isZoom);
        }
    }

    /**
     * Returns false when the render has been released, so the caller can treat the touch as
     * unhandled.
     */
    public boolean dealTouch(MotionEvent motionEvent) {
        if (videoRender != null) {
            return videoRender.dealTouch(motionEvent);
        }

        return false;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        if (videoRender != null) {
            videoRender.setOnScaleListener(listener);
        }
    }

    public void muteVideo() {
        if (videoRender != null) {
            videoRender.muteVideo();
        }
    }

    public void unmuteVideo() {
        if (videoRender != null) {
            videoRender.unmuteVideo();
        }
    }

    /**
     * Returns null once the render is released.
     */
    public String getViewId() {
        if (videoRender != null) {
            return videoRender.getViewId();
        }
        return null;
    }

    public void dealProgressError() {
        if (videoRender != null) {
            videoRender.dealProgressError();
        }
    }


    public void setVideoRenderShowType(VideoRenderShowType videoRenderShowType) {
        if (videoRender != null) {
            videoRender.setVideoRenderShowType(videoRenderShowType);
        }
    }

    /**
     * Returns false when the render has been released, the same as a live connection.
     */
    public boolean getPeerConnectIsDisConnect() {
        if (videoRender != null) {
            return videoRender.getPeerConnectIsDisConnect();
        }

        return false;
    }


    /**
     * Shortcut for the overload below with isAutoSubscribe false.
     */
    public void loadRemoteStream(final MeetPersonBean currentMeetperson, RemoteVideoProfileType type, final MeetActionCallBack meetActionCallBack) {


        loadRemoteStream(currentMeetperson, false, type, meetActionCallBack);
    }

    /**
     * Nothing happens if the render was released or the person is null; the callback is then never
     * called. Otherwise the person becomes current and the labels refresh before any stream work.
     * The callback must be non-null, since every path calls it unchecked.
     */
    public void loadRemoteStream(final MeetPersonBean currentMeetperson, boolean isAutoSubscribe, RemoteVideoProfileType type, final MeetActionCallBack meetActionCallBack) {
        if (videoRender != null && currentMeetperson != null) {
            this.currentMeetperson = currentMeetperson;
            LogUtils.debugInfo("加载远端流 " + currentMeetperson.toString());
            updateUserStatus(this.currentMeetperson);
            // A person with video muted is not subscribed: the callback gets code 1 and the render
            // is hidden.
            if (currentMeetperson.isVideoMute()) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        meetActionCallBack.onFailed(1, "用户的视频没有开");
                        dealOnLoadFailed();
                    }
                });
                return;
            }
            // Stream results are posted through TM.postUI, and the render's visibility is updated
            // around the caller's callback so a success shows the video and a failure hides it.
            videoRender.loadRemoteStream(currentMeetperson.getStreamId(), isAutoSubscribe, type, new MeetActionCallBack() {
                @Override
                public void onSuccess() {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            dealOnLoadSuccess();
                            meetActionCallBack.onSuccess();
                        }
                    });
                }

                @Override
                public void onFailed(final int Code, final String msg) {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            meetActionCallBack.onFailed(Code, msg);
                            dealOnLoadFailed();
                        }
                    });
                }

            });
        }
    }

    /**
     * Unlike loadRemoteStream, this shows the render before loading, forces mirroring off for
     * shared content, passes the caller's callback straight through without posting it, and does
     * not hide the render on failure. The stream id comes from the caller, not from the person.
     */
    public void loadShareStream(final MeetPersonBean currentMeetperson, String streamId, RemoteVideoProfileType type, final MeetActionCallBack meetActionCallBack) {
        if (videoRender != null && currentMeetperson != null) {
            LogUtils.debugInfo("更新共享流 " + currentMeetperson.toString());
            videoRender.setVisibility(VISIBLE);
            this.currentMeetperson = currentMeetperson;
            updateUserStatus(this.currentMeetperson);
            videoRender.setMirror(false);
            videoRender.loadRemoteStream(streamId, type, meetActionCallBack);
        }
    }

    /**
     * Loads the engine's own participant; if the engine returns no own participant, nothing
     * happens and the callback is never called.
     */
    public void loadLocalStream(final MeetCallBack<Void> meetActionCallBack) {
        final MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        if (videoRender != null && meetPersonBean != null) {
            LogUtils.debugInfo("加载本地流：" + meetPersonBean.toString());
            currentMeetperson = meetPersonBean;
            updateUserStatus(currentMeetperson);
            boolean isMirror;
            //按设置决定本地画面是否镜像
            isMirror = OptionCfgUtil.isOptionVideoMirror2(mContext);
            videoRender.setMirror(isMirror);

            videoRender.loadLocalStream(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(final Void data) {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            // A local stream is treated as portrait, so a landscape state left
                            // from an earlier remote stream is reset and the small window is
                            // resized to 120x150 dp.
                            if (viewIslandscape) {
                                viewIslandscape = false;
                                if (isInSmallWindow) {
                                    showSmallSize((LayoutParams) getLayoutParams());
                                }
                            }
                            // The caller is told of success before the render is made visible,
                            // both inside the same posted runnable.
                            meetActionCallBack.onSuccess(null);
                            dealOnLoadSuccess();
                        }
                    });
                }

                @Override
                public void onFailed(final int code, final String errorMsg) {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            meetActionCallBack.onFailed(code, errorMsg);
                            dealOnLoadFailed();
                        }
                    });

                }
            });
        }
    }

    /**
     * 加载成功的回调
     */
    private void dealOnLoadSuccess() {
        // Only visibility is changed; the stream itself is left to the render.
        if (videoRender != null) {
            videoRender.setVisibility(VISIBLE);
        }
    }

    /**
     * 加载失败的回调
     */
    private void dealOnLoadFailed() {
        if (videoRender != null) {
            videoRender.setVisibility(GONE);
        }
    }

    /**
     * 从平台上刷新用户流数据
     */
    public void updateUserStatus() {
        // Looks up a fresh copy of the current person by id; if there is no current person, the id
        // is empty or the engine has no match, the labels are left as they are.
        if (currentMeetperson != null && !TextUtils.isEmpty(currentMeetperson.getId())) {
            MeetPersonBean newMeetPersonBean = KTMeetEngine.getMeetPersonBeanById(currentMeetperson.getId());
            if (newMeetPersonBean != null) {
                LogUtils.debugInfo("更新人员信息1：" + newMeetPersonBean.toString());
                updateUserStatus(newMeetPersonBean);
            }
        }
    }

    /**
     * 根据固有数据更新用户流数据
     */
    public void updateUserStatus(final MeetPersonBean meetPersonBean) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (meetPersonBean != null && !TextUtils.isEmpty(meetPersonBean.getUser())) {
                        currentMeetperson = meetPersonBean;
                        personLy.setVisibility(VISIBLE);
                        String userinfo = "(" + getResources().getString(R.string.compere_name) + ")";
                        String sharingName = "  " + getResources().getString(R.string.issharing);
                        String userMine = "(" + getResources().getString(R.string.mine) + ")";
                        //电话入会且自己不是主持人时过滤名称
                        String userNameText = meetPersonBean.getUser();
                        // When a phone participant is shown and the local user is not the
                        // presenter, the displayed name is passed through MeetTextUtils.filterText
                        // first.
                        if (Constans.PersonJoinType.pstn.value.equals(meetPersonBean.getJoinType())) {
                            if (!KTMeetEngine.isMySelfIsPresenter()) {
                                userNameText = MeetTextUtils.filterText(meetPersonBean.getUser());
                            }
                        }
                        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                        String displayName;
                        // The host suffix wins over the "mine" suffix, so the local user who is
                        // host only gets the host label. Example: a host named Name shows as
                        // Name(host label); with sharing on, two spaces and the sharing text
                        // follow.
                        if (meetPersonBean.isHost()) {
                            displayName = userNameText + userinfo;
                        } else if ((myMeetPersonBean != null) && (myMeetPersonBean.getId() != null) && myMeetPersonBean.getId().equals(meetPersonBean.getId())) {
                            displayName = userNameText + userMine;
                        } else {
                            displayName = userNameText;
                        }
                        if (isSharRender) {
                            displayName = displayName + sharingName;
                        }
                        // curName gets the name with suffixes, while the avatar caption and call
                        // banner get the plain (possibly filtered) name.
                        if (userName != null && curName != null) {
                            curName.setText(displayName);
                            curName.setTextColor(mContext.getResources()
                                    .getColor(R.color.white));
                            userName.setText(userNameText);
                            callUserName.setText(userNameText);
                        }
                        if (meetPersonBean.isPstnCalling()) {
                            llUserCallPhone.setVisibility(VISIBLE);
                        } else {
                            llUserCallPhone.setVisibility(GONE);
                        }

                        try {
                            // The previous request on the avatar is cleared first so a slow load
                            // for the last person cannot land after this one.
                            Glide.with(mContext).clear(userIcon);
                            Glide.with(mContext).load(meetPersonBean.getPhoto())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            if (userIcon != null) {
                                                userIcon.setVisibility(GONE);
                                            }
                                            if (userName != null) {
                                                userName.setVisibility(View.VISIBLE);
                                                userName.setTag(false);
                                            }

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            if (userIcon != null) {
                                                userIcon.setVisibility(VISIBLE);
                                            }
                                            if (userName != null) {
                                                userName.setTag(true);
                                                if (isInSmallWindow) {
                                                    userName.setVisibility(View.GONE);
                                                } else {
                                                    userName.setVisibility(View.VISIBLE);

                                                }
                                            }

                                            return false;
                                        }
                                    }).circleCrop().into(userIcon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The sharing render shows only the sharing badge, with the audio icon
                        // hidden; otherwise the host badge depends on isHost.
                        if (isSharRender) {
                            curHost.setVisibility(VISIBLE);
                            curHost.setImageResource(R.drawable.meet_shareing);
                            curVoice.setVisibility(GONE);
                        } else {
                            curHost.setImageResource(R.drawable.meet_host_big);
                            curHost.setVisibility(meetPersonBean.isHost() ? VISIBLE : GONE);
                            curVoice.setVisibility(GONE);
                            // Audio icons: no phone stream id and a non-phone join type selects
                            // the microphone icons, anything else the phone icons; audio states
                            // other than active and inactive hide the icon.
                            if (meetPersonBean.getAudioStatus() == AudioStatus.inactive) {
                                if (TextUtils.isEmpty(meetPersonBean.getPstnStreamId()) &&
                                        !meetPersonBean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                                    Glide.with(mContext).load(R.drawable.meet_voice_mute2).into(curVoice);
                                } else {
                                    Glide.with(mContext).load(R.drawable.meet_pstn_mute2).into(curVoice);
                                }
                                curVoice.setVisibility(VISIBLE);
                            } else if (meetPersonBean.getAudioStatus() == AudioStatus.active) {
                                if (TextUtils.isEmpty(meetPersonBean.getPstnStreamId()) &&
                                        !meetPersonBean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                                    Glide.with(mContext).load(R.drawable.meet_voice_icon_new).into(curVoice);
                                } else {
                                    Glide.with(mContext).load(R.drawable.meet_list_calling_new).into(curVoice);
                                }
                                curVoice.setVisibility(VISIBLE);
                            } else {
                                curVoice.setVisibility(GONE);
                            }
                        }
                    } else {
                        LogUtils.debugInfo("人员为空，不该出现");
                        personLy.setVisibility(GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds fresh MATCH_PARENT params with no rules, so the ALIGN_PARENT_RIGHT rule added by
     * showSmallSize is dropped when going back to full size.
     */
    public RelativeLayout.LayoutParams getBottomLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        return layoutParams;

    }

    /**
     * Unbinds the views once; later calls skip it because the unbinder is nulled. The views bound
     * to fields are not usable after this.
     */
    public void onDestroy() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void showWater() {
        if (videoRender != null) {
            videoRender.showWaterView();
        }
    }

    public void setLoadListener(VideoLoadListener loadListener) {
        if (videoRender != null) {
            videoRender.setVideoLoadListener(loadListener);
        }
    }


    /**
     * Unlike most wrappers here, this does not check videoRender, so it must only be called before
     * release.
     */
    public void showNoRenderView() {
        videoRender.setVisibility(GONE);

    }

    /**
     * Also unchecked: only valid before release.
     */
    public void setTextureSize(int width, int height) {
        videoRender.setSurfaceSize(width, height);
    }

    /**
     * Resets zoom and then clears the shown frame, in that order, when the render is present.
     */
    public void clearScale() {
        if (videoRender != null) {
            videoRender.cleaScale();
            videoRender.clearImage();
        }
    }

    public void setNeedClearImg(boolean needClearImg) {
        if (videoRender != null) {
            videoRender.setNeedClearImg(needClearImg);
        }
    }

    /**
     * true shows the call banner, using the engine's own user name when one is available and
     * keeping the previous text otherwise; false hides it. It does nothing once the banner's
     * binding is gone.
     */
    public void loadMineByCallPhoneStatus(boolean status) {
        if (llUserCallPhone != null) {
            if (status) {
                MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                if (myMeetPersonBean != null) {
                    if (!TextUtils.isEmpty(myMeetPersonBean.getUser())) {
                        callUserName.setText(myMeetPersonBean.getUser());
                    }
                }
                llUserCallPhone.setVisibility(VISIBLE);
            } else {
                llUserCallPhone.setVisibility(GONE);
            }
        }
    }
}
