// Stand-in for the maker's WebRTC fork (org.webrtc), written for this project.
// The fork's media settings, read by its capturers, encoders and video processors (beauty, virtual and blurred
// background). No media engine runs here; the settings are held for the code that reads them.
package org.webrtc;

import android.graphics.Bitmap;

public class KTRtcConfig {
    private static final KTRtcConfig INSTANCE = new KTRtcConfig();

    private int mode3A;
    private boolean encodeMirror;
    private int encodeRotate;
    private int gSensorMode;
    private int previewRotate;
    private boolean tv;
    private boolean useMic;
    private boolean useScaleVideo;
    private boolean useShareSoftEncoder;
    private boolean showLog;
    private boolean writeAudioLog;
    private boolean useNoBlockAudioRecord;
    private boolean writeVideoDelayLog;
    private boolean beauty;
    private Bitmap bgBitmap;
    private boolean enableVirtualBackground;
    private boolean enableBlurBackground;
    private boolean changeVirtualBackground;

    public static KTRtcConfig getInstance() {
        return INSTANCE;
    }

    /** 会议结束: 回到默认设置 */
    public synchronized void release() {
        mode3A = 0;
        encodeMirror = false;
        encodeRotate = 0;
        gSensorMode = 0;
        previewRotate = 0;
        useShareSoftEncoder = false;
        beauty = false;
        bgBitmap = null;
        enableVirtualBackground = false;
        enableBlurBackground = false;
        changeVirtualBackground = false;
    }

    public synchronized int getMode3A() {
        return mode3A;
    }

    public synchronized void setMode3A(int mode3A) {
        this.mode3A = mode3A;
    }

    public synchronized void setEncodeMirror(boolean encodeMirror) {
        this.encodeMirror = encodeMirror;
    }

    public synchronized void setEncodeRotate(int encodeRotate) {
        this.encodeRotate = encodeRotate;
    }

    public synchronized void setGSensorMode(int gSensorMode) {
        this.gSensorMode = gSensorMode;
    }

    public synchronized void setPreviewRotate(int previewRotate) {
        this.previewRotate = previewRotate;
    }

    public synchronized void setTv(boolean tv) {
        this.tv = tv;
    }

    public synchronized void setUseMic(boolean useMic) {
        this.useMic = useMic;
    }

    public synchronized void setUseScaleVideo(boolean useScaleVideo) {
        this.useScaleVideo = useScaleVideo;
    }

    public synchronized void setUseShareSoftEncoder(boolean useShareSoftEncoder) {
        this.useShareSoftEncoder = useShareSoftEncoder;
    }

    public synchronized void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public synchronized void setWriteAudioLog(boolean writeAudioLog) {
        this.writeAudioLog = writeAudioLog;
    }

    public synchronized void setUseNoBlockAudioReocrd(boolean useNoBlockAudioRecord) {
        this.useNoBlockAudioRecord = useNoBlockAudioRecord;
    }

    public synchronized void setWriteVideoDelayLog(boolean writeVideoDelayLog) {
        this.writeVideoDelayLog = writeVideoDelayLog;
    }

    public synchronized boolean getBeauty() {
        return beauty;
    }

    public synchronized void setBeauty(boolean beauty) {
        this.beauty = beauty;
    }

    public synchronized Bitmap getBgBitmap() {
        return bgBitmap;
    }

    /** 换背景图: 虚拟背景滤镜在下一帧重新加载 */
    public synchronized void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        this.changeVirtualBackground = true;
    }

    public synchronized boolean isEnableVirtualBackground() {
        return enableVirtualBackground;
    }

    public synchronized void setEnableVirtualBackground(boolean enableVirtualBackground) {
        this.enableVirtualBackground = enableVirtualBackground;
    }

    public synchronized boolean isEnableBlurBackground() {
        return enableBlurBackground;
    }

    public synchronized void setEnableBlurBackground(boolean enableBlurBackground) {
        this.enableBlurBackground = enableBlurBackground;
    }

    public synchronized boolean isChangeVirtualBackground() {
        return changeVirtualBackground;
    }

    public synchronized void setChangeVirtualBackground(boolean changeVirtualBackground) {
        this.changeVirtualBackground = changeVirtualBackground;
    }
}
