/*
 * Opens the QR code activity twice, once with in-meeting extras and once with the before-meeting
 * JSON beans. It checks that the QR image decodes to Constans.BASE_URL plus the meeting key, and
 * that the text views show the meeting's details. open starts the activity through Robolectric,
 * decode reads the ImageView bitmap back with ZXing, and text reads one TextView. Each test signs
 * Alice in first and signs her out afterwards, so the activity always sees a logged-in user.
 */
package com.zalterix.meet.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 会议二维码：会中（会议信息）和会前（会议详情）打开，二维码是会议的入会链接
 */
@RunWith(RobolectricTestRunner.class)
public class MeetQRCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        SignedInApp.signIn("Alice");
    }

    @After
    public void tearDown() {
        SignedInApp.signOut();
    }

    @Test
    public void qrCodeIsTheMeetingsJoinLink() throws Exception {
        // start goes in as the createTime extra and is compared with
        // DateUtils.formatDateTime(start), so the expected text follows that formatter rather than
        // a fixed string.
        long start = 1893456000000L;
        MeetQRCodeActivity inMeeting = open(new Intent().putExtra("subject", "周会").putExtra("meetingKey", "123456789")
                .putExtra("currentTime", "00:10:00").putExtra("password", "2468").putExtra("createTime", start));
        assertEquals(Constans.BASE_URL + "123456789", decode(inMeeting));
        assertEquals("周会", text(inMeeting, R.id.conference_name));
        // The key is shown in groups of three, so "123456789" must display as "123 456 789".
        assertEquals("123 456 789", text(inMeeting, R.id.meet_key_tx));
        assertEquals(DateUtils.formatDateTime(start), text(inMeeting, R.id.meet_time));
        assertEquals("会议密码:2468", text(inMeeting, R.id.conference_password_tx));

        String record = "{\"meetingKey\":\"987654321\",\"subject\":\"评审会\",\"password\":\"\","
                + "\"startDate\":\"2030-01-02\",\"startTime\":\"10:00\"}";
        // With isNotInMeeting set, the key comes from the detail bean, and the time is the
        // record's startDate and startTime joined by one space.
        MeetQRCodeActivity beforeMeeting = open(new Intent().putExtra("isNotInMeeting", true)
                .putExtra("ConferenceDetailResponseBean", "{\"meetingKey\":\"987654321\"}")
                .putExtra("ConferenceRecordResponseBean", record));
        assertEquals(Constans.BASE_URL + "987654321", decode(beforeMeeting));
        assertEquals("2030-01-02 10:00", text(beforeMeeting, R.id.meet_time));
    }

    private static MeetQRCodeActivity open(Intent extras) {
        // The caller's extras are copied onto an explicit Intent for the activity, so the Intents
        // built in the test need no component of their own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetQRCodeActivity.class).putExtras(extras);
        return Robolectric.buildActivity(MeetQRCodeActivity.class, intent).setup().get();
    }

    private static String decode(MeetQRCodeActivity activity) throws Exception {
        // Relies on the QR view holding a BitmapDrawable; any other drawable fails the cast and
        // the test.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills the array row by row with a stride equal to the width, which is the ARGB
        // int layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it; an
        // image it cannot read throws instead of returning a value.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static String text(MeetQRCodeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
