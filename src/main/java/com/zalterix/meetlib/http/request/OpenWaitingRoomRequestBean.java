/*
 * Holds a conference id and two flags, openWaitingRoom and allowInviteeEnter, all set together by
 * the only constructor.
 */
package com.zalterix.meetlib.http.request;

public class OpenWaitingRoomRequestBean {
    private boolean allowInviteeEnter;
    private String confId;
    private boolean openWaitingRoom;

    /**
     * The argument order is allowInviteeEnter, confId, openWaitingRoom. Swapping the two booleans
     * still compiles, so check call sites when editing.
     */
    public OpenWaitingRoomRequestBean(boolean allowInviteeEnter, String confId, boolean openWaitingRoom) {
        this.allowInviteeEnter = allowInviteeEnter;
        this.confId = confId;
        this.openWaitingRoom = openWaitingRoom;
    }

    public boolean isAllowInviteeEnter() {
        return allowInviteeEnter;
    }

    public void setAllowInviteeEnter(boolean allowInviteeEnter) {
        this.allowInviteeEnter = allowInviteeEnter;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public boolean isOpenWaitingRoom() {
        return openWaitingRoom;
    }

    public void setOpenWaitingRoom(boolean openWaitingRoom) {
        this.openWaitingRoom = openWaitingRoom;
    }
}
