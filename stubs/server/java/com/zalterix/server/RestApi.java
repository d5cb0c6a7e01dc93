/*
 * Replacement server for the app's backends, written for this project (test classpath only).
 * RestApi: the REST services of the app (meeting, conference, contact and version APIs under
 * https://{ServerConfig.restUrl}) and of the meeting SDK (meetRest under <setMode rest URL>,
 * meetConf room/stream management under <setMode conf URL>), answering in the envelope
 * {"code":0,"message":"...","data":...}. Calls that carry the `token` header need a token this
 * server issued (else code -401). Chat-room paths are handed to ChatRoomService. What the media
 * server tells a room (a whiteboard share's end) goes to the RTC stand-in's room (ConferenceClient), which
 * tells this server who leaves the room and to whom its host hands the host role.
 * The organisations' SSO sign-in page is served here too (HTML, calling the app's android.ssoLogin bridge).
 */
package com.zalterix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalterix.conference.ConferenceClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static com.zalterix.server.Json.array;
import static com.zalterix.server.Json.empty;
import static com.zalterix.server.Json.o;

class RestApi extends Dispatcher {

    private static final String DAY = "yyyy-MM-dd";
    private static final String CLOCK = "HH:mm";
    private static final String STAMP = "yyyy-MM-dd HH:mm:ss";
    private static final long CODE_LIFETIME = 5 * 60 * 1000L;

    private final MeetState s;
    private final ChatRoomService chatRoom;

    RestApi(MeetState state, ChatRoomService chatRoom) {
        this.s = state;
        this.chatRoom = chatRoom;
        ConferenceClient.left = this::leftRoom;
        ConferenceClient.hostChanged = this::hostChanged;
    }

    /** The media server (the RTC stand-in) tells that a meeting's room has a new host (handed over or taken back). */
    private void hostChanged(String confId, String participantId) {
        synchronized (s) {
            MeetState.Meeting meeting = s.meetingById(confId);
            if (meeting != null) {
                meeting.hostParticipantId = participantId;
            }
        }
    }

