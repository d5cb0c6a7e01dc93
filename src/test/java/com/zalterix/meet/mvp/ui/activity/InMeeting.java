/*
 * Shared fixture for meeting screens. The constructor resets the chat database, signs Alice in and
 * adds Bob to her organisation on the fake server. Alice joins through KTMeetEngine (aliceJoins,
 * or aliceEnters, which also opens ConferenceActivity), while Bob joins with a plain
 * ConferenceClient through the server's join API. bobJoins must run before bobSends or
 * bobSendsAFile, because it sets bobClient, bobId, bobParticipantId and confId. A proxy listener
 * queues what Bob receives for bobHeard to poll, and Result turns a MeetCallBack into a wait that
 * keeps the main thread running.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.conference.ConferenceClient;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.model.AppRepository;
import com.zalterix.meet.mvp.model.ConferenceModel;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.model.entity.UpdateFileResponseBean;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.RetrofitUtil;
import com.zalterix.meetlib.http.request.JoinRequestBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.MD5;
import com.zalterix.server.MeetState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 会中界面的测试环境：Alice 已登录（SignedInApp）、聊天记录库是新的；Alice 用 KTMeetEngine 入会，
 * 同一机构的 Bob 以普通 ConferenceClient 入会（替代服务器与 RTC 替身），记下他收到的消息。
 */
public final class InMeeting {

    public final SignedInApp alice;
    public final MeetState.User bob;
    /** Bob 在 RTC 房间里的 id（私聊对象）、服务器给他的参会人 id 和会议 id */
    public String bobId;
    public String bobParticipantId;
    public String confId;
    public ConferenceClient bobClient;
    /**
     * Filled by the listener that bobJoins installs and drained by bobHeard; it has no size limit,
     * so unread messages stay queued for later calls.
     */
    private final BlockingQueue<String> bobHears = new LinkedBlockingQueue<>();

    public InMeeting(Context app) throws Exception {
        // Resetting the database first keeps chat rows from earlier tests out of this one.
        ChatRecordDao2Test.freshDatabase(app);
        alice = SignedInApp.signIn("Alice");
        // The nanoTime suffix gives each Bob a distinct email across tests in one run.
        bob = alice.server.state().addUser(alice.user.orgId, null, "Bob", null, "bob" + System.nanoTime() + "@example.com", "pw");
    }

    /** Alice 入会，如 app 的入会流程：joinMeet 再 initJoinMeet */
    public void aliceJoins(Context context, String meetingKey, String password) throws Exception {
        Result<Boolean> joined = new Result<>();
        KTMeetEngine.joinMeet(context, "Alice", meetingKey, "", alice.user.id, password, joined);
        // await throws if joinMeet reported a nonzero code, so initJoinMeet only runs after a
        // successful join.
        joined.await();
        Result<Void> init = new Result<>();
        KTMeetEngine.initJoinMeet(init);
        init.await();
    }

    /** Alice 入会后，会议界面按入会页的方式打开（它自己 initJoinMeet、推流） */
    public ActivityController<ConferenceActivity> aliceEnters(Context context, String meetingKey, String password) throws Exception {
        Result<Boolean> joined = new Result<>();
        // Only joinMeet is called here; as the method comment says, ConferenceActivity runs
        // initJoinMeet itself.
        KTMeetEngine.joinMeet(context, "Alice", meetingKey, "", alice.user.id, password, joined);
        joined.await();
        Intent intent = new Intent(context, ConferenceActivity.class);
        intent.putExtra("isShouldKillSelf", false);
        ActivityController<ConferenceActivity> room = Robolectric.buildActivity(ConferenceActivity.class, intent).setup();
        // Returns only once the local stream is published, so callers can use the room right away.
        SignedInApp.waitUntil(KTMeetEngine::isPublishLocalStream);
        return room;
    }

