package com.umeng.socialize;

/**
 * Stand-in for Umeng Share's platform settings (com.umeng.socialize.PlatformConfig, not served): the
 * DingTalk app id the shares go out under and the FileProvider authority images are handed over with.
 */
public class PlatformConfig {

    static String dingAppId;
    static String dingFileProvider;

    public static void setDing(String appId) {
        dingAppId = appId;
    }

    public static void setDingFileProvider(String authority) {
        dingFileProvider = authority;
    }
}
