/*
 * A RelativeLayout that hosts two LiveTextureRender surfaces: fullRender for a remote
 * participant's video and shareRender for a shared-screen stream. When a share stream loads,
 * isSharing is set and fullRender shrinks into a small front window at the top right.
 * muteShareStream reverses this and returns fullRender to full size. Fields such as isSharing,
 * remoteConferencePersonBean and shareHideRemote are shared by the load, mute, page-change, resume
 * and reconnect paths. Results go back to the host through VideoViewListener and
 * MeetActionCallBack, and render successes are posted to the UI thread with TM.postUI. After
 * releaseVideoView nulls both renders, the load methods report failure through checkViewIsNull.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.meetview.VideoViewListener;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.mvp.ui.util.FloatingMeetManager;
import com.zalterix.meet.mvp.ui.view.LiveTextureRender;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.Calendar;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 直播的播放界面
 */

public class LiveTwoBodyView extends RelativeLayout {

    /**
     * Bound by ButterKnife in initView; it fills the view when nothing is shared and becomes the
     * small movable front window while sharing.
     */
    @BindView(R.id.full_render)
    LiveTextureRender fullRender;//全屏显示

    /**
     * Shows the shared stream; set GONE when sharing ends and also receives touch input through
     * dealTouch.
     */
    @BindView(R.id.share_render)
    LiveTextureRender shareRender;//共享流

    /**
     * Chooses the top margin of the front window in setFullScreen and dealConfigurationChanged:
     * 12dp when true, 68dp when false.
     */
    public boolean isfull = true;//当前是否为全屏模式
    /**
     * Held true while setFullScreen adjusts margins; while true, onViewTouch and viewIsOnMove
     * ignore input.
     */
    public boolean isAnimationing = false;//当前是否在动，屏蔽自动滑动
    /**
     * Cleared by changeFrontView; a successful share load checks it before shrinking fullRender
     * with its current layout params.
     */
    public boolean isFirstChangeView = true;//是否第一次切换窗口

    public float mineLayoutX;
    public float mineLayoutY;
    /**
     * Position of the ACTION_DOWN inside the small window, used as the origin for drag deltas.
     */
    public float fullLayoutX;
    public float fullLayoutY;
    /**
     * A touch counts as a click when released within this many milliseconds of its DOWN and
     * without a drag; e.g. down at 1000 ms and up at 1150 ms gives 150 < 200.
     */
    public static final int MAX_CLICK_DURATION = 200;
    /**
     * Size in pixels of the small window's touch region; set to 120x168dp on the first ACTION_DOWN
     * while either is 0, matching getFrontLayoutParams.
     */
    public int frontViewWith;
    public int frontViewHeigh;
    public VideoViewListener conferenceBodyViewCallBack;

    public Context mContext;
    /**
     * Set on ACTION_DOWN and cleared as soon as a move exceeds 2 pixels, so a drag never also
     * fires onClick.
     */
    private boolean isClick;
    private Unbinder mUnbinder;
    /**
     * True between a successful loadShareStream and muteShareStream; it decides small-window
     * layout, getFrontView and whether remote loads are blocked.
     */
    public boolean isSharing;
    /**
     * True from the start of a fullRender remote load until its success or failure callback.
     */
    public boolean isLoadRemoteStreaming;
    public long loadRemoteStreamTimetmp;
    private boolean isRemoteRenderShow;

    public LiveTwoBodyView(Context context) {
        this(context, null);
    }

    public LiveTwoBodyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTwoBodyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so each path inflates the layout and binds the
     * renders.
     */
    public LiveTwoBodyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    public void initView() {
        // Inflates with this as the attached root, so ButterKnife.bind must come after it to find
        // full_render and share_render.
        LayoutInflater.from(mContext).inflate(R.layout.view_live_body_view_two, this);
        mUnbinder = ButterKnife.bind(this);
    }

    public void setConferenceBodyViewCallBack(VideoViewListener confeserBodyViewCallBack) {
        this.conferenceBodyViewCallBack = confeserBodyViewCallBack;
    }


