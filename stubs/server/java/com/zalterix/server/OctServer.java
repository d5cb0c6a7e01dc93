/*
 * Replacement server for the app's backends, written for this project (test classpath only).
 * OctServer: the breakout-group ("OCT") socket.io server that meetlib's OctSocketClient talks to,
 * handed on to netty-socketio. A client connects with ?token=<JoinResponseBean.wsToken>; the server
 * answers the 12 events OctSocketClient emits with their acknowledgements ("ok" first), keeps the
 * groups of each main meeting (each group is a meeting of its own, joined with its key) and tells
 * the clients concerned with these events: connectSuccess {groupMeetingKey}, groupSynced (boolean),
 * message {groupConfId, groupMeetingKey, groupName} (you are assigned), invitedToGroup
 * {participantId, group{...}}, participantRemoved {participantId}, memberLeft / memberJoined /
 * memberChanged {participantId, groupConfId}, hostChanged {participantId, participantName},
 * roomEvent {second} (the groups end in that many seconds), meetingJoined (the groups have ended).
 * One who logs out while not in the main meeting's room (the RTC stand-in's) left the meeting from a group.
 */
package com.zalterix.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.zalterix.conference.ConferenceClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class OctServer {

    private final MeetState s;
    private final SocketIOServer server;
    private final ScheduledExecutorService pushes = Executors.newSingleThreadScheduledExecutor();

    OctServer(MeetState state, String hostname, int port) {
        this.s = state;
        Configuration config = new Configuration();
        config.setHostname(hostname);
        config.setPort(port);
        config.setAuthorizationListener(handshake -> {
            String[] who = identify(handshake.getSingleUrlParam("token"));
            if (who == null) {
                return AuthorizationResult.FAILED_AUTHORIZATION;
            }
            Map<String, Object> store = new LinkedHashMap<>();
            store.put("meetingId", who[0]);
            store.put("participantId", who[1]);
            return new AuthorizationResult(true, store);
        });
        server = new SocketIOServer(config);
        server.addConnectListener(this::connected);
        on("assignGroup", this::assignGroup);
        on("startJoinGroup", (c, d, main, me) -> moveIn(c, d, main, me, false));
        on("joinGroupSuccess", (c, d, main, me) -> moveIn(c, d, main, me, true));
        on("leaveGroupSuccess", this::leaveGroup);
        on("getGroups", (c, d, main, me) -> ok(c, discussion(main)));
        on("getGroup", this::mineGroup);
        on("endGroups", this::endGroups);
        on("assignHost", this::assignHost);
        on("inviteToGroup", this::inviteToGroup);
        on("groupToMainRoom", this::toMainRoom);
        on("logout", (c, d, main, me) -> {
            c.client.leaveRoom(main.id);
            // out of the main meeting's room (gone into a group, which leaves it), logging out is leaving the meeting
            if (!ConferenceClient.inRoom(main.id, me)) {
                s.removeParticipant(main, me);
            }
            return ok(c, null);
        });
        on("endConference", this::endConference);
    }

    void start() {
        server.start();
    }

    void stop() {
        pushes.shutdownNow();
        server.stop();
    }

    // ------------------------------------------------------------------ plumbing

    /** One event from one client, with its acknowledgement. */
    private static class Event {
        SocketIOClient client;
        AckRequest ack;
    }

    private interface Handler {
        Object handle(Event event, Map<String, Object> data, MeetState.Meeting main, String me);
    }

    @SuppressWarnings("unchecked")
    private void on(String name, Handler handler) {
        server.addEventListener(name, Map.class, (client, data, ack) -> {
            Event event = new Event();
            event.client = client;
            event.ack = ack;
            synchronized (s) {
                MeetState.Meeting main = s.meetingById(client.get("meetingId"));
                Object answer = main == null ? "no meeting"
                        : handler.handle(event, data == null ? Collections.emptyMap() : data, main, client.get("participantId"));
                if (answer != null && ack.isAckRequested()) {
                    ack.sendAckData(answer);
                }
            }
        });
    }

    /** Acknowledges with "ok" (and data); the handler then returns null. */
    private static Object ok(Event event, Object data) {
        if (event.ack.isAckRequested()) {
            if (data == null) {
                event.ack.sendAckData("ok");
            } else {
                event.ack.sendAckData("ok", data);
            }
        }
        return null;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String str(Map<String, Object> data, String name) {
        Object value = data.get(name);
        return value == null ? null : value.toString();
    }

    /** The main meeting and the participant in it that an OCT token stands for. */
    private String[] identify(String token) {
        synchronized (s) {
            for (MeetState.Meeting meeting : s.meetings.values()) {
                for (MeetState.Participant participant : meeting.participants.values()) {
                    if (token != null && token.equals(participant.octToken)) {
                        if (meeting.parentId != null && participant.mainParticipantId != null) {
                            return new String[]{meeting.parentId, participant.mainParticipantId};
                        }
                        return new String[]{meeting.id, participant.id};
                    }
                }
            }
        }
        return null;
    }

    private void tell(MeetState.Meeting main, String participantId, String event, Object data) {
        for (SocketIOClient client : server.getRoomOperations(main.id).getClients()) {
            if (participantId == null || participantId.equals(client.get("participantId"))) {
                if (data == null) {
                    client.sendEvent(event);
                } else {
                    client.sendEvent(event, data);
                }
            }
        }
    }

    private boolean isHost(MeetState.Meeting main, String participantId) {
        return participantId != null && participantId.equals(main.hostParticipantId);
    }

    private MeetState.Group groupOf(MeetState.Meeting main, String participantId) {
        if (main.discussion != null) {
            for (MeetState.Group group : main.discussion.groups) {
                if (group.participantIds.contains(participantId)) {
                    return group;
                }
            }
        }
        return null;
    }

    private MeetState.Group groupByConf(MeetState.Meeting main, String groupConfId) {
        if (main.discussion != null) {
            for (MeetState.Group group : main.discussion.groups) {
                if (group.meetingId.equals(groupConfId)) {
                    return group;
                }
            }
        }
        return null;
    }

    private Map<String, Object> groupRef(MeetState.Group group) {
        MeetState.Meeting sub = s.meetingById(group.meetingId);
        return map("groupConfId", group.meetingId, "groupMeetingKey", sub.meetingKey, "groupName", group.groupName);
    }

    // ------------------------------------------------------------------ events

    private void connected(SocketIOClient client) {
        // netty-socketio runs connect listeners before it acknowledges the namespace connect, and
        // the socket.io client misreads events that arrive before that acknowledgement: push later
        client.joinRoom(client.get("meetingId"));
        pushes.schedule(() -> greet(client), 100, TimeUnit.MILLISECONDS);
    }

    private void greet(SocketIOClient client) {
        synchronized (s) {
            MeetState.Meeting main = s.meetingById(client.get("meetingId"));
            if (main == null) {
                client.disconnect();
                return;
            }
            MeetState.Group group = groupOf(main, client.get("participantId"));
            client.sendEvent("connectSuccess", map("groupMeetingKey", group == null ? "" : groupRef(group).get("groupMeetingKey")));
            client.sendEvent("groupSynced", group != null);
        }
    }

    /** StartDiscussBean {groups:[{groupName, participantIds[]}]}: the host opens the groups. */
    @SuppressWarnings("unchecked")
    private Object assignGroup(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        if (!isHost(main, me)) {
            return "only the host may start groups";
        }
        if (main.discussion != null) {
            return "groups are on already";
        }
        Object groups = data.get("groups");
        if (!(groups instanceof List) || ((List<Object>) groups).isEmpty()) {
            return "no groups";
        }
        MeetState.Discussion discussion = new MeetState.Discussion();
        for (Object item : (List<Object>) groups) {
            Map<String, Object> spec = item instanceof Map ? (Map<String, Object>) item : Collections.emptyMap();
            MeetState.Group group = new MeetState.Group();
            group.groupId = s.nextId("grp");
            group.groupName = str(spec, "groupName");
            MeetState.Meeting sub = s.newMeeting(s.users.get(main.hostUserId), group.groupName, null);
            sub.parentId = main.id;
            sub.startTime = System.currentTimeMillis();
            group.meetingId = sub.id;
            Object ids = spec.get("participantIds");
            if (ids instanceof List) {
                for (Object id : (List<Object>) ids) {
                    if (main.participants.containsKey(String.valueOf(id))) {
                        group.participantIds.add(String.valueOf(id));
                    }
                }
            }
            discussion.groups.add(group);
        }
        main.discussion = discussion;
        for (MeetState.Group group : discussion.groups) {
            for (String id : group.participantIds) {
                tell(main, id, "message", groupRef(group));
            }
        }
        return ok(event, null);
    }

    /** startJoinGroup / joinGroupSuccess {groupConfId}: a participant moves into a group. */
    private Object moveIn(Event event, Map<String, Object> data, MeetState.Meeting main, String me, boolean arrived) {
        MeetState.Group group = groupByConf(main, str(data, "groupConfId"));
        if (group == null) {
            return "no such group";
        }
        if (!group.participantIds.contains(me)) {
            if (!isHost(main, me)) {
                return "not a member of the group";
            }
            MeetState.Group old = groupOf(main, me);
            if (old != null) {
                old.participantIds.remove(me);
                old.joined.remove(me);
            }
            group.participantIds.add(me);
        }
        if (arrived && !group.joined.contains(me)) {
            group.joined.add(me);
        }
        tell(main, null, arrived ? "memberJoined" : "memberLeft", map("participantId", me, "groupConfId", group.meetingId));
        return ok(event, null);
    }

    private Object leaveGroup(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        MeetState.Group group = groupByConf(main, str(data, "groupConfId"));
        if (group == null || !group.joined.remove(me)) {
            return "not in the group";
        }
        tell(main, null, "memberChanged", map("participantId", me, "groupConfId", group.meetingId));
        return ok(event, null);
    }

    /** DiscussGroupBean {createdTime, groupInfoList[GroupInfoListBean], ungroupInfo}. */
    private Map<String, Object> discussion(MeetState.Meeting main) {
        List<Object> groups = new ArrayList<>();
        List<String> grouped = new ArrayList<>();
        if (main.discussion != null) {
            for (MeetState.Group group : main.discussion.groups) {
                Map<String, Object> info = groupRef(group);
                info.put("groupId", group.groupId);
                info.put("groupType", 0);
                info.put("attendList", attendList(main, group.participantIds, group.joined));
                groups.add(info);
                grouped.addAll(group.participantIds);
            }
        }
        List<String> rest = new ArrayList<>(main.participants.keySet());
        rest.removeAll(grouped);
        return map("createdTime", main.discussion == null ? 0L : main.discussion.createdTime, "groupInfoList", groups,
                "ungroupInfo", map("groupName", "", "groupType", 1, "attendList", attendList(main, rest, rest)));
    }

    /**
     * AttendListBean items {participantId, name, photo, participantGroupStatus (1 in the group, 0 not yet)};
     * one who has left the meeting keeps his name and is in no group.
     */
    private List<Object> attendList(MeetState.Meeting main, List<String> ids, List<String> present) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            MeetState.Participant participant = null;
            for (MeetState.Participant someone : main.everyone()) {
                participant = id.equals(someone.id) ? someone : participant;
            }
            MeetState.User user = participant == null || participant.userId == null ? null : s.users.get(participant.userId);
            boolean here = main.participants.containsKey(id) && present.contains(id);
            list.add(map("participantId", id, "name", participant == null ? id : participant.name,
                    "photo", user == null ? null : user.photo, "participantGroupStatus", here ? 1 : 0));
        }
        return list;
    }

    /** MineDiscussGroupBean {groupConfId, groupMeetingKey, groupId, groupName, mainMeetingStatus}. */
    private Object mineGroup(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        if (!main.isOngoing()) {
            return ok(event, map("mainMeetingStatus", "ended"));
        }
        if (main.discussion == null) {
            return "no groups";
        }
        MeetState.Group group = groupOf(main, me);
        Map<String, Object> mine = group == null ? map() : groupRef(group);
        mine.put("groupId", group == null ? null : group.groupId);
        mine.put("mainMeetingStatus", "ongoing");
        return ok(event, mine);
    }

    private Object endGroups(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        if (!isHost(main, me)) {
            return "only the host may end groups";
        }
        if (main.discussion == null) {
            return "no groups";
        }
        MeetState.Discussion discussion = main.discussion;
        tell(main, null, "roomEvent", map("second", discussion.endSeconds));
        pushes.schedule(() -> {
            synchronized (s) {
                if (main.discussion == discussion) {
                    for (MeetState.Group group : discussion.groups) {
                        s.endMeeting(s.meetingById(group.meetingId));
                    }
                    main.discussion = null;
                    tell(main, null, "meetingJoined", null);
                }
            }
        }, discussion.endSeconds, TimeUnit.SECONDS);
        return ok(event, null);
    }

    private Object assignHost(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        String target = str(data, "participantId");
        if (!isHost(main, me) && !isHost(main, target)) { // the RTC room's hand-over (told to RestApi) comes first
            return "only the host may hand over";
        }
        MeetState.Participant participant = main.participants.get(target);
        if (participant == null) {
            return "no such participant";
        }
        main.hostParticipantId = target;
        tell(main, null, "hostChanged", map("participantId", target, "participantName", participant.name));
        return ok(event, null);
    }

    @SuppressWarnings("unchecked")
    private Object inviteToGroup(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        String target = str(data, "participantId");
        Object ref = data.get("group");
        MeetState.Group group = ref instanceof Map ? groupByConf(main, str((Map<String, Object>) ref, "groupConfId")) : null;
        if (!isHost(main, me)) {
            return "only the host may move participants";
        }
        if (group == null || !main.participants.containsKey(target)) {
            return "no such group or participant";
        }
        MeetState.Group old = groupOf(main, target);
        if (old != null) {
            old.participantIds.remove(target);
            old.joined.remove(target);
        }
        group.participantIds.add(target);
        tell(main, target, "invitedToGroup", map("participantId", target, "group", groupRef(group)));
        return ok(event, null);
    }

    private Object toMainRoom(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        String target = str(data, "participantId");
        if (!isHost(main, me)) {
            return "only the host may move participants";
        }
        MeetState.Group old = groupOf(main, target);
        if (old == null) {
            return "not in a group";
        }
        old.participantIds.remove(target);
        old.joined.remove(target);
        tell(main, target, "participantRemoved", map("participantId", target));
        return ok(event, null);
    }

    private Object endConference(Event event, Map<String, Object> data, MeetState.Meeting main, String me) {
        if (!isHost(main, me)) {
            return "only the host may end the meeting";
        }
        boolean grouping = main.discussion != null;
        s.endMeeting(main);
        main.discussion = null;
        if (grouping) {
            tell(main, null, "meetingJoined", null);
        }
        return ok(event, null);
    }
}
