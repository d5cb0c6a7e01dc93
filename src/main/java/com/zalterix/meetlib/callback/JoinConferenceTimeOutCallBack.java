/*
 * Single-method callback reporting, as one boolean, whether joining a conference succeeded.
 */
package com.zalterix.meetlib.callback;

public interface JoinConferenceTimeOutCallBack {
    void callback(boolean isSuccess);
}
