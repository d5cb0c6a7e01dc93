/*
 * Immutable request body for an invitation; inviteType decides whether the mobiles or the mails
 * field is used, following the codes on that field.
 */
package com.zalterix.meetlib.http.request;

/**
 * 邀请入会
 */
public class InviteUserRequestBean {
    private String confId;
    /** 手机号，逗号分隔 */
    private String mobiles;
    /** 邮箱 */
    private String mails;
    /** 0 电话邀请, 1 邮件邀请 */
    private int inviteType;

    public InviteUserRequestBean(String confId, String mobiles, String mails, int inviteType) {
        this.confId = confId;
        this.mobiles = mobiles;
        this.mails = mails;
        this.inviteType = inviteType;
    }
}
