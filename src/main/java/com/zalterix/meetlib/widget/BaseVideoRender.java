/*
 * Base class for views that render one video: it gives each view a random canvas id, which is also
 * the key MeetingFacade uses to find the subscription drawn here. Callers set the show type and
 * the small-window flag, and subclasses read them back to pick the stream layer they subscribe to.
 * getStats looks up that subscription, asks it for a WebRTC stats report and turns the report into
 * VideoStats through a collector kept per view. Subclasses implement the reload and resubscribe
 * hooks.
 */
package com.zalterix.meetlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalterix.conference.Subscription;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.VideoRenderShowType;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.operator.MeetingFacade;
import com.zalterix.meetlib.operator.VideoStatsCollector;
import com.zalterix.meetlib.params.AudioVideoParamUtil;

import org.json.JSONObject;
import org.webrtc.RTCStatsReport;

import java.util.UUID;

/**
 * 渲染 view 的基类（VideoRender、YxtVideoRender）：画布 id（订阅时的 surfaceViewId）、显示类型、
 * 大小窗要订阅的码流层，以及本画布所订阅视频的状态统计
 */
public abstract class BaseVideoRender extends FrameLayout {
    /**
     * 画布 id，每个渲染 view 一个
     */
    protected String videoRenderViewId = UUID.randomUUID().toString();
    /**
     * Defaults to COMMON until setVideoRenderShowType is called.
     */
    private VideoRenderShowType viewShowType = VideoRenderShowType.COMMON;
    /**
     * False by default, so the high layer is chosen until a caller marks this view as small.
     */
    private boolean showSmallView;
    /**
     * One collector per view, so the numbers from different canvases never mix; clearStats resets
     * it.
     */
    private final VideoStatsCollector statsCollector = new VideoStatsCollector();

    public BaseVideoRender(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract String getViewId();

    /**
     * 推流恢复后重新加载本地视频
     */
    public abstract void recoverLoadLocalStream();

    /**
     * 线路（接入节点）出错，重新拉流
     */
    public abstract void dealAccessNodeError();

    /**
     * 订阅已不存在，重新订阅
     */
    public abstract void dealSubscriptionNotExistError(MeetActionCallBack callBack);

    /**
     * 流的属性变化
     */
    public abstract void updateVideoRenderStream(String streamId, JSONObject props);

    public void setVideoRenderShowType(VideoRenderShowType videoRenderShowType) {
        this.viewShowType = videoRenderShowType;
    }

    public VideoRenderShowType getViewShowType() {
        return viewShowType;
    }

    /**
     * 主讲人画面：订阅时按本画布的码流层申请
     */
    protected boolean isSpeakerMode() {
        // SPERKER is the constant's spelling.
        return viewShowType == VideoRenderShowType.SPERKER;
    }

    /**
     * 是否显示成小窗
     */
    public void setShowSmallView(boolean showSmallView) {
        this.showSmallView = showSmallView;
    }

    /**
     * 要订阅的码流层：小窗订阅小流，否则大流
     */
    protected String getRemoteVideoRate() {
        // Example: a view shown as a small window asks for RID_LOW; setShowSmallView(false)
        // switches the next subscription back to RID_HIGH.
        return showSmallView ? AudioVideoParamUtil.RID_LOW : AudioVideoParamUtil.RID_HIGH;
    }

    /**
     * 本画布订阅的视频状态
     *
     * @param intervalSeconds 两次获取的间隔（秒），用于算码率和帧率
     */
    public void getStats(final int intervalSeconds, final MeetCallBack<VideoStats> callback) {
        // The subscription is found by this view's canvas id, so stats are only available after
        // something subscribed using that id.
        Subscription subscription = MeetingFacade.getInstance().getSubscription(videoRenderViewId);
        if (subscription == null || subscription.isEnded()) {
            // A missing or ended subscription fails synchronously, with code 6068, before any
            // stats request is made.
            callback.onFailed(6068, "获取状态失败");
            return;
        }
        subscription.getStats(new com.zalterix.base.a<RTCStatsReport>() {
            @Override
            public void a(RTCStatsReport report) {
                // A non-positive interval is passed on as 1 second, so intervalSeconds 0 behaves
                // like 1.
                VideoStats stats = statsCollector.collectVideoStats(report, false, intervalSeconds > 0 ? intervalSeconds : 1);
                // The collector may return null, and that is reported with the same 6068 failure
                // as a missing subscription.
                if (stats != null) {
                    callback.onSuccess(stats);
                } else {
                    callback.onFailed(6068, "获取状态失败");
                }
            }

            @Override
            public void a(com.zalterix.base.q error) {
                // The subscription's error reuses code 6068 and passes the error's b field as the
                // message.
                callback.onFailed(6068, error.b);
            }
        });
    }

    /**
     * 换流或重新订阅后，统计从头算
     */
    protected void clearStats() {
        // Called by subclasses after switching streams so the next stats are not computed against
        // figures from the previous stream.
        statsCollector.clearStats();
    }
}
