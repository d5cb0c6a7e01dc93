/*
 * Pins small utilities: the MD5 command tags, the chat timestamp format, how mute flags and stream
 * attributes map to AudioStatus, the stored token, and the level numbers the log listener
 * receives.
 */
package com.zalterix.meetlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetUtilTest {

    @Test
    public void commandTagsAreTheHexMd5OfTheirNames() {
        // coreMd5 and MD5 output are compared as fixed 32-character lowercase hex strings.
        assertEquals("a74ad8dfacd4f985eb3977517615ce25", MeetConstans.coreMd5);
        assertEquals("3019ba48cb780e8dbeb50a9ab9009e97", MD5.MD5("customMsg"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.MD5(""));
    }

    @Test
    public void chatTimeIsTheCurrentSecondInChatRecordFormat() throws Exception {
        // The lower bound is cut to the whole second because the formatted time has no
        // milliseconds: a clock of 12345678 ms gives a bound of 12345000.
        long before = System.currentTimeMillis() / 1000 * 1000;
        String now = TimeUtil.getCurrentDate();
        assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        long parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(now).getTime();
        assertTrue(parsed >= before && parsed <= System.currentTimeMillis());
    }

    @Test
    public void audioStatusFollowsMuteFlagAndStreamAttribute() {
        // The boolean overload maps muted to inactive; the String overload maps a null attribute
        // to inactive.
        assertEquals(AudioStatus.inactive, YxtAudioUtil.getAudioStatus(true));
        assertEquals(AudioStatus.active, YxtAudioUtil.getAudioStatus(false));
        assertEquals(AudioStatus.active, YxtAudioUtil.getAudioStatus("active"));
        assertEquals(AudioStatus.notConnect, YxtAudioUtil.getAudioStatus("notConnect"));
        assertEquals(AudioStatus.inactive, YxtAudioUtil.getAudioStatus((String) null));
    }

    @Test
    public void tokenIsKeptUntilLogoutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // An unset key and a null context both read as "", and saving "" reads back as "".
        assertEquals("", SPUtil.getValue(context, "token"));
        SPUtil.save(context, "token", "t-123");
        assertEquals("t-123", SPUtil.getValue(context, "token"));
        SPUtil.save(context, "token", "");
        assertEquals("", SPUtil.getValue(context, "token"));
        assertEquals("", SPUtil.getValue(null, "token"));
    }

    @Test
    public void logLinesReachTheAppListenerWithTheirLevel() {
        final List<String> lines = new ArrayList<>();
        // Levels come through as 0 for debugInfo and 2 for debugErrorInfo; the listener is cleared
        // in finally so later logging cannot reach this list.
        LogUtils.setMeetLogListener((level, content) -> lines.add(level + ":" + content));
        try {
            LogUtils.debugInfo("joined");
            LogUtils.debugErrorInfo("failed");
        } finally {
            LogUtils.setMeetLogListener(null);
        }
        assertEquals(2, lines.size());
        assertEquals("0:joined", lines.get(0));
        assertEquals("2:failed", lines.get(1));
    }
}
