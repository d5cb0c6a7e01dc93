/*
 * Lays out the ordinary call state: the remote participant plays in fullLayout through fullRender,
 * and the local camera or a no-video placeholder sits in mineLayout. Stream loads report back on
 * render callbacks. Each result is posted to the UI thread through TM, checked against the views
 * again, and then turned into a child swap in the matching layout. That swap is followed by
 * arrangeRenders, which sizes the renders, and refreshViews, which sets their Z order. Which
 * render is in front is read from bodyView.mineRenderIsInFront and changed through
 * changeFrontView. Share streams are not loaded in this state; muteShareStream is the path back
 * from sharing, reloading the local stream and optionally the remembered remote person.
 */
package com.zalterix.meet.mvp.ui.status;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.mvp.ui.widget.ConferenceBodyViewThree;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.operator.ResolutionUtil;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.DisplayUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

/**
 * <p/>
 * 常规状态
 */

public class DefaultStatus extends BaseStatus {

    public DefaultStatus(final ConferenceBodyViewThree bodyView) {
        super(bodyView);
    }

    /**
     * Share requests are ignored in this state: the call is only logged and callBack is never
     * invoked.
     */
    @Override
    public void loadShareStream(MeetPersonBean personBean, String shareStreamId, MeetActionCallBack callBack) {
        LogUtils.debugErrorInfo("load Share Stream in DefaultStatus2");
    }

    /**
     * Loads personBean's stream into fullRender. A null bean or missing full views fail with code
     * 1, and bodyView.isLoadRemoteStreaming stays true while the load is in progress.
     */
    @Override
    public void loadRemoteStream(final MeetPersonBean personBean, final MeetActionCallBack callBack) {
        if (personBean == null) {
            LogUtils.debugInfo("DefaultStatus2 personBean 为空 ");
            callBack.onFailed(1, "personBean 为空");
            return;
        }
        if (isFullViewInvalid()) {
            callBack.onFailed(1, "控件 为空");
            return;
        }
        bodyView.isLoadRemoteStreaming = true;
        // Throttles repeats: a request for the same stream id within 1000 ms of the last accepted
        // one fails with -14333. For example, after an accepted load at time 5000, the same id at
        // 5600 is refused; the same id at 6000, or any other id, goes through and becomes the new
        // reference.
        if (System.currentTimeMillis() - bodyView.loadRemoteStreamTimetmp < 1000
                && !TextUtils.isEmpty(bodyView.streamIdTmp)
                && personBean != null
                && bodyView.streamIdTmp.equals(personBean.getStreamId())) {
            bodyView.isLoadRemoteStreaming = false;
            LogUtils.debugInfo("3加载同一 streamId 太频繁 " + personBean.getStreamId());
            callBack.onFailed(-14333, "4加载同一 streamId 太频繁");
            return;
        }
        // Only accepted requests update the time and id used by the throttle, so a refused repeat
        // does not push the window forward.
        bodyView.loadRemoteStreamTimetmp = System.currentTimeMillis();
        bodyView.streamIdTmp = personBean.getStreamId();
        LogUtils.debugInfo("DefaultStatus2 cccc 开始加载remote视频流 流id" + personBean.getStreamId());
        // Set before the load starts, so the render is configured before the remote stream
        // arrives.
        bodyView.fullRender.setNeedMixScreen(true);

        // Remote video defaults to 480p unless the cached join response leads to a level from
        // ResolutionUtil.
        VideoContants.RemoteVideoProfileType defaultType = VideoContants.RemoteVideoProfileType.S480P;
        if (CacheDataUtil.getJoinResponseBean() != null) {
            if (CacheDataUtil.getJoinResponseBean().getMobileShareResolution() > 0) {
                defaultType = ResolutionUtil.getRemoteResolutionFromServer(CacheDataUtil.getJoinResponseBean().getMobileVideoResolution());
            }
        }

        bodyView.fullRender.loadRemoteStream(personBean.getStreamId(), defaultType,
            new MeetActionCallBack() {
                @Override
                public void onSuccess() {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            if (isFullViewInvalid()) {
                                if (bodyView != null) {
                                    bodyView.isLoadRemoteStreaming = false;
                                }
                                callBack.onFailed(1, "控件为空");
                                return;
                            }
                            if (personBean != null) {
                                if (personBean.getId() != null) {
                                    // The bean is stored only when it has an id; a bean without
                                    // one still loads but leaves the previously recorded remote
                                    // person in place.
                                    bodyView.remoteConferencePersonBean = personBean;
                                }
                            }
                            // callBack.onSuccess runs before the layout swap, so the caller's
                            // success handler sees the views as they were before fullRender is
                            // placed into fullLayout.
                            callBack.onSuccess();
                            dealOnLoadRemoteSuccess();
                            LogUtils.debugInfo("DefaultStatus2 cccc 加载remote流完成222");
                            bodyView.isLoadRemoteStreaming = false;
                        }
                    });
                }

