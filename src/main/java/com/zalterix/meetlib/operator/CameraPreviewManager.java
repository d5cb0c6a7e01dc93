/*
 * Keeps one camera capturer and its local stream, and shows their frames on a TextureViewRenderer.
 * One lock guards every field, so startPreview and release never run at the same time.
 * startPreview creates the capturer and stream only when they are missing, and later calls reuse
 * them while moving the picture to the given renderer. release tears them down and clears the
 * fields, so the next startPreview builds fresh ones.
 */
package com.zalterix.meetlib.operator;

import com.zalterix.meetlib.capturer.YxtLocalStream;
import com.zalterix.meetlib.capturer.YxtVideoCapturer;
import com.zalterix.meetlib.util.LogUtils;

import org.webrtc.TextureViewRenderer;

/**
 * 描述: 摄像头预览管理类
 */
public class CameraPreviewManager {

    private com.zalterix.base.LocalVideoCapturer capturer;
    private TextureViewRenderer rendererSetup;
    private YxtLocalStream      localStream;
    private final Object        lock             = new Object();
    /**
     * Only read in this class, so every capturer created here uses its initial value.
     */
    private boolean             isFrontCamera    = true;

    /**
     * 关闭摄像头预览并释放资源
     */
    public void release() {
        synchronized (lock) {
            // Detaching needs both the stream and the renderer, and clearing first keeps the last
            // frame from staying on screen.
            if (localStream != null && rendererSetup != null) {
                rendererSetup.clearImage();
                localStream.detach(rendererSetup);
            }
            if (capturer != null) {
                LogUtils.debugInfo("关闭预览camera");
                capturer.stopCapture();
                capturer.dispose();
                // Nulling after dispose makes startPreview build a new capturer rather than reuse
                // a disposed one.
                capturer = null;
            }
            if (localStream != null) {
                localStream.dispose();
                localStream = null;
            }
        }
    }

    /**
     * 打开摄像头预览，开启摄像头采集
     */
    public void startPreview(TextureViewRenderer render) {
        synchronized (lock) {
            try {
                // Only a different renderer is detached; the same renderer passed again stays
                // attached.
                if (localStream != null && rendererSetup != null && rendererSetup != render) {
                    localStream.detach(rendererSetup);
                }
                rendererSetup = render;
                // If either object is missing, both are rebuilt so the stream always wraps the
                // current capturer.
                if (localStream == null || capturer == null) {
                    capturer = YxtVideoCapturer
                            .create(720,
                                    1280,
                                    15,
                                    true, isFrontCamera, null);
                    localStream = new YxtLocalStream(capturer);
                }
                LogUtils.debugInfo("camera preview loadLocalStream 1");
                // Runs on every call, including when the capturer already existed.
                capturer.startCapture(720,
                        1280,
                        15);
                localStream.attach(rendererSetup);
                LogUtils.debugInfo("camera preview loadLocalStream 2");
            } catch (Exception  e) {
                e.printStackTrace();
                LogUtils.debugInfo("camera preview loadLocalStream ：" + e.getMessage());
            }
        }
    }
}
