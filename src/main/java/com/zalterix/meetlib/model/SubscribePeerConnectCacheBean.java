/*
 * Holds the cached parameters for one remote subscription made while connecting a session, keyed
 * by a surface view id that maps a view to a remote stream. Constructors fill different subsets of
 * the stream, subscription, remote video profile type, codec parameter and resubscribe status, and
 * setters fill or replace them later. Instances compare by surface view id, so a sorted collection
 * puts entries with an id before entries whose id is null or empty.
 */
package com.zalterix.meetlib.model;

import android.text.TextUtils;

import com.zalterix.base.o;
import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.Subscription;
import com.zalterix.meetlib.constans.VideoContants;

/**
 * @Description 连接session时，订阅的参数
 */
public class SubscribePeerConnectCacheBean implements Comparable<SubscribePeerConnectCacheBean> {

    /**
     * surfaceViewId 较为特别，需要专用来做了surfaceView与RemoteStream的映射关系
     */
    private String surfaceViewId;
    /**
     * 需要主动拉取的远端流
     */
    private RemoteStream remoteStream;
    /**
     * 订阅实体
     */
    private Subscription subscription;
    private VideoContants.RemoteVideoProfileType remoteVideoProfileType;
    private o videoCodecParameter;
    /**
     * 重连时，需要自动订阅新生成的不能保证与之前的流PID一致，需要订阅最新与之相同BindId的流
     */
    private int needSubscriptionNewRemoteStreamStatus;

    /**
     * Every constructor sets surfaceViewId. Any field a constructor does not take stays null, and
     * the resubscribe status stays 0.
     */
    public SubscribePeerConnectCacheBean(String surfaceViewId) {
        this.surfaceViewId = surfaceViewId;
    }

    public SubscribePeerConnectCacheBean(String surfaceViewId, Subscription subscription) {
        this.surfaceViewId = surfaceViewId;
        this.subscription = subscription;
    }

    public SubscribePeerConnectCacheBean(String surfaceViewId, Subscription subscription, o videoCodecParameter) {
        this.surfaceViewId = surfaceViewId;
        this.subscription = subscription;
        this.videoCodecParameter = videoCodecParameter;
    }

    public SubscribePeerConnectCacheBean(String surfaceViewId, VideoContants.RemoteVideoProfileType remoteVideoProfileType) {
        this.surfaceViewId = surfaceViewId;
        this.remoteVideoProfileType = remoteVideoProfileType;
    }

    public SubscribePeerConnectCacheBean(String surfaceViewId, Subscription subscription, VideoContants.RemoteVideoProfileType remoteVideoProfileType) {
        this.surfaceViewId = surfaceViewId;
        this.subscription = subscription;
        this.remoteVideoProfileType = remoteVideoProfileType;
    }

    public SubscribePeerConnectCacheBean(String surfaceViewId, Subscription subscription, VideoContants.RemoteVideoProfileType remoteVideoProfileType, o videoCodecParameter) {
        this.surfaceViewId = surfaceViewId;
        this.subscription = subscription;
        this.remoteVideoProfileType = remoteVideoProfileType;
        this.videoCodecParameter = videoCodecParameter;
    }

    public SubscribePeerConnectCacheBean(String surfaceViewId, o videoCodecParameter) {
        this.surfaceViewId = surfaceViewId;
        this.videoCodecParameter = videoCodecParameter;

    }

    public SubscribePeerConnectCacheBean(String surfaceViewId, RemoteStream remoteStream, Subscription subscription) {
        this.surfaceViewId = surfaceViewId;
        this.remoteStream = remoteStream;
        this.subscription = subscription;
    }

    /**
     * This is the only constructor that sets the resubscribe status; every other constructor
     * leaves it at 0.
     */
    public SubscribePeerConnectCacheBean(String surfaceViewId, RemoteStream remoteStream, Subscription subscription, int needSubscriptionNewRemoteStreamStatus) {
        this.surfaceViewId = surfaceViewId;
        this.remoteStream = remoteStream;
        this.subscription = subscription;
        this.needSubscriptionNewRemoteStreamStatus = needSubscriptionNewRemoteStreamStatus;
    }

    public o getVideoCodecParameter() {
        return videoCodecParameter;
    }

    public void setVideoCodecParameter(o videoCodecParameter) {
        this.videoCodecParameter = videoCodecParameter;
    }

    public int getNeedSubscriptionNewRemoteStreamStatus() {
        return needSubscriptionNewRemoteStreamStatus;
    }

    public void setNeedSubscriptionNewRemoteStreamStatus(int needSubscriptionNewRemoteStreamStatus) {
        this.needSubscriptionNewRemoteStreamStatus = needSubscriptionNewRemoteStreamStatus;
    }

    public VideoContants.RemoteVideoProfileType getRemoteVideoProfileType() {
        return remoteVideoProfileType;
    }

    public void setRemoteVideoProfileType(VideoContants.RemoteVideoProfileType remoteVideoProfileType) {
        this.remoteVideoProfileType = remoteVideoProfileType;
    }

    public RemoteStream getRemoteStream() {
        return remoteStream;
    }

    public void setRemoteStream(RemoteStream remoteStream) {
        this.remoteStream = remoteStream;
    }

    public String getSurfaceViewId() {
        return surfaceViewId;
    }

    /**
     * compareTo reads this id, so changing it while the bean sits in a sorted collection can leave
     * that collection out of order.
     */
    public void setSurfaceViewId(String surfaceViewId) {
        this.surfaceViewId = surfaceViewId;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public String toString() {
        // If subscription is null, the subscription id is replaced by a placeholder, so logging
        // never dereferences a null subscription. The remote stream, profile type and codec
        // parameter are left out of the text.
        return "SubscribePeerConnectCacheBean{" +
                ", surfaceViewId='" + surfaceViewId + '\'' +
                ", subscriptId='" + (null == subscription ? "空" : subscription.id) + '\'' +
                ", needSubscriptionNewRemoteStreamStatus=" + needSubscriptionNewRemoteStreamStatus +
                '}';
    }

    @Override
    public int compareTo(SubscribePeerConnectCacheBean bean) {
        // TextUtils.isEmpty treats null and "" alike. A bean with an id sorts before a bean
        // without one (-1); otherwise the ids compare lexically. For example, "view1" against
        // "view2" gives a negative result, and "view1" against "" gives -1.
        if (!TextUtils.isEmpty(surfaceViewId)) {
            String other = bean.getSurfaceViewId();
            return TextUtils.isEmpty(other) ? -1 : surfaceViewId.compareTo(other);
        }
        // A bean without an id always reports itself as greater, even when the other id is also
        // empty. Two id-less beans therefore each return 1 against the other.
        return 1;
    }
}
