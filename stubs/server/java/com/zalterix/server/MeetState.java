/*
 * Replacement server for the app's backends, written for this project (test classpath only).
 * MeetState: the server's whole state, in memory: organisations, departments, users and their
 * tokens, verify codes, meetings (scheduled and instant) with their participants, files and votes,
 * live-room members, breakout groups, versions, feedback and the assistant's conversations. Tests
 * seed it through the add and publish methods; the REST, chat-room and socket.io fronts read and change it.
 */
package com.zalterix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MeetState {

    public static class Org {
        public String id, name, domain;
        public final List<String> tags = new ArrayList<>();
        public final List<SipTerminal> sipTerminals = new ArrayList<>();
        /** What the organisation's plan has switched on: the login and join answers' feature flags. */
        public boolean pstn, hasAsr, beautify, shareWmPer, personalRoom = true;
        /** The dial-in numbers of its PSTN service, the first being the meeting's call-in number. */
        public final List<PstnNumber> pstnNumbers = new ArrayList<>();
    }

    public static class PstnNumber {
        public String id, country, displayNumber;
    }

    public static class Dept {
        public String id, orgId, parentId, name;
    }

    public static class User {
        public String id, orgId, dprtId, name, phone, mail, password, photo;
        public String meetingKey, personalRoomName, personalRoomPassword;
        public int meetingLevel;
        public boolean autoMute, autoCamera, autoAudio = true, grayscale;
        public long updatedAt = System.currentTimeMillis();
        public long historyClearedAt;
    }

    /** A group of colleagues (enterprise contacts) or of the user's own address book. */
    public static class ContactGroup {
        public String id, name, ownerId;
        public final List<String> userIds = new ArrayList<>();
        public final List<JsonObject> contacts = new ArrayList<>();
    }

    public static class SipTerminal {
        public String id, name, tel;
    }

    public static class Participant {
        public String id, userId, name, clientId, joinType = "voip", audioStatus = "active";
        public String rtcToken, octToken, mainParticipantId, failureStep, failureReason;
        public String phone;
        public long joinTime = System.currentTimeMillis();
        public int reconnectNum;
        public boolean localRecord;
        public boolean preJoined; // made by the app's pre-join (its own stack); the SDK's join under the same name takes it over
    }

    public static class FileItem {
        public String id, name, userId, username, participantId, contentType;
        public byte[] data;
    }

    public static class LiveMember {
        public String token, meetingId, participantId, name, userId, roomId;
        public int type;
        public boolean handUp, entered;
    }

    public static class Group {
        public String groupId, groupName, meetingId;
        public final List<String> participantIds = new ArrayList<>();
        public final List<String> joined = new ArrayList<>();
    }

    /** The breakout groups of one main meeting. */
    public static class Discussion {
        public long createdTime = System.currentTimeMillis();
        /** The countdown, in seconds, between the host's end of the groups and their end. */
        public int endSeconds = 60;
        public final List<Group> groups = new ArrayList<>();
    }

    public static class Meeting {
        public String id, meetingKey, subject, password = "", hostUserId, orgId, liveKey, parentId;
        public String status = "ongoing"; // scheduled, ongoing, ended, cancelled
        public String hostParticipantId, shareParticipantId, shareWbUrl;
        public String announcementContent, announcementSenderId, announcementSenderName, announcementTime;
        public JsonObject schedule; // the schedule request as the app sent it, for scheduled meetings
        public int meetingType;
        public boolean enterMeetMute, locking, personal;
        public long createdTime = System.currentTimeMillis(), startTime, endTime;
        public final Map<String, Participant> participants = new LinkedHashMap<>();
        public final List<Participant> left = new ArrayList<>();
        public final List<FileItem> files = new ArrayList<>();
        public final List<String> invited = new ArrayList<>();
        // votes as the vote page writes them: {id, title, multiple, anonymous, status, publicResult, options: [{id, content, count}]}
        public JsonArray votes = new JsonArray();
        public final List<JsonObject> records = new ArrayList<>(); // cloud recordings: RecordBean JSON
        public Discussion discussion;

        public boolean isOngoing() {
            return "ongoing".equals(status);
        }

        /** Everyone who has been in the meeting, present or gone. */
        public List<Participant> everyone() {
            List<Participant> all = new ArrayList<>(left);
            all.addAll(participants.values());
            return all;
        }
    }

    public static class Version {
        public String version, downloadUrl, comment, minVersion;
    }

    public final Map<String, Org> orgs = new LinkedHashMap<>();
    public final Map<String, Dept> depts = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, String[]> verifyCodes = new LinkedHashMap<>(); // contact -> {code, expiry}
    public final Map<String, ContactGroup> groups = new LinkedHashMap<>();
    public final Map<String, ContactGroup> addressBooks = new LinkedHashMap<>();
    public final Map<String, Meeting> meetings = new LinkedHashMap<>();
    public final Map<String, LiveMember> liveMembers = new LinkedHashMap<>();
    public final Map<String, FileItem> files = new LinkedHashMap<>();
    public final Map<String, String> qrLogins = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** The meeting assistant's conversations: topic id -> the questions asked, in order. */
    public final Map<String, List<String>> assistantTopics = new LinkedHashMap<>();
    public final List<String> phoneAgents = new ArrayList<>();
    public final List<String> softAecAgents = new ArrayList<>();
    public Version android, grayscale, miniApp;

    private final SecureRandom random = new SecureRandom();
    private long sequence;
    private long keySequence = 100000000L;

    public synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    public synchronized String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Nine digits; never starting with 9, which the app reads as a key of its test servers. */
    public synchronized String newMeetingKey() {
        return String.valueOf(++keySequence);
    }

    public synchronized String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    // ------------------------------------------------------------------ seeding, for tests and main

    public synchronized Org addOrg(String name, String domain) {
        Org org = new Org();
        org.id = nextId("org");
        org.name = name;
        org.domain = domain;
        orgs.put(org.id, org);
        return org;
    }

    public synchronized Dept addDepartment(String orgId, String parentId, String name) {
        Dept dept = new Dept();
        dept.id = nextId("dprt");
        dept.orgId = orgId;
        dept.parentId = parentId;
        dept.name = name;
        depts.put(dept.id, dept);
        return dept;
    }

    /** A user of an organisation, with a personal meeting room. The password is kept as given. */
    public synchronized User addUser(String orgId, String dprtId, String name, String phone, String mail, String password) {
        User user = new User();
        user.id = nextId("user");
        user.orgId = orgId;
        user.dprtId = dprtId;
        user.name = name;
        user.phone = phone;
        user.mail = mail;
        user.password = password;
        user.meetingKey = newMeetingKey();
        user.personalRoomName = name;
        user.personalRoomPassword = "";
        users.put(user.id, user);
        return user;
    }

    public synchronized ContactGroup addGroup(String orgId, String name, User... members) {
        ContactGroup group = new ContactGroup();
        group.id = nextId("group");
        group.name = name;
        group.ownerId = orgId;
        for (User member : members) {
            group.userIds.add(member.id);
        }
        groups.put(group.id, group);
        return group;
    }

    /** A group of the user's own address book, holding outside contacts. */
    public synchronized ContactGroup addAddressBookGroup(String userId, String name) {
        ContactGroup group = new ContactGroup();
        group.id = nextId("book");
        group.name = name;
        group.ownerId = userId;
        addressBooks.put(group.id, group);
        return group;
    }

    public synchronized JsonObject addContact(ContactGroup group, String name, String phone, String mail) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", nextId("contact"));
        contact.addProperty("name", name);
        contact.addProperty("phone", phone);
        contact.addProperty("mail", mail);
        group.contacts.add(contact);
        return contact;
    }

    public synchronized SipTerminal addSipTerminal(Org org, String name, String tel) {
        SipTerminal terminal = new SipTerminal();
        terminal.id = nextId("sip");
        terminal.name = name;
        terminal.tel = tel;
        org.sipTerminals.add(terminal);
        return terminal;
    }

    public synchronized PstnNumber addPstnNumber(Org org, String country, String displayNumber) {
        PstnNumber number = new PstnNumber();
        number.id = nextId("pstn");
        number.country = country;
        number.displayNumber = displayNumber;
        org.pstnNumbers.add(number);
        return number;
    }

    /** The Android release: versions below minVersion must update. */
    public synchronized void publishAndroid(String version, String downloadUrl, String comment, String minVersion) {
        android = version(version, downloadUrl, comment, minVersion);
    }

    /** A grey release, offered only to users marked grayscale. */
    public synchronized void publishGrayscale(String version, String downloadUrl, String comment) {
        grayscale = version(version, downloadUrl, comment, null);
    }

    public synchronized void publishMiniApp(String version, String downloadUrl, String comment) {
        miniApp = version(version, downloadUrl, comment, null);
    }

    private Version version(String version, String downloadUrl, String comment, String minVersion) {
        Version v = new Version();
        v.version = version;
        v.downloadUrl = downloadUrl;
        v.comment = comment;
        v.minVersion = minVersion;
        return v;
    }

    /** The verify code last sent to a phone or mail (the stand-in for reading the SMS). */
    public synchronized String lastVerifyCode(String contact) {
        String[] code = verifyCodes.get(contact);
        return code == null ? null : code[0];
    }

    // ------------------------------------------------------------------ lookups

    public synchronized User userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    /** The users a phone, mail or user id names (one person may hold accounts in several organisations). */
    public synchronized List<User> usersByAccount(String account) {
        List<User> found = new ArrayList<>();
        for (User user : users.values()) {
            if (account != null && (account.equals(user.phone) || account.equals(user.mail) || account.equals(user.id))) {
                found.add(user);
            }
        }
        return found;
    }

    public synchronized String issueToken(User user) {
        String token = newToken();
        tokens.put(token, user.id);
        return token;
    }

    /** The meeting a key opens now: an ongoing one, else the next scheduled one. */
    public synchronized Meeting meetingByKey(String key) {
        Meeting scheduled = null;
        for (Meeting meeting : meetings.values()) {
            if (key == null || !key.equals(meeting.meetingKey)) {
                continue;
            }
            if (meeting.isOngoing()) {
                return meeting;
            }
            if ("scheduled".equals(meeting.status) && scheduled == null) {
                scheduled = meeting;
            }
        }
        return scheduled;
    }

    public synchronized Meeting meetingById(String id) {
        return id == null ? null : meetings.get(id);
    }

    public synchronized User personalRoomOwner(String key) {
        for (User user : users.values()) {
            if (key != null && key.equals(user.meetingKey)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Meeting newMeeting(User host, String subject, String key) {
        Meeting meeting = new Meeting();
        meeting.id = nextId("conf");
        meeting.meetingKey = key == null ? newMeetingKey() : key;
        meeting.subject = subject;
        meeting.hostUserId = host == null ? null : host.id;
        meeting.orgId = host == null ? null : host.orgId;
        meeting.liveKey = meeting.meetingKey;
        meetings.put(meeting.id, meeting);
        return meeting;
    }

    /** The meeting and participant a participant id belongs to, searching ongoing meetings. */
    public synchronized Meeting meetingOfParticipant(String participantId) {
        for (Meeting meeting : meetings.values()) {
            if (meeting.participants.containsKey(participantId)) {
                return meeting;
            }
        }
        return null;
    }

    public synchronized void removeParticipant(Meeting meeting, String participantId) {
        Participant gone = meeting.participants.remove(participantId);
        if (gone != null) {
            meeting.left.add(gone);
            if (participantId.equals(meeting.shareParticipantId)) {
                meeting.shareParticipantId = null;
                meeting.shareWbUrl = null;
            }
        }
    }

    /** Ends a meeting and the breakout groups it holds: everyone leaves, the meeting goes to the archive. */
    public synchronized void endMeeting(Meeting meeting) {
        if (!meeting.isOngoing() && !"scheduled".equals(meeting.status)) {
            return;
        }
        meeting.status = "ended";
        meeting.endTime = System.currentTimeMillis();
        if (meeting.startTime == 0) {
            meeting.startTime = meeting.endTime;
        }
        for (String id : new ArrayList<>(meeting.participants.keySet())) {
            removeParticipant(meeting, id);
        }
        if (meeting.discussion != null) {
            for (Group group : meeting.discussion.groups) {
                Meeting sub = meetings.get(group.meetingId);
                if (sub != null) {
                    endMeeting(sub);
                }
            }
        }
    }

    public synchronized FileItem addFile(Meeting meeting, String name, String contentType, byte[] data,
                                         String userId, String username, String participantId) {
        FileItem file = new FileItem();
        file.id = nextId("file");
        file.name = name;
        file.contentType = contentType;
        file.data = data;
        file.userId = userId;
        file.username = username;
        file.participantId = participantId;
        files.put(file.id, file);
        if (meeting != null) {
            meeting.files.add(file);
        }
        return file;
    }
}
