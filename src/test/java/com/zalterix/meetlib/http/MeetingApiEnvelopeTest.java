package com.zalterix.meetlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalterix.meetlib.http.api.MeetingApi;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.JoinResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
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

        JsonObject sent = new Gson().fromJson(server.takeRequest().getBody().readUtf8(), JsonObject.class);
        assertEquals("123456", sent.get("meetingKey").getAsString());
        assertEquals("Alice", sent.get("name").getAsString());
        assertEquals("device-1", sent.get("clientId").getAsString());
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
        assertNull(body.getData());
        // 加会失败时 SDK 回来的错误串也按同样的外层解析
        BaseResponse<?> vendorError = new Gson().fromJson("{\"code\":-618,\"message\":\"not exist\"}", BaseResponse.class);
        assertEquals(-618, vendorError.getCode());
        assertFalse(vendorError.isSuccess());
    }
}
