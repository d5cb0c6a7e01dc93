/*
 * Wraps a YxtVideoRender in a RelativeLayout, with a participant label over it that shows the
 * name, a host or sharing badge and a microphone icon. The constructor reads boolean styled
 * attributes, inflates the layout, binds the child views and passes the flags on to the render.
 * Callers switch between full size and a fixed small size, load a local or remote stream, and push
 * participant state through updateUserStatus. Most other methods forward to the render, and they
 * do nothing once release has set it to null. onDestroy unbinds the views, so it should come after
 * their last use.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.OnScaleListener;
import com.zalterix.meetlib.callback.VideoRenderOnClickListener;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.DisplayUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.YxtVideoRender;

public class ConferenceInfoRender extends RelativeLayout {
    @BindView(R.id.video_render)
    YxtVideoRender videoRender;
    @BindView(R.id.current_person_ly)
    LinearLayout personLy;
    @BindView(R.id.current_person_host)
    ImageView curHost;
    @BindView(R.id.current_person_voice)
    ImageView curVoice;
    @BindView(R.id.current_person_tx)
    TextView curName;
    /**
     * These flags are read from XML attributes in the constructor, and init copies most of them to
     * the render.
     */
    private boolean isMirror = false;
    private boolean isFillet = false;
    /**
     * Set by showFullSize and showSmallSize to record which size mode was last applied.
     */
    private boolean isInSmallWindow;
    private boolean islandscape;
    private boolean isZoom = false; //是否允许放大

    private boolean isHideLoadProgress = false; //是否隐藏loading
    private boolean isNeedMixScreen = true; //是否需要preview和canvas联动渲染
    private boolean isZOrderMediaOverlay = false; //是否需要把渲染放置在顶部

    /**
     * The small-window sizes are in dp and are turned into pixels when applied: 160 by 90 is a
     * 16:9 box for landscape, and 120 by 150 a taller box for portrait.
     */
    private final int LAND_WIDTH = 160;//横屏情况下（dp）
    private final int LAND_HEIGHT = 90;
    private final int PORTRAIT_WIDTH = 120;//纵屏情况下（dp）
    private final int PORTRAIT_HEIGHT = 150;
    private Unbinder mUnbinder;
    private Context mContext;

    public YxtVideoRender getVideoRender() {
        return videoRender;
    }

    public ConferenceInfoRender(Context context) {
        this(context, null);
    }

    public ConferenceInfoRender(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConferenceInfoRender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run at this point, so without attributes the defaults
        // hold (for example, mix-screen stays true). The flags are set before init so that init
        // hands the configured values to the render.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConferenceInfoRender);
            // The attributes are read by index into the ConferenceInfoRender styleable array, so
            // the order of that declaration decides which flag each index sets.
            isMirror = a.getBoolean(3, false);
            isFillet = a.getBoolean(0, false);
            isZoom = a.getBoolean(4, false);
            isNeedMixScreen = a.getBoolean(2, true);
            isZOrderMediaOverlay = a.getBoolean(5, false);
            isHideLoadProgress = a.getBoolean(1, false);
            a.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated directly into this view, and binding must come after it, or the
        // @BindView fields would still be null.
        LayoutInflater.from(mContext).inflate(R.layout.view_conference_video_info, this);
        mUnbinder = ButterKnife.bind(this);

        videoRender.setNeedMixScreen(isNeedMixScreen);//preview和canvas是否联动渲染
        videoRender.setMirror(isMirror);
        videoRender.setZoom(isZoom);
        videoRender.hideLoadProgress(isHideLoadProgress);

    }


    /**
     * 显示全屏
     */
    public void showFullSize() {
        try {
            LogUtils.debugInfo("进入了 inferenceRender showFullSize set the taget size "+8+","+8+" "+10);
            isInSmallWindow = false;
            // Replaces the render's layout params with fresh MATCH_PARENT ones that carry no
            // layout rules, so it fills the whole container.
            videoRender.setLayoutParams(getBottomLayoutParams());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) personLy.getLayoutParams();
            // The name label moves in 8dp from each side and 10dp up from the bottom, converted to
            // pixels for the current screen.
            layoutParams.leftMargin = ArmsUtils.dip2px(getContext(), 8);
            layoutParams.rightMargin = ArmsUtils.dip2px(getContext(), 8);
            layoutParams.bottomMargin = ArmsUtils.dip2px(getContext(), 10);
            personLy.setLayoutParams(layoutParams);
        } catch (Exception e) {

            LogUtils.debugInfo("进入了 inferenceRender showFullSize error "+e.getMessage());
            e.printStackTrace();
        }
    }

    public RelativeLayout.LayoutParams getBottomLayoutParams() {
        // A new object is built on each call with zero margins, so nothing from an earlier
        // small-size layout carries over.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        return layoutParams;
    }

    /**
     * 显示小窗口
     */
    public void showSmallSize() {
        // With no argument, the landscape size is used.
        showSmallSize(true);
    }


    public void showSmallSize(boolean islandscape) {
        this.islandscape = islandscape;
        try {
            LogUtils.debugInfo("进入了 inferenceRender showSmallSize set the taget size "+0);
            isInSmallWindow = true;
            // Unlike showFullSize, this reuses the render's existing params, keeping its layout
            // rules and changing only width and height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoRender.getLayoutParams();

            // The inner try lets the label margins below still be reset even if sizing the render
            // fails.
            try {
                int width, height;
                // The landscape choice gives 160 by 90 dp and the portrait choice 120 by 150 dp,
                // each converted with DisplayUtil.dip2px.
                if (islandscape) {
                    width = DisplayUtil.dip2px(getContext(), LAND_WIDTH);
                    height = DisplayUtil.dip2px(getContext(), LAND_HEIGHT);
                } else {
                    width = DisplayUtil.dip2px(getContext(), PORTRAIT_WIDTH);
                    height = DisplayUtil.dip2px(getContext(), PORTRAIT_HEIGHT);
                }
                layoutParams.width = width;
                layoutParams.height = height;
                videoRender.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) personLy.getLayoutParams();
            // In the small window the label sits flush, with all three margins at zero, undoing
            // the 8/8/10 dp set for full size.
            layoutParams1.leftMargin = 0;
            layoutParams1.rightMargin = 0;
            layoutParams1.bottomMargin = 0;
            personLy.setLayoutParams(layoutParams1);
        } catch (Exception e) {
            LogUtils.debugInfo("进入了 inferenceRender showSmallSize error "+e.getMessage());
            e.printStackTrace();
        }
    }


    public void setZOrderMediaOverlay(boolean isZOrderMediaOverlay) {

    }

    /**
     * 静音视频
     */
    public void muteVideo(boolean muteVideo) {
        if (muteVideo) videoRender.muteVideo();
    }

    /**
     * 释放资源
     */
    public void release() {
        try {
            // Setting the field to null after release makes every null-guarded wrapper below a
            // no-op. For example, getViewId then returns null and getPeerConnectIsDisConnect
            // returns false.
            if (videoRender != null) {
                videoRender.release();
                videoRender = null;
                LogUtils.debugInfo("释放了VideoView");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否需要镜像
     *
     * @param isMirror
     */
    public void setMirror(boolean isMirror) {
        if (videoRender != null) {
            videoRender.setMirror(isMirror);
        }
    }

    public void setNeedMixScreen(boolean isNeedMixScreen) {
        if (videoRender != null) {
            videoRender.setNeedMixScreen(isNeedMixScreen);
        }
    }

    public void setVideoScalingType(VideoScalingType type) {
        if (videoRender != null) {
            videoRender.setVideoScalingType(type);
        }
    }

    public void setVideoRenderOnClickListener(VideoRenderOnClickListener videoRenderOnClickListener) {
        if (videoRender != null) {
            videoRender.setVideoRenderOnClickListener(videoRenderOnClickListener);
        }
    }

    public void setZoom(boolean isZoom) {
        if (videoRender != null) {
            videoRender.setZoom(isZoom);
        }
    }

    /**
     * Returns the render's verdict on whether it consumed the touch, or false once the render is
     * gone so the caller handles the event itself.
     */
    public boolean dealTouch(MotionEvent motionEvent) {
        if (videoRender != null) {
            return videoRender.dealTouch(motionEvent);
        }
        return false;
    }

    public void setOnScaleListener(OnScaleListener onScaleListener) {
        if (videoRender != null) {
            videoRender.setOnScaleListener(onScaleListener);
        }
    }

    /**
     * 静音视频
     */
    public void muteVideo() {
        if (videoRender != null) videoRender.muteVideo();
    }

    /**
     * 解除静音视频
     */
    public void unmuteVideo() {
        if (videoRender != null) videoRender.unmuteVideo();
    }

    public void initWater() {

    }

    public void disMissWater() {

    }


    /**
     * The id returned here is what updateUserStatus compares against LibConstant.shareViewId when
     * deciding whether to show the sharing badge.
     */
    public String getViewId() {
        if (videoRender != null) {
            return videoRender.getViewId();
        }
        return null;
    }

    public void dealProgressError() {
        if (videoRender != null) videoRender.dealProgressError();
    }

    public boolean getPeerConnectIsDisConnect() {
        if (videoRender != null) {
            return videoRender.getPeerConnectIsDisConnect();
        } else {
            return false;
        }
    }


    public void loadRemoteStream(final String streamId, VideoContants.RemoteVideoProfileType profileType, MeetActionCallBack meetActionCallBack) {
        if (videoRender != null) {
            videoRender.loadRemoteStream(streamId, profileType, meetActionCallBack);
        }
    }

    /**
     * 加载本地流
     */
    public void loadLocalStream(MeetCallBack<Void> meetCallBack) {
        if (videoRender != null) {
            videoRender.loadLocalStream(meetCallBack);
        }
    }

    public void setOnConfigurationChanged() {
        if (videoRender != null) {
            videoRender.setOnConfigurationChanged();
        }
    }

    public void mixScreenRenderer() {
    }

    public void setVideoRenderToFullScreen() {
    }

    public void mixLocalScreenToFull() {
    }

    public void updateUserStatus(MeetPersonBean bean) {
        updateUserStatus(bean, false);
    }

    /**
     * The label is shown only for a non-null bean with a non-empty user name; anything else hides
     * it.
     */
    public void updateUserStatus(MeetPersonBean bean, boolean shareing) {
        if (bean != null && !TextUtils.isEmpty(bean.getUser())) {

            personLy.setVisibility(View.VISIBLE);
            String hoststr = "(" + getResources().getString(R.string.compere_name) + ")";
            String shareStr = "  " + getResources().getString(R.string.issharing);
            String firstStr = "(" + getResources().getString(R.string.mine) + ")";
            String str = bean.getUser();
            // The local participant, from the engine, is used both for the "mine" tag and to keep
            // the sharing badge off the user's own tile.
            MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            // The host tag takes precedence, so a local user who is also host gets only the host
            // tag.
            if (bean.isHost()) {//如果是主持人，添加（主持人）字段
                str += hoststr;
            } else if (meetPersonBean != null && meetPersonBean.getId()!=null  && meetPersonBean.getId().equals(bean.getId())) {
                str += firstStr;
            }
            // Example: a host named Ann who is sharing gets "Ann(" + compere_name + ")" + two
            // spaces + issharing.
            if (shareing) {
                str += shareStr;
            }
            curName.setText(str);
            curName.setTextColor(mContext.getResources().getColor(R.color.white));

            // The sharing badge needs all of these: a known local user, a bean id that is not the
            // local user's, a match with the shared person id, and this view being the shared
            // view. The mic icon is hidden in that case.
            if (meetPersonBean!=null && !TextUtils.isEmpty(bean.getId()) && !bean.getId().equals(meetPersonBean.getId()) && bean.getId().equals(LibConstant.sharePersonId)
                    && LibConstant.shareViewId == getViewId()) {
                curHost.setVisibility(View.VISIBLE);
                curHost.setImageResource(R.drawable.meet_shareing);
                curVoice.setVisibility(View.GONE);
            } else {
                // Both views are reset here because an earlier call may have left them showing the
                // sharing badge or hidden.
                curHost.setImageResource(R.drawable.meet_host_big);
                curHost.setVisibility(bean.isHost() ? View.VISIBLE : View.GONE);
                curVoice.setVisibility(View.VISIBLE);
                if (bean.getAudioStatus() == AudioStatus.inactive) {//静音
                    // A participant counts as phone-dial-in (PSTN) when it has a PSTN stream id or
                    // its join type equals the PSTN value. In either case the PSTN icon variant is
                    // used instead of the app microphone icon. getJoinType is read only when the
                    // PSTN stream id is empty.
                    if (TextUtils.isEmpty(bean.getPstnStreamId()) && !bean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                        // Glide loads the local drawable resource into the icon view, using the
                        // context saved in init.
                        Glide.with(mContext)
                                .load(R.drawable.meet_voice_mute2)
                                .into(curVoice);

                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.meet_pstn_mute2)
                                .into(curVoice);
                    }
                } else if (bean.getAudioStatus() == AudioStatus.active) {//开麦
                    if (TextUtils.isEmpty(bean.getPstnStreamId()) && !bean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                        Glide.with(mContext)
                                .load(R.drawable.meet_voice_icon_new)
                                .into(curVoice);

                    } else {
                        Glide.with(mContext)
                                .load(R.drawable.meet_list_calling_new)
                                .into(curVoice);
                    }
                } else {
                    curVoice.setVisibility(View.GONE);
                }
            }

        } else {
            // Only the visibility changes here; the old text and icons stay in the views until the
            // next valid bean arrives.
            personLy.setVisibility(View.GONE);
        }
    }


    public void onDestroy() {
        // Unbinder.EMPTY is ButterKnife's no-op unbinder, and setting the field to null makes a
        // second call harmless. ButterKnife's unbind also clears the bound view fields, so the
        // render wrappers do nothing afterwards.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
