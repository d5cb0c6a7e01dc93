/*
 * Extends MeetCallBack with onFrame, delivering video frames as YuvI420Bean besides success and
 * failure.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.YuvI420Bean;

public interface MeetVideoBufferCallBack<T> extends MeetCallBack<T> {

    void onFrame(YuvI420Bean yuvI420Bean);
}
