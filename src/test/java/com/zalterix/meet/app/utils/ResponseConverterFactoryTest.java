/*
 * Builds a Retrofit client against a local MockWebServer, with ResponseConverterFactory registered
 * ahead of Gson, and subscribes through an ErrorHandleSubscriber whose handler uses the app's
 * HttpErrorListener. Each call consumes the next queued response in order. Envelopes that parse
 * are collected in delivered, while failures show only as a toast. One test shows that an error
 * envelope still reaches onNext with its code, its message and null data, next to a normal
 * success. The other shows that an HTML body, or an envelope lacking code, goes to the error
 * handler instead.
 */
package com.zalterix.meet.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalterix.meet.R;
import com.zalterix.meet.app.HttpErrorListener;
import com.zalterix.meetlib.http.response.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The converter as GlobalConfiguration installs it (before the Gson converter), on the app's envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseConverterFactoryTest {

    /**
     * A single GET whose body is the envelope around a list of strings, enough to carry both a
     * list payload and an error payload.
     */
    interface Api {
        @GET("records")
        Observable<BaseResponse<List<String>>> records();
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A new server for each test, started in setUp and shut down in tearDown, so queued responses
     * never carry over between tests.
     */
    private MockWebServer server;
    private Api api;
    /**
     * Every envelope passed to onNext, in arrival order; the error path adds nothing here.
     */
    private final List<BaseResponse<List<String>>> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Retrofit asks converter factories in the order they were added, so the custom factory
        // sees each body before Gson does.
        api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(new ResponseConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void call() {
        // RxJava2CallAdapterFactory.create() makes the call run synchronously on subscribe, so
        // delivered or the toast is already updated when call() returns.
        api.records().subscribe(new ErrorHandleSubscriber<BaseResponse<List<String>>>(
                new RxErrorHandler(context, new HttpErrorListener())) {
            @Override
            public void onNext(BaseResponse<List<String>> response) {
                delivered.add(response);
            }
        });
    }

    @Test
    public void anErrorEnvelopeReachesTheCallerWithItsCodeWhateverItsData() {
        // The data field is an empty string rather than a list; the envelope must still arrive,
        // with null data, instead of failing on that type mismatch.
        server.enqueue(new MockResponse().setBody("{\"code\":-618,\"message\":\"no such meeting\",\"data\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":[\"a\",\"b\"]}"));

        call();
        call();

        // Both calls reach onNext: the -618 envelope is handed over as a value, not turned into an
        // error.
        assertEquals(2, delivered.size());
        assertFalse(delivered.get(0).isSuccess());
        assertEquals(-618, delivered.get(0).getCode());
        assertEquals("no such meeting", delivered.get(0).getMessage());
        assertNull(delivered.get(0).getData());
        assertTrue(delivered.get(1).isSuccess());
        assertEquals("b", delivered.get(1).getData().get(1));
    }

    @Test
    public void aBodyThatIsNotTheEnvelopeGoesToTheErrorHandler() {
        server.enqueue(new MockResponse().setBody("<html>gateway error</html>"));
        // Valid JSON but with no code field, which must count as a parsing failure just like the
        // HTML body.
        server.enqueue(new MockResponse().setBody("{\"message\":\"ok\",\"data\":[]}"));

        call();
        assertEquals(context.getString(R.string.data_parsing_error), ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toast makes the later assertion prove that the second call raised
        // its own toast.
        ShadowToast.reset();
        call();

        // Neither body reaches onNext, so nothing was delivered.
        assertTrue(delivered.isEmpty());
        assertEquals(context.getString(R.string.data_parsing_error), ShadowToast.getTextOfLatestToast());
    }
}
