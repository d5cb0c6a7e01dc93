/*
 * Hosts three video renders in one RelativeLayout: mineRender for the local camera, fullRender for
 * one remote participant and shareRender for a screen share, plus a whiteboard layout. Of
 * mineRender and fullRender, one fills the layout and the other floats as a small draggable
 * window; changeFrontView swaps them and mineRenderIsInFront records which arrangement holds.
 * initView must run before any other method, because it inflates the layout, binds the renders and
 * wires their listeners. Touches pass through onViewTouch, which either drags the small window or
 * treats a short press that did not move as onClick, which may trigger a swap. The load, share and
 * release methods share the flags isSharing, isChangeing, isAnimationing and
 * isLoadRemoteStreaming, and report back to the host through MeetViewListener.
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
import com.zalterix.meet.mvp.ui.meetview.MeetViewListener;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.mvp.ui.util.FloatingMeetManager;
import com.zalterix.meet.mvp.ui.view.ConferenceTxtureRender;
import com.zalterix.meet.mvp.ui.view.WhiteBoardLayout;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.OnScaleListener;
import com.zalterix.meetlib.callback.OnVideoResolutionListener;
import com.zalterix.meetlib.callback.OnWhiteBoradClick;
import com.zalterix.meetlib.callback.VideoLoadListener;
import com.zalterix.meetlib.callback.VideoRenderOnClickListener;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoRenderShowType;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.Calendar;

import org.qiyi.basecore.taskmanager.TM;

public class ConferenceBodyViewTwo extends RelativeLayout {


    /**
     * Bound by ButterKnife in initView and null until then. It is set to null again by
     * releaseVideoView.
     */
    @BindView(R.id.mine_render)
    public ConferenceTxtureRender  mineRender;


    @BindView(R.id.full_render)
    public ConferenceTxtureRender  fullRender;

    /**
     * When true, mineRender fills the layout and fullRender is the small front window; when false,
     * the roles are reversed. It starts true, which matches fullRender.initSmallSize in initView,
     * and only changeFrontView flips it.
     */
    public boolean mineRenderIsInFront = true;


    /**
     * While isSharing is true this render fills the layout and is drawn above the others. The setZ
     * call in initView places it there.
     */
    @BindView(R.id.share_render)
    ConferenceTxtureRender shareRender;


    public MeetViewListener conferenceBodyViewCallBack;

    //远端人员信息
    public MeetPersonBean remoteConferencePersonBean;


    /**
     * Visibility is switched only by openWhiteBoard and closeWhiteBoard.
     */
    @BindView(R.id.white_broad_layout)
    WhiteBoardLayout whiteBoardLayout;

    public boolean isLandscape;
    private boolean isNeedOnConfigurationChanged;


    /**
     * 加载远端视频流，第一次
     */
    public boolean firstTimeToChangeFrontView;


    /**
     * 是否加载 远端流中
     */
    public boolean isLoadRemoteStreaming;

    /**
     * Time in milliseconds of the last remote load that passed the throttle in loadRemoteStream.
     * It works together with streamIdTmp to reject a repeat of the same stream within one second.
     */
    public long loadRemoteStreamTimetmp;
    /**
     * Stream id of the last remote load that passed the throttle. An empty value disables the
     * throttle, and releaseVideoViewByForum resets it to empty.
     */
    public String streamIdTmp = "";
    /**
     * Holds the ButterKnife binding made in initView so that onDestroy can undo it.
     */
    private Unbinder mUnbinder;


    private boolean isMineRenderShow;
    private boolean isRemoteRenderShow;


    /**
     * Every constructor chains down to the four-argument form, which only stores the context. The
     * child views do not exist until initView runs.
     */
    public ConferenceBodyViewTwo(Context context) {
        this(context,null);
    }

    public ConferenceBodyViewTwo(Context mContext, @Nullable AttributeSet attrs) {
        this(mContext, attrs,0);
    }

    public ConferenceBodyViewTwo(Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(mContext, attrs, defStyleAttr,0);
    }

    public ConferenceBodyViewTwo(Context mContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(mContext, attrs, defStyleAttr, defStyleRes);
        // Must be stored here because initView, the toasts and every dip-to-pixel conversion read
        // mContext later.
        this.mContext=mContext;
    }

    /**
     * Sets up the whole view and must be called once before any load or touch method runs. It
     * stores the listener, inflates the layout into this view, binds the renders, configures each
     * one from OptionCfg, and then attaches the touch, click, failure and scale listeners.
     */
    public void initView(MeetViewListener conferenceBodyViewCallBack) {
        this.conferenceBodyViewCallBack=conferenceBodyViewCallBack;
        // Inflating must come before ButterKnife.bind, because the bound fields are looked up
        // among the children that were just added.
        LayoutInflater.from(mContext).inflate(R.layout.view_conference_body_view_two, this);
        mUnbinder = ButterKnife.bind(this);
        OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);
        // Caches the option that hides the remote video while a share is showing. Most share and
        // remote paths read it again later so that they see the current setting.
        shareHideRemote = optionCfg.isShareHideRemoteVideo();

        if (mineRender!=null){
            boolean optionVideoMirror = optionCfg.isOptionVideoMirror();
            mineRender.setMirror(optionVideoMirror);
            // The local preview uses FULL scaling, while the remote and share renders use FIT.
            mineRender.setVideoScalingType(VideoScalingType.FULL);
            mineRender.setTagName("mineRender");
        }


        if (fullRender!=null) {
            fullRender.setMirror(false);
            fullRender.setVideoScalingType(VideoScalingType.FIT);
            fullRender.setTagName("fullRender");
            fullRender.setFullRender(true);
            // fullRender starts as the small window, matching the initial mineRenderIsInFront
            // value of true.
            fullRender.initSmallSize();
            fullRender.setVideoRenderShowType(VideoRenderShowType.SPERKER);

            // Only the failure half of this listener is used. A remote render failure is passed on
            // to the host as onLoadRemoteViewFailed.
            fullRender.setBodyViewListener(new OnVideoResolutionListener() {
                @Override
                public void update(int sight, int rotation) {
                }

                @Override
                public void onFailed(int code, String error) {
                    if (conferenceBodyViewCallBack!=null){
                        conferenceBodyViewCallBack.onLoadRemoteViewFailed();
                    }
                }
            });
        }









        if (shareRender!=null) {
            shareRender.setMirror(false);
            shareRender.setVideoScalingType(VideoScalingType.FIT);
            shareRender.setZoom(true);
            // Raises the share render's elevation so that, while visible, it draws over both
            // mineRender and fullRender.
            shareRender.setZ(50f);
            shareRender.setSharRender(true);
            shareRender.setTagName("shareRender");
            shareRender.setVideoRenderShowType(VideoRenderShowType.SHARE);
            shareRender.setBodyViewListener(new OnVideoResolutionListener() {
                @Override
                public void update(int sight, int rotation) {
                }

                @Override
                public void onFailed(int code, String error) {
                    if (conferenceBodyViewCallBack!=null){
                        conferenceBodyViewCallBack.onLoadShareViewFailed();
                    }
                }
            });
            // Tells the host when the first share frame has been displayed.
            shareRender.setLoadListener(new VideoLoadListener() {
                @Override
                public void showVideoSuccess() {
                    if (conferenceBodyViewCallBack!=null){
                        conferenceBodyViewCallBack.loadShareVideoSuccess();
                    }
                }
            });
        }

        // Consumes every touch by returning true. Touches are ignored while a remote stream is
        // loading, so the render cannot be dragged or swapped in the middle of a load.
        fullRender.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fullRender!=null && fullRender.getVisibility()==VISIBLE && !isLoadRemoteStreaming){
                    onViewTouch(fullRender,event);
                }
                return true;
            }

        });
        // Clicks on the share render go straight to onClick, which only forwards them to the host.
        // Raw touches go through onViewTouch like the other renders.
        shareRender.setVideoRenderOnClickListener(new VideoRenderOnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareRender!=null && shareRender.getVisibility()==VISIBLE){
                    ConferenceBodyViewTwo.this.onClick(shareRender);
                }
            }

            @Override
            public void onTouch(View v, MotionEvent event) {
                if (shareRender!=null && shareRender.getVisibility()==VISIBLE){
                    onViewTouch(shareRender,event);
                }
            }

        });
        // Also returns true, so mineRender keeps receiving the MOVE and UP events that follow a
        // DOWN.
        mineRender.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mineRender!=null && mineRender.getVisibility()==VISIBLE){
                    onViewTouch(mineRender,event);
                }
                return true;
            }

        });


        setShareScreenScale();

    }




    /**
     * Connects the pinch and scroll callbacks of the share render to onScaleListener.
     */
    private void setShareScreenScale() {
        shareRender.setOnScaleListener(onScaleListener);

    }

    /**
     * Passes share-render zoom and edge events to the host, which uses them to allow or block page
     * swiping. The latest zoom factor is kept in currentScale.
     */
    private OnScaleListener onScaleListener=new OnScaleListener() {
        @Override
        public void onScale(float scale) {
            LogUtils.debugInfo("---->缩放："+scale);
            // Stored so that onScrollPostion and onScaleEnd can tell whether the share is still
            // zoomed in.
            currentScale=scale;
            if (null!=conferenceBodyViewCallBack) {
                conferenceBodyViewCallBack.onScale(scale);
            }
        }

        @Override
        public void onScrollPostion(int postion) {
            LogUtils.debugInfo("----》到了onScrollPostion："+postion);

            // A position of 2 raises the right-edge flag and a position of 1 raises the left-edge
            // flag, and both allow page scrolling. Any other position clears both edge flags.
            if (postion==2){
                if (conferenceBodyViewCallBack!=null){
                    conferenceBodyViewCallBack.onScrollFullRightPostion(true);
                    conferenceBodyViewCallBack.onScrollViewPage(true);
                }
            }else if (postion==1){
                if (conferenceBodyViewCallBack!=null){
                    conferenceBodyViewCallBack.onScrollFullLeftPostion(true);
                    conferenceBodyViewCallBack.onScrollViewPage(true);
                }
            }else {
                if (conferenceBodyViewCallBack!=null){
                    conferenceBodyViewCallBack.onScrollFullRightPostion(false);
                    conferenceBodyViewCallBack.onScrollFullLeftPostion(false);
                    // When the share is zoomed in and not at an edge, paging is blocked so the
                    // drag pans the image. For example, a scale of 1.5 with position 0 sends
                    // onScrollViewPage(false), while a scale of 1.0 sends true.
                    if (currentScale>1){
                        conferenceBodyViewCallBack.onScrollViewPage(false);
                    }else {
                        conferenceBodyViewCallBack.onScrollViewPage(true);
                    }
                }
            }
        }

        @Override
        public void onSingleTapUp() {

        }

        @Override
        public void onScaleEnd() {
            LogUtils.debugInfo("testactivity------>缩放结束");
            if (null!=conferenceBodyViewCallBack) {
                conferenceBodyViewCallBack.onScaleEnd();
            }
            // When the user has zoomed back to 1 or below, page scrolling is turned back on.
            // Without this, the pager could stay blocked from an earlier pan.
            if (currentScale<=1){
                //还原了，别把子view给禁用了
                if (conferenceBodyViewCallBack!=null){
                    conferenceBodyViewCallBack.onScrollViewPage(true);
                }
            }
        }
    };

    /**
     * Zoom factor of the share render. 1 means not zoomed; it is reset by releaseVideoViewByForum
     * and effectively by muteShareStream.
     */
    private float currentScale=1;

    /**
     * Only has an effect while sharing. It rereads the hide-remote option and, if it is on, mutes
     * and hides fullRender; otherwise it shows fullRender again.
     */
    public void resetShareStatus() {
        if (isSharing) {
            shareHideRemote = OptionCfgUtil.isShareHideRemoteVideo2(mContext);
            if (shareHideRemote){
                fullRender.muteVideo();
                fullRender.setVisibility(View.GONE);
            }else {
                fullRender.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lets the host feed touch events into the share render's own gesture handling. Returns false
     * when the render has been released.
     */
    public boolean dealTouch(MotionEvent event) {
        if (shareRender!=null){
            return shareRender.dealTouch(event);
        }
        return false;
    }

    /**
     * Same as dealTouch, but for mineRender.
     */
    public boolean dealTouchMine(MotionEvent event) {
        if (mineRender!=null){
            return mineRender.dealTouch(event);
        }
        return false;
    }


    /**
     * Finger position at ACTION_DOWN inside fullRender, recorded only while fullRender is the
     * small window. Each MOVE offset is measured from this point.
     */
    public float fullLayoutX;
    public float fullLayoutY;
    /**
     * Finger position at ACTION_DOWN inside mineRender, recorded only while mineRender is the
     * small window.
     */
    public float mineLayoutX;
    public float mineLayoutY;
    /**
     * Area of the small window in which touches count for dragging. If it is zero on the first
     * DOWN, it is filled with 120 by 168 dp, the same size that getFrontLayoutParams uses.
     */
    public  int  frontViewWith;
    public  int  frontViewHeigh;

    /**
     * 点击最大时间间隔为200 毫秒
     */
    public static final int MAX_CLICK_DURATION = 200;
    /**
     * Set on DOWN and cleared as soon as a MOVE actually drags the window, so that ACTION_UP only
     * treats an unmoved press as a click.
     */
    private boolean isClick;


    /**
     * Copy of the option that hides the remote video during a share. Most methods that depend on
     * it read it again from OptionCfgUtil first.
     */
    private boolean shareHideRemote;

    /**
     * Shared touch handler for all three renders. DOWN records the start point and the time in the
     * view's tag. MOVE drags the small window once the finger has moved more than 2 px from the
     * start point. UP calls onClick when the press lasted under MAX_CLICK_DURATION and there was
     * no drag. Any exception is caught and printed so that a bad event cannot break the gesture
     * stream.
     */
    private void onViewTouch(View v, MotionEvent event){
        try {
            // Touches are dropped while a swap is in progress, so a drag cannot act on layout
            // params that are being exchanged.
            if (isChangeing) {
                return;
            }
            if (v==null){
                return;
            }
            if (null!=mineRender && !isAnimationing) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isClick=true;
                        // Falls back to the default 120 by 168 dp size the first time, and again
                        // after releaseVideoViewByForum has reset these fields to zero.
                        if (frontViewWith==0 || frontViewHeigh==0){
                            frontViewWith = ArmsUtils.dip2px(mContext, 120);
                            frontViewHeigh = ArmsUtils.dip2px(mContext, 168);
                        }
                        // Only the render that is currently the small window records a start
                        // point. Touches on the large render get a timestamp but no drag anchor.
                        if (!mineRenderIsInFront) {
                            //小屏是自己
                            if (v.getId() == mineRender.getId()) {
                                if (event.getX()<=frontViewWith && event.getY()<=frontViewHeigh){
                                    mineLayoutX = event.getX();
                                    mineLayoutY = event.getY();
                                }
                            }
                        } else {
                            //小屏是别人
                            if (v.getId() == fullRender.getId()) {
                                if (event.getX()<=frontViewWith && event.getY()<=frontViewHeigh){
                                    fullLayoutX = event.getX();
                                    fullLayoutY = event.getY();
                                }
                            }
                        }
                        //标注按下的时间
                        v.setTag(Calendar.getInstance().getTimeInMillis());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!mineRenderIsInFront) {
                            //小屏是自己
                            if (v.getId() == mineRender.getId()) {
                                if (event.getX()<=frontViewWith && event.getY()<=frontViewHeigh){
                                    float offx = event.getX() - mineLayoutX;
                                    float offy = event.getY() - mineLayoutY;
                                    // Straight-line distance from the DOWN point. For example, a
                                    // move to (58, 66) from (50, 60) gives a distance of 10, which
                                    // is over 2, so the window moves and the press no longer
                                    // counts as a click.
                                    double dis = Math.sqrt(offx * offx + offy * offy);
                                    if (dis > 2) {
                                        viewIsOnMove(v,offx,offy);
                                        isClick = false;
                                    }
                                }
                            }
                        } else {
                            //小屏是别人
                            if (v.getId() == fullRender.getId()) {
                                if (event.getX()<=frontViewWith && event.getY()<=frontViewHeigh){
                                    float offx = event.getX() - fullLayoutX;
                                    float offy = event.getY() - fullLayoutY;
                                    double dis = Math.sqrt(offx * offx + offy * offy);
                                    if (dis > 2) {
                                        viewIsOnMove(v,offx,offy);
                                        isClick = false;
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //按下到抬起时间很短且没有移动时，当作点击
                        if (v.getTag() != null) {
                            // The tag holds the Long set on DOWN, so the cast unboxes it. A press
                            // of 150 ms with no drag calls onClick, and one of 250 ms does
                            // nothing.
                            long sTime = (long) v.getTag();
                            long eTime = Calendar.getInstance().getTimeInMillis();
                            long duration = eTime - sTime;
                            if (duration < MAX_CLICK_DURATION) {
                                if (isClick) {
                                    onClick(v);
                                }
                            }
                        }
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Moves the render only if it is the small window at this moment. Nothing moves while a swap
     * or a margin change is running.
     */
    private void viewIsOnMove(View v, float offx, float offy) {
        if (v!=null && !isChangeing && !isAnimationing) {
            if (v.getId() == R.id.mine_layout || v.getId() == R.id.mine_render) {
                if (!mineRenderIsInFront) {
                    moveViewInParentLayout(mineRender,offx,offy);
                }
            } else if (v.getId() == R.id.full_layout || v.getId() == R.id.full_render) {
                if (mineRenderIsInFront) {
                    moveViewInParentLayout(fullRender,offx,offy);
                }
            }
        }
    }

    /**
     * Drags a right-aligned child by changing its right and top margins. Moving the finger right
     * by offx reduces rightMargin, and moving down by offy increases topMargin. Both are clamped
     * so the view stays inside this layout. For example, with a layout 1080 px wide and a view 360
     * px wide, rightMargin is kept between 0 and 720.
     */
    private void moveViewInParentLayout(View view, float offx, float offy) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)  view.getLayoutParams();
        int x = params.rightMargin;
        int y = params.topMargin;
        x -= (int) offx;
        y += (int) offy;
        // The largest margins that keep the view inside the parent. They are computed from the
        // current sizes, so they follow the current orientation.
        int layout_right = (int) (getWidth() - view.getWidth());
        int layout_bottom = (int) (getHeight() - view.getHeight());
        if (x < 0) {
            x = 0;
        } else {
            x = Math.min(x, layout_right);
        }
        if (y < 0) {
            y = 0;
        } else {
            y = Math.min(y, layout_bottom);
        }
        params.rightMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }


    /**
     * True only while changeFrontView is running. onViewTouch, viewIsOnMove and onClick all return
     * early while it is set.
     */
    public boolean isChangeing;

    /**
     * Decides what a click does. A click on the share render, or on any render while sharing, is
     * passed to the host as onAllViewOnTouch. A click on whichever of fullRender or mineRender is
     * the small window swaps it to full size, unless the last swap was under 200 ms ago, margins
     * are being changed, or the network is down. A click on the large render goes to the host.
     */
    public void onClick(View v) {
        if (isChangeing){
            return;
        }
        if (v.getId() == shareRender.getId()) {
            if (conferenceBodyViewCallBack!=null && !isChangeing){
                conferenceBodyViewCallBack.onAllViewOnTouch(v);
            }
            return;
        }
        if (v.getId() == R.id.full_render) {
            if (fullRender == null) {
                return;
            }
            if (mineRenderIsInFront && !isSharing) {
                // Debounce: a second swap within 200 ms of changeViewTime is ignored, so a double
                // tap cannot swap twice.
                if (System.currentTimeMillis()-changeViewTime < 200 || isAnimationing){
                    LogUtils.debugInfo("  cccc3 changeFrontView "+(System.currentTimeMillis()-changeViewTime < 200)+" "+isAnimationing);

                    return;
                }
                // Without a network, only a toast is shown and the layout stays as it is.
                if (!LibConstant.isNetworkAvailable()) {
                    ToastUtils.show(mContext,mContext.getString(R.string.net_unstable));
                    return;
                }
                changeFrontView();
            } else {
                if (conferenceBodyViewCallBack!=null && !isChangeing){
                    conferenceBodyViewCallBack.onAllViewOnTouch(v);
                }
            }
        } else if (v.getId() == R.id.mine_render) {
            if (!mineRenderIsInFront && !isSharing) {
                if (System.currentTimeMillis()-changeViewTime < 200 || isAnimationing){

                    LogUtils.debugInfo("  cccc22 changeFrontView "+(System.currentTimeMillis()-changeViewTime < 200)+" "+isAnimationing);
                    return;
                }
                //判断网络状态
                if (!LibConstant.isNetworkAvailable()) {
                    ToastUtils.show(mContext,mContext.getString(R.string.net_unstable));
                    return;
                }
                changeFrontView();
            } else {
                if (conferenceBodyViewCallBack!=null && !isChangeing){
                    conferenceBodyViewCallBack.onAllViewOnTouch(v);
                }
            }
        }
    }
    /**
     * 自己不开视频
     */
    public void loadMineNoVideo() {
        if (isSharing){
             return;
        }
        // With a remote participant present, a local view with no video would only cover the
        // remote view, so it is hidden.
        if (MeetPersonUtil.hasRemotePerson()){
            mineRender.setVisibility(GONE);
        }else {
            mineRender.setVisibility(VISIBLE);
        }
        mineRender.showNoRenderView();
        MeetPersonBean  myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        if (myMeetPersonBean!=null && myMeetPersonBean.isPstnCalling()){
            mineRender.loadMineByCallPhoneStatus(true);
        }else {
            mineRender.loadMineByCallPhoneStatus(false);
        }
    }
    /**
     * 自己不开视频
     */
    public void loadMineNoVideo(boolean isOpenVideo) {
        // Delegates to the no-argument form.
        loadMineNoVideo();
    }

    /**
     * Returns whatever MeetPersonUtil holds as the temporary participant. muteShareStream uses it
     * to reload the remote view and to refresh the floating window.
     */
    public MeetPersonBean getTempPerson() {

        return  MeetPersonUtil.getTempPerson();

    }


    /**
     * 停止共享流
     * 隐藏shareRender，恢复mineRender和fullRender，
     * 根据是否开启视频加载自己的本地流或者显示用户信息
     */
    public void muteShareStream(boolean isOpenVideo) {
        LogUtils.debugInfo("muteShareStream with isOpenVideo "+isOpenVideo);
        isSharing = false;
        LibConstant.shareViewId="";

        shareRender.showUserInfo();

        if (!MeetPersonUtil.hasRemotePerson()) {
            fullRender.setVisibility(GONE);
        } else {
            fullRender.setVisibility(View.VISIBLE);
            // During a share fullRender is the small window (mineRenderIsInFront is true), so this
            // swap makes the remote view fill the layout again.
            if (isMineRenderIsInFront()) {
                changeFrontView();
            }
            OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);
            shareHideRemote = optionCfg.isShareHideRemoteVideo();
            // When the hide-remote option is on, the remote stream was muted during the share and
            // has to be loaded again. The reload only happens if getTempPerson returns a
            // participant.
            if (shareHideRemote){
                MeetPersonBean meetPersonBean = getTempPerson();
                if (meetPersonBean!=null){
                    loadRemoteStream(meetPersonBean, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {
                            remoteConferencePersonBean = meetPersonBean;
                            conferenceBodyViewCallBack.updateRemoteStreamId(meetPersonBean,meetPersonBean.getStreamId());
                        }

                        @Override
                        public void onFailed(int error, String errMsg) {
                            conferenceBodyViewCallBack.updateRemoteStreamId(null,"");
                        }
                    });
                }

            }
        }

        // Restores the local view, either as a live preview or as a placeholder. Both methods
        // return early while isSharing is true, which is why isSharing was cleared first.
        if (isOpenVideo){
            loadMineLocalStream();
        }else {
            loadMineNoVideo();
        }
        shareRender.setVisibility(View.GONE);
        // Resets the share zoom and tells the host the scale is back to 1, so that page swiping is
        // no longer blocked by an old zoom.
        shareRender.clearScale();
        if (conferenceBodyViewCallBack != null) {
            conferenceBodyViewCallBack.onScale(1);
            conferenceBodyViewCallBack.onShareEnd();

        }
        //悬浮窗模式
        if (LibConstant.isFloatMode){
            MeetPersonBean personBean = getTempPerson();
            if (personBean!=null){
                FloatingMeetManager.getInstance().updateMineStatus(isOpenVideo,personBean);
            }
            conferenceBodyViewCallBack.updateRemoteStreamId(null,"");
            LogUtils.debugInfo(" float singelMineStatus muteshare");
        }


    }



    /**
     * 暂停body面的视频
     */
    public void muteBodyVideoByPageChange() {
        if (fullRender!=null && fullRender.getVisibility()==View.VISIBLE){
            fullRender.muteVideo();
        }
        if (shareRender!=null && shareRender.getVisibility()==View.VISIBLE){
            shareRender.muteVideo();
        }
    }
    /**
     * 加载body面的视频
     */
    public void unmuteBodyVideoByPageChange() {
        if (fullRender!=null){
            fullRender.unmuteVideo();
        }
        if (shareRender!=null && shareRender.getVisibility()==View.VISIBLE){
            shareRender.unmuteVideo();
        }
        loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });

    }



    /**
     * True from a successful loadShareStream until muteShareStream, removeViewByWaitingRoom or
     * releaseVideoViewByForum clears it. While it is true, local-view loads are skipped and swaps
     * from clicks are refused.
     */
    public boolean isSharing;
    /**
     * Time of the last swap. onClick uses it for the 200 ms debounce.
     */
    public long changeViewTime;
    /**
     * Set while setFullScreen changes the front window's margin. Touches and click swaps are
     * ignored during that time.
     */
    public boolean isAnimationing=false;


    public boolean getSharing() {
        return isSharing;
    }



    /**
     * Places fullRender as the small window over the share. If no swap has happened yet,
     * fullRender is sized from its own current params and mineRender is dropped to elevation 0. If
     * the hide-remote option is on, fullRender is muted and hidden instead.
     */
    private void setShareRenderView() {

        if(shareRender!=null){
            if (isFirstChangeView){
                mineRender.setZ(0f);
                fullRender.showSmallSize((RelativeLayout.LayoutParams) fullRender.getLayoutParams());
            }
            OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);
            shareHideRemote = optionCfg.isShareHideRemoteVideo();
            if (shareHideRemote){
                fullRender.muteVideo();
                fullRender.setVisibility(View.GONE);
            }
        }
    }



    /**
     * 播放共享流
     */
    public void loadShareStream(MeetPersonBean sharePerson,String streamId,MeetActionCallBack actionCallBack) {
        // Shows a shared screen in shareRender. In floating-window mode, or while remote loading
        // is stopped, it reports failure and leaves share mode off; in floating-window mode the
        // stream goes to FloatingMeetManager instead. On success the layout changes run inside
        // TM.postUI: share mode is set, fullRender is made the small window, mineRender is hidden
        // and the pause state is applied.
        if (checkViewIsNull()){
            actionCallBack.onFailed(1,"共享流为空或者控件为空");
            return;
        }
        if (LibConstant.isFloatMode){
            FloatingMeetManager.getInstance().loadStream(true,sharePerson,streamId,actionCallBack);
            // The caller receives onFailed even though the floating window has taken the stream,
            // so in-page share state is not set.
            actionCallBack.onFailed(1,"悬浮窗模式");
            return;
        }
        if (isNeedStopLoadRemoteStream){
            LogUtils.debugInfo("loadShareStream isNeedStopLoadRemoteStream true back");
            actionCallBack.onFailed(1,"不在前台页面不加载");
            return;
        }
        if (checkViewIsNull()){
            actionCallBack.onFailed(1,"共享流为空或者控件为空");
            return;
        }
        // The share always uses the FORWARDP profile. Remote video drops to L240P while sharing,
        // in loadRemoteStream.
        VideoContants.RemoteVideoProfileType type=VideoContants.RemoteVideoProfileType.FORWARDP;
        shareRender.loadShareStream(sharePerson, streamId, type, new MeetActionCallBack() {
            @Override
            public void onSuccess() {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                     // The views may have been released between the load and this callback, so
                     // they are checked again before use.
                     if (checkViewIsNull()){
                         actionCallBack.onFailed(1,"控件为空");
                         return;
                     }
                     isSharing = true;
                        LibConstant.shareViewId=shareRender.getViewId();
                        LogUtils.debugInfo("cccc loadShareStream success 共享人  streamId is "+streamId);
                     // Makes fullRender the small window before the share is shown.
                     // setShareRenderView then positions it, or hides it.
                     if (!mineRenderIsInFront) {
                         changeFrontView();
                     }
                     shareRender.setVisibility(View.VISIBLE);
                     mineRender.setVisibility(View.GONE);
                     shareRender.setVideoScalingType(VideoScalingType.FIT);
                     shareRender.setZoom(true);
                        // If the sharer has paused, a pause placeholder for the sharer is shown
                        // instead of the frames.
                        boolean sharePause = KTMeetEngine.isShareStreamPause();
                        if (sharePause){
                            shareRender.showPauseShare(sharePerson);
                        }else {
                            shareRender.showResumeShare();
                            shareRender.hideUserInfo();
                        }

                     setShareRenderView();
                     actionCallBack.onSuccess();
                    }
                });

            }

            @Override
            public void onFailed(int i, String s) {
                if (checkViewIsNull()){
                    actionCallBack.onFailed(1,"共享流为空或者控件为空");
                    return;
                }
                LogUtils.debugInfo("cccc loadShareStream failed with streamId "+streamId);
                // On failure the share flags are cleared, so an earlier share state does not
                // survive a failed reload.
                isSharing = false;
                LibConstant.shareViewId="";
                actionCallBack.onFailed(i,s);
            }
        });
    }


    /**
     * 加载远端流
     * @param personBean
     */
    public void loadRemoteStream(MeetPersonBean personBean, MeetActionCallBack meetActionCallBack) {
          loadRemoteStream(personBean,false,meetActionCallBack);

    }

    /**
     * 加载远端流
     * @param personBean 人员信息
     * @param isReplace
     */
    public void loadRemoteStream(MeetPersonBean personBean, boolean isReplace, MeetActionCallBack meetActionCallBack) {
        if (null != fullRender && personBean!=null) {
            if (checkViewIsNull()){
                meetActionCallBack.onFailed(1,"控件 为空");
                return;
            }
            // Stored before the floating-mode and stop checks, so a later resume or unmute can
            // reload this participant even when this call does not load.
            remoteConferencePersonBean = personBean;
            if (LibConstant.isFloatMode){
                FloatingMeetManager.getInstance().loadStream(false,personBean,personBean.getStreamId(),meetActionCallBack);
                meetActionCallBack.onFailed(1,"悬浮窗模式");
                return;
            }
            if (isNeedStopLoadRemoteStream){
                LogUtils.debugInfo("loadRemoteStream，isNeedStopLoadRemoteStream true "+personBean.getStreamId());
                meetActionCallBack.onFailed(1,"不在前台页面不加载视频");
                return;
            }
            if (!MeetPersonUtil.hasRemotePerson()) {
                LogUtils.debugInfo("没有人了，只剩下自己 "+personBean.getStreamId());
                meetActionCallBack.onFailed(1,"没有人了，只剩下自己");
                return;
            }

            OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);
            shareHideRemote = optionCfg.isShareHideRemoteVideo();

            if (isSharing && shareHideRemote){
                LogUtils.debugInfo("共享隐藏远端流，不加载 "+personBean.getStreamId());
                meetActionCallBack.onFailed(1,"共享隐藏远端流，不加载");
                return;
            }


            if (TextUtils.isEmpty(personBean.getStreamId())) {
                LogUtils.debugInfo("加载remote视频流 streamId 为空 "+personBean.getStreamId());
                // A participant without video still takes the large area the first time.
                // firstTimeToChangeFrontView stops this from happening on later calls, and
                // hideRemoteView and releaseVideoViewByForum reset it.
                if (!firstTimeToChangeFrontView) {
                    fullRender.setVisibility(VISIBLE);
                    LogUtils.debugInfo("第一次加载远端流，把远端放到大屏幕");
                    if (isMineRenderIsInFront()&&!isSharing) {
                        changeFrontView();
                    }
                    firstTimeToChangeFrontView = true;
                }
                fullRender.showNoRenderView();
                fullRender.updateUserStatus(personBean);
                meetActionCallBack.onFailed(1,"加载remote视频流 streamId 为空");
                return;
            }
            // Set before the throttle check and cleared on every path that follows, including the
            // throttled return. While it is set, touches on fullRender are ignored.
            isLoadRemoteStreaming = true;
            // Throttle example: loading stream id "a" at t = 0 and again at t = 600 ms gives
            // onFailed(-1); loading "a" at t = 1200 ms, or "b" at any time, goes ahead.
            if (System.currentTimeMillis()-loadRemoteStreamTimetmp<1000 && !TextUtils.isEmpty(streamIdTmp) && personBean!=null && streamIdTmp.equals(personBean.getStreamId())){
                isLoadRemoteStreaming = false;
                LogUtils.debugInfo("1加载同一 streamId 太频繁 "+personBean.getStreamId());
                meetActionCallBack.onFailed(-1,"2加载同一 streamId 太频繁");
                return;
            }
            loadRemoteStreamTimetmp = System.currentTimeMillis();
            streamIdTmp = personBean.getStreamId();
            LogUtils.debugInfo(" cccc 开始加载remote视频流 流id"+personBean.getStreamId());

            VideoContants.RemoteVideoProfileType type= VideoContants.RemoteVideoProfileType.FORWARDP;
            // During a share the remote view is only the small window, so a 240p profile is
            // requested.
            if (isSharing) {
                type=VideoContants.RemoteVideoProfileType.L240P;
            }
            fullRender.setVisibility(VISIBLE);
            if (!firstTimeToChangeFrontView) {
                LogUtils.debugInfo("第一次加载远端流，把远端放到大屏幕");
                if (isMineRenderIsInFront()&&!isSharing) {
                    changeFrontView();
                }
                firstTimeToChangeFrontView = true;
            }
            fullRender.loadRemoteStream(personBean, isReplace, type, new MeetActionCallBack() {
                @Override
                public void onSuccess() {
                    if (fullRender!=null){
                        // remoteViewId is recorded as soon as the render reports success, before
                        // the UI work is posted.
                        LibConstant.remoteViewId=fullRender.getViewId();
                    }
                    isLoadRemoteStreaming=false;
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            if (meetActionCallBack!=null){
                                if (checkViewIsNull()){
                                    meetActionCallBack.onFailed(1,"控件为空");
                                    return;
                                }
                                if (personBean!=null){
                                    // The remembered participant is only replaced by a bean that
                                    // has an id.
                                    if (personBean.getId()!=null){
                                        remoteConferencePersonBean = personBean;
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
                    isLoadRemoteStreaming=false;

                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            if (meetActionCallBack!=null){
                                if (checkViewIsNull()){
                                    meetActionCallBack.onFailed(1,"控件为空");
                                    return;
                                }
                                meetActionCallBack.onFailed(code,msg);
                            }
                        }
                    });

                }
            });
        } else {
            LogUtils.debugInfo("加载remote视频流 fullRender 或者 personBean 为空 ");
            meetActionCallBack.onFailed(1,"加载remote视频流 fullRender 为空");
        }
    }




    /**
     * 加载自己开启视频的流
     */
    public void loadMineLocalStream() {

        if (isSharing){
            return;
        }
        mineRender.setVisibility(VISIBLE);
        mineRender.loadLocalStream(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtils.debugInfo("cccc  loadMineLocalStream success");
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LogUtils.debugInfo("cccc  loadMineLocalStream success "+code+"  "+errMsg);
            }
        });
    }
    /**
     * 加载自己开启视频的流
     */
    public void loadMineLocalStream(boolean isOpenVideo) {
        // Delegates to the no-argument form.
        loadMineLocalStream();
    }


    /**
     * 标记需要处理配置变化
     */
    public void setConfigurationChangedOnMutilScreen( ) {
        isNeedOnConfigurationChanged=true;
    }

    /**
     * @param landscape true 当前是横屏
     */
    public void setConfigurationChanged(boolean landscape) {
        isLandscape=landscape;

        dealConfigurationChanged();
    }

    /**
     * Gives the small front window a 12 dp top margin in full-screen mode, or 68 dp otherwise, and
     * passes the rotation on to a visible share render. The margin is reapplied because the layout
     * params persist across configuration changes.
     */
    public void dealConfigurationChanged() {

        if (getFrontView() != null) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) getFrontView().getLayoutParams();
            if (isfull) {
                layoutParams.setMargins(layoutParams.leftMargin, ArmsUtils.dip2px(mContext, 12),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, ArmsUtils.dip2px(mContext, 68),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
            }
            getFrontView().setLayoutParams(layoutParams);
        }

        if (shareRender!=null && shareRender.getVisibility()==View.VISIBLE){
            shareRender.getVideoRender().setOnConfigurationChanged();
            shareRender.getVideoRender().changeWaterView(isLandscape);
        }
    }

    /**
     * 获取前面的窗口
     * @return
     */
    public View getFrontView() {
        View frontView=null;
        if (isSharing){
            if (fullRender.getVisibility()==View.VISIBLE){
                frontView =  fullRender;
            }
            return  frontView;
        }

        if (mineRender.getVisibility() == View.VISIBLE && fullRender.getVisibility()==View.VISIBLE) {
            if (mineRenderIsInFront) {
                frontView = fullRender;
            }else {
                frontView = mineRender;
            }
        }
        return frontView;
    }
    /**
     * 远端没有视频时显示默认页面
     * @param conferencePersonBean
     */
    public void showNoRemoteView(MeetPersonBean conferencePersonBean) {
        fullRender.showNoRenderView();
        fullRender.updateUserStatus(conferencePersonBean);
        //悬浮窗模式
        if (LibConstant.isFloatMode){
            FloatingMeetManager.getInstance().showNoRemoteView(conferencePersonBean);
        }
    }
    /**
     *人都退出了
     */
    public void hideRemoteView() {
        remoteConferencePersonBean=null;
        firstTimeToChangeFrontView = false;
        LibConstant.remoteViewId="";
        if (!mineRenderIsInFront) {
            changeFrontView();
        }
        fullRender.setVisibility(GONE);
        if (LibConstant.isFloatMode){
            FloatingMeetManager.getInstance().hideRemoteView();
        }
    }
    /**
     * 是否全屏，决定前面窗口的上边距
     */
    public boolean isfull = true;

    /**
     * 设置全屏模式
     *
     * @param full 全屏
     */
    public void setFullScreen(boolean full) {
        if (mineRender != null && fullRender != null) {
            isAnimationing=true;
            isfull=full;
            View frontView=getFrontView();
            if (frontView!=null){
                if (frontView.getTop()>ArmsUtils.dip2px(mContext, 68) ){
                    isAnimationing=false;
                    return;
                }
                try {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frontView.getLayoutParams();
                    if (full) {
                        layoutParams.setMargins(layoutParams.leftMargin, ArmsUtils.dip2px(mContext, 12),
                                layoutParams.rightMargin, layoutParams.bottomMargin);
                    } else {
                        layoutParams.setMargins(layoutParams.leftMargin, ArmsUtils.dip2px(mContext, 68),
                                layoutParams.rightMargin, layoutParams.bottomMargin);
                    }
                    frontView.setLayoutParams(layoutParams);
                    isAnimationing=false;
                }catch (Exception e){
                    isAnimationing=false;
                    e.printStackTrace();
                }
            }else {
                isAnimationing=false;
            }



        }
    }
    /**
     * fullRender可见且不在共享时，切换前后窗口
     */
    public void changeFrontView2() {
        if (fullRender != null && fullRender.getVisibility() == View.VISIBLE  && !isSharing){
            changeFrontView();
        }
    }


    /**
     * 切换小后面前大屏幕，
     */
    public boolean isFirstChangeView=true;
    /**
     * Swaps the large and small renders. The render going small takes the other render's current
     * layout params, so it appears where the small window was, including any drag offset.
     * isChangeing and the host's isChangeViewing flag cover the swap, and changeViewTime feeds the
     * click debounce. Both renders are flagged to clear their last image afterwards.
     */
    public void changeFrontView() {
        changeViewTime = System.currentTimeMillis();
        try {

            if (conferenceBodyViewCallBack != null) {
                conferenceBodyViewCallBack.isChangeViewing(true);
            }
            LogUtils.debugInfo("  开始转换窗口1");
            isChangeing = true;
            if (mineRenderIsInFront) {

                mineRender.showSmallSize((RelativeLayout.LayoutParams) fullRender.getLayoutParams());
                fullRender.showFullSize();
                //如果自己需要放大，而且自己没显示出，那么显示出
                if (MeetPersonUtil.isMineVideoOpen() && mineRender.getVisibility() != View.VISIBLE) {
                    mineRender.setVisibility(View.VISIBLE);
                }else if (!MeetPersonUtil.isMineVideoOpen() && mineRender.getVisibility() == View.VISIBLE) {
                    mineRender.setVisibility(GONE);
                }

            } else {
                fullRender.showSmallSize((RelativeLayout.LayoutParams) mineRender.getLayoutParams());
                mineRender.showFullSize();
                // mineRender going full size is always made visible, even with video off, because
                // its placeholder then fills the layout.
                mineRender.setVisibility(View.VISIBLE);
            }
            isFirstChangeView=false;
            // The flag flips only after both layout changes have succeeded. If an exception
            // occurs, the catch block leaves it unchanged but still clears isChangeing.
            mineRenderIsInFront =! mineRenderIsInFront;
            isChangeing = false;
            conferenceBodyViewCallBack.onChangeFrontView(mineRenderIsInFront);
            if (conferenceBodyViewCallBack != null) {
                conferenceBodyViewCallBack.isChangeViewing(false);
            }



        } catch (Exception e) {
            e.printStackTrace();
            isChangeing = false;
            if (conferenceBodyViewCallBack != null) {
                conferenceBodyViewCallBack.isChangeViewing(false);
            }
        }
        mineRender.setNeedClearImg(true);
        fullRender.setNeedClearImg(true);

    }
    public boolean isMineRenderIsInFront() {
        return mineRenderIsInFront;
    }

    /**
     * 变name
     * @param remoteConferencePersonBean
     */
    public void changeUserName(MeetPersonBean remoteConferencePersonBean,boolean isMine) {
         if (isMine){
             mineRender.updateUserStatus(remoteConferencePersonBean);
         }else {
             //远端显示名字
             fullRender.updateUserStatus(remoteConferencePersonBean);
             this.remoteConferencePersonBean=remoteConferencePersonBean;
         }
    }

    /**
     * When the engine reports a share stream that is not this user's own, it calls
     * dealProgressError on mineRender; otherwise it only logs.
     */
    public void detectionShareStream() {

        if (mineRender!=null){
            if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())){
                LogUtils.debugErrorInfo("-----------》检测到共享流有问题，直接干掉重新来一遍");
                mineRender.dealProgressError();
            }else {
                LogUtils.debugInfo("共享没问题，不用重启");
            }
        }
    }

    /**
     * 自己在前面的小窗口时，根据自己的视频状态检查是否需要显示
     */
    public void checkMineRenderNeedShow() {
        if (mineRender!=null){
            if (mineRenderIsInFront){
                //如果自己需要放大，而且自己没显示出，那么显示出
                if (MeetPersonUtil.isMineVideoOpen() && mineRender.getVisibility() != View.VISIBLE) {
                    mineRender.setVisibility(View.VISIBLE);
                }else if (!MeetPersonUtil.isMineVideoOpen() && mineRender.getVisibility() == View.VISIBLE &&  MeetPersonUtil.hasRemotePerson()) {
                    mineRender.setVisibility(GONE);
                }

            }
        }
    }

    /**
     * Rereads the mirror option and applies it to the local preview only.
     */
    public void setMineMirror( ) {
        if (mineRender!=null){
            boolean mirror = OptionCfgUtil.isOptionVideoMirror2(mContext);
            mineRender.setMirror(mirror);
        }
    }



    /**
     * Public and cleared by releaseVideoView. The toast and dip conversions that use it must run
     * before that call.
     */
    public Context mContext;




    /**
     * While true, loadShareStream and loadRemoteStream refuse with onFailed.
     * releaseVideoViewByForum resets it to false.
     */
    public boolean isNeedStopLoadRemoteStream;

    /**
     * Page 1 resumes the body videos and pages 0 and 2 pause them. Any other position does
     * nothing.
     */
    public void onPageChange(int position) {


        if (position == 1){
            //打开视频
            unmuteBodyVideoByPageChange();
        }else if (position == 2 || position ==0){
            //关闭视频
            muteBodyVideoByPageChange();
        }
    }




    /**
     * 更新当前人员信息
     */
    public void updateCurrentPersonInfo() {
             //远端显示名字
            fullRender.updateUserStatus();
            // The share render replaces the local one while sharing, so only the visible one of
            // the two is refreshed.
            if (isSharing){
                shareRender.updateUserStatus();
            }else {
                mineRender.updateUserStatus();
            }
    }

    /**
     * Redraws the watermark on the share render, but only while sharing.
     */
    public void onShareWmChanged() {
        if (isSharing){
            shareRender.showWater();
        }
    }



    public void loadMineByCallPhoneStatus(boolean isMuts) {
        if (mineRender!=null){
            mineRender.loadMineByCallPhoneStatus(isMuts);
        }


    }



    /**
     * 为了全屏显示
     * @param child
     */
    public ViewGroup.LayoutParams getBottomLayoutParamsfullScreen(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        layoutParams.width = getMeasuredWidth(); // 设置宽度
        layoutParams.height = getMeasuredHeight(); // 设置高度

        return layoutParams;
    }
    /**
     * A new match-parent layout with no margins.
     */
    public LayoutParams getBottomLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        return layoutParams;
    }


    /**
     * A new 120 by 168 dp layout aligned to the parent's right edge. The right alignment is why
     * moveViewInParentLayout drags through rightMargin instead of leftMargin.
     */
    public LayoutParams getFrontLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(ArmsUtils.dip2px(mContext, 120), ArmsUtils.dip2px(mContext, 168));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LogUtils.debugInfo("返回的前LayoutParams大小 "+layoutParams.width+"x"+layoutParams.height);

        return layoutParams;
    }
    /**
     * True once releaseVideoView has nulled either the local or the remote render. Only those two
     * are checked.
     */
    public boolean checkViewIsNull() {
        return mineRender==null||fullRender==null;
    }
    /**
     * Full teardown. Each render is released in its own try block, so a failure in one still lets
     * the others be released. The fields and mContext are then nulled, so checkViewIsNull returns
     * true and the load methods report failure.
     */
    public void releaseVideoView() {
        try {
            if (mineRender != null) {
                mineRender.release();
                mineRender = null;
                LogUtils.debugInfo("释放了mineRender");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (shareRender != null) {
                shareRender.release();
                shareRender = null;
                LogUtils.debugInfo("释放了shareRender");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (fullRender != null) {
                fullRender.release();
                fullRender.setVideoRenderOnClickListener(null);
                fullRender = null;
                LogUtils.debugInfo("释放了fullRender");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mContext=null;
    }

    /**
     * 释放各个窗口的流并重置状态
     */
    public void releaseVideoViewByForum() {
        try {
            if (mineRender != null) {
                mineRender.releaseByForum();
            }
        }catch (Exception w){
            w.printStackTrace();
        }
        try {
            if (shareRender != null) {
                shareRender.releaseByForum();
            }
        }catch (Exception w){
            w.printStackTrace();
        }
        try {
            if (fullRender != null) {
                fullRender.releaseByForum();
            }
        }catch (Exception w){
            w.printStackTrace();
        }




        remoteConferencePersonBean=null;
        streamIdTmp="";
        isSharing=false;
        changeViewTime=0;
        firstTimeToChangeFrontView=false;
        fullLayoutX = 0;
        fullLayoutY = 0;
        mineLayoutX = 0;
        mineLayoutY = 0;
        frontViewWith = 0;
        frontViewHeigh = 0;
        isNeedStopLoadRemoteStream=false;
        shareHideRemote=false;
        currentScale=1;
        isClick=false;
        shareRender.setVisibility(View.GONE);
        shareRender.clearScale();
        // A swap is needed here only if mineRender is currently the small window. This restores
        // mineRenderIsInFront to true before fullRender is hidden.
        if (!mineRenderIsInFront) {
            changeFrontView();
        }
        fullRender.setVisibility(View.GONE);
        mineRender.setVisibility(VISIBLE);
    }

    public void setNeedStopLoadRemoteStream(boolean needStopLoadRemoteStream) {
        isNeedStopLoadRemoteStream = needStopLoadRemoteStream;
    }
    public void onResume() {
    }
    /**
     *  恢复房间的状态
     */
    public void recoverBodyViewByResume(boolean isOpenVideo, MeetCallBack<Void> actionCallBack) {
        LogUtils.debugInfo("----》recoverBodyViewByResume");

        if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {
            String shareStreamId = KTMeetEngine.getShareStreamId();
            MeetPersonBean shareProcessPersonBean = KTMeetEngine.getMeetPersonBeanByStreamId(shareStreamId);
            // If the sharer's details cannot be found, the share is skipped and only the remote
            // view is reloaded.
            if (shareProcessPersonBean != null && !TextUtils.isEmpty(shareStreamId)) {
                loadShareStream(shareProcessPersonBean, shareStreamId, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                            @Override
                            public void onSuccess() {
                                checkMyCaptureByResume(isOpenVideo, actionCallBack);
                            }
                            @Override
                            public void onFailed(int code, String desc) {
                                checkMyCaptureByResume(isOpenVideo, actionCallBack);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String desc) {
                        checkMyCaptureByResume(isOpenVideo, actionCallBack);
                    }
                });
            } else {
                loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        checkMyCaptureByResume(isOpenVideo, actionCallBack);
                    }
                    @Override
                    public void onFailed(int code, String desc) {
                        checkMyCaptureByResume(isOpenVideo, actionCallBack);
                    }
                });
            }



        } else {
            if (MeetPersonUtil.hasRemotePerson()) {
                loadRemoteStream(remoteConferencePersonBean, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        checkMyCaptureByResume(isOpenVideo, actionCallBack);
                    }
                    @Override
                    public void onFailed(int code, String desc) {
                        checkMyCaptureByResume(isOpenVideo, actionCallBack);
                    }
                });
            } else {
                checkMyCaptureByResume(isOpenVideo, actionCallBack);
            }

        }
    }
    /**
     * onResume 状态下，检查自己的采集信息
     *
     */
    public void checkMyCaptureByResume(boolean isOpenVideo, MeetCallBack<Void> actionCallBack) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isOpenVideo) {
                        if (MeetPersonUtil.hasRemotePerson()){
                            //关闭视频且有远端人员，不在共享时隐藏自己
                            if (!isSharing) {
                                mineRender.setVisibility(View.GONE);
                            }
                        }else {
                            mineRender.setVisibility(View.VISIBLE);
                            //关闭视频没人，显示id
                            mineRender.showNoRenderView();
                        }
                    } else {
                        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                        if (myMeetPersonBean==null || TextUtils.isEmpty(myMeetPersonBean.getStreamId())){
                            LogUtils.debugInfo("onResume--->从后台切成前台，流没了，重新推流");
                            actionCallBack.onFailed(0,null);
                        }else {
                            if (!myMeetPersonBean.isVideoMute()){
                                KTMeetEngine.startCapture();
                            }
                            loadMineLocalStream();
                            actionCallBack.onSuccess(null);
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
     * Brings the view back in line with the engine after a reconnect. Share mode ends first if the
     * engine no longer has a share. If the user is alone, only the local view is restored.
     * Otherwise reloading the share or the remote participant is left to the host, through
     * onReconnectByLoadShare or onReconnectByLoadRemote.
     */
    public void onReconnectSuccess(boolean isOpenVideo) {
        LogUtils.debugInfo("cccc onReconnectSuccess isSharing "+isSharing+"" +
                " KTMeetEngine.isHaveShareStream "+KTMeetEngine.isHaveShareStream());
        if (isSharing  && !KTMeetEngine.isHaveShareStream()) {
            //共享停止了
            muteShareStream(isOpenVideo);
        }
        if (!MeetPersonUtil.hasRemotePerson()) {
            //只剩下自己
            fullRender.setVisibility(GONE);
            if (MeetPersonUtil.isMineVideoOpen()){
                loadMineLocalStream();
            }else {
                loadMineNoVideo();
            }
            LogUtils.debugInfo("重连成功，会中只有自己了");
        } else {
            if (KTMeetEngine.isHaveShareStream() && !KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId())) {
                String shareStreamId = KTMeetEngine.getShareStreamId();
                if (!TextUtils.isEmpty(shareStreamId)){
                    MeetPersonBean shareProcessPersonBean = KTMeetEngine.getMeetPersonBeanByStreamId(shareStreamId);
                    if (shareProcessPersonBean!=null){
                        if (conferenceBodyViewCallBack!=null){
                            conferenceBodyViewCallBack.onReconnectByLoadShare(shareProcessPersonBean,shareStreamId);
                        }
                    }
                }
            } else {
                if (conferenceBodyViewCallBack!=null){
                    conferenceBodyViewCallBack.onReconnectByLoadRemote();
                }
            }
        }
    }
    /**
     * Reports the whiteboard's closed state.
     */
    public boolean isClosed() {
        return whiteBoardLayout.isClosed();
    }

    /**
     * 切换到等候室或者分屏，关掉页面的视频
     */
    public void removeViewByWaitingRoom() {
        //切换到 等候室或者 分屏
        muteBodyVideoByPageChange();;
        if (isSharing) {
            //切换到 等候室分屏 共享人
            mineRender.muteVideo();
            isSharing = false;
            LibConstant.shareViewId="";
            if (mineRenderIsInFront) {
                changeFrontView();
            }
        }
    }

    /**
     * 从等候室或者分屏出来的
     */
    public void reCoverViewByMeetingRoom() {
        try {
            // Resumes the body videos and reloads the remembered remote participant. Any exception
            // is caught and printed.
            unmuteBodyVideoByPageChange();;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void openWhiteBoard(boolean isLogin) {
        // The layout is made visible before it opens; closeWhiteBoard reverses these steps.
        whiteBoardLayout.setVisibility(VISIBLE);
        whiteBoardLayout.openWhiteBoard(isLogin);
    }
    public void closeWhiteBoard() {
        whiteBoardLayout.closeWhiteBoard();
        whiteBoardLayout.setVisibility(GONE);
    }
    public boolean isShowTopMenu() {
        return whiteBoardLayout.isShowTopMenu();
    }
    public void updateShareStatusOnWhiteborad() {
        whiteBoardLayout.updateShareStatusOnWhiteborad();
    }
    /**
     * Asks the engine to start annotation only when a PC share exists and no annotation is
     * running. The result is only logged, and the menu is shown in every case.
     */
    public void showJSTopMenu() {
        if (KTMeetEngine.isHavePcShareStream() && !KTMeetEngine.isHaveAnnotation()){
            KTMeetEngine.requestAnnotation(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtils.debugInfo("requestAnnotation发起批注成功");
                }

                @Override
                public void onFailed(int error, String errMsg) {
                    LogUtils.debugInfo("requestAnnotation发起批注失败："+errMsg);
                }
            });
        }
        whiteBoardLayout.showJSTopMenu();
    }
    /**
     * 设置白板的点击回调
     */
    public void setOnWebClickListener(OnWhiteBoradClick onWebClickListener) {

        whiteBoardLayout.setOnWebClickListener(onWebClickListener);

    }
    /**
     * Destroys mineRender and releases the ButterKnife binding. The EMPTY check skips an unbinder
     * that has nothing to unbind, and nulling it stops a second call from unbinding twice.
     */
    public void onDestroy() {
        if (mineRender!=null){
            mineRender.onDestroy();
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
    /**
     * A true detection shows the sharer's pause placeholder; false resumes the share display.
     */
    public void showShareScreenBytesDetection(MeetPersonBean meetPersonBean, boolean detection) {
        if (shareRender!=null){
            if (detection){
                shareRender.showPauseShare(meetPersonBean);
            }else {
                shareRender.showResumeShare();
            }
        }

    }
}
