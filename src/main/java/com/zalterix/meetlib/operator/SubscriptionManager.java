/*
 * Tracks, for each surface view id, which Subscription, remote stream, profile type and codec
 * parameter belong to that view, and drives the conference client to create, adjust, mute and stop
 * those subscriptions. subscribe enters subscribeStream under the global subscribeLock: it records
 * the view id, validates the stream, then either reuses a cached or spare Subscription by applying
 * new size and rate options, or asks the conference client to subscribe a copied stream and
 * retries once through subscribeAgain on failure. Completion callbacks run on the serial
 * "KTY_VIDEO" task queue or an async task, and update peerConnectCache and the subscriptions list
 * under subscribeLock and subscriptionLock. findSubscription and cleanupSubscriptions compare the
 * subscriptions list with the viewIds set and stop subscriptions that no view is bound to. Stats
 * and render lookups go through the shadow render map of renderRegistry.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.base.ActionCallback;
import com.zalterix.base.CallbackError;
import com.zalterix.base.MediaCodecs;
import com.zalterix.base.MediaConstraints;
import com.zalterix.base.VideoCodecParameter;
import com.zalterix.conference.ConnectionStats;
import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.SubscribeOptions;
import com.zalterix.conference.Subscription;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.SubscriptionObserverCallback;
import com.zalterix.meetlib.callback.SubscriptionVideoCallback;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoRenderShowType;
import com.zalterix.meetlib.helper.ProfileTypeHelper;
import com.zalterix.meetlib.helper.VideoConstraintsHelper;
import com.zalterix.meetlib.http.response.SfuResponseBean;
import com.zalterix.meetlib.model.SubscribePeerConnectCacheBean;
import com.zalterix.meetlib.model.SubscribeVideoStreamParams;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.model.VideoWidthHeightFrameRateBean;
import com.zalterix.meetlib.util.AccessNodeUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.BaseVideoRender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.RtpParameters;

/**
 * 管理 WebRTC 远端流（RemoteStream）的订阅生命周期。
 *
 * <p>主要功能包括：
 * <ul>
 *   <li>按 Surface View ID 订阅或取消订阅远端流</li>
 *   <li>管理订阅与 peer 连接映射</li>
 *   <li>处理远端流切换和分辨率应用</li>
 *   <li>维护订阅、peer 和 render 之间的一致性</li>
 *   <li>查询订阅统计信息</li>
 * </ul>
 */
public class SubscriptionManager {

    /**
     * 用于 subscribe 操作的全局同步锁。
     * 防止并发调用 `subscribe()` 导致不一致状态。
     */
    public static final Object subscribeLock = new Object();

    /**
     * 会议管理对象，用于获取会议客户端并订阅远端流。
     */
    private MeetConferenceManager meetingSession;

    /**
     * 渲染对象的注册表，用于根据 Surface View ID 查找渲染对象。
     */
    private RenderCache renderRegistry;

    /**
     * 订阅结束时的通知回调。
     */
    private SubscriptionObserverCallback observerCallback;

    /**
     * 存储 Surface View ID 与订阅、远端流和 peer 连接信息的关联关系。
     */
    private ConcurrentHashMap<String, SubscribePeerConnectCacheBean> peerConnectCache =
            new ConcurrentHashMap<>();

    /**
     * 当前的 Subscription 列表。
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * 已申请订阅的 Surface View ID 集合。
     */
    private TreeSet<String> viewIds = new TreeSet<>();

    /**
     * subscription 操作的同步锁。
     */
    private final Object subscriptionLock = new Object();

    /**
     * 保护清理操作的线程锁。
     */
    private final Object removeLock = new Object();

    private final Object stateLock = new Object();

    /**
     * Both references are nulled again by release; after that the stats methods report code 2 and
     * the render and connection lookups return null.
     */
    public SubscriptionManager(MeetConferenceManager meetingSession, RenderCache renderRegistry) {
        this.meetingSession = meetingSession;
        this.renderRegistry = renderRegistry;
    }

    /**
     * subscribeLock is static, so only one subscribeStream call runs at a time across all
     * instances. The subscribe callbacks take the same lock before touching the cache, so a
     * completion cannot interleave with the synchronous part of a new request. The null
     * MeetActionCallBack is what render.dealSubscriptionNotExistError receives if a later apply on
     * this path reports "Subscription does NOT exist".
     */
    public void subscribe(SubscribeVideoStreamParams subscribeVideoStreamParams, SubscriptionVideoCallback subscriptionVideoCallback) {
        synchronized (SubscriptionManager.subscribeLock) {
            subscribeStream(subscribeVideoStreamParams, subscriptionVideoCallback, null); // Subscribe to the remote stream
        }
    }

