/*
 * Asks KTMeetEngine for media, audio and video statistics and delivers the results through the
 * caller's MeetCallBack. Each subscribe method passes the fixed stream type and the callback to
 * one engine query. The three video methods first check shared LibConstant state, and when no view
 * id is set or no share is active they report failure code -1 instead of querying.
 */
package com.zalterix.meet.mvp.model;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.zalterix.meet.mvp.contract.MediaStatsContract;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import javax.inject.Inject;

@ActivityScope
public class StreamStatsModel implements MediaStatsContract.MediaStatsModel {

    @Inject
    Application application;

    // Stream type passed to every stats query of the engine.
    private static int streamType = 2;

    @Inject
    public StreamStatsModel() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void subscribeMediaStats(MeetCallBack<MediaStats> callBack) {

        KTMeetEngine.getMinePublishStreamMediaStats(streamType, callBack);

    }

    @Override
    public void subscribeAudioStats(MeetCallBack<AudioStats> callBack) {

        KTMeetEngine.getAudioStats(streamType, callBack);

    }

    @Override
    public void subscribeVideoStats(MeetCallBack<VideoStats> callBack) {
        // TextUtils.isEmpty treats both null and an empty id as missing. In that case onFailed
        // runs at once on the calling thread and the engine is not queried.
        if (!TextUtils.isEmpty(LibConstant.remoteViewId)) {
            KTMeetEngine.getVideoRenderStatus(LibConstant.remoteViewId, streamType, callBack);
        } else {
            callBack.onFailed(-1, "null steam");
        }
    }

    @Override
    public void subscribeVideoSend(MeetCallBack<VideoStats> callBack) {
        // Reads the share view id, not the remote view id that subscribeVideoStats uses, but the
        // same empty check applies.
        if (!TextUtils.isEmpty(LibConstant.shareViewId)) {
            KTMeetEngine.getVideoRenderStatus(LibConstant.shareViewId, streamType, callBack);
        } else {
            callBack.onFailed(-1, "null steam");
        }
    }

    @Override
    public void subscribeVideoRecv(MeetCallBack<VideoStats> callBack) {
        // Depends on the share state in LibConstant, not on a view id, and fails with -1 when no
        // share is active.
        if (LibConstant.isSharing()) {
            KTMeetEngine.getMineSharePublishStreamStats(streamType, callBack);
        } else {
            callBack.onFailed(-1, "null steam");
        }
    }
}
