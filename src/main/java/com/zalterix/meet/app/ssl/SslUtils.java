/*
 * Supplies TLS helpers for HTTPS connections: a hostname verifier that hands each check to the
 * platform default, and a TLS context initialised with the default key managers, trust managers
 * and random source.
 */
package com.zalterix.meet.app.ssl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class SslUtils {

    /**
     * Read once at class load, so verifiers returned below ignore later changes to the
     * HttpsURLConnection default.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    public static HostnameVerifier getDefaultHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
            }
        };
    }

    public static SSLContext getDefaultSslContext() {
        SSLContext sc;
        try {
            // Callers receive null when no installed provider offers TLS.
            sc = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        try {
            sc.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sc;
    }
}
