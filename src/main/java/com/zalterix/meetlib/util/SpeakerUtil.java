/*
 * Switches call audio between loudspeaker, earpiece and Bluetooth SCO through the system
 * AudioManager. Each routing method first puts audio into communication mode and then sets the
 * speaker or SCO flags. Turning the loudspeaker on can also push the voice-call volume to its
 * maximum, controlled by one static flag shared by all callers. A null context makes every method
 * a no-op.
 */
package com.zalterix.meetlib.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * 扬声器、听筒、蓝牙耳机之间的切换
 */
public class SpeakerUtil {

    /**
     * 打开扬声器时是否把通话音量调到最大
     */
    private static boolean isNeedAutoSetStreamVolume;

    /**
     * Static and global: it affects every later openSpeaker and openSpeakerByBluetooth call until
     * it is changed.
     */
    public static void setIsNeedAutoSetStreamVolume(boolean isNeed) {
        isNeedAutoSetStreamVolume = isNeed;
    }

    /**
     * 打开扬声器
     */
    public static void openSpeaker(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            // Communication mode comes first so the speakerphone flag applies to voice-call
            // routing.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
            autoSetVolume(audioManager);
        }
    }

    /**
     * 关闭扬声器，用听筒
     */
    public static void closeSpeaker(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * 蓝牙连上：关闭手机扬声器，声音走蓝牙
     */
    public static void closeSpeakerByBluetooth(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // startBluetoothSco only begins the SCO link, which connects asynchronously; SCO
            // routing and the speakerphone-off flag are set right after it.
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * 蓝牙断开：停掉蓝牙通道，打开手机扬声器
     */
    public static void openSpeakerByBluetooth(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            // The reverse of closeSpeakerByBluetooth: SCO routing is switched off and the link
            // stopped before the loudspeaker is turned back on.
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
            autoSetVolume(audioManager);
        }
    }

    /**
     * 电视硬件设备的声音恢复：退出通话模式
     */
    public static void closeTvSpeaker(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            // Only the mode is reset; the speakerphone and SCO flags are left as they were.
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Sets the voice-call stream to its device maximum, e.g. 5 if getStreamMaxVolume returns 5;
     * flag 0 means no volume UI is shown.
     */
    private static void autoSetVolume(AudioManager audioManager) {
        if (isNeedAutoSetStreamVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        }
    }

    /**
     * Every public method checks for the null this returns, so a null context does nothing.
     */
    private static AudioManager getAudioManager(Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
