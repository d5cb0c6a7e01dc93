/*
 * Checks the app-level settings screen in two ways. Four switches are pressed as a user would
 * press them, and each flip must be stored in the options that OptionCfgUtil loads and shown again
 * by a fresh settings screen. Three rows must carry their labels and start their own screens when
 * clicked. The switch test compares against the values read before any press, so it holds whatever
 * each option's starting value was.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.Switch;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.user.AccountSafeActivity;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.util.OptionCfgUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 设置（首页右上角打开）：开关记进入会选项，再打开时仍是所选；虚拟背景、账号与安全、帮助与反馈各有名字，点开各自的页面。
 */
@RunWith(RobolectricTestRunner.class)
public class MainSettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void switchesAreKeptForTheNextMeeting() {
        // Read before any press, so each expected value is simply the opposite of the stored one.
        OptionCfg before = OptionCfgUtil.getOptionCfg(app);
        MainSettingActivity settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        press(settings.findViewById(R.id.switch_camera));
        press(settings.findViewById(R.id.switch_mic));
        press(settings.findViewById(R.id.show_meet_time));
        press(settings.findViewById(R.id.switch_video_beauty));

        // Read back from storage, not from the widgets, so the assertions check what a later
        // meeting would load.
        OptionCfg after = OptionCfgUtil.getOptionCfg(app);
        assertEquals(!before.isOptionCamera(), after.isOptionCamera());
        assertEquals(!before.isOptionMic(), after.isOptionMic());
        assertEquals(!before.isShowMeetTime(), after.isShowMeetTime());
        assertEquals(!before.isBeautify(), after.isBeautify());
        // A new instance must show the stored values, which proves that the switches are loaded
        // from storage rather than kept in the old screen.
        MainSettingActivity again = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        assertEquals(after.isOptionCamera(), ((Switch) again.findViewById(R.id.switch_camera)).isChecked());
        assertEquals(after.isOptionMic(), ((Switch) again.findViewById(R.id.switch_mic)).isChecked());
        assertEquals(after.isShowMeetTime(), ((Switch) again.findViewById(R.id.show_meet_time)).isChecked());
        assertEquals(after.isBeautify(), ((Switch) again.findViewById(R.id.switch_video_beauty)).isChecked());
    }

    @Test
    public void virtualBackgroundAccountSecurityAndHelpAreNamedAndOpen() {
        MainSettingActivity settings = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        opens(settings, R.id.tv_virtual_bg, R.string.beauty_virtual_bg, CameraPreviewActivity.class);
        opens(settings, R.id.tv_account_security, R.string.zhyaq, AccountSafeActivity.class);
        opens(settings, R.id.tv_help, R.string.option_help, HelpCenterActivity.class);
    }

    private void opens(MainSettingActivity settings, int id, int label, Class<?> screen) {
        // The label is checked against its string resource before the click.
        TextView row = settings.findViewById(id);
        assertEquals(app.getString(label), row.getText().toString());
        // idle() runs the work the click queued; the next started activity is then expected to be
        // this row's screen.
        row.performClick();
        idle();
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user's tap: the settings act only on a pressed switch */
    private static void press(Switch view) {
        // setPressed(false) afterwards resets the pressed state, so the next press starts from an
        // unpressed switch.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }
}
