/*
 * Checks that a file Bob posts in the meeting chat, once opened from the post-meeting chat record,
 * shows its name, size and type icon and is downloaded to local storage with the same bytes. setUp
 * builds an InMeeting environment and has Bob join Alice's personal room, which sets
 * meeting.confId and the Bob ids that bobSendsAFile needs. tearDown disconnects Bob and signs out.
 * openFromTheChatRecord is static so other tests can reuse the route from the record screen to
 * whatever screen its first row starts.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.idle;
import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.meet.util.StorageUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 聊天文件：从会后的聊天记录打开会中发的文件。
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFileShowActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;

    @Before
    public void setUp() throws Exception {
        // The InMeeting constructor resets the chat record database and signs Alice in, so each
        // test starts with no chat rows.
        meeting = new InMeeting(app);
        meeting.bobJoins(meeting.bob.meetingKey, meeting.bob.personalRoomPassword);
    }

    @After
    public void tearDown() throws Exception {
        meeting.leave();
    }

    @Test
    public void aFileFromTheChatIsFetchedFromTheServerAndShown() throws Exception {
        byte[] minutes = "Q3 minutes".getBytes(StandardCharsets.UTF_8);
        // msgInfoType 2 is passed rather than 1, which InMeeting notes as the image type, so the
        // record is shown as a document.
        meeting.bobSendsAFile(2, "minutes.pdf", minutes);

        ChatFileShowActivity activity = Robolectric.buildActivity(ChatFileShowActivity.class, openFromTheChatRecord(app, meeting.confId)).setup().get();
        assertEquals("minutes.pdf", text(activity, R.id.document_title));
        // The size label is the string bobSendsAFile wrote into the record: the 10 bytes of "Q3
        // minutes" give "10B".
        assertEquals(minutes.length + "B", text(activity, R.id.document_size));
        assertEquals(R.drawable.file_list_pdf,
                shadowOf(((ImageView) activity.findViewById(R.id.document_img)).getDrawable()).getCreatedFromResId());
        File local = new File(StorageUtils.getBasePath(app) + "/chatFile/minutes.pdf");
        // The download finishes asynchronously, so the test polls until the file appears under
        // chatFile in the base storage path.
        waitUntil(local::exists);
        assertArrayEquals(minutes, Files.readAllBytes(local.toPath()));
    }

    /** 会后聊天记录（MeetChatRecordActivity）里点第一条，返回它打开的界面 */
    static Intent openFromTheChatRecord(Application app, String confId) {
        Intent intent = new Intent(app, MeetChatRecordActivity.class).putExtra("confId", confId);
        MeetChatRecordActivity record = Robolectric.buildActivity(MeetChatRecordActivity.class, intent).setup().get();
        // layOut gives the list a real size so it creates row views; without it getChildAt(0)
        // would have no row to click.
        InMeeting.layOut(record.findViewById(R.id.chat_recycler_view)).getChildAt(0).performClick();
        idle();
        // Returns the intent the click started, not an activity, and the caller builds the screen
        // from it; if the click started nothing this is null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
