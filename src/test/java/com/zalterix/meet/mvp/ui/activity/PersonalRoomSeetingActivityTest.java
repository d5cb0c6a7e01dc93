/*
 * Opens the personal room settings for a signed-in Alice and saves values through the form, then
 * checks both the cached login data and the server's user record. One test shows that a valid
 * name, a valid password and the meeting-level switch reach the server. The other shows invalid
 * input stopped with a toast, and an empty password accepted. save fills both fields, waits past
 * the click guard and presses next.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 个人会议室设置（个人中心打开它）：名称、密码、入会限制改到服务器，登录信息随之更新
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalRoomSeetingActivityTest {

    private SignedInApp app;
    private PersonalRoomSeetingActivity activity;

    @Before
    public void setUp() throws Exception {
        app = SignedInApp.signIn("Alice");
        activity = Robolectric.buildActivity(PersonalRoomSeetingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void roomSettingsReachTheServer() throws Exception {
        // The name field starts out as the signed-in user's name.
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.name_edit)).getText().toString());

        save("Alice的会议室", "2468");
        // The update returns asynchronously, so the test waits on the cached login bean and then
        // checks the server's values directly.
        SignedInApp.waitUntil(() -> "2468".equals(CacheDataUtil.getLoginResponseBean().getPersonalRoomPassword())
                && "Alice的会议室".equals(CacheDataUtil.getLoginResponseBean().getPersonalRoomName()));
        assertEquals("Alice的会议室", app.user.personalRoomName);
        assertEquals("2468", app.user.personalRoomPassword);

        Switch level = activity.findViewById(R.id.meeting_level_switch);
        level.setPressed(true);
        level.performClick();
        // The switch change is also saved asynchronously; level 1 must then be both in the cache
        // and on the server.
        SignedInApp.waitUntil(() -> CacheDataUtil.getLoginResponseBean().getMeetingLevel() == 1);
        assertEquals(1, app.user.meetingLevel);
    }

    /** 密码为 4 位数字或不设，名称不能为空：不合规的不发给服务器 */
    @Test
    public void passwordIsFourDigitsOrNoneAndTheNameIsNeeded() throws Exception {
        // "123" is only three digits, so the password toast shows and nothing is sent.
        save("Alice", "123");
        assertEquals(activity.getString(R.string.input_personal_pwd), ShadowToast.getTextOfLatestToast());
        // A name made of one space counts as empty; the unchanged server name shows that neither
        // bad save went through.
        save(" ", "");
        assertEquals(activity.getString(R.string.personal_room_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("Alice", app.user.personalRoomName);

        // A password is set on both the server and the cache first, so saving an empty one really
        // changes the room to having no password.
        app.user.personalRoomPassword = "1357";
        CacheDataUtil.getLoginResponseBean().setPersonalRoomPassword("1357");
        save("Alice", "");
        SignedInApp.waitUntil(() -> "".equals(CacheDataUtil.getLoginResponseBean().getPersonalRoomPassword()));
        assertEquals("", app.user.personalRoomPassword);
    }

    private void save(String name, String password) {
        ((EditText) activity.findViewById(R.id.name_edit)).setText(name);
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        // Idling a second first lets the fast-click window pass before the save is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.next_btn).performClick();
        SignedInApp.idle();
    }
}
