/*
 * Request body for scheduling a meeting, with date and time as separate strings. The constructor
 * has no parameter for type, so type stays 0, which is a single meeting. MeetLevel holds the
 * meetingLevel values also used by GetConferenceEndBean and UpdateMeetingLevelRequestBean.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 预约会议
 */
public class ScheduleConferenceRequestBean {

    private String subject;             //会议主题
    private String startDate;           //开始日期 yyyy-MM-dd
    private String startTime;           //开始时间 HH:mm
    /**
     * For example, 90 means one and a half hours; no bound is enforced here.
     */
    private int duration;               //时长（分钟）
    private int type;                   //0 单次会议
    private String password;            //会议密码，空为不设密码
    private int meetingType;            //会议类型：0普通会议，5直播
    private boolean usePersonalRoomId;  //是否使用个人会议号

    public ScheduleConferenceRequestBean(String subject, String startDate, String startTime, int duration,
                                         String password, int meetingType, boolean usePersonalRoomId) {
        this.subject = subject;
        this.startDate = startDate;
        this.startTime = startTime;
        this.duration = duration;
        this.password = password;
        this.meetingType = meetingType;
        this.usePersonalRoomId = usePersonalRoomId;
    }

    /**
     * 入会限制（meetingLevel）
     */
    public interface MeetLevel {
        int LEVEL_ALL = 0;                  //允许所有人
        int LEVEL_ONLY_ENTERPRISE_USER = 1; //只允许登录的企业用户
        int LEVEL_ONLY_INVITED_USER = 2;    //只允许受邀用户
    }
}
