/*
 * Displays either the local camera stream or one subscribed remote stream inside a
 * TextureViewRenderer, with a progress bar and a watermark view inflated from one layout. A remote
 * load runs guard checks on the caller's thread and then subscribes through
 * MeetingFacade.subscribeVideoStream inside a task handed to TM. On success it detaches the local
 * stream, attaches the remote stream, stores the reported size and notifies listeners. A frame
 * listener hides the progress bar and reports frame sizes. A 10-second watchdog posted on the
 * renderer resubscribes when no frame arrives, and isDealProgressErroring blocks normal loads
 * until that recovery ends.
 */
package com.zalterix.meetlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.zalterix.meetlib.operator.StreamUtils;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.PeerConnectStatusUtil;
import com.zalterix.meetlib.widget.zoom.ZoomAttacher;

import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;
import org.webrtc.TextureViewRenderer;

/**
 * All state is kept in plain fields that the caller's code, the subscription callbacks and the
 * Runnables passed to TM all read and write. After release, fullRenderer is null, and most methods
 * here check it and then do nothing.
 */
public class YxtVideoRender extends BaseVideoRender {

    private Context mContext;
    private TextureViewRenderer fullRenderer;
    private ProgressBar fullRendererProgress;
    private WaterMarkTextview waterView;
    /**
     * The streams currently attached to fullRenderer. They are kept so the same stream can be
     * detached later and compared by id on the next local load. disposeVideo and both release
     * methods set them to null.
     */
    private YxtLocalStream lastLocalStream;
    private RemoteStream lastRemoteStream;
    private boolean isMirror = false;
    private boolean isHideLoadProgress = false;
    private boolean isNeedMixScreen = true;
    private boolean isZoom = false;
    private boolean isZOrderMediaOverlay = false;
    private boolean isFillet = false;

    private VideoRenderOnClickListener videoRenderOnClickListener;
    private ZoomAttacher attacher;
    private VideoLoadListener videoLoadListener;
    private OnVideoResolutionListener onVideoResolutionListener;
    private MixScreenCallBack mixScreenCallBack;
    /**
     * Caches the last requested scaling type so that setVideoScalingType only posts work when the
     * type changes. It starts as null, so the first call with any non-null type always applies.
     */
    private VideoScalingType lastVideoScalingType;
    /**
     * Holds the id of the stream from the most recent successful subscription. Clearing a stream
     * or a failed subscription sets it to "". Error recovery resubscribes with this id, and
     * updateVideoRenderStream reacts only to changes that carry this id.
     */
    private String lastRemoteStreamId;
    /**
     * Holds the width and height reported by the last successful subscription, not the size of
     * decoded frames. Both are 0 before any subscription and after a clear or a failure, and
     * showWaterView then uses the view's own size instead.
     */
    private int oriWidth;
    private int oriHeight;
    /**
     * Holds the size of the last decoded frame as seen by the frame listener.
     * setOnConfigurationChanged uses it to redraw at that size, and in zoom mode a new frame size
     * is pushed to the renderer only when it differs from these values.
     */
    private int lastWidth;
    private int lastHeight;
    /**
     * Becomes true only at the end of a successful subscription. A remote clear or the start of a
     * new load resets it, and hasVideo requires it.
     */
    private boolean isShowRemoteStreamVideo;
    /**
     * Only the four-argument loadRemoteStream sets this. The two-argument overload and
     * loadRemoteStreamToDealError reuse it, so they subscribe with the profile from the last
     * explicit request, or null if there was none.
     */
    private VideoContants.RemoteVideoProfileType currentRemoteVideoProfileType;

    /**
     * Every failure callback in this class passes this same code, whatever the cause. Callers must
     * read the message text to tell one failure from another.
     */
    private static final int ERROR_STREAM_AUDIO = 1;

    private boolean isLandscape;
    /**
     * A busy flag for remote loading. The two-argument loadRemoteStream and
     * updateVideoRenderStream refuse to start while it is set. The load task sets it, and
     * completion, failure or the reset task clears it.
     */
    private boolean isApplying;
    /**
     * Records which kind of stream was loaded last. loadRemoteStream sets isLoadRemoteStream to
     * true before its checks. A successful subscription reads isLoadLocalStream to decide whether
     * to clear the image and reattach.
     */
    private boolean isLoadRemoteStream;
    private boolean isLoadLocalStream;
    private boolean isNeedAttachRemoteStream;
    /**
     * When set, the next successful subscription detaches the old remote stream, clears the image
     * and attaches again. The attach step then resets the flag.
     */
    private boolean isNeedReloadStream;
    /**
     * Set while recovery from a black screen is running. The normal load overloads fail at once
     * while it is set. It is cleared by the recovery callback, by the task scheduled with 3000, or
     * by onReleaseBlackTagRunnable.
     */
    private boolean isDealProgressErroring;
    private int dealProgressErrorCount;
    /**
     * Stays true while the 10-second watchdog is posted, so that repeated successful subscriptions
     * do not post it twice.
     */
    private boolean isAddVideoBalckScreenRunnable;
    /**
     * True while onReleaseBlackTagRunnable is posted on the renderer. Callers use it to remove the
     * pending post before posting a new one.
     */
    private boolean isHaveBlackTaging;
    private boolean isRemoteRender = false;
    private boolean isShareRender = false;
    /**
     * Chooses which branch of fullFrameListener.onFrame(width, height) runs. In the multi-view
     * branch, sizes are reported to videoLoadListener. Otherwise, the renderer is resized only in
     * zoom mode.
     */
    private boolean isInMutilVideoView;

    /**
     * This prefix is added to every log line and failure message built here. It is empty until
     * setTagName is called.
     */
    private String TagName = "";


