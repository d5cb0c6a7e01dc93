/*
 * Checks the meeting REST interface and its response envelope against a MockWebServer: request
 * beans are serialized field by field, and the code, message and data wrapper decides success.
 * Each test builds its own Retrofit with a Gson converter pointed at the mock server's /rest/
 * path, queues canned replies and calls the API synchronously. The later tests cover
 * ResponseUtil.dealResponse, which turns a response into one callback call, and the ErrorCode
 * table that maps codes to string resources.
 */
package com.zalterix.meetlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.api.MeetingApi;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.JoinResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class MeetingApiEnvelopeTest {

    private MockWebServer server;
    private MeetingApi api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL ends in a slash, as Retrofit requires of a base with a path.
        api = new Retrofit.Builder().baseUrl(server.url("/rest/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(MeetingApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void joinSendsTheBeanFieldsAndReadsTheEnvelope() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":0,\"message\":\"ok\",\"data\":{\"token\":\"rtc-token\",\"participantId\":\"p1\"}}"));
        JoinRequestBean request = new JoinRequestBean();
        request.setMeetingKey("123456");
        request.setName("Alice");
        request.setClientId("device-1");

        BaseResponse<JoinResponseBean> body = api.joinConference(request).execute().body();

        // takeRequest returns the request the call just made; its body is parsed as JSON to check
        // the field names as sent.
        JsonObject sent = new Gson().fromJson(server.takeRequest().getBody().readUtf8(), JsonObject.class);
        assertEquals("123456", sent.get("meetingKey").getAsString());
        assertEquals("Alice", sent.get("name").getAsString());
        assertEquals("device-1", sent.get("clientId").getAsString());
        // Code 0 counts as success.
        assertTrue(body.isSuccess());
        assertEquals("rtc-token", body.getData().getToken());
        assertEquals("p1", body.getData().getParticipantId());
    }

    @Test
    public void nonZeroCodeIsAFailureCarryingTheServerMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":-105,\"message\":\"need password\"}"));

        BaseResponse<JoinResponseBean> body = api.checkConferenceStatus(new JoinRequestBean()).execute().body();

        assertFalse(body.isSuccess());
        assertEquals(-105, body.getCode());
        assertEquals("need password", body.getMessage());
        // The reply has no data field, so data comes back null.
        assertNull(body.getData());
        // 加会失败时 SDK 回来的错误串也按同样的外层解析
        BaseResponse<?> vendorError = new Gson().fromJson("{\"code\":-618,\"message\":\"not exist\"}", BaseResponse.class);
        assertEquals(-618, vendorError.getCode());
        assertFalse(vendorError.isSuccess());
    }

    @Test
    public void dealResponseHandsOnTheEnvelopesCodeOrTheHttpStatus() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":-106,\"message\":\"wrong password\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\"}"));
        server.enqueue(new MockResponse().setResponseCode(601));
        server.enqueue(new MockResponse().setResponseCode(502).setBody("bad gateway"));

        // An envelope failure reports its own code and message.
        assertEquals("-106:wrong password", deal(api.checkConferenceStatus(new JoinRequestBean()).execute()));
        assertEquals("ok", deal(api.checkConferenceStatus(new JoinRequestBean()).execute()));
        // HTTP 601 with an empty body: the code comes from the status and the message is the app's
        // own text for it.
        assertEquals("601:该账号已在其他设备登录", deal(api.checkConferenceStatus(new JoinRequestBean()).execute()));
        // HTTP 502 with a non-JSON body leaves the message empty after the colon.
        assertEquals("502:", deal(api.checkConferenceStatus(new JoinRequestBean()).execute()));
    }

    @Test
    public void eachErrorCodeMapsToItsMessageAndAnUnknownOneToFail() {
        for (ErrorCode error : ErrorCode.values()) {
            // Every enum entry's msg must equal what getErrorMsg returns for its code; the entry
            // name labels any failure.
            assertEquals(error.name(), error.msg, ErrorCode.getErrorMsg(error.code));
        }
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("会议密码错误", context.getString(ErrorCode.getErrorMsg(-106)));
        // An unlisted code such as -99999 falls back to the 操作失败 resource.
        assertEquals("操作失败", context.getString(ErrorCode.getErrorMsg(-99999)));
    }

    /** What ResponseUtil.dealResponse tells the callback: "ok" or "code:message" */
    private static String deal(Response<? extends BaseResponse<?>> response) {
        // A one-slot array lets the anonymous callback store its result; it is read straight after
        // dealResponse returns, so the callback has to run before then.
        final String[] told = new String[1];
        ResponseUtil.dealResponse(response, response.body(), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void unused) {
                told[0] = "ok";
            }

            @Override
            public void onFailed(int code, String message) {
                told[0] = code + ":" + message;
            }
        });
        return told[0];
    }
}
