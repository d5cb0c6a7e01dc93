package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project: builds the {@link AppComponent}'s objects
 * from the app's {@link GlobalConfigModule}, applying its hooks:
 * <ul>
 * <li>Gson: a GsonBuilder passed through gsonConfiguration;</li>
 * <li>OkHttpClient: passed through okhttpConfiguration, then the {@link RequestInterceptor} that hands
 * every request and response to the GlobalHttpHandler;</li>
 * <li>Retrofit (built on first use): the baseurl and that client, passed through retrofitConfiguration
 * (so the app's converters come first), then the RxJava2 call adapter and the Gson converter;</li>
 * <li>RxErrorHandler wired to the responseErrorListener.</li>
 * </ul>
 */
public class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final Gson mGson;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader = new ImageLoader();

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration != null) {
            config.gsonConfiguration.configGson(application, gsonBuilder);
        }
        this.mGson = gsonBuilder.create();
        this.mRepositoryManager = new RepositoryManager(DoubleCheck.lazy((Provider<Retrofit>) () -> retrofit(config)));
        this.mRxErrorHandler = new RxErrorHandler(application, config.responseErrorListener);
    }

    private Retrofit retrofit(GlobalConfigModule config) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        if (config.okhttpConfiguration != null) {
            config.okhttpConfiguration.configOkhttp(mApplication, clientBuilder);
        }
        clientBuilder.addInterceptor(new RequestInterceptor(config.globalHttpHandler, config.printHttpLogLevel));
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(config.baseurl)
                .client(clientBuilder.build());
        if (config.retrofitConfiguration != null) {
            config.retrofitConfiguration.configRetrofit(mApplication, builder);
        }
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(mGson));
        return builder.build();
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public Gson gson() {
        return mGson;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public AppManager appManager() {
        return AppManager.getAppManager();
    }
}
