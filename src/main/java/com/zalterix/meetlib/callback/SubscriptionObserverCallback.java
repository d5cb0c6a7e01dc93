/*
 * Told when a subscription ends, with the meeting key and user id it belonged to.
 */
package com.zalterix.meetlib.callback;

public interface SubscriptionObserverCallback {
    void subscriptionEnd(String meetingKey,String userId);
}