    //分享屏幕过程中，触摸事件分发到共享流渲染窗口
    public boolean dealTouch(MotionEvent event) {
        // Returns false once shareRender has been released and nulled.
        if (shareRender != null) {
            return shareRender.dealTouch(event);
        }
        return false;
    }

    private void onViewTouch(View view, MotionEvent event) {
        // Any exception raised while handling the gesture is caught and printed rather than passed
        // to the caller.
        try {
            if (view == null || isAnimationing) return;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isClick = true;

                    // The sizes are read only on DOWN, so the region is fixed before any MOVE
                    // compares against it.
                    if (frontViewWith == 0 || frontViewHeigh == 0) {
                        frontViewWith = ArmsUtils.dip2px(mContext, 120);
                        frontViewHeigh = ArmsUtils.dip2px(mContext, 168);
                    }
                    if (view.getId() == fullRender.getId()) {
                        //只有选中的是小窗口才处理
                        if (event.getX() <= frontViewWith && event.getY() <= frontViewHeigh) {
                            fullLayoutX = event.getX();
                            fullLayoutY = event.getY();
                        }
                    }
                    // The tag holds the DOWN time in milliseconds and is read back as a long on
                    // ACTION_UP.
                    view.setTag(Calendar.getInstance().getTimeInMillis());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (view.getId() == fullRender.getId()) {
                        // 如果屏幕点击区域超过了小窗口区域
                        if (event.getX() > frontViewWith || event.getY() > frontViewHeigh) {
                            return;
                        }
                        // Deltas are taken from the DOWN point, not from the previous MOVE; e.g.
                        // down at (10,10) and move at (13,14) gives dx 3, dy 4, distance 5, which
                        // is above 2 and counts as a drag.
                        float dx = event.getX() - fullLayoutX;
                        float dy = event.getY() - fullLayoutY;
                        double distance = Math.sqrt(dx * dx + dy * dy);
                        if (distance > 2) {
                            viewIsOnMove(view, dx, dy);
                            isClick = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Without a DOWN timestamp in the tag there is no start time, so no click is
                    // reported.
                    if (view.getTag() == null) return;
                    long startTime = (long) view.getTag();
                    long duration = Calendar.getInstance().getTimeInMillis() - startTime;
                    if (duration < MAX_CLICK_DURATION && isClick) {
                        onClick(view);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小窗口View滑动处理
     *
     * @param view
     * @param dx
     * @param dy
     */
    private void viewIsOnMove(View view, float dx, float dy) {
        // view 不为空 并且 窗口没有在做动画的时候 手指移动才进行处理
        if (view == null || isAnimationing) {
            return;
        }
        // Touches on either full_render or full_layout always move fullRender itself.
        if (view.getId() == R.id.full_render || view.getId() == R.id.full_layout) {
            moveViewInParentLayout(fullRender, dx, dy);
        }
    }

    /**
     * 设置移动的view在他的父布局中活动
     *
     * @param view
     * @param dx   x轴移动距离
     * @param dy   y轴移动距离
     */
    private void moveViewInParentLayout(View view, float dx, float dy) {
        // The window is anchored to the parent's right edge, so a rightward dx shrinks
        // rightMargin: rightMargin 40 and dx 10 give 30, topMargin 20 and dy 5 give 25.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        int marginRight = layoutParams.rightMargin;
        int marginTop = layoutParams.topMargin;
        int x = marginRight - (int) dx;
        int y = marginTop + (int) dy;
        int maxWidth;
        int maxHeight;
        maxWidth = getWidth() - view.getWidth();

        maxHeight = getHeight() - view.getHeight();
        // Clamping keeps the window inside this layout: margins below 0 become 0 and margins above
        // parent size minus window size are capped.
        x = x < 0 ? 0 : Math.min(x, maxWidth);
        y = y < 0 ? 0 : Math.min(y, maxHeight);

        layoutParams.rightMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
    }

    public void onClick(View view) {
        // Clicks on the share render are always forwarded to the host.
        if (view.getId() == shareRender.getId()) {
            if (conferenceBodyViewCallBack != null) {
                conferenceBodyViewCallBack.onAllViewOnTouch(view);
            }

            return;
        }

        if (view.getId() == R.id.full_render) {
            if (fullRender == null) return;

            //非共享状态下才回调
            if (!isSharing) {
                if (conferenceBodyViewCallBack != null) {
                    conferenceBodyViewCallBack.onAllViewOnTouch(view);
                }
            }
        }

    }

    public MeetPersonBean getTempPerson() {
        return MeetPersonUtil.getTempPerson();
    }

    /**
     * 取消共享流
     */
    public void muteShareStream(boolean isOpenVideo) {
        LogUtils.debugInfo("muteShareStream with isOpenVideo " + isOpenVideo);
        // isSharing is cleared before changeFrontView so that it takes the non-sharing branch and
        // shows fullRender at full size.
        isSharing = false;
        LibConstant.shareStreamId = "";
        shareRender.showUserInfo();
        // With no active meeting there is no remote video to show, so fullRender is hidden instead
        // of restored.
        if (!MeetPersonUtil.isMeetingActive()) {
            fullRender.setVisibility(GONE);
        } else {
            fullRender.setVisibility(VISIBLE);
            changeFrontView();
            // With this option on, fullRender was muted and hidden when sharing began, so the
            // remote stream is reloaded for the temp person.
            shareHideRemote = OptionCfgUtil.getOptionCfg(mContext).isShareHideRemoteVideo();
            if (shareHideRemote) {
                MeetPersonBean meetPersonBean = getTempPerson();
                if (meetPersonBean != null) {
                    loadRemoteStream(meetPersonBean, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {
                            remoteConferencePersonBean = meetPersonBean;
                            conferenceBodyViewCallBack.updateRemoteStreamId(meetPersonBean, meetPersonBean.getStreamId());
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            conferenceBodyViewCallBack.updateRemoteStreamId(null, "");
                        }
                    });
                }
            }
        }

        shareRender.setVisibility(GONE);
        if (conferenceBodyViewCallBack != null) {
            // Resets the host's zoom to scale 1 before reporting that the share ended.
            conferenceBodyViewCallBack.onScale(1);
            conferenceBodyViewCallBack.onShareEnd();
        }

        // In float mode the floating window shows the temp person and the host's remote stream id
        // is cleared.
        if (LibConstant.isFloatMode) {
            MeetPersonBean meetPersonBean = getTempPerson();
            if (meetPersonBean != null) {
                FloatingMeetManager.getInstance().updateFloatingPerson(isOpenVideo, meetPersonBean);
            }
            conferenceBodyViewCallBack.updateRemoteStreamId(null, "");
            LogUtils.debugInfo(" float singelMineStatus muteshare");
        }
    }

    /**
     * Last remote person asked for; reloaded on page return and on resume, and cleared by
     * hideRemoteView.
     */
    public MeetPersonBean remoteConferencePersonBean;

    public void muteBodyVideoByPageChange() {
        // Only visible renders are muted, so a render hidden for sharing stays untouched.
        if (fullRender != null) {
            if (fullRender.getVisibility() == VISIBLE) {
                fullRender.muteVideo();
            }
        }
        if (shareRender != null) {
            if (shareRender.getVisibility() == VISIBLE) {
                shareRender.muteVideo();
            }
        }
    }

    public void unmuteBodyVideoByPageChange() {
        if (fullRender != null) {
            fullRender.unmuteVideo();
        }

        // Reloads the remembered person; when it is null, loadRemoteStream fails at once and this
        // empty callback ignores the result.
        loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public boolean getSharing() {
        return isSharing;
    }


    //加载共享流
    public void loadShareStream(MeetActionCallBack meetActionCallBack) {
        // Fails with code 1 when fullRender is null, which is the case after releaseVideoView.
        if (checkViewIsNull()) {
            meetActionCallBack.onFailed(1, "共享流为空或者控件为空");
            return;
        }
        if (checkViewIsNull()) {
            meetActionCallBack.onFailed(1, "共享流为空或者控件为空");
            return;
        }
        VideoContants.RemoteVideoProfileType shareProfieType = VideoContants.RemoteVideoProfileType.FORWARDP;

        MeetPersonBean meetPersonBean = KTMeetEngine.getLiveShareGuest("");

        // The share stream plays from the cached share URL; the render reports back through the
        // anonymous callback below.
        shareRender.loadShareStream(meetPersonBean, CacheDataUtil.getPlayShareUrl(), new MeetActionCallBack() {
            @Override
            public void onSuccess() {
                // The layout changes are posted to the UI thread, and the view is checked again
                // because it may have been released while loading.
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (checkViewIsNull()) {
                            meetActionCallBack.onFailed(1, "控件为空");
                            return;
                        }
                        // Set before changeFrontView so that it takes the sharing branch and
                        // shrinks fullRender into the front window.
                        isSharing = true;
                        LogUtils.debugInfo("cccc loadShareStream success 共享人  url is " + CacheDataUtil.getPlayShareUrl());

                        changeFrontView();
                        shareRender.setVisibility(View.VISIBLE);
                        shareRender.hideUserInfo();
                        shareRender.setZoom(true);
                        if (isFirstChangeView) {
                            fullRender.showSmallSize((RelativeLayout.LayoutParams) fullRender.getLayoutParams());
                        }
                        OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);
                        shareHideRemote = optionCfg.isShareHideRemoteVideo();
                        // With this option on, the remote video is muted and hidden for the whole
                        // share, and getFrontView then returns null.
                        if (shareHideRemote) {
                            fullRender.muteVideo();
                            fullRender.setVisibility(GONE);
                        }

                        meetActionCallBack.onSuccess();

                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                if (checkViewIsNull()) {
                    meetActionCallBack.onFailed(1, "共享流为空或者控件为空");
                    return;
                }
                LogUtils.debugInfo("cccc loadShareStream failed with shareUrl :" + CacheDataUtil.getPlayShareUrl());
                isSharing = false;
                LibConstant.shareStreamId = "";
                meetActionCallBack.onFailed(code, msg);
            }
        });
    }

    /**
     * Re-read from the option config each time it is used, so config changes apply on the next
     * load or unmute.
     */
    private boolean shareHideRemote;

    /**
     * Checks, in order, for null inputs, released views, float mode and hidden-while-sharing, and
     * only then loads the person's stream into fullRender from the cached video URL.
     */
    public void loadRemoteStream(MeetPersonBean meetPersonBean, MeetActionCallBack meetActionCallBack) {
        if (fullRender == null || meetPersonBean == null) {
            LogUtils.debugInfo("加载remote视频流 fullRender 或者 personBean 为空 ");
            meetActionCallBack.onFailed(1, "加载remote视频流 fullRender 为空");
            return;
        }
        if (checkViewIsNull()) {
            meetActionCallBack.onFailed(1, "控件 为空");
            return;
        }
        // The person is remembered before the float-mode and hide checks, so a later resume or
        // page return can retry it.
        remoteConferencePersonBean = meetPersonBean;

        if (LibConstant.isFloatMode) {
            // In float mode the floating window manager loads the stream and fullRender is not
            // touched.
            FloatingMeetManager.getInstance().loadFloatingRemoteStream(false, meetPersonBean, meetPersonBean.getStreamId(), meetActionCallBack);
            meetActionCallBack.onFailed(1, "悬浮窗模式");
            return;
        }

        shareHideRemote = OptionCfgUtil.getOptionCfg(mContext).isShareHideRemoteVideo();
        // While sharing with the hide option on, remote video is refused, so the callback gets
        // code 1.
        if (isSharing && shareHideRemote) {
            LogUtils.debugInfo("共享隐藏远端流，不加载 " + meetPersonBean.getStreamId());
            meetActionCallBack.onFailed(1, "共享隐藏远端流，不加载");
            return;
        }
        isLoadRemoteStreaming = true;
        LogUtils.debugInfo(" cccc 开始加载remote视频流 流id" + meetPersonBean.getStreamId());
        // fullRender is made visible before loading so the stream has a visible surface.
        fullRender.setVisibility(View.VISIBLE);
        fullRender.loadRemoteStream(meetPersonBean, CacheDataUtil.getPlayVideoUrl(), new MeetActionCallBack() {
            @Override
            public void onSuccess() {
                isLoadRemoteStreaming = false;
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (meetActionCallBack != null) {
                            if (checkViewIsNull()) {
                                meetActionCallBack.onFailed(1, "控件为空");
                                return;
                            }
                            if (meetPersonBean != null) {
                                // Only a person with a non-null id replaces the remembered person
                                // after a successful load.
                                if (meetPersonBean.getId() != null) {
                                    remoteConferencePersonBean = meetPersonBean;
                                }
                            }
                            meetActionCallBack.onSuccess();
                            LogUtils.debugInfo("DefaultStatus2 cccc 加载remote流完成222");
                        }
                    }
                });

            }

            @Override
            public void onFailed(int code, String msg) {
                isLoadRemoteStreaming = false;
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (meetActionCallBack != null) {
                            if (checkViewIsNull()) {
                                meetActionCallBack.onFailed(1, "控件为空");
                                return;
                            }
                            meetActionCallBack.onFailed(code, msg);
                        }
                    }
                });

            }
        });
    }

    public boolean isLandscape;
    /**
     * Set by setConfigurationChangedOnMutilScreen and read in onPageChange.
     */
    private boolean isNeedOnConfigurationChanged;

    public void setConfigurationChangedOnMutilScreen() {
        isNeedOnConfigurationChanged = true;

    }

    public void setConfigurationChanged(boolean isLandscape) {
        this.isLandscape = isLandscape;

        dealConfigurationChanged();
    }

    /**
     * Reapplies the isfull top margin (12dp or 68dp) to the front window, keeping its left, right
     * and bottom margins.
     */
    public void dealConfigurationChanged() {

        View frontView = getFrontView();
        if (frontView != null) {
            ViewGroup.MarginLayoutParams fullParams = (MarginLayoutParams) frontView.getLayoutParams();
            if (isfull) {
                fullParams.setMargins(fullParams.leftMargin, ArmsUtils.dip2px(mContext, 12), fullParams.rightMargin, fullParams.bottomMargin);
            } else {
                fullParams.setMargins(fullParams.leftMargin, ArmsUtils.dip2px(mContext, 68), fullParams.rightMargin, fullParams.bottomMargin);
            }
            frontView.setLayoutParams(fullParams);
        }
    }

    /**
     * Returns fullRender unless sharing has hidden it, in which case null tells callers there is
     * no front window to adjust.
     */
    public View getFrontView() {
        if (isSharing) {
            if (fullRender.getVisibility() == View.VISIBLE) {
                return fullRender;
            } else {
                return null;
            }
        } else {
            return fullRender;
        }
    }

    /**
     * Shows the render's no-video state with the person's status and mirrors that status to the
     * floating window in float mode.
     */
    public void showNoRemoteView(MeetPersonBean meetPersonBean) {
        fullRender.showNoRenderView();
        fullRender.updateUserStatus(meetPersonBean);
        if (LibConstant.isFloatMode) {
            FloatingMeetManager.getInstance().updateFloatingPersonStatus(meetPersonBean);
        }
    }

    public void hideRemoteView() {
        // Clearing the remembered person makes later page-return and resume reloads fail early
        // instead of bringing the video back.
        remoteConferencePersonBean = null;
        LibConstant.remoteStreamId = "";
        fullRender.setVisibility(GONE);
        if (LibConstant.isFloatMode) {
            FloatingMeetManager.getInstance().clearFloatingPerson();

        }
    }

    /**
     * 全屏模式切换
     *
     * @param isfull true 全屏模式 false 小窗口模式
     */
    public void setFullScreen(boolean isfull) {
        if (fullRender == null) {
            return;
        }
        isAnimationing = true;
        this.isfull = isfull;

        // A null front view, such as during a share with remote video hidden, ends the call and
        // clears isAnimationing.
        View topLivePlayTouchView = getFrontView();
        if (topLivePlayTouchView == null) {
            isAnimationing = false;
            return;
        }

        //前置窗口位置超过顶部区域时不调整
        if (topLivePlayTouchView.getTop() > ArmsUtils.dip2px(mContext, 68)) {
            isAnimationing = false;
            return;
        }
        try {
            ViewGroup.MarginLayoutParams fullParams = (MarginLayoutParams) topLivePlayTouchView.getLayoutParams();
            if (isfull) {
                fullParams.setMargins(fullParams.leftMargin, ArmsUtils.dip2px(mContext, 12), fullParams.rightMargin, fullParams.bottomMargin);
            } else {
                fullParams.setMargins(fullParams.leftMargin, ArmsUtils.dip2px(mContext, 68), fullParams.rightMargin, fullParams.bottomMargin);
            }
            topLivePlayTouchView.setLayoutParams(fullParams);

            isAnimationing = false;
        } catch (Exception e) {
            isAnimationing = false;
            e.printStackTrace();
        }
    }

    /**
     * 交换窗口位置
     */
    public void changeFrontView2() {
        // Runs only when fullRender is visible and not sharing, so it can only restore full size.
        if (fullRender != null && fullRender.getVisibility() == VISIBLE && !isSharing) {
            changeFrontView();
        }
    }

    /**
     * 交换窗口位置
     */
    public void changeFrontView() {
        try {
            // isChangeViewing(true) is always paired with isChangeViewing(false), either after the
            // layout change or in the catch block.
            if (conferenceBodyViewCallBack != null) {
                conferenceBodyViewCallBack.isChangeViewing(true);
            }
            LogUtils.debugInfo("  开始转换窗口1");
                if (isSharing) {//如果是以共享模式
                    // While sharing, fullRender first goes to full size and then takes the
                    // 120x168dp right-aligned front params.
                    fullRender.showFullSize();
                    RelativeLayout.LayoutParams frontLayoutParams = getFrontLayoutParams();
                    fullRender.showSmallSize(frontLayoutParams);
                } else {
                    //没有共享窗口中切换完全铺满
                    fullRender.showFullSize();
                }

                isFirstChangeView = false;
                if (conferenceBodyViewCallBack != null) {
                    conferenceBodyViewCallBack.isChangeViewing(false);
                }
        } catch (Exception e) {
            e.printStackTrace();

            if (conferenceBodyViewCallBack != null) {
                conferenceBodyViewCallBack.isChangeViewing(false);
            }
        }
    }

    /**
     * 做用户权限和人名切换
     *
     * @param newPersonBean 新的远端端数据
     * @param isNeedAniamtion
     */
    public void changeUserName(MeetPersonBean newPersonBean, boolean isNeedAniamtion) {
        // Updates the shown status and makes the new person the one reloaded on page return or
        // resume.
        fullRender.updateUserStatus(newPersonBean);
        remoteConferencePersonBean = newPersonBean;

    }

    public void onPageChange(int position) {
        // Page 1 resumes video and reloads the remote stream; pages 0 and 2 mute the visible
        // renders.
        if (position == 1) {
            boolean isLanscape = this.isNeedOnConfigurationChanged;
            unmuteBodyVideoByPageChange();
        } else if (position == 2 || position == 0) {
            muteBodyVideoByPageChange();
        }
    }

    public void updateCurrentPersonInfo() {
        fullRender.updateUserStatus();
        // The share render's status is refreshed only while a share is shown.
        if (isSharing) {
            shareRender.updateUserStatus();
        }

    }

    public ViewGroup.LayoutParams getBottomLayoutParamsfullScreen(View bottomView) {
        // Changes and returns bottomView's own params object, sized to this view's measured size,
        // which is 0x0 before the first measure.
        ViewGroup.LayoutParams bottomLayoutParams = bottomView.getLayoutParams();
        bottomLayoutParams.width = getMeasuredWidth();
        bottomLayoutParams.height = getMeasuredHeight();
        return bottomLayoutParams;
    }

    public LayoutParams getBottomLayoutParams() {
        // A new match-parent, zero-margin params object, so changing it never affects another
        // view.
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomParams.setMargins(0, 0, 0, 0);
        return bottomParams;
    }

    public LayoutParams getFrontLayoutParams() {
        // Same 120x168dp size as the touch region in onViewTouch, so drag detection matches the
        // visible window.
        LayoutParams frontParams = new LayoutParams(
                ArmsUtils.dip2px(mContext, 120),
                ArmsUtils.dip2px(mContext, 168));

        frontParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LogUtils.debugInfo("返回的前LayoutParams大小 " + frontParams.width + "x" + frontParams.height);
        return frontParams;
    }

    /**
     * 主动释放
     */
    public void releaseVideoView() {
        // Each render is released in its own try, so a failure in one still lets the other be
        // released and nulled.
        try {
            if (shareRender != null) {
                shareRender.release();
                shareRender = null;
                LogUtils.debugInfo("释放了shareRender");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (fullRender != null) {
                fullRender.release();
                fullRender = null;
                LogUtils.debugInfo("释放了fullRender");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = null;
    }

    public void recoverBodyViewByResume(MeetCallBack<Void> meetCallBack) {
        LogUtils.debugInfo("----》recoverBodyViewByResume");
        // With a live share, the share is loaded first and then the remote stream, so the
        // hide-remote rule sees isSharing already set; otherwise only the remote stream is
        // reloaded.
        if (KTMeetEngine.isHaveLiveShareStream()) {
            loadShareStream(new MeetActionCallBack() {
                @Override
                public void onSuccess() {
                    loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        } else {
            loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    public void onReconnectSuccess(boolean isVideoOn) {
        // After reconnecting, a share that no longer exists is ended locally before the host is
        // told what to reload.
        LogUtils.debugInfo("cccc onReconnectSuccess isSharing " + isSharing + " KTMeetEngine.isHaveShareStream " + KTMeetEngine.isHaveShareStream());
        if (isSharing) {
            if (!KTMeetEngine.isHaveShareStream()) {
                muteShareStream(isVideoOn);
            }
        }
        if (!MeetPersonUtil.isMeetingActive()) {
            fullRender.setVisibility(GONE);
        } else {
            // If another participant's share stream exists, the host reloads that share for the
            // guest found by stream id; otherwise it reloads the remote stream.
            if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {

                String streamId = KTMeetEngine.getShareStreamId();
                if (!TextUtils.isEmpty(streamId)) {
                    MeetPersonBean guest = KTMeetEngine.getMeetPersonBeanByStreamId(streamId);
                    if (guest != null) {
                        if (conferenceBodyViewCallBack != null) {
                            conferenceBodyViewCallBack.onReconnectByLoadShare(guest, streamId);
                        }

                    }
                }
            } else {
                if (conferenceBodyViewCallBack != null) {
                    conferenceBodyViewCallBack.onReconnectByLoadRemote();
                }

            }
        }
    }

    public void onResume() {
    }

    /**
     * Only fullRender is checked, so a released shareRender alone does not make this return true.
     */
    public boolean checkViewIsNull() {
        return (fullRender == null);
    }

    public void onDestroy() {
        // Unbinder.EMPTY is skipped, and the field is nulled so a second onDestroy does nothing.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

}
