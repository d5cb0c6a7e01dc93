// Stand-in for the maker's RTC SDK (com.zalterix.base), written for this project.
// Audio switches of the SDK's audio device (KTMeetEngine: setSpeakerMute, setAcousticEchoCancelerSupported,
// setPitchShift). No audio device runs here: the switches are held and read back.
package com.zalterix.base;

public final class LogSwitch {
    private static boolean enabled;
    private static boolean writeToFile;
    private static boolean pitchShift;
    private static int tone;

    private LogSwitch() {
    }

    /** 扬声器静音 */
    public static synchronized void setEnabled(boolean mute) {
        enabled = mute;
    }

    /** 是否支持回声消除 */
    public static synchronized void setWriteToFile(boolean supported) {
        writeToFile = supported;
    }

    public static synchronized boolean isWriteToFile() {
        return writeToFile;
    }

    /** 变调: open 开关, tone 音调; 返回是否生效 */
    public static synchronized boolean configure(boolean open, int tone) {
        pitchShift = open;
        LogSwitch.tone = open ? tone : 0;
        return true;
    }
}
