/*
 * Interface constants, implicitly public static final, for the audio 3A processing mode, video
 * rotation in degrees, system volume stream type, audio route and gravity-sensor layout mode.
 */
package com.zalterix.meetlib.constans;

public interface RTCConfigConstant {
    int RTC_3A_AUTO_MODE = 0;  //自动
    int RTC_3A_SW_MODE = 1;    // software
    int RTC_3A_HW_MODE = 2;  //hardwareFrameWork

    int VIDEO_ROTATE_0 = 0;
    int VIDEO_ROTATE_90 = 90;
    int VIDEO_ROTATE_180 = 180;
    int VIDEO_ROTATE_270 = 270;

    int SYSTEM_VOLUME_TYPE_AUTO = 0;
    int SYSTEM_VOLUME_TYPE_VOIP = 1;
    int SYSTEM_VOLUME_TYPE_MEDIA = 2;

    int AUDIO_ROUTE_SPEAKER = 0;
    int AUDIO_ROUTE_EARPIECE = 1;

    String MODE_3A = "3A_MODE";

    int GSENSOR_MODE_DISABLE = 0;
    int GSENSOR_MODE_UIFIXLAYOUT = 1;
    int GSENSOR_MODE_UIAUTOLAYOUT = 2;
}
