/*
 * Keeps the layout rules that a conference body view follows in one display state. Subclasses
 * override the empty hooks for local, remote and mute handling. Every method works on the
 * ConferenceBodyViewThree passed to the constructor, and the isXxxViewInvalid helpers check that
 * the needed layouts and renders exist before any of them are touched. loadShareStream is the one
 * complete flow here: it picks a share resolution and asks shareRender to load the stream. On
 * success it posts to the UI thread through TM, moves shareRender into mineLayout and records the
 * sharer; on failure it clears the sharing flags.
 */
package com.zalterix.meet.mvp.ui.status;

import android.text.TextUtils;
import android.view.View;

import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.widget.ConferenceBodyViewThree;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.operator.ResolutionUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

public class BaseStatus {
    /**
     * The view this state lays out. Subclasses read it directly, and a null value makes every
     * validity check below report invalid.
     */
    public ConferenceBodyViewThree bodyView;

    public BaseStatus(ConferenceBodyViewThree bodyView) {
        this.bodyView = bodyView;
    }

    public void loadMineStream() {

    }

    /**
     * Hook for loading a participant's stream into the full view. It is empty here, so callBack is
     * never invoked unless a subclass overrides it.
     */
    public void loadRemoteStream(MeetPersonBean personBean, MeetActionCallBack callBack) {

    }

