/*
 * Returns a Message taken from the global pool by Message.obtain with only its what code set,
 * ready to send through a Handler.
 */
package com.zalterix.meetlib.util;

import android.os.Message;

public class HandlerMessageUtil {

    /**
     * 获取Handler Message
     * @param what
     * @return
     */
    public static Message getMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }
}
