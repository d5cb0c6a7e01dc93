/*
 * Manages the local participant's outgoing media in a conference: one camera and microphone
 * publication, plus a screen-share publication. Each public request first checks the
 * StreamListener's connectivity. It then either toggles a track on the live publication or ends
 * that publication with stopPublication and calls publish again, usually on a background task
 * posted through TM.postAsync. publish creates or reuses the YxtLocalStream and its capturer,
 * attaches status attributes and hands the stream to listener.publishStream. Its callback stores
 * the result in publication and starts, restarts or stops the camera. Screen-share objects are
 * static, so every instance sees the same share; startScreenCapture fills them after the
 * capture-consent result and the stop methods release them. Recovery paths re-run publish from the
 * remembered audioOpen, videoOpen, cameraFront and defaultProfile.
 */
package com.zalterix.meetlib.operator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalterix.base.LocalStream;
import com.zalterix.base.MediaConstraints;
import com.zalterix.conference.ConferenceClient;
import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.OnCameraListener;
import com.zalterix.meetlib.capturer.YxtLocalStream;
import com.zalterix.meetlib.capturer.YxtScreenCapturer;
import com.zalterix.meetlib.capturer.YxtVideoCamera2Capturer;
import com.zalterix.meetlib.capturer.YxtVideoCapturer;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.http.request.ShareForm;
import com.zalterix.meetlib.model.AudioVideoParam;
import com.zalterix.meetlib.model.MediaStats;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.ShareVideoParam;
import com.zalterix.meetlib.model.VideoStats;
import com.zalterix.meetlib.params.AudioVideoParamUtil;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.AccessNodeUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SystemUtil;
import com.zalterix.meetlib.util.YxtAudioUtil;

import java.util.HashMap;

import org.qiyi.basecore.taskmanager.TM;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.KTRtcConfig;
import org.webrtc.RTCStatsReport;

/**
 * 负责会议中自己的音视频推流和屏幕共享
 * What: 音视频开关闭（切换前后摄像头）也由流控制 那么推流控制就是不同流的音视频状态控制
 */
public class StreamPublisher extends MeetOperator {
    /**
     * Set to true when publish or openVideo starts a publish and set back to false by publish's
     * callbacks, its error paths, leaveAudio, or a task that runs 3000 ms later on the UI thread,
     * whichever comes first.
     */
    private boolean publishing;
    /**
     * Copied from AudioVideoParam in startPublish; createCapturer uses it to choose between the
     * Camera2 factory and the other capturer factory.
     */
    private boolean useCamera2;
    /**************分辨率***********/
    private VideoContants.VideoProfileType videoProfile; // 视频分辨率
    /**
     * Kept from startPublish so that recovery paths, and first publishes from openAudio or
     * openVideo, can republish at the requested profile; toggles that republish an existing stream
     * use videoProfile instead. release sets it to null.
     */
    private VideoContants.VideoProfileType defaultProfile;  //推流参数传入的分辨率
    /*************视频部分********/
    private YxtLocalStream localStream;  //推流 自己视频的流
    /**
     * Created by createCapturer and shared by start, stop and restart of capture and by
     * switchCamera; unpublishVideo and disposeStream dispose it and set it to null under
     * captureLock.
     */
    private com.zalterix.base.n localCapturer; //自己视频的Capture
    /**
     * Assigned only in publish's success callback and set to null by stopPublication and
     * unpublishVideo. Most methods treat "null, or its c flag set" as having no live camera
     * publication, and republish in that case.
     */
    private com.zalterix.conference.e publication; // 理论上localStream和publication必定成对
    //屏幕分享的流和Capture都是静态的
    private static LocalStream screenStream;     //自己分享流
    /**
     * Created in startScreenCapture from the consent Intent; pausePeerConnect and
     * resumePeerConnect stop and restart its capture without disposing it.
     */
    private static YxtScreenCapturer screenCapturer;  //自己的屏幕分享Capture
    /**
     * Assigned only in startScreenCapture's success callback. While it is non-null, publish makes
     * the camera capture at the LOWER profile.
     */
    private static com.zalterix.conference.e screenPublication; // 自己分享流
    // 是否是前置
    private boolean cameraFront;
    //帧率，默认15
    private int fps;
    //码率
    private int bitrateHigh;
    /**
     * Both bitrates are passed with the profile and fps to
     * AudioVideoParamUtil.getPublishTrackOptions when the camera stream is published.
     */
    private int bitrateLow;
    /*************音频部分********/
    private final Object audioLock = new Object();
    /**
     * The MeetConferenceManager given to the constructor. It is checked for null before most uses,
     * because a null listener makes publish fail with "会议断了".
     */
    private StreamListener listener;
    /**
     * Stored by startPublish. Before that call it is null, so isLandscape returns false and the
     * Camera2 capturer receives a null context.
     */
    private Context context;
    /**
     * Blocks repeat share requests while one is starting. startScreenCapture sets it, and it is
     * cleared by the publish callbacks, by the error path, or by a UI-thread task that runs 3000
     * ms later.
     */
    private boolean sharingScreen; // 正在发起共享
    /**
     * Makes pausePeerConnect and resumePeerConnect run only once per pause: a second pause, or a
     * resume without a pause, returns immediately.
     */
    private boolean socketTimeoutPaused;
    /**
     * Records whether the camera publication was live at pause time, so that resumePeerConnect
     * republishes only in that case.
     */
    private boolean cameraPublishPaused;
    /**
     * Captured by startScreenShare or prepareScreenShare, then used by startScreenCapture to
     * orient the width and height of the share.
     */
    private boolean screenLandscape;
    private boolean useTextures = true;
    /**
     * Stored when permission is requested; startScreenCapture silently ignores any result whose
     * request code differs.
     */
    private int shareRequestCode;
    private final Object workLock = new Object();

    /**
     * The callbacks this class needs from its owner. Camera events come through the inherited
     * OnCameraListener methods, which cameraEventsHandler forwards.
     */
    interface StreamListener extends OnCameraListener {
        /**
         * Called by publish for the camera stream and by startScreenCapture for the share stream.
         * The callback's a(pub) override receives the publication, and its a(errorInfo) override
         * receives the failure.
         */
        void publishStream(LocalStream localStream, com.zalterix.conference.g config, com.zalterix.base.a<com.zalterix.conference.e> callback);

        /**
         * Checked first by each user-triggered operation, which fails at once with code 6018 when
         * this returns false.
         */
        boolean isConnected();

        MediaStats getMediaStats();

        VideoStats getVideoStats();

        /**
         * Called after a republish that has video on succeeds, either from closeAudio's rebuild or
         * from a recovery path.
         */
        void onPublishRecovered();

        void onMicEnabled(String id);

        void onMicDisabled(String id);

        /**
         * Used only by isStreamAlive, with the id from publication.a() or screenPublication.a().
         */
        boolean isStreamPublishing(String cameraStreamPublicationId);
    }

    /**
     * The manager doubles as the StreamListener, so camera callbacks and publish requests both go
     * back to it.
     */
    public StreamPublisher(MeetConferenceManager meetConferenceManager, MeetPersonManager meetPersonManager, ConferenceClient conferenceClient) {
        super(meetPersonManager, conferenceClient);
        this.listener = meetConferenceManager;
    }

    /***************************************视频推流部分***************************************/

