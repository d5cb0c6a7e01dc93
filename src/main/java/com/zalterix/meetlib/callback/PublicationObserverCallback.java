/*
 * Observes a local publication: which track kind was muted or unmuted, and when the publication
 * ended.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.base.MediaConstraints;

public interface PublicationObserverCallback {
    void onMute(MediaConstraints.TrackKind track);

    void onUnmute(MediaConstraints.TrackKind track);

    void onEnded();
}
