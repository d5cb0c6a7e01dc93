/*
 * Delegate that drives the conference screen: it is told which remote stream to render full
 * screen, when to hide that layout, when to show a participant without video, how to handle a
 * removed PSTN stream, and of joins and server loss.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;
import com.zalterix.conference.h;

public interface ConferenceDelegateCallback {

    void showFullScreenRenderer(RemoteStream remoteStream, boolean isPlaceMainScreen);

    void hideFullScreenLayout();

    void showFullNoVideoLayout(Participant participant);

    void dealPstnStreamRemoved(String pstnStreamId);

    void loadMixRenderer(h mixstream);

    void showPersonMsgTagView(boolean isPush, int style);

    void onParticipantJoined(Participant participant);

    void onServerDisconnected();

}
