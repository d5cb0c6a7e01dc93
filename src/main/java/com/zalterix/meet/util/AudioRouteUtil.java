/*
 * Static helpers that move call audio between speakerphone, the earpiece path and Bluetooth SCO
 * through the system AudioManager, plus read-only checks on the default Bluetooth adapter. Most
 * routing methods first put the device in MODE_IN_COMMUNICATION and then set the speakerphone
 * flag, while restoreAudioMode returns to MODE_NORMAL. closeSpeakerByBluetooth builds on the
 * Bluetooth checks to decide whether to start an SCO link before it turns the speaker off. No
 * state is kept between calls: each method looks up AudioManager or the adapter again, and
 * exceptions in the routing methods are printed, so callers get no failure signal.
 */
package com.zalterix.meet.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.zalterix.meetlib.util.LogUtils;

import java.util.Set;

public class AudioRouteUtil {



    /**
     * Sets communication mode before the speaker flag, and only calls setSpeakerphoneOn when the
     * speaker is not already on, so a repeated call changes nothing but the mode.
     */
    public static void enableSpeaker(Context context) {
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            if (false == audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }

        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    /**
     * Turns only the speaker off and leaves the audio mode as an earlier call set it.
     */
    public static void disableSpeaker(Context context) {
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager != null){
                    audioManager.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    /**
     * Ends in communication mode with the speaker off, unlike restoreAudioMode, which ends in
     * MODE_NORMAL.
     */
    public static void resetAudioMode(Context context) {
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager != null){
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    /**
     * Reaches the same end state as enableSpeaker, but sets the speaker flag unconditionally and
     * skips the work when the AudioManager lookup returns null.
     */
    public static void enableSpeakerWithMode(Context context){
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager != null){
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    /**
     * Two branches can start SCO. The first needs a bonded audio or uncategorized device and
     * active Bluetooth audio, meaning an A2DP or headset profile connection or SCO already on. The
     * second needs only a connected headset profile. In both cases the method ends with the
     * speaker off, so with no Bluetooth at all the call still leaves the speakerphone.
     */
    public static void closeSpeakerByBluetooth(Context context){
        try {
            LogUtils.debugInfo("closeSpeakerByBluetooth 1");
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            if(audioManager != null){
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                if(hasBluetoothAudioDevice() && isBluetoothAudioActive(audioManager)){
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    LogUtils.debugInfo("使用了startBluetoothSco1: isBluetoothA2dpOn :"+audioManager.isBluetoothA2dpOn()+",isBluetoothScoOn:"+audioManager.isBluetoothScoOn());
                }else if(isBluetoothHeadsetConnected()){
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    LogUtils.debugInfo("使用了startBluetoothSco2");
                }
                // Communication mode is set again after the SCO calls and before the speaker is
                // turned off, so the final mode does not depend on which branch ran.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);

            }
            LogUtils.debugInfo("closeSpeakerByBluetooth 2");
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }


    /**
     * Clears the SCO flag and then stops the SCO link, the reverse of the start order in
     * closeSpeakerByBluetooth; mode and speaker are left untouched.
     */
    public static void closeBluetoothSco(Context context){
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            LogUtils.debugInfo("closeBluetooth stopBluetoothSco");
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    /**
     * Checks only the HEADSET profile state and does not call isEnabled; a device with no
     * Bluetooth hardware, where the adapter is null, gives false.
     */
    public static boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return (mBluetoothAdapter != null
                && BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET));
    }

    /**
     * Returns false both when the device has no adapter and when Bluetooth is switched off.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled());
    }


    /**
     * Scans bonded (paired) devices, not connected ones, so a paired headset that is out of range
     * still counts. The loop stops at the first match. A disabled adapter or an empty bond list
     * gives false.
     */
    public static boolean hasBluetoothAudioDevice(){
        boolean is=false;
        BluetoothAdapter bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter!=null&&bluetoothAdapter.isEnabled()) {
            Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                if (bluetoothDevice != null && bluetoothDevice.getBluetoothClass() != null) {
                    BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
                    LogUtils.debugInfo("当前蓝牙设备的类型getDeviceClass："+bluetoothClass.getDeviceClass()+", getMajorDeviceClass："+bluetoothClass.getMajorDeviceClass());
                    // Devices whose major class is UNCATEGORIZED are accepted as audio devices as
                    // well.
                    if (bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO ||
                            bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.UNCATEGORIZED) {
                        LogUtils.debugInfo("Blue有蓝牙AUDIO_VIDEO设备："+bluetoothDevice.getName());
                        is = true;
                        break;
                    }
                }
            }
        }
        return is;

    }


    /**
     * Returns true when an A2DP or headset profile is connected, or when AudioManager reports SCO
     * on. It applies the same test as isBluetoothAudioActive, but fetches the manager from the
     * Context.
     */
    public static boolean isBluetoothAudioOn(Context context) {
        boolean is=false;
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if(audioManager!=null) {

            boolean isA2dp=isBluetoothA2dpConnected();
            // isBluetoothA2dpOn is only logged; it plays no part in the result.
            LogUtils.debugInfo("isBluetoothA2dpOn :"+audioManager.isBluetoothA2dpOn()+",isBluetoothScoOn:"+audioManager.isBluetoothScoOn()+",isA2dp:"+isA2dp);
            if (isA2dp||audioManager.isBluetoothScoOn()) {
                LogUtils.debugInfo("isBluetoothDeviceA2dpOpen 2");
                is=true;
            }

        }
        return is;
    }


    /**
     * Variant for callers that already hold an AudioManager, as closeSpeakerByBluetooth does; a
     * null manager gives false.
     */
    public static boolean isBluetoothAudioActive(AudioManager audioManager){
        boolean is=false;
        if(audioManager!=null) {

            boolean isA2dp=isBluetoothA2dpConnected();
            LogUtils.debugInfo("isBluetoothA2dpOn :"+audioManager.isBluetoothA2dpOn()+",isBluetoothScoOn:"+audioManager.isBluetoothScoOn()+",isA2dp:"+isA2dp);

            if (isA2dp||audioManager.isBluetoothScoOn()) {
                LogUtils.debugInfo("isBluetoothDeviceA2dpOpen 22");
                is=true;
            }

        }
        return is;
    }


    /**
     * 判断是否有已连接的a2dp或耳机蓝牙设备
     * */
    public static boolean isBluetoothA2dpConnected() {
        boolean isA2dp=false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled adapter returns false before any profile state is queried.
        if (mBluetoothAdapter != null&&mBluetoothAdapter.isEnabled()){
            if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    isA2dp=true;
                }
        }
        return isA2dp;
    }


    /**
     * Undoes the communication-mode setup of the other methods, but does not stop SCO; if SCO was
     * started, closeBluetoothSco has to be called separately.
     */
    public static void restoreAudioMode(Context context) {
        try {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(audioManager != null){
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }
}
