/*
 * Host handover actions whose string value repeats each constant's own name exactly.
 */
package com.zalterix.meetlib.constans;

public enum AssignHostType {
    hostPassToParticipant("hostPassToParticipant"),
    hostLeave("hostLeave"),
    getbackHost("getbackHost");

    public String value;

    AssignHostType(String value) {
        this.value = value;
    }

}
