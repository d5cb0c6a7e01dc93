package com.zalterix.meet.mvp.model.request;

/**
 * 预约会议
 */
public class ScheduleConferenceRequestBean {

    /**
     * 入会限制（meetingLevel）
     */
    public interface MeetLevel {
        int LEVEL_ALL = 0;                  //允许所有人
        int LEVEL_ONLY_ENTERPRISE_USER = 1; //只允许登录的企业用户
        int LEVEL_ONLY_INVITED_USER = 2;    //只允许受邀用户
    }
}
