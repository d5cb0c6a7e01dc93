/*
 * Observer the conference layer uses to push events up to the UI: removal of oneself, host
 * changes, raw JSON messages, participants joining, full-screen and no-video layouts, PSTN and mix
 * streams, audio muting for oneself, another user or everyone, share-stream recording, RTMP setup,
 * and connection state.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;

public interface MeetObserver {
    /**
     * 被踢
     */
    void dropMySelf();

    /**
     * web端主持人被切换
     *
     * @param meetingKey 自己的
     */
    void changeHost(String meetingKey);

    /**
     * 需要先调会议的主持人切换
     */
    void assginHost();

    /**
     * The message arrives as a raw JSON string, with the local meeting key and the sender's
     * meeting key passed separately.
     */
    void onMessageReceived(String messageJson, String myMeetingKey, String formMeetingKey);

    /**
     * 参会者加入
     *
     * @param participant
     */
    void onParticipantJoined(Participant participant);

    /**
     * 显示全屏
     *
     * @param remoteStream
     * @param participant
     */
    void showFullScreenRenderer(RemoteStream remoteStream, boolean isPlaceMainScreen, int attachedTag, int isFullScreen, Participant participant);

    /**
     * Receives only the PSTN stream id, while dealPstn receives the whole RemoteStream.
     */
    void dealPstnStreamRemoved(String pstnStreamId);

    /**
     * 混流结束
     */
    void dealMixStreamEnd();

    /**
     * 隐藏全屏的参会者
     */
    void hideFullScreenLayout();

    void dealPstn(RemoteStream stream);

    /**
     * This interface does not enforce any call order between this method and
     * showFullScreenRenderer.
     */
    void beforeShowFullScreenRenderer(RemoteStream stream);

    void showFullNoVideoLayout(Participant participant);

    void muteSelfAudio();

    void unmuteSelfAudio();

    void muteOtherAudio(String userId);

    void unmuteOtherAudio(String userId);

    void muteAllAudio();

    void unmuteAllAudio();

    void updateAllowParticipantUnmuteOrNotAllow(boolean allow);

    void notifyPersonJoinToConferencePersonPage();

    void startRecordShareStream();

    void stopRecordShareStream();

    void initRtmpStream();

    void meetingEnded();

    void onServerDisconnected();

    void onReconnecting(boolean b);

    /**
     * Takes a user id and a bare boolean, whereas MeetListener.showPersonRaiseHand takes a
     * MeetPersonBean and isRaise.
     */
    void showPersonRaiseHand(String userId, boolean b);

    void muteMyVideo();

    void refrushPersonList();
}
