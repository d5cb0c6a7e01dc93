/*
 * Opens the effects screen as a signed-in user and picks background items by position. After each
 * choice it checks both the KTRtcConfig singleton and the options saved through OptionCfgUtil.
 * Position 1 is blur and position 3 is the picture saved as virtual_bg2.png; the beauty switch is
 * toggled by a simulated press and click. Releasing the config and reopening the screen shows the
 * saved options are applied again on start. tearDown releases the singleton so later tests do not
 * inherit its effects.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.util.OptionCfgUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.KTRtcConfig;

/**
 * 美颜与虚拟背景（设置页、会前预览打开它）：所选交给视频处理（KTMeetEngine -> KTRtcConfig），并存进本地配置
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        KTRtcConfig.getInstance().release();
        SignedInApp.signOut();
    }

    @Test
    public void chosenEffectsReachTheVideoAndAreKept() throws Exception {
        CameraPreviewActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        RecyclerView backgrounds = activity.findViewById(R.id.recycler_view);
        // Position 0 is none, 1 is blur, and 2 to 7 are the six pictures.
        assertEquals("none, blur and the six pictures", 8, backgrounds.getAdapter().getItemCount());

        choose(backgrounds, 1);
        assertTrue(KTRtcConfig.getInstance().isEnableBlurBackground());
        assertFalse(KTRtcConfig.getInstance().isEnableVirtualBackground());
        assertTrue(OptionCfgUtil.getOptionCfg(activity).isBlurBackground());

        // Picking a picture turns blur off, both in the video config and in the saved options.
        choose(backgrounds, 3);
        assertFalse(KTRtcConfig.getInstance().isEnableBlurBackground());
        assertTrue(KTRtcConfig.getInstance().isEnableVirtualBackground());
        // The picture is loaded into the config as a bitmap 320 pixels wide.
        assertEquals(320, KTRtcConfig.getInstance().getBgBitmap().getWidth());
        OptionCfg saved = OptionCfgUtil.getOptionCfg(activity);
        assertFalse(saved.isBlurBackground());
        assertTrue(saved.isVirtualBackground());
        // Position 3 is the second picture, saved by its file name.
        assertEquals("virtual_bg2.png", saved.getVirtualBgImageName());

        Switch beauty = activity.findViewById(R.id.switch_video_beauty);
        // The switch is marked pressed before performClick, as it would be under a real tap.
        beauty.setPressed(true);
        beauty.performClick();
        assertTrue(KTRtcConfig.getInstance().getBeauty());
        assertTrue(OptionCfgUtil.getOptionCfg(activity).isBeautify());

        // 再次打开时按保存的配置设置视频
        KTRtcConfig.getInstance().release();
        // The singleton was just released, so the true values below can come only from the options
        // saved earlier.
        CameraPreviewActivity again = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.switch_video_beauty)).isChecked());
        assertTrue(KTRtcConfig.getInstance().getBeauty());
        assertTrue(KTRtcConfig.getInstance().isEnableVirtualBackground());
    }

    private static void choose(RecyclerView backgrounds, int position) {
        // Clicks the whole row, then idles the main looper so work posted by the click finishes
        // before the caller asserts.
        backgrounds.findViewHolderForAdapterPosition(position).itemView.performClick();
        SignedInApp.idle();
    }
}
