/*
 * Results of starting and stopping local video and audio; each of the four actions has a success
 * method and a failure method with code and message.
 */
package com.zalterix.meetlib.callback;

public interface PublishCallBack {
    void startVideoSuccess();

    void startVideoFailed(int code, String msg);

    void stopVideoSuccess();

    void stopVideoFailed(int code, String msg);

    void startAudioSuccess();

    void startAudioFailed(int code, String msg);

    void stopAudioSuccess();

    void stopAudioFailed(int code, String msg);

}
