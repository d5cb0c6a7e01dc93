/*
 * Pairs a message type string with its content string; both are only read here.
 */
package com.zalterix.meetlib.model;

/**
 * 自定义消息：type 为 openWhiteboard、chat 等，data 为内容
 */
public class NewMsgBean {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints both fields in quotes; null fields appear as null.
        return "NewMsgBean{type='" + type + "', data='" + data + "'}";
    }
}
