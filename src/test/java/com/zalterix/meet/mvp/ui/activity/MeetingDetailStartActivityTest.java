/*
 * Drives the detail screen of a scheduled meeting the way a user reaches it: each test opens the
 * home screen, clicks the only listed meeting, and builds the detail activity from the Intent the
 * home screen started. Setup gives every test a fresh database, a signed-in Alice and one meeting
 * scheduled on her test server. Teardown signs her out. Tests press controls through click, which
 * lets a second pass before each press. Results are read from the clipboard, the next started
 * Intent, the latest dialog, files written to storage, or the server's meeting state.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.meet.R;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.server.MeetState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 会议详情：首页点一场预约的会议打开。复制会议号、二维码、分享到钉钉、会议文档、取消会议、编辑（小程序的预约页）。
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailStartActivityTest {

    /**
     * Application context shared by the tests for system services, the package manager shadow and
     * storage paths.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SignedInApp alice;
    /**
     * The server-side meeting the detail screen shows; tests read its key and id, and check its
     * status after cancelling.
     */
    private MeetState.Meeting meeting;

    @Before
    public void setUp() throws Exception {
        ChatRecordDao2Test.freshDatabase(app);
        alice = SignedInApp.signIn("Alice");
        // Scheduling exactly one meeting is what lets openFromHome wait for a list size of 1 and
        // click the first row.
        meeting = MainActivityTest.scheduled(alice, "周会", 1);
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    /** 复制会议号到剪贴板，二维码页，分享（已同意协议、装了钉钉）把邀请交给钉钉 */
    @Test
    public void theMeetingKeyIsCopiedAndTheMeetingSharedToDingTalk() throws Exception {
        MeetingDetailStartActivity detail = openFromHome();
        click(detail, R.id.meet_key_copy_image);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(meeting.meetingKey, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(detail, R.id.qr_code_image);
        assertEquals(MeetQRCodeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The third-party SDKs are initialised before the share dialog opens, so the DingTalk
        // share path can run.
        GlobalApplication.initThirdPartySdks();
        PackageInfo dingTalk = new PackageInfo();
        // Installing a package under this name makes the app treat DingTalk as present, so the
        // share Intent is aimed at that package.
        dingTalk.packageName = "com.alibaba.android.rimet";
        shadowOf(app.getPackageManager()).installPackage(dingTalk);
        click(detail, R.id.share_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dd_button).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.alibaba.android.rimet", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message prints the whole invitation whenever the subject, the key or
        // the share link is missing from it.
        assertTrue(text, text.contains("周会") && text.contains(meeting.meetingKey) && text.contains("/shareMeeting?key=" + meeting.meetingKey));
    }

    /** 会议文档：列出会议的文档；点开一份，从服务器下载后交给 X5 的文件阅读（本机没有 X5 内核：它的"打开方式"框） */
    @Test
    public void theMeetingsDocumentsAreListedAndOneOpens() throws Exception {
        byte[] minutes = "Q3 minutes".getBytes(StandardCharsets.UTF_8);
        // The file is added straight to the server state for this meeting, so the document list
        // has exactly one row.
        alice.server.state().addFile(meeting, "minutes.pdf", "application/pdf", minutes, alice.user.id, "Alice", null);
        // The download writes to external storage, which needs this permission granted before the
        // screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeetingDetailStartActivity detail = openFromHome();
        click(detail, R.id.detail_end_meet_file);

        ViewDocumentActivity documents = Robolectric.buildActivity(ViewDocumentActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The list is laid out first; without that, getChildAt(0) has no row to click.
        RecyclerView list = InMeeting.layOut(documents.findViewById(R.id.conference_recycler_view));
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.item_document_ll).performClick();
        File local = new File(StorageUtils.getBasePath(app) + "/downloadEndFile/" + meeting.id + "/minutes.pdf");
        // Waits both for the file to land and for a dialog from the com.tencent.smtt package,
        // because the reader's dialog only appears after the download finishes.
        waitUntil(() -> local.exists() && ShadowDialog.getLatestDialog().getClass().getName().startsWith("com.tencent.smtt"));
        assertArrayEquals(minutes, Files.readAllBytes(local.toPath()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 取消会议：确认后服务器取消它，详情页关闭 */
    @Test
    public void cancellingCancelsTheMeetingOnTheServer() throws Exception {
        MeetingDetailStartActivity detail = openFromHome();
        click(detail, R.id.cancel_conference);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        // Cancelling reaches the server asynchronously, so the test waits for the screen to finish
        // before it reads the status.
        waitUntil(detail::isFinishing);
        assertEquals("cancelled", meeting.status);
    }

    /** 编辑：打开小程序的预约页，小程序包从首页检查更新时存放的位置释放 */
    @Test
    public void editingOpensTheMiniProgramFromWhereItsPackageWasSaved() throws Exception {
        // The mini-program package is written where the home screen's update check stores it,
        // because the edit button must find and unpack it there.
        File saved = new File(StorageUtils.getRootDir(app) + "/yxt/uni/__UNI__YOUR_APP_ID.wgt");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), MainActivityTest.wgt());
        MeetingDetailStartActivity detail = openFromHome();
        click(detail, R.id.edit_conference);

        // This page under the app's files directory exists only after the package has been
        // unpacked; the detail screen finishes after opening it.
        File page = new File(app.getFilesDir(), "apps/__UNI__1440CB2/www/index.html");
        waitUntil(() -> page.exists() && detail.isFinishing());
    }

    /** 首页的会议列表里点这场会，打开它的详情 */
    private MeetingDetailStartActivity openFromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.conference_recycler_view);
        // The home list loads from the server asynchronously, so the test waits for its single row
        // before clicking.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        InMeeting.layOut(list).getChildAt(0).performClick();
        Intent[] detail = new Intent[1];
        // The array lets the lambda keep the first Intent it finds. Once detail[0] is set, the
        // short-circuit skips further getNextStartedActivity calls, each of which would consume an
        // Intent.
        waitUntil(() -> detail[0] != null || (detail[0] = shadowOf(main).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MeetingDetailStartActivity.class, detail[0]).setup().get();
    }

    /** At a user's pace: ClickUtils drops a second click within 500 ms */
    private static void click(MeetingDetailStartActivity detail, int id) {
        // Moving the main looper a full second ahead keeps the 500 ms guard from dropping this
        // press; idle afterwards runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(id).performClick();
        idle();
    }
}
