/*
 * Checks the app-wide network setup through the AppComponent that AppRepository exposes. A
 * Retrofit service built by its repository manager must resolve relative paths against https plus
 * ServerConfig.confUrl. An HTTP 500 delivered to an ErrorHandleSubscriber bound to the component's
 * RxErrorHandler must end in a toast showing the server_error string.
 */
package com.zalterix.meet.app;

import static org.junit.Assert.assertEquals;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.model.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * GlobalConfiguration as BaseApplication applies it (the app's models go through the same component, see
 * AppRepository): the Retrofit's base URL and the error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalConfigurationTest {

    /**
     * Throwaway Retrofit interface: only the URL of its built request is inspected, and the call
     * is never executed.
     */
    interface Rooms {
        @GET("rooms")
        Call<ResponseBody> rooms();
    }

    @Test
    public void retrofitIsOnServerConfigsUrlAndStreamErrorsReachHttpErrorListener() throws Exception {
        AppComponent component = AppRepository.component();

        assertEquals("https://" + ServerConfig.confUrl + "/rooms",
                component.repositoryManager().obtainRetrofitService(Rooms.class).rooms().request().url().toString());

        // Observable.error delivers the HttpException to onError at once on the subscribing
        // thread, so the toast exists by the time of the assertion. onNext is never called for
        // this stream.
        Observable.error(new HttpException(Response.error(500, ResponseBody.create(null, ""))))
                .subscribe(new ErrorHandleSubscriber<Object>(component.rxErrorHandler()) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error),
                ShadowToast.getTextOfLatestToast());
    }
}
