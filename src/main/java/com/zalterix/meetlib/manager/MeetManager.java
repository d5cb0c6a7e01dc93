/*
 * Lazily created, process-wide singleton whose init registers a BluetoothReceiver for A2DP
 * connection and playback changes, bonding changes and adapter state. Registration uses the
 * application context held by WebRTC's ContextUtils. Once a receiver is registered, later init
 * calls return early, so at most one receiver is registered per instance.
 */
package com.zalterix.meetlib.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import com.zalterix.meetlib.receiver.BluetoothReceiver;
import com.zalterix.meetlib.util.LogUtils;

import org.webrtc.ContextUtils;

/**
 * 会议 SDK 的全局管理：媒体环境初始化后（ContextInitializationUtil.init）注册蓝牙状态的广播，
 * 蓝牙耳机连上、断开时切换扬声器（BluetoothReceiver）
 */
public class MeetManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MeetManager instance;
    private BluetoothReceiver bluetoothReceiver;

    private MeetManager() {
    }

    public static MeetManager getInstance() {
        if (instance == null) {
            synchronized (MeetManager.class) {
                if (instance == null) {
                    instance = new MeetManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        Context context = ContextUtils.getApplicationContext();
        // If ContextUtils has no application context yet, init does nothing and can safely be
        // called again later.
        if (bluetoothReceiver != null || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothReceiver = new BluetoothReceiver();
        // The receiver is registered on the application context and kept in the field, and that
        // field is what makes later init calls return early; nothing here unregisters it.
        context.registerReceiver(bluetoothReceiver, filter);
        LogUtils.debugInfo("注册蓝牙广播");
    }
}
