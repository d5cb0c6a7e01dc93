/*
 * Microphone states whose value strings equal the constant names, notConnect included.
 */
package com.zalterix.meetlib.constans;

public enum AudioStatus {
    active("active"),
    inactive("inactive"),
    notConnect("notConnect");         //未连接，默认撤麦

    public String value;

    AudioStatus(String value) {
        this.value = value;
    }

}
