package com.zalterix.meet.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.zalterix.meet.app.ssl.SslUtils;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.server.MeetServer;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit services as GlobalConfiguration sets them up (trust-all TLS, RxJava, Gson), pointed by
 * ServerConfig at the replacement server. GlobalConfiguration's ResponseConverterFactory is left out until
 * it exists.
 */
public final class AppRepository {

    private AppRepository() {
    }

    /** Starts the server first: ServerConfig reads its host when the class loads. */
    public static IRepositoryManager create() throws IOException {
        MeetServer.shared();
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SslUtils.getTrustAllSslContext().getSocketFactory(), trustAll)
                .hostnameVerifier(SslUtils.getTrustAllHostnameVerifier())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://" + ServerConfig.confUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return new RepositoryManager(() -> retrofit);
    }
}
