/*
 * Drives the app's models through the application's repository manager against the shared fake
 * server, and reads the server state directly to set up data and check results. Registration runs
 * as a sequence: send a code, fail with a wrong code, succeed with the code the server recorded,
 * then find the phone taken. The meetings test builds one scheduled and one ended meeting for a
 * new host holding a server-issued token. It checks the fields the list and history beans expose,
 * and that an unknown token yields the session-expired code.
 */
package com.zalterix.meet.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jess.arms.integration.IRepositoryManager;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndBean;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndResponse;
import com.zalterix.meet.mvp.model.request.GetMeetingEndRequestBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceListRequestBean;
import com.zalterix.meet.mvp.model.request.TvResiterUserRequestBean;
import com.zalterix.meet.mvp.model.request.TvSendCodeRequestBean;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.server.MeetServer;
import com.zalterix.server.MeetState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's models against the replacement server: the envelope {code, message, data} read into BaseResponse,
 * the request beans' wire names, and the response beans the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelEnvelopeTest {

    /**
     * The same repository manager the app's component provides, so requests go through the app's
     * own client setup.
     */
    private IRepositoryManager repository;
    /**
     * The shared server's state outlives each test, which is why phones and emails below are made
     * unique.
     */
    private MeetState state;

    @Before
    public void setUp() throws Exception {
        repository = AppRepository.create();
        state = MeetServer.shared().state();
    }

    @Test
    public void registrationNeedsTheCodeSentToThatPhone() {
        RegisterActivityModel model = new RegisterActivityModel(repository);
        // A phone number unique to this run: for a non-negative nanoTime the remainder lies in
        // 0..99999999, and adding 10^8 fixes it at nine digits, e.g. remainder 42 gives
        // "139100000042".
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L);

        assertTrue(model.sendTvCode(new TvSendCodeRequestBean(phone)).blockingFirst().isSuccess());

        BaseResponse<EmptyResponseBean> wrong = model.registerTvUser(
                new TvResiterUserRequestBean("Bob", "org", "secret1", phone, "wrong", 0)).blockingFirst();
        assertFalse(wrong.isSuccess());
        assertEquals(-805, wrong.getCode());
        assertEquals("wrong verify code", wrong.getMessage());
        assertNull(wrong.getData());
        // The failed attempt must create no account for this phone.
        assertTrue(state.usersByAccount(phone).isEmpty());

        BaseResponse<EmptyResponseBean> done = model.registerTvUser(
                new TvResiterUserRequestBean("Bob", "org", "secret1", phone, state.lastVerifyCode(phone), 0)).blockingFirst();
        assertTrue(done.isSuccess());
        assertEquals("Bob", state.usersByAccount(phone).get(0).name);

        // the phone is taken now
        assertEquals(-300, model.sendTvCode(new TvSendCodeRequestBean(phone)).blockingFirst().getCode());
    }

    @Test
    public void scheduledAndEndedMeetingsReachTheirBeans() {
        // A nanoTime-based email gives a brand-new host, so only the two meetings made here belong
        // to it.
        MeetState.User host = state.addUser(null, null, "Host", null, "host" + System.nanoTime() + "@example.com", "pw");
        // A token the server issued for host; both list calls below need it.
        String token = state.issueToken(host);

        MeetState.Meeting ahead = state.newMeeting(host, "Weekly", null);
        ahead.status = "scheduled";
        // One hour ahead, so the meeting is still upcoming.
        ahead.startTime = System.currentTimeMillis() + 3600 * 1000L;
        ahead.schedule = new JsonObject();
        ahead.schedule.addProperty("duration", 30);
        ahead.votes.add(new JsonObject());
        ahead.votes.add(new JsonObject());

        MeetState.Meeting past = state.newMeeting(host, "Review", null);
        past.startTime = System.currentTimeMillis() - 3600 * 1000L;
        state.addFile(past, "notes.pdf", "application/pdf", new byte[3000], host.id, host.name, null);
        past.votes.add(new JsonObject());
        // Only past is ended, so the scheduled list holds just Weekly and the history holds just
        // Review.
        state.endMeeting(past);

        List<ConferenceRecordResponseBean> scheduled = new MainModel(repository)
                .queryConferenceRecords(token, new ScheduleConferenceListRequestBean(20, 1)).blockingFirst().getData();
        assertEquals(1, scheduled.size());
        ConferenceRecordResponseBean record = scheduled.get(0);
        assertEquals("Weekly", record.getSubject());
        assertEquals(ahead.meetingKey, record.getMeetingKey());
        // The host of a scheduled meeting may start it, and it is not yet running.
        assertTrue(record.isHost() && record.isCanStart() && !record.isOnGoing());
        // The two empty votes added to ahead above.
        assertEquals(2, record.getVotes());

        BaseResponse<GetConferenceEndResponse> history = new HistoryMeetingModel(repository)
                .getConferenceEnd(token, new GetMeetingEndRequestBean(0, 20, "")).blockingFirst();
        // The host's only ended meeting is past, so the first entry must be it.
        GetConferenceEndBean ended = history.getData().getConferenceList().get(0);
        assertEquals(past.id, ended.getConferenceId());
        assertTrue(ended.isHost());
        assertEquals(1, ended.getVotes());
        assertEquals("notes.pdf", ended.getFileList().get(0).getName());
        // The 3000-byte file added above.
        assertEquals(3, ended.getFileList().get(0).getSize());   // KB, as FileUtils.formatSize reads it

        // a token the server did not issue: the code that handleErrorCode turns into onSessionExpired
        BaseResponse<?> expired = new MainModel(repository)
                .queryConferenceRecords("stale", new ScheduleConferenceListRequestBean(20, 1)).blockingFirst();
        // The code must equal ErrorCode.TOKEN_OVERDUE_MSG.code.
        assertEquals(ErrorCode.TOKEN_OVERDUE_MSG.code, expired.getCode());
    }
}
