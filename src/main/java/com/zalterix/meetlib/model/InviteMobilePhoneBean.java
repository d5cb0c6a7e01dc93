/*
 * Describes one person to invite by phone, mail or SIP terminal. Id, name and phone are fixed at
 * construction; mail is optional and set later.
 */
package com.zalterix.meetlib.model;

/**
 * 要邀请的人：电话、邮件或 SIP 终端
 */
public class InviteMobilePhoneBean {
    private String id;
    private String name;
    private String telPhone;
    private String mail;

    /**
     * Mail is not a constructor argument and stays null until setMail is called.
     */
    public InviteMobilePhoneBean(String id, String name, String telPhone) {
        this.id = id;
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
