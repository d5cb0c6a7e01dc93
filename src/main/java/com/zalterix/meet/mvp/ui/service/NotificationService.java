/*
 * Runs a foreground Android service that shows one persistent notification and drives a one-second
 * timer for the meeting engine. Each timer tick may request audio, publish, speaker, share and
 * own-share statistics from KTMeetEngine. The engine answers through five callbacks, which keep
 * the latest result in service fields. A "netMonitorService" broadcast with type 4000 speeds up
 * polling and makes the tick serialize those fields to JSON and broadcast them on
 * "netMonitorActivity"; type 4001 turns that off. The same tick also sends periodic
 * "chat.read.broadcast.action" broadcasts with sip_type codes, including one from a Bluetooth
 * route check. onCreate must set statsInterval before starting the timer, and onDestroy stops the
 * timer and unregisters the receiver.
 */
package com.zalterix.meet.mvp.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.SplashActivity;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.util.AudioRouteUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.model.AudioStats;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {

    private NotificationManager mNotificationManager;
    /**
     * Uses a string resource ID as the notification ID; the same int goes to startForeground, and
     * onDestroy cancels the notification by it.
     */
    private int notificationId = R.string.notification_live_start;

    /**
     * Only types 4000 and 4001 change state; any other type, including a missing extra (read as
     * 0), is ignored. 4000 makes the tick request stats every 2 ticks and broadcast them; 4001
     * stops broadcasting and drops back to every 14 ticks.
     */
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int flag = intent.getIntExtra("type", 0);
                switch (flag) {
                    case 4000:
                        statsEnabled = true;
                        statsInterval = 2;
                        break;
                    case 4001:
                        statsEnabled = false;
                        statsInterval = 14;
                        break;
                }
            }
        }
    };


    /**
     * Counts timer runs since start; it is incremented at the end of each run, so the first run
     * sees 0.
     */
    private int tick;

    private AudioStats audioStats;
    private MediaStats mediaStats;
    private VideoStats videoStats;
    private VideoStats shareVideoStats;
    private VideoStats mineShareVideoStats;

    /**
     * Ticks (seconds) between stats requests, also passed to the engine calls that take an
     * interval. It is the divisor in tick % statsInterval, so it must be nonzero before the timer
     * starts.
     */
    private int statsInterval;
    private boolean statsEnabled;

    /**
     * Each callback keeps only the latest result; a failure clears the field, so the next
     * broadcast serializes null instead of an old value. The synchronized methods lock the
     * callback object itself, not the service.
     */
    private MeetCallBack<AudioStats> audioStatsCallback = new MeetCallBack<AudioStats>() {
        @Override
        public void onSuccess(AudioStats audioStats) {
            storeStats(audioStats);
        }

        @Override
        public synchronized void onFailed(int errorCode, String errorReason) {
            audioStats = null;
        }

        synchronized void storeStats(AudioStats audioStats) {
            NotificationService.this.audioStats = audioStats;
        }
    };

    private MeetCallBack<MediaStats> mediaStatsCallback = new MeetCallBack<MediaStats>() {
        @Override
        public void onSuccess(MediaStats mediaStats) {
            storeStats(mediaStats);
        }

        @Override
        public synchronized void onFailed(int errorCode, String errorReason) {
            mediaStats = null;
        }

        // Clears the audio and video parts of the local publish stats while the engine reports
        // local audio or video as not active, so those sections carry no data in the broadcast
        // JSON.
        synchronized void storeStats(MediaStats mediaStats) {
            NotificationService.this.mediaStats = mediaStats;
            if (KTMeetEngine.getCurrentAudioStatus2() != AudioStatus.active){
                NotificationService.this.mediaStats.setAudioStats(null);
            }
            if (KTMeetEngine.getCurrentVideoStatus() != VideoStatus.active){
                NotificationService.this.mediaStats.setVideoStats(null);
            }
        }
    };

    /**
     * Holds stats for the remote speaker stream; requestStats calls onFailed itself when no remote
     * stream ID is set.
     */
    private MeetCallBack<VideoStats> speakerVideoCallback = new MeetCallBack<VideoStats>() {
        @Override
        public void onSuccess(VideoStats videoStats) {
            storeStats(videoStats);
        }

        @Override
        public synchronized void onFailed(int errorCode, String errorReason) {
            videoStats = null;
        }

        synchronized void storeStats(VideoStats videoStats) {
            NotificationService.this.videoStats = videoStats;
        }
    };


    /**
     * Holds stats for the remote share stream; cleared through onFailed when no share stream ID is
     * set.
     */
    private MeetCallBack<VideoStats> shareVideoCallback = new MeetCallBack<VideoStats>() {
        @Override
        public void onSuccess(VideoStats videoStats) {
            storeStats(videoStats);
        }

        @Override
        public synchronized void onFailed(int errorCode, String errorReason) {
            shareVideoStats = null;
        }

        synchronized void storeStats(VideoStats videoStats) {
            NotificationService.this.shareVideoStats = videoStats;
        }
    };


    /**
     * Holds stats for this client's own shared stream; requested only while
     * LibConstant.isSharing() is true, cleared otherwise.
     */
    private MeetCallBack<VideoStats> mineShareVideoCallback = new MeetCallBack<VideoStats>() {
        @Override
        public void onSuccess(VideoStats videoStats) {
            storeStats(videoStats);
        }

        @Override
        public synchronized void onFailed(int errorCode, String errorReason) {
            mineShareVideoStats = null;
        }

        synchronized void storeStats(VideoStats videoStats) {
            NotificationService.this.mineShareVideoStats = videoStats;
        }
    };


    private Timer timer = new Timer();
    /**
     * Time of the last 1014 broadcast; starting at 0 lets the first check pass.
     */
    private long lastBroadcastTime = 0;
    /**
     * Runs once per second on the Timer's thread. With statsInterval 14, stats are requested at
     * ticks 0, 14, 28. After a 4000 command (interval 2), requests go out on even ticks, and
     * (tick-1) % 2 == 0 holds on odd ticks, so each broadcast follows its request by one second.
     * Tick 0 gets no broadcast because Java gives -1 % 2 == -1. The other broadcasts skip tick 0
     * and fire every 10, 8, 6 and 15 ticks.
     */
    private TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            if (tick % statsInterval == 0) {
                requestStats();
            }
            if (statsEnabled && ((tick-1) % 2 == 0)) {
                sendStatsBroadcast();
            }

            // Every 10 ticks, sends sip_type 1019 when Bluetooth is switched on but either no
            // Bluetooth audio device is present or audio is not routed to Bluetooth. Nothing is
            // sent while Bluetooth is off.
            if (tick > 0 && tick % 10 == 0) {
                try {
                    if (AudioRouteUtil.isBluetoothEnabled()) {
                        if (AudioRouteUtil.hasBluetoothAudioDevice()) {
                            if (!AudioRouteUtil.isBluetoothAudioOn(getApplicationContext())) {
                                LogUtils.debugInfo("蓝牙开关开了 Bluetoo 没有开启1");
                                Intent intent = new Intent("chat.read.broadcast.action");
                                intent.putExtra("sip_type", 1019);
                                sendBroadcast(intent);
                            }
                        } else {
                            LogUtils.debugInfo("蓝牙开关开了 Bluetoo 没有开启2");
                            Intent intent = new Intent("chat.read.broadcast.action");
                            intent.putExtra("sip_type", 1019);
                            sendBroadcast(intent);
                        }
                    } else {
                        LogUtils.debugInfo("蓝牙开关关了");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("检测蓝牙出现异常：" + e.getMessage());
                }
            }

            if (tick > 0 && tick % 8 == 0) {
                Intent intent = new Intent("chat.read.broadcast.action");
                intent.putExtra("sip_type", 1017);
                sendBroadcast(intent);
            }

            // Every 6 ticks, sends sip_type 1014 only when no participant is speaking.
            if (tick > 0 && tick % 6 == 0) {

                if (!hasActiveSpeaker() && (System.currentTimeMillis() - lastBroadcastTime) > 3000) {// 没有讲话的人，至多每3秒发送一次
                    lastBroadcastTime = System.currentTimeMillis();
                    Intent intent = new Intent("chat.read.broadcast.action");
                    intent.putExtra("sip_type", 1014);
                    sendBroadcast(intent);
                }
            }

            if (tick > 0 && tick % 15 == 0) {
                Intent intent = new Intent("chat.read.broadcast.action");
                intent.putExtra("sip_type", 1016);
                sendBroadcast(intent);
            }
            tick++;
        }
    };

    /**
     * Scans the engine's participant list and returns true at the first participant whose audio
     * status is active. A null list, null entries or null statuses count as not speaking, so an
     * empty or missing list gives false.
     */
    public boolean hasActiveSpeaker() {
        List<MeetPersonBean> meetPersonBeanList =
                KTMeetEngine.getMeetPersonBeanList();
        if (meetPersonBeanList != null) {
            for (MeetPersonBean model : meetPersonBeanList) {
                if (model != null && model.getAudioStatus() != null) {
                    if (model.getAudioStatus() == AudioStatus.active) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Serializes each of the five stored stats objects with Gson; a null field is sent as the JSON
     * text null. Type 4002 identifies the message for its receiver.
     */
    private void sendStatsBroadcast() {
        if (audioStats != null) {
            audioStats.getPackeLossRate();
        }
        Intent intent = new Intent("netMonitorActivity");
        intent.putExtra("type",4002);
        intent.putExtra("remoteAudioStats", new Gson().toJson(audioStats));
        intent.putExtra("minePublishStats",new Gson().toJson(mediaStats));
        intent.putExtra("remoteVideoStats",new Gson().toJson(videoStats));
        intent.putExtra("shareVideoStats",new Gson().toJson(shareVideoStats));
        intent.putExtra("mineSharePublishStats",new Gson().toJson(mineShareVideoStats));
        sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before showForegroundNotification, which shows nothing without a manager.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        showForegroundNotification();
        // Set before startTimer because the first tick runs at once and divides by statsInterval.
        statsInterval = 14;
        startTimer();
        IntentFilter intentFilter = new IntentFilter("netMonitorService");
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, commandReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The binder is an empty Binder subclass, so bound clients get no methods to call.
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default return value; nothing in the start intent is read.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Issues all five requests per call; results arrive later through the callbacks. Where no
     * stream exists, it calls the matching onFailed directly so stale stats are cleared. The catch
     * keeps an engine exception from ending the Timer thread.
     */
    private void requestStats() {
        try {
            KTMeetEngine.getMinePublishStreamMediaStats(statsInterval,mediaStatsCallback);
            KTMeetEngine.getAudioStats(statsInterval,audioStatsCallback);
            if (!TextUtils.isEmpty(LibConstant.remoteStreamId)) {
                KTMeetEngine.getSpeakerVideoStats(speakerVideoCallback);
            } else {
                speakerVideoCallback.onFailed(-1, "null steam");
            }
            if (!TextUtils.isEmpty(LibConstant.shareStreamId)) {
                KTMeetEngine.getRemoteShareVideoStats(shareVideoCallback);
            } else {
                shareVideoCallback.onFailed(-1, "null steam");
            }
            if (LibConstant.isSharing()) {
                KTMeetEngine.getMineSharePublishStreamStats(statsInterval,mineShareVideoCallback);
            } else {
                mineShareVideoCallback.onFailed(-1, "null steam");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 开始定时器
     */
    public void startTimer() {
        // A delay of 0 runs the first tick at once, then every 1000 ms. After onDestroy both
        // fields are null, so this does nothing.
        if (null != timer && null != tickTask) {
            timer.schedule(tickTask, 0, 1000);
        }
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Task and timer are cancelled in separate try blocks, so a failure in one still lets the
        // other run.
        try {
            if (tickTask != null) {
                tickTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and later, a channel whose ID matches the one set on the builder must exist before
     * posting. Tapping the notification opens SplashActivity with jumpSource "Notification".
     * Without a manager nothing is posted and startForeground is never called.
     */
    private void showForegroundNotification() {
        if (mNotificationManager != null) {
            Notification mNotification;
            if (Build.VERSION.SDK_INT >= 26) {
                String id = "com.kty.zyy";
                CharSequence name = "Channel One";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mChannel.enableLights(true);//呼吸灯
                mChannel.setLightColor(Color.RED);//呼吸灯
                mChannel.setShowBadge(true);//桌面图标上显示数字
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);

            }
            final Intent notifyIntent = new Intent(getApplicationContext(), SplashActivity.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            notifyIntent.putExtra("jumpSource","Notification");
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0);
            if (Build.VERSION.SDK_INT >= 26) {
                mNotification = new Notification.Builder(this)
                        .setChannelId("com.kty.zyy")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.notification_live_start))
                        .setContentIntent(notifyPendingIntent)
                        .build();
            } else {
                mNotification = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.notification_live_start))
                        .setContentIntent(notifyPendingIntent)
                        .build();
            }
            LogUtils.debugInfo("显示通知");
            mNotificationManager.notify(notificationId, mNotification);
            // Passes the same ID as notify, so the foreground notification is the one just posted.
            startForeground(R.string.notification_live_start, mNotification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNotificationManager != null) {
            mNotificationManager.cancel(notificationId);
        }
        mNotificationManager = null;
        if (commandReceiver != null) {
            // Unregisters before the field is nulled below, because unregistering needs the same
            // receiver instance that was registered.
            unregisterReceiver(commandReceiver);
        }
        stopTimer();

        // Drops the service's references to the receiver, timer, callbacks and stats after
        // shutdown.
        commandReceiver = null;
        binder = null;
        timer = null;
        tickTask = null;
        cache = null;
        audioStatsCallback = null;
        mediaStatsCallback = null;
        mineShareVideoCallback = null;
        shareVideoCallback = null;
        speakerVideoCallback = null;
        mediaStats = null;
        mineShareVideoStats = null;
        audioStats = null;
        videoStats = null;
    }

    private static class NotificationBinder extends Binder {

    }

    private NotificationBinder binder = new NotificationBinder();
    private Map<String, String> cache = new HashMap<>();


}
