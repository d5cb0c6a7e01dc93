/*
 * Video publish result: the publication plus two flags, or a flag with failure text.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.e;

public interface PublishVideoCallback {
    void onSuccess(e publication, boolean isSetSpeaker, boolean setPterm);

    void onFailure(boolean flag, String resultFailed);
}
