/*
 * Listener for microphone changes: dropping a member's audio, or muting and unmuting oneself, one
 * other stream or everyone.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.MeetPersonBean;

public interface OnAudioChangeListener {
    /**
     * 取消麦克
     *
     * @param meetPersonBean
     */
    void disConnectAudio(MeetPersonBean meetPersonBean);

    void unmuteSelfAudio();

    /**
     * Other participants are addressed by stream id here, not by user id.
     */
    void muteOtherAudio(String streamId);

    void muteSelfAudio();

    void muteAllAudio();

    void unmuteOtherAudio(String streamId);

    void unmuteAllAudio();
}
