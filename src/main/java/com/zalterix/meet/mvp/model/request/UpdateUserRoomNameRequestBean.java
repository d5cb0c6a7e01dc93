/*
 * Request body holding only the new personal room name.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 修改个人会议室名称
 */
public class UpdateUserRoomNameRequestBean {
    private String roomName;

    public UpdateUserRoomNameRequestBean(String roomName) {
        this.roomName = roomName;
    }
}
