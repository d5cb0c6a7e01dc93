/*
 * Request body for publishing a message to a room. All four fields are set once in the
 * constructor, and the class has no getters or setters.
 */
package com.zalterix.im.sdk.model.request;

/**
 * 发布到房间的消息
 */
public class ChatMessage {

    //房间id
    private String roomId;
    //消息内容
    private String textContent;
    //消息类型
    private String textType;
    //true - 普通消息，false - 系统消息
    private boolean showMessage;

    public ChatMessage(String roomId, String textContent, String textType, boolean showMessage) {
        this.roomId = roomId;
        this.textContent = textContent;
        this.textType = textType;
        this.showMessage = showMessage;
    }
}
