/*
 * Meeting connection states; none is the first constant, with ordinal 0.
 */
package com.zalterix.meetlib.constans;

public enum MeetConnectStatus {
    none,
    Connect,
    Disconnect,
    EndOrLeave, //结束或者自己退出
    ServerDisconnect
}
