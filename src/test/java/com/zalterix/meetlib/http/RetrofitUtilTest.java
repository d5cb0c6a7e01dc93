/*
 * Checks that RetrofitUtil.changeUrl points the conference API at a given server. The test
 * registers the mock server under two paths and queues a status reply. It then checks the path the
 * request reached, that no Domain-Name header arrived with it, and that the body parses.
 */
package com.zalterix.meetlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalterix.meetlib.http.response.BaseResponse;
import com.zalterix.meetlib.http.response.CheckMeetResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import retrofit2.Response;

/**
 * The SDK's REST calls carry a Domain-Name header; RetrofitUtil.changeUrl registers the servers they go to.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestGoesToTheServerRegisteredForItsDomainUnderThatServersPath() throws Exception {
        // Registers the conf and rest bases on the mock server plus an RTMP address; the status
        // request must land under /rest.
        RetrofitUtil.changeUrl(server.url("/conf").toString(), server.url("/rest").toString(), "rtmp://localhost/stream/");
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":{\"onGoing\":true}}"));

        Response<BaseResponse<CheckMeetResponse>> response =
                RetrofitUtil.getConferenceApi().getConferenceStatus("8001").execute();

        RecordedRequest request = server.takeRequest();
        // /rest from the registered base followed by conference/status and the meeting id 8001.
        assertEquals("/rest/conference/status/8001", request.getPath());
        assertNull(request.getHeader("Domain-Name"));
        // The onGoing flag in the queued data parses as true.
        assertTrue(response.body().getData().isOnGoing());
    }
}
