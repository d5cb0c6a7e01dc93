/*
 * Hands back the Subscription object created by a subscribe call, or an error string on failure.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.Subscription;

public interface SubscriptionVideoToSubscriptionResultCallback {
    void onSuccess(Subscription subscription);

    void onFailure(String error);
}
