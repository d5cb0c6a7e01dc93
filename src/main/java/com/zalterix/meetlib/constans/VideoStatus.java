/*
 * Video on/off states whose value strings equal the constant names.
 */
package com.zalterix.meetlib.constans;

public enum VideoStatus {
    active("active"),
    inactive("inactive");

    public String value;

    VideoStatus(String value) {
        this.value = value;
    }

}
