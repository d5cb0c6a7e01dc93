/*
 * Creates TLS contexts that use the platform's default trust and key material, and caches the
 * socket factory taken from one of them.
 */
package com.zalterix.meetlib.http;

import android.content.Context;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * https 的 SSL 设置：工程里没有自带证书，使用系统默认的证书校验（与 RetrofitUtil 一致）
 */
public class HttpUtils {

    /**
     * Filled on the first successful call and reused after that; it stays null while creation
     * fails.
     */
    private static SSLSocketFactory sslSocketFactory;

    /**
     * 会议连接（ConferenceClient）使用的 SSLContext
     */
    public static SSLContext getSslContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make JSSE use the installed default key managers, trust managers and
            // random source.
            sslContext.init(null, null, null);
            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 取得（第一次时创建）https 使用的 SSLSocketFactory，取不到时返回 null
     */
    public static SSLSocketFactory getSSLSocketFactoryCertificate(Context context) {
        // A failed creation leaves the cache null, so the next call tries again instead of
        // remembering the failure.
        if (sslSocketFactory == null) {
            SSLContext sslContext = getSslContext();
            if (sslContext != null) {
                sslSocketFactory = sslContext.getSocketFactory();
            }
        }
        return sslSocketFactory;
    }
}
