/*
 * Wraps a single string message that is set once in the constructor and never changed.
 */
package com.zalterix.meet.util.event;

/**
 * EventBus 消息，如 "notify_change_person_list"（参会人列表有变化）
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