    private boolean isLandscape(Context context) {
        // Null-safe: a null context, resources or configuration yields false, which is treated as
        // portrait.
        return (context != null && context.getResources() != null) && (context.getResources().getConfiguration() != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 按参数开始音视频推流
     *
     * @param context 用于判断横竖屏和创建摄像头Capture
     * @param param   音视频开关、摄像头前后置、分辨率、帧率、码率
     */
    void startPublish(final Context context, final AudioVideoParam param, final MeetCallBack<Void> callBack) {
        // The order of checks matters. When listener is null, this check is skipped, so a null
        // param reports 6017 before the null listener reports 6016.
        if (listener != null && !listener.isConnected()) {
            callBack.onFailed(6018, "当前的网络已经断开，不能操作");
            return;
        }
        if (param == null) {

            callBack.onFailed(6017, "");
            return;
        }
        if (listener == null) {
            callBack.onFailed(6016, "会议断了");
            return;
        }
        // Saved before the async task, because the task and later toggles call
        // isLandscape(context) and createCapturer on it.
        this.context = context;
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                //停止可能已存在的推流
                stopPublication();
                // These values are kept in fields so that later toggles and recovery can rebuild
                // the same publication without the original param.
                videoOpen = param.isOpenVideo();
                audioOpen = param.isOpenAudio();
                cameraFront = param.isCameraFront();
                defaultProfile = param.getVideoProfileType();
                fps = param.getFps();
                // Frame rates outside 1..30 fall back to 15. For example, 0 becomes 15, 45 becomes
                // 15, and 24 stays 24.
                fps = fps > 0 && fps <= 30 ? fps : 15;
                bitrateHigh = param.getBitrateHigh();
                bitrateLow = param.getBitrateLow();
                useCamera2 = param.isUseCamera2();
                // Orientation is read when the task runs, not when startPublish was called.
                publish(isLandscape(context), param.isOpenAudio(), param.isOpenVideo(), param.isCameraFront(), param.getVideoProfileType(), callBack);
            }
        });
    }

    /**
     * 开启音频
     */
    public void openLocalAudio() {
        // The outer check avoids taking the lock when there is no audio track. The same condition
        // is tested again under audioLock, because other threads may replace or disable the stream
        // in the meantime.
        if (localStream != null && localStream.hasAudio()) {
            LogUtils.debugInfo("执行了openLocalAudio");
            enableLocalAudio();
            synchronized (audioLock) {
                if (listener != null && localStream != null) {
                    if (localStream.hasAudio()) {
                        localStream.enableMic(true);
                        if (publication != null) {
                            // The listener is told only when a publication exists, using
                            // publication.a(); the local mic is enabled either way.
                            listener.onMicEnabled(publication.a());
                        }
                    }
                }
            }
        }
    }

    /**
     * 开启音频
     */
    void openAudio(final MeetCallBack<Void> callBack) {
        if (listener != null && !listener.isConnected()) {
            callBack.onFailed(6018, "当前的网络已经断开，不能操作");
            return;
        }
        //判断是否是电话接入：  根据公共电话返回的streamId 不为空去判断
        MeetPersonBean bean = meetSession.findSelfBean();
        // A non-empty PSTN stream id on the self bean means audio comes through the phone line, so
        // the unmute goes through setPstnAudio and the camera publication is left alone.
        if (bean != null && !TextUtils.isEmpty(bean.getPstnStreamId())) {
            setPstnAudio(bean.getId(), bean.getPstnStreamId(), false, callBack);
        } else {
            //如果推流是空的，直接重新推流
            if (publication != null && !publication.c) {
                if (localStream != null) {
                    enableLocalAudio();
                    RemoteStream stream = StreamUtils.getMyCameraStream();
                    //自己的流为空  或者 自己的id不存在
                    Participant participant = meetSession.getSelfParticipant();
                    // If the server-side camera stream or the own participant id is not known yet,
                    // the in-place update has no target, so the publication is rebuilt with audio
                    // on.
                    if (stream == null || TextUtils.isEmpty(stream.id()) || participant == null || TextUtils.isEmpty(participant.id)) {
                        TM.postAsync(new Runnable() {
                            @Override
                            public void run() {
                                stopPublication();
                                audioOpen = true;
                                publish(isLandscape(context), audioOpen, videoOpen, cameraFront, videoProfile, callBack);
                            }
                        });
                        return;
                    }

                    if (publication == null || publication.c) {
                        TM.postAsync(new Runnable() {
                            @Override
                            public void run() {
                                stopPublication();
                                audioOpen = true;
                                publish(isLandscape(context), audioOpen, videoOpen, cameraFront, videoProfile, callBack);
                            }
                        });
                        return;
                    }

                    LogUtils.debugInfo("开启自己的音频");
                    // The local mic is switched on before the server-side unmute in
                    // setParticipantAudio, so audio flows as soon as the server confirms.
                    synchronized (audioLock) {
                        if (listener != null && localStream != null) {
                            if (localStream.hasAudio()) {
                                localStream.enableMic(true);
                                listener.onMicEnabled(publication.a());
                            }
                        }
                    }

                    setParticipantAudio(participant.id, stream.id(), false, callBack);
                } else {
                    // A live publication without a local stream cannot be unmuted in place, so it
                    // is stopped and republished with audio on.
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            stopPublication();
                            audioOpen = true;
                            publish(isLandscape(context), audioOpen, videoOpen, cameraFront, videoProfile, callBack);
                        }
                    });
                }

            } else {
                TM.postAsync(new Runnable() {
                    @Override
                    public void run() {
                        audioOpen = true;
                        // Because no live publication exists here, the current profile may not be
                        // set yet, so this uses the profile from startPublish.
                        publish(isLandscape(context), audioOpen, videoOpen, cameraFront, defaultProfile, callBack);
                    }
                });
            }
        }
    }

    /**
     * 开启本地音频
     */
    void enableLocalAudio() {
        // A no-op when there is no stream or the stream has no audio track, so callers do not need
        // to check first.
        if (localStream != null && localStream.hasAudio()) {
            localStream.enableAudio();
        }

    }

    /**
     * 禁用本地音频
     */
    void disableLocalAudio() {
        if (localStream != null && localStream.hasAudio()) {
            LogUtils.debugInfo("调用了disableAudio");
            localStream.disableAudio();
        }
    }

    public AudioStatus getAudioStatus() {
        // Disconnection takes precedence over the open flag: with audioOpen true and
        // audioDisconnected true, the result is notConnect.
        if (audioDisconnected) {
            return AudioStatus.notConnect;
        } else {
            return audioOpen ? AudioStatus.active : AudioStatus.inactive;
        }
    }

    public VideoStatus getVideoStatus() {
        return videoOpen ? VideoStatus.active : VideoStatus.inactive;
    }

    /**
     * 设置自己音频的开关
     */
    private void setParticipantAudio(final String id, final String cameraStreamId, final boolean isAudioMuted, final MeetCallBack<Void> callBack) {
        // The mute path calls publication.a(AUDIO, ...) and the unmute path calls
        // publication.c(AUDIO, ...). Only after the server replies does it switch the local track,
        // set audioOpen, send the matching MeetCommands and update audioListener. It fails with
        // 6002 when no publication exists.
        try {
            if (publication != null) {
                if (isAudioMuted) {
                    publication.a(MediaConstraints.TrackKind.AUDIO, new com.zalterix.base.a<Void>() {
                        @Override
                        public void a(Void aVoid) {
                            try {
                                disableLocalAudio();
                                LogUtils.debugInfo("是否开启自己的音频：" + !isAudioMuted);
                                audioOpen = !isAudioMuted;
                                if (isAudioMuted) {
                                    MeetCommands.closeAudio(id);
                                } else {
                                    audioListener.setStreamMuted(id, false);
                                    MeetCommands.openAudio(id);
                                }
                                audioListener.updateStreamAudio(id, YxtAudioUtil.getAudioStatus(isAudioMuted));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Success is reported after the try block, so the caller hears success
                            // even if the local update or a command threw and was only printed.
                            callBack.onSuccess(null);
                        }

                        @Override
                        public void a(com.zalterix.base.q errorInfo) {
                            // The server's error text is passed to the caller under code 6002, and
                            // local state stays as it was.
                            callBack.onFailed(6002, errorInfo.b);


                        }
                    });

                } else {
                    publication.c(MediaConstraints.TrackKind.AUDIO, new com.zalterix.base.a<Void>() {
                        @Override
                        public void a(Void aVoid) {
                            try {
                                enableLocalAudio();
                                LogUtils.debugInfo("是否开启自己的音频：" + !isAudioMuted);
                                audioOpen = !isAudioMuted;
                                if (isAudioMuted) {
                                    MeetCommands.closeAudio(id);
                                } else {
                                    audioListener.setStreamMuted(id, false);
                                    MeetCommands.openAudio(id);
                                }
                                audioListener.updateStreamAudio(id, YxtAudioUtil.getAudioStatus(isAudioMuted));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            callBack.onSuccess(null);
                        }

                        @Override
                        public void a(com.zalterix.base.q errorInfo) {
                            callBack.onFailed(6002, errorInfo.b);

                        }
                    });
                }
            } else {
                callBack.onFailed(6002, "没有推流");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailed(6002, e.getMessage());
        }
    }

    /**
     * Only passes on the result of publication.b(AUDIO, ...). leaveAudio calls this after it has
     * already silenced the local track.
     */
    private void unpublishAudio(final MeetCallBack<Void> callBack) {
        try {
            if (publication != null) {
                publication.b(MediaConstraints.TrackKind.AUDIO, new com.zalterix.base.a<Void>() {
                    @Override
                    public void a(Void aVoid) {
                        callBack.onSuccess(null);
                    }

                    @Override
                    public void a(com.zalterix.base.q errorInfo) {
                        callBack.onFailed(6002, errorInfo.b);

                    }
                });
            } else {
                callBack.onFailed(6002, "没有推流");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailed(6002, e.getMessage());
        }
    }

    private void setVideoEnabled(final boolean videoOn, final MeetCallBack<Void> callBack) {
        try {
            // With no live publication or no session, this reports success without changing
            // anything, so callers can treat a missing publication as already done.
            if (publication != null && !publication.c && meetSession != null) {
                if (videoOn) {
                    publication.c(MediaConstraints.TrackKind.VIDEO, new com.zalterix.base.a<Void>() {
                        @Override
                        public void a(Void aVoid) {
                            // videoOpen changes only after the server confirms.
                            // audioListener.setAllMuted follows the video state: false when video
                            // is turned on, true when it is turned off.
                            videoOpen = videoOn;
                            if (meetSession != null) {
                                MeetCommands.openVideo(meetSession.getSelfParticipant());
                            }
                            audioListener.setAllMuted(false);
                            callBack.onSuccess(null);
                        }

                        @Override
                        public void a(com.zalterix.base.q errorInfo) {
                            callBack.onFailed(6002, errorInfo.b);

                        }
                    });
                } else {
                    publication.a(MediaConstraints.TrackKind.VIDEO, new com.zalterix.base.a<Void>() {
                        @Override
                        public void a(Void aVoid) {
                            videoOpen = videoOn;
                            if (meetSession != null) {
                                MeetCommands.closeVideo(meetSession.getSelfParticipant());
                            }
                            audioListener.setAllMuted(true);
                            callBack.onSuccess(null);
                        }

                        @Override
                        public void a(com.zalterix.base.q errorInfo) {
                            callBack.onFailed(6002, errorInfo.b);

                        }
                    });
                }
            } else {
                callBack.onSuccess(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailed(6002, e.getMessage());
        }
    }

    /**
     * 关闭音频
     */
    void closeAudio(final MeetCallBack<Void> callBack) {
        try {
            LogUtils.debugInfo("调用了 closeAudio");
            if (listener != null && !listener.isConnected()) {
                callBack.onFailed(6018, "当前的网络已经断开，不能操作");
                return;
            }
            // The local track is silenced first, so the microphone stops even if the server-side
            // mute below fails or is deferred.
            if (localStream != null && localStream.hasAudio()) {
                disableLocalAudio();
            }
            MeetPersonBean bean = meetSession.findSelfBean();
            if (bean != null && !TextUtils.isEmpty(bean.getPstnStreamId())) {
                setPstnAudio(bean.getId(), bean.getPstnStreamId(), true, callBack);
            } else {
                // Without a live publication there is nothing to mute on the server, so local
                // media is stopped and success is reported at once.
                if (publication == null || publication.c) {
                    stopLocalMedia();
                    callBack.onSuccess(null);
                    return;
                }
                // The own stream is looked up through StreamUtils.getMyScreenStream. When it is
                // missing or has no id, the publication is rebuilt with audio off instead of muted
                // in place.
                RemoteStream stream = StreamUtils.getMyScreenStream();
                if (stream == null) {
                    LogUtils.debugInfo("关闭自己的音频--->我的流为空");
                }
                Participant participant = meetSession.getSelfParticipant();
                if (stream == null || TextUtils.isEmpty(stream.id()) || participant == null || TextUtils.isEmpty(participant.id) || publication == null || publication.c) {
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            stopPublication();
                            audioOpen = false;
                            publish(isLandscape(context), audioOpen, videoOpen, cameraFront, videoProfile, new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    // A rebuilt publication with video on is reported through
                                    // onPublishRecovered before the caller's success.
                                    if (videoOpen && listener != null) {
                                        listener.onPublishRecovered();
                                    }
                                    callBack.onSuccess(aVoid);
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                    callBack.onFailed(errorCode, errorMsg);
                                }
                            });
                        }
                    });
                } else {
                    LogUtils.debugInfo("关闭自己的音频");
                    setParticipantAudio(participant.id, stream.id(), true, callBack);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown on this path is reported with code 6018.
            callBack.onFailed(6018, e.getMessage());
        }
    }

    /**
     * 关闭视频
     */
    void closeVideo(final MeetCallBack<Void> callBack) {
        try {

            if (listener != null && !listener.isConnected()) {
                callBack.onFailed(6018, "当前的网络已经断开，不能操作");
                return;
            }
            // 1、判断推流对象是否为null，不存在只关闭本地摄像头并返回
            if (publication == null || publication.c) {
                if (localStream != null && localStream.hasVideo()) {
                    stopCameraCapture();
                }
                callBack.onSuccess(null);
                LogUtils.debugInfo("我的视频为空，关闭成功");
                return;
            }

            if (localStream != null && localStream.hasVideo()) {
                // 2、判断是否在流列表中列出，若列出不需要停止推流而只是修改它的属性(本地上没有所以需要重新推)
                LogUtils.debugInfo("关闭自己的视频");
                RemoteStream stream = StreamUtils.getMyScreenStream();
                // When no server-side stream with an id is found, the publication is rebuilt
                // without video on a background task rather than updated in place.
                if (stream == null || TextUtils.isEmpty(stream.id()) || publication == null || publication.c) {
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            stopPublication();
                            videoOpen = false;
                            publish(isLandscape(context), audioOpen, videoOpen, cameraFront, videoProfile, callBack);
                        }
                    });
                } else {
                    // 3、否则停止Capture，再修改推流属性
                    stopCameraCapture();
                    LogUtils.debugInfo("----》closeVideo2");
                    setVideoEnabled(false, callBack);
                }
            } else {
                // There is no video track to close, so this fails with 6019 and leaves the
                // publication unchanged.
                callBack.onFailed(6019, "推送的流没有视频，没法关闭");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailed(6019, e.getMessage());
        }
    }

    /**
     * 开启视频
     */
    void openVideo(final MeetCallBack<Void> callBack) {
        if (listener != null && !listener.isConnected()) {
            callBack.onFailed(6018, "当前的网络已经断开，不能操作");
            return;
        }
        // The whole body runs on a background task, so its exceptions are caught there and
        // reported with 6018.
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    // 1、如果推流对象（推流）为空直接推流
                    if (publication == null || publication.c) {
                        LogUtils.debugInfo("-----------openvideo---->2");
                        videoOpen = true;
                        publishing = true;
                        publish(isLandscape(context), audioOpen, videoOpen, cameraFront, defaultProfile, callBack);
                        return;
                    }
                    // 2、如果localStream有摄像头

                    if (localStream != null && localStream.hasVideo()) {
                        LogUtils.debugInfo("-----------openvideo---->1");
                        // Defaulting to Standard here matters, because startCameraCapture returns
                        // without capturing while videoProfile is null.
                        if (videoProfile == null) {
                            videoProfile = VideoContants.VideoProfileType.Standard;
                        }
                        // Capture restarts and the track is enabled before the server is asked to
                        // unmute, so frames are ready when the server confirms.
                        startCameraCapture();
                        localStream.enableVideo();
                        RemoteStream stream = StreamUtils.getMyCameraStream();
                        // Without a known server-side camera stream, an in-place update has no
                        // target, so the publication is rebuilt at the current profile.
                        if (stream == null || TextUtils.isEmpty(stream.id())) {
                            stopPublication();
                            videoOpen = true;
                            publish(isLandscape(context), audioOpen, videoOpen, cameraFront, videoProfile, callBack);
                        } else {
                            // 3、否则修改推流属性
                            setVideoEnabled(true, new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    callBack.onSuccess(null);
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                    callBack.onFailed(errorCode, errorMsg);
                                }
                            });
                        }
                    } else {
                        // When the local stream has no video track, republishing lets publish
                        // attach a camera through createCapturer and enableCamera.
                        LogUtils.debugInfo("-----------openvideo---->3");
                        stopPublication();
                        videoOpen = true;
                        publish(isLandscape(context), audioOpen, videoOpen, cameraFront, videoProfile, callBack);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailed(6018, e.getMessage());
                }
            }
        });

    }

    /**
     * videoProfile must be set before this runs; publish always sets it first. The fps is clamped
     * to 1..30 (otherwise 15), in the same way as in startPublish.
     */
    private void createCapturer() {
        if (useCamera2) {
            LogUtils.debugInfo("使用了camera2");
            localCapturer = YxtVideoCamera2Capturer.create(context, videoProfile.width, videoProfile.height, fps > 0 && fps <= 30 ? fps : 15, useTextures, cameraFront, cameraEventsHandler);
        } else {
            localCapturer = YxtVideoCapturer.create(videoProfile.width, videoProfile.height, fps > 0 && fps <= 30 ? fps : 15, useTextures, cameraFront, cameraEventsHandler);
        }
    }

    /**
     * When no capturer exists, the stream is audio-only. The audio track starts enabled only if
     * audioOpen is true and audioDisconnected is false. Exceptions are only logged, and the method
     * returns whatever localStream then holds, which may be null; publish checks for that.
     */
    private YxtLocalStream createLocalStream() {
        try {
            // 1、创建摄像头Capture
            createCapturer();
            // 2、生成本地Stream
            if (localCapturer == null) {
                // 仅音频流
                localStream = new YxtLocalStream(new MediaConstraints.a());
            } else {
                // 音频流+视频流
                localStream = new YxtLocalStream(localCapturer, new MediaConstraints.a());
            }
            // 3、配置音频轨
            if (localStream.hasAudio()) {
                if (audioOpen && !audioDisconnected) {
                    enableLocalAudio();
                } else {
                    disableLocalAudio();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("生成localStream失败：" + e.getMessage());
        }
        return this.localStream;
    }


    /**
     * 开始推流
     */
    private void publish(final boolean isCurPortlarat, boolean openAudio, final boolean openVideo, boolean isFrontCamera, VideoContants.VideoProfileType curType, final MeetCallBack<Void> callBack) {
        // Stores the requested state, so a failed publish still leaves these values for the next
        // retry. A null profile falls back to Standard.
        audioOpen = openAudio;
        videoOpen = openVideo;
        cameraFront = isFrontCamera;
        videoProfile = curType;
        if (videoProfile == null) {
            videoProfile = VideoContants.VideoProfileType.Standard;
        }
        // While a share is being published, the camera is captured at LOWER. For example, with a
        // Standard profile during a share, the success callback sees dimensions that differ from
        // videoProfile and calls restartCapture at the LOWER width and height.
        VideoContants.VideoProfileType pushProfileType = videoProfile;
        // 正在共享屏幕时摄像头按低分辨率采集
        if (screenPublication != null) {
            pushProfileType = VideoContants.VideoProfileType.LOWER;
        }

        publishing = true;
        // Clears publishing after 3000 ms, even if publishStream never calls back.
        TM.postUIDelay(new Runnable() {
            @Override
            public void run() {
                publishing = false;
            }
        }, 3000);

        if (listener != null) {
            try {
                // 2、如果本地流为空
                if (localStream == null) {
                    localStream = this.createLocalStream();
                    if (localStream == null) {
                        LogUtils.debugInfo("publish VIDEO失败:无法生成流");
                        callBack.onFailed(6014, "无法生成流");
                        return;
                    }
                    if (videoOpen && !localStream.hasVideo()) {
                        LogUtils.debugInfo("publish VIDEO失败:摄像头获取失败或者无法生成流");
                        callBack.onFailed(6014, "摄像头获取失败或者无法生成流");
                        return;
                    }
                } else {
                    // An existing stream's mic is switched back on, and then its audio track is
                    // set from audioOpen, because stopLocalMedia after an earlier failure may have
                    // disabled both.
                    synchronized (audioLock) {
                        if (localStream != null) {
                            if (localStream.hasAudio()) {
                                localStream.enableMic(true);
                                if (audioOpen) {
                                    enableLocalAudio();
                                } else {
                                    disableLocalAudio();
                                }
                            }
                        }
                    }
                    // 3、否则配置流参数
                    if (localStream != null) {
                        // If video is wanted but the reused stream has no camera track, a capturer
                        // is created when needed and attached.
                        if (videoOpen && !localStream.hasVideo()) {
                            if (localCapturer == null) {
                                createCapturer();
                            }
                            localStream.enableCamera(true, localCapturer);
                        }
                    }
                }
                // The five attributes carry the video and audio status (notConnect wins over open
                // or closed), the platform, the orientation from the first parameter, and the
                // phone model.
                HashMap<String, String> attr = new HashMap<>(5);
                attr.put("videoStatus", videoOpen ? VideoStatus.active.value : VideoStatus.inactive.value);
                attr.put("audioStatus", audioDisconnected ? AudioStatus.notConnect.value : (audioOpen ? AudioStatus.active.value : AudioStatus.inactive.value));
                attr.put("from", "android");
                attr.put("isLandscape", String.valueOf(isCurPortlarat));
                attr.put("phoneModel", SystemUtil.getSystemModel());
                localStream.setAttributes(attr);
                // Track options are built from curType, the bitrates and fps.
                com.zalterix.conference.g publishParams = com.zalterix.conference.g.a().a(AudioVideoParamUtil.getPublishTrackOptions(curType, bitrateHigh, bitrateLow, fps)).a();
                // Dimensions are captured as finals so the callback can compare them with
                // videoProfile after publishing completes.
                final int publishWidth = pushProfileType.width;
                final int publishHeight = pushProfileType.height;
                com.zalterix.base.a<com.zalterix.conference.e> stream_callback = new com.zalterix.base.a<com.zalterix.conference.e>() {
                    @Override
                    public void a(com.zalterix.conference.e pub) {
                        try {
                            if (localCapturer != null) {
                                if (videoOpen) {
                                    // Equal dimensions resume capture at videoProfile; otherwise
                                    // capture restarts at the LOWER size chosen for sharing.
                                    if (publishWidth == videoProfile.width && publishHeight == videoProfile.height) {
                                        startCameraCapture();
                                    } else {
                                        restartCapture(publishWidth, publishHeight);
                                    }
                                } else {
                                    stopCameraCapture();
                                }
                            }
                            LogUtils.debugInfo("publish VIDEO成功:视频是否打开：" + videoOpen + ",音频是否打开:" + audioOpen + ",音频是否断开:" + audioDisconnected + ",推送的id:" + pub.a());
                            // The only place where publication is assigned.
                            publication = pub;
                            publishing = false;
                            // 更新UI上自己的音视频状态
                            MeetPersonBean person = meetSession.findSelfInMeet();
                            if (person != null && !TextUtils.isEmpty(person.getId())) {
                                // Updates the own entry in the UI with the audio status, plus a
                                // flag that is true when video is off.
                                audioListener.updateStreamAudioWithFlag(person.getId(), audioDisconnected ? AudioStatus.notConnect : (audioOpen ? AudioStatus.active : AudioStatus.inactive), !videoOpen);
                            }
                            // Audio is disabled again after publishing, so a stream whose track
                            // was enabled along the way stays silent when audio is off or
                            // disconnected.
                            if (localStream != null && localStream.hasAudio() && (audioDisconnected || !audioOpen)) {
                                disableLocalAudio();
                            }
                            callBack.onSuccess(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            publishing = false;
                            stopLocalMedia();
                            LogUtils.debugInfo("publish VIDEO失败" + e.getMessage());
                            callBack.onFailed(6014, e.getMessage());
                        }
                    }

                    @Override
                    public void a(com.zalterix.base.q errorInfo) {
                        // On a publish failure the camera and microphone are stopped, so nothing
                        // keeps capturing for a stream that was never published.
                        publishing = false;
                        stopLocalMedia();
                        LogUtils.debugInfo("publish VIDEO失败" + errorInfo.b);
                        callBack.onFailed(6014, errorInfo.b);
                    }
                };
                listener.publishStream(localStream, publishParams, stream_callback);
            } catch (Exception e) {
                // A synchronous failure before or inside publishStream is reported as 6016,
                // together with the exception message.
                publishing = false;
                stopLocalMedia();
                e.printStackTrace();
                callBack.onFailed(6016, "推送失败：" + e.getMessage());
            }
        } else {
            publishing = false;
            callBack.onFailed(6016, "会议断了");
        }

    }

    public void leaveAudio(final MeetCallBack<Void> callBack) {
        if (listener != null && !listener.isConnected()) {
            callBack.onFailed(6018, "当前的网络已经断开，不能操作");
            return;
        }
        // The caller's callback succeeds as soon as the steps are issued; neither the PSTN hang-up
        // nor unpublishAudio is waited for.
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                //判断是否是电话接入：  根据公共电话返回的streamId 不为空去判断
                final MeetPersonBean bean = meetSession.findSelfBean();
                // For a phone participant, the PSTN leg is hung up and the entry is marked
                // notConnect on success; otherwise it is marked notConnect at once.
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getPstnStreamId())) {
                        ParticipantControl.hangUpSelfPstn(meetSession, new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                audioListener.updateStreamAudio(bean.getId(), AudioStatus.notConnect);
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {

                            }
                        });
                    } else {
                        audioListener.updateStreamAudio(bean.getId(), AudioStatus.notConnect);
                    }

                }
                // The local track and the mic are turned off before the audio track is
                // unpublished, so no audio is sent while the server processes the request.
                disableLocalAudio();

                synchronized (audioLock) {
                    if (listener != null && localStream != null) {
                        if (localStream.hasAudio()) {
                            localStream.enableMic(false);
                            if (publication != null)
                                listener.onMicDisabled(publication.a());
                        }
                    }
                }
                MeetCommands.notConnectAudio(meetSession.getSelfParticipant());
                // The result of unpublishAudio only refreshes the UI; a failure is ignored.
                unpublishAudio(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (bean != null) {
                            audioListener.updateStreamAudio(bean.getId(), AudioStatus.notConnect);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });
                // These flags make publish, createLocalStream and getAudioStatus keep audio off
                // and report notConnect until a caller changes them.
                audioOpen = false;
                audioDisconnected = true;
                publishing = false;
                callBack.onSuccess(null);
            }
        });

    }

    /**
     * cameraFront flips only when a capturer exists, so the next createCapturer opens the same
     * side that switchCamera selected.
     */
    void switchCamera() {
        if (localCapturer != null) {
            cameraFront = !cameraFront;
            localCapturer.switchCamera();
        }
    }

    public void stopCameraCapture() {
        // 停止capturer采集
        try {
            if (this.localCapturer != null) {
                LogUtils.debugInfo("调用关闭摄像头");
                localCapturer.stopCapture();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes capture at videoProfile and does nothing while the profile is null. A non-positive
     * fps becomes 15, but values above 30 are not capped here.
     */
    public void startCameraCapture() {
        // 按当前分辨率恢复采集
        try {
            if (localCapturer != null) {
                if (videoProfile == null) {
                    return;
                }
                localCapturer.startCapture(videoProfile.width, videoProfile.height, fps > 0 ? fps : 15);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Used by publish's callback to capture at the LOWER dimensions while a share is active.
     */
    public void restartCapture(int width, int height) {
        try {
            if (localCapturer != null) {
                localCapturer.startCapture(width, height, fps > 0 ? fps : 15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "userid" query parameter of the cached whiteboard URL and looks up that person.
     * Returns null when no URL is cached.
     */
    public MeetPersonBean getWhiteBoardPerson() {
        if (!TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl())) {
            String userId = Uri.parse(CacheDataUtil.getWhiteBoardUrl()).getQueryParameter("userid");
            MeetPersonBean whiteBoardBean = KTMeetEngine.getMeetPersonBeanById(userId);
            return whiteBoardBean;
        }
        return null;
    }

    /************************************************************屏幕分享(共享)************************************************************/

    /**
     * 请求屏幕录制授权
     */
    void startScreenShare(int requestCode, Activity context, final MeetCallBack<Void> callBack) {
        // The request code is stored so that startScreenCapture accepts only the matching consent
        // result. If the system service is missing, nothing happens and no callback is made.
        if (sharingScreen && callBack != null) {
            callBack.onFailed(6021, "正在共享中，请勿频繁操作");
            return;
        }
        screenLandscape = isLandscape(context);
        shareRequestCode = requestCode;
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mediaProjectionManager != null) {
            try {
                // Launches the platform's screen-capture consent screen. Its result has to be
                // passed to startScreenCapture along with the same request code.
                context.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), requestCode);
            } catch (ActivityNotFoundException e) {
                LogUtils.debugInfo("系统不支持共享");
                if (callBack != null)
                    callBack.onFailed(6022, "不支持共享");
            }
        }

    }

    void prepareScreenShare(int requestCode, Activity context, final MeetCallBack<Void> callBack) {
        // Checks an active whiteboard, another participant's share and a share in progress, then
        // records the orientation and request code without launching the consent activity. When
        // all checks pass, no callback is called.
        if (!TextUtils.isEmpty(CacheDataUtil.getWhiteBoardUrl())) {
            callBack.onFailed(6040, "会中正在共享白板，不能共享");
            return;
        }
        if (KTMeetEngine.isHaveShareStream()) {
            callBack.onFailed(6039, "会中已经有人共享了，不能共享");
            return;
        }
        if (sharingScreen && callBack != null) {
            callBack.onFailed(6021, "正在共享中，请勿频繁操作");
            return;
        }
        screenLandscape = isLandscape(context);
        shareRequestCode = requestCode;
    }


    /**
     * 授权后开启屏幕分享
     */
    void startScreenCapture(final int requestCode, final boolean shareAudio, final Intent data, final ShareVideoParam shareParam, final MeetCallBack<Void> callBack) {
        // Returns without any callback if the listener or the consent data is null, or if the
        // request code does not match the one recorded earlier.
        if (sharingScreen && callBack != null) {
            callBack.onFailed(6021, "正在共享中，请勿频繁操作");
            return;
        }
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                if (listener != null && data != null) {
                    if (requestCode != shareRequestCode) {
                        return;
                    }
                    try {
                        // Blocks further share requests for up to 3000 ms, or until the publish
                        // callback clears the flag.
                        sharingScreen = true;
                        TM.postUIDelay(new Runnable() {
                            @Override
                            public void run() {
                                sharingScreen = false;
                            }
                        }, 3000);

                        int width;
                        int height;
                        int fps;
                        int minBitRate = 0;
                        int maxBitRate = 0;
                        // Without shareParam, the share is 1920x1080 in landscape or 1080x1920 in
                        // portrait, at 6 fps, with no explicit bitrates.
                        if (shareParam == null) {
                            if (ResolutionUtil2.getResolutionSize(screenLandscape) >= 1080) {
                                width = screenLandscape ? 1920 : 1080;
                                height = screenLandscape ? 1080 : 1920;
                            } else {
                                width = screenLandscape ? 1920 : 1080;
                                height = screenLandscape ? 1080 : 1920;
                            }
                            fps = 6; // 默认6
                        } else {
                            width = shareParam.getVideoProfileType().width;
                            height = shareParam.getVideoProfileType().height;
                            // Profile dimensions are taken as landscape and swapped for portrait.
                            // For example, a 1280x720 profile becomes width 720 and height 1280.
                            if (!screenLandscape) {
                                width = shareParam.getVideoProfileType().height;
                                height = shareParam.getVideoProfileType().width;
                            }
                            fps = (shareParam.getFps() > 0 ? shareParam.getFps() : 6);
                            // A missing or non-positive maximum bitrate becomes 600; a missing
                            // minimum stays 0.
                            maxBitRate = shareParam.getMaxbitrate() > 0 ? shareParam.getMaxbitrate() : 600; // 默认600
                            minBitRate = shareParam.getMinbitrate() > 0 ? shareParam.getMinbitrate() : minBitRate;
                        }
                        // Capture starts before publishing, and the audio constraints are added
                        // only when shareAudio is true.
                        screenCapturer = new YxtScreenCapturer(data, width, height, fps);
                        screenStream = new LocalStream(screenCapturer, shareAudio ? new MediaConstraints.a() : null);
                        screenCapturer.startCapture(width, height, fps);
                        HashMap<String, String> attrs = new HashMap<>();
                        attrs.put("from", "android");

                        ShareForm shareForm = new ShareForm();
                        shareForm.setParticipantId(KTMeetEngine.getJoinParticipantId());
                        // The "body" attribute carries the joined participant id, serialized to
                        // JSON through ShareForm.
                        attrs.put("body", new Gson().toJson(shareForm));
                        screenStream.setAttributes(attrs);
                        LogUtils.debugInfo("当前共享的屏幕是横屏：" + screenLandscape + ",width:" + width + ",height:" + height);
                        // Without shareParam, track options follow the width: 1080 or more selects
                        // HD1080P, so both default sizes (1920 and 1080) select HD1080P. With
                        // shareParam, fps and bitrates are used instead.
                        com.zalterix.conference.g publishParams = shareParam == null ? com.zalterix.conference.g.a().a(AudioVideoParamUtil.getPublishTrackOptions(width >= 1080 ? VideoContants.VideoProfileType.HD1080P : VideoContants.VideoProfileType.HD720P)).a() : com.zalterix.conference.g.a().a(AudioVideoParamUtil.getPublishTrackOptions(fps, maxBitRate, minBitRate)).a();
                        com.zalterix.base.a<com.zalterix.conference.e> stream_callback = new com.zalterix.base.a<com.zalterix.conference.e>() {
                            @Override
                            public void a(com.zalterix.conference.e publication) {
                                //共享流
                                sharingScreen = false;
                                // The caller's onSuccess runs before screenPublication is
                                // assigned, so code inside that callback still sees the previous
                                // share state.
                                callBack.onSuccess(null);
                                screenPublication = publication;
                            }

                            @Override
                            public void a(com.zalterix.base.q errorInfo) {
                                sharingScreen = false;
                                // On failure, other participants are notified through stopShare
                                // and the local capturer and stream are released; the error (6022)
                                // reaches the caller only after that cleanup.
                                MeetOperator.stopShare(new MeetCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {

                                    }

                                    @Override
                                    public void onFailed(int errorCode, String errorMsg) {

                                    }
                                });
                                TM.postAsync(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            LogUtils.debugInfo("停止共享-----》44444");
                                            if (screenCapturer != null) {
                                                screenCapturer.stopCapture();
                                                screenCapturer.dispose();
                                                screenCapturer = null;
                                            }
                                            if (screenStream != null) {
                                                screenStream.dispose();
                                                screenStream = null;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        callBack.onFailed(6022, errorInfo.b);
                                    }
                                });
                            }
                        };
                        listener.publishStream(screenStream, publishParams, stream_callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A synchronous failure also notifies stopShare, but the capturer and
                        // stream that may already exist stay assigned.
                        sharingScreen = false;
                        MeetOperator.stopShare(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {

                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {

                            }
                        });
                        callBack.onFailed(6022, e.getMessage());
                    }
                }
            }
        });
    }

    public void changeShareOrientation(boolean isLandscape) {
        try {
            // Runs only while a share is published. It switches capture to a fixed 1080x1920
            // (portrait) or 1920x1080 (landscape) at 6 fps.
            if (screenCapturer != null && screenStream != null && screenPublication != null) {
                int width = 1080;
                int height = 1920;
                if (isLandscape) {
                    width = 1920;
                    height = 1080;
                }
                screenCapturer.changeCaptureFormat(width, height, 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeShareFormat(boolean isLandscape, ShareVideoParam shareParam) {
        try {
            if (screenCapturer != null && screenStream != null && screenPublication != null) {
                // Uses the same portrait swap and 6 fps default as startScreenCapture. A null
                // shareParam throws inside the try and is only printed.
                int width = shareParam.getVideoProfileType().width;
                int height = shareParam.getVideoProfileType().height;
                if (!isLandscape) {
                    width = shareParam.getVideoProfileType().height;
                    height = shareParam.getVideoProfileType().width;
                }
                int fps = shareParam.getFps() > 0 ? shareParam.getFps() : 6;
                screenCapturer.changeCaptureFormat(width, height, fps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void unpublishVideo(final MeetCallBack<Void> callBack) {
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                // captureLock keeps this teardown and disposeStream from disposing the same
                // capturer or stream concurrently.
                synchronized (captureLock) {
                    LogUtils.debugInfo("自己 localCapturer dispose11111---unPublishVideo");
                    try {
                        if (localCapturer != null) {
                            LogUtils.debugInfo("调用关闭摄像头");
                            localCapturer.stopCapture();
                        }
                        if (localCapturer != null) {
                            localCapturer.dispose();
                            localCapturer = null;
                        }
                        if (localStream != null) {
                            localStream.dispose();
                            localStream = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The publication is set to null even if publication.b() throws, and success
                    // is always reported afterwards.
                    try {
                        if (publication != null) {
                            publication.b();
                            LogUtils.debugInfo("自己 localCapturer dispose44444---unPublishVideo");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    publication = null;
                    LogUtils.debugInfo("自己 localCapturer dispose44444---unPublishVideo---结束");
                    callBack.onSuccess(null);
                }
            }
        });
    }

    /**
     * Declared after its first textual use, which Java allows; both unpublishVideo and
     * disposeStream lock on it.
     */
    private final Object captureLock = new Object();

    /**
     * Releases only the local capturer and stream, leaving publication assigned.
     */
    public void disposeStream() {
        synchronized (captureLock) {
            LogUtils.debugInfo("自己 localCapturer dispose11111---disposeStream");
            try {
                if (localCapturer != null) {
                    LogUtils.debugInfo("调用关闭摄像头");
                    localCapturer.stopCapture();
                }
                if (localCapturer != null) {
                    localCapturer.dispose();
                    localCapturer = null;
                }
                if (localStream != null) {
                    localStream.dispose();
                    localStream = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 停止本地的共享采集和共享流
     */
    void stopLocalShareScreen(final MeetCallBack<Void> callBack) {
        // Disposes the capturer, resets recording and disposes the stream (only when it has
        // video). screenPublication stays assigned, and callBack is not called on any path.
        if (screenPublication != null) {
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (screenCapturer != null) {
                            LogUtils.debugInfo("stopLocalShareScreen:停止共享 screenCapturer dispose");
                            screenCapturer.stopCapture();
                            screenCapturer.dispose();
                            screenCapturer = null;
                        }
                        if (screenStream != null) {
                            LogUtils.debugInfo("停止共享 screenPublication stop 停止录制");
                            RecordController.resetRecord(new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                }
                            });
                            if (screenStream.hasVideo()) {
                                LogUtils.debugInfo("stopLocalShareScreen:停止共享 screenStream dispose");
                                screenStream.dispose();
                                screenStream = null;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.debugInfo("stopLocalShareScreen:停止共享 screenCapturer dispose异常了：" + e.getMessage());
                    }
                }
            });
        } else {
            LogUtils.debugInfo("不在共享，不需要释放");
        }

    }

    void stopShareScreen(final MeetCallBack<Void> callBack) {
        if (screenPublication != null) {
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    boolean isRecord = true;
                    // The share soft-encoder setting in KTRtcConfig is switched off before
                    // anything else.
                    KTRtcConfig.getInstance().setUseShareSoftEncoder(false);
                    // A missing screenStream reports success at once and also skips the recording
                    // reset and stopShare further down.
                    if (screenStream == null) {
                        isRecord = false;
                        callBack.onSuccess(null);
                    }
                    try {
                        if (screenCapturer != null) {
                            LogUtils.debugInfo("停止共享 screenCapturer dispose");
                            screenCapturer.stopCapture();
                            screenCapturer.dispose();
                            screenCapturer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.debugInfo("停止共享 screenCapturer dispose异常了：" + e.getMessage());
                    }
                    try {
                        if (screenStream != null && screenStream.hasVideo()) {
                            LogUtils.debugInfo("停止共享 screenStream dispose");
                            screenStream.dispose();
                            screenStream = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (screenPublication != null) {
                            LogUtils.debugInfo("停止共享 screenPublication stop");
                            // The share publication is set to null only when publication.b()
                            // returns normally; if it throws, the field keeps its value.
                            screenPublication.b();
                            screenPublication = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    if (isRecord) {
                        LogUtils.debugInfo("停止共享 screenPublication stop 停止录制");
                        RecordController.resetRecord(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                            }
                        });
                        // stopShare receives the caller's callback, so the caller's result arrives
                        // after recording has been reset.
                        MeetOperator.stopShare(callBack);
                    }
                }
            });
        } else {
            MeetOperator.stopShare(callBack);
        }
    }

    /**
     * A synchronous counterpart of stopShareScreen, run on the caller's thread. It takes no
     * callback, leaves screenPublication as it is, and discards the results of stopShare and the
     * recording reset.
     */
    void stopShareScreenSilently() {
        if (screenPublication != null) {
            boolean isRecord = true;
            if (screenStream == null) {
                isRecord = false;
            }
            try {
                if (screenCapturer != null) {
                    LogUtils.debugInfo("停止共享 screenCapturer dispose");
                    screenCapturer.stopCapture();
                    screenCapturer.dispose();
                    screenCapturer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.debugInfo("停止共享 screenCapturer dispose异常了：" + e.getMessage());
            }
            try {
                if (screenStream != null && screenStream.hasVideo()) {
                    LogUtils.debugInfo("停止共享 screenStream dispose");
                    screenStream.dispose();
                    screenStream = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isRecord) {
                LogUtils.debugInfo("停止共享 screenPublication stop 停止录制");
                RecordController.resetRecord(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                    }
                });
                MeetOperator.stopShare(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                    }
                });
            }
        } else {
            LogUtils.debugInfo("不在共享，不需要释放");

        }
    }

    public YxtLocalStream getLocalStream() {
        return localStream;
    }

    /**
     * 清空资源
     */
    @Override
    public void release() {
        // References are dropped without dispose or stop. The static share fields are cleared too,
        // which affects every instance.
        super.release();
        socketTimeoutPaused = false;
        defaultProfile = null;
        screenCapturer = null;
        screenStream = null;
        screenPublication = null;
        localCapturer = null;
        localStream = null;
        publication = null;
    }

    /**
     * 获取视频状态
     */
    public void getVideoStats(int grabType, final MeetCallBack<VideoStats> callBack) {
        // listener must be non-null here. The video part of the listener's media stats is
        // returned, or 6068 when it is absent.
        MediaStats mediaStats = listener.getMediaStats();
        if (mediaStats != null && mediaStats.getVideoStats() != null) {
            callBack.onSuccess(mediaStats.getVideoStats());
        } else {
            callBack.onFailed(6068, "获取状态失败");
        }
    }


    public void getMediaStats(int grabType, final MeetCallBack<MediaStats> callBack) {
        MediaStats mediaStats = listener.getMediaStats();
        if (mediaStats != null) {
            callBack.onSuccess(mediaStats);
        } else {
            callBack.onFailed(6068, "获取状态失败");
        }
    }

    /**
     * 获取推流状态
     */
    public void getPublishStats(final MeetCallBack<RTCStatsReport> callBack) {
        try {
            // Delegates to publication.a(callback) for a live publication; an exception thrown
            // here is printed and no callback is made.
            if (publication != null && !publication.c) {
                publication.a(new com.zalterix.base.a<RTCStatsReport>() {
                    @Override
                    public void a(RTCStatsReport statsReport) {
                        callBack.onSuccess(statsReport);
                    }

                    @Override
                    public void a(com.zalterix.base.q errorInfo) {
                        callBack.onFailed(6046, "获取推送视频状况失败");
                    }
                });
            } else {
                callBack.onFailed(6046, "还未推送视频");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 共享视频状态
     */
    public void getShareVideoStats(int grabType, final MeetCallBack<VideoStats> callBack) {
        VideoStats videoStats = listener.getVideoStats();
        if (videoStats != null) {
            callBack.onSuccess(videoStats);
        } else {
            callBack.onFailed(6068, "获取状态失败");
        }
    }


    /**
     * 共享推流状态
     */
    public void getShareStats(final MeetCallBack<RTCStatsReport> callBack) {
        try {
            // Requires only a non-null screenPublication, without the c check used for the camera
            // publication.
            if (screenPublication != null) {
                screenPublication.a(new com.zalterix.base.a<RTCStatsReport>() {
                    @Override
                    public void a(RTCStatsReport statsReport) {
                        callBack.onSuccess(statsReport);
                    }

                    @Override
                    public void a(com.zalterix.base.q errorInfo) {
                        callBack.onFailed(6046, "获取推送视频状况失败");
                    }
                });
            } else {
                callBack.onFailed(6046, "还未推送视频");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取自己流的角色
     *
     * @return 1 摄像头推流，2 屏幕共享，0 不是自己的流
     */
    public int getPublishRole(String id) {
        // Compares the id against both publications. For example, an id equal to the camera
        // publication's id gives 1, the share's id gives 2, and anything else, including null,
        // gives 0.
        if (publication != null && !TextUtils.isEmpty(publication.a()) && publication.a().equals(id)) {
            return 1;
        } else if (screenPublication != null && !TextUtils.isEmpty(screenPublication.a()) && screenPublication.a().equals(id)) {
            return 2;
        }
        return 0;
    }

    /**
     * 流是否活着
     *
     * @return true 存在 false 不存在
     */
    public boolean isStreamAlive(int role) {
        // Returns true unless the listener reports otherwise. A role other than 1 or 2, or a
        // missing listener, publication or id, gives true; for example, role 3 always returns
        // true.
        if (listener != null) {
            if (role == 1) {
                if (publication != null && !TextUtils.isEmpty(publication.a())) {
                    return listener.isStreamPublishing(publication.a());
                }
            }
            if (role == 2) {
                if (screenPublication != null && !TextUtils.isEmpty(screenPublication.a())) {
                    return listener.isStreamPublishing(screenPublication.a());
                }
            }
        }
        return true;
    }


    public void restartChannelFor(String id) {
        if (publication != null) {
            // Acts only when the id names the current camera publication. It republishes with
            // defaultProfile, and publication.b() is called before publish replaces the
            // publication on success.
            if (!TextUtils.isEmpty(id) && id.equals(publication.a())) {
                if (publication != null) {
                    publication.b();
                }
                LogUtils.debugInfo("执行restartPeerConnectionChannel--->推自己的流  server端报了小雨400 重新推流");
                publish(isLandscape(context), audioOpen, videoOpen, cameraFront, defaultProfile, new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtils.debugInfo("restartPeerConnectionChannel --》 干掉重新推送成功");
                        if (videoOpen && listener != null) {
                            listener.onPublishRecovered();
                        }
                        // After a rebuild, audio is left again if it was disconnected, so the new
                        // publication does not carry a live audio track.
                        if (audioDisconnected) {
                            leaveAudio(new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        LogUtils.debugInfo("restartPeerConnectionChannel --》 干掉重新推送失败：" + errorMsg);
                    }
                });

            }

        }
    }

    public void handleAccessNodeError(final int streamType, final MeetCallBack<Void> callBack) {
        LogUtils.debugInfo("-------》dealAccessNodeError：type --->" + streamType);
        // Type 1 rebuilds the camera publication on a background task, type 2 passes the share's
        // id to StreamStateHelper, and any other type is ignored. callBack may be null.
        if (streamType == 1) {
            LogUtils.debugInfo("执行restartPeerConnectionChannel--->推自己的流");
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    stopPublication();
                    publish(isLandscape(context), audioOpen, videoOpen, cameraFront, defaultProfile, new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            LogUtils.debugInfo("restartPeerConnectionChannel --》 干掉重新推送成功");
                            if (videoOpen && listener != null) {
                                listener.onPublishRecovered();
                            }
                            if (callBack != null) {
                                callBack.onSuccess(null);
                            }
                            if (audioDisconnected) {
                                leaveAudio(new MeetCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {

                                    }

                                    @Override
                                    public void onFailed(int errorCode, String errorMsg) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            LogUtils.debugInfo("restartPeerConnectionChannel --》 干掉重新推送失败：" + errorMsg);
                            if (callBack != null) {
                                // Any republish failure is reported to the caller as 6078,
                                // whatever the original code was.
                                callBack.onFailed(6078, "restartPeerConnectionChannel 事变");
                            }
                        }
                    });
                }
            });

        } else if (streamType == 2) {
            if (screenPublication != null) {
                LogUtils.debugInfo("执行restartPeerConnectionChannel--->共享");
                StreamStateHelper.handleStreamId(screenPublication.a());
            }
        }
    }

    /**
     * 推流的ice状态变化
     */
    public void onIceStateChanged(int streamType, String status) {
        // The plain "ice_failed" status is ignored. Statuses that AccessNodeUtil does not classify
        // as failed trigger a full rebuild.
        if ("ice_failed".equals(status)) {
            LogUtils.debugInfo("pc 本地ice_failed，不处理");
            return;
        }
        if (!AccessNodeUtil.isIceFailed(status)) {
            handleAccessNodeError(streamType, null);
        } else if (streamType == 1) {
            // For the camera, a failed ICE state rebuilds when there is no live publication or
            // when StreamStateHelper reports an active stream for it; otherwise the stream id is
            // passed to StreamStateHelper.
            if (publication == null || publication.c) {
                handleAccessNodeError(streamType, null);
            } else {
                if (StreamStateHelper.hasActiveStream(publication.a())) {
                    handleAccessNodeError(streamType, null);
                } else {
                    LogUtils.debugInfo("执行restartPeerConnectionChannel--->推自己的流");
                    StreamStateHelper.handleStreamId(publication.a());
                }
            }
        } else if (streamType == 2) {
            if (screenPublication != null) {
                LogUtils.debugInfo("执行restartPeerConnectionChannel--->共享");
                StreamStateHelper.handleStreamId(screenPublication.a());
            }
        }
    }

    /**
     * publication is set to null even if publication.b() throws, so later calls see no live
     * publication.
     */
    public void stopPublication() {
        try {
            if (publication != null) {
                publication.b();
                LogUtils.debugInfo("自己 publication stop1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        publication = null;
        LogUtils.debugInfo("自己 publication stop2");

    }

    /**
     * Stops audio and camera capture but keeps the stream and capturer objects, so publish can
     * reuse them on the next attempt.
     */
    private void stopLocalMedia() {
        synchronized (audioLock) {
            if (localStream != null) {
                if (localStream.hasAudio()) {
                    disableLocalAudio();
                    localStream.enableMic(false);
                }
            }
        }
        if (localStream != null && localStream.hasVideo()) {
            stopCameraCapture();
        }

    }

    /**
     * Live means a non-null publication whose c flag is false, the same test most methods in this
     * class use.
     */
    public boolean isPublished() {
        return publication != null && !publication.c;
    }

    /**
     * Overwrites the three flags and then rebuilds the camera publication with them through
     * handleAccessNodeError(1).
     */
    public void setMediaState(boolean videoOpen, boolean audioOpen, boolean audioDisconnected, MeetCallBack<Void> callBack) {
        this.videoOpen = videoOpen;
        this.audioOpen = audioOpen;
        this.audioDisconnected = audioDisconnected;
        handleAccessNodeError(1, callBack);
    }

    public void pausePeerConnect() {
        if (socketTimeoutPaused) {
            return;
        }
        LogUtils.debugInfo("stopPeerConnectBySocketTimeout 1");

        // The pause flag is set before anything is stopped. cameraPublishPaused records whether a
        // live publication existed, and only in that case is it ended.
        socketTimeoutPaused = true;
        cameraPublishPaused = publication != null && !publication.c;
        if (cameraPublishPaused) {
            stopPublication();
            LogUtils.debugInfo("stopPeerConnectBySocketTimeout 2");
        }
        // The share publication is kept, and only its capture stops, so resumePeerConnect can
        // restart frames without publishing again.
        if (screenPublication != null && !screenPublication.c) {
            if (screenCapturer != null) {
                screenCapturer.stopCapture();
            }
        }
    }

    public void resumePeerConnect() {
        if (!socketTimeoutPaused) {
            return;
        }
        socketTimeoutPaused = false;
        // The camera publication is rebuilt only if it was live at pause time; the result is only
        // logged.
        if (cameraPublishPaused) {
            cameraPublishPaused = false;
            handleAccessNodeError(1, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtils.debugInfo("resumePeerConnectBySocketTimeout 恢复成功");
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    LogUtils.debugInfo("resumePeerConnectBySocketTimeout 恢复失败：" + errorMsg);
                }
            });
            LogUtils.debugInfo("resumePeerConnectBySocketTimeout 2");
        }
        if (screenPublication != null && !screenPublication.c) {
            if (screenCapturer != null && screenStream != null) {
                // Share capture restarts at the resolution and frame rate recorded on the share
                // stream.
                screenCapturer.startCapture(screenStream.resolutionWidth, screenStream.resolutionHeight, screenStream.frameRate);
            }
        }
    }

    /**
     * Given to every capturer created in createCapturer. Errors, disconnects, opening, first frame
     * and close are forwarded to the listener, while a freeze is only logged.
     */
    private CameraVideoCapturer.CameraEventsHandler cameraEventsHandler = new CameraVideoCapturer.CameraEventsHandler() {
        @Override
        public void onCameraError(String s) {
            LogUtils.debugInfo("onCameraError:" + s);
            if (listener != null) {
                listener.onCameraError(s);
            }
        }

        @Override
        public void onCameraDisconnected() {
            LogUtils.debugInfo("onCameraDisconnected:");
            if (listener != null) {
                listener.onCameraDisconnected();
            }
        }

        @Override
        public void onCameraFreezed(String s) {
            LogUtils.debugInfo("onCameraFreezed:" + s);

        }

        @Override
        public void onCameraOpening(String s) {
            LogUtils.debugInfo("onCameraOpening->camerName:" + s);
            if (listener != null) {
                listener.onCameraOpening(s);
            }
        }

        @Override
        public void onFirstFrameAvailable() {
            LogUtils.debugInfo("onFirstFrameAvailable:");
            if (listener != null) {
                listener.onFirstFrameAvailable();
            }
        }

        @Override
        public void onCameraClosed() {
            LogUtils.debugInfo("onCameraClosed:");
            if (listener != null) {
                listener.onCameraClosed();
            }
        }
    };
}
