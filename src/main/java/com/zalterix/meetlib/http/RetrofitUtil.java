/*
 * Builds one shared Retrofit MeetingApi on first use and lets the base URLs be switched at
 * runtime. RetrofitUrlManager wraps the OkHttp client and rewrites requests by the registered
 * domain names "meetConf" and "meetRest". changeUrl updates those domains and the stream address
 * in StreamUrls. getHttpUrl accepts either a plain URL or a Base64-encoded one.
 */
package com.zalterix.meetlib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.zalterix.meetlib.http.api.MeetingApi;
import com.zalterix.meetlib.util.Base64Utils;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *  retrofit 初始化并且设置切换地址
 */
public class RetrofitUtil {


    private static MeetingApi conferenceApi;

    /**
     * Set only by changeUrl(boolean). The three-argument changeUrl leaves it unchanged.
     */
    private static boolean isDebugMode;

    public static MeetingApi getConferenceApi() {
        // Built once on the first call, and every later call returns the same instance. Domain
        // switching therefore goes through RetrofitUrlManager, not through a rebuild.
        if (conferenceApi == null) {
            //创建okhttp，使用系统默认的证书校验和主机名校验
            OkHttpClient.Builder builderOkhttp = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS);
            //交给 RetrofitUrlManager 以支持运行时切换域名
            OkHttpClient client = RetrofitUrlManager.getInstance()
                    .with(builderOkhttp)
                    .build();
            // This default base URL contains "http", so getHttpUrl returns it unchanged.
            String baseUrl = getHttpUrl("https://meet.acme.example/rest/");//默认地址
            // Posting callbacks through a main-Looper Handler runs every Retrofit callback on the
            // Android UI thread. The lenient Gson accepts loosely formed JSON bodies.
            conferenceApi = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build()
                    .create(MeetingApi.class);
        }
        return conferenceApi;
    }

    /***
     * 切换测试服和生产服
     * @param isDebugMode
     *    true 测试服   false 生产服
     */
    public static void changeUrl(boolean isDebugMode) {
        RetrofitUtil.isDebugMode = isDebugMode;
        if (isDebugMode) {
            // Both debug domains come from Base64 constants decoded at call time. The debug stream
            // URL is decoded from StreamUrls.debugMediaBase.
            RetrofitUrlManager.getInstance().putDomain("meetConf", Base64Utils.decodeToString("aHR0cHM6Ly9nby5rZXRpYW55dW4uY29tL2NvbmY="));
            RetrofitUrlManager.getInstance().putDomain("meetRest", Base64Utils.decodeToString("aHR0cHM6Ly9nby5rZXRpYW55dW4uY29tL3Jlc3Q="));
            // Overwrites the shared stream address, so later readers of StreamUrls.streamUrl see
            // the new value.
            StreamUrls.streamUrl = Base64Utils.decodeToString(StreamUrls.debugMediaBase);
        } else {
            RetrofitUrlManager.getInstance().putDomain("meetConf", getHttpUrl("https://meet.acme.example/conf"));
            RetrofitUrlManager.getInstance().putDomain("meetRest", getHttpUrl("https://meet.acme.example/rest"));
            StreamUrls.streamUrl = Base64Utils.decodeToString(StreamUrls.releaseMediaBase);
        }
    }

    /***
     * 切换自定义服务器
     * @param conferenceUrl 会议服务地址
     * @param restUrl 接口服务地址
     * @param streamUrl 流地址
     */
    public static void changeUrl(String conferenceUrl, String restUrl, String streamUrl) {
        // These values are stored as given, without getHttpUrl, so callers must pass plain URLs
        // and not Base64 text.
        RetrofitUrlManager.getInstance().putDomain("meetConf", conferenceUrl);
        RetrofitUrlManager.getInstance().putDomain("meetRest", restUrl);
        StreamUrls.streamUrl = streamUrl;
    }

    public static String getHttpUrl(String domainUrl) {
        String url = "";
        if (domainUrl != null) {
            // A string containing none of the four markers is treated as Base64 and decoded.
            // Anything containing one of them is returned as is. A null input gives an empty
            // string.
            if (!domainUrl.contains("http") && !domainUrl.contains("https")
                    && !domainUrl.contains("rtmp") && !domainUrl.contains("acme")) {
                url = Base64Utils.decodeToString(domainUrl);
            } else {
                url = domainUrl;
            }
        }
        return url;
    }

    public static boolean isIsDebugMode() {
        return isDebugMode;
    }
}
