/*
 * Holds the fields of one login response: user identity and contact data, organization data,
 * session and single sign-on tokens, meeting-room settings and many boolean feature switches, plus
 * dial-in numbers as nested PstnBean items. Each accessor reads or writes its field directly, with
 * no validation and no logic across fields. getMail alone changes what it returns, turning a null
 * or empty mail into an empty string. No constructor is declared, so until a setter runs every
 * String and List field is null, every boolean false and every int 0. toString prints only a
 * subset of the fields.
 */
package com.zalterix.meetlib.http.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * There is no equals or hashCode of its own, so two beans holding equal values still compare
 * unequal and hash by identity.
 */
public class LoginResponseBean {

    /**
     * Each UserAndOrgBean entry is kept as given, and the getter hands back this same list, so
     * changes made through it show up in this bean.
     */
    private List<UserAndOrgBean> accountList;
    private String departmentName;
    private boolean directLogin;
    private boolean chat;
    private String id;
    /**
     * live and liveUrl are set independently, so a true live flag does not guarantee a non-null
     * liveUrl.
     */
    private boolean live;
    private String liveUrl;
    private boolean lockConference;
    private String mail;
    private String meetingKey;
    private String name;
    private String orgId;
    private String orgName;
    private String phone;
    private boolean pstn;
    private boolean record;
    private boolean shareInfo;
    private boolean shareScreen;
    private boolean sms;
    /**
     * Separate from accessToken below; no code here copies one into the other, so each has to be
     * set on its own.
     */
    private String token;
    private boolean translate;
    /**
     * type, valid, meetingLevel and orgType are plain ints with no range check here; any meaning
     * of their values lives with the code that sets or reads them.
     */
    private int type;
    private boolean videoTerminal;
    private String photo;
    /**
     * The single pstnCallInNumber string and the pstnCallInNumbers list are independent: setting
     * one leaves the other as it was, so a bean can hold either, both or neither.
     */
    private String pstnCallInNumber;
    private List<PstnBean> pstnCallInNumbers;
    private int valid;
    private boolean saleAssist;
    private boolean assistantChat;
    private int meetingLevel;//获取单位级别
    private int orgType;// 根据组织类别
    private boolean shareWmPer;//获取个人水印权限
    private String personalRoomName;//个人会议室名称
    private String personalRoomPassword;//个人会议室密码
    private boolean beautify;//美颜功能开通
    private boolean passwordInstant;//即时会议密码是否开启
    private boolean passwordInvite;//邀请会议密码是否开启
    private boolean passwordSchedule;//预约会议密码是否开启
    private boolean personalRoom;//是否开通个人会议室
    /**
     * Three boolean fields keep an is prefix that their accessors drop (isHardPassword with
     * setHardPassword, and the two participant flags below). Anything that maps by field name sees
     * isHardPassword, while anything that follows the JavaBeans accessors sees hardPassword.
     */
    private boolean isHardPassword;//是否强制密码
    private boolean isCloseParticipantUpload;//与会者上传设置
    private boolean isCloseParticipantShare;//与会者屏幕共享
    private boolean closeWaitingRoom;//直接入会
    private OrgInfoLoactionBean orgInfoLocation;
    private boolean enableSalesAssistMeeting;
    /**
     * The four single sign-on values ssoOrgId, ssoUserId, accessToken and ssoDomain sit beside
     * orgId, id and token without being linked to them, so a bean can carry both sets or only one.
     */
    private String ssoOrgId;
    private String ssoUserId;
    private String accessToken;
    private String ssoDomain;

    public boolean isEnableSalesAssistMeeting() {
        return enableSalesAssistMeeting;
    }

    public void setEnableSalesAssistMeeting(boolean enableSalesAssistMeeting) {
        this.enableSalesAssistMeeting = enableSalesAssistMeeting;
    }

    public String getSsoUserId() {
        return ssoUserId;
    }

    public void setSsoUserId(String ssoUserId) {
        this.ssoUserId = ssoUserId;
    }

    public String getSsoOrgId() {
        return ssoOrgId;
    }

