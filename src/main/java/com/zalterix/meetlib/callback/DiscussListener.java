/*
 * Listener for discussion-group events: joining and joined by room id, members entering or
 * leaving, host invitations, return to the main room with error text, the countdown before the
 * group ends, its end, and a group bean on reconnect.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.MineDiscussGroupBean;

public interface DiscussListener {
    void onJoiningDiscuss(String roomId);

    void onJoinedDiscuss(String roomId);

    void onMemberJoinGroup();

    void onMemberLeaveGroup();

    void onJoinDiscussNotification(String userId, String nickName, String memberNum);

    void hostInvitedToGroup();

    void groupToMainRoom(String errorInfo);

    void onDiscussWillEnd(int time);

    void onDiscussDidEnd();

    void onReconnectToCompareMeetingKey(MineDiscussGroupBean mineDiscussGroupBean);
}
