/*
 * Rather than returning Observables, this model is callback based: each subscribe method takes a
 * MeetCallBack for one kind of statistic, and the view has a matching show method for each kind.
 * Both extend IView and IModel directly.
 */
package com.zalterix.meet.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.VideoStats;

/**
 * <pre>
 *     desc   : 媒体统计相关
 * </pre>
 */
public interface MediaStatsContract {
    interface MediaStatsView extends IView {
        void showMediaStats(MediaStats response);
        void showAudioStats(AudioStats response);
        void showVideoStats(VideoStats response);
        /**
         * Send and receive stats share the VideoStats type with showVideoStats, so the method
         * called, not the type, tells them apart.
         */
        void showVideoSend(VideoStats response);
        void showVideoRecv(VideoStats response);
    }
    interface MediaStatsModel extends IModel {
        void subscribeMediaStats(MeetCallBack<MediaStats> callBack);
        void subscribeAudioStats(MeetCallBack<AudioStats> callBack);
        void subscribeVideoStats(MeetCallBack<VideoStats> callBack);
        void subscribeVideoSend(MeetCallBack<VideoStats> callBack);
        void subscribeVideoRecv(MeetCallBack<VideoStats> callBack);
    }

}