                @Override
                public void onFailed(final int code, final String errorMsg) {
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            if (isFullViewInvalid()) {
                                if (bodyView != null) {
                                    bodyView.isLoadRemoteStreaming = false;
                                }
                                callBack.onFailed(1, "控件为空");
                                return;
                            }
                            callBack.onFailed(code, errorMsg);
                            dealOnLoadRemoteFailed();
                        }
                    });
                    // These lines run on the render's callback thread right after posting, so
                    // isLoadRemoteStreaming is cleared before the posted failure handling runs.
                    LogUtils.debugInfo("DefaultStatus2 cccc 加载remote流完成333  " + code + "  " + errorMsg);
                    bodyView.isLoadRemoteStreaming = false;
                }
            });
    }

    @Override
    public void muteVideo() {
        if (bodyView != null && bodyView.fullRender != null) {
            bodyView.fullRender.muteVideo();
        }
    }

    @Override
    public void unmuteVideo() {
        if (bodyView != null && bodyView.fullRender != null) {
            bodyView.fullRender.unmuteVideo();
        }
    }

    /**
     * Returns from sharing to the default layout. It makes fullLayout visible, moves the local
     * render out of front, and restores the local stream or the no-video placeholder. When
     * notifyRemote is set it also reloads the remembered temp person, and it ends with the base
     * watermark dismissal.
     */
    @Override
    public void muteShareStream(boolean isMineVideoOn, boolean notifyRemote) {
        LogUtils.debugInfo("ccccc DefaultStatus2 muteShareStream");
        if (isFullViewInvalid()) {
            return;
        }
        bodyView.fullLayout.setVisibility(View.VISIBLE);
        if (bodyView.isMineRenderIsInFront()) {
            bodyView.changeFrontView();//大眼放到后面
        }
        if (isMineVideoOn) {
            loadMineStream();
        } else {
            showMineNoVideo();
        }

        if (notifyRemote) {
            // The name and image of the temp person are set before its stream loads, so they are
            // already applied even if the load fails.
            final MeetPersonBean tempPerson = bodyView.getTempPerson();
            if (tempPerson != null) {
                LogUtils.debugInfo("Default status muteShareStream " + tempPerson.toString());
                bodyView.setFullName(tempPerson);
                bodyView.setFullImage(tempPerson);
                loadRemoteStream(tempPerson, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtils.debugInfo("default muteshare----->4");
                        if (bodyView == null) {
                            return;
                        }
                        if (bodyView.conferenceBodyViewCallBack != null) {
                            // On success the callback is told the temp person and its stream id;
                            // on failure it gets null and an empty id.
                            bodyView.conferenceBodyViewCallBack.updateRemoteStreamId(tempPerson, tempPerson.getStreamId());
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        LogUtils.debugInfo("default muteshare----->3");
                        if (bodyView == null) {
                            return;
                        }
                        if (bodyView.conferenceBodyViewCallBack != null) {
                            bodyView.conferenceBodyViewCallBack.updateRemoteStreamId(null, "");
                        }
                        // After a failed reload, when the engine's person list holds exactly one
                        // entry, the remote view is hidden on the UI thread.
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (KTMeetEngine.getMeetPersonBeanList() != null
                                        && KTMeetEngine.getMeetPersonBeanList().size() == 1) {
                                    if (bodyView != null) {
                                        bodyView.hideRemoteView();
                                    }
                                }
                            }
                        });
                    }
                });
            } else {
                LogUtils.debugInfo(" defaultStatus muteShareStream----->2 这里不该出现");
            }
        }
        super.muteShareStream(isMineVideoOn, notifyRemote);
    }

    /**
     * Starts the local camera into mineRender. Both outcomes are posted to the UI thread and
     * ignored there if the local views are missing; otherwise success installs the render and
     * failure installs the placeholder.
     */
    @Override
    public void loadMineStream() {
        if (isMineViewInvalid()) {
            LogUtils.debugInfo("loadMineLocalStream fail by bodyView is null");
            return;
        }
        LogUtils.debugInfo("cccc 开始加载本地视频流");
        bodyView.mineRender.loadLocalStream(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void param) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (isMineViewInvalid()) {
                            return;
                        }
                        dealOnLoadMineSuccess();
                        LogUtils.debugInfo("cccc default loadMineLocalStream success");
                    }
                });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (isMineViewInvalid()) {
                            return;
                        }
                        LogUtils.debugInfo("cccc defalt loadMineLocalStream failed");
                        dealOnLoadMineFailed();
                    }
                });
            }
        });
    }

    /**
     * Shows the local placeholder by posting the same path a failed local load takes; the try only
     * covers the posting itself.
     */
    @Override
    public void showMineNoVideo() {
        try {
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    dealOnLoadMineFailed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealOnLoadMineSuccess() {
        try {
            if (isMineViewInvalid()) {
                return;
            }
            bodyView.mineLayout.setVisibility(View.VISIBLE);
            // Puts mineRender in slot 0 by adding it and removing the old first child; with one
            // existing child this leaves mineRender alone in the layout.
            if (bodyView.mineLayout.getChildAt(0) != bodyView.mineRender) {
                bodyView.mineLayout.addView(bodyView.mineRender);
                bodyView.mineLayout.removeViewAt(0);
            }
            arrangeRenders();
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the local render with mineNoVideoLayout showing the user's name. When the local
     * view is not in front, mineLayout is then set to GONE.
     */
    private void dealOnLoadMineFailed() {
        LogUtils.debugInfo("DefaultStatus2 dealOnLoadMineFailed");
        try {
            if (isMineViewInvalid()) {
                return;
            }
            showMineName(KTMeetEngine.getMyMeetPersonBean());
            LogUtils.debugInfo("显示本端名字 bodyView.mineLayout child counts " + bodyView.mineLayout.getChildCount());
            if (bodyView.mineLayout.getChildAt(0) != bodyView.mineNoVideoLayout) {
                bodyView.mineLayout.addView(bodyView.mineNoVideoLayout);
                bodyView.mineLayout.removeViewAt(0);
            }
            if (!bodyView.isMineRenderIsInFront()) {
                if (bodyView.mineLayout.getVisibility() == View.VISIBLE) {
                    bodyView.mineLayout.setVisibility(View.GONE);
                }
            }
            arrangeRenders();
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resetting the remote view uses the failure layout, so fullNoVideoLayout replaces the remote
     * render; the base hook called afterwards does nothing.
     */
    @Override
    public void resetRemoteView(MeetPersonBean bean) {
        dealOnLoadRemoteFailed();
        super.resetRemoteView(bean);
    }

    /**
     * Sizes each render by which one is in front: the front render is set full screen and the
     * other gets its mix call. A render is only touched when it is the first child of its layout,
     * so a placeholder in that slot is left alone.
     */
    @Override
    public void arrangeRenders() {
        try {
            if (isMineViewInvalid() || isFullViewInvalid()) {
                return;
            }
            if (bodyView.mineLayout.getChildAt(0) == bodyView.mineRender) {
                if (bodyView.mineRenderIsInFront) {
                    bodyView.mineRender.setVideoRenderToFullScreen();
                } else {
                    bodyView.mineRender.mixLocalScreenToFull();
                }
            }
            if (bodyView.fullLayout.getChildAt(0) == bodyView.fullRender) {
                // The remote render uses FIT scaling in either position.
                bodyView.fullRender.setVideoScalingType(VideoScalingType.FIT);
                if (bodyView.mineRenderIsInFront) {
                    bodyView.fullRender.mixScreenRenderer();
                } else {
                    bodyView.fullRender.setVideoRenderToFullScreen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The full-screen front render keeps overlay false, and the other render, when it is in its
     * layout, is set as a media overlay so its surface draws above the front one. Missing views
     * skip everything, including the base refresh.
     */
    @Override
    public void refreshViews() {
        try {
            if (isFullViewInvalid() || isMineViewInvalid()) {
                return;
            }
            if (bodyView.mineRenderIsInFront) {
                bodyView.mineRender.setZOrderMediaOverlay(false);
                if (bodyView.fullLayout != null) {
                    if (bodyView.fullLayout.getChildAt(0) == bodyView.fullRender) {
                        bodyView.fullRender.setZOrderMediaOverlay(true);
                    }
                }
            } else {
                bodyView.fullRender.setZOrderMediaOverlay(false);
                if (bodyView.mineLayout != null && bodyView.mineLayout.getChildAt(0) == bodyView.mineRender) {
                    bodyView.mineRender.setZOrderMediaOverlay(true);
                }
            }
            // The share render is never an overlay in this state.
            bodyView.shareRender.setZOrderMediaOverlay(false);
            super.refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealOnLoadRemoteSuccess() {
        LogUtils.debugInfo("DefaultStatus2 dealOnLoadRemoteSuccess");
        try {
            if (isMineViewInvalid()) {
                return;
            }
            bodyView.fullLayout.setVisibility(View.VISIBLE);
            bodyView.fullRender.setVisibility(View.VISIBLE);
            // On the first remote load the remote render is moved to the front, and the flag
            // ensures this happens only once. Later loads keep the current front choice and only
            // set mineLayout visibility: visible when the mine layout is fixed, otherwise visible
            // only when the local render is in front.
            if (!bodyView.firstTimeToChangeFrontView) {
                LogUtils.debugInfo("第一次加载远端流，把远端放到大屏幕");
                if (bodyView.isMineRenderIsInFront()) {
                    bodyView.changeFrontView();//默认大屏幕放远端视频流
                }
                bodyView.firstTimeToChangeFrontView = true;
            } else {
                if (MeetPersonUtil.isMineLayoutFixed()) {
                    bodyView.mineLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!bodyView.isMineRenderIsInFront()) {
                        bodyView.mineLayout.setVisibility(View.INVISIBLE);
                    } else {
                        bodyView.mineLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Makes fullRender the first child of fullLayout, adding it to an empty layout or
            // swapping out the old first child. For example, children [a, b] become [a, b,
            // fullRender], then [b, fullRender], and the check below trims them to [fullRender].
            if (bodyView.fullLayout.getChildCount() == 0) {
                bodyView.fullLayout.addView(bodyView.fullRender);
                LogUtils.debugErrorInfo("DefaultStatus2 fullLayout没有子View11，不该这样");
            } else if (bodyView.fullLayout.getChildAt(0) != bodyView.fullRender) {
                bodyView.fullLayout.addView(bodyView.fullRender);
                bodyView.fullLayout.removeViewAt(0);
            }
            if (bodyView.fullLayout.getChildCount() > 1) {
                bodyView.fullLayout.removeViewAt(0);
                LogUtils.debugErrorInfo("DefaultStatus2 fullLayout有多个View11，不该这样");
            }
            arrangeRenders();
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the remote placeholder in fullLayout. Its size is the whole parent when the remote
     * view is in front, and a fixed small window otherwise.
     */
    private void dealOnLoadRemoteFailed() {
        LogUtils.debugInfo("DefaultStatus2 dealOnLoadRemoteFailed");
        try {
            if (isFullViewInvalid()) {
                LogUtils.debugInfo("defaultStatus dealOnLoadRemoteFailed full view is null");
                return;
            }
            bodyView.fullLayout.setVisibility(View.VISIBLE);
            bodyView.fullNoVideoLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams fullLayoutParams = bodyView.fullLayout.getLayoutParams();
            // The cast requires fullLayout's parameters to be RelativeLayout.LayoutParams;
            // otherwise the ClassCastException is printed by the catch and the rest of the method
            // is skipped.
            RelativeLayout.LayoutParams newFullParams = (RelativeLayout.LayoutParams) fullLayoutParams;
            if (!bodyView.isMineRenderIsInFront()) {
                newFullParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                newFullParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                bodyView.fullLayout.setLayoutParams(newFullParams);
                bodyView.fullNoVideoLayout.showFullSize();
                bodyView.fullRender.showFullSize();
                if (MeetPersonUtil.isMineLayoutFixed()) {
                    bodyView.mineLayout.setVisibility(View.VISIBLE);
                } else {
                    bodyView.mineLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // The small window is 120 by 168 dp, converted to pixels through DisplayUtil.
                newFullParams.width = DisplayUtil.dip2px(bodyView.getContext(), 120);
                newFullParams.height = DisplayUtil.dip2px(bodyView.getContext(), 168);
                bodyView.fullLayout.setLayoutParams(newFullParams);
                bodyView.fullNoVideoLayout.showSmallSize();
                bodyView.fullRender.showSmallSize();
            }
            // As on success, the first remote outcome flips the front view once; here
            // changeFrontView runs without checking which render is in front.
            if (!bodyView.firstTimeToChangeFrontView) {
                LogUtils.debugInfo("第一次加载远端流失败，把远端放到大屏幕");
                bodyView.changeFrontView();
                bodyView.firstTimeToChangeFrontView = true;
            }
            // The same child swap as on success, with fullNoVideoLayout taking the place of
            // fullRender.
            if (bodyView.fullLayout.getChildCount() == 0) {
                bodyView.fullLayout.addView(bodyView.fullNoVideoLayout);
                LogUtils.debugErrorInfo("DefaultStatus2 fullLayout没有子View22，不该这样");
            } else if (bodyView.fullLayout.getChildAt(0) != bodyView.fullNoVideoLayout) {
                bodyView.fullLayout.addView(bodyView.fullNoVideoLayout);
                bodyView.fullLayout.removeViewAt(0);
            }
            if (bodyView.fullLayout.getChildCount() > 1) {
                bodyView.fullLayout.removeViewAt(0);
                LogUtils.debugErrorInfo("DefaultStatus2 fullLayout有多个View22，不该这样");
            }
            arrangeRenders();
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
