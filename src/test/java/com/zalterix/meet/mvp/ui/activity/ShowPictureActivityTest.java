/*
 * Checks that a PNG picture Bob sends during a meeting opens full screen from the after-meeting
 * chat record. Bob joins his own room in setup and leaves it in teardown, so the test only sends
 * the file and opens the page.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zalterix.meet.R;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 聊天图片：从会后的聊天记录打开会中收到的图片，全屏显示。
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPictureActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
        meeting.bobJoins(meeting.bob.meetingKey, meeting.bob.personalRoomPassword);
    }

    @After
    public void tearDown() throws Exception {
        meeting.leave();
    }

    @Test
    public void aPictureFromTheChatIsShownFullScreen() throws Exception {
        // The picture is 40 by 10 pixels, a ratio of 4.0, so the assertion can tell that the
        // displayed bitmap kept its shape after resizing.
        Bitmap picture = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The picture is sent as PNG bytes, as a real file would be, not as a Bitmap object.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        meeting.bobSendsAFile(1, "whiteboard.png", png.toByteArray());

        ShowPictureActivity activity = Robolectric.buildActivity(ShowPictureActivity.class,
                ChatFileShowActivityTest.openFromTheChatRecord(app, meeting.confId)).setup().get();
        ImageView shown = activity.findViewById(R.id.full_img);
        // The image loads asynchronously, so the main looper is run until a BitmapDrawable
        // appears, for up to 10 seconds.
        SignedInApp.waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // Bob 的图片，Glide 按控件大小缩放，比例不变
        assertEquals(4.0, (double) bitmap.getWidth() / bitmap.getHeight(), 0.05);
    }
}
