/*
 * Request body that carries only the room id, used to enter or leave a room.
 */
package com.zalterix.im.sdk.model.request;

/**
 * 进入、退出房间请求
 */
public class RoomRequest {

    //房间id
    private String roomId;

    public RoomRequest(String roomId) {
        this.roomId = roomId;
    }
}
