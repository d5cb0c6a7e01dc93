/*
 * Exercises the home screen of a signed-in user against the shared in-process server. The tests
 * cover the list of scheduled meetings and opening a meeting's detail, a grayscale APK update and
 * a mini-program package offered at the same time, and the log kept for each meeting, which is
 * uploaded when the home screen comes back. Fixtures are placed straight into the server state:
 * scheduled() builds a one-hour meeting starting a given number of days from now, and wgt() builds
 * the mini-program zip. State published on the shared server is cleared in a finally block, so it
 * does not spill into other tests.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zalterix.meet.R;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.app.utils.log.KLogger;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.server.MeetState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 首页（SplashActivity 给已登录的用户打开的 MainActivity）：预约的会议列表、版本更新和小程序。
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SignedInApp alice;

    @Before
    public void setUp() throws Exception {
        // Emptied before each test; signing in follows.
        ChatRecordDao2Test.freshDatabase(app);
        alice = SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    /** 服务器排好的会议按开始时间列在首页（今天的标着即将开始）；点一场，取到详情后打开会议详情页 */
    @Test
    public void scheduledMeetingsAreListedAndOpenTheirDetail() throws Exception {
        // Created before the meeting that starts today, so the list order checked below comes from
        // start time and not from the order the meetings were created.
        MeetState.Meeting later = scheduled(alice, "评审会", 3);
        scheduled(alice, "周会", 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.conference_recycler_view);
        // The list fills asynchronously from the server, so the test waits for the adapter to hold
        // both meetings.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // The rows are laid out so that getChildAt returns the bound row views.
        InMeeting.layOut(list);
        assertEquals("周会", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("评审会", text(list.getChildAt(1), R.id.tv_title));
        // When the ready label is hidden, the expression yields "" and the assertion fails, so it
        // checks that today's row shows the label with that text.
        assertEquals(app.getString(R.string.meet_ready), list.getChildAt(0).findViewById(R.id.meet_is_ready).isShown() ? text(list.getChildAt(0), R.id.meet_is_ready) : "");
        assertEquals("Alice", text(list.getChildAt(1), R.id.tv_name));
        // The later meeting's button reads as start.
        assertEquals(app.getString(R.string.start), text(list.getChildAt(1), R.id.join_button));

        list.getChildAt(1).performClick();
        Intent[] detail = new Intent[1];
        // The started Intent is kept in the array once taken, because getNextStartedActivity
        // removes it.
        waitUntil(() -> detail[0] != null || (detail[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MeetingDetailStartActivity.class.getName(), detail[0].getComponent().getClassName());
        // The detail is passed as a string extra; containing the meetingKey shows that it belongs
        // to the row that was clicked.
        assertTrue(detail[0].getStringExtra("ConferenceDetailResponseBean").contains(later.meetingKey));
    }

    /**
     * 安装包（用户在灰度名单里）和小程序包同时有更新：两个都下完（一个不取消另一个），安装包提示安装；
     * 小程序包存在下载的位置，首页的"预约会议"从那里释放并打开小程序
     */
    @Test
    public void anApkAndAMiniProgramOfferedAtOnceBothDownloadAndTheMiniProgramOpens() throws Exception {
        // Storage permission is granted so the APK can be written under the storage root.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The user is marked as grayscale, so the grayscale release published next is offered to
        // this user.
        alice.user.grayscale = true;
        alice.server.state().publishGrayscale("5.1.0", UpdateApk.publish(alice.server, "5.1.0", UpdateApk.newKey()), "灰度版");
        // The mini-program package is served through UpdateApk.link as the zip built by wgt().
        alice.server.state().publishMiniApp("3.1.0", UpdateApk.link(alice.server, "meet.wgt", wgt()), "预约页");
        // The finally block clears both offers on the shared server even when an assertion fails.
        try {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = home.get();
            // The stored UNI_VERSION_TAG changing to 3.1.0 shows that the mini-program package has
            // been handled.
            waitUntil(() -> "3.1.0".equals(com.zalterix.meet.util.PrefsUtil.getStringPref(app, "UNI_VERSION_TAG")));
            // The APK is expected under the storage root, in a file named after the version.
            waitUntil(new File(StorageUtils.getRootDir(main) + "/yxt/MeetingApp5.1.0.apk")::exists);
            // 小程序包的检查会关掉已弹出的安装提示（哪个先到看网络）；回到首页时，下好的安装包再提示安装
            home.pause().resume();
            // Pausing and resuming the home screen brings the install prompt back for the
            // downloaded APK; the test waits until it is showing.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog install = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.update_new_version, "5.1.0"), text(install.findViewById(android.R.id.content), R.id.tv_update_title));
            install.findViewById(R.id.btn_update_sure).performClick();
            Intent installer = shadowOf(app).getNextStartedActivity();
            // Confirming the prompt starts an activity for the package-archive MIME type.
            assertEquals("application/vnd.android.package-archive", installer.getType());

            main.findViewById(R.id.yyhy_text_view_layout).performClick();
            // Clicking the entry unpacks the downloaded zip into the app's files directory; the
            // index.html page written by wgt() appearing there is the sign that it opened.
            File page = new File(app.getFilesDir(), "apps/__UNI__0000000/www/index.html");
            waitUntil(page::exists);
        } finally {
            alice.server.state().grayscale = null;
            alice.server.state().miniApp = null;
        }
    }

    /**
     * 日志（已同意协议，SDK 的日志交给 AppLog）：入会时开这场会的日志（之前一场会的日志关上），会中的日志写进去；
     * 回到首页时压缩上传到服务器，本地的删掉
     */
    @Test
    public void aMeetingsLogIsWrittenAndUploadedWhenHomeComesBack() throws Exception {
        // Initialises the third-party SDKs, so that logging is set up as it is after the agreement
        // is accepted.
        GlobalApplication.initThirdPartySdks();
        // Points the logger at an earlier file first, so joining has a previous log to replace.
        KLogger.init(new File(app.getCacheDir(), "earlier/log.txt").getPath(), "ZYY_APP"); // an earlier meeting's log
        MeetState.User bob = alice.server.state().addUser(null, null, "Bob", null, "bob" + System.nanoTime() + "@example.com", "pw");
        // Joins another user's meeting directly with auto-join set, so no screen input is needed.
        InstantConferenceActivity join = Robolectric.buildActivity(InstantConferenceActivity.class,
                new Intent(app, InstantConferenceActivity.class).putExtra("type", 1)
                        .putExtra("meetingKey", bob.meetingKey).putExtra("isAutoJoin", true)).setup().get();
        File logs = new File(StorageUtils.getStoragePath(app), "meetingLog");
        // Waits until the join screen has finished and exactly one meeting log folder holds a
        // non-empty log.txt.
        waitUntil(() -> join.isFinishing() && logs.list() != null && logs.list().length > 0
                && new File(logs.listFiles()[0], "log.txt").length() > 0);
        File meetingLog = logs.listFiles()[0];
        assertEquals(1, logs.list().length);

        // Records the feedback count first, so the upload is found as the first entry added after
        // it.
        int before = alice.server.state().feedback.size();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The upload has happened once a new feedback entry exists and the local log folder has
        // been deleted.
        waitUntil(() -> alice.server.state().feedback.size() > before && !meetingLog.exists());
        JsonObject uploaded = alice.server.state().feedback.get(before);
        assertEquals("log", uploaded.get("kind").getAsString());
        // The entry's first file id is resolved through the server's stored files to check the
        // uploaded zip's name.
        assertEquals("meetLog.zip", alice.server.state().files.get(uploaded.getAsJsonArray("files").get(0).getAsString()).name);
    }

    /** 一场由 host 预约、days 天后开始的一小时的会议 */
    static MeetState.Meeting scheduled(SignedInApp host, String subject, int days) {
        MeetState.Meeting meeting = host.server.state().newMeeting(host.user, subject, null);
        // Marks the meeting as scheduled and gives it a schedule object carrying the subject and a
        // 60-minute duration.
        meeting.status = "scheduled";
        // days * 24 * 3600 is computed in int, and multiplying by 1000L makes the result a long;
        // for example, days = 3 adds 259,200,000 ms, and days = 0 starts the meeting now.
        meeting.startTime = System.currentTimeMillis() + days * 24 * 3600 * 1000L;
        meeting.schedule = new JsonObject();
        meeting.schedule.addProperty("subject", subject);
        meeting.schedule.addProperty("duration", 60);
        return meeting;
    }

    /** 小程序包：一个 zip，里面是小程序的页面 */
    static byte[] wgt() throws Exception {
        ByteArrayOutputStream wgt = new ByteArrayOutputStream();
        // try-with-resources closes the zip stream, which writes the zip's central directory
        // before toByteArray reads the bytes.
        try (ZipOutputStream zip = new ZipOutputStream(wgt)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<p>预约会议</p>".getBytes(StandardCharsets.UTF_8));
        }
        return wgt.toByteArray();
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
