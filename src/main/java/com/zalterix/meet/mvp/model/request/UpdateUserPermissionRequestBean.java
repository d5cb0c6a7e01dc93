/*
 * Carries three independent on-join flags that are always set together. Changing one therefore
 * means passing the current values of the other two.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 入会时的音视频设置
 */
public class UpdateUserPermissionRequestBean {
    private boolean autoMute;
    private boolean autoCamera;
    private boolean autoAudio;

    public UpdateUserPermissionRequestBean(boolean autoMute, boolean autoCamera, boolean autoAudio) {
        this.autoMute = autoMute;
        this.autoCamera = autoCamera;
        this.autoAudio = autoAudio;
    }
}
