/*
 * Extends MeetCallBack with pushFileEnd, signalled when pushing a video file has finished.
 */
package com.zalterix.meetlib.callback;

public interface PushVideoFileCallBack<T> extends MeetCallBack<T> {
    void pushFileEnd();
}
