/*
 * Process-wide meeting defaults held in static fields. The string fields are non-final, so any
 * code can reassign them, and the final arrays still have writable elements. coreMd5 is computed
 * by MD5.MD5 when the class is first initialized.
 */
package com.zalterix.meetlib.constans;

import com.zalterix.meetlib.util.MD5;

public class MeetConstans {

    public static String companyCode = "yxt";   //公司编号
    public static String sdkVersion = "ExampleMeet-Android-release-20220309"; //SDK版本号
    /**
     * Index 0 is "me" and index 1 is "all", the reverse of ChatType's ordinal order.
     */
    public static final String[] chatTargets = {"me", "all"};
    public static String rtmpServerUrl = "rtmp://meet.example";  //默认地址
    public static String streamMediaPath = "/stream/media/";  //默认地址

    //公共预设值
    public static final int[] videoResolutions = {1920, 1080, 720, 640, 480, 360, 240, 180};
    /**
     * Both preset arrays run from largest to smallest value.
     */
    public static final int[] screenShareResolutions = {1280, 720, 640, 480, 360, 240, 120, 90};

    //"core" 的 MD5 值
    public static String coreMd5 = MD5.MD5("core");

    /**
     * 参与方式
     */
    public enum PersonJoinType {
        voip("voip"),
        pstn("pstn"),
        sip("sip");

        public String value;

        PersonJoinType(String value) {
            this.value = value;
        }
    }
}
