/*
 * Holds a conference document's id, name, size in KB, share path, and uploader id and name. It is
 * Serializable so it can sit in GetConferenceEndBean's file list; an int KB size covers files up
 * to about 2 TB.
 */
package com.zalterix.meet.mvp.model.entity;

import java.io.Serializable;

/**
 * 会议文档
 */
public class MeetDocumentBean implements Serializable {

    private String id;
    private String name;
    private int size;           //KB
    private String sharePath;
    private String userId;
    private String username;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getSharePath() {
        return sharePath;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
