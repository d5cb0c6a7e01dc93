/*
 * Guards view ids written as raw numbers. For each one it asserts that the number still equals the
 * generated R.id constant. It then inflates the layout that the class binds from and checks that
 * the view found by that number is the expected widget class. A resource change that renumbers the
 * id fails the equality check. A view that was removed, moved to another layout or changed in type
 * fails the instance check, whose message names the resource entry.
 */
package com.zalterix.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 四个文件用数字写死了 id（ButterKnife 注解）：ConferenceHostSettingActivity、MeetingDetailStartActivity、
 * LoginAccountFragment、MeetPersonSettingBottomSheetView。这些数字必须仍是它们所指的 View。
 */
@RunWith(RobolectricTestRunner.class)
public class FixedIdsTest {

    @Test
    public void rawIdsAreTheViewsTheCodeBindsThem() {
        // ConferenceHostSettingActivity: @OnCheckedChanged 美颜、背景虚化、虚拟背景开关
        check(R.layout.activity_conference_host_setting, 2131297621, R.id.switch_video_beauty, Switch.class);
        check(R.layout.activity_conference_host_setting, 2131297622, R.id.switch_video_blur, Switch.class);
        check(R.layout.activity_conference_host_setting, 2131297624, R.id.switch_video_virtual, Switch.class);
        // MeetingDetailStartActivity: @OnClick 投票、二维码、复制会议号
        check(R.layout.kty_activity_detail_start, 2131297242, R.id.open_vote_layout, LinearLayout.class);
        check(R.layout.kty_activity_detail_start, 2131297937, R.id.vote_text_view, TextView.class);
        check(R.layout.kty_activity_detail_start, 2131297337, R.id.qr_code_image, ImageView.class);
        check(R.layout.kty_activity_detail_start, 2131297112, R.id.meet_key_copy_image, ImageView.class);
        // LoginAccountFragment: @OnClick 忘记密码
        check(R.layout.fragment_login_account, 2131297769, R.id.tv_forget_pwd, TextView.class);
        // MeetPersonSettingBottomSheetView: @OnClick 水印设置（与 open_share_water_layout 同一个方法）
        check(R.layout.include_meet_person_setting, 2131297244, R.id.open_water_text_view, TextView.class);
    }

    private void check(int layout, int rawId, int namedId, Class<? extends View> type) {
        assertEquals(rawId, namedId);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Inflating with a throwaway FrameLayout parent and attachToRoot false gives the root
        // layout params of the parent's type without attaching it anywhere.
        View root = LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
        View view = root.findViewById(rawId);
        // findViewById returns null for an id missing from the layout, and isInstance(null) is
        // false, so a missing view fails here as well.
        assertTrue(activity.getResources().getResourceEntryName(rawId) + " in layout", type.isInstance(view));
    }
}
