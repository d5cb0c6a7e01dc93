/*
 * Observes a remote mixed stream: updates, a new list of layout settings, active audio input
 * changes by id, and its end.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.h;

import java.util.List;

public interface RemoteMixStreamObserverCallback {
    void onUpdated();

    void onLayoutChange(List<h.a> layoutSettings);

    void onActiveAudioInputChange(String activeInput);

    void onEnded();
}
