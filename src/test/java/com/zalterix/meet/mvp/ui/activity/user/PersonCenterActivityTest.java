/*
 * Drives the home screen's tab to the mine fragment, checks the shown name and company, opens the
 * profile, opens the avatar menu and picks the album entry. It then hands back a picture result in
 * PictureSelector's format, with a small file written to the cache directory. The test waits until
 * the server user has a photo, then checks that the cached login bean carries the same photo. It
 * also checks that the stored server file whose id and name end that photo path holds exactly the
 * written bytes.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2Test;
import com.zalterix.meet.mvp.ui.activity.HomeActivity;
import com.zalterix.meet.mvp.ui.activity.InMeeting;
import com.zalterix.meet.mvp.ui.activity.SignedInApp;
import com.zalterix.meet.mvp.ui.fragment.MineFragment;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.server.MeetState;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 我的（HomeActivity 的"我的"页）-> 个人中心：换头像，从相册选一张（PictureSelector），上传到服务器
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void thePictureChosenFromTheAlbumBecomesMyAvatar() throws Exception {
        ChatRecordDao2Test.freshDatabase(app);
        SignedInApp alice = SignedInApp.signIn("Alice");
        // Storage permissions are granted before the picker is opened.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tab_main_indicator)).getChildAt(2).performClick();
        View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        assertEquals("Alice", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        assertEquals("Alice Inc", ((TextView) mine.findViewById(R.id.user_company)).getText().toString());
        mine.findViewById(R.id.user_layout).performClick();
        PersonCenterActivity profile = Robolectric.buildActivity(PersonCenterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Alice", ((TextView) profile.findViewById(R.id.tv_value)).getText().toString());

        // 点头像，底部菜单里选"从相册选择"，打开图片选择
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        profile.findViewById(R.id.ll_user_image_layout).performClick();
        SignedInApp.idle();
        // InMeeting.layOut lays out the dialog's action list so its children exist. The second
        // action must be the album entry.
        RecyclerView actions = InMeeting.layOut(ShadowDialog.getLatestDialog().findViewById(R.id.tv_recycler));
        assertEquals(profile.getString(R.string.congxiangcexuanze),
                ((TextView) actions.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        actions.getChildAt(1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        // resolveActivity confirms that the picker intent points at an activity the app can
        // resolve.
        assertNotNull(app.getPackageManager().resolveActivity(picker.intent, 0));

        // 选择页裁剪、压缩后交回的图片
        File picture = new File(app.getCacheDir(), "avatar.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        // The result is marked compressed, and its compress path is the same file as its path.
        LocalMedia chosen = new LocalMedia();
        chosen.setPath(picture.getPath());
        chosen.setCompressed(true);
        chosen.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(chosen);
        // The result is matched to the picker request through its intent and delivered to the
        // profile activity with RESULT_OK.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));

        // The upload finishes after a server call, so the test waits until the server user's photo
        // is set.
        SignedInApp.waitUntil(() -> alice.user.photo != null);
        assertEquals(alice.user.photo, CacheDataUtil.getLoginResponseBean().getPhoto());
        MeetState.FileItem stored = alice.server.state().files.values().stream()
                .filter(f -> alice.user.photo.endsWith("/" + f.id + "/" + f.name)).findFirst().get();
        assertArrayEquals(bytes, stored.data);
    }
}
