/*
 * Holds the body that sendAnnouncement posts: announcement text, sender id and name, and the
 * conference id. It has only the default constructor, so every field starts null and must be
 * filled through the setters before the call. Any field left unset stays null.
 */
package com.zalterix.meetlib.http.request;

public class AnnouncementRequestBean {
    private String announcementContent;
    private String announcementSenderId;
    private String announcementSenderName;
    private String confId;

    public String getAnnouncementSenderId() {
        return announcementSenderId;
    }

    public void setAnnouncementSenderId(String announcementSenderId) {
        this.announcementSenderId = announcementSenderId;
    }

    public String getAnnouncementSenderName() {
        return announcementSenderName;
    }

    public void setAnnouncementSenderName(String announcementSenderName) {
        this.announcementSenderName = announcementSenderName;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }
}
