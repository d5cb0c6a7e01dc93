/*
 * Holds one element of a pushed room message array: a type string plus its data, which is still
 * raw JSON text.
 */
package com.zalterix.im.sdk.model.message;

/**
 * 房间消息，websocket推送的json数组元素：{"type": 消息类型, "data": 消息内容(json字符串)}
 */
public class RoomMessage {

    //消息类型
    private String type;
    //消息内容
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
