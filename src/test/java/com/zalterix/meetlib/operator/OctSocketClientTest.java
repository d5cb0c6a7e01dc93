/*
 * Drives two OctSocketClient instances, one for the meeting's host and one for a guest, against
 * the shared MeetServer, and checks what comes back through acks and pushed events. setUp builds
 * one meeting in the server's state with both participants and names only the host as
 * hostParticipantId, so every test starts with one participant who may hand over and one who may
 * not. Each kind of answer is pushed as a string into its own blocking queue, and the tests read
 * those queues with a ten-second timeout, so a missing answer becomes a null in the assertion
 * rather than a hang.
 */
package com.zalterix.meetlib.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalterix.base.ErrorInfo;
import com.zalterix.base.ResultCallback;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.InvitedToGroupBean;
import com.zalterix.meetlib.model.MineDiscussGroupBean;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The breakout-group socket (OctSocketClient over SocketClient) against the replacement server's socket.io:
 * connecting with the meeting's OCT token, emits answered through their acks, and the server's events.
 */
@RunWith(RobolectricTestRunner.class)
public class OctSocketClientTest {

    private MeetServer server;
    private MeetState.Participant host;
    private MeetState.Participant guest;
    private final Events hostEvents = new Events();
    private final Events guestEvents = new Events();
    private OctSocketClient hostClient;
    private OctSocketClient guestClient;

    @Before
    public void setUp() throws Exception {
        // MeetServer.shared() gives back one server for all tests, so each run adds a fresh user
        // and meeting to its state instead of starting from an empty one.
        server = MeetServer.shared();
        MeetState state = server.state();
        MeetState.User user = state.addUser(null, null, "主持人", null, null, "pw");
        MeetState.Meeting meeting = state.newMeeting(user, "讨论", null);
        host = participant(state, meeting, "主持人");
        guest = participant(state, meeting, "张三");
        // The guest's refused assignHost in refusalsComeBackAsFailures depends on only the host
        // being named here.
        meeting.hostParticipantId = host.id;
        // Each client has its own Events, so the host's and the guest's onHostChanged land in
        // separate queues and can be read in either order.
        hostClient = new OctSocketClient(hostEvents);
        guestClient = new OctSocketClient(guestEvents);
    }

    @After
    public void tearDown() {
        hostClient.disconnect();
        guestClient.disconnect();
    }

    @Test
    public void hostHandsOverAndEveryoneInTheMeetingHearsIt() throws Exception {
        // The success value is appended after "connected:", and the test expects nothing after the
        // colon; a timeout gives null and fails here.
        assertEquals("connected:", connect(hostClient, host.octToken));
        assertEquals("connected:", connect(guestClient, guest.octToken));
        assertTrue(hostClient.isConnected());

        Results<Void> handOver = new Results<>();
        // assignHost acks with no data, which Results records as "ok"; the change is then pushed
        // to both clients, the caller's included.
        hostClient.assignHost(guest.id, handOver);
        assertEquals("ok", handOver.next());
        assertEquals("host:" + guest.id + ",张三", hostEvents.next());
        assertEquals("host:" + guest.id + ",张三", guestEvents.next());

        Results<JSONObject> groups = new Results<>();
        guestClient.getDiscussGroups(groups);
        // The answer is a JSONObject, so Results records "ok:" plus its JSON text, which opens
        // with a brace.
        assertTrue(groups.next().startsWith("ok:{"));
    }

    @Test
    public void refusalsComeBackAsFailures() throws Exception {
        assertEquals("failed", connect(hostClient, "not-a-token"));
        assertFalse(hostClient.isConnected());

        assertEquals("connected:", connect(guestClient, guest.octToken));
        Results<Void> handOver = new Results<>();
        // The guest is not hostParticipantId, so the call comes back through onFailed with the
        // message asserted below.
        guestClient.assignHost(guest.id, handOver);
        assertEquals("failed:assignHost failed", handOver.next());
        Results<Void> join = new Results<>();
        // A group id the server never created fails with a message that names startDiscuss.
        guestClient.joinGroup("no-such-group", join);
        assertEquals("failed:startDiscuss failed", join.next());
    }

    /**
     * The id comes from the server's counter and the token is fresh; the participant is stored in
     * the meeting's map under that id and is not made host here.
     */
    private static MeetState.Participant participant(MeetState state, MeetState.Meeting meeting, String name) {
        MeetState.Participant participant = new MeetState.Participant();
        participant.id = state.nextId("part");
        participant.name = name;
        participant.octToken = state.newToken();
        meeting.participants.put(participant.id, participant);
        return participant;
    }

    private String connect(OctSocketClient client, String token) throws InterruptedException {
        final BlockingQueue<String> result = new LinkedBlockingQueue<>();
        // The token travels as a query parameter on the server's oct URL, and each outcome adds
        // exactly one string to the queue.
        client.connect(server.octUrl() + "?token=" + token, new ResultCallback<String>() {
            @Override
            public void onSuccess(String groupMeetingKey) {
                result.add("connected:" + groupMeetingKey);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                result.add("failed");
            }
        });
        return result.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Null data is recorded as "ok", other data as "ok:" plus its toString, and a failure as
     * "failed:" plus the message; the failure code is dropped.
     */
    private static class Results<T> implements MeetCallBack<T> {
        private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        @Override
        public void onSuccess(T data) {
            queue.add(data == null ? "ok" : "ok:" + data);
        }

        @Override
        public void onFailed(int code, String msg) {
            queue.add("failed:" + msg);
        }

        String next() throws InterruptedException {
            return queue.poll(10, TimeUnit.SECONDS);
        }
    }

    /**
     * Only onHostChanged is recorded, as "host:id,name"; every other callback is ignored, so
     * unrelated room events never sit in the queue ahead of the host change a test waits for.
     */
    private static class Events implements OctSocketClient.RoomEventListener {
        private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        String next() throws InterruptedException {
            return queue.poll(10, TimeUnit.SECONDS);
        }

        @Override
        public void onHostChanged(String participantId, String participantName) {
            queue.add("host:" + participantId + "," + participantName);
        }

        @Override
        public void onDiscussGroupLoaded(MineDiscussGroupBean bean) {
        }

        @Override
        public void onRoomEvent(JSONObject message) {
        }

        @Override
        public void onGroupInfo(JSONObject successData) {
        }

        @Override
        public void onParticipantRemoved(String participantId) {
        }

        @Override
        public void onMemberJoined(JSONObject message) {
        }

        @Override
        public void onMemberLeft(JSONObject message) {
        }

        @Override
        public void onMemberChanged(JSONObject message) {
        }

        @Override
        public void onDisconnected(boolean joined) {
        }

        @Override
        public void onMeetingJoinedEvent() {
        }

        @Override
        public void onCallBegan() {
        }

        @Override
        public void onCallEnded() {
        }

        @Override
        public void onInvitedToGroup(InvitedToGroupBean bean) {
        }
    }
}
