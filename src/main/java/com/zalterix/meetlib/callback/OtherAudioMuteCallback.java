/*
 * Reports another participant's track being muted, unmuted or ended; mute and unmute carry the
 * track kind, onEnded only the user and stream ids.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.base.MediaConstraints;

public interface OtherAudioMuteCallback {
    void onMute(MediaConstraints.TrackKind kind,String userId,String streamId);
    void onUnmute(MediaConstraints.TrackKind kind,String userId,String streamId);
    void onEnded(String userId,String streamId);
}
