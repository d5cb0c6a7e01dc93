/*
 * Immutable request body with the participant id and the phone number to call.
 */
package com.zalterix.meetlib.http.request;

/**
 * 电话回呼自己
 */
public class CallSelfPstnRequestBean {
    private String participantId;
    private String phoneNumber;

    public CallSelfPstnRequestBean(String participantId, String phoneNumber) {
        this.participantId = participantId;
        this.phoneNumber = phoneNumber;
    }
}