    /** 会议界面底部的“更多”里点 title 这一项 */
    public static void clickMore(ConferenceActivity room, int title) {
        ClickUtils.isFastClick(null);
        room.findViewById(R.id.ll_more).performClick();
        SignedInApp.idle();
        // The more menu is a dialog; its list is laid out so its rows exist to be searched.
        RecyclerView items = layOut(ShadowDialog.getLatestDialog().findViewById(R.id.popup_recycler));
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = items.getChildAt(i).findViewById(R.id.title);
            // Rows are matched by their shown title rather than by position.
            if (room.getString(title).equals(text.getText().toString())) {
                items.getChildAt(i).performClick();
                SignedInApp.idle();
                return;
            }
        }
        // If no row matches, the error names the missing title.
        throw new AssertionError("no " + room.getString(title) + " in the more menu");
    }

    /** Bob 入会：服务器的入会接口，再用它给的 token 进 RTC 房间 */
    public void bobJoins(String meetingKey, String password) throws Exception {
        JoinRequestBean request = new JoinRequestBean();
        request.setMeetingKey(meetingKey);
        request.setName("Bob");
        request.setUserId(bob.id);
        request.setPassword(password);
        // A synchronous call; its data supplies the participant id, conference id and token used
        // below.
        JoinResponseBean joined = RetrofitUtil.getConferenceApi().joinConference(request).execute().body().getData();
        bobParticipantId = joined.getParticipantId();
        confId = joined.getConfId();
        bobClient = new ConferenceClient(null);
        // A dynamic proxy for ConferenceClient.a sends every listener call to one lambda; only two
        // call shapes are queued, and every call returns null.
        bobClient.a((ConferenceClient.a) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ConferenceClient.a.class}, (proxy, method, args) -> {
                    // For four-argument calls named a, the first argument is run through decode
                    // and queued.
                    if (args != null && args.length == 4 && "a".equals(method.getName())) {
                        bobHears.add(decode((String) args[0]));
                    } else if (args != null && args.length == 2 && args[1] instanceof JSONObject) {
                        bobHears.add(args[0] + ":" + args[1]); // 投票事件：类型:投票
                    }
                    return null;
                }));
        Result<com.zalterix.conference.b> session = new Result<>();
        // Each outcome is forwarded to session, so await below throws with error.a and error.b if
        // the join fails.
        bobClient.a(joined.getToken(), new com.zalterix.base.a<com.zalterix.conference.b>() {
            @Override
            public void a(com.zalterix.conference.b value) {
                session.onSuccess(value);
            }

            @Override
            public void a(com.zalterix.base.q error) {
                session.onFailed(error.a, error.b);
            }
        });
        session.await();
        // Read only after session.await has returned without an error.
        bobId = bobClient.a().b().id;
    }

    /** Bob 发出 app 的自定义消息：MD5("core") + MD5("customMsg") + Base64([{type, data}]) */
    public void bobSends(String type, String data) throws Exception {
        // The body is a one-element JSON array of {type, data}, Base64-encoded without line breaks
        // after the two MD5 prefixes.
        String body = new JSONArray().put(new JSONObject().put("type", type).put("data", data)).toString();
        bobClient.send(MD5.MD5("core") + MD5.MD5("customMsg")
                + Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
    }

    /**
     * Bob 在会中发了一个文件（或图片 msgInfoType 1）：如会中界面，先传到服务器的 /conference/chat/file，
     * 再把消息存进聊天记录
     */
    public void bobSendsAFile(int msgInfoType, String name, byte[] data) throws Exception {
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", name,
                RequestBody.create(MediaType.parse("multipart/form-data"), data));
        // Uses the app's own ConferenceModel upload, blocks on the first emission and keeps the
        // first returned file for its name and URL.
        UpdateFileResponseBean uploaded = new ConferenceModel(AppRepository.create())
                .uploadMeetingFiles(confId, bobParticipantId, Collections.singletonList(part)).blockingFirst().getData().get(0);
        ChatRecord record = new ChatRecord();
        record.setConferenceId(confId);
        record.setSendParticipantId(bobId);
        record.setSendParticipantUserName("Bob");
        record.setMsgType("ALL");
        record.setMsgInfoType(msgInfoType);
        record.setFileName(uploaded.getName());
        // Byte count plus "B", e.g. 10 bytes gives "10B"; the chat file screen shows this string
        // as it is.
        record.setFileSize(data.length + "B"); // 发送者写的大小
        record.setFileUrl(uploaded.getUrl());
        ChatRecordDao2.insert(record);
    }

    /** Bob 收到的第一条含 text 的消息（app 的自定义消息已解码） */
    public String bobHeard(String text) throws InterruptedException {
        // Polls for up to five seconds, idling the main looper between 10 ms waits so callbacks
        // posted there can deliver messages.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            SignedInApp.idle();
            String next = bobHears.poll(10, TimeUnit.MILLISECONDS);
            // Messages that don't contain text are dropped, not put back, so later calls never see
            // them.
            if (next != null && next.contains(text)) {
                return next;
            }
        }
        // Returns a marker string instead of throwing, so a failed assertEquals shows which text
        // was awaited.
        return "nothing with " + text;
    }

    public void leave() {
        // Not every test has Bob join, so the null check lets leave run in every teardown.
        if (bobClient != null) {
            bobClient.c();
        }
        SignedInApp.signOut();
    }

    /** 按一块手机屏的大小排好列表，列出它的各行 */
    public static RecyclerView layOut(RecyclerView list) {
        // An exact 480 by 800 size makes the list bind the rows that fit; rows beyond that height
        // may not exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** app 的消息格式：MD5("core") [+ MD5("customMsg")] + Base64(内容) */
    public static String decode(String message) {
        String body = message;
        // Strips each leading 32-character lowercase hex chunk, so both the one-prefix and the
        // two-prefix forms reach the Base64 body; two prefixes remove 64 characters.
        while (body.length() >= 32 && body.substring(0, 32).matches("[0-9a-f]{32}")) {
            body = body.substring(32);
        }
        // If nothing was stripped, the message is returned unchanged instead of being
        // Base64-decoded.
        return body.equals(message) ? message : new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** 回调的结果，等待时运行主线程（Retrofit 的应答、TM.postUI） */
    static class Result<T> implements MeetCallBack<T> {
        /**
         * volatile because the callbacks may set these fields on another thread while await polls
         * them.
         */
        private volatile boolean done;
        /**
         * Stays 0 on success; onFailed with code 0 would also pass await.
         */
        private volatile int code;
        private volatile String message;

        @Override
        public void onSuccess(T t) {
            done = true;
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
            message = msg;
            done = true;
        }

        void await() throws InterruptedException {
            // Either callback ends the wait; only then is the code checked.
            SignedInApp.waitUntil(() -> done);
            if (code != 0) {
                throw new AssertionError("failed: " + code + " " + message);
            }
        }
    }
}
