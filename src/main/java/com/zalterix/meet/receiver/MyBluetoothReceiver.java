/*
 * Turns three Bluetooth broadcasts into the listener's two callbacks. A2DP and headset
 * connection-state changes map STATE_CONNECTED to onConnect and STATE_DISCONNECTED to
 * onDisConnect. The adapter switching off also maps to onDisConnect. The listener is fixed at
 * construction.
 */
package com.zalterix.meet.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalterix.meetlib.util.LogUtils;

/**
 * 会议中蓝牙耳机的连接和断开，交给界面切换声音输出的图标
 */
public class MyBluetoothReceiver extends BroadcastReceiver {

    public interface BluetoothStateListener {
        void onConnect();

        void onDisConnect();
    }

    private final BluetoothStateListener listener;

    public MyBluetoothReceiver(BluetoothStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Without an action or a listener the broadcast is ignored.
        if (action == null || listener == null) {
            return;
        }
        switch (action) {
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                // -1 stands for a missing extra. It, and intermediate states such as connecting or
                // disconnecting, match neither branch and are ignored.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                LogUtils.debugInfo("蓝牙连接状态：" + state);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    listener.onConnect();
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    listener.onDisConnect();
                }
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // Only STATE_OFF matters here; the adapter turning on or changing to other states
                // triggers nothing.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    LogUtils.debugInfo("蓝牙关闭");
                    listener.onDisConnect();
                }
                break;
            default:
                break;
        }
    }
}
