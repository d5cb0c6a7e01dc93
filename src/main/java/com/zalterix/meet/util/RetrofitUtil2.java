/*
 * Downloads from a given url through a Retrofit service that is built lazily, and reports the
 * outcome to a DownloadCallback. The first call builds the OkHttp client, the TLS settings and the
 * VersionApi service against ServerConfig.confUrl, then stores the service in the static
 * apiService for later calls to reuse. Each request runs asynchronously: a successful response
 * hands over its body, while an HTTP error or a failed call ends in onFinished.
 */
package com.zalterix.meet.util;

import com.zalterix.meet.app.ssl.SslUtils;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.model.version.VersionApi;
import com.zalterix.meet.mvp.model.callback.DownloadCallback;
import com.zalterix.meetlib.http.HttpUtils;
import com.zalterix.meetlib.util.LogUtils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitUtil2 {

    /**
     * Stays null until the first fetch, and is shared by every call after that.
     */
    public static VersionApi apiService;

    public static void fetch(String url, final DownloadCallback callback){
        if (apiService ==null){
            // Retrofit runs the callbacks on this single-thread pool, so they arrive one at a time
            // and never on the thread that called fetch.
            ExecutorService callbackExecutor = Executors.newFixedThreadPool(1);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Only the connect timeout is set; reads and writes keep OkHttp's default timeouts.
            builder.connectTimeout(10, TimeUnit.SECONDS);
            //https证书
            SSLSocketFactory mSSLSocketFactory = HttpUtils.getSSLSocketFactoryCertificate(null);
            // The custom socket factory is installed only when HttpUtils returns one; otherwise
            // OkHttp keeps its default TLS setup.
            if (mSSLSocketFactory != null) {
                LogUtils.debugInfo("使用证书");
                builder.sslSocketFactory(mSSLSocketFactory, new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                });
            }
            //https主机名校验
            builder.hostnameVerifier(SslUtils.getDefaultHostnameVerifier());
            // confUrl is read only while the service is first built, so later changes to it do not
            // reach this service; the trailing slash is required because Retrofit rejects a base
            // URL without one.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://" + ServerConfig.confUrl+"/")
                    .client(builder.build())
                    .callbackExecutor(callbackExecutor)
                    .build();
            apiService =retrofit.create(VersionApi.class);
        }
        // A new Call is created for each fetch, because a Retrofit Call can be executed only once.
        Call<ResponseBody> call = apiService.downloadApk(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A successful response has a 2xx code; its body is handed on unclosed, so the
                // callback must consume and close it.
                if(response.isSuccessful()){
                    callback.onResponse(response.body());
                }else{
                    // A non-2xx response and a transport failure both end in onFinished with no
                    // status or error, so the callback cannot tell them apart.
                    callback.onFinished();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFinished();
            }
        });
    }
}
