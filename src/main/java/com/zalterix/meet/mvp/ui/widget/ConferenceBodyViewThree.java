/*
 * Shows the conference video area, with one window for the local video and one for the remote
 * video, plus a separate share render for screen sharing. One window fills the area and the other
 * floats on top as a small window that can be dragged. Most load, mute and show requests are
 * passed to a state object held in currentStatus: DefaultStatus, SingleMineStatus2, or a share
 * state. The state is switched depending on whether anyone else is in the meeting and whether a
 * share stream is active. Touches on either window pass through onViewTouch, which treats a drag
 * as moving the small window and a short tap as onClick. Methods that use currentStatus need
 * initView to have run first, because initView inflates and binds the views and creates the state
 * objects.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.status.BaseStatus;
import com.zalterix.meet.mvp.ui.status.DefaultStatus;
import com.zalterix.meet.mvp.ui.status.ShareHiddenStatus;
import com.zalterix.meet.mvp.ui.status.ShareStatus2;
import com.zalterix.meet.mvp.ui.status.SingleMineStatus2;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.mvp.ui.view.ConferenceInfoRender;
import com.zalterix.meet.mvp.ui.view.ConferenceInfoView;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.OnScaleListener;
import com.zalterix.meetlib.callback.VideoRenderOnClickListener;
import com.zalterix.meetlib.constans.VideoRenderShowType;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.Calendar;

import org.qiyi.basecore.taskmanager.TM;

public class ConferenceBodyViewThree extends FrameLayout {
    /**
     * A touch counts as a tap only if the finger is lifted within this many milliseconds and never
     * moved more than 2 px. For example, down at 1000 ms and up at 1150 ms gives 150 < 200, which
     * is a tap.
     */
    public static final int MAX_CLICK_DURATION = 200;
    @BindView(R.id.full_render)
    public ConferenceInfoRender fullRender;
    @BindView(R.id.mine_render)
    public ConferenceInfoRender mineRender;
    @BindView(R.id.mine_layout)
    public FrameLayout mineLayout;
    @BindView(R.id.full_layout)
    public FrameLayout fullLayout;
    /**
     * When true, fullLayout is the small draggable front window and the local video fills the
     * area. When false, mineLayout is the small window. changeFrontView flips this value, and
     * dragging, getFrontView and the child order in reCoverViewByMeetingRoom all follow it.
     */
    public boolean mineRenderIsInFront = true;
    @BindView(R.id.all_view)
    public RelativeLayout allView;
    @BindView(R.id.mine_no_video_layout)
    public ConferenceInfoView mineNoVideoLayout;
    @BindView(R.id.full_no_video_layout)
    public ConferenceInfoView fullNoVideoLayout;
    /**
     * While true, touches on fullRender are ignored by its listener.
     */
    public boolean isLoadRemoteStreaming;
    /**
     * Created in code by initView, not inflated from the layout. onClick checks for it before the
     * layout ids, and its touches reach onViewTouch only while it is visible and isSharing is
     * true.
     */
    public ConferenceInfoRender shareRender;
    public String shareConferenceBeanId;
    public String streamIdTmp = "";
    public long loadRemoteStreamTimetmp;
    public ConferenceBodyViewCallBack conferenceBodyViewCallBack;
    /**
     * Cleared by muteShareStream and removeViewByWaitingRoom. While true, a tap on either window
     * is reported through onAllViewOnTouch and never swaps the windows.
     */
    public boolean isSharing;//正在共享,true:共享中；false：未共享
    /**
     * Drag origin of the touch-down on fullLayout or fullRender, in that view's own coordinates.
     * Each move measures its delta from this point.
     */
    public float fullLayoutY;
    public float fullLayoutX;
    /**
     * Drag origin of the touch-down on mineLayout or mineRender, used in the same way as
     * fullLayoutX/fullLayoutY.
     */
    public float mineLayoutX;
    public float mineLayoutY;
    /**
     * Size of the hit box, measured from the touched view's top-left corner. Only touches inside
     * it record a drag origin or move the window. Filled in on the first touch-down as 120x168 dp.
     */
    public int frontViewWith;
    public int frontViewHeigh;
    /**
     * True only inside changeFrontView. While set, onViewTouch, viewIsOnMove and onClick do
     * nothing.
     */
    public boolean isChangeing;
    /**
     * Set for the duration of setFullScreen. While set, touches and window swaps are ignored.
     */
    public boolean isAnimationing = false;
    public boolean isFirstChangeView = true;

    /**
     * Last pinch-zoom factor reported by shareRender; clearScale puts it back to 1 when sharing
     * ends.
     */
    private float currentScale = 1;
    /**
     * Set on touch-down and cleared once a move passes the 2 px threshold, so a drag that ends
     * quickly is not taken as a tap.
     */
    private boolean isClick;
    /**
     * While false, loadRemoteStream writes the remote person's name and image into the full
     * no-video view. hideRemoteView sets it back to false.
     */
    public boolean firstTimeToChangeFrontView;
    private SingleMineStatus2 singelMineStatus;
    private DefaultStatus defaultStatus;
    private boolean isRemoteRenderShow;
    private BaseStatus shareStatus;
    private boolean isMineRenderShow;
    /**
     * Set by setConfigurationChangedOnMutilScreen. When true, returning to page 0 makes the
     * current state rearrange its renders.
     */
    private boolean isNeedOnConfigurationChanged;
    /**
     * Checked by loadShareStream and loadRemoteStream, which then report code 1 to their callback
     * and load nothing.
     */
    public boolean isNeedStopLoadRemoteStream; //为true时不加载任何视频流
    /**
     * Only its id is used: getTempPerson looks up the engine's current bean with that id.
     */
    public MeetPersonBean shareHideRemoteTmpBean;
    /**
     * Remote person shown in the full views. Set by loadRemoteStream and changeUserName, cleared
     * by hideRemoteView, and reloaded by recoverBodyViewByResume.
     */
    public MeetPersonBean remoteConferencePersonBean;

    public boolean isLandscape;          // 竖屏/横屏
    public String shareHideRemoteTmpstreamId;
    /**
     * Last value passed to setFullScreen.
     */
    public boolean isfull = true;
    private Unbinder mUnbinder;
    public Context mContext;

    /**
     * Time of the last window swap. A tap within 500 ms of it does not swap again.
     */
    public long changeViewTime;

    public ConferenceBodyViewThree(Context context) {
        this(context, null);
    }


    public ConferenceBodyViewThree(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public ConferenceBodyViewThree(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only stores the context here; views, renders and states are created later by initView.
     */
    public ConferenceBodyViewThree(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    /**
     * Sets things up in this order: inflate the layout and bind views, create the share render,
     * configure the three renders, install the touch listeners, build the three state objects,
     * then detach mineRender and fullRender from their layouts. The options are read once here and
     * decide the mirroring and which share state is used.
     */
    public void initView(ConferenceBodyViewCallBack conferenceBodyViewCallBack) {
        this.conferenceBodyViewCallBack = conferenceBodyViewCallBack;
        LayoutInflater.from(mContext).inflate(R.layout.view_conference_body_new_tmp, this);
        mUnbinder = ButterKnife.bind(this);
        shareRender = new ConferenceInfoRender(mContext);
        OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);

        if (mineRender != null) {
            mineRender.setZOrderMediaOverlay(false);
            // Only the local render takes the mirror setting from the options; the remote and
            // share renders are never mirrored.
            boolean isOptionVideoMirror = optionCfg.isOptionVideoMirror();
            mineRender.setMirror(isOptionVideoMirror);
            mineRender.setVideoScalingType(VideoScalingType.FULL);
        }
        if (fullRender != null) {
            fullRender.setZOrderMediaOverlay(false);
            fullRender.setMirror(false);                                   // 对方视频不需要镜像
            fullRender.setVideoScalingType(VideoScalingType.FIT);
            // fullRender takes the layout params of mineRender, so both renders start with the
            // same size rules.
            ViewGroup.LayoutParams mineRenderParams = mineRender.getLayoutParams();
            fullRender.setLayoutParams(mineRenderParams);
            // Of the three renders, only the share render enables pinch zoom (setZoom below), and
            // it has its own scale listener.
            fullRender.getVideoRender().setVideoRenderShowType(VideoRenderShowType.SPERKER); // 大画面：会中统计按它取远端视频
        }
        if (shareRender != null) {
            shareRender.setVideoRenderOnClickListener(new VideoRenderOnClickListener() {
                @Override
                public void onClick(View view) {
                }

                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                    if (shareRender != null && shareRender.getVisibility() == VISIBLE && isSharing) {
                        onViewTouch(shareRender, motionEvent);
                    }
                }
            });
            shareRender.setZoom(true);
            shareRender.setZOrderMediaOverlay(false);
            shareRender.setMirror(false);
            shareRender.setVideoScalingType(VideoScalingType.FIT);
            shareRender.getVideoRender().setVideoRenderShowType(VideoRenderShowType.SHARE);
            setShareScreenScale();
        }

        fullRender.setVideoRenderOnClickListener(new VideoRenderOnClickListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void onTouch(View view, MotionEvent motionEvent) {
                LogUtils.debugInfo("--------》点击了fullRender");
                // Touches on the remote render are dropped while a remote stream is loading.
                if (fullRender != null && fullRender.getVisibility() == VISIBLE && isLoadRemoteStreaming == false)
                    onViewTouch(fullRender, motionEvent);
            }
        });


        mineRender.setVideoRenderOnClickListener(new VideoRenderOnClickListener() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void onTouch(View view, MotionEvent motionEvent) {
                LogUtils.debugInfo("--------》点击了mineRender");
                if (mineRender != null && mineRender.getVisibility() == VISIBLE)
                    onViewTouch(mineRender, motionEvent);
            }
        });

        // Returning true consumes the gesture, so this layout keeps receiving the MOVE and UP
        // events that follow the DOWN.
        mineLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onViewTouch(mineLayout, event);
                return true;
            }
        });

        fullLayout.setOnTouchListener((v1, event) -> {
            onViewTouch(fullLayout, event);
            return true;
        });


        // 共享时隐藏远端视频打开时, 使用这种状态
        if (optionCfg.isShareHideRemoteVideo()) {
            // The share state is picked once here from the option; resetShareStatus rebuilds it if
            // the option changes.
            shareStatus = new ShareHiddenStatus(this);
        } else {
            shareStatus = new ShareStatus2(this);
        }
        defaultStatus = new DefaultStatus(this);
        singelMineStatus = new SingleMineStatus2(this);
        // Every new view starts in the default state, whatever the people count.
        currentStatus = defaultStatus;
        try {
            // Detaches both renders from their layouts; any failure is only printed.
            mineLayout.removeView(mineRender);
            fullLayout.removeView(fullRender);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Resets and drops the old share state, then reads the option again through
     * isShareHideRemoteVideo2, so a changed "hide remote video while sharing" setting takes effect
     * for the next share.
     */
    public void resetShareStatus() {
        if (shareStatus != null) {
            shareStatus.resetStatus();
            shareStatus = null;
        }
        boolean shareHiddenRemote = OptionCfgUtil.isShareHideRemoteVideo2(mContext);
        if (shareHiddenRemote) {
            shareStatus = new ShareHiddenStatus(this);
        } else {
            shareStatus = new ShareStatus2(this);
        }
    }


    /**
     * Passes the event to mineRender only; returns false once releaseVideoView has cleared
     * mineRender.
     */
    public boolean dealTouch(MotionEvent ev) {
        if (mineRender != null) {
            return mineRender.dealTouch(ev);
        } else {
            return false;
        }
    }

    /**
     * Shared gesture handler for all renders and layouts. On DOWN it records the drag origin and
     * the start time, which is stored as the view's tag. On MOVE it moves the small window if the
     * finger has moved more than 2 px from the origin. On UP it calls onClick if the gesture was
     * short and never moved. For example, down at (50,60) then move to (53,64) gives deltas (3,4)
     * and a distance of 5, which is a drag.
     */
    private void onViewTouch(View view, MotionEvent event) {
        try {
            if (isChangeing || view == null || mineRender == null || isAnimationing)
                return;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    isClick = true;
                    if (frontViewWith == 0 || frontViewHeigh == 0) {
                        //直接设定固定宽高
                        frontViewWith = ArmsUtils.dip2px(mContext, 120);
                        frontViewHeigh = ArmsUtils.dip2px(mContext, 168);
                    }

                    // Only the window that is currently small records an origin, and only for a
                    // touch inside the hit box. A touch on the large window leaves the old origin
                    // as it was.
                    if (!mineRenderIsInFront) {
                        if ((view.getId() == mineLayout.getId() || view.getId() == mineRender.getId()) && event.getX() <= frontViewWith && event.getY() <= frontViewHeigh) {
                            mineLayoutX = event.getX();
                            mineLayoutY = event.getY();
                        }
                    } else if ((view.getId() == fullLayout.getId() || view.getId() == fullRender.getId()) && event.getX() <= frontViewWith && event.getY() <= frontViewHeigh) {
                        fullLayoutX = event.getX();
                        fullLayoutY = event.getY();
                    }
                    // Every DOWN stamps a start time, whichever view was touched, so that UP can
                    // measure how long the press lasted.
                    view.setTag(Calendar.getInstance().getTimeInMillis());
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!mineRenderIsInFront) {
                        if ((view.getId() == mineLayout.getId() || view.getId() == mineRender.getId()) && event.getX() <= frontViewWith && event.getY() <= frontViewHeigh) {

                            float deltaX = event.getX() - mineLayoutX;
                            float deltaY = event.getY() - mineLayoutY;
                            double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                            //设置一个最小的移动距离
                            if (distance > 2) {
                                viewIsOnMove(view, deltaX, deltaY);
                                isClick = false;
                            }
                        }
                    } else {
                        if ((view.getId() == fullLayout.getId() || view.getId() == fullRender.getId()) && event.getX() <= frontViewWith && event.getY() <= frontViewHeigh) {
                            float deltaX = event.getX() - fullLayoutX;
                            float deltaY = event.getY() - fullLayoutY;
                            double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                            if (distance > 2) {
                                viewIsOnMove(view, deltaX, deltaY);
                                isClick = false;
                            }
                        }
                    }

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // The tag is null if this view never saw a DOWN; otherwise it holds the Long
                    // stored on DOWN.
                    if (view.getTag() != null) {
                        long startClickTime = (long) view.getTag();
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        if (clickDuration < MAX_CLICK_DURATION && isClick) {
                            onClick(view);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a window only while it is the small one. Dragging the render or layout of the large
     * window does nothing.
     */
    private void viewIsOnMove(View prepareView, float deltaX, float deltaY) {
        if (prepareView == null || isChangeing || isAnimationing)
            return;
        if (prepareView.getId() == R.id.mine_render || prepareView.getId() == R.id.mine_layout) {
            if (!mineRenderIsInFront)
                moveViewInParentLayout(mineLayout, deltaX, deltaY);
        } else if (prepareView.getId() == R.id.full_render || prepareView.getId() == R.id.full_layout) {
            if (mineRenderIsInFront)
                moveViewInParentLayout(fullLayout, deltaX, deltaY);
        }
    }

    /**
     * Moves the window by changing its right and top margins. A finger moving right (positive
     * deltaX) lowers rightMargin, which shifts the view right. Results are clamped between 0 and
     * the parent size minus the view size. For example, with a parent 1080 px wide and a view 360
     * px wide, maxX is 720; a rightMargin of 700 with deltaX -50 gives 750, which is clamped to
     * 720. The deltas are cut to int before use.
     */
    private void moveViewInParentLayout(View view, float deltaX, float deltaY) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        int newX = layoutParams.rightMargin - (int) deltaX;
        int newY = layoutParams.topMargin + (int) deltaY;

        int parentWidth = getWidth();
        int parentHeight = getHeight();

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        int maxX = parentWidth - viewWidth;
        int maxY = parentHeight - viewHeight;

        int constrainedX = (newX < 0) ? 0 : Math.min(newX, maxX);
        int constrainedY = (newY < 0) ? 0 : Math.min(newY, maxY);
        layoutParams.rightMargin = constrainedX;
        layoutParams.topMargin = constrainedY;

        view.setLayoutParams(layoutParams);
    }

    public void clearScale() {
        currentScale = 1;
    }

    /**
     * Passes share-render gestures on to the callback: each pinch factor is stored in currentScale
     * and forwarded.
     */
    private void setShareScreenScale() {
        shareRender.setOnScaleListener(new OnScaleListener() {
            @Override
            public void onScale(float scaleFactor) {
                // 在这里处理缩放事件
                LogUtils.debugInfo("---->缩放：" + scaleFactor);
                currentScale = scaleFactor;
                if (conferenceBodyViewCallBack != null) {
                    conferenceBodyViewCallBack.onScale(scaleFactor);
                }
            }

            @Override
            public void onSingleTapUp() {

            }

            @Override
            public void onScrollPostion(int postion) {
                LogUtils.debugInfo("----》到了onScrollPostion：" + postion);
                // Scroll position 2 is reported as true; any other value is reported as false.
                if (postion == 2) {
                    if (conferenceBodyViewCallBack != null) {
                        conferenceBodyViewCallBack.onScrollFullRightPostion(true);
                    }
                } else {
                    if (conferenceBodyViewCallBack != null) {
                        conferenceBodyViewCallBack.onScrollFullRightPostion(false);
                    }
                }
            }

            @Override
            public void onScaleEnd() {
            }
        });
    }


    /**
     * A tap on the share render is always reported to the callback. A tap on the large window, or
     * on any window while sharing, is also reported. A tap on the small window swaps the two
     * windows, unless the last swap was under 500 ms ago, a setFullScreen is running, or the
     * network is down, in which case a toast is shown.
     */
    public void onClick(View v) {
        if (isChangeing)
            return;
        if (v.getId() == shareRender.getId()) {
            if (conferenceBodyViewCallBack != null && !isChangeing) {
                conferenceBodyViewCallBack.onAllViewOnTouch(v);
            }
            return;
        }

        switch (v.getId()) {
            case R.id.mine_render:
            case R.id.mine_layout: {

                if (mineRenderIsInFront || isSharing) {
                    if (conferenceBodyViewCallBack != null && !isChangeing) {
                        conferenceBodyViewCallBack.onAllViewOnTouch(v);
                    }
                } else {
                    // For example, with changeViewTime at 10000 and a tap at 10300, 300 < 500, so
                    // the tap is ignored.
                    if ((System.currentTimeMillis() - changeViewTime < 500) || isAnimationing) {
                        LogUtils.debugInfo("  cccc22 changeFrontView " + (System.currentTimeMillis() - changeViewTime < 500) + " " + isAnimationing);
                        return;
                    }
                    if (!LibConstant.isNetConnected()) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.net_unstable));
                        return;
                    }

                    changeFrontView();
                }

                break;
            }
            case R.id.full_render:
            case R.id.full_layout: {

                // The remote window's views may already be gone, for example after
                // releaseVideoView; in that case the tap is dropped.
                if (fullLayout == null || fullNoVideoLayout == null || fullRender == null) {
                    return;
                }
                if (!mineRenderIsInFront || isSharing) {
                    if (conferenceBodyViewCallBack != null && !isChangeing) {
                        conferenceBodyViewCallBack.onAllViewOnTouch(v);
                    }
                } else {
                    if ((System.currentTimeMillis() - changeViewTime < 500) || isAnimationing) {
                        LogUtils.debugInfo("  cccc3 changeFrontView " + (System.currentTimeMillis() - changeViewTime < 500) + " " + isAnimationing);
                        return;
                    }
                    if (!LibConstant.isNetConnected()) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.net_unstable));
                        return;
                    }

                    changeFrontView();

                }
                break;
            }
        }
    }

    /**
     * When nobody else is present this first switches to the single-mine state, so the black
     * screen is drawn in the layout used for being alone. It then refreshes the local person's
     * status.
     */
    public void loadMineNoVideo() {
        if (!MeetPersonUtil.hasOtherPerson()) {
            currentStatus = singelMineStatus;
        }
        currentStatus.showMineNoVideo();
        //更新下底部的UI
        mineNoVideoLayout.updateUserStatus(KTMeetEngine.getMyMeetPersonBean());
    }

    /**
     * The isFront argument is not used; unlike the overload without arguments, this does not
     * refresh the local person's status.
     */
    public void loadMineNoVideo(boolean isFront) {
        if (!MeetPersonUtil.hasOtherPerson()) {
            currentStatus = singelMineStatus;
        }
        currentStatus.showMineNoVideo();
    }

    /**
     * Prefers the engine's current bean for the stored person's id, so the data is fresh; falls
     * back to MeetPersonUtil.getOtherPerson when there is no stored bean or the engine no longer
     * knows that id.
     */
    public MeetPersonBean getTempPerson() {
        if (shareHideRemoteTmpBean != null) {
            MeetPersonBean tmp = KTMeetEngine.getMeetPersonBeanById(shareHideRemoteTmpBean.getId());
            if (tmp != null) {
                return tmp;
            }
        }
        return MeetPersonUtil.getOtherPerson();
    }

    /**
     * 外部调控隐藏共享流
     */
    public void muteShareStream(boolean isFront) {
        LogUtils.debugInfo("muteShareStream with isOpenVideo " + isFront);
        isSharing = false;
        LibConstant.shareStreamId = "";
        // Read before currentStatus is replaced, because afterwards it would never be a share
        // state.
        boolean isInshareHiddenStatus = currentStatus instanceof ShareHiddenStatus;
        shareConferenceBeanId = null;
        if (!MeetPersonUtil.hasOtherPerson()) {
            currentStatus = singelMineStatus;
        } else {
            currentStatus = defaultStatus;
            LogUtils.debugInfo("on muteShareStream with sharestatus");
            try {
                // If no person owns a stream matching the activity's conference id, the state is
                // told to restore as it would from the hidden share state, and the callback clears
                // the remote stream id. The context must be a ConferenceActivity; otherwise the
                // cast fails, the exception is caught, and this step is skipped.
                String streaming = ((ConferenceActivity) mContext).getConferenceId();
                if (!TextUtils.isEmpty(streaming)) {
                    MeetPersonBean meetPersonBean = KTMeetEngine.getMeetPersonBeanByStreamId(streaming);
                    if (meetPersonBean == null) {
                        isInshareHiddenStatus = true;
                        conferenceBodyViewCallBack.updateRemoteStreamId(null, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        shareRender.muteVideo();
        currentStatus.muteShareStream(isFront, isInshareHiddenStatus);
        clearScale();
        if (conferenceBodyViewCallBack != null) {
            conferenceBodyViewCallBack.onShareEnd();
        }
    }


    public void muteBodyVideoByPageChange() {
        currentStatus.muteVideo();
    }

    public void unmuteBodyVideoByPageChange() {
        currentStatus.unmuteVideo();
    }

    public boolean getSharing() {
        return isSharing;
    }



    /**
     * Fails with code 1 if loading is stopped or the local views are missing. When nobody else is
     * present, checkIsHaveOtherPerson switches to the single-mine state and the method returns
     * without calling the callback. Otherwise the share state becomes current and loads the
     * stream.
     */
    public void loadShareStream(MeetPersonBean shareConferencePersonBean, String shareStreamId, MeetActionCallBack callBack) {
        if (isNeedStopLoadRemoteStream) {
            LogUtils.debugInfo("loadShareStream isNeedStopLoadRemoteStream true back");
            callBack.onFailed(1, "不在前台页面不加载");
            return;
        }
        if (mineRender == null || mineNoVideoLayout == null) {
            callBack.onFailed(1, "共享流为空或者控件为空");
        } else {
            if (checkIsHaveOtherPerson()) {
                currentStatus = shareStatus;
                currentStatus.loadShareStream(shareConferencePersonBean, shareStreamId, callBack);
            }
        }
    }

    /**
     * Has a side effect when it returns false: it switches to the single-mine state and shows
     * either the local stream or the black screen, depending on whether the local video is on.
     */
    private boolean checkIsHaveOtherPerson() {
        if (!MeetPersonUtil.hasOtherPerson()) {
            LogUtils.debugInfo("checkIsHaveOtherPerson has no other person");
            currentStatus = singelMineStatus;
            if (MeetPersonUtil.isMyVideoOpen()) {
                currentStatus.loadMineStream();
            } else {
                currentStatus.showMineNoVideo();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 加载对方的视频流
     */
    public void loadRemoteStream(MeetPersonBean meetPersonBean, String streamId, MeetActionCallBack meetCallBack) {
        if (fullRender == null || fullNoVideoLayout == null) {
            LogUtils.debugInfo("加载remote视频流 fullRender 为空 " + streamId);
            meetCallBack.onFailed(1, "加载remote视频流 fullRender 为空");
            return;
        }
        // Stored before the stop-flag check, so a refused load still remembers the person, and
        // recoverBodyViewByResume can reload them later.
        remoteConferencePersonBean = meetPersonBean;
        if (isNeedStopLoadRemoteStream) {
            LogUtils.debugInfo("loadRemoteStream，isNeedStopLoadRemoteStream true " + streamId);
            meetCallBack.onFailed(1, "不在前台页面不加载视频");
            return;
        }
        if (!checkIsHaveOtherPerson()) {
            LogUtils.debugInfo("没有人了，只剩下自己 " + streamId);
            meetCallBack.onFailed(1, "没有人了，只剩下自己");
            return;
        }
        if (!firstTimeToChangeFrontView) {
            setFullName(meetPersonBean);
            setFullImage(meetPersonBean);
        }
        // If the view was in the single-mine state, it goes back to the default state now that
        // another person is present.
        if (currentStatus == singelMineStatus) {
            currentStatus = defaultStatus;
        }
        if (TextUtils.isEmpty(streamId)) {
            LogUtils.debugInfo("加载remote视频流 streamId 为空 " + streamId);
            currentStatus.resetRemoteView(meetPersonBean);
            updateCurrentPersonInfo();
            meetCallBack.onFailed(1, "加载remote视频流 streamId 为空");
            return;
        }
        currentStatus.loadRemoteStream(meetPersonBean, meetCallBack);
    }


    /**
     * 外部调控用黑屏的
     */
    public void showMinNoVideoRender() {
        currentStatus.showMineNoVideo();
    }

    /**
     * 外部调控让mineRender加载本地流
     */
    public void loadMineLocalStream() {
        // The state shows the local stream, then the local person's status is refreshed.
        currentStatus.loadMineStream();
        mineNoVideoLayout.updateUserStatus(KTMeetEngine.getMyMeetPersonBean());
    }

    /**
     * 外部调控让mineRender加载本地流
     */
    public void loadMineLocalStream(boolean isOpenVideo) {
        loadMineLocalStream();
    }

    public void setConfigurationChangedOnMutilScreen() {
        isNeedOnConfigurationChanged = true;
    }

    /**
     * dealConfigurationChanged has an empty body, so this call only stores the orientation.
     */
    public void setConfigurationChanged(boolean isLandscape) {
        this.isLandscape = isLandscape;
        dealConfigurationChanged();
    }

    /**
     * 外部调控，刷新一遍远端的UI
     */
    public void showNoRemoteView(MeetPersonBean meetPersonBean) {
        currentStatus.resetRemoteView(meetPersonBean);
    }


    /**
     * 显示全屏的用户信息
     */
    public void setFullImage(MeetPersonBean meetPersonBean) {
        fullNoVideoLayout.showFullUserInfo(meetPersonBean);
    }

    /**
     * 设置全屏的名字
     */
    public void setFullName(final MeetPersonBean meetPersonBean) {
        LogUtils.debugInfo("-----》显示名字：" + ((meetPersonBean == null) ? "没有名字，人为空" : meetPersonBean.getUser()));
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (meetPersonBean == null || TextUtils.isEmpty(meetPersonBean.getUser())) {
                    LogUtils.debugInfo("-----》显示名字：没有名字，人为空2");
                    fullNoVideoLayout.setFullUserName("");
                } else {
                    String showName = meetPersonBean.getUser();
                    //PSTN 身份参会时，非主持人看到的是处理过的名字
                    if (Constans.PersonJoinType.pstn.value.equals(meetPersonBean.getJoinType())) {
                        if (!KTMeetEngine.isMySelfIsPresenter()) {
                            showName = MeetTextUtils.filterText(meetPersonBean.getUser());
                        }
                    }
                    fullNoVideoLayout.setFullUserName(showName);
                }
            }
        });


    }


    /**
     * 清空远端视频
     */
    public void hideRemoteView() {
        if (currentStatus != singelMineStatus) {
            checkIsHaveOtherPerson();
        }
        remoteConferencePersonBean = null;
        firstTimeToChangeFrontView = false;
        LibConstant.remoteStreamId = "";
        if (!mineRenderIsInFront) {
            changeFrontView();
        }

    }


    /**
     * Moves the small window's top margin to 12 dp in full-screen mode and to 68 dp otherwise.
     * This only happens while the window's top is at or above 68 dp, so a window dragged lower
     * keeps its place. If the small window is hidden, nothing changes. isAnimationing is cleared
     * on every path.
     */
    public void setFullScreen(boolean isfull) {
        if (mineLayout == null || fullLayout == null || mineRender == null || fullRender == null) {
            return;
        }
        ViewGroup.MarginLayoutParams frontViewParams = null;
        isAnimationing = true;
        this.isfull = isfull;
        View mineFrontView = getFrontView();
        if (mineFrontView != null && mineFrontView.getTop() <= ArmsUtils.dip2px(mContext, 68)) {
            try {
                frontViewParams = (ViewGroup.MarginLayoutParams) mineFrontView.getLayoutParams();
                // 设置外边距
                if (isfull) {
                    frontViewParams.setMargins(
                            frontViewParams.leftMargin,
                            ArmsUtils.dip2px(mContext, 12),
                            frontViewParams.rightMargin,
                            frontViewParams.bottomMargin
                    );
                } else {
                    frontViewParams.setMargins(
                            frontViewParams.leftMargin,
                            ArmsUtils.dip2px(mContext, 68),
                            frontViewParams.rightMargin,
                            frontViewParams.bottomMargin
                    );
                }
                mineFrontView.setLayoutParams(frontViewParams);
                isAnimationing = false;
            } catch (Exception e) {
                isAnimationing = false;
                e.printStackTrace();
            }
        }
        isAnimationing = false;
    }

    /**
     * Refreshes the person labels, has the state rearrange its renders, and restores their
     * z-order. Any exception is only printed.
     */
    public void onResume() {
        try {
            updateCurrentPersonInfo();
            currentStatus.arrangeRenders();
            setAllZOrderMediaOverlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps only when the current state is a DefaultStatus instance.
     */
    public void changeFrontView2() {
        if (currentStatus != null && currentStatus instanceof DefaultStatus) {
            changeFrontView();
        }
    }

    /**
     * changeViewTime is set first, so the 500 ms guard applies even if the swap throws.
     * isChangeing blocks touches while the renders are resized. When mineRenderIsInFront is true,
     * mineRender shrinks and fullRender grows; otherwise the reverse happens. The flag is then
     * flipped, the labels are refreshed, and the callback gets the new flag value. On failure,
     * only isChangeing and isChangeViewing are reset.
     */
    public void changeFrontView() {
        changeViewTime = System.currentTimeMillis();
        try {
            if (conferenceBodyViewCallBack != null) conferenceBodyViewCallBack.isChangeViewing(true);

            LogUtils.debugInfo("  开始转换窗口1");
            isChangeing = true;
            if (mineRenderIsInFront) {
                mineRender.showSmallSize(false);
                fullRender.showFullSize();
            } else {
                fullRender.showSmallSize(true);
                mineRender.showFullSize();
            }
            isFirstChangeView = false;
            mineRenderIsInFront = !mineRenderIsInFront;
            updateCurrentPersonInfo();
            isChangeing = false;
            conferenceBodyViewCallBack.onChangeFrontView(mineRenderIsInFront);
            if (conferenceBodyViewCallBack != null) conferenceBodyViewCallBack.isChangeViewing(false);
        } catch (Exception e) {
            e.printStackTrace();
            isChangeing = false;
            if (conferenceBodyViewCallBack != null) conferenceBodyViewCallBack.isChangeViewing(false);
        }
    }

    /**
     * 设置View的Zorder
     */
    public void setAllZOrderMediaOverlay() {
        // Does nothing once any render has been released; otherwise the state refreshes the views.
        try {
            if (mineRender == null || fullRender == null || shareRender == null) {
                return;
            }
            currentStatus.refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the UI thread. While sharing with a known sharer id, the share render shows the
     * sharer and the full views show the remote person, while the local views are left as they
     * are. Otherwise both the local and remote views are refreshed; the two branches do this in a
     * different order but give the same result.
     */
    public void updateCurrentPersonInfo() {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (fullRender == null || fullNoVideoLayout == null) {
                    LogUtils.debugInfo("updateCurrentPersonInfo fullRender is nulll");
                } else {
                    if (isSharing && shareConferenceBeanId != null) {
                        MeetPersonBean shareUser = KTMeetEngine.getMeetPersonBeanById(shareConferenceBeanId);
                        shareRender.updateUserStatus(shareUser, isSharing);
                        if (remoteConferencePersonBean != null) {
                            LogUtils.debugInfo("updateCurrentPersonInfo  with remoteconferencePerson bean " + remoteConferencePersonBean.toString());
                        } else {
                            LogUtils.debugInfo("updateCurrentPersonInfo bean is null");
                        }
                        fullNoVideoLayout.updateUserStatus(remoteConferencePersonBean);
                        fullRender.updateUserStatus(remoteConferencePersonBean);
                        fullNoVideoLayout.updateUserInfo(remoteConferencePersonBean);
                    } else {
                        LogUtils.debugInfo("updateCurrentPersonInfo with update local and remote info");
                        if (isMineRenderIsInFront()) {
                            MeetPersonBean localMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                            mineNoVideoLayout.updateUserStatus(localMeetPersonBean);
                            mineRender.updateUserStatus(localMeetPersonBean);
                            fullNoVideoLayout.updateUserStatus(remoteConferencePersonBean);
                            fullNoVideoLayout.updateUserInfo(remoteConferencePersonBean);

                            fullRender.updateUserStatus(remoteConferencePersonBean);
                        } else {
                            MeetPersonBean person = remoteConferencePersonBean;
                            fullNoVideoLayout.updateUserStatus(person);
                            fullRender.updateUserStatus(person);
                            fullNoVideoLayout.updateUserInfo(remoteConferencePersonBean);
                            //当远端为主视图时，刷新本地数据
                            mineNoVideoLayout.updateUserStatus(KTMeetEngine.getMyMeetPersonBean());
                            mineRender.updateUserStatus(KTMeetEngine.getMyMeetPersonBean());
                        }
                    }
                }
            }
        });
    }


    /**
     * 返回当前前景页面的view
     */
    public View getFrontView() {
        // Returns the small window: mineLayout when mineRenderIsInFront is false, fullLayout when
        // it is true. Returns null if that window is not visible.
        return !mineRenderIsInFront ? (mineLayout.getVisibility() == VISIBLE ? mineLayout : null) : (fullLayout.getVisibility() == VISIBLE ? fullLayout : null);
    }

    public boolean isMineRenderIsInFront() {
        return mineRenderIsInFront;
    }

    /**
     * For the local person, the current state shows the name. For a remote person, the bean
     * replaces remoteConferencePersonBean. Both cases then refresh the labels.
     */
    public void changeUserName(MeetPersonBean meetPersonBean, boolean isMineFront) {
        if (isMineFront) {
            currentStatus.showMineName(meetPersonBean);
        } else {
            this.remoteConferencePersonBean = meetPersonBean;
        }
        updateCurrentPersonInfo();
    }

    /**
     * Restarts the share render only when the engine has a share stream, that stream is not our
     * own, and the render reports its peer connection as disconnected.
     */
    public void detectionShareStream() {
        if (KTMeetEngine.isHaveShareStream()) {
            if (shareRender != null && shareRender.getPeerConnectIsDisConnect() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {
                LogUtils.debugErrorInfo("-----------》检测到共享流有问题，直接干掉重新来一遍");
                shareRender.dealProgressError();
                return;
            }
        }
        LogUtils.debugInfo("共享没问题，不用重启");
    }

    //设置自己的名字
    public void setMineName(final MeetPersonBean shareConferencePerson) {
        // A null person or an empty name leaves the label as it is. When the local video fills the
        // area, the full-size label is used; otherwise the small label is used.
        if (shareConferencePerson != null && !TextUtils.isEmpty(shareConferencePerson.getUser())) {
            String showName = shareConferencePerson.getUser();
            //PSTN 身份参会时，非主持人看到的是处理过的名字
            if (Constans.PersonJoinType.pstn.value.equals(shareConferencePerson.getJoinType())) {
                if (!KTMeetEngine.isMySelfIsPresenter()) {
                    showName = MeetTextUtils.filterText(shareConferencePerson.getUser());
                }
            }
            if (mineRenderIsInFront) {
                mineNoVideoLayout.setFullUserName(showName);
            } else {
                mineNoVideoLayout.setSmallUserName(showName);
            }
        }
    }

    //设置自己的用户信息
    public void setMineInfo(final MeetPersonBean shareConferencePerson) {
        if (shareConferencePerson != null) {
            mineNoVideoLayout.showFullUserInfo(shareConferencePerson);
        }
    }

    /**
     * 本地镜像设置
     */
    public void setMineMirror() {
        // Reads the option again through isOptionVideoMirror2, so a changed setting applies
        // without calling initView again.
        boolean isMirror = OptionCfgUtil.isOptionVideoMirror2(mContext);
        mineRender.setMirror(isMirror);
    }

    /**
     * Page 0 unmutes the video and resets allView's bottom child to fill the parent at (0,0). Page
     * 1 mutes the video. Any other position does nothing.
     */
    public void onPageChange(int position) {
        if (position == 0) {
            if (isNeedOnConfigurationChanged) {
                currentStatus.arrangeRenders();
            }
            unmuteBodyVideoByPageChange();
            // The first child is drawn at the bottom, which makes it the large window. New
            // zero-margin params undo any margins left from dragging.
            if (allView.getChildCount() > 0) {
                FrameLayout childAt = (FrameLayout) allView.getChildAt(0);
                childAt.setLayoutParams(getBottomLayoutParams());
                childAt.setLeft(0);
                childAt.setTop(0);
            }
        } else if (position == 1) {
            muteBodyVideoByPageChange();
        }

    }

    public void initWater() {
        if (shareRender != null) {
            shareRender.initWater();
        }
    }

    public void dealConfigurationChanged() {
    }

    /**
     * Changes backView's own params to this view's measured size, which is 0 before the first
     * measure pass.
     */
    public ViewGroup.LayoutParams getBottomLayoutParamsfullScreen(View backView) {
        ViewGroup.LayoutParams backViewParams = backView.getLayoutParams();
        backViewParams.width = getMeasuredWidth();
        backViewParams.height = getMeasuredHeight();
        return backViewParams;
    }

    /**
     * Returns a new match-parent params object with no margins on each call, so callers never
     * share an instance.
     */
    public RelativeLayout.LayoutParams getBottomLayoutParams() {
        RelativeLayout.LayoutParams backViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        backViewParams.setMargins(0, 0, 0, 0);
        return backViewParams;
    }

    /**
     * 返回前台小窗口的LayoutParams
     */
    public RelativeLayout.LayoutParams getFrontLayoutParams() {
        RelativeLayout.LayoutParams frontViewParams = new RelativeLayout.LayoutParams(
                ArmsUtils.dip2px(mContext, 120),
                ArmsUtils.dip2px(mContext, 168)
        );
        frontViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LogUtils.debugInfo("返回的前LayoutParams大小 " + frontViewParams.width + "x" + frontViewParams.height);
        return frontViewParams;
    }

    /**
     * 关闭前后台的  ConferenceInfoRender
     */
    public void releaseVideoView() {
        try {
            if (mineRender != null) {
                mineRender.release();
                mineRender = null;
                LogUtils.debugInfo("释放了mineRender");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (fullRender != null) {
                fullRender.release();
                fullRender.setVideoRenderOnClickListener(null);
                fullRender = null;
                LogUtils.debugInfo("释放了fullRender");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (shareRender != null) {
                shareRender.release();
                shareRender.setVideoRenderOnClickListener(null);
                shareRender = null;
                LogUtils.debugInfo("释放了shareRender");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (shareStatus != null) {
                shareStatus.resetStatus();
            }
            if (defaultStatus != null) {
                defaultStatus.resetStatus();
            }
            if (singelMineStatus != null) {
                singelMineStatus.resetStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void setNeedStopLoadRemoteStream(boolean flag) {
        isNeedStopLoadRemoteStream = flag;
    }

    /**
     * Reloads after returning from the background. When another user is sharing, it loads the
     * share stream and then the remote stream. When nobody else is present, it skips the remote
     * load. A share stream that is our own does not count as sharing. If no person owns the share
     * stream, it falls back to the default state's remote reload. Each reload goes on to
     * checkMyCaptureByResume whether it succeeds or fails.
     */
    public void recoverBodyViewByResume(boolean isFront, MeetCallBack<Void> meetCallBack) {
        LogUtils.debugInfo("----》recoverBodyViewByResume");
        if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {
            //说明有共享
            String shareStreamId = KTMeetEngine.getShareStreamId();
            MeetPersonBean shareConferencePersonBean = KTMeetEngine.getMeetPersonBeanByStreamId(shareStreamId);
            if (shareConferencePersonBean != null && !TextUtils.isEmpty(shareStreamId)) {
                //获取到共享流，重新加载共享流
                currentStatus = shareStatus;
                // The share stream is loaded first; the remote stream is reloaded only from the
                // share load's callbacks.
                shareStatus.loadShareStream(shareConferencePersonBean, shareStreamId, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        //重新加载远端流
                        currentStatus.loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                            @Override
                            public void onSuccess() {
                                ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
                            }

                            @Override
                            public void onFailed(int code, String errorMSG) {
                                ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
                            }
                        });

                    }

                    @Override
                    public void onFailed(int code, String errorMSG) {
                        ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
                    }
                });
            } else {
                currentStatus = defaultStatus;
                //重新加载远端流
                currentStatus.loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
                    }

                    @Override
                    public void onFailed(int code, String errorMSG) {
                        ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
                    }
                });
            }
        } else {
            //没有共享流，重新加载远端流
            currentStatus = defaultStatus;
            if (MeetPersonUtil.hasOtherPerson()) {
                currentStatus.loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
                    }

                    @Override
                    public void onFailed(int code, String errorMSG) {
                        ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
                    }
                });
            } else {
                //没有人了，只剩下自己
                ConferenceBodyViewThree.this.checkMyCaptureByResume(isFront, meetCallBack);
            }
        }
    }

    /**
     * Runs on the UI thread. With the camera off, it shows the black screen and reports success.
     * With the camera on but no local stream id, it reports onFailed(0, null) so the caller can
     * publish again. Otherwise it restarts capture unless the local video is muted, reloads the
     * local stream, and reports success. An exception is only printed, so the callback is then not
     * called.
     */
    public void checkMyCaptureByResume(boolean isFront, MeetCallBack<Void> meetCallBack) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isFront) {
                        //不开视频时显示黑屏
                        ConferenceBodyViewThree.this.showMinNoVideoRender();
                        meetCallBack.onSuccess(null);
                    } else {
                        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                        if (myMeetPersonBean == null || TextUtils.isEmpty(myMeetPersonBean.getStreamId())) {
                            LogUtils.debugInfo("onResume--->从后台切成前台，流没了，重新推流");
                            meetCallBack.onFailed(0, null);
                        } else {
                            if (!myMeetPersonBean.isVideoMute()) {
                                KTMeetEngine.startCapture();
                            }
                            ConferenceBodyViewThree.this.loadMineLocalStream();
                            meetCallBack.onSuccess(null);
                            LogUtils.debugInfo("onResume--->从后台切成前台，重新mix");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * If this view is sharing but the engine no longer has a share stream, sharing is ended first,
     * with isMute passed as muteShareStream's isFront. When nobody else is present, the view moves
     * to the default state, not the single-mine state, and shows the local stream or the black
     * screen. Otherwise the callback is asked to reload either another user's share stream or the
     * remote stream.
     */
    public void onReconnectSuccess(boolean isMute) {
        LogUtils.debugInfo("cccc onReconnectSuccess " + "isSharing " + isSharing + " KTMeetEngine.isHaveShareStream " + KTMeetEngine.isHaveShareStream());
        if (isSharing) {
            if (!KTMeetEngine.isHaveShareStream()) {
                muteShareStream(isMute);
            }
        }
        if (!MeetPersonUtil.hasOtherPerson()) {
            currentStatus = defaultStatus;
            if (MeetPersonUtil.isMyVideoOpen()) {
                defaultStatus.loadMineStream();
            } else {
                defaultStatus.showMineNoVideo();
            }
        } else {
            if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {
                //说明有共享
                String shareStreamId = KTMeetEngine.getShareStreamId();
                if (!TextUtils.isEmpty(shareStreamId)) {
                    MeetPersonBean person = KTMeetEngine.getMeetPersonBeanByStreamId(shareStreamId);
                    if (person != null && conferenceBodyViewCallBack != null) {
                        conferenceBodyViewCallBack.onReconnectByLoadShare(person, shareStreamId);
                    }
                }
            } else {
                if (conferenceBodyViewCallBack != null) {
                    conferenceBodyViewCallBack.onReconnectByLoadRemote();
                }
            }

        }
    }

    /**
     * 等候厅的时候，关掉视频，显示黑屏，并移除前后台的View
     */
    public void removeViewByWaitingRoom() {
        // Mutes the video first. If a share state was active, it falls back to the default state
        // with a black local screen, clears the sharing flags, and swaps the windows if
        // mineRenderIsInFront is true. Finally both windows are removed from allView.
        currentStatus.muteVideo();
        if (currentStatus instanceof ShareStatus2 || currentStatus instanceof ShareHiddenStatus) {
            currentStatus = defaultStatus;
            currentStatus.showMineNoVideo();
            isSharing = false;
            LibConstant.shareStreamId = "";
            if (mineRenderIsInFront) {
                changeFrontView();
            }
        }
        allView.removeAllViews();
    }

    /**
     * 回到会议的时候，重新加入前后台的View
     */
    public void reCoverViewByMeetingRoom() {
        // Children added later are drawn on top, so the small window is added last: fullLayout
        // when mineRenderIsInFront is true, mineLayout otherwise. Existing children are removed
        // first so that neither layout is added twice.
        try {
            setMineInfo(KTMeetEngine.getMyMeetPersonBean());
            if (allView.getChildCount() != 0) {
                allView.removeAllViews();
            }
            if (mineRenderIsInFront) {
                allView.addView(mineLayout);
                allView.addView(fullLayout);

            } else {
                allView.addView(fullLayout);
                allView.addView(mineLayout);
            }

            currentStatus.unmuteVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        if (mineNoVideoLayout != null) {
            mineNoVideoLayout.onDestroy();
        }
        if (mineRender != null) {
            mineRender.onDestroy();
        }
        // Unbinds only once: the field is set to null afterwards, and Unbinder.EMPTY is skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 当前状态
     */
    private BaseStatus currentStatus;

    /**
     * Compares identity with the current shareStatus instance, so after resetShareStatus replaces
     * that instance, the old one no longer counts as the share state.
     */
    public boolean isInShareStatus() {
        if (currentStatus != null && shareStatus != null) {
            boolean isInshareStatus = currentStatus == shareStatus;
            return isInshareStatus;
        } else {
            return false;
        }
    }


    /**
     * Implemented by the host of this view to receive taps, the end of sharing, window swaps, zoom
     * and scroll events, and requests after reconnecting.
     */
    public interface ConferenceBodyViewCallBack {
        void onAllViewOnTouch(View v);

        void onShareEnd();

        /**
         * Receives the value of mineRenderIsInFront after the swap.
         */
        void onChangeFrontView(boolean isFront);

        /**
         * Called with true before a swap and with false after it, including when the swap throws.
         */
        void isChangeViewing(boolean isChange);

        void onScale(float scale);

        /**
         * True when the share render reports scroll position 2, false for any other position.
         */
        void onScrollFullRightPostion(boolean fullRight);

        /**
         * 重连后需要加载共享流
         */
        void onReconnectByLoadShare(MeetPersonBean person, String streamId);

        /**
         * 重连后没有共享流，需要拉回远端视频
         */
        void onReconnectByLoadRemote();

        /**
         * Called with (null, "") from muteShareStream when no person owns a stream matching the
         * activity's conference id.
         */
        void updateRemoteStreamId(MeetPersonBean person, String streamId);
    }
}
