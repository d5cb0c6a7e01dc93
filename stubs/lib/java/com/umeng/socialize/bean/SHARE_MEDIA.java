package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng Share's platform list (com.umeng.socialize.bean.SHARE_MEDIA, not served): the
 * platforms the app shares to, with the package of each platform's app.
 */
public enum SHARE_MEDIA {
    /**
     * Only DINGTALK is listed here, unlike Umeng Share, whose SHARE_MEDIA lists many more
     * platforms.
     */
    DINGTALK("com.alibaba.android.rimet");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