    public void setProportion(String viewId, String proportion) {
        // findSubscription can bind a spare unbound subscription to this view as a side effect, so
        // calling this may change which subscription the view owns.
        Subscription subscription = findSubscription(viewId);
        if (subscription != null && !subscription.isEnded()) {
            // Both callback bodies are empty, so the result of the proportion change is dropped
            // and the caller is never told whether it worked.
            subscription.setPcProportion(proportion, new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                }

                @Override
                public void onFailure(CallbackError error) {
                }
            });
        }

    }

    /**
     * 取消订阅指定 Surface View 的数据流，仅停止并移除对应的订阅。
     *
     * @param viewId 要取消订阅的 Surface View 的唯一视图 ID
     */
    public void unsubscribe(String viewId) {
        // Only the subscription and its cache entries are dropped; the view id stays in viewIds,
        // so it still counts when findSubscription and subscribeStream compare viewIds.size() with
        // the list size.
        removeSubscription(viewId);
    }

    private boolean containsView(String viewId) {
        // Used before inserting a placeholder bean, so an existing entry with its bound
        // subscription and stream is not overwritten by a new empty one.
        return peerConnectCache != null ? peerConnectCache.containsKey(viewId) : false;
    }

    /**
     * 判断指定视图是否已经存在订阅。
     *
     * @param viewId Surface View 的唯一视图 ID
     */
    private boolean hasSubscription(String viewId) {
        // A cache entry can exist without a subscription: subscribeStream and subscribeAgain put a
        // placeholder bean before the client call completes. This check therefore tells a bound
        // view apart from one that only has a placeholder.
        if (peerConnectCache == null || !peerConnectCache.containsKey(viewId)) {
            return false;
        }

        SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(viewId);
        return cacheBean != null && cacheBean.getSubscription() != null;

    }

    /**
     * 根据 Surface View ID 获取指定渲染对象的统计信息。
     *
     * <p><strong>注意：</strong>如果未找到指定 Surface View ID 的匹配渲染对象，
     * 则通过 onFailed 返回错误。</p>
     *
     * @param surfaceViewId 目标 Surface View 的唯一标识符
     * @param statsType     请求的统计类型
     * @param callback      返回统计数据或错误信息的回调
     */
    public void getStatsByViewId(String surfaceViewId, int statsType, MeetCallBack<VideoStats> callback) {
        // Error code 1 means missing input or no matching render; code 2 is used only when
        // renderRegistry is null, which happens after release.
        if (TextUtils.isEmpty(surfaceViewId)) {
            callback.onFailed(1, "videoRenderViewId 为空");
            return;
        }

        if (renderRegistry == null) {
            callback.onFailed(2, "会议断了");
            return;
        }

        // Searches the shadow render map of the registry, which is where releaseRender hands
        // renders over.
        ConcurrentHashMap<String, BaseVideoRender> subscribeRenders = renderRegistry.getShadowRenders();
        if (subscribeRenders == null || subscribeRenders.isEmpty()) {
            callback.onFailed(1, "videoRenderList 为空");
            return;
        }

        // Linear scan; the first render whose view id equals the argument answers the callback
        // itself through getStats, and the method returns right after.
        for (String key : subscribeRenders.keySet()) {
            BaseVideoRender render = subscribeRenders.get(key);
            if (render != null && render.getViewId() != null) {
                if (render.getViewId().equals(surfaceViewId)) {
                    render.getStats(statsType, callback);
                    return;
                }
            }
        }

        // Reached when every render has a null view id or a different one.
        callback.onFailed(1, " 没找到对应的render");
    }

    /**
     * 通过指定显示类型获取渲染对象的统计信息。
     *
     * <p><strong>注意：</strong>如果未找到指定显示类型的匹配渲染对象，
     * 则通过 onFailed 返回错误。</p>
     *
     * @param videoRenderShowType 所需渲染类型，请参考 {@link VideoRenderShowType}
     * @param statsType           请求的统计类型
     * @param callback            返回统计数据或错误信息的回调
     */
    public void getStatsByShowType(VideoRenderShowType videoRenderShowType, int statsType, MeetCallBack<VideoStats> callback) {
        // No id check here: the lookup is by show type alone, so an empty type argument simply
        // finds no match.
        if (renderRegistry == null) {
            callback.onFailed(2, "会议断了");
            return;
        }

        ConcurrentHashMap<String, BaseVideoRender> subscribeRenders = renderRegistry.getShadowRenders();
        if (subscribeRenders == null || subscribeRenders.isEmpty()) {
            callback.onFailed(1, "videoRenderList 为空");
            return;
        }

        // ConcurrentHashMap gives no iteration order, so when several renders share the same show
        // type, which one supplies the stats is not fixed.
        for (String key : subscribeRenders.keySet()) {
            BaseVideoRender render = subscribeRenders.get(key);
            // A render with a null view id is skipped even though only its show type is compared.
            if (render != null && render.getViewId() != null) {
                if (render.getViewShowType() == videoRenderShowType) {
                    render.getStats(statsType, callback);
                    return;
                }
            }
        }
        callback.onFailed(1, " 没找到对应的render");
    }

    /**
     * Runs under removeLock and then subscriptionLock, always in that order. The subscription is
     * found only through the cache entry of this view; if the view has none, nothing is stopped or
     * removed. Any exception is printed and swallowed, so the caller gets no failure signal.
     */
    private void removeSubscription(String viewId) {
        try {
            if (subscriptions != null) {
                synchronized (removeLock) {
                    Subscription subscription = getSubscription(viewId);
                    if (subscription != null) {
                        // The subscription is stopped before any bookkeeping, so even if the
                        // cleanup below throws, the media side has already ended.
                        subscription.stop();
                        LogUtils.debugInfo("取消订阅---》viewId:" + viewId);
                        if (peerConnectCache != null) {
                            // Removing through the map while walking its keySet is allowed for
                            // ConcurrentHashMap, whose iterators are weakly consistent and do not
                            // throw ConcurrentModificationException.
                            Iterator<String> iterator = peerConnectCache.keySet().iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(key);

                                if (cacheBean != null && cacheBean.getSubscription() != null) {
                                    if (!TextUtils.isEmpty(subscription.id) && subscription.id.equals(cacheBean.getSubscription().id)) {
                                        // Every view bound to the same subscription id loses its
                                        // whole entry, including the stream, profile type and
                                        // codec parameter, so a later subscribe for that view
                                        // starts with a fresh placeholder.
                                        peerConnectCache.remove(key);
                                    }
                                }
                            }
                        }


                        synchronized (subscriptionLock) {
                            Iterator<Subscription> iterator = subscriptions.iterator();
                            while (iterator.hasNext()) {
                                Subscription sub = iterator.next();
                                // An empty subscription id never matches, so a subscription
                                // without an id stays in the list even after it has been stopped.
                                if (!TextUtils.isEmpty(subscription.id) && sub != null && subscription.id.equals(sub.id)) {
                                    iterator.remove();
                                }
                            }
                        }
                        LogUtils.debugInfo("取消订阅---》viewId:" + viewId + "成功");
                    }
                }

            }


        } catch (Exception e) {
            // Failures are only printed.
            e.printStackTrace();
        }
    }

    /**
     * 更新流的分辨率，确保它与 Surface View 的设置相匹配。
     *
     * <p>如果状态良好，将应用新的分辨率选项到订阅。</p>
     *
     * @param viewId             Surface View 的唯一视图 ID
     * @param localStreamId      远端流的 ID
     * @param cal                适应后的视频尺寸与帧率
     * @param subscriptionVideoCallback 应用成功或失败后的回调
     * @param callFlag           传给 onSuccess 的标志位
     */
    private void applyVideoOptions(
            final String viewId,
            final String localStreamId,
            final VideoWidthHeightFrameRateBean cal,
            final SubscriptionVideoCallback subscriptionVideoCallback,
            final boolean callFlag,
            final MeetActionCallBack meetActionCallBack
    ) {

        // findSubscription may bind a spare subscription here. A missing stream id, a null size
        // bean, or a missing or ended subscription fails at once with "订阅失败", before any call to
        // the client.
        final Subscription subscription = findSubscription(viewId);
        if (TextUtils.isEmpty(localStreamId) || cal == null || subscription == null || subscription.isEnded()) {
            subscriptionVideoCallback.onFailure("订阅失败");
            return;
        }

        // The options are video only, with size, frame rate and bitrate taken straight from the
        // computed bean; audio is left untouched.
        final Subscription.ApplyOptions compositeOptions = new Subscription.ApplyOptions();
        compositeOptions.frameRate = cal.getFramerate();
        compositeOptions.bitrate = cal.getBitrate();
        compositeOptions.width = cal.getWidth();
        compositeOptions.height = cal.getHeight();
        compositeOptions.audio = false;
        compositeOptions.video = true;
        LogUtils.debugInfo("开始调用apply方法:" + compositeOptions.toString());
        // localStreamId names the stream the existing subscription should switch to, so one peer
        // connection can be reused for a different remote stream.
        subscription.applyOptions(compositeOptions, localStreamId, new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

                // The success path moves onto the serial "KTY_VIDEO" queue, so it is ordered with
                // the subscribe callbacks that also post there.
                TM.executeSerial(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debugInfo("applyOptions方法成功,当前apply的流id:" + localStreamId + ",当前的surfaceview：" + viewId);

                        // The video may still be muted from an earlier failed apply (see
                        // muteSubscription), so it is unmuted before success is reported; the
                        // caller hears of success only after the unmute succeeds.
                        if (subscription.isMuteVideo()) {
                            subscription.unmute(MediaConstraints.TrackKind.VIDEO, new ActionCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    LogUtils.debugInfo("unmute当前的surfaceview：" + viewId + "unmute subscription 成功：");
                                    // Reports the real width and height of the bean, which can
                                    // differ from the width and height that were requested in the
                                    // options.
                                    subscriptionVideoCallback.onSuccess(cal.getRealWidth(), cal.getRealHeight(), callFlag);

                                }

                                @Override
                                public void onFailure(CallbackError error) {
                                    subscriptionVideoCallback.onFailure("unmute当前的surfaceview：" + viewId + "unmute subscription 失败：" + error.errorMessage);
                                }
                            });
                        } else {
                            subscriptionVideoCallback.onSuccess(cal.getRealWidth(), cal.getRealHeight(), callFlag);

                        }

                    }
                }, "KTY_VIDEO");


            }

            @Override
            public void onFailure(CallbackError error) {
                // Failures run through TM.postAsync rather than the serial queue. The branch is
                // chosen by substring in the error message: "Update subscription failed" gets one
                // retry, "Subscription does NOT exist" is passed to the render of the view, and
                // any other text mutes the video and fails.
                TM.postAsync(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debugInfo("applyOptions方法失败：" + error.errorMessage + ",当前apply的流id:" + localStreamId + ",当前的surfaceview：" + viewId);

                        if (!TextUtils.isEmpty(error.errorMessage) && error.errorMessage.contains("Update subscription failed")) {
                            // Retries with the same options object and the same target stream id.
                            reapplyOptions(viewId, localStreamId, subscription, compositeOptions, subscriptionVideoCallback, callFlag);
                        } else if (!TextUtils.isEmpty(error.errorMessage) && error.errorMessage.contains("Subscription does NOT exist")) {
                            BaseVideoRender render = findRenderByViewId(viewId);
                            if (render != null) {
                                // The render receives the MeetActionCallBack passed in here, which
                                // is null when the request came through subscribe.
                                render.dealSubscriptionNotExistError(meetActionCallBack);
                            } else {
                                LogUtils.debugInfo("没找到这个流的画布");
                            }
                        } else {
                            // Muting also clears the cached profile type, so the next
                            // applyWithParams for this view computes a new one instead of reusing
                            // the failed choice.
                            muteSubscription(viewId, subscription);
                            subscriptionVideoCallback.onFailure("订阅失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * A single extra attempt: on failure it mutes and reports "第二次apply订阅失败", with no further
     * retry. Unlike the first attempt, it unmutes on success without checking isMuteVideo, and it
     * reports the requested opts.width and opts.height rather than the real dimensions.
     */
    private void reapplyOptions(final String viewId, final String localStreamId, final Subscription subscription, final Subscription.ApplyOptions opts, final SubscriptionVideoCallback subscriptionVideoCallback, final boolean muteFlag) {
        if (!TextUtils.isEmpty(localStreamId) && subscription != null && !subscription.isEnded()) {
            LogUtils.debugInfo("--------------------------------------->第二次开始调用apply方法：" + viewId + ",流iD:" + localStreamId + "-----------------------------------------");
            subscription.applyOptions(opts, localStreamId, new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void data) {

                    TM.executeSerial(new Runnable() {
                                         @Override
                                         public void run() {
                                             subscription.unmute(MediaConstraints.TrackKind.VIDEO, new ActionCallback<Void>() {
                                                 @Override
                                                 public void onSuccess(Void data) {
                                                     LogUtils.debugInfo("unmute当前的surfaceview：" + viewId + "unmute subscription 成功：");
                                                     subscriptionVideoCallback.onSuccess(opts.width, opts.height, muteFlag);
                                                 }

                                                 @Override
                                                 public void onFailure(CallbackError error) {

                                                     subscriptionVideoCallback.onFailure("unmute当前的surfaceview：" + viewId + "unmute subscription 失败：" + error.errorMessage);
                                                 }
                                             });
                                         }
                                     }
                            , "KTY_VIDEO");

                }

                @Override
                public void onFailure(CallbackError error) {
                    TM.executeSerial(new Runnable() {
                                         @Override
                                         public void run() {
                                             muteSubscription(viewId, subscription);
                                             subscriptionVideoCallback.onFailure("第二次apply订阅失败");
                                         }
                                     }
                            , "KTY_VIDEO");

                }
            });
        } else {
            // Reached when the stream id is empty or the subscription is missing or has ended by
            // the time of the retry.
            subscriptionVideoCallback.onFailure("第二次apply失败---》");
        }

    }


    /**
     * 根据 Surface View ID 获取对应的远端流（RemoteStream）。
     *
     * @param viewId Surface View 的唯一视图 ID
     * @return 如果存在关联的远端流则返回该对象，否则返回 null
     */
    public RemoteStream getRemoteStream(String viewId) {
        // For a view subscribed through subscribeStream, this is the copy that carries a random
        // UUID id, not the RemoteStream the caller passed in.
        if (peerConnectCache != null && peerConnectCache.containsKey(viewId)) {

            SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(viewId);
            if (cacheBean != null) {
                return cacheBean.getRemoteStream();
            }
        }
        return null;
    }

    private Subscription getSubscription(String viewId) {
        // Reads only the cache entry of the view. Unlike findSubscription, it never binds a spare
        // subscription.
        if (peerConnectCache != null && peerConnectCache.containsKey(viewId)) {
            SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(viewId);
            if (cacheBean != null) {
                return cacheBean.getSubscription();
            }
        }
        return null;
    }

    private void setSubscription(String viewId, Subscription subscription) {
        // Does nothing when the view has no cache entry. In that case findSubscription still
        // returns the spare it picked, but the binding is not recorded.
        if (peerConnectCache != null && peerConnectCache.containsKey(viewId)) {
            SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(viewId);
            if (cacheBean != null) {
                cacheBean.setSubscription(subscription);
            }

        }
    }

    private void setProfileType(String viewId, VideoContants.RemoteVideoProfileType profileType) {
        // A null profile type is stored on purpose by the mute paths; applyWithParams treats null
        // as "derive from the computed size".
        if (peerConnectCache != null && peerConnectCache.containsKey(viewId)) {
            SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(viewId);
            if (cacheBean != null) {
                cacheBean.setRemoteVideoProfileType(profileType);
            }

        }
    }

    private void updateCache(String viewId, RemoteStream remoteStream, Subscription subscription, VideoContants.RemoteVideoProfileType profileType) {
        // Does nothing without an existing entry. The subscribe callbacks rely on the placeholder
        // bean that was put before the client call. If the entry was removed in the meantime, the
        // new subscription is still added to the list but is not bound to the view.
        if (peerConnectCache != null && peerConnectCache.containsKey(viewId)) {
            SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(viewId);
            if (cacheBean != null) {
                cacheBean.setRemoteVideoProfileType(profileType);
                cacheBean.setSubscription(subscription);
                cacheBean.setRemoteStream(remoteStream);
            }
        }
    }

    private void clearVideoCodecParameter(String viewId) {
        // Used when the second subscribe attempt fails, so countVideoCodec no longer counts the
        // codec that was reserved for this view.
        if (peerConnectCache != null && peerConnectCache.containsKey(viewId)) {
            SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(viewId);
            if (cacheBean != null) {
                cacheBean.setVideoCodecParameter(null);
            }
        }
    }

    private SubscribePeerConnectCacheBean getCacheBean(String viewId) {
        if (peerConnectCache != null && peerConnectCache.containsKey(viewId)) {
            return peerConnectCache.get(viewId);
        } else {
            return null;
        }
    }


    /**
     * Returns the subscription cached for the view if there is one. Otherwise, under
     * subscriptionLock, it adopts a subscription in the list that no cache entry references. It
     * returns null if there are fewer subscriptions than requested views or if no unbound one is
     * left.
     */
    private Subscription findSubscription(String viewId) {
        Subscription subscription = getSubscription(viewId);
        if (subscription == null) {
            synchronized (subscriptionLock) {
                try {
                    if (viewIds != null && subscriptions != null) {
                        // Example: with viewIds {A, B} and only one subscription in the list,
                        // there is nothing spare to hand out, so the result is null and the caller
                        // makes a new subscription.
                        if (viewIds.size() > subscriptions.size()) {
                            return null;
                        }

                        if (subscriptions.size() > 0) {
                            // Works on a copy so that filtering out the bound subscriptions does
                            // not shrink the real list.
                            List<Subscription> copySubscriptions = new ArrayList<>(subscriptions);
                            //先移除所有绑定到subscription的session
                            if (peerConnectCache != null) {
                                //从缓存map里筛选掉已经作为session的subscription值
                                for (String key : peerConnectCache.keySet()) {
                                    SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(key);

                                    Iterator<Subscription> copyIterator = copySubscriptions.iterator();
                                    while (copyIterator.hasNext()) {
                                        Subscription sub = copyIterator.next();
                                        if (cacheBean != null && cacheBean.getSubscription() != null) {
                                            //从可获取的subscription当中筛选掉已绑定的subscription值
                                            if (sub != null && !TextUtils.isEmpty(sub.id)) {
                                                // Bound means that some cache entry holds a
                                                // subscription with the same id; entries without a
                                                // subscription bind nothing.
                                                if (sub.id.equals(cacheBean.getSubscription().id)) {
                                                    copyIterator.remove();
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                            //存在未绑定的subscription
                            if (copySubscriptions.size() > 0) {
                                //取第一个subscription值缓存后返回
                                subscription = copySubscriptions.get(0);
                                // Example: viewIds {A, B}, list [s1, s2, s3], and A is bound to
                                // s1. The unbound subscriptions are [s2, s3], so B takes s2, and
                                // the loop below stops s3 and drops it, leaving [s1, s2].
                                setSubscription(viewId, subscription);
                                //将其余未绑定的subscription停止并从subscription初始列表删除
                                Iterator<Subscription> originIterator = subscriptions.iterator();
                                while (originIterator.hasNext()) {
                                    Subscription originSub = originIterator.next();
                                    // For each subscription in the real list, checks whether it is
                                    // one of the unbound copies other than the one just chosen.
                                    for (Subscription copySub : copySubscriptions) {
                                        if (copySub != null && subscription != null && originSub != null) {
                                            if (!TextUtils.isEmpty(copySub.id)
                                                    && !copySub.id.equals(subscription.id)
                                                    && copySub.id.equals(originSub.id)) {
                                                originSub.stop();
                                                originIterator.remove();
                                                // Leaves the inner loop right after
                                                // originIterator.remove(), since the same element
                                                // must not be removed a second time.
                                                break;
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Swallowed. The method then returns whatever subscription had been picked
                    // before the exception.
                    e.printStackTrace();
                }
            }
        }

        return subscription;
    }

    /**
     * First removes from the list every subscription that a cache entry references, without
     * stopping them. Then it stops and removes all the rest. The list therefore ends up empty:
     * bound subscriptions stay alive in the cache but no longer count in getSubscriptionCount.
     */
    private void cleanupSubscriptions() {
        try {
            synchronized (subscriptionLock) {
                if (subscriptions.size() <= 0) {
                    return;
                }


                if (peerConnectCache != null) {
                    //从列表中移除缓存里已经绑定的subscription
                    for (String key : peerConnectCache.keySet()) {
                        SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(key);
                        Iterator<Subscription> subscriptionIterator = subscriptions.iterator();
                        while (subscriptionIterator.hasNext()) {
                            Subscription sub = subscriptionIterator.next();

                            if (cacheBean != null && cacheBean.getSubscription() != null) {
                                if (sub != null && !TextUtils.isEmpty(sub.id)) {
                                    if (sub.id.equals(cacheBean.getSubscription().id)) {
                                        subscriptionIterator.remove();

                                    }
                                }
                            }
                        }
                    }

                }

                // Only unbound subscriptions are left at this point, so stopping them cannot end a
                // stream that a view is showing.
                if (subscriptions.size() > 0) {
                    //stop掉subscription对象
                    Iterator<Subscription> subscriptionIterator = subscriptions.iterator();
                    while (subscriptionIterator.hasNext()) {
                        Subscription sub = subscriptionIterator.next();
                        sub.stop();
                        subscriptionIterator.remove();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VideoCodecParameter getFirstPeer(SubscribeOptions.VideoSubscriptionConstraints peerInfo) {
        // Takes the first codec in the video constraints, or null when there are none. The value
        // is stored in the placeholder bean and later counted by countVideoCodec.
        if (peerInfo != null && peerInfo.getCodecs() != null && peerInfo.getCodecs().size() > 0) {
            return (VideoCodecParameter) peerInfo.getCodecs().get(0);
        }
        return null;
    }

    private boolean checkStreamValid(RemoteStream remoteStream, SubscriptionVideoCallback subscriptionVideoCallback) {
        // Fails only when a client exists and reports it is not connected; a null session or
        // client passes this check.
        if (meetingSession != null && meetingSession.getConferenceClient() != null && !meetingSession.getConferenceClient().isConnected()) {
            LogUtils.debugInfo("当前手机与server端的连接已经断开");
            subscriptionVideoCallback.onFailure("当前手机与server端的连接已经断开");
            return false;
        }

        // A stream without JSON info is rejected, because the copy made in subscribeStream is
        // built from that info.
        if (remoteStream == null || remoteStream.getStreamJsonInfo() == null) {
            LogUtils.debugInfo("流是空的，订阅失败");
            subscriptionVideoCallback.onFailure("流是空的，订阅失败");
            return false;
        }


        // Audio-only means source info is present, has no video source and has an audio source. A
        // stream whose source info is null passes here.
        if (remoteStream.getStreamSourceInfo() != null && remoteStream.getStreamSourceInfo().videoSource == null && remoteStream.getStreamSourceInfo().audioSource != null) {
            LogUtils.debugInfo("音频流，不订阅");
            subscriptionVideoCallback.onFailure("音频流，不订阅");
            return false;
        }

        return true;
    }

    private void applyWithParams(final SubscribeVideoStreamParams subscribeVideoStreamParams,
                                 final boolean callFlag,
                                 final SubscriptionVideoCallback subscriptionVideoCallback,
                                 final MeetActionCallBack meetActionCallBack
    ) {
        // Order for the profile type: a value in params is stored and used; otherwise the cached
        // one is used, which requires the view to already have a cache entry; if both are null,
        // the value is derived from the computed size below and stored.
        VideoContants.RemoteVideoProfileType profileType = subscribeVideoStreamParams.getRemoteVideoProfileType();

        SubscribePeerConnectCacheBean cacheBean = getCacheBean(subscribeVideoStreamParams.getSurfaceViewId());
        if (profileType == null) {
            profileType = cacheBean.getRemoteVideoProfileType();
        } else {
            setProfileType(subscribeVideoStreamParams.getSurfaceViewId(), profileType);
        }

        // The size is computed from the original stream of the caller, the ready and render-active
        // flags, and the current size of the subscriptions list.
        final VideoWidthHeightFrameRateBean cal = ResolutionUtil.getRemoteStreamWidthAndHeight(
                subscribeVideoStreamParams.getSurfaceViewId(),
                subscribeVideoStreamParams.getRemoteStream(),
                profileType,
                isReady(),
                isRenderActive(subscribeVideoStreamParams.getSurfaceViewId()),
                getSubscriptionCount()
        );

        // Only reached with null when neither params nor cache gave a profile type, so the stored
        // type follows what was actually applied.
        if (profileType == null) {
            setProfileType(subscribeVideoStreamParams.getSurfaceViewId(), ProfileTypeHelper.toProfileType(cal));
        }
        // Applies using the id of the original remote stream of the caller, not the UUID copy held
        // in the cache.
        applyVideoOptions(
                subscribeVideoStreamParams.getSurfaceViewId(),
                subscribeVideoStreamParams.getRemoteStream().id(),
                cal,
                subscriptionVideoCallback,
                callFlag, meetActionCallBack
        );

    }

    private void subscribeStream(final SubscribeVideoStreamParams params, final SubscriptionVideoCallback subscriptionVideoCallback, MeetActionCallBack meetActionCallBack) {

        try {
            final String surfaceViewId = params.getSurfaceViewId();
            final boolean callFlag = params.isAutoApply();
            final RemoteStream remoteStream = params.getRemoteStream();
            final VideoContants.RemoteVideoProfileType profileType = params.getRemoteVideoProfileType();

            //申请订阅
            viewIds.add(surfaceViewId);
            // The view id was already added to viewIds, so it stays counted even if this
            // validation fails.
            if (!checkStreamValid(remoteStream, subscriptionVideoCallback)) {
                return;
            }

            // May adopt a spare subscription for this view; null means a new subscription is
            // needed.
            Subscription mSubscription = findSubscription(surfaceViewId);


            // Example: two requested views and three subscriptions in the list trigger
            // cleanupSubscriptions, which stops the unbound ones and empties the list.
            if (viewIds != null && subscriptions != null && subscriptions.size() > viewIds.size()) {
                LogUtils.debugInfo("peerconnect的连接数不能超过画布的数量");
                cleanupSubscriptions();
            }

            if (meetingSession != null && meetingSession.getConferenceClient() != null) {
                // Called on both the reuse and the new-subscription path, before any apply or
                // subscribe request is sent.
                meetingSession.getConferenceClient().prepareSubscribe();
            }

            // Reuse path: switches the existing subscription to this stream and size, with
            // callFlag forced to false.
            if (mSubscription != null && !mSubscription.isEnded()) {
                LogUtils.debugInfo("当前不是自动切换的流，主动apply");
                applyWithParams(params, false, subscriptionVideoCallback, meetActionCallBack);
            } else {

                // The bean computed here is kept for the callbacks below and for the single retry
                // in subscribeAgain.
                VideoWidthHeightFrameRateBean cal = ResolutionUtil.getRemoteStreamWidthAndHeight(
                        surfaceViewId,
                        remoteStream,
                        profileType,
                        isReady(),
                        isRenderActive(params.getSurfaceViewId()),
                        getSubscriptionCount()
                );
                final int width = cal.getRealWidth();
                final int height = cal.getRealHeight();


                LogUtils.debugInfo("订阅了原始分辨率");
                SubscribeOptions.VideoSubscriptionConstraints peerInfo = VideoConstraintsHelper.create(this);

                StringBuilder builder = new StringBuilder();
                // Tags are joined with a trailing comma; for example, tags "a" and "b" give
                // "a,b,".
                if (CacheDataUtil.getSfuList() != null) {
                    for (SfuResponseBean bean : CacheDataUtil.getSfuList()) {
                        builder.append(bean.getTag()).append(",");
                    }
                }

                final boolean isVideoShareStream = StreamUtils.isVideoShareStream(remoteStream);
                final SubscribeOptions requestSubscriptionOptions;
                // Both branches build options with the same builder arguments and the same
                // setters.
                if (isVideoShareStream) {
                    requestSubscriptionOptions = SubscribeOptions.builder(false, true)
                            .setVideoOption(peerInfo)
                            .setMeetingKey(CacheDataUtil.getMeetingKey()).setSfuTags(builder.toString()).build();


                } else {
                    requestSubscriptionOptions = SubscribeOptions.builder(false, true)
                            .setVideoOption(peerInfo).setMeetingKey(CacheDataUtil.getMeetingKey()).setSfuTags(builder.toString()).build();

                }

                LogUtils.debugInfo("开始订阅-----------------------------------------》,当前订阅的流id:" + remoteStream.id() + ",当前的surfaceview：" + surfaceViewId);

                // The placeholder must exist before the client call, so that updateCache in the
                // callback has an entry to fill and hasSubscription reports false until then.
                if (!containsView(surfaceViewId)) {
                    peerConnectCache.put(surfaceViewId, new SubscribePeerConnectCacheBean(surfaceViewId, getFirstPeer(peerInfo)));
                }


                String streamId;
                // For a share stream, the subscription targets the id of the stream from
                // StreamUtils.getShareStream() instead of the id of the requested stream.
                if (isVideoShareStream) {
                    streamId = StreamUtils.getShareStream().id();
                } else {
                    streamId = remoteStream.id();
                }

                final String localStreamId = streamId;

                // The copy carries the same JSON info under a random UUID id. This copy, not the
                // original stream, is what gets cached and later returned by getRemoteStream.
                final RemoteStream copyStream = new RemoteStream(UUID.randomUUID().toString(), remoteStream.getStreamJsonInfo());


                // The video rate is sent only when the request is auto-apply; otherwise
                // selectIfEnabled passes an empty string.
                meetingSession.getConferenceClient().subscribe(copyStream,
                        requestSubscriptionOptions,
                        streamId, RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION,
                        selectIfEnabled(callFlag, params.getVideoRate()),
                        new ActionCallback<Subscription>() {
                            @Override
                            public void onSuccess(final Subscription subscription) {
                                LogUtils.debugInfo("订阅成功--------------》" + width + "  height: " + height);
                                if (subscription != null) {


                                    // The binding runs on the serial queue and under
                                    // subscribeLock, so it cannot overlap a synchronous
                                    // subscribeStream call.
                                    TM.executeSerial(new Runnable() {
                                        @Override
                                        public void run() {
                                            synchronized (subscribeLock) {

                                                try {
                                                    // If the view has no bound subscription, the new one
                                                    // is added to the list and bound. Otherwise the old
                                                    // one is stopped and the new one replaces it in the
                                                    // cache; in that branch the new subscription is not
                                                    // added to the list, and the stopped one is not
                                                    // removed from it.
                                                    if (!hasSubscription(surfaceViewId)) {
                                                        synchronized (subscriptionLock) {
                                                            subscriptions.add(subscription);
                                                        }
                                                        // Uses the profile type from params, or the one
                                                        // derived from the bean when params had none.
                                                        updateCache(surfaceViewId, copyStream, subscription, profileType == null ? ProfileTypeHelper.toProfileType(cal) : profileType);

                                                        LogUtils.debugInfo("subscription 监听陈宫");
                                                        if (isVideoShareStream) {

                                                            LogUtils.debugInfo("是共享流，订阅mix-share,然后重新去apply");
                                                            // For a share stream, success is reported by the
                                                            // apply that follows, with callFlag true, rather
                                                            // than here.
                                                            applyWithParams(params, true, subscriptionVideoCallback, meetActionCallBack);
                                                        } else {
                                                            // Reports the real width and height computed before
                                                            // subscribing, with callFlag true.
                                                            subscriptionVideoCallback.onSuccess(width, height, true);
                                                        }
                                                    } else {
                                                        LogUtils.debugInfo("----------------已经存在订阅了，重复订阅，释放掉-------------------");
                                                        //已经存在订阅，停止旧的订阅后更新缓存
                                                        Subscription oldSub = getSubscription(surfaceViewId);
                                                        if (oldSub != null) {
                                                            oldSub.stop();
                                                        }

                                                        updateCache(surfaceViewId, copyStream, subscription, profileType == null ? ProfileTypeHelper.toProfileType(cal) : profileType);

                                                        if (isVideoShareStream) {

                                                            LogUtils.debugInfo("是共享流，订阅mix-share,然后重新去apply");
                                                            applyWithParams(params, true, subscriptionVideoCallback, meetActionCallBack);
                                                        } else {
                                                            subscriptionVideoCallback.onSuccess(width, height, true);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }
                                    }, "KTY_VIDEO");

                                } else {

                                    // A null subscription fails without a retry, unlike an error
                                    // from the client.
                                    subscriptionVideoCallback.onFailure("订阅失败");

                                }

                            }

                            @Override
                            public void onFailure(CallbackError error) {
                                // Any client error leads to exactly one more attempt, with the
                                // same UUID copy, stream id and size bean, run asynchronously
                                // under subscribeLock.
                                TM.postAsync(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (subscribeLock) {
                                            LogUtils.debugInfo("subscription 监听失败" + error.errorMessage);
                                            //订阅失败的时候直接重新订阅试试
                                            LogUtils.debugInfo("subscription 监听失败---尝试第二次监听");
                                            subscribeAgain(surfaceViewId, callFlag, copyStream, localStreamId,
                                                    params.getVideoRate(),
                                                    cal,
                                                    subscriptionVideoCallback,
                                                    params, meetActionCallBack);
                                        }


                                    }
                                });
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void muteVideo(String viewId) {
        // Mutes only when not already muted. The profile type is cleared in every case, even when
        // the view has no subscription, so the next apply derives a new one.
        SubscribePeerConnectCacheBean cacheBean = getCacheBean(viewId);

        if (cacheBean != null && cacheBean.getSubscription() != null) {
            if (!cacheBean.getSubscription().isMuteVideo()) {
                cacheBean.getSubscription().mute(MediaConstraints.TrackKind.VIDEO, new ActionCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        LogUtils.debugInfo("muteSubscription当前的view:" + viewId + "成功mute了Subscription");
                    }

                    @Override
                    public void onFailure(CallbackError error) {
                        LogUtils.debugInfo("muteSubscription当前的view:" + viewId + "失败mute了Subscription：" + error.errorMessage);
                    }
                });
            }
        }
        setProfileType(viewId, (VideoContants.RemoteVideoProfileType) null);
    }

    public void unmuteVideo(String viewId) {
        // Does not restore the profile type cleared by muteVideo; the next applyWithParams call
        // recomputes it.
        Subscription subscription = getSubscription(viewId);
        if (subscription != null) {
            if (subscription.isMuteVideo()) {
                subscription.unmute(MediaConstraints.TrackKind.VIDEO, new ActionCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        LogUtils.debugInfo("unmuteSubscription当前的view:" + viewId + "成功unmute了Subscription");

                    }

                    @Override
                    public void onFailure(CallbackError error) {
                        LogUtils.debugInfo("unmuteSubscription当前的view:" + viewId + "失败unmute了Subscription：" + error.errorMessage);
                    }
                });
            }
        }
    }

    public boolean isVideoMuted(String viewId) {
        // Returns false both for an unmuted video and for a view without a subscription.
        SubscribePeerConnectCacheBean cacheBean = getCacheBean(viewId);
        if (cacheBean != null && cacheBean.getSubscription() != null) {
            return cacheBean.getSubscription().isMuteVideo();
        } else {
            return false;
        }
    }

    public void muteSubscription(String viewId, Subscription subscription) {
        // The profile type is cleared before muting, and the mute is sent even if the video is
        // already muted.
        setProfileType(viewId, (VideoContants.RemoteVideoProfileType) null);
        if (subscription != null) {
            subscription.mute(MediaConstraints.TrackKind.VIDEO, new ActionCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    LogUtils.debugInfo("muteSubscription当前的view:" + viewId + "成功mute了Subscription");
                }

                @Override
                public void onFailure(CallbackError error) {
                    LogUtils.debugInfo("muteSubscription当前的view:" + viewId + "失败mute了Subscription：" + error.errorMessage);
                }
            });
        }
    }

    /**
     * 为远端视频流的 Subscription 注册监听器，订阅结束时通过 {@link #observerCallback} 通知。
     *
     * @param subscription 要监听的 Subscription 实例；若为 {@code null} 则忽略
     * @param remoteStream 订阅的远端流；若为 {@code null} 则忽略
     */
    private void addSubscriptionObserver(Subscription subscription, RemoteStream remoteStream) {
        // Only subscribeAgain registers this observer. The id passed on is the one of the stream
        // given here, which on the retry path is the UUID copy.
        if (subscription != null && remoteStream != null) {
            subscription.addObserver(new Subscription.SubscriptionObserver() {
                @Override
                public void onEnded() {

                    if (observerCallback != null) {
                        observerCallback.subscriptionEnd(remoteStream.id(), subscription.id);
                    }
                }

                @Override
                public void onMute(MediaConstraints.TrackKind mediaType) {
                }

                @Override
                public void onUnmute(MediaConstraints.TrackKind mediaType) {
                }
            });
        }

    }

    /**
     * The retry made after a failed first subscribe. It requires video source info explicitly, so
     * a stream with null source info fails here even though checkStreamValid let it through. There
     * is no third attempt: a client error clears the codec parameter of the view and reports the
     * error message.
     */
    public void subscribeAgain(String viewId, boolean callFlag, RemoteStream remoteStream, String localStreamId, String videoRate,
                               VideoWidthHeightFrameRateBean cal,
                               SubscriptionVideoCallback subscriptionVideoCallback,
                               final SubscribeVideoStreamParams params,
                               MeetActionCallBack meetActionCallBack
    ) {
        try {
            if (!(remoteStream != null && remoteStream.getStreamSourceInfo() != null && remoteStream.getStreamSourceInfo().videoSource != null)) {
                subscriptionVideoCallback.onFailure("音频流，不订阅");
                return;
            }

            SubscribeOptions.VideoSubscriptionConstraints peerInfo = VideoConstraintsHelper.create(this);
            StringBuilder builder = new StringBuilder();
            if (CacheDataUtil.getSfuList() != null) {
                for (SfuResponseBean bean : CacheDataUtil.getSfuList()) {
                    builder.append(bean.getTag()).append(",");
                }
            }

            SubscribeOptions options;
            boolean isVideoShareStream = StreamUtils.isVideoShareStream(remoteStream);
            // Only this retry path builds different options for a share stream: the builder gets
            // true as its first argument and an audio option is added.
            if (isVideoShareStream) {
                SubscribeOptions.AudioSubscriptionConstraints viewsSubscriptionRequest =
                        ((SubscribeOptions.AudioSubscriptionConstraints) null).builder().build();
                options = SubscribeOptions.builder(true, true)
                        .setVideoOption(peerInfo)
                        .setAudioOption(viewsSubscriptionRequest)
                        .setMeetingKey(CacheDataUtil.getMeetingKey()).setSfuTags(builder.toString()).build();
            } else {
                options = SubscribeOptions.builder(false, true)
                        .setVideoOption(peerInfo).setMeetingKey(CacheDataUtil.getMeetingKey()).setSfuTags(builder.toString()).build();
            }

            final boolean isVideoShareStream1 = isVideoShareStream;
            LogUtils.debugInfo("开始第二次订阅-----------------------------------------》,当前订阅的流id:" + localStreamId + ",当前的surfaceview：" + viewId);
            // The placeholder normally already exists from the first attempt; it is recreated only
            // if the entry was removed in the meantime.
            if (!containsView(viewId)) {
                peerConnectCache.put(viewId, new SubscribePeerConnectCacheBean(viewId, getFirstPeer(peerInfo)));
            }

            // Subscribes with the stream given as is, which on this path is already the UUID copy,
            // so no new copy is made.
            meetingSession.getConferenceClient().subscribe(remoteStream,
                    options,
                    localStreamId, RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION, selectIfEnabled(callFlag, videoRate),
                    new ActionCallback<Subscription>() {
                        @Override
                        public void onSuccess(final Subscription subscription) {
                            if (subscription != null) {
                                TM.executeSerial(new Runnable() {
                                    public void run() {

                                        synchronized (subscribeLock) {
                                            // Same bind-or-replace rule as the first attempt; in
                                            // addition, the fresh-bind branch registers the end
                                            // observer.
                                            if (!hasSubscription(viewId)) {
                                                synchronized (subscriptionLock) {
                                                    subscriptions.add(subscription);
                                                }

                                                updateCache(viewId, remoteStream, subscription, ProfileTypeHelper.toProfileType(cal));
                                                //对订阅进行监听
                                                addSubscriptionObserver(subscription, remoteStream);
                                                if (isVideoShareStream1) {
                                                    LogUtils.debugInfo("是共享流，订阅mix-share,然后重新去apply");
                                                    applyWithParams(params, true, subscriptionVideoCallback, meetActionCallBack);
                                                } else {
                                                    // On a fresh bind the size is read from the stream
                                                    // through StreamUtils, while the replace branch
                                                    // below reports the real size of the computed bean.
                                                    subscriptionVideoCallback.onSuccess(StreamUtils.getStreamWidth(remoteStream), StreamUtils.getStreamHeight(remoteStream), true);
                                                }
                                            } else {
                                                LogUtils.debugInfo("----------------已经存在订阅了，重复订阅，释放掉后直接apply-------------------");
                                                //已经存在订阅，停止旧的订阅后更新缓存
                                                Subscription oldSub = getSubscription(viewId);
                                                if (oldSub != null) {
                                                    oldSub.stop();
                                                }

                                                updateCache(viewId, remoteStream, subscription, ProfileTypeHelper.toProfileType(cal));

                                                if (isVideoShareStream1) {
                                                    LogUtils.debugInfo("是共享流，订阅mix-share,然后重新去apply");
                                                    applyWithParams(params, true, subscriptionVideoCallback, meetActionCallBack);
                                                } else {
                                                    subscriptionVideoCallback.onSuccess(cal.getRealWidth(), cal.getRealHeight(), true);
                                                }
                                            }
                                        }
                                    }
                                }, "KTY_VIDEO");

                            } else {

                                subscriptionVideoCallback.onFailure("订阅失败");

                            }
                        }

                        @Override
                        public void onFailure(CallbackError error) {
                            TM.executeSerial(new Runnable() {
                                @Override
                                public void run() {
                                    // Removing the reserved codec keeps countVideoCodec from
                                    // counting a view whose subscription never came up.
                                    clearVideoCodecParameter(viewId);
                                    LogUtils.debugInfo("subscription 尝试监听第二次---》监听失败" + error.errorMessage);
                                    subscriptionVideoCallback.onFailure(error.errorMessage);
                                }
                            }, "KTY_VIDEO");

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Counts the cache entries whose codec name equals the name of the target. Example: views
     * using VP8, VP8 and H264 give 2 for VP8. A null target, or an entry without a codec
     * parameter, counts nothing.
     */
    public int countVideoCodec(MediaCodecs.VideoCodec target) {
        int count = 0;
        try {
            if (peerConnectCache != null) {
                for (String key : peerConnectCache.keySet()) {
                    SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(key);
                    if (cacheBean != null) {
                        if (cacheBean.getVideoCodecParameter() != null) {
                            if (cacheBean.getVideoCodecParameter().codec != null &&
                                    !TextUtils.isEmpty(cacheBean.getVideoCodecParameter().codec.name())) {
                                if (target != null && cacheBean.getVideoCodecParameter().codec.name().equals(target.name())) {
                                    count++;
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    /**
     * 清空订阅列表、已申请订阅的 viewId 集合以及 {@code peerConnectCache}。
     */
    public void clearAll() {
        // Drops references only: no subscription is stopped, so any live subscriptions must have
        // been stopped elsewhere first.
        try {
            if (subscriptions != null) {
                subscriptions.clear();
            }

            if (viewIds != null) {
                viewIds.clear();
            }

            if (peerConnectCache != null) {
                peerConnectCache.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSubscriptionCount() {
        // Counts the list, not the cache; bound subscriptions that cleanupSubscriptions took out
        // of the list are not included.
        return subscriptions == null ? 0 : subscriptions.size();
    }

    public Subscription getViewSubscription(String surfaceViewId) {
        // Same lookup as getSubscription, made public and wrapped in a catch that returns null on
        // error.
        try {
            if (peerConnectCache != null && peerConnectCache.containsKey(surfaceViewId)) {
                SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(surfaceViewId);
                if (cacheBean != null) {
                    return cacheBean.getSubscription();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 处理接入节点错误。
     *
     * <p>当该流未在处理中且原因是 ICE 失败时，若缓存中存在该订阅，则恢复对应的远端流；
     * 否则交给对应画布处理接入节点错误。</p>
     *
     * @param streamId 订阅 ID
     * @param code     错误代码
     * @param reason   提供更多错误信息的原因描述
     */
    public void handleAccessNodeError(String streamId, int code, String reason) {
        try {
            // The streamId argument is compared with subscription ids. When no stream is active
            // and the reason is an ICE failure, recovery is handed to StreamStateHelper for the
            // first matching entry; if nothing matches, nothing happens. Any other case goes to
            // the render that shows that subscription.
            if (!StreamStateHelper.hasActiveStream(streamId) && AccessNodeUtil.isIceFailed(reason)) {
                if (meetingSession != null) {
                    if (meetingSession.getConferenceClient() != null) {

                        if (peerConnectCache != null) {
                            for (String key : peerConnectCache.keySet()) {
                                SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(key);
                                if (cacheBean != null && cacheBean.getSubscription() != null && !TextUtils.isEmpty(cacheBean.getSubscription().id)) {
                                    if (!TextUtils.isEmpty(streamId) && streamId.equals(cacheBean.getSubscription().id)) {
                                        LogUtils.debugInfo("执行了恢复远端流6666666");
                                        StreamStateHelper.handleStreamId(streamId);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // An unknown id gives "", and findRenderByViewId never matches "" because it skips
                // renders with an empty view id, so the "not found" log follows.
                String surfaceId = getViewIdBySubscriptionId(streamId);
                BaseVideoRender render = findRenderByViewId(surfaceId);
                if (render != null) {
                    render.dealAccessNodeError();
                } else {
                    LogUtils.debugInfo("没找到这个流的画布");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据订阅 ID 获取对应的 Surface View ID。
     *
     * <p>如果未找到与给定订阅 ID 匹配的 Surface View ID，则返回空字符串。</p>
     *
     * @param subscriptionId 要查找对应 Surface View ID 的订阅唯一标识符
     * @return 对应的 Surface View ID，如果未找到匹配项，则返回空字符串
     */
    public String getViewIdBySubscriptionId(String subscriptionId) {
        // Returns the view of the first entry whose subscription id equals the argument. A null
        // argument never matches, and "" is the result when nothing is found.
        try {
            if (peerConnectCache != null) {
                for (String key : peerConnectCache.keySet()) {
                    SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(key);
                    if (cacheBean != null && cacheBean.getSubscription() != null) {
                        if (!TextUtils.isEmpty(cacheBean.getSubscription().id)) {
                            if (cacheBean.getSubscription().id.equals(subscriptionId)) {
                                return cacheBean.getSurfaceViewId();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 根据 Surface View ID 获取相应的订阅 ID。
     *
     * <p>如果未找到匹配的订阅，则返回空字符串。</p>
     *
     * @param surfaceViewId 要查找对应订阅 ID 的 Surface View 的唯一 ID
     * @return 对应的订阅 ID，如果未找到匹配的订阅，则返回空字符串
     */
    public String getSubscriptionIdByView(String surfaceViewId) {
        // Matches against the view id stored inside each bean, not the map key. The result is ""
        // when the view is missing or has no subscription, and null if the bound subscription has
        // a null id.
        String subscriptionid = "";
        try {
            if (peerConnectCache != null) {
                for (String key : peerConnectCache.keySet()) {
                    SubscribePeerConnectCacheBean cacheBean = peerConnectCache.get(key);
                    if (cacheBean != null && !TextUtils.isEmpty(surfaceViewId)) {
                        if (surfaceViewId.equals(cacheBean.getSurfaceViewId())) {
                            if (cacheBean.getSubscription() != null) {
                                subscriptionid = cacheBean.getSubscription().id;
                            }
                            break;
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriptionid;
    }

    /**
     * 获取某个 Surface View 当前订阅的连接统计信息。
     *
     * @param surfaceViewId 用于检索统计信息的 Surface View 的唯一 ID
     * @return 包含连接统计信息的 {@link ConnectionStats} 对象，未找到订阅时返回 null
     */
    public ConnectionStats getConnectionStats(String surfaceViewId) {
        try {
            // The stats are fetched by subscription id, so a view with only a placeholder entry
            // gets null.
            if (meetingSession != null && meetingSession.getConferenceClient() != null) {

                String subscriptionid = getSubscriptionIdByView(surfaceViewId);
                if (!TextUtils.isEmpty(subscriptionid)) {
                    return meetingSession.getConferenceClient().getConnectionStats(subscriptionid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * 获取某个 Surface View 当前订阅的流所在连接的信息。
     *
     * @param surfaceViewId Surface View 的唯一 ID
     * @return 连接信息，未找到订阅的流时返回 null
     */
    public com.zalterix.base.k getPeerConnectInfo(String surfaceViewId) {
        // The cached stream is the UUID copy, so the client is queried with the id of that copy.
        RemoteStream remoteStream = getRemoteStream(surfaceViewId);
        if (remoteStream != null && meetingSession != null && meetingSession.getConferenceClient() != null) {
            return meetingSession.getConferenceClient().b(remoteStream.id());
        }
        return null;
    }

    /**
     * 释放（删除）SurfaceViewRenderer 时调用此方法，将渲染对象交给 renderRegistry 处理。
     *
     * @param videoRender 需要释放的渲染对象
     */
    public void releaseRender(BaseVideoRender videoRender) {

        try {
            if (renderRegistry == null) {
                return;
            }
            // The stats and render lookups in this class read renderRegistry.getShadowRenders(),
            // the map this render is handed to.
            renderRegistry.addShadowRender(videoRender);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据 viewId 查找渲染对象。
     *
     * @param viewId 渲染对象的唯一标识符
     * @return 匹配的渲染对象，未找到时返回 null
     */
    public BaseVideoRender findRenderByViewId(String viewId) {
        // Returns the first render whose non-empty view id equals the argument; a null or empty
        // viewId therefore always gives null.
        try {
            if (renderRegistry == null) {
                return null;
            }
            ConcurrentHashMap<String, BaseVideoRender> videoRenders = renderRegistry.getShadowRenders();
            if (videoRenders != null) {
                Iterator<String> iterator = videoRenders.keySet().iterator();
                while (iterator.hasNext()) {
                    String localStreamId = iterator.next();
                    BaseVideoRender videoRender = videoRenders.get(localStreamId);
                    if (videoRender != null && !TextUtils.isEmpty(videoRender.getViewId())) {
                        if (videoRender.getViewId().equals(viewId)) {
                            return videoRender;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * 获取当前会话中所有可用的 SubscribePeerConnectCacheBean 映射。
     * <p>
     * 每个条目将一个远端 View Surface 的 ID 与其对应的 peer 连接信息关联起来。
     *
     * @return 以 viewId 为键、以 peer 缓存信息为值的 ConcurrentHashMap
     */
    public ConcurrentHashMap<String, SubscribePeerConnectCacheBean> getCacheMap() {
        // Returns the live map itself, so any change a caller makes to it changes the state of
        // this manager.
        return peerConnectCache;
    }

    public void release() {
        // After clearAll the list, set and services are nulled. Later calls then hit the null
        // guards: stats calls fail with code 2, and lookups return null, "" or 0.
        clearAll();
        viewIds = null;
        subscriptions = null;
        meetingSession = null;
        renderRegistry = null;
    }


    private String selectIfEnabled(boolean condition, String value) {
        // Example: condition false with value "500" gives "", so the rate is sent only for
        // auto-apply requests.
        return condition ? value : "";
    }

    public boolean isReady() {
        // Returns false; this value is passed to ResolutionUtil each time a size is computed.
        return false;
    }

    public boolean isRenderActive(String s){
        // Ignores its argument and returns false, which is the value ResolutionUtil receives for
        // every view.
        return false;
    }

}
