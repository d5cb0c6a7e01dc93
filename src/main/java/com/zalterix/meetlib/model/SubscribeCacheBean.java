/*
 * Keeps a stream id, a stream origin string, a Subscription and a RemoteStream together, so the
 * four can be passed around as one object.
 */
package com.zalterix.meetlib.model;

import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.Subscription;

public class SubscribeCacheBean {
    private String streamId;
    private String streamOrigin;
    private Subscription subscription;
    private RemoteStream remoteStream;

    /**
     * Stores all four arguments as given with no null checks; the Subscription and RemoteStream
     * references are shared with the caller, not copied.
     */
    public SubscribeCacheBean(String streamId, String streamOrigin, Subscription subscription, RemoteStream remoteStream) {
        this.streamId = streamId;
        this.streamOrigin = streamOrigin;
        this.subscription = subscription;
        this.remoteStream = remoteStream;
    }

    public RemoteStream getRemoteStream() {
        return remoteStream;
    }

    /**
     * Setters replace single parts of the entry, so a caller can swap the RemoteStream or
     * Subscription while keeping the same stream id.
     */
    public void setRemoteStream(RemoteStream remoteStream) {
        this.remoteStream = remoteStream;
    }

    public String getStreamOrigin() {
        return streamOrigin;
    }

    public void setStreamOrigin(String streamOrigin) {
        this.streamOrigin = streamOrigin;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
