/*
 * Puts Alice in a meeting with Bob, opens the network monitor, and waits for its text views to
 * show RTC statistics: Alice's audio loss once her microphone is on, the resolution of Bob's
 * camera, and the resolution of his screen share. It then starts the notification service and
 * checks that its broadcast carries the same remote and share stats. InMeeting holds the test
 * server and clients. Teardown destroys the monitor, the service and the conference activity
 * before leaving the meeting, in that order.
 */
package com.zalterix.meet.mvp.ui.activity;

import static com.zalterix.meet.mvp.ui.activity.SignedInApp.waitUntil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.meet.R;
import com.zalterix.base.LocalStream;
import com.zalterix.base.MediaConstraints;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivityTest;
import com.zalterix.meet.mvp.ui.service.NotificationService;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.capturer.YxtScreenCapturer;
import com.zalterix.meetlib.capturer.YxtVideoCapturer;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 网络监控：会议中打开，显示 RTC 的统计：自己推的音频的丢包，大画面上 Bob 的视频和他的共享的分辨率
 * （两处来源：页面自己的定时器和会中通知服务的广播）。
 */
@RunWith(RobolectricTestRunner.class)
public class NetMonitorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private InMeeting meeting;
    /**
     * This and the two controllers below stay null until the test creates them, which is why
     * teardown checks each one.
     */
    private ActivityController<ConferenceActivity> room;
    private ActivityController<NetMonitorActivity> monitor;
    private ServiceController<NotificationService> notifications;

    @Before
    public void setUp() throws Exception {
        meeting = new InMeeting(app);
    }

    @After
    public void tearDown() {
        // The monitor goes first, so its timer stops before the room it reads from is torn down.
        if (monitor != null) {
            monitor.pause().stop().destroy();
        }
        if (notifications != null) {
            notifications.destroy();
        }
        // The meeting flow may already have destroyed the conference activity, so it is destroyed
        // again only if it is still alive.
        if (room != null && !room.get().isDestroyed()) {
            room.pause().stop().destroy();
        }
        meeting.leave();
    }

    @Test
    public void openedInAMeetingItShowsTheRtcStats() throws Exception {
        ConferenceActivityTest.phoneHasFrontAndBackCameras();
        meeting.bobJoins(meeting.alice.user.meetingKey, "");
        // Bob's camera captures 640 by 480, which is the value the monitor must report for his
        // video.
        LocalStream camera = new LocalStream(YxtVideoCapturer.create(640, 480, 15, false, true, null), new MediaConstraints.a());
        HashMap<String, String> status = new HashMap<>();
        status.put("videoStatus", "active");
        camera.setAttributes(status);
        bobPublishes(camera);
        // Alice enters after Bob has published, so his camera stream is already in the room when
        // her conference screen starts.
        room = meeting.aliceEnters(app, meeting.alice.user.meetingKey, "");
        ClickUtils.isFastClick(null);
        room.get().findViewById(R.id.ll_silience).performClick(); // 打开麦克风
        // The microphone turns on asynchronously; the monitor opens only after that, when Alice is
        // sending audio.
        waitUntil(() -> KTMeetEngine.getCurrentAudioStatus2() == AudioStatus.active);

        monitor = Robolectric.buildActivity(NetMonitorActivity.class).setup(); // 页面自己的定时器
        TextView myAudioLost = monitor.get().findViewById(R.id.audio_lost_item).findViewById(R.id.mid_text);
        // "0.0%" shows that the audio is being sent and that the stats report no packet loss.
        waitUntil(() -> "0.0%".contentEquals(myAudioLost.getText()));
        TextView bobsVideo = monitor.get().findViewById(R.id.video_resolution_item).findViewById(R.id.right_text);
        waitUntil(() -> "640x480".contentEquals(bobsVideo.getText()));
        // The share is captured at 1080 by 1920, but the check below expects 1280x720, because the
        // monitor reports the share stream it plays, not Bob's capture size.
        bobPublishes(new LocalStream(new YxtScreenCapturer(new Intent(), 1080, 1920, 6)));
        TextView share = monitor.get().findViewById(R.id.share_resolution_item).findViewById(R.id.right_text);
        waitUntil(() -> "1280x720".contentEquals(share.getText())); // 共享画面播的是 MCU 合成的共享流

        // 会中通知服务的广播（页面打开时让它开始发）也带着这两项
        notifications = Robolectric.buildService(NotificationService.class).create();
        // create alone starts the service, and the netMonitorService broadcast sent here asks it
        // to start reporting.
        app.sendBroadcast(new Intent("netMonitorService").putExtra("type", 4000));
        // Scans every broadcast the application has sent and needs one whose action and both JSON
        // strings match, since earlier broadcasts may hold stats without the expected values.
        waitUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "netMonitorActivity".equals(sent.getAction())
                && sent.getStringExtra("remoteVideoStats").contains("\"640x480\"")
                && sent.getStringExtra("shareVideoStats").contains("\"1280x720\"")));
    }

    private void bobPublishes(LocalStream stream) throws Exception {
        BlockingQueue<Object> published = new LinkedBlockingQueue<>();
        // Publishes from Bob's client and blocks until one of the two callbacks fires; the queue
        // carries either the publication or the error from the callback thread to the test.
        meeting.bobClient.a(stream, com.zalterix.conference.g.a().a(), new com.zalterix.base.a<com.zalterix.conference.e>() {
            @Override
            public void a(com.zalterix.conference.e publication) {
                published.add(publication);
            }

            @Override
            public void a(com.zalterix.base.q error) {
                published.add(error);
            }
        });
        waitUntil(() -> !published.isEmpty());
        // A failed publish queues the error object, so this assertion fails and the test does not
        // keep waiting.
        assertTrue(published.peek() instanceof com.zalterix.conference.e);
    }
}
