/*
 * Live-broadcast roles whose int value equals the ordinal, 0 through 2.
 */
package com.zalterix.meetlib.constans;

public enum  LiveRoleType {
    host(0),      //主持人
    guest(1),     //嘉宾
    audience(2);  //观众

    public int value;

    LiveRoleType(int value) {
        this.value = value;
    }
}
