/*
 * Maps AudioStatus to booleans. isSpeaking, isAudioOn and isAudioOpen are the same test for
 * active, and isMuted tests inactive, so any other status, such as notConnect, is neither on nor
 * muted.
 */
package com.zalterix.meet.util;

import com.zalterix.meetlib.constans.AudioStatus;

/**
 * 参会人的声音状态：active 为开着麦（说话中），inactive 为静音，notConnect 为没接入声音
 */
public class AudioStatusUtil {

    public static boolean isSpeaking(AudioStatus status) {
        return status == AudioStatus.active;
    }

    public static boolean isAudioOn(AudioStatus status) {
        return status == AudioStatus.active;
    }

    public static boolean isAudioOpen(AudioStatus status) {
        return status == AudioStatus.active;
    }

    public static boolean isMuted(AudioStatus status) {
        return status == AudioStatus.inactive;
    }
}
