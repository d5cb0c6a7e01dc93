/*
 * Takes a fixed snapshot of the joining user's permissions from a JoinResponseBean. The
 * constructor copies each of the twelve flags once, and the class offers getters only, so later
 * changes to the response object do not reach it.
 */
package com.zalterix.meetlib.model;

import com.zalterix.meetlib.http.response.JoinResponseBean;

/**
 * @Description: 用户进入页面时权限信息
 */
public class UserJoinPermissionBean {
    private boolean allowParticipantUnmute;//是否允许参与者解禁自己
    private boolean owner;//是否是会议拥有者
    // 是否有translate权限
    private boolean translate;
    // 是否有record权限
    private boolean record;
    //是否有视频终端权限
    private boolean videoTerminal;
    // 是否有pstn权限
    private boolean pstn;
    // 是否有聊天权限
    private boolean chat;
    // 是否有直播权限
    private boolean live;
    // 是否有锁定会议权限
    private boolean lockConference;
    // 是否有分享权限
    private boolean shareInfo;
    // 是否有屏幕共享权限
    private boolean shareScreen;
    // 是否有短信权限
    private boolean sms;

    /**
     * Reads every flag through the response's boolean getters. A null argument throws
     * NullPointerException on the first call, and no default is substituted for a missing
     * response.
     */
    public UserJoinPermissionBean(JoinResponseBean joinResponseBean) {
        this.translate = joinResponseBean.isTranslate();
        this.record = joinResponseBean.isRecord();
        this.videoTerminal = joinResponseBean.isVideoTerminal();
        this.pstn = joinResponseBean.isPstn();
        this.chat = joinResponseBean.isChat();
        this.live = joinResponseBean.isLive();
        this.lockConference = joinResponseBean.isLockConference();
        this.shareInfo = joinResponseBean.isShareInfo();
        this.shareScreen = joinResponseBean.isShareScreen();
        this.sms = joinResponseBean.isSms();
        // Owner and unmute flags are copied last; the order has no effect because each assignment
        // is independent.
        this.owner = joinResponseBean.isOwner();
        this.allowParticipantUnmute = joinResponseBean.isAllowParticipantUnmute();
    }

    /**
     * No setters exist for any field, so a permission that changes during the meeting needs a new
     * instance built from a fresh response.
     */
    public boolean isAllowParticipantUnmute() {
        return allowParticipantUnmute;
    }


    public boolean isOwner() {
        return owner;
    }


    public boolean isTranslate() {
        return translate;
    }


    public boolean isRecord() {
        return record;
    }


    public boolean isVideoTerminal() {
        return videoTerminal;
    }


    public boolean isPstn() {
        return pstn;
    }


    public boolean isChat() {
        return chat;
    }


    public boolean isLive() {
        return live;
    }


    public boolean isLockConference() {
        return lockConference;
    }

    public boolean isShareInfo() {
        return shareInfo;
    }

    public boolean isShareScreen() {
        return shareScreen;
    }

    public boolean isSms() {
        return sms;
    }


}
