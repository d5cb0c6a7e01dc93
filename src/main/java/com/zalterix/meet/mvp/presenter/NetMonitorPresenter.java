/*
 * Polls media statistics every two seconds and pushes them to the view. A timer task, started in
 * the constructor, hands five callbacks to the model's subscribe methods. Each callback forwards
 * its stats to a matching view method, or passes null on failure. The timer thread, the callbacks
 * and onDestroy all take stateLock before they touch mModel or mRootView, so a poll or delivery
 * either completes before teardown or runs after it, never in between.
 */
package com.zalterix.meet.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.zalterix.meet.app.utils.AppLog;
import com.zalterix.meet.mvp.contract.MediaStatsContract;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.VideoStats;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class NetMonitorPresenter extends BasePresenter<MediaStatsContract.MediaStatsModel, MediaStatsContract.MediaStatsView> {

    // Guards mModel/mRootView between the callbacks, the timer task and onDestroy
    private Object stateLock = new Object();

    /**
     * Audio stats go to showAudioStats. A failure logs its code and message and passes null to the
     * same method.
     */
    private MeetCallBack<AudioStats> audioStatsCallback = new MeetCallBack<AudioStats>() {

        @Override
        public void onSuccess(AudioStats info) {
            handleAudioStats(info);
        }

        // The method's own synchronized locks only this callback object. stateLock is what orders
        // it against the timer and onDestroy.
        public synchronized void handleAudioStats(AudioStats info) {
            AppLog.log(2, "audioSubscribeMeetCallBack onSuccess with info " + info.toString()
            );
            synchronized (stateLock) {
                // With no view there is nowhere to show the stats, so the result is dropped.
                if (mRootView != null) {
                    mRootView.showAudioStats(info);
                }
            }
        }

        @Override
        public synchronized void onFailed(int code, String msg) {
            AppLog.log(2, String.format("audioSubscribeMeetCallBack error with code [%d],msg[%s]", code, msg));
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showAudioStats(null);

                }
            }
        }
    };

    /**
     * Overall media stats go to showMediaStats, with null on failure. Unlike the other callbacks,
     * success is not logged.
     */
    private MeetCallBack<MediaStats> mediaStatsCallback = new MeetCallBack<MediaStats>() {
        @Override
        public void onSuccess(MediaStats info) {
            handleMediaStats(info);
        }

        public synchronized void handleMediaStats(MediaStats info) {
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showMediaStats(info);
                }
            }
        }

        @Override
        public synchronized void onFailed(int code, String msg) {
            AppLog.log(2, String.format("mediaPublishMeetCallBack error with code [%d],msg[%s]", code, msg));
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showMediaStats(null);
                }
            }
        }

    };


    /**
     * Video stats go to showVideoStats, with null on failure.
     */
    private MeetCallBack<VideoStats> videoStatsCallback = new MeetCallBack<VideoStats>() {

        @Override
        public void onSuccess(VideoStats info) {
            handleVideoStats(info);
        }

        public synchronized void handleVideoStats(VideoStats info) {
            AppLog.log(2, "videosubscribeMeetCallBack success with " + info.toString());
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showVideoStats(info);
                }
            }
        }

        @Override
        public synchronized void onFailed(int code, String msg) {
            AppLog.log(2, String.format("videosubscribeMeetCallBack error with code [%d],msg[%s]", code, msg));
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showVideoStats(null);
                }
            }
        }
    };


    /**
     * Stats delivered through subscribeVideoSend go to showVideoSend, with null on failure.
     */
    private MeetCallBack<VideoStats> shareStatsCallback = new MeetCallBack<VideoStats>() {

        @Override
        public void onSuccess(VideoStats info) {
            handleShareStats(info);
        }

        public synchronized void handleShareStats(VideoStats info) {
            AppLog.log(2, "sharesubscribeMeetCallBack onSuccess with info " + info.toString());
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showVideoSend(info);
                }
            }
        }

        @Override
        public synchronized void onFailed(int code, String msg) {
            AppLog.log(2, String.format("sharesubscribeMeetCallBack error with code [%d],msg[%s]", code, msg));
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showVideoSend(null);
                }
            }
        }
    };

    /**
     * Stats delivered through subscribeVideoRecv go to showVideoRecv, with null on failure.
     */
    private MeetCallBack<VideoStats> mineShareStatsCallback = new MeetCallBack<VideoStats>() {

        @Override
        public void onSuccess(VideoStats info) {
            handleMineShareStats(info);
        }

        public synchronized void handleMineShareStats(VideoStats info) {
            AppLog.log(2, "mineShareMeetCallBack onSuccess with info " + info.toString());
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showVideoRecv(info);
                }
            }
        }

        @Override
        public synchronized void onFailed(int code, String msg) {
            AppLog.log(2, String.format("mineShareMeetCallBack error with code [%d],msg[%s]", code, msg));
            synchronized (stateLock) {
                if (mRootView != null) {
                    mRootView.showVideoRecv(null);
                }
            }
        }
    };

    /**
     * A Timer runs its tasks on its own background thread, so every poll happens off the main
     * thread.
     */
    private final Timer statsTimer = new Timer();
    /**
     * Each run issues all five subscriptions in one pass while holding stateLock, so teardown
     * cannot happen midway through a pass. The pass is skipped when either the model or the view
     * is null.
     */
    private final TimerTask statsTimerTask = new TimerTask() {
        @Override
        public void run() {
            synchronized (stateLock) {
                if (mModel != null && mRootView != null) {
                    mModel.subscribeMediaStats(mediaStatsCallback);
                    mModel.subscribeAudioStats(audioStatsCallback);
                    mModel.subscribeVideoStats(videoStatsCallback);
                    mModel.subscribeVideoSend(shareStatsCallback);
                    mModel.subscribeVideoRecv(mineShareStatsCallback);
                }
            }
        }
    };


    @Inject
    public NetMonitorPresenter(MediaStatsContract.MediaStatsModel model, MediaStatsContract.MediaStatsView rootView) {
        super(model, rootView);
        // Field initializers run before the constructor body, so the timer and its task already
        // exist at this point. A delay of 0 starts the first poll at once, and the 2000 ms period
        // repeats it at about 0, 2 and 4 seconds, and so on.
        statsTimer.schedule(statsTimerTask, 0, 2000);//每 2 秒取一次统计（同会中通知服务的监控间隔）
    }

    /**
     * Cancelling the task stops its future runs, and cancelling the Timer ends its thread. A run
     * already in progress still finishes.
     */
    private void cancelStatsTimer() {
        if (statsTimerTask != null) {
            statsTimerTask.cancel();
        }
        if (statsTimer != null) {
            statsTimer.cancel();
        }
    }


    @Override
    public void onDestroy() {
        // Holding stateLock through the base teardown and the timer cancel makes any pass or
        // callback already inside the lock finish first. Later ones then see the references as the
        // base teardown leaves them.
        synchronized (stateLock) {
            super.onDestroy();
            cancelStatsTimer();
        }
    }
}
