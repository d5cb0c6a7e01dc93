/*
 * Carries the full description of one conference: host contact data, subject and start, duration,
 * recurrence, agenda, password, room, waiting-room and recording flags, watermark, customer links,
 * votes, documents and participants. Fields are declared in several places between the accessors.
 * Each has a plain getter and setter with no checks, so any value set is returned unchanged, and
 * fields never set read as null, 0 or false. It implements Serializable; Java serialization of an
 * instance also needs every VoteBean, MeetDocumentBean and JoinParticipant held in its lists to be
 * serializable, or the write fails.
 */
package com.zalterix.meet.mvp.model.entity;

import com.zalterix.meet.mvp.model.request.VoteBean;

import java.io.Serializable;
import java.util.List;

public class ConferenceDetailResponseBean implements Serializable {


    /**
     * conferenceId and meetingKey are separate identifiers with their own setters; nothing here
     * keeps them in step.
     */
    private String conferenceId;
    private String meetingKey;
    private String hostUserId;
    private String hostUserName;
    private String hostUserPhone;
    private String hostUserMail;
    /**
     * subject, startDate, startTime and duration have a parallel set of schedule-prefixed fields
     * further down; the two sets are independent, so setting one never changes the other.
     */
    private String subject;
    private String startDate;
    private String startTime;
    /**
     * Plain int, so a missing duration reads as 0 rather than null.
     */
    private int duration;
    private int type;
    /**
     * A plain int count with no link to the size of participantList; the two can differ.
     */
    private int notification;
    private String endDate;
    /**
     * Recurrence fields: weeklyDayOfWeek is a String while monthlyWeekOfMonth, monthlyDayOfWeek,
     * monthlyDayOfMonth and freqInterval are ints; none is checked against type or against each
     * other.
     */
    private int monthlyWeekOfMonth;
    private String weeklyDayOfWeek;
    private int monthlyDayOfWeek;
    private int freqInterval;
    private String agendaRich;
    private String upcomingId;
    /**
     * A value that is never set reads as 0, the ordinary-meeting case in the note.
     */
    private int meetingType;            //会议类型：0普通会议，1电子白板会议
    private boolean autoRecord;         //是否开启了自动录制
    /**
     * getVoteList returns this same list object, so adding to the returned list changes the bean;
     * the list is null until setVoteList is called.
     */
    private List<VoteBean> voteList;    //保存添加的投票列表
    private boolean usePersonalRoomId;  //正在使用的房间号是不是个人房间号
    private boolean shareWm;// 是否开启分享水印
    /**
     * Kept independently of shareWm, so it may hold a value while the watermark is off.
     */
    private int shareWmType;// 0 真实姓名、1 手机号、2 工号
    /**
     * Same sharing rule as voteList: the list reference is stored and returned as is, and it is
     * null until set.
     */
    private List<MeetDocumentBean> fileList;//保存点播文档资料

    public boolean isAllowInviteeEnter() {
        return allowInviteeEnter;
    }

    public void setAllowInviteeEnter(boolean allowInviteeEnter) {
        this.allowInviteeEnter = allowInviteeEnter;
    }

    /**
     * Declared after its accessors; like every boolean here it defaults to false when never set.
     */
    private boolean allowInviteeEnter;//是否允许受邀人入会

    /**
     * monthlyDayOfMonth and monthlyDayOfWeek are separate ints and both may be non-zero at once;
     * the bean does not choose between them.
     */
    private int monthlyDayOfMonth;
    private boolean openWaitingRoom;

    public int getMonthlyDayOfMonth() {
        return monthlyDayOfMonth;
    }

    public void setMonthlyDayOfMonth(int monthlyDayOfMonth) {
        this.monthlyDayOfMonth = monthlyDayOfMonth;
    }

    public boolean isOpenWaitingRoom() {
        return openWaitingRoom;
    }

    public void setOpenWaitingRoom(boolean openWaitingRoom) {
        this.openWaitingRoom = openWaitingRoom;
    }

    public boolean isOutlook() {
        return outlook;
    }

    public void setOutlook(boolean outlook) {
        this.outlook = outlook;
    }

    private boolean outlook;
    private String scheduleId;// 用于返回给用户数字白板  加入白板分组的id
    /**
     * Direct list reference, null until set, so callers iterating it must handle null.
     */
    private List<JoinParticipant> participantList;// 参会用户列表
    /**
     * Kept as a String, so leading zeros or symbols in the number are preserved.
     */
    private String pstnCallInNumber;//电话接入号码
    /**
     * A level that is never set reads as 0, the ordinary-meeting value in the note on this field.
     */
    private int meetingLevel;// 会议级别：0普通会议，1大会议（高级会议），2小会议


    public String getPstnCallInNumber() {
        return pstnCallInNumber;
    }

    public void setPstnCallInNumber(String pstnCallInNumber) {
        this.pstnCallInNumber = pstnCallInNumber;
    }

    public String getAgendaRich() {
        return agendaRich;
    }