    public void setSsoOrgId(String ssoOrgId) {
        this.ssoOrgId = ssoOrgId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSsoDomain() {
        return ssoDomain;
    }

    public void setSsoDomain(String ssoDomain) {
        this.ssoDomain = ssoDomain;
    }

    public boolean isSaleAssist() {
        return saleAssist;
    }

    public void setSaleAssist(boolean saleAssist) {
        this.saleAssist = saleAssist;
    }

    public boolean isAssistantChat() {
        return assistantChat;
    }

    public void setAssistantChat(boolean assistantChat) {
        this.assistantChat = assistantChat;
    }

    public int getMeetingLevel() {
        return meetingLevel;
    }

    public void setMeetingLevel(int meetingLevel) {
        this.meetingLevel = meetingLevel;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public boolean isShareWmPer() {
        return shareWmPer;
    }

    public void setShareWmPer(boolean shareWmPer) {
        this.shareWmPer = shareWmPer;
    }

    public String getPersonalRoomName() {
        return personalRoomName;
    }

    public void setPersonalRoomName(String personalRoomName) {
        this.personalRoomName = personalRoomName;
    }

    public String getPersonalRoomPassword() {
        return personalRoomPassword;
    }

    public void setPersonalRoomPassword(String personalRoomPassword) {
        this.personalRoomPassword = personalRoomPassword;
    }

    public boolean isBeautify() {
        return beautify;
    }

    public void setBeautify(boolean beautify) {
        this.beautify = beautify;
    }

    public boolean isPasswordInstant() {
        return passwordInstant;
    }

    public void setPasswordInstant(boolean passwordInstant) {
        this.passwordInstant = passwordInstant;
    }

    public boolean isPasswordInvite() {
        return passwordInvite;
    }

    public void setPasswordInvite(boolean passwordInvite) {
        this.passwordInvite = passwordInvite;
    }

    public boolean isPasswordSchedule() {
        return passwordSchedule;
    }

    public void setPasswordSchedule(boolean passwordSchedule) {
        this.passwordSchedule = passwordSchedule;
    }

    public boolean isPersonalRoom() {
        return personalRoom;
    }

    public void setPersonalRoom(boolean personalRoom) {
        this.personalRoom = personalRoom;
    }

    public boolean isHardPassword() {
        return isHardPassword;
    }

    public void setHardPassword(boolean hardPassword) {
        isHardPassword = hardPassword;
    }

    public boolean isCloseParticipantUpload() {
        return isCloseParticipantUpload;
    }

    public void setCloseParticipantUpload(boolean closeParticipantUpload) {
        isCloseParticipantUpload = closeParticipantUpload;
    }

    public boolean isCloseParticipantShare() {
        return isCloseParticipantShare;
    }

    public void setCloseParticipantShare(boolean closeParticipantShare) {
        isCloseParticipantShare = closeParticipantShare;
    }

    public boolean isCloseWaitingRoom() {
        return closeWaitingRoom;
    }

    public void setCloseWaitingRoom(boolean closeWaitingRoom) {
        this.closeWaitingRoom = closeWaitingRoom;
    }

    public OrgInfoLoactionBean getOrgInfoLocation() {
        return orgInfoLocation;
    }

    public void setOrgInfoLocation(OrgInfoLoactionBean orgInfoLocation) {
        this.orgInfoLocation = orgInfoLocation;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<UserAndOrgBean> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<UserAndOrgBean> accountList) {
        this.accountList = accountList;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public boolean isDirectLogin() {
        return directLogin;
    }

    public void setDirectLogin(boolean directLogin) {
        this.directLogin = directLogin;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isLockConference() {
        return lockConference;
    }

    public void setLockConference(boolean lockConference) {
        this.lockConference = lockConference;
    }

    /**
     * TextUtils.isEmpty is true for null and for length 0, so a null mail and "" both come back as
     * "", while "x" comes back unchanged; callers can append or compare without a null check. The
     * field itself still holds null.
     */
    public String getMail() {
        return TextUtils.isEmpty(mail) ? "" : mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPstn() {
        return pstn;
    }

    public void setPstn(boolean pstn) {
        this.pstn = pstn;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public boolean isShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(boolean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isShareScreen() {
        return shareScreen;
    }

    public void setShareScreen(boolean shareScreen) {
        this.shareScreen = shareScreen;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVideoTerminal() {
        return videoTerminal;
    }

    public void setVideoTerminal(boolean videoTerminal) {
        this.videoTerminal = videoTerminal;
    }

    public String getPstnCallInNumber() {
        return pstnCallInNumber;
    }

    public void setPstnCallInNumber(String pstnCallInNumber) {
        this.pstnCallInNumber = pstnCallInNumber;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers null-check before
     * iterating.
     */
    public List<PstnBean> getPstnCallInNumbers() {
        return pstnCallInNumbers;
    }

    public void setPstnCallInNumbers(List<PstnBean> pstnCallInNumbers) {
        this.pstnCallInNumbers = pstnCallInNumbers;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Prints accountList through videoTerminal in declaration order, then valid and saleAssist.
     * The sso values, orgInfoLocation, photo, the room and password settings and the other later
     * fields are not printed. mail is read from the field rather than through getMail, so an unset
     * mail prints as mail='null'.
     */
    @Override
    public String toString() {
        return "LoginResponseBean{" +
                "accountList=" + accountList +
                ", departmentName='" + departmentName + '\'' +
                ", directLogin=" + directLogin +
                ", chat=" + chat +
                ", id='" + id + '\'' +
                ", live=" + live +
                ", liveUrl='" + liveUrl + '\'' +
                ", lockConference=" + lockConference +
                ", mail='" + mail + '\'' +
                ", meetingKey='" + meetingKey + '\'' +
                ", name='" + name + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", phone='" + phone + '\'' +
                ", pstn=" + pstn +
                ", record=" + record +
                ", shareInfo=" + shareInfo +
                ", shareScreen=" + shareScreen +
                ", sms=" + sms +
                ", token='" + token + '\'' +
                ", translate=" + translate +
                ", type=" + type +
                ", videoTerminal=" + videoTerminal +
                ", valid=" + valid +
                ", saleAssist=" + saleAssist +
                '}';
    }

    /**
     * Describes one dial-in number by country, display string and id. It implements Serializable
     * while the outer class does not, so a PstnBean can go through Java serialization on its own.
     * Being static, it holds no reference to an outer instance.
     */
    public static class PstnBean implements Serializable {

        private String country;
        private String displayNumber;
        private String id;

        /**
         * Leaves country, displayNumber and id null.
         */
        public PstnBean() {

        }

        /**
         * Sets only country; displayNumber and id stay null.
         */
        public PstnBean(String country) {
            this.country = country;
        }

        /**
         * Takes its arguments in field order: country, displayNumber, id. All three are Strings,
         * so swapped arguments still compile.
         */
        public PstnBean(String country, String displayNumber, String id) {
            this.country = country;
            this.displayNumber = displayNumber;
            this.id = id;
        }

        public String getCountry() {
            return country;
        }

        public String getDisplayNumber() {
            return displayNumber;
        }

        public String getId() {
            return id;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDisplayNumber(String displayNumber) {
            this.displayNumber = displayNumber;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
