/*
 * Keeps the app running as a foreground service with a low-importance notification while the
 * screen is being shared. It is started rather than bound: each start command builds the
 * notification and calls startForeground with it.
 */
package com.zalterix.meet.mvp.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.zalterix.meet.R;

/**
 * 为录屏添加一个notification
 */
public class ScreenRecordService extends Service {

    private final String channelId = "com.zalterix.meet.screen_record.channel_id";
    private final String channelName = "com.zalterix.meet.screen_record.channel_name";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开启notification
     */
    private void startForegroundNotification(){
        // Because the id is fixed, repeated starts update the one notification instead of adding
        // new ones.
        int notificationId = 110;
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent nfIntent = new Intent(this, ScreenRecordService.class); // 设置PendingIntent
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher)) // 设置下拉列表中的图标(大图标)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(this.getString(R.string.share_screen)) // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

        /*以下是对Android 8.0的适配*/
        //普通notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification must name a channel, and that channel has to exist
            // before startForeground posts the notification, which the block below ensures.
            builder.setChannelId(channelId);
        }

        //前台服务notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Low importance shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.build(); // 获取构建好的Notification
        // Promotes the service to the foreground and ties it to the notification built above.
        startForeground(notificationId, notification);
    }
}
