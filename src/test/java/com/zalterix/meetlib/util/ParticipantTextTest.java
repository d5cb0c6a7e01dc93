/*
 * Each test feeds fixed strings, or a Participant built by the helper below, to TextUtil or
 * StreamUtil and checks the parsed id, name or flag, the null and empty cases included.
 */
package com.zalterix.meetlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalterix.conference.Participant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How meetlib reads who a participant is: "participantId,name" ids and command messages, waiting-room entry,
 * phone (pstn) and sip participants.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantTextTest {

    @Test
    public void userIdSplitsAtTheFirstCommaAndANameMayHoldCommas() {
        // The split is at the first comma only, so a name with commas stays whole, and an empty
        // name after the comma stays empty.
        assertEquals("p-1", TextUtil.getUserId("p-1,张三"));
        assertEquals("张三", TextUtil.getUserName("p-1,张三"));
        assertEquals("p-1", TextUtil.getUserId("p-1,Smith, John"));
        assertEquals("Smith, John", TextUtil.getUserName("p-1,Smith, John"));
        assertEquals("", TextUtil.getUserName("p-1,"));
        // an id without a name part shows the id
        assertEquals("p-1", TextUtil.getUserId("p-1"));
        assertEquals("p-1", TextUtil.getUserName("p-1"));
        assertEquals("", TextUtil.getUserId(null));
        assertEquals("", TextUtil.getUserName(""));
    }

    @Test
    public void commandMessageCarriesTheParticipantAndItsNewNameOrType() {
        assertEquals("p-2", TextUtil.getUserIdByMessage("p-2,李四"));
        assertEquals("李四", TextUtil.getUserNameByMessage("p-2,李四"));
        // The second part comes back as text whatever it holds, a command word included.
        assertEquals("hostPassToParticipant", TextUtil.getUserNameByMessage("p-2,hostPassToParticipant"));
        // a message without its second part renames nobody
        assertEquals("p-2", TextUtil.getUserIdByMessage("p-2"));
        assertEquals("", TextUtil.getUserNameByMessage("p-2"));
        assertEquals("", TextUtil.getUserIdByMessage(null));
        assertEquals("", TextUtil.getUserNameByMessage(null));
    }

    @Test
    public void dialStringDropsBlanksOfTheNumberAndMeetingKey() {
        // Spaces inside and around each part are removed; the ",,," between them is added by the
        // test.
        assertEquals("4001234567,,,8001", TextUtil.getTextExcludeEmpty("400 123 4567") + ",,," + TextUtil.getTextExcludeEmpty(" 8001 "));
        assertEquals("", TextUtil.getTextExcludeEmpty(null));
    }

    @Test
    public void entrantGoesToTheMeetingUnlessTheWaitingRoomHoldsThem() {
        Participant participant = participant("voip", "p-1,张三");
        assertTrue(TextUtil.isJoinMeet(participant));
        // A joinMeetWait of 1 holds the entrant back, while a fresh Participant with the field at
        // its default goes to the meeting.
        participant.joinMeetWait = 1;
        assertFalse(TextUtil.isJoinMeet(participant));
        assertFalse(TextUtil.isJoinMeet(null));
    }

    @Test
    public void phoneAndSipEntrantsAreToldApartFromAppUsers() {
        // A pstn or sip joinType marks a non-app entrant, and so does a voip one whose user id
        // begins with SIP:pstn.
        assertTrue(StreamUtil.isPstnUserJoin(participant("pstn", "p-3,13800000000")));
        assertTrue(StreamUtil.isPstnUserJoin(participant("sip", "p-4,会议室终端")));
        // older servers only mark it in the user id
        assertTrue(StreamUtil.isPstnUserJoin(participant("voip", "SIP:pstn13800000000,13800000000")));
        assertFalse(StreamUtil.isPstnUserJoin(participant("voip", "p-1,张三")));
        // Null fields or a null participant do not count as a phone entrant.
        assertFalse(StreamUtil.isPstnUserJoin(participant(null, null)));
        assertFalse(StreamUtil.isPstnUserJoin(null));
    }

    /**
     * Only joinType and userId are set; every other field keeps its default.
     */
    private static Participant participant(String joinType, String userId) {
        Participant participant = new Participant();
        participant.joinType = joinType;
        participant.userId = userId;
        return participant;
    }
}
