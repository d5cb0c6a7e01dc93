/*
 * Shows one video stream at a time, either the local camera stream or one remote stream, on a
 * TextureViewRenderer. The renderer is inflated with a progress bar, a gesture container and a
 * watermark view. Local video is attached directly by loadLocalStream. Remote video goes through
 * the loadRemoteStream overloads: each checks meeting and stream state, asks MeetingFacade to
 * subscribe for this view's id, then attaches the stream and records its size. Shared flags
 * (isApplying, isDealProgressErroring, isLoadLocalStream, isLoadRemoteStream) gate re-entry
 * between these paths, and a 10-second check posted after each successful subscribe resubscribes
 * if no frame arrives. release and releaseByNoUnPublishLocalVideo detach the streams and null the
 * renderer, gesture and progress references, after which methods guarded by fullRenderer null
 * checks do nothing.
 */
package com.zalterix.meetlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalterix.base.PeerConnectInfo;
import com.zalterix.conference.RemoteStream;
import com.zalterix.meetlib.R;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.MixScreenCallBack;
import com.zalterix.meetlib.callback.OnScaleListener;
import com.zalterix.meetlib.callback.OnVideoResolutionListener;
import com.zalterix.meetlib.callback.SubscriptionVideoCallback;
import com.zalterix.meetlib.callback.VideoLoadListener;
import com.zalterix.meetlib.callback.VideoRenderOnClickListener;
import com.zalterix.meetlib.capturer.YxtLocalStream;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.SubscribeVideoStreamParams;
import com.zalterix.meetlib.operator.ContextInitializationUtil;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.operator.StreamUtils;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.PeerConnectStatusUtil;
import com.zalterix.meetlib.widget.gesture.GestureViewBinder;

import java.util.Timer;

import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;
import org.webrtc.TextureViewRenderer;

/**
 * 类描述：渲染的view
 */

public class VideoRender extends BaseVideoRender {
    /**
     * Error code for every stream-check failure. It has the same value as the literal 1 used for
     * other failures, so the code alone does not tell the cases apart.
     */
    private static final int ERROR_STREAM_AUDIO = 1;
    /**
     * True while black-screen recovery is running. The first three loadRemoteStream overloads
     * reject loads while it is set. It is cleared by the recovery callbacks, by a runnable handed
     * to TM.postUIDelay with 3000, or by onReleaseBlackTagRunnable.
     */
    private boolean isDealProgressErroring;
    ProgressBar fullRendererProgress;
    /**
     * Set in initView. If inflation throws it stays null, and the UI step of release sets it back
     * to null. Almost every method checks it before use.
     */
    private TextureViewRenderer fullRenderer;
    private FrameLayout gestureView;
    /**
     * Created lazily by setZoom(true). setVideoRenderOnClickListener discards it so it can be
     * rebuilt with the new listener.
     */
    private GestureViewBinder gestureViewBinder;
    private VideoRenderOnClickListener videoRenderOnClickListener;
    /**
     * The streams currently attached to fullRenderer. The clear methods use them to detach, and
     * loadLocalStream compares the old local stream's id with the new one.
     */
    private YxtLocalStream lastLocalStream;
    private RemoteStream lastRemoteStream;
    private MixScreenCallBack mixScreenCallBack;
    private boolean isNeedAttachRemoteStream;
    /**
     * Id of the remote stream this view last loaded successfully. Clearing, failure and local
     * loading reset it to "". dealProgressError and the two other error handlers resubscribe with
     * it, and updateVideoRenderStream compares incoming ids against it.
     */
    String lastRemoteStreamId;
    /**
     * Told showVideoSuccess when fullFrameListener receives a frame.
     */
    VideoLoadListener videoLoadListener;
    /**
     * Set at the start of loadLocalStream, before its checks, so it stays true even when that load
     * fails. A successful remote load reads it to decide whether to detach local video and
     * reattach the remote one. recoverLoadLocalStream reads it to decide whether to reload.
     * clearLocalVideoRender resets it.
     */
    private boolean isLoadLocalStream;
    /**
     * Set by every remote load entry and by muteVideo and unmuteVideo, and cleared only by
     * clearRemoteVideoRender. loadLocalStream uses it to decide whether remote video must be muted
     * and detached first.
     */
    boolean isLoadRemoteStream;

    /**
     * Reset to 0 by removeVideoBalckScreenRunnable. removeVideoBalckScreenRunnableNotClearCount
     * leaves it unchanged.
     */
    private int dealProgressErrorCount;
    /**
     * Keeps addVideoBalckScreenRunnable from posting a second 10-second check while one is
     * pending.
     */
    private boolean isAddVideoBalckScreenRunnable;

    /**
     * 原始的宽
     */
    private int oriWidth;
    /**
     * 原始的高
     */
    private int oriHeight;
    private Timer timer;
    private OnVideoResolutionListener onVideoResolutionListener;
    /**
     * Only the loadRemoteStream overload that takes isNeedChangeMix stores a value here. The
     * two-argument overload and loadRemoteStreamToDealError reuse it; it stays null until that
     * overload has run with a renderer present.
     */
    private VideoContants.RemoteVideoProfileType currentRemoteVideoProfileType;
    /**
     * Last scaling type requested. setVideoScalingType touches the renderer only when the new
     * value differs from this.
     */
    private VideoScalingType lastVideoScalingType;
    /**
     * Initial value can be replaced by the zoom attribute. setZoom keeps it current so a rebuilt
     * gesture binder gets the same state.
     */
    private boolean isZoom = false;
    private boolean isZOrderMediaOverlay = false;
    /**
     * 功能描述:父控件是否用圆角
     */
    private boolean isFillet = false;
    private WaterMarkTextview waterView;
    /**
     * Set only at the end of a successful remote load's UI step. It is false again from the start
     * of any new load attempt and after clearRemoteVideoRender. hasVideo requires it.
     */
    private boolean isShowRemoteStreamVideo;
    private boolean isLandscape;
    /**
     * Re-entry guard for remote loads. The background runnable sets it when subscription starts,
     * and success, failure or an early exit clears it. Only the two-argument loadRemoteStream
     * rejects calls while it is true.
     */
    private boolean isApplying;
    /**
     * External request to detach and reattach on the next successful subscribe even if the facade
     * reports no new connection. It is cleared once the reattach is done.
     */
    private boolean isNeedReloadStream;
    /**
     * False after a local load. True only when a successful remote load had to detach the previous
     * remote stream (needResubscribe or a reload request).
     */
    private boolean isRemoteRender = false;

    public boolean isRemoteRender() {
        return isRemoteRender;
    }

    /**
     * 补充打印
     */
    private String TagName = "";

    /**
     * Prefix for log lines and for the failure messages passed to callbacks.
     */
    public void setTagName(String tagName) {
        TagName = tagName;
    }

    boolean isInMutilVideoView;

    /**
     * True while onReleaseBlackTagRunnable is posted on the renderer. It lets callers cancel it
     * before reposting so that only one is pending.
     */
    private boolean isHaveBlackTaging;

    /**
     * 设置是否横屏
     *
     * @param isLandscape
     */
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    /**
     * Used for inflation and the gesture binder. release nulls it, and success callbacks treat a
     * null value as a released view.
     */
    Context mContext;

    public VideoRender(@NonNull Context context) {
        // Passes null attributes, so the field initializers stand: mirror and zoom off, mix screen
        // on, progress bar shown.
        this(context, null);
    }

    public VideoRender(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0; all constructors end in the four-argument one, which reads
        // attributes and then calls initView.
        this(context, attrs, 0);
    }

    /**
     * 功能描述:是否需要有删除图片的操作
     */
    boolean isNeedClearImg;

