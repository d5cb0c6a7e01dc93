/*
 * Waiting-room events: meeting end or server drop, being removed, moved into or out of the waiting
 * room, reconnect, member changes, video focus, and whiteboard or annotation closing.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.MeetPersonBean;

public interface WaitingRoomListener {
    void meetingEnded();

    void dropMe();

    /**
     * Passes an array of ids, so one call can name several people at once.
     */
    void onMoveToWaitingRoom(String[] ids);

    void onRemoveToWaitingRoom();

    void onMoveToMeetingRoom();

    void onReconnectSuccess();

    void meetingEndByServerDisconnected();

    void onMemberChange();

    void onRefreshWaitingRoomBean();

    void onFocusUserVideo(MeetPersonBean developerId);

    void onUnFocusUserVideo();

    void onMemberLeave(MeetPersonBean meetPersonBean);

    void onCloseWhiteBoard();

    void onCloseAnnotation();
}
