/*
 * Sends the user's message as JSON to the server's aichat endpoint over OkHttp and asks for a
 * streamed reply. The reply body is read incrementally as UTF-8 text, and each chunk is handed to
 * the view through sendInviteWithNote; cancelInvite follows when the stream ends. Any failure ends
 * in sendInvite. The presenter keeps three pieces of shared state: an HTTP client built once and
 * reused, a topic id fixed for the presenter's lifetime, and a destroyed flag that onDestroy sets
 * and the background reader checks between reads.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.contract.ConferenceInviteContract;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSource;
import okio.Okio;

import org.qiyi.basecore.taskmanager.TM;

@ActivityScope
public class ZhuLiXiaoYunPresenter extends BaseConferencePresenter<ConferenceInviteContract.Model, ConferenceInviteContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Built lazily on the first streamChat and reused for later calls; onDestroy shuts down its
     * dispatcher's executor and then clears it.
     */
    private OkHttpClient httpClient;
    /**
     * Set first in onDestroy and read between chunk reads on the background thread that drains the
     * response, which stops early once it is true.
     */
    private boolean destroyed;

    /**
     * Generated once per presenter, so every message sent from the same presenter instance carries
     * the same topic id.
     */
    private String topicId = UUID.randomUUID().toString();

    @Inject
    public ZhuLiXiaoYunPresenter(ConferenceInviteContract.Model model, ConferenceInviteContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The flag is raised before the base teardown, so a stream being read stops at its next
        // chunk. The executor shutdown stops OkHttp from running further queued calls, and any
        // exception from it is only printed.
        destroyed = true;
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        try {
            if (httpClient != null) {
                httpClient.dispatcher().executorService().shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.httpClient = null;
    }

    public void streamChat(String confId, String participantId, String message) {
        // 设置超时
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    // 连接超时时间
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    // 写入超时时间
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    // 读超时时间
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }

        MediaType mediaType = MediaType.parse("");
        JsonObject postData = new JsonObject();
        postData.addProperty("prompt", message);
        postData.addProperty("topicId", topicId);
        // Any stored model other than exactly "gpt-4", including a missing preference, is sent as
        // "gpt-3.5-turbo".
        String model = PrefsUtil.getStringPref(mRootView.getContext2(), "gptModel");
        if (!"gpt-4".equals(model)) {
            model = "gpt-3.5-turbo";
        }
        postData.addProperty("model", model);
        LogUtils.debugInfo("json:" + postData.toString());
        RequestBody body = RequestBody.create(mediaType, String.valueOf(postData));
        // Posts the JSON body over https to the aichat path on ServerConfig.restUrl. The cached
        // login token goes in a token header, and a stream header asks for a streamed reply.
        Request request = new Request.Builder()
                .url("https://" + ServerConfig.restUrl + "/api/aichat")
                .header("Content-Type", "application/json")
                .header("token", CacheDataUtil.getLoginToken())
                .header("Accept", "application/json")
                .header("stream", "true")
                .post(body)
                .build();

        // Every failure path ends in the view's sendInvite with the same confId and participantId:
        // a failed call, an unsuccessful status, or an exception while reading.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mRootView != null) {
                    mRootView.sendInvite(confId, participantId);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Reading is moved off OkHttp's callback thread with TM.postAsync. An unsuccessful
                // response is closed here because readStream, whose try-with-resources closes the
                // body stream, is not reached.
                TM.postAsync(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful()) {
                            response.close();
                            if (mRootView != null) {
                                mRootView.sendInvite(confId, participantId);
                            }
                            return;
                        }
                        if (response != null && response.body() != null) {
                            readStream(confId, participantId, response);
                        }
                    }
                });
            }
        });
    }

    private void readStream(String confId, String participantId, Response response) {
        // Both streams are closed by try-with-resources on every exit. The InputStreamReader keeps
        // its UTF-8 decoding state across reads, so a multi-byte character split between reads is
        // still decoded whole.
        try (InputStream inputStream = response.body().byteStream(); BufferedSource source = Okio.buffer(Okio.source(inputStream))) {
            Reader reader = new InputStreamReader(source.inputStream(), StandardCharsets.UTF_8);
            char[] buffer = new char[8192];
            int bytesRead;
            // Each read yields at most 8192 chars, not necessarily a line. For example, a
            // 20000-char reply available all at once would arrive as chunks of 8192, 8192 and
            // 3616, each passed on by sendInviteWithNote.
            while ((bytesRead = reader.read(buffer)) != -1) {
                // After destroy, the source is closed and the loop ends; cancelInvite below still
                // runs.
                if (destroyed) {
                    source.close();
                    LogUtils.debugInfo("页面销毁：reader.close（）");
                    break;
                }
                String line = new String(buffer, 0, bytesRead);
                LogUtils.debugInfo("流式返回的值：" + line);

                mRootView.sendInviteWithNote(confId, participantId, line);
            }
            // Reached at the end of the stream or after the destroy break, and marks the end of
            // the reply for the view.
            mRootView.cancelInvite(confId, participantId);
        } catch (Exception e) {
            e.printStackTrace();
            if (mRootView != null) {
                mRootView.sendInvite(confId, participantId);
            }
        }
    }
}
