/*
 * Result of subscribing to a mixed remote stream: the stream, or an error string.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.h;

public interface SubscriptionMixRemoteCallback {
    void onSuccess(h mixstream);

    void onFailure(String error);

}
