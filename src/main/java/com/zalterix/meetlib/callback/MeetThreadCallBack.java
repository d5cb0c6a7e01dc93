/*
 * Hands an android.os.Message to the implementer for processing, the way a Handler would.
 */
package com.zalterix.meetlib.callback;

import android.os.Message;

public interface MeetThreadCallBack {
    void dealHandlerMessage(Message message);
}
