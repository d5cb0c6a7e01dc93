/*
 * Maps mute flags and status strings to AudioStatus values, defaulting to inactive.
 */
package com.zalterix.meetlib.util;

import com.zalterix.meetlib.constans.AudioStatus;

/**
 * 音频状态转换
 */
public class YxtAudioUtil {

    /**
     * @param isMuted 是否静音
     */
    public static AudioStatus getAudioStatus(boolean isMuted) {
        return isMuted ? AudioStatus.inactive : AudioStatus.active;
    }

    /**
     * @param value 流属性或成员信息里的 audioStatus（active/inactive/notConnect），未知时按静音
     */
    public static AudioStatus getAudioStatus(String value) {
        // Compares each constant's value with the string, case-sensitively and in declaration
        // order; the first match wins.
        for (AudioStatus status : AudioStatus.values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        // A string matching no constant, e.g. "Active" with a capital, is treated as muted.
        return AudioStatus.inactive;
    }
}
