/*
 * Supplies the framework's global setup. applyOptions gives the GlobalConfigModule builder the
 * base URL, HTTP handler, error listener and four callbacks that receive the Gson, Retrofit,
 * OkHttp and RxCache builders. The inject methods add one application lifecycle handler and one
 * activity lifecycle callback to the lists they get, and no fragment callbacks.
 */
package com.zalterix.meet.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.zalterix.meet.app.ssl.SslUtils;
import com.zalterix.meet.app.utils.ResponseConverterFactory;
import com.zalterix.meet.config.ServerConfig;

import io.rx_cache2.internal.RxCache;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Description: 这里存放一些 框架 需要的配置信息, 使用 {@link GlobalConfigModule}
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE)
                .baseurl("https://" + ServerConfig.confUrl + "/")

                .globalHttpHandler(new AppHttpHandler(context))
                .responseErrorListener(new HttpErrorListener())
                .gsonConfiguration(GlobalConfiguration::configureGson)
                .retrofitConfiguration(GlobalConfiguration::configureRetrofit)
                .okhttpConfiguration(this::configureOkHttp)
                .rxCacheConfiguration((context1, builder1) -> configureRxCache(context1, builder1));
    }

    /**
     * serializeNulls writes null fields as JSON null instead of dropping them.
     * enableComplexMapKeySerialization writes maps with object keys as arrays of key/value pairs
     * rather than using each key's toString.
     */
    private static void configureGson(Context context, GsonBuilder builder) {
        builder.serializeNulls().enableComplexMapKeySerialization();
    }

    /**
     * Retrofit asks converter factories in the order they were added, so this factory's position
     * decides whether it parses a response.
     */
    private static void configureRetrofit(Context context, Retrofit.Builder builder) {
        builder.addConverterFactory(new ResponseConverterFactory());
    }

    /**
     * Unlike the other hooks this is an instance method, passed as this::configureOkHttp. It sets
     * the socket factory from SslUtils' default context, then timeouts, then two library
     * interceptors.
     */
    private void configureOkHttp(Context context, OkHttpClient.Builder builder) {
        builder.sslSocketFactory(SslUtils.getDefaultSslContext().getSocketFactory(), new X509TrustManager() {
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
        builder.hostnameVerifier(SslUtils.getDefaultHostnameVerifier());
        // All three timeouts are 60 seconds instead of OkHttp's 10-second default, so a slow phase
        // may stall up to a minute before failing.
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        {
            // Adds ProgressManager's interceptor to this builder so upload and download progress
            // can be observed.
            ProgressManager.getInstance().with(builder);
        }
        // Adds RetrofitUrlManager's interceptor so requests can have their base URL replaced at
        // runtime.
        RetrofitUrlManager.getInstance().with(builder);
    }

    private static RxCache configureRxCache(Context context, RxCache.Builder builder) {
        // Lets RxCache return entries past their lifetime when the loader cannot supply fresh
        // data.
        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    /**
     * 可以添加多个 {@link AppLifecycles} 对 {@link Application} 生命进行管理
     */
    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> list) {
        // AppLifecycles 的所有方法都会在基类Application的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
        list.add(new EmptyAppLifecycles());
    }

    /**
     * 可以添加多个 {@link Application.ActivityLifecycleCallbacks} 对 Activity 生命进行管理
     */
    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> list) {
        // ActivityLifecycleCallbacks 的所有方法都会在 Activity (包括三方库) 的对应的生命周期中被调用, 所以在对应的方法中可以扩展一些自己需要的逻辑
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    /**
     * 可以添加多个 {@link FragmentManager.FragmentLifecycleCallbacks} 对 Fragment 生命进行管理
     */
    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> list) {
        // FragmentLifecycleCallbacks 的所有方法都会在 Fragment (包括三方库) 的对应的生命周期中被调用, 所以在对应的方法中可以扩展一些自己需要的逻辑
    }
}
