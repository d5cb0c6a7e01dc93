/*
 * Defines the in-meeting screen: a large View2 that a presenter drives as room events arrive, and
 * a Model that adds meeting file upload to the MeetModel calls. The view methods fall into event
 * callbacks for participants, setters for room and device state, getters the presenter reads back
 * (self and host person, conference id, user id, room password, and the mic, camera and recording
 * flags), and commands that open or close panels, dialogs and menus. Events that carry free-form
 * data arrive as a type string plus a JSONObject.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateFileResponseBean;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.MineDiscussGroupBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public interface MeetingRoomContract {
    interface View2 extends MeetView {
        void showTitle(String subject);

        void onMessageReceived(ConferenceMessage sdkMessage);

        /**
         * Each participant callback takes the MeetPersonBean of the affected person; the extra
         * boolean or string argument carries the new value.
         */
        void onPersonJoined(MeetPersonBean socketPerson);

        void onPersonLeft(MeetPersonBean socketPerson);

        void onPersonRoleChanged(MeetPersonBean socketPerson, String roleName);

        void onPersonRenamed(MeetPersonBean socketPerson, String name);

        void setPersonVideo(MeetPersonBean socketPerson, boolean camera);

        void setPersonMuted(MeetPersonBean socketPerson, boolean muted);

        void setPersonSpeaking(MeetPersonBean socketPerson, boolean speaking);

        void updatePersonState(MeetPersonBean socketPerson, boolean enabled, String message);

        void showDiscussGroup(MineDiscussGroupBean group);

        void joinMeetingByKey(String key);

        /**
         * General event entry point: eventType selects the meaning and extras carries its fields
         * as a JSONObject.
         */
        void onJsonEvent(String eventType, JSONObject extras);

        /**
         * Gets the upload result three ways: the raw JSON text, the parsed list of file beans and
         * a success count passed as a String.
         */
        void onFilesUploaded(String fileJson, List<UpdateFileResponseBean> files, String successCount);

        void showPasswordPrompt(String password, String roomId);

        /**
         * Takes a start timestamp and a duration in seconds, both longs, beside the event type,
         * room id and extra JSON fields.
         */
        void saveRecordingLog(String eventType, String roomId, JSONObject extras, long startTs, long durationSec);

        void showJoinInfo(String userName, String password, String subject);

        void setAudioEnabled(boolean audio);

        void setVideoEnabled(boolean video);

        void showResultToast(boolean success, String message);

        void showNotice(String quality);

        void showToast(String message);

        void setSpeakerVolume(int volume);

        /**
         * Paired with setRecording; isMicOpen/setMicOpen and isCameraOpen/setCameraOpen follow the
         * same pattern, so the view holds these flags and the presenter reads them back through
         * the getters.
         */
        boolean isRecording();

        void setRecording(boolean recording);

        void setViewMode(int viewMode);

        void hideLoadingOverlay();

        /**
         * Together with getHostActivity, this gives the presenter what it needs to run
         * RxPermissions requests from the view.
         */
        RxPermissions getRxPermissions();

        Activity getHostActivity();

        void requestPermissionList(List<String> permissions);

        void setLayoutMode(long countDownTime);

        void onTimeTick(long ts);

        /**
         * roomId and requesterId are longs here, while getConferenceId and the user id callbacks
         * use Strings, so callers convert between the two forms.
         */
        void showSpeakState(long roomId, long requesterId, boolean request, MeetPersonBean socketPerson);

        void showPeopleTab(boolean autoJoin);

        void showHostTitle(String hostUserId);

        void setLocked(boolean lockAfterClose);

        void closeMenu();

        void setMirrorMode(boolean mirrorMode);

        void setFullScreen(boolean mirrorMode);

        void startScreenShare();

        void stopScreenShare();

        void showHostName(String hostUserId);

        void refreshScreenShare(boolean start);

        void setChatEnabled(boolean chatEnabled);

        void clearMessages();

        void setFontSize(int fontSize);

        void onFirstFrameDelayTooHigh();

        void switchCameraPosition(boolean position);

        void setBeautyLevel(boolean beautyEnabled);

        void openHostDrawerMenu();

        void setMirrorSmooth(boolean enableMirrorSmooth);

        void closeHostDrawerMenu();

        void setCameraMirror(boolean enableCameraMirror);

        void setMirrorColorOpt(boolean enableMirrorColorOpt);

        boolean isMicOpen();

        void setMicOpen(boolean isMicOpen);

        boolean isCameraOpen();

        void setCameraOpen(boolean isCameraOpen);

        void showTab();

        void toastSwitchCameraText(String switchCameraText);

        void reloadPeople();

        void refreshMuteAllIcon();

        void reloadParticipants();

        void unlock();

        void refreshLockIcon();

        void refreshChatTab();

        void refreshChatClearAllInChatTab();

        void hideLoadingDialog();

        void setGreenProgress(boolean upgrade);

        void setHandRaised(boolean raised);

        void setSpeakerphoneOn(boolean speakerOn);

        /**
         * These getters let the presenter read identity and room state back from the view.
         */
        MeetPersonBean getSelfPerson();

        MeetPersonBean getHostPerson();

        String getConferenceId();

        String getUserId2();

        void showLeaveDialog();

        void showEndDialog();

        void leaveMeeting();

        void endMeeting();

        void showMoreMenu();

        void hideMoreMenu();

        void showInviteDialog();

        void showSettingDialog();

        void refreshPersonList();

        void refreshVideoLayout();

        void refreshToolbar();

        void showChatPanel();

        void hideChatPanel();

        void showMemberPanel();

        void hideMemberPanel();

        void startRecording();

        void stopRecording();

        void switchCamera();

        void toggleMic();

        void toggleCamera();

        void muteAll();

        void unmuteAll();

        void lockMeeting();

        void showNetworkWarning();

        void hideNetworkWarning();

        void showReconnecting();

        void onReconnected();

        void onKickedOut();

        void onMeetingEnded();

        void showShareFileDialog();

        void refreshDiscussGroup();

        void refreshUnreadCount();

        void closeSettings();

        void enterBackground();

        void exitBackground();

        void finishMeeting();

        String getRoomPassword();

        void hideRecordingIndicator();

        void lowerHand();

        void onAloneInMeeting();

        void onCoHostAllocated(String userId);

        void onCoHostRevoked(String userId);

        void onDocumentChanged(boolean added);

        void onHostChanged(String userId);

        void openDrawer();

        void promoteHost();

        void raiseHand();

        void refreshDevices();

        void refreshDocs();

        void refreshNotice();

        void removeMember();

        void resetDiscussView();

        void resetLayout();

        void setAsrEnabled(boolean enable);

        void setAsrSummaryEnabled(boolean enable);

        /**
         * Unlike setAudioEnabled, this takes an audio id string beside the flag.
         */
        void setAudioEnabledWithTip(boolean muted, String audioId);

        void setAutoGain(boolean allow);

        void setBitrateLimited(boolean allow);

        void setNoise(boolean noise);

        /**
         * Same as setPersonMuted, plus a stream id string.
         */
        void setPersonMutedWithReason(MeetPersonBean socketPerson, boolean muted, String streamId);

        void setScreenLocked(boolean locked);

        void setWatermark(boolean watermark);

        /**
         * Receives summary text, a to-do string, keywords as a JSONObject, and start and end times
         * as longs.
         */
        void showAsrSummary(String value, String todo, JSONObject keyWords, long startTime, long endTime);

        /**
         * Takes an Android resource id rather than a String, so the view resolves the message text
         * itself.
         */
        void showConnectError(int resId);

        void showDocs();

        void showDocuments();

        void showRecordingIndicator();

        void showStreamNotStable();

        void showSubject(String subject);

        void startMeetingTimer();

        void stopChat();

        void stopMeetingTimer();

        void toggleSpeaker();
    }

    /**
     * Uploads files for one conference and emits a list of UpdateFileResponseBean, the same type
     * that onFilesUploaded takes in the view.
     */
    interface Model extends MeetModel {
        Observable<BaseResponse<List<UpdateFileResponseBean>>> uploadMeetingFiles(String authId,
                                                                                  String confId,
                                                                                  List<MultipartBody.Part> part);
    }
}
