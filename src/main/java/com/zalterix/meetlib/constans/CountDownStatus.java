/*
 * Countdown states whose value is the ordinal plus one: STOP=1, START=2, PAUSE=3.
 */
package com.zalterix.meetlib.constans;

public enum CountDownStatus {
    STOP(1), START(2), PAUSE(3);

    public int value;

    CountDownStatus(int value) {
        this.value = value;
    }

}
