/*
 * Answers questions about meeting participants by reading the engine's participant list and the
 * current user, plus cached join data for share permission and template mode. Identity is compared
 * by id only, and an empty id never matches, so a participant without an id is never taken for the
 * current user. Several methods simply return another method's result.
 */
package com.zalterix.meet.mvp.ui.util;

import android.text.TextUtils;

import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议中参会人的判断：自己、其他人、视频状态、共享权限和会议模式
 */
public class MeetPersonUtil {

    /**
     * 自己的参会人 id，还没入会时为空串
     */
    public static String getMyId() {
        MeetPersonBean mine = KTMeetEngine.getMyMeetPersonBean();
        // Returns "" rather than null, so callers can compare with equals directly.
        return mine != null && !TextUtils.isEmpty(mine.getId()) ? mine.getId() : "";
    }

    public static boolean isMySelf(MeetPersonBean person) {
        // The empty-id check matters because before joining getMyId() is "", which would otherwise
        // equal a person whose id is "".
        return person != null && !TextUtils.isEmpty(person.getId()) && person.getId().equals(getMyId());
    }

    public static boolean isSamePerson(MeetPersonBean first, MeetPersonBean second) {
        // Only first's id is checked for emptiness; a null or different id on second gives false
        // through equals.
        return first != null && second != null && !TextUtils.isEmpty(first.getId()) && first.getId().equals(second.getId());
    }

    public static boolean isSameMeetPerson(MeetPersonBean first, MeetPersonBean second) {
        return isSamePerson(first, second);
    }

    /**
     * 同一个人的视频是否变了：开关或视频流变了就要重新加载
     */
    public static boolean isVideoChanged(MeetPersonBean before, MeetPersonBean after) {
        if (before == null || after == null) {
            // Exactly one null counts as changed; both null counts as unchanged.
            return before != after;
        }
        // TextUtils.equals treats two null stream ids as equal, so only a real change in mute flag
        // or stream id returns true.
        return before.isVideoMute() != after.isVideoMute() || !TextUtils.equals(before.getStreamId(), after.getStreamId());
    }

    /**
     * 参会人列表；hideNoVideoPerson 时去掉没开视频的人（自己除外）
     */
    public static List<MeetPersonBean> getPersonList(boolean hideNoVideoPerson) {
        List<MeetPersonBean> persons = new ArrayList<>();
        List<MeetPersonBean> all = KTMeetEngine.getMeetPersonBeanList();
        if (all == null) {
            return persons;
        }
        for (MeetPersonBean person : all) {
            // Keeps a person when filtering is off, when their video is on, or when it is the
            // current user; null entries are dropped.
            if (person != null && (!hideNoVideoPerson || !person.isVideoMute() || isMySelf(person))) {
                persons.add(person);
            }
        }
        return persons;
    }

    /**
     * 除自己外的第一个参会人，没有时为 null
     */
    public static MeetPersonBean getOtherPerson() {
        // Returns the first match in the engine's list order, so the result depends on that
        // ordering.
        List<MeetPersonBean> all = KTMeetEngine.getMeetPersonBeanList();
        if (all != null) {
            for (MeetPersonBean person : all) {
                if (person != null && !isMySelf(person)) {
                    return person;
                }
            }
        }
        return null;
    }

    /**
     * 共享结束后大画面要显示的远端参会人
     */
    public static MeetPersonBean getTempPerson() {
        return getOtherPerson();
    }

    /**
     * hasOtherPerson, hasRemotePerson, isMeetingActive and getTempPerson all rest on
     * getOtherPerson.
     */
    public static boolean hasOtherPerson() {
        return getOtherPerson() != null;
    }

    public static boolean hasRemotePerson() {
        return hasOtherPerson();
    }

    public static boolean isMeetingActive() {
        return hasOtherPerson();
    }

    public static boolean isMyVideoOpen() {
        MeetPersonBean mine = KTMeetEngine.getMyMeetPersonBean();
        return mine != null && !mine.isVideoMute();
    }

    public static boolean isMineVideoOpen() {
        return isMyVideoOpen();
    }

    /**
     * 远端在大画面时自己的小窗口是否保留：自己开着视频时保留
     */
    public static boolean isMineLayoutFixed() {
        // Gives the same result as isMyVideoOpen.
        return isMyVideoOpen();
    }

    /**
     * 主持人、联席主持人可以共享
     */
    public static boolean isScreenShareEnabled() {
        // Delegates to the engine's presenter check.
        return KTMeetEngine.isMySelfIsPresenter();
    }

    /**
     * 主持人允许参会人共享
     */
    public static boolean isScreenShareAllowed() {
        return CacheDataUtil.isAllowShare();
    }

    /**
     * 入会信息里没有面试会议的标记
     */
    public static boolean isInterviewMode() {
        // Returns a fixed false regardless of the join data.
        return false;
    }

    /**
     * 模板会议
     */
    public static boolean isTemplateMode() {
        JoinResponseBean joinResponseBean = CacheDataUtil.getJoinResponseBean();
        // False until join data has been cached.
        return joinResponseBean != null && joinResponseBean.isTemplate();
    }
}
