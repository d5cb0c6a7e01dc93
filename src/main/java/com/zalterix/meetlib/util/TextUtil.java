/*
 * Splits the "id,name" strings used in participant user ids and command messages at their first
 * comma, strips whitespace and reads a participant's waiting-room flag. Only the first comma
 * splits, so names may contain commas.
 */
package com.zalterix.meetlib.util;

import android.text.TextUtils;

import com.zalterix.conference.Participant;

/**
 * 文本处理。人员信息：会中 userId 和改名、换主持人等命令消息都是 "participantId,名称(或类型)"，在第一个逗号处分开
 */
public class TextUtil {

    /**
     * Participant.userId 里的 participantId；没有逗号时整个就是 id
     */
    public static String getUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        // Example: "p1,Ann,Lee" gives "p1"; "p1" with no comma is returned whole.
        int index = userId.indexOf(',');
        return index < 0 ? userId : userId.substring(0, index);
    }

    /**
     * Participant.userId 里的名称（名称里可以有逗号）；没有逗号时用 id 当名称
     */
    public static String getUserName(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        int index = userId.indexOf(',');
        // Example: "p1,Ann,Lee" gives "Ann,Lee"; with no comma the whole string, the id, stands in
        // as the name.
        return index < 0 ? userId : userId.substring(index + 1);
    }

    /**
     * 命令消息 "participantId,名称(或类型)" 里的 participantId
     */
    public static String getUserIdByMessage(String message) {
        // Same rule as getUserId, so null or empty gives "".
        return getUserId(message);
    }

    /**
     * 命令消息 "participantId,名称(或类型)" 里逗号后的部分；没有逗号时为空
     */
    public static String getUserNameByMessage(String message) {
        // Unlike getUserName, a message without a comma gives "" rather than the whole text.
        if (TextUtils.isEmpty(message) || message.indexOf(',') < 0) {
            return "";
        }
        return message.substring(message.indexOf(',') + 1);
    }

    /**
     * 去掉空白（拨号串里的号码），null 为空串
     */
    public static String getTextExcludeEmpty(String text) {
        // \s removes spaces, tabs and line breaks, so "12 34\t5" becomes "12345".
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /**
     * 进的是会议室（true）还是等待室（false）
     */
    public static boolean isJoinMeet(Participant participant) {
        // Only joinMeetWait == 0 counts as the meeting room; any other value, or a null
        // participant, gives false.
        return participant != null && participant.joinMeetWait == 0;
    }
}