    public void setAgendaRich(String agendaRich) {
        this.agendaRich = agendaRich;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public String getScheduleSubject() {
        return scheduleSubject;
    }

    public void setScheduleSubject(String scheduleSubject) {
        this.scheduleSubject = scheduleSubject;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public String getScheduleStartDate() {
        return scheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        this.scheduleStartDate = scheduleStartDate;
    }

    public int getScheduleDuration() {
        return scheduleDuration;
    }

    public void setScheduleDuration(int scheduleDuration) {
        this.scheduleDuration = scheduleDuration;
    }

    public int getFreqInterval() {
        return freqInterval;
    }

    public void setFreqInterval(int freqInterval) {
        this.freqInterval = freqInterval;
    }

    /**
     * The schedule fields mirror subject, startTime, startDate and duration but are stored
     * separately; for example, setting subject leaves getScheduleSubject unchanged.
     */
    private String scheduleSubject;             //会议名称
    private String scheduleStartTime;           //会议开始时间
    private String scheduleStartDate;           //会议开始日期
    private int scheduleDuration;                 //会议预计时间
    /**
     * 议程
     */
    private String agenda;
    /**
     * 会议密码
     */
    private String password;
    private boolean enterMeetMute;//入会是否静音

    private String salesMateCustomerName;//会议关联的客户名称
    /**
     * getSalesMateTags returns the comma-joined text unsplit; for example, "a,b" stays one String.
     */
    private String salesMateTags;//会议关联的客户标签***非必传 字符串逗号分隔

    public String getSalesMateCustomerName() {
        return salesMateCustomerName;
    }

    public void setSalesMateCustomerName(String salesMateCustomerName) {
        this.salesMateCustomerName = salesMateCustomerName;
    }

    public String getSalesMateTags() {
        return salesMateTags;
    }

    public void setSalesMateTags(String salesMateTags) {
        this.salesMateTags = salesMateTags;
    }

    public int getSalesMateType() {
        return salesMateType;
    }

    public void setSalesMateType(int salesMateType) {
        this.salesMateType = salesMateType;
    }

    /**
     * A value that is never set reads as 0, which the note maps to none.
     */
    private int salesMateType;//会议关联类型0-无 1-客户 2-联系人***非必传

    /**
     * Overwrites meetingKey only; conferenceId and scheduleId are untouched.
     */
    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;

    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public boolean isEnterMeetMute() {
        return enterMeetMute;
    }

    public void setEnterMeetMute(boolean enterMeetMute) {
        this.enterMeetMute = enterMeetMute;
    }

    /**
     * 通知失败或者通知成功用户个数
     */

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }


    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public String getHostUserName() {
        return hostUserName;
    }

    public void setHostUserName(String hostUserName) {
        this.hostUserName = hostUserName;
    }

    public String getHostUserPhone() {
        return hostUserPhone;
    }

    public void setHostUserPhone(String hostUserPhone) {
        this.hostUserPhone = hostUserPhone;
    }

    public String getHostUserMail() {
        return hostUserMail;
    }

    public void setHostUserMail(String hostUserMail) {
        this.hostUserMail = hostUserMail;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getMonthlyWeekOfMonth() {
        return monthlyWeekOfMonth;
    }

    public void setMonthlyWeekOfMonth(int monthlyWeekOfMonth) {
        this.monthlyWeekOfMonth = monthlyWeekOfMonth;
    }

    public String getWeeklyDayOfWeek() {
        return weeklyDayOfWeek;
    }

    public void setWeeklyDayOfWeek(String weeklyDayOfWeek) {
        this.weeklyDayOfWeek = weeklyDayOfWeek;
    }

    public int getMonthlyDayOfWeek() {
        return monthlyDayOfWeek;
    }

    public void setMonthlyDayOfWeek(int monthlyDayOfWeek) {
        this.monthlyDayOfWeek = monthlyDayOfWeek;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public List<JoinParticipant> getParticipantList() {
        return participantList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show here.
     */
    public void setParticipantList(List<JoinParticipant> participantList) {
        this.participantList = participantList;
    }

    public void setMeetingLevel(int meetingLevel) {
        this.meetingLevel = meetingLevel;
    }

    public int getMeetingLevel() {
        return meetingLevel;
    }

    public String getUpcomingId() {
        return upcomingId;
    }

    public void setUpcomingId(String upcomingId) {
        this.upcomingId = upcomingId;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public boolean isAutoRecord() {
        return autoRecord;
    }

    public void setAutoRecord(boolean autoRecord) {
        this.autoRecord = autoRecord;
    }

    public List<VoteBean> getVoteList() {
        return voteList;
    }

    /**
     * Same as setParticipantList: the given list is kept by reference.
     */
    public void setVoteList(List<VoteBean> voteList) {
        this.voteList = voteList;
    }

    public boolean isUsePersonalRoomId() {
        return usePersonalRoomId;
    }

    public void setUsePersonalRoomId(boolean usePersonalRoomId) {
        this.usePersonalRoomId = usePersonalRoomId;
    }



    public boolean isShareWm() {
        return shareWm;
    }

    public void setShareWm(boolean shareWm) {
        this.shareWm = shareWm;
    }

    public int getShareWmType() {
        return shareWmType;
    }

    public void setShareWmType(int shareWmType) {
        this.shareWmType = shareWmType;
    }

    public List<MeetDocumentBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<MeetDocumentBean> fileList) {
        this.fileList = fileList;
    }
}
