/*
 * Receives Bluetooth broadcasts, turns each action string into a small integer key, then switches
 * on that key to read the matching state extra and log it. Only the A2DP connection-state action
 * changes anything: a connected device turns the phone's default speaker off through SpeakerUtil,
 * and a disconnected one turns it back on. Playing state, bond changes and adapter on/off are only
 * logged. An action not matched below keeps key -1 and reaches the empty default branch.
 */
package com.zalterix.meetlib.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SpeakerUtil;

/**
 * 描述：接收手机蓝牙状态处理类
 */
public class BluetoothReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.debugInfo("=========蓝牙接收处理广播========" + intent.getAction());
        // -1 means the action matched none of the four cases below, so the second switch does
        // nothing with it.
        int actionKey = -1;
        // The key mapping here (0 connection, 1 playing, 2 bond, 3 adapter) must stay in step with
        // the cases of the second switch.
        switch (intent.getAction()) {
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                actionKey = 0;
                break;
            case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
                actionKey = 1;
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                actionKey = 2;
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                actionKey = 3;
                break;
        }
        switch (actionKey) {
            case 0:
                // A missing extra gives -1, which matches none of the four states, so nothing is
                // logged and the speaker is left alone.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                // 连接状态改变
                switch (state) {
                    // The device is read from EXTRA_DEVICE only for the log line; audio is then
                    // routed away from the phone speaker.
                    case BluetoothA2dp.STATE_CONNECTED:
                        // 连接
                        LogUtils.debugInfo("device: " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                                .getName() + " connected");
                        //关闭手机默认扬声器
                        SpeakerUtil.closeSpeakerByBluetooth(context);
                        break;
                    case BluetoothA2dp.STATE_CONNECTING:
                        // 连接中
                        LogUtils.debugInfo("device: " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                                .getName() + " connecting");
                        break;
                    // Only the final disconnected state restores the speaker; the connecting and
                    // disconnecting states just log.
                    case BluetoothA2dp.STATE_DISCONNECTED:
                        // 断开连接
                        LogUtils.debugInfo("device: " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                                .getName() + " disconnected");
                        //打开手机默认扬声器
                        SpeakerUtil.openSpeakerByBluetooth(context);
                        break;
                    case BluetoothA2dp.STATE_DISCONNECTING:
                        // 断开连接中
                        LogUtils.debugInfo("device: " + ((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                                .getName() + " disconnecting");
                        break;
                }
                break;
            case 1:
                //蓝牙播放状态改变
                int playerState = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                switch (playerState) {
                    case BluetoothA2dp.STATE_PLAYING:
                        LogUtils.debugInfo("state: playing.");
                        break;
                    case BluetoothA2dp.STATE_NOT_PLAYING:
                        LogUtils.debugInfo("state: not playing");
                        break;
                    default:
                        LogUtils.debugInfo("state: unkown");
                }
                break;
            case 2:
                // 绑定状态改变
                //What we care about is bond state, we first get the acquired extra data.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE:
                        LogUtils.debugInfo("Device:" + device.getName() + " not bonded.");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        LogUtils.debugInfo("Device:" + device.getName() + " bonding.");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.debugInfo("Device:" + device.getName() + " bonded.");
                        break;
                }
                break;
            case 3:
                // 蓝牙打开或关闭
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.debugInfo("BluetoothAdapter is off.");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.debugInfo("BluetoothAdapter is turning off.");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.debugInfo("BluetoothAdapter is on.");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.debugInfo("BluetoothAdapter is turning on.");
                        break;
                }
                break;
            // Reached for key -1.
            default:
                break;
        }
    }
}
