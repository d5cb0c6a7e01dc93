/*
 * Carries one flag saying whether a meeting is in progress; it reads false until set.
 */
package com.zalterix.meetlib.http.response;

/**
 * 检查会是否在进行中
 */
public class CheckMeetResponse {

    private boolean onGoing;

    public boolean isOnGoing() {
        return onGoing;
    }

    public void setOnGoing(boolean onGoing) {
        this.onGoing = onGoing;
    }
}
