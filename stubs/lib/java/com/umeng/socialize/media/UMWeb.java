package com.umeng.socialize.media;

/**
 * Stand-in for Umeng Share's web-link content (com.umeng.socialize.media.UMWeb, not served).
 */
public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
