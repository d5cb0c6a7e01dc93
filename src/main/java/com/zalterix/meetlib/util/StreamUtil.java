/*
 * Decides whether a conference participant joined by phone or SIP, first from its join type and
 * then from a "sip:" marker in its user id.
 */
package com.zalterix.meetlib.util;

import android.text.TextUtils;

import com.zalterix.conference.Participant;
import com.zalterix.meetlib.constans.MeetConstans;

/**
 * 电话(pstn)、sip 入会的判断
 */
public class StreamUtil {

    /**
     * 进来的人是电话或 sip 终端：joinType 为 pstn/sip，或 userId 带 "sip:"（电话为 "sip:pstn..."）
     */
    public static boolean isPstnUserJoin(Participant participant) {
        if (participant == null) {
            return false;
        }
        // A joinType equal to either the pstn or the sip value is enough on its own.
        if (MeetConstans.PersonJoinType.pstn.value.equals(participant.joinType)
                || MeetConstans.PersonJoinType.sip.value.equals(participant.joinType)) {
            return true;
        }
        // Otherwise the id is lowercased before matching, so "SIP:pstn100" and "sip:room" both
        // count, while an empty or null id does not.
        return !TextUtils.isEmpty(participant.userId) && participant.userId.toLowerCase().contains("sip:");
    }
}
