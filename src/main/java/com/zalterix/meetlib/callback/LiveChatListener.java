/*
 * Listener for live-room events: people entering or leaving with their LiveRoleType, chat
 * messages, audience hands, removal by the server, the live session ending, and reconnect start
 * and success.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.MeetPersonBean;

public interface LiveChatListener {

    void onPersonEnter(String userId, String userName, LiveRoleType liveRoleType);

    void onPersonLeave(String userId, String userName, LiveRoleType type);

    void onMessageReceived(ConferenceMessage message);

    /**
     * One method covers both raising and lowering a hand; isRaise tells the two apart.
     */
    void onAudienceRaiseHand(MeetPersonBean meetPersonBean, boolean isRaise);

    void onDropByServer();

    /**
     * 直播结束
     */
    void onLiveEnd();

    void onReconnecting();

    void onReconnectSuccess();
}