    /**
     * The media server (the RTC stand-in) tells who left a meeting's room: he is no longer in the meeting,
     * unless he left it for one of its breakout groups (joined there under his participant id of this meeting);
     * who leaves the meeting from a group logs out of the group server (OctServer) out of this room.
     */
    private void leftRoom(String confId, String participantId) {
        synchronized (s) {
            for (MeetState.Meeting group : s.meetings.values()) {
                if (!confId.equals(group.parentId)) {
                    continue;
                }
                for (MeetState.Participant participant : group.participants.values()) {
                    if (participantId.equals(participant.mainParticipantId)) {
                        return;
                    }
                }
            }
            MeetState.Meeting meeting = s.meetingById(confId);
            if (meeting != null) {
                s.removeParticipant(meeting, participantId);
            }
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Call c = new Call(request);
        if (c.path.startsWith("/chatroom/") || c.path.startsWith("/message/")) {
            return chatRoom.dispatch(c);
        }
        try {
            synchronized (s) {
                if (c.path.startsWith("/conf/")) {
                    return rooms(c);
                }
                return Json.envelope(0, "success", rest(c));
            }
        } catch (Call.ApiError e) {
            return Json.envelope(e.code, e.getMessage(), null);
        } catch (RawBody raw) {
            return raw.response;
        }
    }

    /** A handler's answer that is not an envelope (a file download, an unknown path). */
    private static class RawBody extends RuntimeException {
        final MockResponse response;

        RawBody(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    private static Call.ApiError error(int code, String message) {
        return new Call.ApiError(code, message);
    }

    private MeetState.User me(Call c) {
        MeetState.User user = s.userByToken(c.token());
        if (user == null) {
            throw error(-401, "token expired");
        }
        return user;
    }

    // ================================================================== routing

    private JsonElement rest(Call c) {
        String[] p;
        // sign-in, verify codes, account
        if (c.match("POST /rest/login") != null) return login(c);
        if (c.match("POST /rest/send/verifycode") != null) return sendCode(c.str("contact"), true);
        if (c.match("POST /rest/check/verifycode") != null) return checkCode(c.str("contact"), c.str("code"), false);
        if (c.match("POST /rest/reset/password") != null) return resetPassword(c);
        if (c.match("POST /rest/register/send/verifycode") != null) return sendCode(c.str("phone"), false);
        if (c.match("POST /rest/register") != null) return register(c);
        if (c.match("POST /rest/api/change/user") != null) return changeUser(c);
        if (c.match("POST /rest/api/qrcode/login") != null) return qrLogin(c);
        if (c.match("GET /rest/api/conference/user/info") != null) return loginBean(me(c), c.token(), c);
        if (c.match("PUT /rest/api/conference/user/info") != null) return updatePermission(c);
        if (c.match("PUT /rest/api/contact/v1/password") != null) return updatePassword(c);
        if (c.match("PUT /rest/api/contact/v1/personal/room/option") != null) return updateRoom(c, "meetingLevel");
        if (c.match("PUT /rest/api/contact/v1/personal/room/name") != null) return updateRoom(c, "roomName");
        if (c.match("PUT /rest/api/contact/v1/personal/room/password") != null) return updateRoom(c, "password");
        if (c.match("POST /rest/api/contact/v1/photo/file") != null) return uploadPhoto(c);
        if (c.match("GET /rest/sso/login/url") != null || c.match("GET /rest/learning/login/url") != null) return ssoUrl(c);
        if (c.match("GET /rest/sso/authorize") != null) return ssoPage(c);
        if (c.match("POST /rest/sso/callback") != null) return ssoCallback(c);
        if ((p = c.match("GET /rest/org/*/tags")) != null) return orgTags(c, p[0]);
        // scheduled meetings, history, archives
        if (c.match("POST /rest/api/conference/schedule") != null) return schedule(c);
        if (c.match("PUT /rest/api/conference/schedule") != null || c.match("PUT /rest/api/conference/schedule/single") != null) return updateSchedule(c);
        if (c.match("DELETE /rest/api/conference/schedule") != null) return cancelSchedule(c);
        if (c.match("POST /rest/api/conference/schedule/list") != null) return scheduleList(c);
        if ((p = c.match("GET /rest/api/conference/schedule/*/*")) != null) return scheduleDetail(c, p[0]);
        if (c.match("GET /rest/api/conference/join/history") != null) return joinHistory(c);
        if (c.match("DELETE /rest/api/conference/join/history") != null) return clearJoinHistory(c);
        if (c.match("POST /rest/api/conference/archive/list") != null) return recordings(c);
        if (c.match("POST /rest/api/conference/archive/list/join") != null) return archives(c);
        if (c.match("DELETE /rest/api/conference/archive/file") != null) return deleteArchiveFiles(c);
        if ((p = c.match("GET /rest/api/archive/conference/*/vote")) != null) return votes(c, p[0]);
        if ((p = c.match("GET /rest/api/conference/*/record/visible")) != null) return recordVisible(c, p[0]);
        // meetings: join, create, control (both stacks)
        if (c.match("POST /rest/conference/join") != null) return join(c, false);
        if (c.match("POST /rest/conference/status") != null) return join(c, true);
        if ((p = c.match("GET /rest/conference/status/*")) != null) return status(p[0]);
        if (c.match("POST /rest/api/conference/create") != null) return create(c);
        if (c.match("POST /rest/conference/end") != null) return end(c);
        if (c.match("POST /rest/conference/enter/mute") != null) return enterMute(c);
        if ((p = c.match("GET /rest/conference/info/*")) != null) return joinBean(ongoing(p[0]), null, c);
        if ((p = c.match("GET /rest/conference/ongoing/participant/server/*/*")) != null) return ownSessions(p[0], p[1]);
        if (c.match("POST /rest/conference/join/callback") != null) return joinCallback(c);
        if (c.match("POST /rest/conference/participant/reconnect") != null) return reconnect(c);
        if ((p = c.match("DELETE /rest/conference/ongoing/local/record/*/*")) != null) return stopLocalRecord(c, p[0], p[1]);
        if (c.match("POST /rest/conference/ongoing/announcement") != null) return announce(c);
        if (c.match("POST /rest/conference/callback") != null) return callMe(c);
        if ((p = c.match("POST /rest/conference/share/*")) != null) return share(c, p[0]);
        if ((p = c.match("DELETE /rest/conference/share/*")) != null) return stopShare(p[0]);
        if (c.match("POST /rest/conference/invite") != null) return invite(c);
        if (c.match("POST /rest/conference/invite/sip") != null) return inviteSip(c);
        if ((p = c.match("GET /rest/conference/sip/terminal/list/*")) != null) return sipTerminals(c, p[0]);
        if (c.match("POST /rest/conference/joinlive") != null) return joinLive(c);
        if ((p = c.match("GET /rest/conference/audience/*/*")) != null) return audience(p[0], p[1]);
        if ((p = c.match("GET /rest/agent/*")) != null) return o("agent", s.phoneAgents.contains(p[0]));
        if ((p = c.match("GET /rest/softaecagent/*")) != null) return o("agent", s.softAecAgents.contains(p[0]));
        // files
        if ((p = c.match("POST /rest/conference/chat/file/*/*")) != null) return uploadMeetingFiles(c, p[0], p[1]);
        if ((p = c.match("GET /rest/conference/ongoing/file/list/*")) != null) return meetingFiles(c, p[0]);
        if ((p = c.match("DELETE /rest/conference/ongoing/file/*/*")) != null) return deleteMeetingFiles(c, p[0], p[1]);
        if ((p = c.match("GET /rest/file/*/*")) != null) return download(p[0]);
        if (c.match("POST /rest/common/feedback/log/file") != null) return feedback(c, "log");
        if (c.match("POST /rest/api/common/feedback/file") != null) return feedback(c, "feedback");
        // contacts
        if ((p = c.match("GET /rest/contact/v1/org/dprt/*")) != null) return orgTree(p[0]);
        if ((p = c.match("GET /rest/contact/v1/user/group/user/*")) != null) return userGroups(p[0]);
        if ((p = c.match("GET /rest/contact/v1/contact/group/*")) != null) return addressBook(p[0]);
        if (c.match("POST /rest/api/contact/v1/page/user") != null) return contactPage(c);
        // the meeting assistant
        if (c.match("POST /rest/api/aichat") != null) return assistant(c);
        // versions
        if ((p = c.match("GET /rest/version/android/*")) != null) return versionBean(s.android, p[0]);
        if ((p = c.match("GET /rest/api/grayscale/version/android/*")) != null) return grayscale(c, p[0]);
        if ((p = c.match("GET /rest/version/mini-app/*")) != null) {
            me(c);
            return versionBean(s.miniApp, p[0]);
        }
        throw new RawBody(new MockResponse().setResponseCode(404).setBody("no such path: " + c.method + " " + c.path));
    }

    // ================================================================== sign-in and account

    private JsonElement login(Call c) {
        String account = c.str("account");
        String credential = c.str("password");
        String verifyCode = c.str("verifyCode");
        if (empty(account)) {
            throw error(-801, "account is empty");
        }
        List<MeetState.User> accounts = s.usersByAccount(account);
        if (accounts.isEmpty()) {
            throw error(-207, "wrong account or password");
        }
        if (!empty(verifyCode)) {
            checkCode(account, verifyCode, true);
        } else if (empty(credential)) {
            // the password arrives RSA-encrypted with the app's compiled-in key: an opaque credential
            throw error(-803, "password is empty");
        }
        MeetState.User user = accounts.get(0);
        return loginBean(user, s.issueToken(user), c);
    }

    private JsonElement sendCode(String contact, boolean mustExist) {
        if (empty(contact)) {
            throw error(-200, "phone or mail is empty");
        }
        boolean exists = !s.usersByAccount(contact).isEmpty();
        if (mustExist && !exists) {
            throw error(-802, "no such user");
        }
        if (!mustExist && exists) {
            throw error(-300, "phone already registered");
        }
        s.verifyCodes.put(contact, new String[]{s.newCode(), String.valueOf(System.currentTimeMillis() + CODE_LIFETIME)});
        return new JsonObject();
    }

    private JsonElement checkCode(String contact, String code, boolean consume) {
        String[] sent = contact == null ? null : s.verifyCodes.get(contact);
        if (empty(code)) {
            throw error(-804, "verify code is empty");
        }
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw error(-805, "wrong verify code");
        }
        if (consume) {
            s.verifyCodes.remove(contact);
        }
        return new JsonObject();
    }

    private JsonElement resetPassword(Call c) {
        String phone = c.str("phoneNo");
        String password = c.str("confirmPassword");
        if (empty(password)) {
            throw error(-803, "password is empty");
        }
        List<MeetState.User> accounts = s.usersByAccount(phone);
        if (accounts.isEmpty()) {
            throw error(-802, "no such user");
        }
        checkCode(phone, c.str("validateCode"), true);
        for (MeetState.User user : accounts) {
            user.password = password;
        }
        return new JsonObject();
    }

    private JsonElement register(Call c) {
        String phone = c.str("phone");
        if (empty(c.str("name"))) {
            throw error(-1103, "name is empty");
        }
        if (!s.usersByAccount(phone).isEmpty()) {
            throw error(-300, "phone already registered");
        }
        checkCode(phone, c.str("code"), true);
        s.addUser(null, null, c.str("name"), phone, null, c.str("password"));
        return new JsonObject();
    }

    /** Switches to another account of the same person (another organisation). */
    private JsonElement changeUser(Call c) {
        MeetState.User current = me(c);
        MeetState.User target = s.users.get(c.str("username"));
        if (target == null || !accountsOf(current).contains(target)) {
            throw error(-207, "wrong account");
        }
        return loginBean(target, s.issueToken(target), c);
    }

    private List<MeetState.User> accountsOf(MeetState.User user) {
        List<MeetState.User> accounts = s.usersByAccount(empty(user.phone) ? user.mail : user.phone);
        if (!accounts.contains(user)) {
            accounts.add(0, user);
        }
        return accounts;
    }

    /** Another device shows a QR code holding a login id; the signed-in phone confirms it. */
    private JsonElement qrLogin(Call c) {
        MeetState.User user = me(c);
        String loginId = c.str("loginId");
        if (empty(loginId)) {
            throw error(-263, "invalid QR code");
        }
        String owner = s.qrLogins.get(loginId);
        if (owner != null && !owner.equals(user.id)) {
            throw error(-263, "invalid QR code");
        }
        s.qrLogins.put(loginId, user.id);
        return o("loginId", loginId, "userId", user.id, "status", "confirmed");
    }

    private JsonElement updatePermission(Call c) {
        MeetState.User user = me(c);
        JsonObject body = c.body();
        user.autoMute = Json.bool(body, "autoMute");
        user.autoCamera = Json.bool(body, "autoCamera");
        user.autoAudio = Json.bool(body, "autoAudio");
        return new JsonObject();
    }

    private JsonElement updatePassword(Call c) {
        MeetState.User user = me(c);
        if (user.password == null || !user.password.equals(c.str("currentPassword"))) {
            throw error(-204, "wrong password");
        }
        if (empty(c.str("password"))) {
            throw error(-803, "password is empty");
        }
        user.password = c.str("password");
        return new JsonObject();
    }

    private JsonElement updateRoom(Call c, String field) {
        MeetState.User user = me(c);
        if (field.equals("meetingLevel")) {
            user.meetingLevel = Json.num(c.body(), field, 0);
        } else if (field.equals("roomName")) {
            if (empty(c.str(field))) {
                throw error(-1103, "name is empty");
            }
            user.personalRoomName = c.str(field);
        } else {
            user.personalRoomPassword = c.str(field) == null ? "" : c.str(field);
        }
        return new JsonObject();
    }

    private JsonElement uploadPhoto(Call c) {
        MeetState.User user = me(c);
        for (Call.Part part : c.parts()) {
            if (part.filename != null && part.data.length > 0) {
                MeetState.FileItem file = s.addFile(null, part.filename, part.contentType, part.data, user.id, user.name, null);
                user.photo = fileUrl(c, file);
                user.updatedAt = System.currentTimeMillis();
                return Json.value(user.photo);
            }
        }
        throw error(-1000, "no file");
    }

    private JsonElement ssoUrl(Call c) {
        String domain = c.query("domain");
        for (MeetState.Org org : s.orgs.values()) {
            if (domain != null && domain.equals(org.domain)) {
                return o("authorizationUrl", c.base + "/rest/sso/authorize?orgId=" + org.id + "&domain=" + domain,
                        "callbackUrl", c.base + "/rest/sso/callback", "orgId", org.id);
            }
        }
        throw error(-202, "no such domain");
    }

    /** The organisation's sign-in page (the authorizationUrl): account and password, posted to the callbackUrl. */
    private JsonElement ssoPage(Call c) {
        throw ssoForm(ssoOrg(c), "");
    }

    /**
     * The sign-in form's answer: a member of the organisation with that password is signed in, and the page hands
     * the login envelope to the bridge the app registers (android.ssoLogin); anyone else gets the form again.
     */
    private JsonElement ssoCallback(Call c) {
        MeetState.Org org = ssoOrg(c);
        for (MeetState.User user : s.usersByAccount(c.form("account"))) {
            if (org.id.equals(user.orgId) && user.password != null && user.password.equals(c.form("password"))) {
                String envelope = Json.GSON.toJson(o("code", 0, "message", "success", "data", loginBean(user, s.issueToken(user), c)));
                // a JSON string is a JavaScript string; Gson's own escaping keeps "</script>" out of the page
                throw html("<script>android.ssoLogin(" + new Gson().toJson(envelope) + ");</script>");
            }
        }
        throw ssoForm(org, "wrong account or password");
    }

    private MeetState.Org ssoOrg(Call c) {
        MeetState.Org org = c.query("orgId") == null ? null : s.orgs.get(c.query("orgId"));
        if (org == null) {
            throw error(-206, "no such organisation");
        }
        return org;
    }

    private RawBody ssoForm(MeetState.Org org, String message) {
        return html("<h3>" + escape(org.name) + "</h3><p>" + escape(message) + "</p>"
                + "<form method=\"post\" action=\"/rest/sso/callback?orgId=" + escape(org.id) + "\">"
                + "<input name=\"account\"><input name=\"password\" type=\"password\"><button>登录</button></form>");
    }

    private static RawBody html(String body) {
        return new RawBody(new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html;charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>"));
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonElement orgTags(Call c, String orgId) {
        me(c);
        MeetState.Org org = s.orgs.get(orgId);
        if (org == null) {
            throw error(-206, "no such organisation");
        }
        JsonArray tags = new JsonArray();
        org.tags.forEach(tags::add);
        return o("orgId", org.id, "tags", tags);
    }

    /** LoginResponseBean. */
    private JsonObject loginBean(MeetState.User user, String token, Call c) {
        MeetState.Org org = orgOf(user.orgId);
        MeetState.Dept dept = user.dprtId == null ? null : s.depts.get(user.dprtId);
        List<JsonElement> accounts = new ArrayList<>();
        for (MeetState.User account : accountsOf(user)) {
            MeetState.Org accountOrg = account.orgId == null ? null : s.orgs.get(account.orgId);
            accounts.add(o("id", account.id, "orgId", account.orgId, "orgName", accountOrg == null ? "" : accountOrg.name));
        }
        return o("token", token, "id", user.id, "name", user.name, "phone", user.phone, "mail", user.mail,
                "photo", user.photo, "orgId", user.orgId, "orgName", org.name == null ? "" : org.name,
                "departmentName", dept == null ? "" : dept.name, "meetingKey", user.meetingKey,
                "personalRoom", org.personalRoom, "personalRoomName", user.personalRoomName,
                "personalRoomPassword", user.personalRoomPassword, "meetingLevel", user.meetingLevel,
                "liveUrl", "rtmp://" + c.url.host() + "/live", "accountList", array(accounts),
                "directLogin", accounts.size() <= 1, "valid", 1, "type", 0, "orgType", 0,
                "chat", true, "live", true, "record", true, "shareScreen", true, "shareInfo", true,
                "lockConference", true, "sms", true, "pstn", org.pstn, "translate", false, "videoTerminal", true,
                "beautify", org.beautify, "shareWmPer", org.shareWmPer,
                "pstnCallInNumber", pstnCallInNumber(org), "pstnCallInNumbers", pstnCallInNumbers(org),
                "autoMute", user.autoMute, "autoCamera", user.autoCamera, "autoAudio", user.autoAudio);
    }

    // ================================================================== scheduled meetings

    private JsonElement schedule(Call c) {
        MeetState.User user = me(c);
        JsonObject body = c.body();
        long start = checkSchedule(body);
        MeetState.Meeting meeting = s.newMeeting(user, c.str("subject"),
                Json.bool(body, "usePersonalRoomId") ? user.meetingKey : null);
        meeting.status = "scheduled";
        applySchedule(meeting, body, start);
        return o("conferenceId", meeting.id, "meetingKey", meeting.meetingKey, "password", meeting.password,
                "upcomingId", meeting.id);
    }

    private long checkSchedule(JsonObject body) {
        if (empty(Json.str(body, "subject"))) {
            throw error(-860, "subject is empty");
        }
        long start = Json.parseTime(Json.str(body, "startDate") + " " + Json.str(body, "startTime"), DAY + " " + CLOCK);
        if (start < 0) {
            throw error(-631, "wrong start date");
        }
        if (Json.num(body, "duration", 0) <= 0) {
            throw error(-636, "duration must be positive");
        }
        if (start + Json.num(body, "duration", 0) * 60000L < System.currentTimeMillis()) {
            throw error(-635, "the meeting would end in the past");
        }
        return start;
    }

    private void applySchedule(MeetState.Meeting meeting, JsonObject body, long start) {
        JsonObject schedule = meeting.schedule == null ? new JsonObject() : meeting.schedule;
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            schedule.add(entry.getKey(), entry.getValue());
        }
        meeting.schedule = schedule;
        meeting.subject = Json.str(schedule, "subject");
        meeting.password = empty(Json.str(schedule, "password")) ? "" : Json.str(schedule, "password");
        meeting.meetingType = Json.num(schedule, "meetingType", 0);
        meeting.enterMeetMute = Json.bool(schedule, "enterMeetMute");
        meeting.startTime = start;
        if (schedule.has("voteList") && schedule.get("voteList").isJsonArray()) {
            meeting.votes = schedule.getAsJsonArray("voteList");
        }
        meeting.invited.clear();
        if (schedule.has("participantList") && schedule.get("participantList").isJsonArray()) {
            for (JsonElement item : schedule.getAsJsonArray("participantList")) {
                if (item.isJsonObject()) {
                    for (String field : new String[]{"userId", "phone", "mail"}) {
                        String value = Json.str(item.getAsJsonObject(), field);
                        if (!empty(value)) {
                            meeting.invited.add(value);
                        }
                    }
                }
            }
        }
    }

    /** A scheduled meeting the user may change: only its host, and only while it has not ended. */
    private MeetState.Meeting ownSchedule(MeetState.User user, String id) {
        MeetState.Meeting meeting = s.meetingById(id);
        if (meeting == null || meeting.schedule == null || "cancelled".equals(meeting.status) || "ended".equals(meeting.status)) {
            throw error(-618, "no such meeting");
        }
        if (!user.id.equals(meeting.hostUserId)) {
            throw error(-120, "only the host may change the meeting");
        }
        return meeting;
    }

    private JsonElement updateSchedule(Call c) {
        MeetState.User user = me(c);
        JsonObject body = c.body();
        String id = empty(c.str("conferenceId")) ? c.str("id") : c.str("conferenceId");
        MeetState.Meeting meeting = ownSchedule(user, id);
        JsonObject merged = meeting.schedule.deepCopy();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            merged.add(entry.getKey(), entry.getValue());
        }
        applySchedule(meeting, body, checkSchedule(merged));
        return new JsonObject();
    }

    private JsonElement cancelSchedule(Call c) {
        MeetState.Meeting meeting = ownSchedule(me(c), c.query("id"));
        if (meeting.isOngoing()) {
            throw error(-638, "the meeting is going on");
        }
        meeting.status = "cancelled";
        return new JsonObject();
    }

    private boolean concerns(MeetState.Meeting meeting, MeetState.User user) {
        if (user.id.equals(meeting.hostUserId) || meeting.invited.contains(user.id)
                || meeting.invited.contains(user.phone) || meeting.invited.contains(user.mail)) {
            return true;
        }
        for (MeetState.Participant participant : meeting.everyone()) {
            if (user.id.equals(participant.userId)) {
                return true;
            }
        }
        return false;
    }

    /** The meetings ahead of the user and those going on: ConferenceRecordResponseBean items (votes: how many). */
    private JsonElement scheduleList(Call c) {
        MeetState.User user = me(c);
        List<MeetState.Meeting> found = new ArrayList<>();
        for (MeetState.Meeting meeting : s.meetings.values()) {
            if (meeting.parentId == null && (meeting.isOngoing() || "scheduled".equals(meeting.status)) && concerns(meeting, user)) {
                found.add(meeting);
            }
        }
        found.sort(Comparator.comparingLong(m -> m.startTime == 0 ? m.createdTime : m.startTime));
        List<JsonElement> items = new ArrayList<>();
        for (MeetState.Meeting meeting : page(found, c.body())) {
            long start = meeting.startTime == 0 ? meeting.createdTime : meeting.startTime;
            long end = start + Json.num(meeting.schedule, "duration", 0) * 60000L;
            boolean host = user.id.equals(meeting.hostUserId);
            items.add(o("id", meeting.id, "conferenceId", meeting.id, "upcomingId", meeting.id,
                    "meetingKey", meeting.meetingKey, "subject", meeting.subject, "password", meeting.password,
                    "startDate", Json.format(start, DAY), "startTime", Json.format(start, CLOCK),
                    "endDate", Json.format(end, DAY), "endTime", meeting.schedule == null ? "" : Json.format(end, CLOCK),
                    "type", Json.num(meeting.schedule, "type", 0), "hostName", hostName(meeting),
                    "host", host, "onGoing", meeting.isOngoing(), "canJoin", true, "canStart", host && !meeting.isOngoing(),
                    "outlook", false, "votes", meeting.votes.size()));
        }
        return array(items);
    }

    private <T> List<T> page(List<T> all, JsonObject body) {
        int size = Json.num(body, "pageSize", all.size());
        // GetMeetingEndRequestBean calls its page number (1, 2, ... as HistoryMeetingActivity counts) "offset"
        int page = Json.num(body, "page", Json.num(body, "offset", 1));
        int from = (Math.max(page, 1) - 1) * size;
        if (size <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String hostName(MeetState.Meeting meeting) {
        MeetState.User host = meeting.hostUserId == null ? null : s.users.get(meeting.hostUserId);
        return host == null ? "" : host.name;
    }

    /** ConferenceDetailResponseBean: the schedule as sent, with what the server adds. */
    private JsonElement scheduleDetail(Call c, String id) {
        me(c);
        MeetState.Meeting meeting = s.meetingById(id);
        if (meeting == null || meeting.schedule == null || "cancelled".equals(meeting.status)) {
            throw error(-618, "no such meeting");
        }
        JsonObject detail = meeting.schedule.deepCopy();
        MeetState.User host = s.users.get(meeting.hostUserId);
        detail.addProperty("conferenceId", meeting.id);
        detail.addProperty("upcomingId", meeting.id);
        detail.addProperty("meetingKey", meeting.meetingKey);
        detail.addProperty("password", meeting.password);
        detail.addProperty("hostUserId", host.id);
        detail.addProperty("hostUserName", host.name);
        detail.addProperty("hostUserPhone", host.phone);
        detail.addProperty("hostUserMail", host.mail);
        detail.addProperty("scheduleSubject", meeting.subject);
        detail.addProperty("scheduleStartDate", Json.format(meeting.startTime, DAY));
        detail.addProperty("scheduleStartTime", Json.format(meeting.startTime, CLOCK));
        detail.addProperty("scheduleDuration", Json.num(meeting.schedule, "duration", 0));
        detail.add("voteList", meeting.votes);
        detail.add("fileList", documents(c, meeting.files));
        return detail;
    }

    // ================================================================== history and archives

    private JsonElement joinHistory(Call c) {
        MeetState.User user = me(c);
        Map<String, JsonObject> byKey = new LinkedHashMap<>();
        List<Object[]> joins = new ArrayList<>();
        for (MeetState.Meeting meeting : s.meetings.values()) {
            for (MeetState.Participant participant : meeting.everyone()) {
                if (user.id.equals(participant.userId) && participant.joinTime > user.historyClearedAt) {
                    joins.add(new Object[]{participant.joinTime, meeting});
                }
            }
        }
        joins.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        for (Object[] join : joins) {
            MeetState.Meeting meeting = (MeetState.Meeting) join[1];
            byKey.putIfAbsent(meeting.meetingKey, o("meetingKey", meeting.meetingKey, "subject", meeting.subject,
                    "joinTime", Json.format((Long) join[0], STAMP)));
        }
        return array(byKey.values());
    }

    private JsonElement clearJoinHistory(Call c) {
        me(c).historyClearedAt = System.currentTimeMillis();
        return new JsonObject();
    }

    private List<MeetState.Meeting> ended(MeetState.User user, boolean hostedOnly) {
        List<MeetState.Meeting> found = new ArrayList<>();
        for (MeetState.Meeting meeting : s.meetings.values()) {
            if ("ended".equals(meeting.status) && meeting.parentId == null
                    && (user.id.equals(meeting.hostUserId) || (!hostedOnly && concerns(meeting, user)))) {
                found.add(meeting);
            }
        }
        found.sort((a, b) -> Long.compare(b.endTime, a.endTime));
        return found;
    }

    /** The user's hosted meetings that ended between startTime and endTime (when given), with who came: MainRecordBean. */
    private JsonElement recordings(Call c) {
        MeetState.User user = me(c);
        long from = Json.parseTime(c.str("startTime"), STAMP, DAY);
        long to = Json.parseTime(c.str("endTime"), STAMP, DAY);
        if (to >= 0 && c.str("endTime").length() <= DAY.length()) {
            to += 24 * 3600 * 1000L; // a day given alone counts whole
        }
        List<MeetState.Meeting> found = new ArrayList<>();
        for (MeetState.Meeting meeting : ended(user, true)) {
            if ((from < 0 || meeting.startTime >= from) && (to < 0 || meeting.startTime < to)) {
                found.add(meeting);
            }
        }
        List<JsonElement> items = new ArrayList<>();
        for (MeetState.Meeting meeting : page(found, c.body())) {
            List<JsonElement> people = new ArrayList<>();
            for (MeetState.Participant participant : meeting.everyone()) {
                people.add(o("name", participant.name, "startTime", Json.format(participant.joinTime, STAMP)));
            }
            items.add(o("id", meeting.id, "conferenceId", meeting.id, "meetingKey", meeting.meetingKey,
                    "subject", meeting.subject, "name", hostName(meeting),
                    "startTime", Json.format(meeting.startTime, STAMP), "endTime", Json.format(meeting.endTime, STAMP),
                    "participantList", array(people)));
        }
        return o("totalNum", found.size(), "conferenceList", array(items));
    }

    /** The ended meetings the user hosted or joined, newest first: GetConferenceEndResponse. */
    private JsonElement archives(Call c) {
        MeetState.User user = me(c);
        String keyword = c.str("keyword");
        List<MeetState.Meeting> found = new ArrayList<>();
        for (MeetState.Meeting meeting : ended(user, false)) {
            if (empty(keyword) || meeting.subject.contains(keyword) || meeting.meetingKey.contains(keyword)) {
                found.add(meeting);
            }
        }
        List<JsonElement> items = new ArrayList<>();
        for (MeetState.Meeting meeting : page(found, c.body())) {
            List<JsonElement> people = new ArrayList<>();
            for (MeetState.Participant participant : meeting.everyone()) {
                MeetState.User who = participant.userId == null ? null : s.users.get(participant.userId);
                people.add(o("name", participant.name, "phone", who == null ? participant.phone : who.phone,
                        "mail", who == null ? null : who.mail, "photo", who == null ? null : who.photo,
                        "startTime", Json.format(participant.joinTime, STAMP),
                        "endTime", Json.format(meeting.endTime, STAMP)));
            }
            items.add(o("id", meeting.id, "conferenceId", meeting.id, "meetingKey", meeting.meetingKey,
                    "subject", meeting.subject, "password", meeting.password, "hostName", hostName(meeting),
                    "host", user.id.equals(meeting.hostUserId), "agenda", Json.str(meeting.schedule, "agenda"),
                    "meetingType", meeting.meetingType, "meetingLevel", Json.num(meeting.schedule, "meetingLevel", 0),
                    "hasAsr", orgOf(meeting.orgId).hasAsr, "startTime", Json.format(meeting.startTime, STAMP),
                    "endTime", Json.format(meeting.endTime, STAMP), "fileList", documents(c, meeting.files),
                    "participantList", array(people), "recordList", array(meeting.records), "votes", meeting.votes.size()));
        }
        return o("totalNum", found.size(), "conferenceList", array(items));
    }

    private JsonElement deleteArchiveFiles(Call c) {
        MeetState.User user = me(c);
        int removed = 0;
        for (MeetState.Meeting meeting : ended(user, true)) {
            removed += removeFiles(meeting, ids(c), null);
        }
        if (removed == 0) {
            throw error(-620, "no such file");
        }
        return new JsonObject();
    }

    private JsonElement votes(Call c, String id) {
        me(c);
        MeetState.Meeting meeting = s.meetingById(id);
        if (meeting == null) {
            throw error(-618, "no such meeting");
        }
        return meeting.votes;
    }

    private JsonElement recordVisible(Call c, String id) {
        MeetState.User user = me(c);
        MeetState.Meeting meeting = s.meetingById(id);
        if (meeting == null) {
            throw error(-618, "no such meeting");
        }
        return Json.value(String.valueOf(concerns(meeting, user)));
    }

    // ================================================================== meetings going on

    private MeetState.Meeting ongoing(String idOrKey) {
        MeetState.Meeting meeting = s.meetingById(idOrKey);
        if (meeting == null) {
            meeting = s.meetingByKey(idOrKey);
        }
        if (meeting == null || !meeting.isOngoing()) {
            throw error(-601, "the meeting is not going on");
        }
        return meeting;
    }

    /** JoinRequestBean -> JoinResponseBean; with checkOnly, the checks alone (no participant). */
    private JsonElement join(Call c, boolean checkOnly) {
        JsonObject body = c.body();
        String key = empty(c.str("meetingKey")) ? c.str("conferenceId") : c.str("meetingKey");
        if (empty(key)) {
            throw error(-100, "meeting key is empty");
        }
        MeetState.Meeting meeting = s.meetingByKey(key);
        MeetState.User owner = meeting == null ? s.personalRoomOwner(key) : null;
        if (meeting == null && owner == null) {
            throw error(-117, "no such meeting");
        }
        MeetState.User user = empty(c.str("userId")) ? null : s.users.get(c.str("userId"));
        String hostUserId = meeting == null ? owner.id : meeting.hostUserId;
        boolean isOwner = user != null && user.id.equals(hostUserId);
        String password = meeting == null ? owner.personalRoomPassword : meeting.password;
        if (meeting != null && meeting.locking && !isOwner) {
            throw error(-101, "the meeting is locked");
        }
        boolean fromGroup = Json.num(body, "joinMainType", 0) == 1; // back from one of the meeting's groups
        boolean back = fromGroup && meeting != null && meeting.participants.containsKey(c.str("mainParticipantId"));
        if (!isOwner && !back && !empty(password) && !password.equals(c.str("password"))) {
            throw empty(c.str("password")) ? error(-105, "password needed") : error(-106, "wrong password");
        }
        if (checkOnly) {
            return meeting != null ? joinBean(meeting, null, c)
                    : o("meetingKey", key, "subject", owner.personalRoomName, "personal", true, "orgId", owner.orgId);
        }
        if (meeting == null) {
            meeting = s.newMeeting(owner, owner.personalRoomName, key);
            meeting.personal = true;
            meeting.password = password;
            meeting.startTime = System.currentTimeMillis();
        }
        if (!meeting.isOngoing()) {
            meeting.status = "ongoing";
            meeting.startTime = System.currentTimeMillis();
        }
        String again = fromGroup ? c.str("mainParticipantId") : c.str("participantId");
        MeetState.Participant participant = again == null ? null : meeting.participants.get(again);
        if (participant == null && !c.url.isHttps()) { // the SDK's join takes over the app's pre-join under this name
            for (MeetState.Participant made : meeting.participants.values()) {
                if (made.preJoined && made.name.equals(c.str("name"))) {
                    participant = made;
                    break;
                }
            }
        }
        if (participant == null) {
            participant = new MeetState.Participant();
            participant.id = s.nextId("part");
            meeting.participants.put(participant.id, participant);
        }
        participant.userId = user == null ? null : user.id;
        participant.name = empty(c.str("name")) ? (user == null ? participant.id : user.name) : c.str("name");
        participant.clientId = c.str("clientId");
        participant.preJoined = c.url.isHttps(); // the app's pre-join check, before the SDK joins (then meetlib join)
        participant.joinTime = System.currentTimeMillis();
        if (meeting.parentId != null) {
            participant.mainParticipantId = c.str("mainParticipantId");
        }
        if (isOwner && (meeting.hostParticipantId == null || !meeting.participants.containsKey(meeting.hostParticipantId))) {
            meeting.hostParticipantId = participant.id;
        }
        participant.octToken = s.newToken();
        participant.rtcToken = rtcToken(c, meeting, participant);
        return joinBean(meeting, participant, c);
    }

    /**
     * The token the RTC stand-in's ConferenceClient joins with: Base64 of the JSON
     * {host, secure, tokenId, signature, room, participantId, userId, name, role}.
     */
    private String rtcToken(Call c, MeetState.Meeting meeting, MeetState.Participant participant) {
        String tokenId = s.newToken();
        JsonObject token = o("host", c.hostPort, "secure", false, "tokenId", tokenId,
                "signature", sha256(tokenId + meeting.id + participant.id), "room", meeting.id,
                "participantId", participant.id, "userId", participant.userId, "name", participant.name,
                "role", participant.id.equals(meeting.hostParticipantId) ? "host" : "guest");
        return Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JoinResponseBean (the SDK's; the app's reads a subset of the same names). */
    private JsonObject joinBean(MeetState.Meeting meeting, MeetState.Participant participant, Call c) {
        MeetState.User owner = meeting.hostUserId == null ? null : s.users.get(meeting.hostUserId);
        boolean isOwner = participant != null && owner != null && owner.id.equals(participant.userId);
        MeetState.Org org = orgOf(meeting.orgId);
        boolean[] waitingRoom = ConferenceClient.waitingRoom(meeting.id);
        JsonObject bean = o("confId", meeting.id, "meetingKey", meeting.meetingKey, "subject", meeting.subject,
                "password", meeting.password, "orgId", meeting.orgId, "meetingType", meeting.meetingType,
                "meetingLiveKey", meeting.liveKey, "hostId", meeting.hostParticipantId == null ? "" : meeting.hostParticipantId,
                "owner", isOwner, "ownerName", owner == null ? "" : owner.name, "ownerNname", owner == null ? "" : owner.name,
                "personal", meeting.personal, "locking", meeting.locking, "lockConference", true,
                "enterMeetMute", meeting.enterMeetMute, "agenda", Json.str(meeting.schedule, "agenda"),
                "createdTime", meeting.createdTime, "duration", meeting.startTime == 0 ? 0
                        : (System.currentTimeMillis() - meeting.startTime) / 1000,
                "chat", true, "live", meeting.meetingType == 5, "record", true, "shareScreen", true, "shareInfo", true,
                "videoTerminal", true, "pstn", org.pstn, "beautify", org.beautify, "shareWmPer", org.shareWmPer,
                "pstnCallInNumber", pstnCallInNumber(org), "pstnCallInNumbers", pstnCallInNumbers(org), "shareDoc", true, "allowParticipantShare", true, "allowParticipantUnmute", true,
                "allowParticipantChat", true, "allowParticipantOpenVideo", true, "allowParticipantUpload", true,
                "allowParticipantUpdateName", true, "allowParticipantAnnotation", true,
                "shareWbUrl", meeting.shareWbUrl, "fileList", documents(c, meeting.files),
                "announcementContent", meeting.announcementContent, "announcementSenderId", meeting.announcementSenderId,
                "announcementSenderName", meeting.announcementSenderName,
                "group", meeting.parentId != null, "grouping", groupsOf(meeting) != null,
                "openWaitingRoom", waitingRoom[0], "allowInviteeEnter", waitingRoom[1]);
        if (participant != null) {
            bean.addProperty("participantId", participant.id);
            bean.addProperty("host", participant.id.equals(meeting.hostParticipantId));
            bean.addProperty("token", participant.rtcToken);
            bean.addProperty("wsToken", participant.octToken);
        }
        return bean;
    }

    /** An organisation's settings; one without an organisation has the plan's defaults. */
    private MeetState.Org orgOf(String orgId) {
        MeetState.Org org = orgId == null ? null : s.orgs.get(orgId);
        return org == null ? new MeetState.Org() : org;
    }

    /** The number one dials into a meeting with (then ,,,meetingKey#): the first of the PSTN service's, if it is on. */
    private static String pstnCallInNumber(MeetState.Org org) {
        return org.pstn && !org.pstnNumbers.isEmpty() ? org.pstnNumbers.get(0).displayNumber : "";
    }

    /** LoginResponseBean.PstnBean items: the PSTN service's dial-in numbers, if it is on. */
    private static JsonArray pstnCallInNumbers(MeetState.Org org) {
        List<JsonElement> numbers = new ArrayList<>();
        for (MeetState.PstnNumber number : org.pstnNumbers) {
            numbers.add(o("id", number.id, "country", number.country, "displayNumber", number.displayNumber));
        }
        return org.pstn ? array(numbers) : new JsonArray();
    }

    /** The breakout groups a meeting or its main meeting holds, if a discussion is on. */
    private MeetState.Discussion groupsOf(MeetState.Meeting meeting) {
        MeetState.Meeting main = meeting.parentId == null ? meeting : s.meetingById(meeting.parentId);
        return main == null ? null : main.discussion;
    }

    private JsonElement status(String key) {
        MeetState.Meeting meeting = s.meetingById(key) != null ? s.meetingById(key) : s.meetingByKey(key);
        return o("onGoing", meeting != null && meeting.isOngoing());
    }

    /** An instant meeting of the signed-in user (CreateRequestBean -> CreateResponseBean). */
    private JsonElement create(Call c) {
        MeetState.User user = me(c);
        JsonObject body = c.body();
        boolean personal = Json.bool(body, "usePersonalRoomId");
        if (personal) {
            MeetState.Meeting going = s.meetingByKey(user.meetingKey);
            if (going != null && going.isOngoing()) {
                throw error(-104, "the personal room is in a meeting");
            }
        }
        String subject = empty(c.str("subject")) ? user.name : c.str("subject");
        MeetState.Meeting meeting = s.newMeeting(user, subject, personal ? user.meetingKey : null);
        meeting.personal = personal;
        meeting.password = personal ? user.personalRoomPassword : "";
        meeting.meetingType = Json.num(body, "meetingType", 0);
        meeting.enterMeetMute = Json.bool(body, "enterMeetMute");
        meeting.startTime = System.currentTimeMillis();
        return o("confId", meeting.id, "meetingKey", meeting.meetingKey, "password", meeting.password,
                "subject", meeting.subject, "hostId", user.id);
    }

    private boolean mayControl(Call c, MeetState.Meeting meeting, String participantId) {
        MeetState.User user = s.userByToken(c.token());
        return (user != null && user.id.equals(meeting.hostUserId))
                || (participantId != null && participantId.equals(meeting.hostParticipantId));
    }

    private JsonElement end(Call c) {
        me(c);
        String id = empty(c.str("confId")) ? c.str("conferenceId") : c.str("confId");
        MeetState.Meeting meeting = ongoing(id);
        if (!mayControl(c, meeting, c.str("participantId"))) {
            throw error(-120, "only the host may end the meeting");
        }
        s.endMeeting(meeting);
        chatRoom.broadcast(meeting.liveKey, "live_end", null);
        return new JsonObject();
    }

    private JsonElement enterMute(Call c) {
        me(c);
        MeetState.Meeting meeting = ongoing(c.str("confId"));
        if (!mayControl(c, meeting, null)) {
            throw error(-120, "only the host may change this");
        }
        meeting.enterMeetMute = Json.bool(c.body(), "mute");
        return new JsonObject();
    }

    /** MyOngoingMeetsResponseBean: the user's own sessions in the meeting a key opens. */
    private JsonElement ownSessions(String key, String userId) {
        MeetState.Meeting meeting = s.meetingByKey(key);
        JsonArray ids = new JsonArray();
        if (meeting != null) {
            for (MeetState.Participant participant : meeting.participants.values()) {
                if (userId.equals(participant.userId)) {
                    ids.add(participant.id);
                }
            }
        }
        return o("confId", meeting == null ? null : meeting.id, "ids", ids);
    }

    private MeetState.Participant participant(String participantId) {
        MeetState.Meeting meeting = participantId == null ? null : s.meetingOfParticipant(participantId);
        if (meeting == null) {
            throw error(-619, "no such participant");
        }
        return meeting.participants.get(participantId);
    }

    private JsonElement joinCallback(Call c) {
        MeetState.Participant participant = participant(c.str("participantId"));
        participant.failureStep = c.str("failureStep");
        participant.failureReason = c.str("failureReason");
        return new JsonObject();
    }

    private JsonElement reconnect(Call c) {
        participant(c.str("participantId")).reconnectNum = Json.num(c.body(), "reconnectNum", 0);
        return new JsonObject();
    }

    private JsonElement stopLocalRecord(Call c, String confId, String participantId) {
        me(c);
        MeetState.Participant participant = ongoing(confId).participants.get(participantId);
        if (participant == null) {
            throw error(-619, "no such participant");
        }
        participant.localRecord = false;
        return new JsonObject();
    }

    private JsonElement announce(Call c) {
        MeetState.Meeting meeting = ongoing(c.str("confId"));
        if (meeting.hostParticipantId == null || !meeting.hostParticipantId.equals(c.str("announcementSenderId"))) {
            throw error(-120, "only the host may announce");
        }
        meeting.announcementContent = c.str("announcementContent");
        meeting.announcementSenderId = c.str("announcementSenderId");
        meeting.announcementSenderName = c.str("announcementSenderName");
        meeting.announcementTime = Json.format(System.currentTimeMillis(), STAMP);
        return new JsonObject();
    }

    /** CallSelfPstnRequestBean: the meeting calls a participant's phone; it joins as a PSTN participant. */
    private JsonElement callMe(Call c) {
        String participantId = c.str("participantId");
        MeetState.Participant caller = participant(participantId);
        if (empty(c.str("phone"))) {
            throw error(-1101, "phone is empty");
        }
        MeetState.Meeting meeting = s.meetingOfParticipant(participantId);
        MeetState.Participant pstn = new MeetState.Participant();
        pstn.id = s.nextId("part");
        pstn.userId = caller.userId;
        pstn.name = caller.name;
        pstn.phone = c.str("phone");
        pstn.joinType = "pstn";
        meeting.participants.put(pstn.id, pstn);
        return new JsonObject();
    }

    /** ShareWhiteForm {whiteboardForm{url}, participantId}: one share at a time. */
    private JsonElement share(Call c, String confId) {
        MeetState.Meeting meeting = ongoing(confId);
        String participantId = c.str("participantId");
        if (!meeting.participants.containsKey(participantId)) {
            throw error(-619, "no such participant");
        }
        if (meeting.shareParticipantId != null && !meeting.shareParticipantId.equals(participantId)) {
            throw error(-617, "someone else is sharing");
        }
        JsonElement form = c.body().get("whiteboardForm");
        meeting.shareParticipantId = participantId;
        meeting.shareWbUrl = form != null && form.isJsonObject() ? Json.str(form.getAsJsonObject(), "url") : null;
        return new JsonObject();
    }

    /** Ends the share; a whiteboard's end the media server (the RTC stand-in) tells the room. */
    private JsonElement stopShare(String confId) {
        MeetState.Meeting meeting = ongoing(confId);
        if (meeting.shareWbUrl != null) {
            ConferenceClient.whiteboardClosed(meeting.id);
        }
        meeting.shareParticipantId = null;
        meeting.shareWbUrl = null;
        return new JsonObject();
    }

    /** InviteUserRequestBean {confId, mobiles, mails, inviteType}: inviteType 0 calls the phones, 1 mails the mails (comma-separated). */
    private JsonElement invite(Call c) {
        me(c);
        MeetState.Meeting meeting = ongoing(c.str("confId"));
        int count = 0;
        String list = c.str(c.body().get("inviteType").getAsInt() == 1 ? "mails" : "mobiles");
        for (String item : list == null ? new String[0] : list.split(",")) {
            if (!item.trim().isEmpty()) {
                meeting.invited.add(item.trim());
                count++;
            }
        }
        if (count == 0) {
            throw error(-200, "no phone or mail");
        }
        return new JsonObject();
    }

    /** CallSipRequestBean {confId, sipTerminal[{name, tel}]}: each terminal joins as a SIP participant. */
    private JsonElement inviteSip(Call c) {
        me(c);
        MeetState.Meeting meeting = ongoing(c.str("confId"));
        JsonElement terminals = c.body().get("sipTerminal");
        if (terminals == null || !terminals.isJsonArray() || terminals.getAsJsonArray().size() == 0) {
            throw error(-831, "no terminal");
        }
        for (JsonElement terminal : terminals.getAsJsonArray()) {
            if (sipBusy(Json.str(terminal.getAsJsonObject(), "tel"))) {
                throw error(-610, "the terminal is in a meeting");
            }
        }
        for (JsonElement terminal : terminals.getAsJsonArray()) {
            MeetState.Participant sip = new MeetState.Participant();
            sip.id = s.nextId("part");
            sip.name = Json.str(terminal.getAsJsonObject(), "name");
            sip.phone = Json.str(terminal.getAsJsonObject(), "tel");
            sip.joinType = "sip";
            meeting.participants.put(sip.id, sip);
        }
        return new JsonObject();
    }

    private boolean sipBusy(String tel) {
        for (MeetState.Meeting meeting : s.meetings.values()) {
            for (MeetState.Participant participant : meeting.participants.values()) {
                if ("sip".equals(participant.joinType) && tel != null && tel.equals(participant.phone)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** SipResponseBean items: the organisation's terminals and whether each is free. */
    private JsonElement sipTerminals(Call c, String confId) {
        MeetState.User user = me(c);
        ongoing(confId);
        MeetState.Org org = user.orgId == null ? null : s.orgs.get(user.orgId);
        List<JsonElement> items = new ArrayList<>();
        if (org != null) {
            for (MeetState.SipTerminal terminal : org.sipTerminals) {
                items.add(o("id", terminal.id, "name", terminal.name, "tel", terminal.tel,
                        "status", sipBusy(terminal.tel) ? "busy" : "idle"));
            }
        }
        return array(items);
    }

    /** JoinLiveRequestBean -> JoinLiveResponseBean; its token opens the chat room of the live meeting. */
    private JsonElement joinLive(Call c) {
        String liveKey = c.str("meetingLiveKey");
        MeetState.Meeting meeting = null;
        for (MeetState.Meeting candidate : s.meetings.values()) {
            if (candidate.isOngoing() && liveKey != null && liveKey.equals(candidate.liveKey)) {
                meeting = candidate;
            }
        }
        if (meeting == null) {
            throw error(-117, "no such meeting");
        }
        if (meeting.meetingType != 5) {
            throw error(-121, "the meeting has no live");
        }
        MeetState.LiveMember member = new MeetState.LiveMember();
        member.token = s.newToken();
        member.meetingId = meeting.id;
        member.roomId = liveKey;
        member.type = Math.max(0, Math.min(2, Json.num(c.body(), "type", 2)));
        member.name = c.str("name");
        member.userId = c.str("userId");
        member.participantId = member.type != 2 && !empty(c.str("participantId")) ? c.str("participantId") : s.nextId("part");
        s.liveMembers.put(member.token, member);
        String play = "rtmp://" + c.url.host() + "/live/" + liveKey;
        return o("confId", meeting.id, "meetingKey", meeting.meetingKey, "token", member.token,
                "participantId", member.participantId, "playVideoUrl", play, "playShareUrl", play + "_share",
                "duration", (System.currentTimeMillis() - meeting.startTime) / 1000,
                "announcementContent", meeting.announcementContent, "announcementSenderId", meeting.announcementSenderId,
                "announcementSenderName", meeting.announcementSenderName, "announcementTime", meeting.announcementTime);
    }

    /** LivePersonResponseBean items: page 1 the hosts and guests, page 2 the audience, of those in the room. */
    private JsonElement audience(String confId, String page) {
        MeetState.Meeting meeting = ongoing(confId);
        List<JsonElement> items = new ArrayList<>();
        for (MeetState.LiveMember member : s.liveMembers.values()) {
            if (member.entered && meeting.id.equals(member.meetingId) && ("2".equals(page) == (member.type == 2))) {
                items.add(o("id", member.participantId, "name", member.name, "type", member.type, "handUp", member.handUp));
            }
        }
        return array(items);
    }

    // ================================================================== files and feedback

    private String fileUrl(Call c, MeetState.FileItem file) {
        return HttpUrl.parse(c.base).newBuilder().addPathSegments("rest/file/" + file.id)
                .addPathSegment(file.name).build().toString();
    }

    /** MeetDocumentBean items (size in KB, as FileUtils.formatSize reads it). */
    private JsonArray documents(Call c, List<MeetState.FileItem> files) {
        List<JsonElement> items = new ArrayList<>();
        for (MeetState.FileItem file : files) {
            items.add(o("id", file.id, "name", file.name, "size", (file.data.length + 1023) / 1024, "sharePath", fileUrl(c, file),
                    "userId", file.userId, "username", file.username));
        }
        return array(items);
    }

    private JsonElement uploadMeetingFiles(Call c, String confId, String participantId) {
        MeetState.Meeting meeting = ongoing(confId);
        MeetState.Participant participant = meeting.participants.get(participantId);
        if (participant == null) {
            throw error(-619, "no such participant");
        }
        List<JsonElement> items = new ArrayList<>();
        for (Call.Part part : c.parts()) {
            if (part.filename != null) {
                if (part.filename.isEmpty()) {
                    throw error(-615, "file name is empty");
                }
                MeetState.FileItem file = s.addFile(meeting, part.filename, part.contentType, part.data,
                        participant.userId, participant.name, participantId);
                items.add(o("id", file.id, "name", file.name, "size", file.data.length, "url", fileUrl(c, file)));
            }
        }
        if (items.isEmpty()) {
            throw error(-1000, "no file");
        }
        return array(items);
    }

    private JsonElement meetingFiles(Call c, String confId) {
        me(c);
        return documents(c, ongoing(confId).files);
    }

    private List<String> ids(Call c) {
        List<String> ids = new ArrayList<>();
        JsonElement list = c.body().get("ids");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        }
        return ids;
    }

    /** Removes the named files an uploader (or anyone, when null) owns; returns how many. */
    private int removeFiles(MeetState.Meeting meeting, List<String> ids, String uploader) {
        int removed = 0;
        for (MeetState.FileItem file : new ArrayList<>(meeting.files)) {
            if (ids.contains(file.id) && (uploader == null || uploader.equals(file.participantId))) {
                meeting.files.remove(file);
                s.files.remove(file.id);
                removed++;
            }
        }
        return removed;
    }

    private JsonElement deleteMeetingFiles(Call c, String confId, String participantId) {
        MeetState.Meeting meeting = ongoing(confId);
        if (!meeting.participants.containsKey(participantId)) {
            throw error(-619, "no such participant");
        }
        boolean host = participantId.equals(meeting.hostParticipantId);
        if (removeFiles(meeting, ids(c), host ? null : participantId) == 0) {
            throw error(-620, "no such file of yours");
        }
        return new JsonObject();
    }

    private JsonElement download(String id) {
        MeetState.FileItem file = s.files.get(id);
        if (file == null) {
            throw new RawBody(new MockResponse().setResponseCode(404));
        }
        throw new RawBody(new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", file.contentType == null ? "application/octet-stream" : file.contentType)
                .setBody(new Buffer().write(file.data)));
    }

    private JsonElement feedback(Call c, String kind) {
        MeetState.User user = me(c);
        JsonArray names = new JsonArray();
        for (Call.Part part : c.parts()) {
            if (part.filename != null) {
                names.add(s.addFile(null, part.filename, part.contentType, part.data, user.id, user.name, null).id);
            }
        }
        String description = c.partText("description");
        if ("feedback".equals(kind) && empty(description)) {
            throw error(-860, "description is empty");
        }
        if ("log".equals(kind) && names.size() == 0) {
            throw error(-1000, "no file");
        }
        s.feedback.add(o("kind", kind, "userId", user.id, "description", description, "name", c.partText("name"),
                "contact", c.partText("contact"), "userAgent", c.partText("userAgent"),
                "appVersion", c.partText("appVersion"), "files", names));
        return new JsonObject();
    }

    // ================================================================== contacts

    /** UserContactBean. */
    private JsonObject contact(MeetState.User user) {
        MeetState.Dept dept = user.dprtId == null ? null : s.depts.get(user.dprtId);
        return o("id", user.id, "userId", user.id, "name", user.name, "userName", user.name, "phone", user.phone,
                "mail", user.mail, "photo", user.photo, "dprtId", user.dprtId, "deptId", user.dprtId,
                "dprtName", dept == null ? null : dept.name, "deptName", dept == null ? null : dept.name);
    }

    /** ContactDeptResponseBean: the organisation as a tree {dprtId, name, contact[], children[]}. */
    private JsonElement orgTree(String orgId) {
        MeetState.Org org = s.orgs.get(orgId);
        if (org == null) {
            throw error(-206, "no such organisation");
        }
        return dept(org.id, null, org.name);
    }

    private JsonObject dept(String orgId, String dprtId, String name) {
        List<JsonElement> people = new ArrayList<>();
        for (MeetState.User user : s.users.values()) {
            if (orgId.equals(user.orgId) && (dprtId == null ? user.dprtId == null : dprtId.equals(user.dprtId))) {
                people.add(contact(user));
            }
        }
        List<JsonElement> children = new ArrayList<>();
        for (MeetState.Dept child : s.depts.values()) {
            if (orgId.equals(child.orgId) && (dprtId == null ? child.parentId == null : dprtId.equals(child.parentId))) {
                children.add(dept(orgId, child.id, child.name));
            }
        }
        return o("dprtId", dprtId == null ? orgId : dprtId, "name", name, "contact", array(people), "children", array(children));
    }

    /** GroupContact items: the groups of the user's organisation {groupId, groupName, users[]}. */
    private JsonElement userGroups(String userId) {
        MeetState.User user = s.users.get(userId);
        if (user == null) {
            throw error(-301, "no such contact");
        }
        List<JsonElement> items = new ArrayList<>();
        for (MeetState.ContactGroup group : s.groups.values()) {
            if (group.ownerId.equals(user.orgId)) {
                List<JsonElement> members = new ArrayList<>();
                for (String id : group.userIds) {
                    members.add(contact(s.users.get(id)));
                }
                items.add(o("groupId", group.id, "groupName", group.name, "users", array(members)));
            }
        }
        return array(items);
    }

    /** ExternalContact items: the user's own address book {groupId, groupName, contacts[]}. */
    private JsonElement addressBook(String userId) {
        if (!s.users.containsKey(userId)) {
            throw error(-301, "no such contact");
        }
        List<JsonElement> items = new ArrayList<>();
        for (MeetState.ContactGroup group : s.addressBooks.values()) {
            if (group.ownerId.equals(userId)) {
                items.add(o("groupId", group.id, "groupName", group.name, "contacts", array(group.contacts)));
            }
        }
        return array(items);
    }

    /** ScheduleDprtUserRequestBean {pageNumber, pageSize, updateTime} -> UserContactBeanData {data[]}. */
    private JsonElement contactPage(Call c) {
        MeetState.User me = me(c);
        long since = Json.parseTime(c.str("updateTime"), "yyyy-MM-dd HH:mm:ss.SSS", STAMP);
        List<JsonElement> changed = new ArrayList<>();
        for (MeetState.User user : s.users.values()) {
            if (user.orgId != null && user.orgId.equals(me.orgId) && user.updatedAt > since) {
                changed.add(contact(user));
            }
        }
        int size = Math.max(1, Json.num(c.body(), "pageSize", 300));
        int from = (Math.max(1, Json.num(c.body(), "pageNumber", 1)) - 1) * size;
        List<JsonElement> page = from >= changed.size() ? new ArrayList<>()
                : changed.subList(from, Math.min(changed.size(), from + size));
        return o("data", array(page));
    }

    // ================================================================== the meeting assistant

    /**
     * Plain stand-in for the assistant service (no language model): the answer restates the question and
     * counts it in its conversation (topicId), streamed as raw text in pieces, one HTTP chunk each, as
     * ZhuLiXiaoYunPresenter reads it.
     */
    private JsonElement assistant(Call c) {
        me(c);
        String prompt = c.str("prompt");
        if (empty(prompt)) {
            throw error(-860, "prompt is empty");
        }
        List<String> topic = s.assistantTopics.computeIfAbsent(empty(c.str("topicId")) ? "" : c.str("topicId"), k -> new ArrayList<>());
        topic.add(prompt);
        String answer = "你问的是“" + prompt + "”。" + (topic.size() > 1 ? "这是本次对话的第" + topic.size() + "个问题。" : "")
                + "（" + c.str("model") + "的替身只复述问题。）";
        Buffer chunks = new Buffer();
        for (int at = 0; at < answer.length(); at += 8) {
            byte[] piece = answer.substring(at, Math.min(answer.length(), at + 8)).getBytes(StandardCharsets.UTF_8);
            chunks.writeUtf8(Integer.toHexString(piece.length)).writeUtf8("\r\n").write(piece).writeUtf8("\r\n");
        }
        chunks.writeUtf8("0\r\n"); // the last chunk; MockWebServer writes the (empty) trailers and the blank line that end it
        throw new RawBody(new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(chunks)
                .removeHeader("Content-Length").setHeader("Transfer-Encoding", "chunked"));
    }

    // ================================================================== versions

    /** UpdateApkBean {newVersion, downloadUrl, comment, needUpdate, forceUpdate}. */
    private JsonElement versionBean(MeetState.Version release, String current) {
        if (release == null) {
            return o("newVersion", current, "needUpdate", false, "forceUpdate", false);
        }
        return o("newVersion", release.version, "downloadUrl", release.downloadUrl, "comment", release.comment,
                "needUpdate", compareVersions(release.version, current) > 0,
                "forceUpdate", release.minVersion != null && compareVersions(release.minVersion, current) > 0);
    }

    private JsonElement grayscale(Call c, String current) {
        MeetState.User user = me(c);
        if (!user.grayscale || s.grayscale == null) {
            throw error(-306, "not in the grey release");
        }
        return versionBean(s.grayscale, current);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    // ================================================================== meetConf: room management (OWT shape)

    private MockResponse rooms(Call c) {
        String[] p;
        if ((p = c.match("DELETE /conf/rooms/*/participants/*")) != null) {
            MeetState.Meeting meeting = roomOf(p[0]);
            List<String> gone = new ArrayList<>();
            for (MeetState.Participant participant : meeting == null ? new ArrayList<MeetState.Participant>()
                    : new ArrayList<>(meeting.participants.values())) {
                if (p[1].equals(participant.id) || p[1].equals(participant.userId)) {
                    s.removeParticipant(meeting, participant.id);
                    gone.add(participant.id);
                }
            }
            return gone.isEmpty() ? notFound("Participant not found") : Json.respond(Json.value("Participant deleted"));
        }
        boolean except = (p = c.match("PATCH /conf/rooms/*/streams/except/*")) != null;
        if (except || (p = c.match("PATCH /conf/rooms/*/streams/*")) != null) {
            MeetState.Meeting meeting = roomOf(p[0]);
            String status = null;
            for (JsonElement op : c.json().isJsonArray() ? c.json().getAsJsonArray() : new JsonArray()) {
                if (op.isJsonObject() && "/media/audio/status".equals(Json.str(op.getAsJsonObject(), "path"))) {
                    status = Json.str(op.getAsJsonObject(), "value");
                }
            }
            if (meeting == null || status == null) {
                return notFound(meeting == null ? "Room not found" : "Nothing to update");
            }
            String origin = ConferenceClient.origin(meeting.id, p[1]);
            JsonArray changed = new JsonArray();
            for (MeetState.Participant participant : meeting.participants.values()) {
                if ((p[1].equals(participant.id) || participant.id.equals(origin)) != except) {
                    participant.audioStatus = status;
                    changed.add(participant.id);
                }
            }
            if (changed.size() == 0 && !except && origin == null) {
                return notFound("Stream not found");
            }
            return Json.respond(o("ids", changed, "media", o("audio", o("status", status))));
        }
        return notFound("no such path");
    }

    private MeetState.Meeting roomOf(String idOrKey) {
        MeetState.Meeting meeting = s.meetingById(idOrKey);
        if (meeting == null) {
            meeting = s.meetingByKey(idOrKey);
        }
        return meeting != null && meeting.isOngoing() ? meeting : null;
    }

    private static MockResponse notFound(String message) {
        return new MockResponse().setResponseCode(404).setBody(message);
    }
}
