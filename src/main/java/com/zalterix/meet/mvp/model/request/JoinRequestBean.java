/*
 * Request body for joining a meeting: display name, meeting key, meeting password, and the
 * client's app version, device id and device model. Every value is set once in the constructor and
 * has no setter.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 加入会议
 */
public class JoinRequestBean {
    private String name;
    private String meetingKey;
    private String password;
    private String appVersion;
    private String clientId;    //设备 id
    private String userAgent;   //设备型号

    public JoinRequestBean(String name, String meetingKey, String password, String appVersion, String clientId, String userAgent) {
        this.name = name;
        this.meetingKey = meetingKey;
        this.password = password;
        this.appVersion = appVersion;
        this.clientId = clientId;
        this.userAgent = userAgent;
    }
}