    /**
     * 功能描述:外部设置是否需要删除图片的操作
     */
    public void setNeedClearImg(boolean needLoadLastImg) {
        isNeedClearImg = needLoadLastImg;
    }

    public VideoRender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Passes defStyleRes 0 to the constructor that does the real setup.
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Inflates the layout into this view and looks up the renderer, progress bar, gesture
     * container and watermark view. The renderer is initialised only when a root EGL context
     * already exists; otherwise it is left uninitialised with no scaling type set. Any exception
     * is printed and swallowed, which can leave later fields null; this is why most methods
     * null-check.
     */
    private void initView() {
        LogUtils.debugInfo("创建了一个videoRender：" + videoRenderViewId);
        try {
            LayoutInflater.from(mContext).inflate(R.layout.kty_view_video_render2, this);
            gestureView = findViewById(R.id.gestureView);
            fullRenderer = findViewById(R.id.full_renderer);
            fullRendererProgress = findViewById(R.id.full_renderer_progress);
            waterView = findViewById(R.id.water_view);
            // The same shared root EGL context is used for every renderer. Without it the renderer
            // is never initialised here.
            if (ContextInitializationUtil.getRootEglBaseContext() != null) {
                fullRenderer.init(ContextInitializationUtil.getRootEglBaseContext(), null);
                fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            }
            // Reapplies the flags read from attributes now that the views exist. Each of these
            // setters silently skips null views, so calling them earlier would have no effect.
            setZoom(isZoom);
            setMirror(isMirror);
            hideLoadProgress(isHideLoadProgress);
            // Each instance whose inflation got this far registers itself with the facade as the
            // remote render, including instances later used for local video.
            MeetingFacade.getInstance().setRemoteRender(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述:显示水印
     */
    public void showWaterView() {
    }

    public void setSurfaceSize(int widthS, int heightS) {
        // Has no null checks. Call it only while the renderer exists and its surface texture is
        // available.
        fullRenderer.getSurfaceTexture().setDefaultBufferSize(widthS, heightS);
    }


    /**
     * Enabling zoom creates the binder once, using whatever click listener is set at that moment,
     * then enables zoom and gestures. Disabling keeps the binder and only turns it off. isZoom is
     * recorded even when the views are null, so later rebuilds start from the requested state.
     */
    public void setZoom(boolean zoom) {
        if (zoom && fullRenderer != null && gestureView != null) {
            if (gestureViewBinder == null) {
                // The binder captures videoRenderOnClickListener here; changing the listener later
                // needs a new binder.
                gestureViewBinder = GestureViewBinder.bind(mContext, gestureView, fullRenderer, videoRenderOnClickListener);
            }
            gestureViewBinder.setZoomable(true);
            gestureViewBinder.setEnabled(true);
        } else {
            if (gestureViewBinder != null)
                gestureViewBinder.setEnabled(false);
        }
        if (fullRenderer != null)
            fullRenderer.setZoom(zoom);
        isZoom = zoom;
    }


    /**
     * Applies a scaling type only when it differs from lastVideoScalingType. FIT maps to
     * SCALE_ASPECT_FIT, FULL to SCALE_ASPECT_BALANCED, and any other value to SCALE_ASPECT_FIT.
     * Example: FULL then FULL again changes the renderer once. A first call with null matches the
     * initial null and does nothing.
     */
    public void setVideoScalingType(VideoScalingType videoScalingType) {
        if (lastVideoScalingType != videoScalingType) {
            // Stored before the renderer check, so a call made while the renderer is null is
            // remembered and a later call with the same value will not reach the renderer.
            lastVideoScalingType = videoScalingType;
            LogUtils.debugInfo("VideoScalingType不同，重新设置:" + videoScalingType.name());
            if (fullRenderer != null) {
                if (videoScalingType == VideoScalingType.FIT) {
                    fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                } else if (videoScalingType == VideoScalingType.FULL) {
                    fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                } else {
                    fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                }
            }
        }
    }


    /**
     * Records the type without touching the renderer. A following setVideoScalingType with the
     * same value is then skipped, so the renderer keeps its previous scaling.
     */
    public void setVideoScalingType2(VideoScalingType videoScalingType) {
        if (lastVideoScalingType != videoScalingType) {
            lastVideoScalingType = videoScalingType;
        }
    }

    public void setMirror(boolean mirror) {
        // Changes only the renderer. isMirror keeps the attribute value, so initView is the only
        // place it is applied.
        if (fullRenderer != null)
            fullRenderer.setMirror(mirror);
    }


    public void setOnVideoResolutionListener(OnVideoResolutionListener listener) {
        onVideoResolutionListener = listener;
    }


    public void setNeedMixScreen(boolean needMixScreen) {
        isNeedMixScreen = needMixScreen;
    }

    /**
     * Main constructor. Attribute values are read after the field initializers have run, so they
     * override those defaults before initView applies them.
     */
    public VideoRender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        if (attrs != null) {
            // Defaults when an attribute is absent: mirror false, zoom false, mix screen true,
            // media overlay false, hide progress false.
            TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.Kty_VideoRender);
            isMirror = ty.getBoolean(R.styleable.Kty_VideoRender_mirror, false);
            isZoom = ty.getBoolean(R.styleable.Kty_VideoRender_zoom, false);
            isNeedMixScreen = ty.getBoolean(R.styleable.Kty_VideoRender_isNeedMixScreen, true);
            isZOrderMediaOverlay = ty.getBoolean(R.styleable.Kty_VideoRender_zordermediaoverlay, false);
            isHideLoadProgress = ty.getBoolean(R.styleable.Kty_VideoRender_isHideLoadProgress, false);
            // TypedArray must be recycled once its values are copied into fields.
            ty.recycle();
        }
        initView();
    }


    /**
     * Returns null when the renderer is gone. It also returns null when the renderer's params are
     * not FrameLayout.LayoutParams, because the cast failure is caught.
     */
    public FrameLayout.LayoutParams getRenderLayoutParams() {
        FrameLayout.LayoutParams layoutParams = null;
        try {
            if (fullRenderer != null)
                layoutParams = (FrameLayout.LayoutParams) fullRenderer.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layoutParams;
    }

    /**
     * 功能描述:外部设置该logic是否需要重新请求新的流
     */
    public void isNeedReloadStream(boolean isNeedReloadStream) {
        this.isNeedReloadStream = isNeedReloadStream;
    }

    /**
     * If a binder already exists it is disabled and dropped, and setZoom rebuilds it with the new
     * listener, but only when isZoom is true. If none exists yet, the new listener is simply
     * picked up when zoom is first enabled.
     */
    public void setVideoRenderOnClickListener(VideoRenderOnClickListener videoRenderOnClickListener) {
        this.videoRenderOnClickListener = videoRenderOnClickListener;
        if (gestureViewBinder != null) {
            gestureViewBinder.setEnabled(false);
            gestureViewBinder = null;
            setZoom(isZoom);
        }
    }

    /**
     * These initializers run before the constructor body, and the constructor's attribute reads
     * then overwrite them.
     */
    private boolean isNeedMixScreen = true;
    private boolean isMirror = false;

    private boolean isHideLoadProgress = false;

    /**
     * Stores the flag that showProgress and the load paths check, and updates the bar's visibility
     * at once.
     */
    public void hideLoadProgress(boolean isHideLoadProgress) {
        this.isHideLoadProgress = isHideLoadProgress;
        if (fullRendererProgress != null)
            fullRendererProgress.setVisibility(isHideLoadProgress ? GONE : VISIBLE);
    }


    /**
     * 屏幕旋转
     */
    public void setOnConfigurationChanged() {
        // Forwards rotation to the gesture binder; it does nothing if zoom was never enabled.
        if (gestureViewBinder != null)
            gestureViewBinder.onConfigurationChanged();
    }

    public void setVideoLoadListener(VideoLoadListener videoLoadListener) {
        this.videoLoadListener = videoLoadListener;
    }

    /**
     * 清除本地加载的视频
     */
    public void clearLocalVideoRender() {
        // Always clears isLoadLocalStream, but detaches only when a local stream with video is
        // held and the renderer exists. lastLocalStream is kept so a later loadLocalStream can
        // compare ids. Exceptions are printed and ignored.
        try {
            isLoadLocalStream = false;
            if (lastLocalStream != null && fullRenderer != null && lastLocalStream.hasVideo()) {
                LogUtils.debugInfo("clearLocalVideoRender");
                lastRemoteStreamId = "";
                lastLocalStream.detach(fullRenderer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearImage() {
        if (fullRenderer != null)
            fullRenderer.clearImage();
    }

    /**
     * 加载本地视频
     */
    public void loadLocalStream(MeetCallBack<Void> callBack) {
        // Flags are set before any check, so a failed local load still leaves isLoadLocalStream
        // true and isRemoteRender false.
        isLoadLocalStream = true;
        isRemoteRender = false;
        YxtLocalStream localStream = MeetingFacade.getInstance().getLocalStream();
        // Fails with ERROR_STREAM_AUDIO when the facade has no local stream or it carries no video
        // track.
        if (localStream == null || !localStream.hasVideo()) {
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "流为空或者localVideoRender控件为空或者没有视轨");
            return;
        }

        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        // The engine's own participant must exist and not have video muted.
        if (myMeetPersonBean == null || (myMeetPersonBean.isVideoMute())) {
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "视频没有打开");
            return;
        }

        // From here on, no remote stream id is tracked, so black-screen recovery and
        // updateVideoRenderStream have nothing to resubscribe.
        lastRemoteStreamId = "";
        //到本地流
        boolean lastIsRemoteStream = isLoadRemoteStream;
        if (isLoadRemoteStream) {
            // muteVideo sets isLoadRemoteStream back to true, and the clear that follows resets
            // it. The order leaves the flag false.
            muteVideo();
            clearRemoteVideoRender();
        }
        clearStats();
        // Needs both the renderer and the progress bar; if either is missing it reports failure
        // code 1 without attaching.
        if (fullRenderer != null && fullRendererProgress != null) {
            if (lastIsRemoteStream)
                fullRenderer.clearImage();
            if (!isHideLoadProgress)
                showProgress(true);
            isLoadLocalStream = true;
            addVideoLoadingListener();
            // The attach runs in a runnable handed to TM.postAsync. callBack.onSuccess is called
            // from that runnable even when attach threw, since both branches only log the
            // exception.
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    // On first use the stream is attached without any detach.
                    if (lastLocalStream == null) {
                        try {
                            LogUtils.debugInfo(TagName + "加载本地流----->1:");
                            lastLocalStream = localStream;
                            lastLocalStream.attach(fullRenderer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.debugInfo(TagName + "加载本地流失败1:" + e.getMessage());
                        }
                    } else {
                        try {
                            LogUtils.debugInfo(TagName + "加载本地流----->2:");
                            // A different stream id means the old stream is detached first, and
                            // only if it still has video. With the same id nothing is detached and
                            // attach is simply called again.
                            if (!lastLocalStream.id().equals(localStream.id())) {
                                if (lastLocalStream.hasVideo()) {
                                    LogUtils.debugInfo(TagName + "加载本地流----->3:");
                                    lastLocalStream.detach(fullRenderer);
                                }
                            }
                            lastLocalStream = localStream;
                            lastLocalStream.attach(fullRenderer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.debugInfo(TagName + "加载本地流失败2:" + e.getMessage());
                        }
                    }
                    // Registers this view as the local render only after the attach attempt.
                    MeetingFacade.getInstance().setLocalRender(VideoRender.this);
                    callBack.onSuccess(null);
                }
            });
        } else {
            callBack.onFailed(1, TagName + "流为空或者localVideoRender控件为空");
        }

    }


    /**
     * 清除远程加载的视频
     */
    public void clearRemoteVideoRender() {
        // Always clears isLoadRemoteStream. Detach and the state reset happen only when the held
        // stream has video and the renderer exists. lastRemoteStream is kept, so a later load can
        // reattach it. The stored width and height drop to 0, so getOriWidth and getOriHeight
        // return 0 afterwards.
        try {
            isLoadRemoteStream = false;
            if (lastRemoteStream != null && lastRemoteStream.hasVideo() && fullRenderer != null) {
                isNeedAttachRemoteStream = true;
                lastRemoteStreamId = "";
                LogUtils.debugInfo(TagName + "clearRemoteVideoRender");
                lastRemoteStream.detach(fullRenderer);
                isShowRemoteStreamVideo = false;
                oriHeight = 0;
                oriWidth = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getViewId() {
        // The id comes from the base class and identifies this view to MeetingFacade in every
        // subscribe, pin and spotlight call.
        return videoRenderViewId;
    }

    public void setInMutilVideoView(boolean inMutilVideoView) {
        isInMutilVideoView = inMutilVideoView;
    }

    /**
     * 加载远程视频
     *
     * @param streamId
     * @param callBack
     */
    public void loadRemoteStream(final String streamId, final MeetActionCallBack callBack) {
        // Two-argument load. It is the only overload that also rejects calls while isApplying is
        // set. The guards run in this order: not in a meeting, recovery running, already applying,
        // stream missing, audio-only stream, video off. Each failure cancels the pending
        // black-screen check and returns early.
        if (!MeetingFacade.getInstance().isInMeeting()) {
            removeVideoBalckScreenRunnable();
            isApplying = false;
            callBack.onFailed(1, TagName + "当前的网络已经断开，不能加载");
            return;
        }

        // While recovery runs, the 5000 ms release timer is started or restarted, so recovery ends
        // 5000 ms after the last rejected load. Example: a load rejected at t=2000 moves the
        // release to t=7000.
        if (isDealProgressErroring) {
            removeVideoBalckScreenRunnable();
            if (!isHaveBlackTaging) {
                addReleaseBalckTagRunnable();
            } else {
                removeReleaseBalckTagRunnable();
                addReleaseBalckTagRunnable();
            }
            callBack.onFailed(1, TagName + "ice错误，正在重新连接视频中，不执行load");
            return;
        }
        if (isApplying) {
            removeVideoBalckScreenRunnable();
            callBack.onFailed(1, TagName + "正在加载视频中，不执行load");
            return;
        }
        // Set before the stream checks, so even a rejected load leaves it true.
        isLoadRemoteStream = true;
        final RemoteStream remoteStream = StreamUtils.getStreamById(streamId);
        if (remoteStream == null) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "流为空，不能订阅");
            isApplying = false;
            return;
        }
        if (StreamUtils.isSourceInfoOnly(remoteStream)) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "音频流，不能订阅");
            isApplying = false;
            return;
        }
        // Screen-share streams skip the video-on check. Any other stream must have video turned
        // on.
        if (!StreamUtils.isVideoShareStream(remoteStream) && !StreamUtils.isStreamVideoOn(remoteStream.id())) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "视频没有开启，不能订阅");
            isApplying = false;
            return;
        }
        // The argument is ignored; the bar becomes visible unless progress is hidden.
        showProgress(false);
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(TagName + "---------------------------------开始loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                // Set inside the background runnable, so a second call arriving before it runs is
                // not rejected by the isApplying check.
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer != null && remoteStream != null) {
                    // Whatever the subscribe outcome, the runnable handed to TM.postUIDelay with
                    // 1000 clears isApplying, so this overload cannot stay blocked. Other
                    // overloads have no such guard.
                    TM.postUIDelay(new Runnable() {
                        @Override
                        public void run() {
                            isApplying = false;
                        }
                    }, 1000);
                    // Uses the profile stored by the isNeedChangeMix overload; it is null if that
                    // overload never ran.
                    MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), currentRemoteVideoProfileType), new SubscriptionVideoCallback() {

                        @Override
                        public void onSuccess(final int originWidth, final int originHeight, final boolean needResubscribe) {
                            // Arms the 10-second black-screen check before anything else. A first
                            // frame through fullFrameListener cancels it, and so do the failure
                            // paths.
                            addVideoBalckScreenRunnable();
                            // A null context or progress bar means the view was released while
                            // subscribing, so the load is reported as failed.
                            if (mContext == null || fullRendererProgress == null) {
                                removeVideoBalckScreenRunnable();
                                callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                return;
                            }
                            clearStats();
                            // Snapshot taken before clearLocalVideoRender resets the flag, so the
                            // UI step still knows local video was on the renderer.
                            final boolean isLoadLocalLogic = VideoRender.this.isLoadLocalStream;
                            LogUtils.debugInfo(TagName + "是否加载了本地的：" + isLoadLocalLogic + " 宽： " + originWidth + "  高： " + originHeight);
                            if (isLoadLocalStream) {
                                clearLocalVideoRender();
                            }
                            // When the facade reports a new connection or a reload was requested,
                            // the old remote stream is detached here. This also zeroes the stored
                            // size and clears isLoadRemoteStream, and isRemoteRender is then set
                            // to true.
                            if (needResubscribe || isNeedReloadStream) {
                                clearRemoteVideoRender();
                                isRemoteRender = true;
                            }
                            // The renderer updates run in a runnable handed to TM.postUI and
                            // recheck the views, since release may have run meanwhile.
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (fullRenderer == null || fullRendererProgress == null) {
                                        removeVideoBalckScreenRunnable();
                                        callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                        LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                        return;
                                    }
                                    lastRemoteStreamId = streamId;
                                    //如果所有要重新拉流的都需要clearImage
                                    if (needResubscribe || isLoadLocalLogic || isNeedReloadStream)
                                        fullRenderer.clearImage();
                                    if (!isHideLoadProgress)
                                        showProgress(needResubscribe);
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    // Stores the size reported by the subscription. Example: a
                                    // 1280x720 result makes getOriWidth return 1280 and
                                    // getOriHeight 720 until the next clear or failure.
                                    oriHeight = originHeight;
                                    oriWidth = originWidth;
                                    updateResolution(originWidth, originHeight);
                                    showWaterView();
                                    // A new connection means the stream is fetched again by this
                                    // view's id and attached. isNeedReloadStream is cleared first,
                                    // so in that case the next block runs only when local video
                                    // had been loaded.
                                    if (needResubscribe) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo(TagName + "订阅了新的连接，赋值");
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // Reattaches the stream already held after local video
                                    // replaced it or after a reload request. A null
                                    // lastRemoteStream throws inside the try and is only logged.
                                    if (isLoadLocalLogic || isNeedReloadStream) {
                                        LogUtils.debugInfo(TagName + "加载过本地的，重新attach");
                                        isNeedReloadStream = false;
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.debugInfo(TagName + "attach渲染远程刘失败：" + e.getMessage());
                                        }
                                    }
                                    // Registers fullFrameListener so the first frame hides the
                                    // progress bar and cancels the black-screen check.
                                    addVideoLoadingListener();
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + needResubscribe);
                                    // Cleared before the callback, so the callback can start
                                    // another load immediately.
                                    isApplying = false;
                                    callBack.onSuccess();
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                                }
                            });
                        }

                        @Override
                        public void onFailure(final String reason) {
                            // Failure cancels the black-screen check, calls muteVideo, and forgets
                            // the stream id so recovery will not retry it.
                            removeVideoBalckScreenRunnable();
                            muteVideo();
                            lastRemoteStreamId = "";
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    // The bar is shown again, the size drops to 0, and the reason
                                    // goes to the caller with code 1.
                                    if (!isHideLoadProgress && fullRendererProgress != null) {
                                        showProgress(true);
                                    }
                                    oriHeight = 0;
                                    oriWidth = 0;
                                    isApplying = false;
                                    callBack.onFailed(1, reason);
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + reason);
                                }
                            });
                        }
                    });

                } else {
                    // Reached when the renderer was released between the call and the background
                    // run.
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");

                }
            }
        });
    }


    /**
     * The parameter has no effect. The bar is made visible unless progress is hidden, and any
     * exception is swallowed.
     */
    private void showProgress(boolean needResubscribe) {
        try {
            if (fullRendererProgress != null && !isHideLoadProgress)
                fullRendererProgress.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载远程视频
     *
     * @param streamId
     */
    public void loadRemoteStream(final int requestId, final String streamId, final VideoContants.RemoteVideoProfileType remoteVideoProfileType, final MeetCallBack<String> callBack) {
        // Request-tagged load. It differs from the two-argument form in these ways: no isApplying
        // rejection, no 1000 timeout guard, and the given profile is used without being stored in
        // currentRemoteVideoProfileType. The work goes to TM.executeSerial under the name
        // KTY_VIDEO, requestId appears only in logs, and success returns streamId.
        if (!MeetingFacade.getInstance().isInMeeting()) {
            removeVideoBalckScreenRunnable();
            isApplying = false;
            callBack.onFailed(1, TagName + "当前的网络已经断开，不能加载");
            return;
        }
        if (isDealProgressErroring) {
            removeVideoBalckScreenRunnable();
            if (!isHaveBlackTaging) {
                addReleaseBalckTagRunnable();
            } else {
                removeReleaseBalckTagRunnable();
                addReleaseBalckTagRunnable();
            }
            callBack.onFailed(1, TagName + "ice错误，正在重新连接视频中，不执行load");
            return;
        }

        // Set before the stream checks, so rejected loads still leave it true.
        isLoadRemoteStream = true;
        final RemoteStream remoteStream = StreamUtils.getStreamById(streamId);
        if (remoteStream == null) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "流为空，不能订阅");
            isApplying = false;
            return;
        }
        if (StreamUtils.isSourceInfoOnly(remoteStream)) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "音频流，不能订阅");
            isApplying = false;
            return;
        }
        if (!StreamUtils.isVideoShareStream(remoteStream) && !StreamUtils.isStreamVideoOn(remoteStream.id())) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "视频没有开启，不能订阅");
            isApplying = false;
            return;
        }
        if (fullRendererProgress != null)
            showProgress(false);
        // Handed to TM.executeSerial with the name KTY_VIDEO instead of TM.postAsync.
        TM.executeSerial(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(TagName + "------------------" + requestId + "-----------------------开始loadRemoteStream--------" + requestId + "----------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer != null && remoteStream != null) {
                    // The caller's profile goes straight into the subscribe parameters and is not
                    // remembered for later loads or recovery.
                    MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), remoteVideoProfileType), new SubscriptionVideoCallback() {

                        @Override
                        public void onSuccess(final int originWidth, final int originHeight, final boolean needResubscribe) {
                            addVideoBalckScreenRunnable();
                            if (mContext == null || fullRendererProgress == null) {
                                removeVideoBalckScreenRunnable();
                                callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                LogUtils.debugInfo(TagName + "-----------------" + requestId + "----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                return;
                            }
                            clearStats();
                            // Read before clearLocalVideoRender resets the flag, so the UI step
                            // knows whether to clear and reattach.
                            final boolean isLoadLocalLogic = VideoRender.this.isLoadLocalStream;
                            LogUtils.debugInfo(TagName + "是否加载了本地的：" + isLoadLocalLogic);
                            if (isLoadLocalStream) {
                                clearLocalVideoRender();
                            }
                            if (needResubscribe || isNeedReloadStream) {
                                clearRemoteVideoRender();
                                isRemoteRender = true;
                            }
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (fullRenderer == null || fullRendererProgress == null) {
                                        removeVideoBalckScreenRunnable();
                                        callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                        LogUtils.debugInfo(TagName + "-----------------" + requestId + "----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                        return;
                                    }
                                    lastRemoteStreamId = streamId;
                                    //如果所有要重新拉流的都需要clearImage
                                    if (needResubscribe || isLoadLocalLogic || isNeedReloadStream)
                                        fullRenderer.clearImage();
                                    if (!isHideLoadProgress)
                                        showProgress(needResubscribe);
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    oriHeight = originHeight;
                                    oriWidth = originWidth;
                                    updateResolution(originWidth, originHeight);
                                    showWaterView();
                                    // Same attach order as the other overloads: a new connection
                                    // fetches and attaches the stream, then a local or reload
                                    // history reattaches lastRemoteStream.
                                    if (needResubscribe) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo(TagName + "订阅了新的连接，赋值");
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    if (isLoadLocalLogic || isNeedReloadStream) {
                                        LogUtils.debugInfo(TagName + "加载过本地的，重新attach");
                                        isNeedReloadStream = false;
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.debugInfo(TagName + "attach渲染远程刘失败：" + e.getMessage());
                                        }
                                    }
                                    addVideoLoadingListener();
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + needResubscribe);
                                    isApplying = false;
                                    // Success reports the stream id back to the caller.
                                    callBack.onSuccess(streamId);
                                    LogUtils.debugInfo(TagName + "---------------" + requestId + "------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                                }
                            });
                        }

                        @Override
                        public void onFailure(final String reason) {
                            removeVideoBalckScreenRunnable();
                            muteVideo();
                            lastRemoteStreamId = "";
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isHideLoadProgress && fullRendererProgress != null) {
                                        showProgress(true);
                                    }
                                    oriHeight = 0;
                                    oriWidth = 0;
                                    isApplying = false;
                                    callBack.onFailed(1, reason);
                                    LogUtils.debugInfo(TagName + "----------------" + requestId + "-----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + reason);
                                }
                            });
                        }
                    });

                } else {
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "-----------------" + requestId + "----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");

                }
            }
        }, "KTY_VIDEO");
    }


    /**
     * 加载远程视频
     *
     * @param streamId
     */
    public void loadRemoteStream(final String streamId, VideoContants.RemoteVideoProfileType remoteVideoProfileType, final MeetActionCallBack
            callBack) {
        // Delegates with isNeedChangeMix false.
        loadRemoteStream(streamId, false, remoteVideoProfileType, callBack);
    }

    /**
     * 加载远程视频
     *
     * @param streamId
     */
    public void loadRemoteStream(final String streamId, boolean isNeedChangeMix, VideoContants.RemoteVideoProfileType remoteVideoProfileType, final MeetActionCallBack
            callBack) {
        // Profile-aware load. It has the same guards as the two-argument form minus the isApplying
        // rejection and the timeout guard. It also passes isNeedChangeMix into the subscribe
        // parameters.
        if (!MeetingFacade.getInstance().isInMeeting()) {
            removeVideoBalckScreenRunnable();
            isApplying = false;
            callBack.onFailed(1, TagName + "当前的网络已经断开，不能加载");
            return;
        }
        if (isDealProgressErroring) {
            removeVideoBalckScreenRunnable();
            if (!isHaveBlackTaging) {
                addReleaseBalckTagRunnable();
            } else {
                removeReleaseBalckTagRunnable();
                addReleaseBalckTagRunnable();
            }
            callBack.onFailed(1, TagName + "ice错误，正在重新连接视频中，不执行load");
            return;
        }

        isLoadRemoteStream = true;
        final RemoteStream remoteStream = StreamUtils.getStreamById(streamId);
        if (remoteStream == null) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "流为空，不能订阅");
            isApplying = false;
            return;
        }
        if (StreamUtils.isSourceInfoOnly(remoteStream)) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "音频流，不能订阅");
            isApplying = false;
            return;
        }
        if (!StreamUtils.isVideoShareStream(remoteStream) && !StreamUtils.isStreamVideoOn(remoteStream.id())) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "视频没有开启，不能订阅");
            isApplying = false;
            return;
        }

        showProgress(false);
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                // The profile height is read only when a profile was given; a null profile just
                // omits it from the log.
                LogUtils.debugInfo(TagName + "---------------------------------开始loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------" + (remoteVideoProfileType != null ? "当前指定的分辨率：" + remoteVideoProfileType.height : ""));
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer != null && remoteStream != null) {
                    // Remembered only when the renderer still exists, so later two-argument loads
                    // and error recovery subscribe with the same profile.
                    currentRemoteVideoProfileType = remoteVideoProfileType;
                    MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), remoteVideoProfileType, isNeedChangeMix), new SubscriptionVideoCallback() {

                        @Override
                        public void onSuccess(final int width, final int height, final boolean needResubscribe) {
                            addVideoBalckScreenRunnable();
                            if (mContext == null || fullRendererProgress == null) {
                                removeVideoBalckScreenRunnable();
                                callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream333------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                return;
                            }
                            clearStats();
                            // Captured before clearLocalVideoRender resets the flag; the UI step
                            // relies on it to clear the image and reattach.
                            final boolean isLoadLocalLogic = VideoRender.this.isLoadLocalStream;
                            LogUtils.debugInfo(TagName + "是否加载了本地的：" + isLoadLocalLogic + " 宽： " + width + "  高： " + height);
                            if (isLoadLocalStream) {
                                clearLocalVideoRender();
                            }
                            if (needResubscribe || isNeedReloadStream) {
                                clearRemoteVideoRender();
                                isRemoteRender = true;
                            }
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (fullRenderer == null || fullRendererProgress == null) {
                                        removeVideoBalckScreenRunnable();
                                        callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                        LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream222------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                        return;
                                    }
                                    lastRemoteStreamId = streamId;
                                    //如果所有要重新拉流的都需要clearImage
                                    if (needResubscribe || isLoadLocalLogic || isNeedReloadStream)
                                        fullRenderer.clearImage();
                                    if (!isHideLoadProgress)
                                        showProgress(needResubscribe);
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    oriHeight = height;
                                    oriWidth = width;
                                    updateResolution(width, height);
                                    showWaterView();
                                    if (needResubscribe) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo(TagName + "订阅了新的连接，赋值");
                                        // The facade is asked for the stream bound to this view's
                                        // id, not the one looked up by streamId earlier.
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (isLoadLocalLogic || isNeedReloadStream) {
                                        LogUtils.debugInfo(TagName + "加载过本地的，重新attach");
                                        isNeedReloadStream = false;
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.debugInfo(TagName + "attach渲染远程刘失败：" + e.getMessage());
                                        }
                                    }
                                    addVideoLoadingListener();
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + needResubscribe);
                                    isApplying = false;
                                    callBack.onSuccess();
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream111------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                                }
                            });
                        }

                        @Override
                        public void onFailure(final String reason) {
                            removeVideoBalckScreenRunnable();
                            muteVideo();
                            lastRemoteStreamId = "";
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isHideLoadProgress && fullRendererProgress != null) {
                                        showProgress(true);
                                    }
                                    oriHeight = 0;
                                    oriWidth = 0;
                                    isApplying = false;
                                    callBack.onFailed(1, reason);
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream444------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + reason);
                                }
                            });
                        }
                    });

                } else {
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream555------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                }
            }
        });
    }

    /**
     * Sets isLoadRemoteStream and, while the renderer exists, calls the facade's pinParticipant
     * with this view's id. Every load failure path calls it.
     */
    public void muteVideo() {
        isLoadRemoteStream = true;
        if (fullRenderer != null) {
            MeetingFacade.getInstance().pinParticipant(videoRenderViewId);
        }
    }

    /**
     * 打开视频
     */
    public void unmuteVideo() {
        // Counterpart of muteVideo: sets the same flag and calls unpinParticipant with this view's
        // id.
        isLoadRemoteStream = true;
        if (fullRenderer != null) {
            MeetingFacade.getInstance().unpinParticipant(videoRenderViewId);
        }
    }

    /**
     * Calls startAudioRecord on the facade only when a local stream reference is held, then drops
     * it. The remote reference is dropped in every case.
     */
    public void disposeVideo() {
        if (lastLocalStream != null) {
            MeetingFacade.getInstance().startAudioRecord();
            lastLocalStream = null;
        }
        lastRemoteStream = null;
    }

    /**
     * 释放控件
     */
    public void release() {
        // Does nothing once the renderer is gone. The stream clean-up and the UI tear-down go to
        // TM.postAsync and TM.postUI separately, and this code does not order them. If the
        // tear-down runs first, the clear methods find fullRenderer null and skip detaching.
        if (fullRenderer != null) {
            stopGetVideoLog();
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    clearRemoteVideoRender();
                    clearLocalVideoRender();
                    disposeVideo();
                }
            });
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because a second release call may already have torn the view down.
                    if (fullRenderer != null) {
                        try {
                            if (gestureViewBinder != null)
                                gestureViewBinder.reset();//重置手势
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            removeReleaseBalckTagRunnable();
                            removeVideoBalckScreenRunnable();
                            // The runnables are removed before being nulled. Afterwards the null
                            // checks in the add and remove helpers skip them, so no black-screen
                            // work can be posted again.
                            onReleaseBlackTagRunnable = null;
                            onVideoBlackScreenRunnable = null;
                            fullRenderer.removeCallbacks(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // The frame listener is removed before release, and onFrame also
                            // returns early once fullRenderer is null.
                            fullRenderer.removeFrameListener(fullFrameListener);
                            fullRenderer.release();
                            LogUtils.debugInfo("释放videoreneder");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fullFrameListener = null;
                        videoRenderOnClickListener = null;
                        videoLoadListener = null;
                        lastLocalStream = null;
                        lastRemoteStream = null;
                        fullRenderer = null;
                        gestureView = null;
                        gestureViewBinder = null;
                        fullRendererProgress = null;
                        mContext = null;
                    }
                }
            });
        }
    }

    /**
     * 释放控件
     */
    public void releaseByNoUnPublishLocalVideo() {
        // Release variant that keeps the local stream published: it never calls disposeVideo, so
        // startAudioRecord is not triggered. The UI tear-down is posted from inside the background
        // runnable, so it is queued only after both clears have run. The image is cleared and the
        // video paused before the renderer is released.
        if (fullRenderer != null) {
            stopGetVideoLog();
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    clearRemoteVideoRender();
                    clearLocalVideoRender();

                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            if (fullRenderer != null) {
                                try {
                                    if (gestureViewBinder != null)
                                        gestureViewBinder.reset();//重置手势
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    removeReleaseBalckTagRunnable();
                                    removeVideoBalckScreenRunnable();
                                    onReleaseBlackTagRunnable = null;
                                    onVideoBlackScreenRunnable = null;
                                    fullRenderer.removeCallbacks(null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    fullRenderer.removeFrameListener(fullFrameListener);
                                    fullRenderer.clearImage();
                                    fullRenderer.pauseVideo();
                                    fullRenderer.release();
                                    LogUtils.debugInfo("释放videoreneder");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                fullFrameListener = null;
                                videoRenderOnClickListener = null;
                                videoLoadListener = null;
                                lastLocalStream = null;
                                lastRemoteStream = null;
                                fullRenderer = null;
                                gestureView = null;
                                gestureViewBinder = null;
                                fullRendererProgress = null;
                                mContext = null;
                            }
                        }
                    });

                }
            });

        }
    }

    /**
     * True only while a remote stream with video is held and its last load reached the UI step.
     * Local video always gives false.
     */
    public boolean hasVideo() {
        if (lastRemoteStream != null && lastRemoteStream.hasVideo() && isShowRemoteStreamVideo) {
            return true;
        } else {
            return false;
        }
    }


    //创建FrameListener用于处理load结果
    private EglRenderer.FrameListener fullFrameListener = new EglRenderer.FrameListener() {
        // Registered with scale 0 by addVideoLoadingListener after each successful local or remote
        // load. On a frame it cancels the black-screen check, notifies videoLoadListener, and
        // hides the progress bar if it is visible. The work is posted through TM.postUI and
        // skipped once the renderer is released.
        @Override
        public void onFrame(Bitmap bitmap) {
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    if (fullRenderer == null) {
                        return;
                    }
                    // This cancel is what stops the 10-second recovery when video actually
                    // arrives.
                    removeVideoBalckScreenRunnable();
                    if (videoLoadListener != null) {
                        videoLoadListener.showVideoSuccess();
                    }

                    if (!isHideLoadProgress) {
                        try {
                            if (fullRendererProgress != null) {
                                if (fullRendererProgress.getVisibility() == VISIBLE) {
                                    fullRendererProgress.setVisibility(GONE);
                                    if (isRemoteRender())
                                        showWaterView();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

        }
    };

    /**
     * Adds fullFrameListener at scale 0; nothing is added once the renderer is released.
     */
    private void addVideoLoadingListener() {
        if (fullRenderer != null)
            fullRenderer.addFrameListener(fullFrameListener, 0);
    }

    /**
     * Posted on the renderer for 10000 ms by addVideoBalckScreenRunnable. If no frame cancels it
     * first, it starts recovery through dealProgressError.
     */
    private Runnable onVideoBlackScreenRunnable = new Runnable() {
        @Override
        public void run() {
            dealProgressError();
        }
    };


    /**
     * Posted for 5000 ms while recovery runs. It ends recovery even if the resubscribe callback
     * never arrives.
     */
    private Runnable onReleaseBlackTagRunnable = new Runnable() {
        @Override
        public void run() {
            isDealProgressErroring = false;
            isHaveBlackTaging = false;
        }
    };

    public void setMixScreenCallBack(MixScreenCallBack mixScreenCallBack) {
        this.mixScreenCallBack = mixScreenCallBack;
    }


    /**
     * Width from the last successful subscribe; 0 before any load and after clearing or failure.
     */
    public int getOriWidth() {
        return oriWidth;
    }

    /**
     * Height counterpart of getOriWidth, with the same 0 cases.
     */
    public int getOriHeight() {
        return oriHeight;
    }


    /**
     * 手势处理
     *
     * @param event
     * @return
     */
    public boolean dealTouch(MotionEvent event) {
        // Returns false when zoom was never enabled, since no binder exists then.
        if (null != gestureViewBinder) {
            return gestureViewBinder.onTouchEvent(event);
        }
        return false;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        // Dropped if no binder exists yet. A binder rebuilt by setVideoRenderOnClickListener does
        // not keep a listener set earlier.
        if (gestureViewBinder != null) {
            gestureViewBinder.setOnScaleListener(listener);
        }
    }

    public void showVideoRender(boolean visible) {
        // Hides with GONE rather than INVISIBLE, so the renderer takes no layout space while
        // hidden.
        if (fullRenderer != null)
            fullRenderer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 处理出现黑屏的情况
     */
    public void dealProgressError() {
        // Runs from the 10-second check and acts only when recovery is not already running and the
        // facade reports a meeting. It marks recovery, spotlights this view's participant, arms
        // the 5000 ms release timer, and resubscribes lastRemoteStreamId through
        // loadRemoteStreamToDealError. A runnable handed to TM.postUIDelay with 3000 also clears
        // the flag.
        try {
            if (!isDealProgressErroring) {
                // Clears the pending-check flag without resetting dealProgressErrorCount, so a
                // later successful load can arm a fresh 10-second check.
                isAddVideoBalckScreenRunnable = false;
                removeVideoBalckScreenRunnableNotClearCount();
                if (MeetingFacade.getInstance().isInMeeting()) {
                    LogUtils.debugInfo("---\u300b\u51fa\u73b0\u9ed1\u5c4f\uff0c\u76f4\u63a5\u5e72\u6389\u8fd9\u6761\u7ebf\u91cd\u65b0\u53bb\u62c9\u6d4111111");
                    isDealProgressErroring = true;
                    TM.postUIDelay(new Runnable() {
                        @Override
                        public void run() {
                            isDealProgressErroring = false;
                        }
                    }, 3000);
                    MeetingFacade.getInstance().spotlightParticipant(videoRenderViewId);
                    // If a release runnable is already pending it is removed before reposting, so
                    // only one is ever queued.
                    if (!isHaveBlackTaging) {
                        addReleaseBalckTagRunnable();
                    } else {
                        removeReleaseBalckTagRunnable();
                        addReleaseBalckTagRunnable();
                    }
                    // This load path skips the recovery and isApplying guards, so it proceeds even
                    // though isDealProgressErroring is now true.
                    loadRemoteStreamToDealError(lastRemoteStreamId, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {
                            // Either outcome cancels the release timer and ends recovery, so
                            // normal loads are accepted again.
                            if (isHaveBlackTaging)
                                removeReleaseBalckTagRunnable();
                            isDealProgressErroring = false;
                            LogUtils.debugInfo("---\u300b\u51fa\u73b0\u9ed1\u5c4f\uff0c\u91cd\u65b0\u8ba2\u9605\u6210\u529f111111");
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            if (isHaveBlackTaging)
                                removeReleaseBalckTagRunnable();
                            isDealProgressErroring = false;
                            LogUtils.debugInfo("---\u300b\u51fa\u73b0\u9ed1\u5c4f\uff0c\u91cd\u65b0\u8ba2\u9605\u5931\u8d25111111:" + errorMsg);
                        }
                    });
                }
            } else {
                LogUtils.debugInfo("---\u300b\u6b63\u5728\u5904\u7406\u51fa\u73b0\u9ed1\u5c4f\uff0c\u4e0d\u5904\u7406111111:");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理出现黑屏的情况
     */
    @Override
    public void dealAccessNodeError() {
        // Recovery entry without the re-entry, in-meeting and release-timer steps of
        // dealProgressError. It sets the flag, schedules its clearing with 3000, spotlights the
        // participant, and resubscribes the last stream.
        try {
            LogUtils.debugInfo("---\u300bdealAccessNodeError \u51fa\u73b0\u9ed1\u5c4f\uff0c\u76f4\u63a5\u5e72\u6389\u8fd9\u6761\u7ebf\u91cd\u65b0\u53bb\u62c9\u6d412222");

            isDealProgressErroring = true;
            TM.postUIDelay(new Runnable() {
                @Override
                public void run() {
                    isDealProgressErroring = false;
                }
            }, 3000);
            MeetingFacade.getInstance().spotlightParticipant(videoRenderViewId);
            loadRemoteStreamToDealError(lastRemoteStreamId, new MeetActionCallBack() {
                @Override
                public void onSuccess() {
                    isDealProgressErroring = false;
                    LogUtils.debugInfo("---\u300b\u51fa\u73b0\u9ed1\u5c4f\uff0c\u91cd\u65b0\u8ba2\u9605\u6210\u529f22222");
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    isDealProgressErroring = false;
                    LogUtils.debugInfo("---\u300b\u51fa\u73b0\u9ed1\u5c4f\uff0c\u91cd\u65b0\u8ba2\u9605\u5931\u8d2522222:" + errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理出现黑屏的情况
     */
    @Override
    public void dealSubscriptionNotExistError(final MeetActionCallBack callBack) {
        // Same recovery as dealAccessNodeError, but the result is forwarded to an optional
        // callBack. Exceptions thrown by that callback are printed and swallowed.
        try {
            LogUtils.debugInfo("---\u300bdealSubscriptionNotExistError \u51fa\u73b0\u9ed1\u5c4f\uff0c\u76f4\u63a5\u5e72\u6389\u8fd9\u6761\u7ebf\u91cd\u65b0\u53bb\u62c9\u6d412222");

            isDealProgressErroring = true;
            TM.postUIDelay(new Runnable() {
                @Override
                public void run() {
                    isDealProgressErroring = false;
                }
            }, 3000);
            MeetingFacade.getInstance().spotlightParticipant(videoRenderViewId);
            loadRemoteStreamToDealError(lastRemoteStreamId, new MeetActionCallBack() {
                @Override
                public void onSuccess() {
                    isDealProgressErroring = false;
                    LogUtils.debugInfo("---\u300b\u51fa\u73b0\u9ed1\u5c4f\uff0c\u91cd\u65b0\u8ba2\u9605\u6210\u529f33333");
                    try {
                        if (callBack != null)
                            callBack.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    isDealProgressErroring = false;
                    try {
                        LogUtils.debugInfo("---\u300b\u51fa\u73b0\u9ed1\u5c4f\uff0c\u91cd\u65b0\u8ba2\u9605\u5931\u8d253333:" + errorMsg);
                        if (callBack != null)
                            callBack.onFailed(errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resubscribes without the meeting, recovery and isApplying guards, so the error handlers can
     * use it while recovery is marked. It reuses currentRemoteVideoProfileType. The stream checks
     * and the success and failure steps match the loadRemoteStream overloads.
     */
    public void loadRemoteStreamToDealError(final String streamId, final MeetActionCallBack callBack) {
        isLoadRemoteStream = true;
        final RemoteStream remoteStream = StreamUtils.getStreamById(streamId);
        if (remoteStream == null) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "流为空，不能订阅");
            isApplying = false;
            return;
        }
        if (StreamUtils.isSourceInfoOnly(remoteStream)) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "音频流，不能订阅");
            isApplying = false;
            return;
        }
        if (!StreamUtils.isVideoShareStream(remoteStream) && !StreamUtils.isStreamVideoOn(remoteStream.id())) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "视频没有开启，不能订阅");
            isApplying = false;
            return;
        }

        // Shows the bar unless progress is hidden; the argument is ignored.
        showProgress(false);
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(TagName + "---------------------------------开始loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer != null && remoteStream != null) {
                    MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), currentRemoteVideoProfileType), new SubscriptionVideoCallback() {

                        @Override
                        public void onSuccess(final int width, final int height, final boolean needResubscribe) {
                            addVideoBalckScreenRunnable();
                            if (mContext == null || fullRendererProgress == null) {
                                removeVideoBalckScreenRunnable();
                                callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                return;
                            }
                            clearStats();
                            // Snapshot taken before clearLocalVideoRender resets the flag, for the
                            // reattach decision in the UI step.
                            final boolean isLoadLocalLogic = VideoRender.this.isLoadLocalStream;
                            LogUtils.debugInfo("是否加载了本地的：" + isLoadLocalLogic);
                            if (isLoadLocalStream) {
                                clearLocalVideoRender();
                            }
                            if (needResubscribe || isNeedReloadStream) {
                                clearRemoteVideoRender();
                                isRemoteRender = true;
                            }
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (fullRenderer == null || fullRendererProgress == null) {
                                        removeVideoBalckScreenRunnable();
                                        callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                        LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》控件为空");
                                        return;
                                    }
                                    lastRemoteStreamId = streamId;
                                    //如果所有要重新拉流的都需要clearImage
                                    if (needResubscribe || isLoadLocalLogic || isNeedReloadStream)
                                        fullRenderer.clearImage();
                                    if (!isHideLoadProgress)
                                        showProgress(needResubscribe);
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    oriHeight = height;
                                    oriWidth = width;
                                    updateResolution(width, height);
                                    showWaterView();
                                    if (needResubscribe) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo("订阅了新的连接，赋值");
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    if (isLoadLocalLogic || isNeedReloadStream) {
                                        LogUtils.debugInfo(TagName + "加载过本地的，重新attach");
                                        isNeedReloadStream = false;
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.debugInfo(TagName + "attach渲染远程刘失败：" + e.getMessage());
                                        }
                                    }
                                    addVideoLoadingListener();
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + needResubscribe);
                                    isApplying = false;
                                    callBack.onSuccess();
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");

                                }
                            });
                        }

                        @Override
                        public void onFailure(final String reason) {
                            removeVideoBalckScreenRunnable();
                            muteVideo();
                            lastRemoteStreamId = "";
                            TM.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isHideLoadProgress && fullRendererProgress != null) {
                                        showProgress(true);
                                    }
                                    oriHeight = 0;
                                    oriWidth = 0;
                                    isApplying = false;
                                    callBack.onFailed(1, reason);
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + reason);
                                }
                            });
                        }
                    });

                } else {
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");

                }
            }
        });
    }


    /**
     * Cancels the pending 10-second check and resets the pending flag and dealProgressErrorCount.
     * With no renderer nothing changes, including the flags.
     */
    public void removeVideoBalckScreenRunnable() {
        try {
            LogUtils.debugInfo(TagName + "------------->移除监听黑屏的监听");
            if (fullRenderer != null && onVideoBlackScreenRunnable != null) {
                dealProgressErrorCount = 0;
                isAddVideoBalckScreenRunnable = false;
                fullRenderer.removeCallbacks(onVideoBlackScreenRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cancel as removeVideoBalckScreenRunnable but dealProgressErrorCount is kept.
     */
    public void removeVideoBalckScreenRunnableNotClearCount() {
        try {
            LogUtils.debugInfo(TagName + "------------->移除监听黑屏的监听");
            if (fullRenderer != null && onVideoBlackScreenRunnable != null) {
                isAddVideoBalckScreenRunnable = false;
                fullRenderer.removeCallbacks(onVideoBlackScreenRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 10s之后依然出现黑屏
     */
    public void addVideoBalckScreenRunnable() {
        // At most one check is pending at a time. The flag is set only if the post happens, and it
        // is cleared by the remove helpers or by dealProgressError. View.postDelayed runs the
        // check 10000 ms later unless it is removed first.
        if (!isAddVideoBalckScreenRunnable) {
            try {
                LogUtils.debugInfo(TagName + "------------>添加监听黑屏的监听");
                if (fullRenderer != null && onVideoBlackScreenRunnable != null) {
                    isAddVideoBalckScreenRunnable = true;
                    fullRenderer.postDelayed(onVideoBlackScreenRunnable, 10 * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts only while recovery is marked, and only with a renderer. Callers that may already have
     * one pending call removeReleaseBalckTagRunnable first.
     */
    public void addReleaseBalckTagRunnable() {
        if (isDealProgressErroring) {
            try {
                LogUtils.debugInfo(TagName + "------------>添加监听黑屏的监听");
                if (fullRenderer != null && onReleaseBlackTagRunnable != null) {
                    isHaveBlackTaging = true;
                    fullRenderer.postDelayed(onReleaseBlackTagRunnable, 5 * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Clears isHaveBlackTaging only when the renderer exists to remove the callback from.
     */
    public void removeReleaseBalckTagRunnable() {
        try {
            LogUtils.debugInfo(TagName + "------------->移除释放黑屏的标记的监听");
            if (fullRenderer != null && onReleaseBlackTagRunnable != null) {
                isHaveBlackTaging = false;
                fullRenderer.removeCallbacks(onReleaseBlackTagRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查连接是否断开
     *
     * @return
     */
    public boolean getPeerConnectIsDisConnect() {
        // A missing stream info or connection state counts as disconnected, so this returns true.
        PeerConnectInfo streamInfo = MeetingFacade.getInstance().getStreamInfo(videoRenderViewId);
        if (streamInfo != null && streamInfo.getConnectionState() != null) {
            return PeerConnectStatusUtil.isPeerDisconnect(streamInfo.getConnectionState());
        }
        return true;
    }

    @Override
    public void setShowSmallView(boolean showSmallView) {
        // The base class changes the view size mode first, then the facade is given the rate
        // getRemoteVideoRate computes from it for this view's id.
        super.setShowSmallView(showSmallView);
        MeetingFacade.getInstance().setParticipantRole(videoRenderViewId, getRemoteVideoRate());

    }

    @Override
    public void updateVideoRenderStream(String streamId, JSONObject msg) {
        try {
            // Reacts only to updates for the stream this view is showing; an empty
            // lastRemoteStreamId matches nothing.
            if (!TextUtils.isEmpty(lastRemoteStreamId) && lastRemoteStreamId.equals(streamId)) {
                if (MeetingFacade.getInstance().isUserMuted(videoRenderViewId)) {
                    LogUtils.debugInfo(TagName + "当前的video已经mute，不处理");
                    return;
                }

                // Reloads through the two-argument overload only when no load is in progress. Its
                // result is ignored because both callbacks are empty.
                if (!isApplying) {
                    LogUtils.debugInfo(TagName + "流变化了，重新apply----->不在apply中，执行onUpdated操作");
                    loadRemoteStream(lastRemoteStreamId, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {

                        }
                    });
                } else {
                    LogUtils.debugInfo(TagName + "流变化了，重新apply----->正在apply中，不执行onUpdated");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复本地视频的显示
     **/
    @Override
    public void recoverLoadLocalStream() {

        // Acts only while isLoadLocalStream is set. A successful remote load clears it, so after
        // switching to remote video this does nothing. The reload is handed to TM.postUI and its
        // result is ignored.
        if (isLoadLocalStream) {
            LogUtils.debugInfo(TagName + "恢复本地视频显示");
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    loadLocalStream(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void result) {

                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {

                        }
                    });
                }
            });
        }
    }

    /**
     * 重置缩放
     **/
    public void cleaScale() {
        // Resets scale to 1.0 on the gesture container, the binder and the renderer, so the zoom
        // state and the drawn size agree again.
        if (gestureView != null) {
            gestureView.setScaleX(1.0f);
            gestureView.setScaleY(1.0f);
        }
        if (gestureViewBinder != null) {
            gestureViewBinder.setScale(1.0f);
        }
        if (fullRenderer != null) {
            fullRenderer.setScaleX(1.0f);
            fullRenderer.setScaleY(1.0f);
        }
    }

    public void stopGetVideoLog() {
        LogUtils.debugInfo("关闭了stopGetVideoLog");
        // Cancels and drops the timer if one is held; it is safe to call repeatedly.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void updateResolution(int width, int height) {
        // Forwards the subscribed size to the listener, if one is set, on each successful remote
        // load.
        if (onVideoResolutionListener != null) {
            onVideoResolutionListener.update(width, height);
        }
    }
}
