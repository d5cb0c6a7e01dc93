/*
 * Submits feedback from the help screen with a contact, a problem text and one picture from the
 * gallery picker. It then checks that the fake server stored the feedback record and the uploaded
 * file byte for byte. The picture goes through the screen's own route: tapping the first picture
 * row opens a bottom sheet, its second action starts the picker for a result, and that result is
 * fed back as PictureSelector's own result intent. The test signs in itself; tearDown signs out.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalterix.meet.R;
import com.zalterix.server.MeetState;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 帮助与反馈（设置里打开）：写下问题，从相册加一张图片，提交到服务器，页面关闭。
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        SignedInApp alice = SignedInApp.signIn("Alice");
        // Camera and storage permissions are granted up front so the picture actions can start the
        // picker without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ((EditText) help.findViewById(R.id.connect_edit)).setText("alice@example.com");
        ((EditText) help.findViewById(R.id.problem_edit)).setText("共享屏幕时卡顿");

        // 加图片：选"从相册选择"，相册（PictureSelector）交回一张图片
        RecyclerView pictures = InMeeting.layOut(help.findViewById(R.id.picture_recycler_view));
        // Before any picture is added, the first row of the picture list is the one that opens the
        // action sheet.
        pictures.getChildAt(0).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView actions = InMeeting.layOut(sheet.findViewById(R.id.tv_recycler));
        // Index 1 is the "choose from album" action named in the comment above.
        actions.getChildAt(1).performClick();
        Intent gallery = shadowOf(help).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "screen.jpg");
        // The bytes only need to match what the server receives later; they are read back from
        // this file for the final comparison.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Both the original and the compressed path point at the same file, so whichever one the
        // screen uploads, the bytes match.
        media.setCompressPath(picture.getPath());
        shadowOf(help).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Adding one picture brings the item count from one to 2.
        assertEquals(2, InMeeting.layOut(pictures).getAdapter().getItemCount());

        // Feedback is read back by index from this count, so entries left by other tests do not
        // matter.
        int before = alice.server.state().feedback.size();
        help.findViewById(R.id.confirm_button).performClick();
        // Submission is asynchronous; the screen finishing is the sign that the upload is done.
        waitUntil(help::isFinishing);
        JsonObject feedback = alice.server.state().feedback.get(before);
        assertEquals("feedback", feedback.get("kind").getAsString());
        assertEquals("共享屏幕时卡顿", feedback.get("description").getAsString());
        assertEquals("Alice", feedback.get("name").getAsString());
        // The first entry of the feedback's files array is a key into the server's files map, from
        // which the stored name and bytes are read.
        MeetState.FileItem sent = alice.server.state().files.get(feedback.getAsJsonArray("files").get(0).getAsString());
        assertEquals("screen.jpg", sent.name);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), sent.data);
    }
}
