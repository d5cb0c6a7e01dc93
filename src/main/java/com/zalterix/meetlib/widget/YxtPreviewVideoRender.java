/*
 * Shows the local camera preview in a WebRTC TextureViewRenderer inflated from a layout, with a
 * progress spinner over it until the first frame is drawn. loadLocalStreamByPreview shows the
 * spinner, registers a frame listener and hands the renderer to CameraPreviewManager; the listener
 * then hides the spinner on the UI thread. release, which also runs when the view is detached,
 * stops the preview and drops both the renderer and the manager, so the view cannot show video
 * again afterwards.
 */
package com.zalterix.meetlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalterix.meetlib.R;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.operator.CameraPreviewManager;
import com.zalterix.meetlib.operator.ContextInitializationUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;
import org.webrtc.TextureViewRenderer;

/**
 * 视频渲染view,渲染连接本地
 */
public class YxtPreviewVideoRender extends FrameLayout {
    private TextureViewRenderer fullRenderer;
    private ProgressBar fullRendererProgress;
    private Context mContext;
    //标记是否镜像显示
    private boolean isMirror = true;
    /**
     * Starts null, so the first setVideoScalingType call is always applied.
     */
    private VideoScalingType lastVideoScalingType;
    private CameraPreviewManager previewManager;


    public YxtPreviewVideoRender(@NonNull Context context) {
        this(context, null);
    }

    public YxtPreviewVideoRender(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxtPreviewVideoRender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public YxtPreviewVideoRender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * The renderer is only initialized when a root EGL context exists; otherwise it keeps its
     * layout state and is still used by later calls. Any failure here is caught, which can leave
     * fields null, and the later methods check for that.
     */
    private void initView() {
        try {
            LayoutInflater.from(mContext).inflate(R.layout.kty_view_video_preview_render, this);
            fullRenderer = (TextureViewRenderer) findViewById(R.id.full_renderer);
            fullRendererProgress = (ProgressBar) findViewById(R.id.full_renderer_progress);
            if (ContextInitializationUtil.getRootEglBaseContext() != null) {
                fullRenderer.init(ContextInitializationUtil.getRootEglBaseContext(), null);
                fullRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
            }
            setMirror(isMirror);
            previewManager = new CameraPreviewManager();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Skips a call that repeats the last type, then applies the mapping on the UI thread: FIT
     * gives aspect fit, FULL gives aspect balanced, and any other value falls back to aspect fit.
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

    public void setMirror(boolean mirror) {
        if (fullRenderer != null) {
            fullRenderer.setMirror(mirror);
        }
    }


    /**
     * 销毁带线流（退出时候调用）
     */
    public void clearLocalVideoRender() {

        try {
            if (previewManager != null) {
                previewManager.release();
                LogUtils.debugInfo("clearLocalVideoRender：1");
            } else {
                LogUtils.debugInfo("clearLocalVideoRender：previewLocalStreamUtil null");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("clearLocalVideoRender：" + e.getMessage());
        }

    }

    /**
     * Frees the preview before the renderer, then nulls both fields so a later
     * loadLocalStreamByPreview only logs.
     */
    public void release() {
        clearLocalVideoRender();
        if (fullRenderer != null) {
            fullRenderer.release();
            fullRenderer = null;
            LogUtils.debugInfo("YxtPreviewVideoRender：release 1");
        }
        previewManager = null;
        LogUtils.debugInfo("YxtPreviewVideoRender：release 2");
    }

    /**
     * 拉取连接流展示
     */
    public void loadLocalStreamByPreview() {
        // Needs both objects from initView; after release they are null and nothing is shown.
        if (fullRenderer != null && previewManager != null) {
            try {
                showProgress();//显示圆圈
                addVideoLoadingListener();
                previewManager.startPreview(fullRenderer);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.debugInfo("loadLocalStreamByPreview：" + e.getMessage());
            }
        } else {
            LogUtils.debugInfo("loadLocalStreamByPreview：previewLocalStreamUtil null or fullRenderer null");
        }
    }


    private void showProgress() {
        try {
            if (fullRendererProgress != null) {
                fullRendererProgress.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加监听器
     */
    private void addVideoLoadingListener() {
        if (fullRenderer != null) {
            // A scale of 0 asks the renderer for no bitmap, so the listener only learns that a
            // frame was drawn.
            fullRenderer.addFrameListener(fullFrameListener, 0);
        }
    }

    /**
     * Frame callbacks arrive on the renderer's own thread, so the spinner is hidden through
     * TM.postUI.
     */
    private EglRenderer.FrameListener fullFrameListener = new EglRenderer.FrameListener() {
        @Override
        public void onFrame(Bitmap bitmap) {
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    if (fullRendererProgress != null) {
                        fullRendererProgress.setVisibility(GONE);
                    }
                }
            });
        }
    };

    /**
     * Because release runs on detach, a view that is removed and added again has no renderer left.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }


}