    /**
     * Reads the XML attributes before initView runs, because initView applies isZoom, isMirror and
     * isHideLoadProgress to the new child views. Without attributes the defaults apply: no mirror,
     * no zoom, mix screen on and the progress bar shown. The other constructors pass null or 0
     * down to this one.
     */
    public YxtVideoRender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Kty_VideoRender);
            isMirror = typedArray.getBoolean(R.styleable.Kty_VideoRender_mirror, false);
            isZoom = typedArray.getBoolean(R.styleable.Kty_VideoRender_zoom, false);
            isNeedMixScreen = typedArray.getBoolean(R.styleable.Kty_VideoRender_isNeedMixScreen, true);
            isZOrderMediaOverlay = typedArray.getBoolean(R.styleable.Kty_VideoRender_zordermediaoverlay, false);
            isHideLoadProgress = typedArray.getBoolean(R.styleable.Kty_VideoRender_isHideLoadProgress, false);
            typedArray.recycle();
        }
        initView();
    }

    public YxtVideoRender(@NonNull Context context) {
        this(context, null);
    }

    public YxtVideoRender(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxtVideoRender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public void setNeedClearImg(boolean needClearImg) {
        isNeedClearImg = needClearImg;
    }

    boolean isNeedClearImg;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    /**
     * Becomes true when a subscription requested a reload, and false when loadLocalStream runs.
     */
    public boolean isRemoteRender() {
        return isRemoteRender;
    }

    /**
     * Marks this view as showing a shared screen. While KTMeetEngine reports that sharing is
     * paused, addVideoBalckScreenRunnable then skips the watchdog, since a paused share sends no
     * frames.
     */
    public void setShareRender(boolean shareRender) {
        isShareRender = shareRender;
    }

    /**
     * Inflates the layout into this view and looks up its three children. The renderer's EGL
     * surface is set up only when a root EGL context already exists; otherwise the renderer stays
     * uninitialised. Any exception is only printed, so fields may stay null, which is why almost
     * every method checks fullRenderer first. Every instance also registers itself with
     * MeetingFacade.setRemoteRender.
     */
    private void initView() {
        LogUtils.debugInfo("创建了一个videoRender：" + videoRenderViewId);
        try {
            LayoutInflater.from(mContext).inflate(R.layout.kty_view_video_render2, this);
            fullRenderer = findViewById(R.id.full_renderer);
            fullRendererProgress = findViewById(R.id.full_renderer_progress);
            waterView = findViewById(R.id.water_view);
            if (ContextInitializationUtil.getRootEglBaseContext() != null) {
                fullRenderer.init(ContextInitializationUtil.getRootEglBaseContext(), null);
                fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            }
            setZoom(isZoom);
            setMirror(isMirror);
            hideLoadProgress(isHideLoadProgress);
            MeetingFacade.getInstance().setRemoteRender(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the buffer size of the renderer's SurfaceTexture directly. TextureView returns null
     * here until its surface is available, and fullRenderer is null after release, so call this
     * only while the surface exists. The stored oriWidth and oriHeight fields are not changed.
     */
    public void setSurfaceSize(final int oriWidth, final int oriHeight) {
        fullRenderer.getSurfaceTexture().setDefaultBufferSize(oriWidth, oriHeight);
    }


    /**
     * 设置是否可缩放
     *
     * @param zoom
     */
    public void setZoom(boolean zoom) {
        if (zoom && fullRenderer != null) {
            if (attacher == null) {
                attacher = new ZoomAttacher(fullRenderer);
            } else {
                attacher.update();
            }
            attacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoRenderOnClickListener != null) {
                        videoRenderOnClickListener.onClick(v);
                    }
                }
            });
            fullRenderer.setZoom(true);
        } else {
            if (attacher != null) {
                attacher.setZoomable(false);
            }
        }
        isZoom = zoom;
    }

    /**
     * The cache is updated before the Runnable is posted, so a second call with the same type is
     * dropped even if the first has not yet reached the renderer. FULL maps to
     * SCALE_ASPECT_BALANCED. FIT and every other value map to SCALE_ASPECT_FIT.
     */
    public void setVideoScalingType(final VideoScalingType scalingType) {
        if (lastVideoScalingType != scalingType) {
            lastVideoScalingType = scalingType;
            LogUtils.debugInfo("VideoScalingType不同，重新设置:" + scalingType.name());
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    if (fullRenderer != null) {
                        if (scalingType == VideoScalingType.FIT) {
                            fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                        } else if (scalingType == VideoScalingType.FULL) {
                            fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                        } else {
                            fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                        }
                    }
                }
            });
        }

    }

    /**
     * Only updates the cached type and never touches the renderer. For example, after
     * setVideoScalingType2(FULL), a later setVideoScalingType(FULL) finds the cache equal and does
     * not apply FULL.
     */
    public void setVideoScalingType2(final VideoScalingType videoScalingType) {
        if (lastVideoScalingType != videoScalingType) {
            lastVideoScalingType = videoScalingType;
        }

    }

    public void setMirror(boolean mirror) {
        if (fullRenderer != null) {
            fullRenderer.setMirror(mirror);
        }
    }

    public void setOnVideoResolutionListener(OnVideoResolutionListener onVideoResolutionListener) {
        this.onVideoResolutionListener = onVideoResolutionListener;
    }


    public void setNeedMixScreen(boolean isNeedMixScreen) {
        this.isNeedMixScreen = isNeedMixScreen;
    }

    /**
     * Registers fullFrameListener with a scale of 0. This runs after every successful load and
     * local load, so it can be called many times on the same renderer.
     */
    private void addVideoLoadingListener() {
        if (fullRenderer != null) {
            fullRenderer.addFrameListener(fullFrameListener, 0);
        }
    }

    /**
     * Returns null after release, and also when the cast throws because the renderer's parent did
     * not give it FrameLayout parameters.
     */
    public FrameLayout.LayoutParams getRenderLayoutParams() {
        try {
            if (fullRenderer != null) {
                return (FrameLayout.LayoutParams) fullRenderer.getLayoutParams();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    public void isNeedReloadStream(boolean needReloadStream) {
        isNeedReloadStream = needReloadStream;
    }

    public void setVideoRenderOnClickListener(VideoRenderOnClickListener videoRenderOnClickListener) {
        this.videoRenderOnClickListener = videoRenderOnClickListener;
    }

    /**
     * Handles frame callbacks from the renderer for both local and remote video. lastStreamId is
     * private to this listener. It remembers which lastRemoteStreamId was last reported through
     * updateVideoStreamId.
     */
    private EglRenderer.FrameListener fullFrameListener = new EglRenderer.FrameListener() {

        private String lastStreamId;

        @Override
        public void onFrame(final Bitmap frame) {
            // Any frame means video is arriving, so the pending black-screen check is cancelled
            // before the null checks. Every call also posts a Runnable that hides the progress bar
            // and calls showVideoSuccess.
            removeVideoBalckScreenRunnable();
            if (mContext == null || fullRendererProgress == null) {
                return;
            }
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debugInfo("当前的视频onFrame：11");
                    if (fullRendererProgress != null) {
                        fullRendererProgress.setVisibility(View.GONE);
                    }
                    if (videoLoadListener != null) {
                        videoLoadListener.showVideoSuccess();
                    }
                }
            });
        }

        @Override
        public void onFrame(final int width, final int height) {
            // In multi-view mode, every frame stores its size, and updateVideo is called only
            // while a remote stream is loaded. The stream id is reported once for each change:
            // frames from stream "a" followed by a switch to "b" produce one updateVideoStreamId
            // for "b". lastStreamId moves on even when no listener is set, so a listener attached
            // later misses that report.
            if (isInMutilVideoView) {
                lastWidth = width;
                lastHeight = height;
                if (videoLoadListener != null) {
                    if (isLoadRemoteStream) {
                        videoLoadListener.updateVideo(width, height);
                    }
                }
                if (lastStreamId == null || !lastStreamId.equals(lastRemoteStreamId)) {
                    lastStreamId = lastRemoteStreamId;
                    if (videoLoadListener != null) {
                        if (isLoadRemoteStream) {
                            videoLoadListener.updateVideoStreamId(width, height, lastRemoteStreamId);
                        }
                    }
                }
            } else {
                // In single-view mode, only a zoomable render reacts, and only to a change of
                // size. For example, repeated 1280x720 frames post one updateFrame; a switch to
                // 640x360 posts one more.
                if (isZoom) {
                    if (lastWidth != width || lastHeight != height) {
                        LogUtils.debugInfo("当前的视频onFrame：33 " + width + "*" + height);
                        lastWidth = width;
                        lastHeight = height;
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (fullRenderer != null) {
                                    fullRenderer.updateFrame(lastWidth, lastHeight);
                                }
                            }
                        });
                    }
                }
            }

        }
    };

    /**
     * 配置发生变化时，按上次的帧尺寸重新刷新画面
     */
    public void setOnConfigurationChanged() {
        fullRenderer.setGetFrame(false);
        fullRenderer.updateFrame(lastWidth, lastHeight);
    }

    public void setVideoLoadListener(VideoLoadListener videoLoadListener) {
        this.videoLoadListener = videoLoadListener;
    }

    /**
     * Records the flag so that later loads skip showing the bar, and applies it to the bar at
     * once.
     */
    public void hideLoadProgress(boolean isHideLoadProgress) {
        this.isHideLoadProgress = isHideLoadProgress;
        if (fullRendererProgress != null) {
            fullRendererProgress.setVisibility(isHideLoadProgress ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does nothing until a join response is cached. The watermark shows only on a zoomable render
     * whose join response enables it. It takes its size from the subscription, or from the
     * renderer's current size when oriWidth or oriHeight is 0. The third argument is true only
     * when the watermark type equals 0.
     */
    public void showWaterView() {
        if (CacheDataUtil.getJoinResponseBean() != null) {
            if (isZoom && CacheDataUtil.getJoinResponseBean().isShareWm() && fullRenderer != null) {
                waterView.setVisibility(View.VISIBLE);
                waterView.showWaterMark((oriWidth == 0 ? fullRenderer.getWidth() : oriWidth), (oriHeight == 0 ? fullRenderer.getHeight() : oriHeight), CacheDataUtil.getJoinResponseBean().getShareWmType() == 0);
            } else {
                waterView.setVisibility(View.GONE);
            }
        }
    }

    public void changeWaterView(boolean isLandscape) {

    }

    /**
     * The flag is cleared before anything else, even when no stream is detached. A stream without
     * video is not detached. lastLocalStream keeps its reference, which lets loadLocalStream
     * compare ids later. The remote stream id is also set to "", so error recovery then has no
     * stream to resubscribe.
     */
    public void clearLocalVideoRender() {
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
        if (fullRenderer != null) {
            fullRenderer.clearImage();
        }
    }

    /**
     * isLoadLocalStream is set before any check, so it stays true even when a check fails, and
     * recoverLoadLocalStream may then retry. Failures from these checks reach meetCallBack on the
     * caller's thread. If a remote stream was loaded before, it is unsubscribed and detached, and
     * the image is cleared so that no stale remote frame stays visible.
     */
    public void loadLocalStream(MeetCallBack<Void> meetCallBack) {
        isLoadLocalStream = true;
        isRemoteRender = false;
        final YxtLocalStream localStream = MeetingFacade.getInstance().getLocalStream();
        if (localStream == null || !localStream.hasVideo()) {
            meetCallBack.onFailed(ERROR_STREAM_AUDIO, TagName + "流为空或者localVideoRender控件为空或者没有视轨");
            return;
        }
        final MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        if (meetPersonBean == null || meetPersonBean.isVideoMute()) {
            meetCallBack.onFailed(ERROR_STREAM_AUDIO, TagName + "视频没有打开");
            return;
        }
        lastRemoteStreamId = "";
        final boolean wasLoadRemoteStream = isLoadRemoteStream;
        //如果有加载过远程流，把远程流取消订阅
        if (wasLoadRemoteStream) {
            muteVideo();
            clearRemoteVideoRender();
        }
        clearStats();
        if (fullRenderer == null || fullRendererProgress == null) {
            meetCallBack.onFailed(ERROR_STREAM_AUDIO, TagName + "流为空或者localVideoRender控件为空");
            return;
        }
        if (wasLoadRemoteStream) {
            fullRenderer.clearImage();
        }

        if (!isHideLoadProgress) {
            showProgress(true);
        }
        isLoadLocalStream = true;
        addVideoLoadingListener();
        // Attaching happens in the Runnable given to TM.postAsync, and onSuccess is reported from
        // that same Runnable.
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                // On the first load, the stream is simply attached. On later loads the previous
                // stream is detached only when its id differs and it has video, so reloading the
                // same stream attaches it again without a detach. Exceptions from detach or attach
                // are only logged; setLocalRender and onSuccess run in either case.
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
                        if (!lastLocalStream.id().equals(localStream.id()) && lastLocalStream.hasVideo()) {
                            LogUtils.debugInfo(TagName + "加载本地流----->3:");
                            lastLocalStream.detach(fullRenderer);
                        }
                        lastLocalStream = localStream;
                        lastLocalStream.attach(fullRenderer);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.debugInfo(TagName + "加载本地流失败2:" + e.getMessage());
                    }
                }
                MeetingFacade.getInstance().setLocalRender(YxtVideoRender.this);
                meetCallBack.onSuccess(null);
            }
        });
    }


    /**
     * isLoadRemoteStream is cleared even when nothing is detached. When a stream with video is
     * detached, hasVideo becomes false and the stored size resets to 0, so showWaterView falls
     * back to the view's size.
     */
    public void clearRemoteVideoRender() {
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
        return videoRenderViewId;
    }


    public void setInMutilVideoView(boolean inMutilVideoView) {
        isInMutilVideoView = inMutilVideoView;
    }


    /**
     * Every guard fails synchronously through callBack and cancels the watchdog. The order is:
     * still in the meeting, no black-screen recovery running, not busy, stream found, stream not
     * info-only, and either a share stream or a stream whose video is on. The failed stream checks
     * also call muteVideo. Only this overload has the isApplying guard, and it subscribes with
     * currentRemoteVideoProfileType.
     */
    public void loadRemoteStream(final String streamId, final MeetActionCallBack callBack) {
        if (!MeetingFacade.getInstance().isInMeeting()) {
            removeVideoBalckScreenRunnable();
            isApplying = false;
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "当前的网络已经断开，不能加载");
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
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "ice错误，正在重新连接视频中，不执行load");
            return;
        }
        if (isApplying) {
            removeVideoBalckScreenRunnable();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "正在加载视频中，不执行load");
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
        if (!(StreamUtils.isVideoShareStream(remoteStream) || StreamUtils.isStreamVideoOn(remoteStream.id()))) {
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
                LogUtils.debugInfo(TagName + "---------------------------------开始loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                // isApplying is set when the posted task starts, not before it is posted. A task
                // also handed to TM.postUIDelay with 1000 clears isApplying whether or not the
                // subscription has finished, so a later load can pass the busy guard even while
                // this one is still pending.
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer == null || remoteStream == null) {
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                    return;
                }
                TM.postUIDelay(new Runnable() {
                    @Override
                    public void run() {
                        isApplying = false;
                    }
                }, 1000);
                MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), currentRemoteVideoProfileType), new SubscriptionVideoCallback() {
                    @Override
                    public void onSuccess(final int width, final int height, final boolean isNeedReload) {
                        addVideoBalckScreenRunnable();
                        if (mContext == null || fullRendererProgress == null) {
                            removeVideoBalckScreenRunnable();
                            callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                            LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                            return;
                        }
                        clearStats();
                        final boolean isLoadLocalStreamTemp = isLoadLocalStream;
                        LogUtils.debugInfo(TagName + "是否加载了本地的：" + isLoadLocalStream + " 宽： " + width + "  高： " + height);
                        if (isLoadLocalStream) {
                            clearLocalVideoRender();
                        }
                        if (isNeedReload || isNeedReloadStream) {
                            clearRemoteVideoRender();
                            isRemoteRender = true;
                        }
                        // Clears the image when the old picture could remain on screen: after a
                        // reload, after local video, or when a reload was forced. It then stores
                        // the stream id and size and refreshes the resolution listener and the
                        // watermark before attaching.
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (fullRenderer != null && fullRendererProgress != null) {
                                    lastRemoteStreamId = streamId;
                                    if (isNeedReload || isLoadLocalStreamTemp || isNeedReloadStream) {
                                        fullRenderer.clearImage();
                                    }
                                    if (!isHideLoadProgress) {
                                        showProgress(isNeedReload);
                                    }
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    oriHeight = height;
                                    oriWidth = width;
                                    updateResolution(width, height);
                                    showWaterView();
                                    // A reload swaps in the RemoteStream that MeetingFacade now
                                    // holds for this view id before attaching it. Without a
                                    // reload, lastRemoteStream is kept.
                                    if (isNeedReload) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo(TagName + "订阅了新的连接，赋值");
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // After local video, the remote stream must be attached again
                                    // because fullRenderer had been showing the local stream
                                    // instead. When isNeedReload was true, isNeedReloadStream is
                                    // already cleared at this point, so this block then runs only
                                    // because local video had been showing.
                                    if (isLoadLocalStreamTemp || isNeedReloadStream) {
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
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + isNeedReload);
                                    isApplying = false;
                                    callBack.onSuccess();
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                                } else {
                                    removeVideoBalckScreenRunnable();
                                    callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String error) {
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
                                callBack.onFailed(ERROR_STREAM_AUDIO, error);
                                LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + error);
                            }
                        });

                    }
                });
            }
        });

    }

    /**
     * The argument is not read; every call makes the bar visible. Any exception is only printed.
     */
    private void showProgress(boolean needReload) {
        try {
            if (fullRendererProgress != null) {
                fullRendererProgress.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Follows the same flow as the two-argument overload, with these differences. There is no
     * isApplying guard and no 1000 reset. The given profileType is passed straight to the
     * subscription and is not stored. The work runs through TM.executeSerial under the key
     * "KTY_VIDEO". onSuccess returns streamId. id appears only in log lines.
     */
    public void loadRemoteStream(final int id, final String streamId, final VideoContants.RemoteVideoProfileType profileType, final MeetCallBack<String> callBack) {
        if (!MeetingFacade.getInstance().isInMeeting()) {
            removeVideoBalckScreenRunnable();
            isApplying = false;
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "当前的网络已经断开，不能加载");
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
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "ice错误，正在重新连接视频中，不执行load");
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
        if (!(StreamUtils.isVideoShareStream(remoteStream) || StreamUtils.isStreamVideoOn(remoteStream.id()))) {
            removeVideoBalckScreenRunnable();
            muteVideo();
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "视频没有开启，不能订阅");
            isApplying = false;
            return;
        }
        if (fullRendererProgress != null) {
            showProgress(false);
        }
        TM.executeSerial(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(TagName + "------------------" + id + "-----------------------开始loadRemoteStream--------" + id + "----------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer == null || remoteStream == null) {
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "-----------------" + id + "----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                    return;
                }
                MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), profileType), new SubscriptionVideoCallback() {
                    @Override
                    public void onSuccess(final int width, final int height, final boolean isNeedReload) {
                        addVideoBalckScreenRunnable();
                        if (mContext == null || fullRendererProgress == null) {
                            removeVideoBalckScreenRunnable();
                            callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                            LogUtils.debugInfo(TagName + "-----------------" + id + "----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                            return;
                        }
                        clearStats();
                        final boolean isLoadLocalStreamTemp = isLoadLocalStream;
                        LogUtils.debugInfo(TagName + "是否加载了本地的：" + isLoadLocalStream);
                        if (isLoadLocalStream) {
                            clearLocalVideoRender();
                        }
                        if (isNeedReload || isNeedReloadStream) {
                            clearRemoteVideoRender();
                            isRemoteRender = true;
                        }
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (fullRenderer != null && fullRendererProgress != null) {
                                    lastRemoteStreamId = streamId;
                                    if (isNeedReload || isLoadLocalStreamTemp || isNeedReloadStream) {
                                        fullRenderer.clearImage();
                                    }
                                    if (!isHideLoadProgress) {
                                        showProgress(isNeedReload);
                                    }
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    oriHeight = height;
                                    oriWidth = width;
                                    updateResolution(width, height);
                                    showWaterView();
                                    if (isNeedReload) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo(TagName + "订阅了新的连接，赋值");
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (isLoadLocalStreamTemp || isNeedReloadStream) {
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
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + isNeedReload);
                                    isApplying = false;
                                    callBack.onSuccess(streamId);
                                    LogUtils.debugInfo(TagName + "---------------" + id + "------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                                } else {
                                    removeVideoBalckScreenRunnable();
                                    callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                    LogUtils.debugInfo(TagName + "-----------------" + id + "----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String error) {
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
                                callBack.onFailed(ERROR_STREAM_AUDIO, error);
                                LogUtils.debugInfo(TagName + "----------------" + id + "-----------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + error);
                            }
                        });

                    }
                });
            }
        }, "KTY_VIDEO");
    }


    /**
     * Delegates with isMustNeedSubscribe set to false, so MeetingFacade decides whether a new
     * subscription is required.
     */
    public void loadRemoteStream(String streamId, VideoContants.RemoteVideoProfileType profileType, MeetActionCallBack callBack) {
        loadRemoteStream(streamId, false, profileType, callBack);
    }

    /**
     * 加载远程流
     *
     * @param streamId
     * @param isMustNeedSubscribe
     * @param profileType
     * @param callBack
     */
    public void loadRemoteStream(final String streamId, final boolean isMustNeedSubscribe, final VideoContants.RemoteVideoProfileType profileType, final MeetActionCallBack callBack) {
        if (!MeetingFacade.getInstance().isInMeeting()) {
            removeVideoBalckScreenRunnable();
            isApplying = false;
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "当前的网络已经断开，不能加载");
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
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "ice错误，正在重新连接视频中，不执行load");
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
        if (!(StreamUtils.isVideoShareStream(remoteStream) || StreamUtils.isStreamVideoOn(remoteStream.id()))) {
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
                LogUtils.debugInfo(TagName + "---------------------------------开始loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------" +
                        (profileType != null ? "当前指定的分辨率：" + profileType.height : ""));
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer == null || remoteStream == null) {
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream555------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                    return;
                }
                // The profile is stored only after the renderer check passes, so later calls to
                // the two-argument overload and error recovery reuse it. isMustNeedSubscribe is
                // passed into the subscription parameters.
                currentRemoteVideoProfileType = profileType;

                MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), profileType, isMustNeedSubscribe), new SubscriptionVideoCallback() {
                    @Override
                    public void onSuccess(final int width, final int height, final boolean isNeedReload) {
                        addVideoBalckScreenRunnable();
                        if (mContext == null || fullRendererProgress == null) {
                            removeVideoBalckScreenRunnable();
                            callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                            LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream333------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                            return;
                        }
                        clearStats();
                        final boolean isLoadLocalStreamTemp = isLoadLocalStream;
                        LogUtils.debugInfo(TagName + "是否加载了本地的：" + isLoadLocalStream + " 宽： " + width + "  高： " + height);
                        if (isLoadLocalStream) {
                            clearLocalVideoRender();
                        }
                        if (isNeedReload || isNeedReloadStream) {
                            clearRemoteVideoRender();
                            isRemoteRender = true;
                        }
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (fullRenderer != null && fullRendererProgress != null) {
                                    lastRemoteStreamId = streamId;
                                    if (isNeedReload || isLoadLocalStreamTemp || isNeedReloadStream) {
                                        fullRenderer.clearImage();
                                    }
                                    if (!isHideLoadProgress) {
                                        showProgress(isNeedReload);
                                    }
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    oriHeight = height;
                                    oriWidth = width;
                                    updateResolution(width, height);
                                    showWaterView();
                                    if (isNeedReload) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo(TagName + "订阅了新的连接，赋值");
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (isLoadLocalStreamTemp || isNeedReloadStream) {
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
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + isNeedReload);
                                    isApplying = false;
                                    callBack.onSuccess();
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream111------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                                } else {
                                    removeVideoBalckScreenRunnable();
                                    callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream222------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String error) {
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
                                callBack.onFailed(ERROR_STREAM_AUDIO, error);
                                LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream444------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + error);
                            }
                        });

                    }
                });
            }
        });

    }


    /**
     * Both muteVideo and unmuteVideo set isLoadRemoteStream to true. While the renderer exists,
     * they call pinParticipant or unpinParticipant on MeetingFacade for this view's id. Every
     * failed remote load calls muteVideo.
     */
    public void muteVideo() {
        isLoadRemoteStream = true;
        if (fullRenderer != null) {
            MeetingFacade.getInstance().pinParticipant(videoRenderViewId);
        }
    }

    public void unmuteVideo() {
        isLoadRemoteStream = true;
        if (fullRenderer != null) {
            MeetingFacade.getInstance().unpinParticipant(videoRenderViewId);
        }
    }

    /**
     * Drops the stream references without detaching them from the renderer. Holding a local stream
     * also triggers MeetingFacade.startAudioRecord.
     */
    public void disposeVideo() {
        if (lastLocalStream != null) {
            MeetingFacade.getInstance().startAudioRecord();
            lastLocalStream = null;
        }

        if (lastRemoteStream != null) {
            lastRemoteStream = null;
        }
    }

    /**
     * Detaches both streams and cancels both timers but keeps the renderer and its listeners, so
     * the view can load again afterwards, unlike release.
     */
    public void clearView() {
        if (fullRenderer != null) {
            clearRemoteVideoRender();
            clearLocalVideoRender();
            removeReleaseBalckTagRunnable();
            removeVideoBalckScreenRunnable();
        }
    }

    /**
     * The steps run in a fixed order: detach the streams, cancel the timers, remove the frame
     * listener, then release the renderer. After this, setting the two timer Runnables to null
     * makes addVideoBalckScreenRunnable and addReleaseBalckTagRunnable do nothing. With
     * fullRenderer null, a second call returns at once, and most other methods return early.
     */
    public void release() {
        if (fullRenderer != null) {
            clearRemoteVideoRender();
            this.clearLocalVideoRender();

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
            fullRendererProgress = null;
            mContext = null;
        }

    }

    /**
     * Returns before any teardown happens. Detaching runs in the task handed to TM.postAsync, and
     * the rest runs in a nested TM.postUI task. That task checks fullRenderer again, because
     * release may have run in between. It also clears the image and pauses the video before
     * releasing, which release itself does not do.
     */
    public void releaseByNoUnPublishLocalVideo() {
        if (fullRenderer != null) {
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
     * True only when a remote stream with video is held and the last subscription finished
     * successfully. A remote clear, or a new load that has not finished, makes it false.
     */
    public boolean hasVideo() {
        return lastRemoteStream != null && lastRemoteStream.hasVideo() && isShowRemoteStreamVideo;
    }

    public void setMixScreenCallBack(MixScreenCallBack mixScreenCallBack) {
        this.mixScreenCallBack = mixScreenCallBack;
    }


    /**
     * Returns the subscription-reported size, which is 0 before any subscription and after a clear
     * or a failure.
     */
    public int getOriWidth() {
        return oriWidth;
    }

    public int getOriHeight() {
        return oriHeight;
    }

    public boolean dealTouch(MotionEvent ev) {
        return false;
    }

    public void showVideoRender(boolean isShow) {
        if (fullRenderer != null) {
            fullRenderer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * This is what the 10-second watchdog runs. It works only when no recovery is running and the
     * meeting is still active. It cancels the watchdog but keeps dealProgressErrorCount, sets the
     * recovery flag, spotlights this view's participant and restarts the 5-second release tag. It
     * then resubscribes through loadRemoteStreamToDealError, which skips the recovery guard that
     * blocks the normal overloads.
     */
    public void dealProgressError() {
        try {
            if (!isDealProgressErroring) {
                isAddVideoBalckScreenRunnable = false;
                removeVideoBalckScreenRunnableNotClearCount();
                if (MeetingFacade.getInstance().isInMeeting()) {
                    LogUtils.debugInfo("---》出现黑屏，直接干掉这条线重新去拉流111111");
                    isDealProgressErroring = true;
                    // This Runnable, handed to TM.postUIDelay with 3000, clears the flag even if
                    // the resubscribe has not yet reported back.
                    TM.postUIDelay(new Runnable() {
                        @Override
                        public void run() {
                            isDealProgressErroring = false;
                        }
                    }, 3000);
                    MeetingFacade.getInstance().spotlightParticipant(videoRenderViewId);
                    if (!isHaveBlackTaging) {
                        addReleaseBalckTagRunnable();
                    } else {
                        removeReleaseBalckTagRunnable();
                        addReleaseBalckTagRunnable();
                    }
                    // Both callbacks remove the pending release tag and clear the flag. Either
                    // way, normal loads are accepted again afterwards.
                    loadRemoteStreamToDealError(lastRemoteStreamId, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {
                            if (isHaveBlackTaging) {
                                removeReleaseBalckTagRunnable();
                            }
                            isDealProgressErroring = false;
                            LogUtils.debugInfo("---》出现黑屏，重新订阅成功111111");
                        }

                        @Override
                        public void onFailed(int mErrorStreamAudio, String errorMsg) {
                            if (isHaveBlackTaging) {
                                removeReleaseBalckTagRunnable();
                            }
                            isDealProgressErroring = false;
                            LogUtils.debugInfo("---》出现黑屏，重新订阅失败111111:" + errorMsg);
                        }
                    });
                }
            } else {
                LogUtils.debugInfo("---》正在处理出现黑屏，不处理111111:");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does the same as dealProgressError, but without checking whether the meeting is active or
     * whether recovery is already running, and without a release tag. The meeting check in
     * loadRemoteStreamToDealError still fails the resubscribe once the meeting has ended.
     */
    @Override
    public void dealAccessNodeError() {
        try {
            LogUtils.debugInfo("---》dealAccessNodeError 出现黑屏，直接干掉这条线重新去拉流2222");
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
                    LogUtils.debugInfo("---》出现黑屏，重新订阅成功22222");
                }

                @Override
                public void onFailed(int mErrorStreamAudio, String errorMsg) {
                    isDealProgressErroring = false;
                    LogUtils.debugInfo("---》出现黑屏，重新订阅失败22222:" + errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the resubscribe result to the caller's callback, which may be null. Exceptions thrown
     * by that callback are caught and printed, so isDealProgressErroring is always cleared first.
     */
    @Override
    public void dealSubscriptionNotExistError(final MeetActionCallBack callback) {
        try {
            LogUtils.debugInfo("---》dealSubscriptionNotExistError 出现黑屏，直接干掉这条线重新去拉流2222");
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
                    LogUtils.debugInfo("---》出现黑屏，重新订阅成功33333");
                    try {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int mErrorStreamAudio, String errorMsg) {
                    isDealProgressErroring = false;
                    try {
                        LogUtils.debugInfo("---》出现黑屏，重新订阅失败3333:" + errorMsg);
                        if (callback != null) {
                            callback.onFailed(mErrorStreamAudio, errorMsg);
                        }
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
     * Runs the same subscribe flow as the two-argument overload but skips both the recovery guard
     * and the busy guard. This lets it run inside the recovery window opened by its callers. It
     * subscribes with currentRemoteVideoProfileType and has no 1000 reset of isApplying.
     */
    public void loadRemoteStreamToDealError(final String streamId, final MeetActionCallBack callBack) {
        if (!MeetingFacade.getInstance().isInMeeting()) {
            removeVideoBalckScreenRunnable();
            isApplying = false;
            callBack.onFailed(ERROR_STREAM_AUDIO, TagName + "当前的网络已经断开，不能加载");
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
        if (!(StreamUtils.isVideoShareStream(remoteStream) || StreamUtils.isStreamVideoOn(remoteStream.id()))) {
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
                LogUtils.debugInfo(TagName + "---------------------------------开始loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                isApplying = true;
                isShowRemoteStreamVideo = false;
                if (fullRenderer == null || remoteStream == null) {
                    removeVideoBalckScreenRunnable();
                    isApplying = false;
                    callBack.onFailed(ERROR_STREAM_AUDIO, "流为空或者videoRender控件为空");
                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                    return;
                }

                MeetingFacade.getInstance().subscribeVideoStream(new SubscribeVideoStreamParams(videoRenderViewId, isSpeakerMode(), remoteStream, getRemoteVideoRate(), currentRemoteVideoProfileType), new SubscriptionVideoCallback() {
                    @Override
                    public void onSuccess(final int width, final int height, final boolean isNeedReload) {
                        addVideoBalckScreenRunnable();
                        if (mContext == null || fullRendererProgress == null) {
                            removeVideoBalckScreenRunnable();
                            callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                            LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                            return;
                        }
                        clearStats();
                        final boolean isLoadLocalStreamTemp = isLoadLocalStream;
                        LogUtils.debugInfo("是否加载了本地的：" + isLoadLocalStream);
                        if (isLoadLocalStream) {
                            clearLocalVideoRender();
                        }
                        if (isNeedReload || isNeedReloadStream) {
                            clearRemoteVideoRender();
                            isRemoteRender = true;
                        }
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (fullRenderer != null && fullRendererProgress != null) {
                                    lastRemoteStreamId = streamId;
                                    if (isNeedReload || isLoadLocalStreamTemp || isNeedReloadStream) {
                                        fullRenderer.clearImage();
                                    }
                                    if (!isHideLoadProgress) {
                                        showProgress(isNeedReload);
                                    }
                                    isShowRemoteStreamVideo = true;
                                    lastRemoteStreamId = streamId;
                                    oriHeight = height;
                                    oriWidth = width;
                                    updateResolution(width, height);
                                    showWaterView();
                                    if (isNeedReload) {
                                        isNeedReloadStream = false;
                                        LogUtils.debugInfo("订阅了新的连接，赋值");
                                        lastRemoteStream = MeetingFacade.getInstance().getRemoteStream(videoRenderViewId);
                                        try {
                                            lastRemoteStream.attach(fullRenderer);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (isLoadLocalStreamTemp || isNeedReloadStream) {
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
                                    LogUtils.debugInfo(TagName + "loadRemoteStream2 是否需要重新订阅:" + isNeedReload);
                                    isApplying = false;
                                    callBack.onSuccess();
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "-------------");
                                } else {
                                    removeVideoBalckScreenRunnable();
                                    callBack.onFailed(ERROR_STREAM_AUDIO, "控件为空");
                                    LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + "控件为空");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String error) {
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
                                callBack.onFailed(ERROR_STREAM_AUDIO, error);
                                LogUtils.debugInfo(TagName + "---------------------------------结束loadRemoteStream------------当前流：" + streamId + "---画布id:" + videoRenderViewId + "--------失败原因：-----》" + error);
                            }
                        });

                    }
                });
            }
        });
    }


    /**
     * The counter and the flag are reset only when both the renderer and the Runnable exist. After
     * release, the call logs and changes nothing. Every frame and every failed load calls this
     * method.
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
     * Like removeVideoBalckScreenRunnable, but dealProgressErrorCount is kept. dealProgressError
     * uses it so that the count survives the watchdog being cancelled.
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
     * The flag makes repeated calls post only once until the watchdog is removed. For example: a
     * subscription succeeds at time t and posts the check for t+10s; the first onFrame(Bitmap)
     * removes it; if no frame arrives, dealProgressError runs at t+10s.
     */
    public void addVideoBalckScreenRunnable() {
        if (!isAddVideoBalckScreenRunnable) {
            if (isShareRender && KTMeetEngine.isShareStreamPause()) {
                LogUtils.debugInfo(TagName + "-----是共享流，并且共享流暂停了------->不添加监听黑屏的监听");
                return;
            }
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

    private Runnable onVideoBlackScreenRunnable = new Runnable() {
        @Override
        public void run() {
            dealProgressError();
        }
    };

    /**
     * Posts only while recovery is running. After 5 seconds the tag clears the recovery flags if
     * no resubscribe callback has done so. Callers remove a pending tag before posting, which
     * restarts the 5-second window.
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
     * Clears the recovery flag and the tag flag together, so the normal load overloads are
     * accepted again.
     */
    private Runnable onReleaseBlackTagRunnable = new Runnable() {
        @Override
        public void run() {
            isDealProgressErroring = false;
            isHaveBlackTaging = false;
        }
    };

    /**
     * Counts missing stream info and a missing peer connection as disconnected, so it returns true
     * before any subscription exists.
     */
    public boolean getPeerConnectIsDisConnect() {
        PeerConnectInfo peerConnectInfo = MeetingFacade.getInstance().getStreamInfo(videoRenderViewId);
        if (peerConnectInfo != null && peerConnectInfo.getPeerConnection() != null) {
            return PeerConnectStatusUtil.isPeerDisconnect(peerConnectInfo.getPeerConnection());
        }
        return true;
    }

    /**
     * Resets the renderer's view scale on both axes to 1. Neither the ZoomAttacher nor the last
     * frame size is changed.
     */
    public void cleaScale() {
        if (fullRenderer != null) {
            fullRenderer.setScaleX(1.0f);
            fullRenderer.setScaleY(1.0f);
        }
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    /**
     * Reacts only when the changed stream is the one currently shown, and ignores changes while
     * the user is muted or a load is running. It reloads through the two-argument overload, which
     * reuses the last profile type. Success is ignored, and failure is passed to both the
     * resolution listener and the load listener.
     */
    @Override
    public void updateVideoRenderStream(String streamId, JSONObject props) {
        try {
            if (!TextUtils.isEmpty(lastRemoteStreamId) && lastRemoteStreamId.equals(streamId)) {
                if (MeetingFacade.getInstance().isUserMuted(videoRenderViewId)) {
                    LogUtils.debugInfo(TagName + "当前的video已经mute，不处理");
                    return;
                }
                if (!isApplying) {
                    LogUtils.debugInfo(TagName + "流变化了，重新apply----->不在apply中，执行onUpdated操作");
                    loadRemoteStream(lastRemoteStreamId, new MeetActionCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int mErrorStreamAudio, String errorMsg) {
                            LogUtils.debugInfo(TagName + "重新apply失败了，去掉流id");
                            if (onVideoResolutionListener != null) {
                                onVideoResolutionListener.onFailed(mErrorStreamAudio, errorMsg);
                            }
                            if (videoLoadListener != null) {
                                videoLoadListener.onFailed(mErrorStreamAudio, errorMsg);
                            }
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

    @Override
    public void recoverLoadLocalStream() {
        if (isLoadLocalStream) {
            LogUtils.debugInfo(TagName + "恢复本地视频显示");
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    loadLocalStream(new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onFailed(int mErrorStreamAudio, String errorMsg) {
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setShowSmallView(boolean isSmallTraverse) {
        super.setShowSmallView(isSmallTraverse);
        MeetingFacade.getInstance().setParticipantRole(videoRenderViewId, getRemoteVideoRate());
    }

    public void setOnScaleListener(OnScaleListener onScaleListener){

    }

    /**
     * Receives the size reported by the subscription, not the decoded frame size. Successful
     * remote loads are its only callers.
     */
    private void updateResolution(final int width, final int height){

        if (onVideoResolutionListener != null) {
            onVideoResolutionListener.update(width,height);
        }
    }

}
