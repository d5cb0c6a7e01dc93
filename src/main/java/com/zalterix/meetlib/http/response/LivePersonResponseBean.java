/*
 * Read-only record of one live-room participant. It carries an id, a name and two int flags, type
 * and handUp, through plain getters that check nothing.
 */
package com.zalterix.meetlib.http.response;

/**
 * 直播间的嘉宾/观众
 */
public class LivePersonResponseBean {
    private String id;
    private String name;
    /** LiveRoleType 的值 */
    private int type;
    /** 1 举手 */
    private int handUp;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getHandUp() {
        return handUp;
    }
}
