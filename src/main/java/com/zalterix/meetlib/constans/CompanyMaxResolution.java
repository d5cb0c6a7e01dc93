/*
 * Per-company caps for camera and screen-share resolution, plus a bitrate multiplier. Each is set
 * through the constructor and exposed as a public, non-final field that any caller can overwrite.
 */
package com.zalterix.meetlib.constans;

/**
 * describe：公司配置信息
 */

public enum CompanyMaxResolution {
    /**
     * The name field is a config code, not Enum.name(): KTY.name is "yxt" while KTY.name() returns
     * "KTY". KTY is the only entry whose camera cap (640x480) is below its share cap (1280x720).
     */
    KTY("yxt", 640, 480, 1280, 720, 1.0),
    HH_MOBILE("honghu_mobile", 1920, 1080, 1920, 1080, 1.0),
    HH_TV("honghu_tv", 1920, 1080, 1920, 1080, 1.0),
    LN_MOBILE("leiniao_mobile", 1920, 1080, 1920, 1080, 1.0),
    LN_TV("leiniao_tv", 1920, 1080, 1920, 1080, 1.0),
    V60_TV("V60_tv", 1920, 1080, 1920, 1080, 1.0),
    CW_MOBILE("chuangwei_mobile", 1280, 720, 1280, 720, 1.0),
    CW_TV("chuangwei_tv", 1920, 1080, 1920, 1080, 1.0),;

    public String name;
    public int resolutionWidth;
    public int resolutionHeight;
    public int shareResolutionWidth;
    public int shareResolutionHeight;

    public double bitrateMultiplier;         //码率的乘数

    CompanyMaxResolution(String name, int resolutionWidth, int resolutionHeight, int shareResolutionWidth, int shareResolutionHeight, double bitrateMultiplier) {
        this.name = name;
        this.resolutionWidth = resolutionWidth;
        this.resolutionHeight = resolutionHeight;
        this.shareResolutionWidth = shareResolutionWidth;
        this.shareResolutionHeight = shareResolutionHeight;
        this.bitrateMultiplier = bitrateMultiplier;
    }

}