    /**
     * personBean may be null; in that case the sharer id on bodyView is left unchanged when the
     * load succeeds.
     */
    public void loadShareStream(final MeetPersonBean personBean, final String shareStreamId, final MeetActionCallBack callBack) {

        if (personBean == null) {
            LogUtils.debugInfo("ccccc baseStatus 开始加载共享流 bean id is null " + "streamId is " + shareStreamId);
        } else {
            LogUtils.debugInfo("ccccc baseStatus 开始加载共享流 bean id " + personBean.getId() + " streamId is " + shareStreamId);
        }
        // Fails early with code 1 when bodyView, mineLayout or shareRender is missing, before any
        // stream request is made.
        if (isShareViewInvalid()) {
            callBack.onFailed(1, "共享流为空或者控件为空");
            return;
        }

        // Share streams default to 720p. A positive mobileShareResolution from the cached join
        // response replaces this through ResolutionUtil; zero, a negative value or no join
        // response keeps the default.
        VideoContants.RemoteVideoProfileType defaultType = VideoContants.RemoteVideoProfileType.H720P;
        if (CacheDataUtil.getJoinResponseBean() != null) {
            if (CacheDataUtil.getJoinResponseBean().getMobileShareResolution() > 0) {
                defaultType = ResolutionUtil.getRemoteResolutionFromServer(CacheDataUtil.getJoinResponseBean().getMobileShareResolution());
            }
        }
        bodyView.shareRender.loadRemoteStream(shareStreamId, defaultType,
                new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        // The view work is posted to the UI thread, and the views are checked
                        // again there, because the body view can lose its views while the load is
                        // pending.
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (isShareViewInvalid()) {
                                    callBack.onFailed(1, "控件为空");
                                    return;
                                }
                                // A success that arrives after the body view has left share status
                                // is reported as a failure, so the share layout is not applied on
                                // top of another state.
                                if (!bodyView.isInShareStatus()) {
                                    callBack.onFailed(1, "当前不在shareStatus，返回失败");
                                    return;
                                }
                                bodyView.isSharing = true;
                                // Stores the render's view id in the shared LibConstant; the
                                // failure path resets it to an empty string.
                                LibConstant.shareViewId = bodyView.shareRender.getViewId();
                                if (personBean != null) {
                                    if (personBean.getId() != null) {
                                        bodyView.shareConferenceBeanId = personBean.getId();
                                    }
                                }
                                LogUtils.debugInfo("cccc loadShareStream success 共享人 bean id  " + bodyView.shareConferenceBeanId + " streamId is " + shareStreamId);
                                dealOnLoadShareSuccess();
                                callBack.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        if (isShareViewInvalid()) {
                            callBack.onFailed(1, "共享流为空或者控件为空");
                            return;
                        }
                        LogUtils.debugInfo("cccc loadShareStream failed with streamId " + shareStreamId);
                        // Clears the three pieces of sharing state that the success path sets.
                        bodyView.isSharing = false;
                        LibConstant.shareViewId = "";
                        bodyView.shareConferenceBeanId = null;
                        dealOnLoadShareFailed();
                        callBack.onFailed(code, errorMsg);
                    }
                });
    }

    public void muteVideo() {

    }

    public void unmuteVideo() {

    }

    public void resetStatus() {

    }

    public void arrangeRenders() {

    }

    public void showMineName(MeetPersonBean myMeetPersonBean) {
        if (bodyView == null || bodyView.mineNoVideoLayout == null) {
            return;
        }
        if (myMeetPersonBean == null || TextUtils.isEmpty(myMeetPersonBean.getUser())) {
            return;
        }
        bodyView.setMineName(myMeetPersonBean);
    }

    public void resetRemoteView(MeetPersonBean bean) {

    }

    /**
     * The default refresh only asks the body view to update the current person info; DefaultStatus
     * calls it after adjusting the Z order.
     */
    public void refreshViews() {
        if (bodyView != null) {
            bodyView.updateCurrentPersonInfo();
        }
    }

    public boolean isMineViewInvalid() {
        if (bodyView == null || bodyView.mineLayout == null || bodyView.mineRender == null) {
            return true;
        }
        return false;
    }

    public boolean isFullViewInvalid() {
        if (bodyView == null || bodyView.fullLayout == null || bodyView.fullRender == null) {
            return true;
        }
        return false;
    }

    /**
     * The share view is judged by mineLayout because a loaded share render is placed into
     * mineLayout.
     */
    public boolean isShareViewInvalid() {
        if (bodyView == null || bodyView.mineLayout == null || bodyView.shareRender == null) {
            return true;
        }
        return false;
    }

    public void showMineNoVideo() {

    }

    /**
     * Base handling for ending a share only dismisses the share render's watermark; DefaultStatus
     * runs its own layout first and then calls this.
     */
    public void muteShareStream(boolean isMineVideoOn, boolean notifyRemote) {
        if (bodyView != null && bodyView.shareRender != null) {
            bodyView.shareRender.disMissWater();
        }
    }

    /**
     * Puts shareRender into the first slot of mineLayout, adding it when the layout is empty and
     * otherwise adding it and removing the old child at index 0. A layout with one other child
     * therefore ends with shareRender alone.
     */
    private void dealOnLoadShareSuccess() {
        try {
            if (isShareViewInvalid()) {
                return;
            }
            bodyView.mineLayout.setVisibility(View.VISIBLE);
            if (bodyView.mineLayout.getChildCount() == 0) {
                bodyView.mineLayout.addView(bodyView.shareRender);
                LogUtils.debugErrorInfo("BaseStatus2 fullLayout没有子View11，不该这样");
            } else if (bodyView.mineLayout.getChildAt(0) != bodyView.shareRender) {
                bodyView.mineLayout.addView(bodyView.shareRender);
                bodyView.mineLayout.removeViewAt(0);
            }
            // Keeps fullLayout to one child by dropping the oldest one when two or more are
            // present.
            if (bodyView.fullLayout.getChildCount() > 1) {
                bodyView.fullLayout.removeViewAt(0);
                LogUtils.debugErrorInfo("BaseStatus2 fullLayout有多个View11，不该这样");
            }
            // When the local render is not in front, changeFrontView swaps the two renders;
            // otherwise shareRender is set full screen and the overlay order is reapplied
            // directly.
            if (!bodyView.mineRenderIsInFront) {
                bodyView.changeFrontView();
            } else {
                bodyView.shareRender.setVideoRenderToFullScreen();
                bodyView.setAllZOrderMediaOverlay();
            }
            if (bodyView.shareRender != null) {
                bodyView.shareRender.disMissWater();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealOnLoadShareFailed() {
        try {
            if (bodyView == null || bodyView.mineLayout == null) {
                LogUtils.debugErrorInfo("bodyView==null||bodyView.mineLayout==null");
                if (bodyView.shareRender != null) {
                    bodyView.shareRender.disMissWater();
                }
                return;
            }
            // On the normal path this only logs; no views are rearranged here.
            LogUtils.debugInfo("cccc share failed dealOnLoadShareFailed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
