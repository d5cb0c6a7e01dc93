/*
 * Audio publish result: the resulting publication object, or an error string.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.e;

public interface PublishAudioCallback {
    void onSuccess(e publication);

    void onFailed(String error);
}
