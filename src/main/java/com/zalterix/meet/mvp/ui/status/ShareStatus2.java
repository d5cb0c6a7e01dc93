/*
 * A conference-body layout state in which a share fills the screen and a remote participant's
 * video is mixed over it in the full layout. Mute and unmute act on both the share render and the
 * full render. A remote load is dropped if it repeats the same stream id within one second, and
 * the body view's isLoadRemoteStreaming flag is set while a load is under way. On success the full
 * render is swapped into the full layout; on failure the no-video layout is swapped in, and both
 * paths then fix sizes and z-order. resetRemoteView also runs the failure swap before the base
 * reset.
 */
package com.zalterix.meet.mvp.ui.status;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalterix.meet.mvp.ui.widget.ConferenceBodyViewThree;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.DisplayUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 描述：共享状态
 */

public class ShareStatus2 extends BaseStatus {

    public ShareStatus2(ConferenceBodyViewThree body) {
        super(body);
    }

    @Override
    public void muteShareStream(boolean isMute, boolean isMuteAudio) {
        super.muteShareStream(isMute, isMuteAudio);
    }

    @Override
    public void loadShareStream(MeetPersonBean shareSponser, String shareUser, MeetActionCallBack meetActionCallBack) {
        super.loadShareStream(shareSponser, shareUser, meetActionCallBack);
    }

    @Override
    public void muteVideo() {
        if (bodyView != null && bodyView.shareRender != null) {
            bodyView.shareRender.muteVideo();
        }

        if (bodyView != null && bodyView.fullRender != null) {
            bodyView.fullRender.muteVideo();
        }
    }

    @Override
    public void unmuteVideo() {
        if (bodyView != null && bodyView.shareRender != null)
            bodyView.shareRender.unmuteVideo();

        if (bodyView != null && bodyView.fullRender != null)
            bodyView.fullRender.unmuteVideo();
    }

    @Override
    public void resetRemoteView(MeetPersonBean personBean) {
        // The no-video layout is put into the full layout before the base reset runs.
        dealOnLoadShareFailed();
        super.resetRemoteView(personBean);
    }

    @Override
    public void arrangeRenders() {
        try {
            if (bodyView == null || bodyView.shareRender == null) {
                return;
            }
            bodyView.shareRender.setOnConfigurationChanged();
            bodyView.shareRender.setVideoRenderToFullScreen();
            // The full render has no null check of its own; if it is null, the exception is caught
            // only after the share render has already been arranged.
            bodyView.fullRender.setVideoScalingType(VideoScalingType.FIT);
            bodyView.fullRender.mixScreenRenderer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshViews() {
        try {
            if (bodyView == null || bodyView.shareRender == null) {
                return;
            }
            bodyView.shareRender.setZOrderMediaOverlay(false);
            // The full render is raised to the media overlay layer only when it is the child being
            // shown. If the no-video layout is there instead, only the share render's layer
            // changes.
            if (bodyView.fullLayout != null && bodyView.fullLayout.getChildAt(0) == bodyView.fullRender
            ) {
                bodyView.fullRender.setZOrderMediaOverlay(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base refresh sits outside the try, so it still runs after a caught exception. The
        // early return above skips it.
        super.refreshViews();
    }

    @Override
    public void showMineNoVideo() {

    }

    @Override
    public void loadMineStream() {

    }

    @Override
    public void loadRemoteStream(MeetPersonBean user, MeetActionCallBack meetActionCallBack) {
        if (user == null) {
            LogUtils.debugInfo("DefaultStatus2 personBean 为空 ");
            meetActionCallBack.onFailed(1, "personBean 为空");
            return;
        }
        if (this.isFullViewInvalid()) {
            meetActionCallBack.onFailed(1, "控件为空");
            return;
        }

        // The flag is set only after both checks pass. Every later exit clears it: the throttle
        // rejection, both invalid-view branches and the end of each callback path.
        bodyView.isLoadRemoteStreaming = true;

        // Ignore repeated loads of the same stream within one second
        if (System.currentTimeMillis() - bodyView.loadRemoteStreamTimetmp < 1000
                && !TextUtils.isEmpty(bodyView.streamIdTmp) && user != null && bodyView.streamIdTmp.equals(user.getStreamId())) {
            bodyView.isLoadRemoteStreaming = false;
            LogUtils.debugInfo("5加载同一 streamId 太频繁 " + user.getStreamId());
            meetActionCallBack.onFailed(1, "6加载同一 streamId 太频繁");
            return;
        }
        bodyView.loadRemoteStreamTimetmp = System.currentTimeMillis();
        bodyView.streamIdTmp = user.getStreamId();

        LogUtils.debugInfo("cccc 开始加载remote视频流");
        // Mixing is switched on before the load starts, and the remote stream is requested at the
        // 240p profile.
        bodyView.fullRender.setNeedMixScreen(true);
        bodyView.fullRender.loadRemoteStream(user.getStreamId(), VideoContants.RemoteVideoProfileType.L240P, new MeetActionCallBack() {
            @Override
            public void onSuccess() {
                if (isFullViewInvalid()) {
                    bodyView.isLoadRemoteStreaming = false;
                    meetActionCallBack.onFailed(1, "控件为空");
                    return;
                }

                // The success work is posted to the UI thread, so isLoadRemoteStreaming stays true
                // until that runnable runs.
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        // The person is recorded only if it has an id. The user is never null here
                        // because of the check at the top.
                        if (user != null && user.getId() != null) {
                            bodyView.remoteConferencePersonBean = user;
                        }

                        LogUtils.debugInfo("cccc shareStatus loadRemoteStream 完成222");
                        meetActionCallBack.onSuccess();
                        // The caller is told of success before the full render is swapped into the
                        // layout.
                        dealOnLoadShareSuccess();

                        bodyView.isLoadRemoteStreaming = false;
                    }
                });
            }

            @Override
            public void onFailed(final int i, final String s) {
                // Unlike success, the failure path runs directly on the callback's thread and is
                // not posted. The caller receives the original code and message.
                if (isFullViewInvalid()) {
                    bodyView.isLoadRemoteStreaming = false;
                    meetActionCallBack.onFailed(1, "控件为空");
                    return;
                }

                LogUtils.debugInfo("cccc shareStatus loadRemoteStream failed 222");

                // Even on failure the person is recorded and the person info is updated, so the
                // body view reflects this user while the no-video layout is shown.
                if (user != null && user.getId() != null) {
                    bodyView.remoteConferencePersonBean = user;
                    bodyView.updateCurrentPersonInfo();
                }

                dealOnLoadShareFailed();

                meetActionCallBack.onFailed(i, s);

                bodyView.isLoadRemoteStreaming = false;
            }
        });

    }

    /**
     * Makes the full render the child at index 0 of the full layout and shows the layout. With no
     * children the render is added and an error is logged. With a different first child, the
     * render is appended and index 0 removed; for example, [noVideo] becomes [noVideo, render] and
     * then [render].
     */
    private void dealOnLoadShareSuccess() {
        try {
            if (isFullViewInvalid()){
                return;
            }
            bodyView.fullLayout.setVisibility(View.VISIBLE);
            bodyView.firstTimeToChangeFrontView = true;
            if (bodyView.fullLayout.getChildCount() == 0) {
                bodyView.fullLayout.addView(bodyView.fullRender);
                LogUtils.debugErrorInfo("ShareStatus2 fullLayout没有子View11，不该这样");
            } else if (bodyView.fullLayout.getChildAt(0) != bodyView.fullRender) {
                bodyView.fullLayout.addView(bodyView.fullRender);
                bodyView.fullLayout.removeViewAt(0);

            }

            // If more than one child is still present afterwards, index 0 is removed and the case
            // is logged as an error.
            if (bodyView.fullLayout.getChildCount() > 1) {
                bodyView.fullLayout.removeViewAt(0);
                LogUtils.debugErrorInfo("ShareStatus2 fullLayout有多个View11，不该这样");
            }

            // With the local render in front, the full render is shown at small size and the
            // no-video layout at full size. Otherwise the sizes are left alone and only a log line
            // is written.
            if (bodyView.isMineRenderIsInFront()) {
                LogUtils.debugErrorInfo("ShareStatus2 dealOnLoadRemoteSuccess set all small size");
                bodyView.fullRender.showSmallSize();
                bodyView.fullNoVideoLayout.showFullSize();
            } else {
                LogUtils.debugErrorInfo("ShareStatus2 dealOnLoadRemoteSuccess but bodyView.isMineRenderIsInFront is false");
            }

            bodyView.fullRender.setVideoScalingType(VideoScalingType.FIT);
            bodyView.fullRender.mixScreenRenderer();
            // The refresh runs with the render now at index 0, so the z-order branch in
            // refreshViews raises it to the media overlay layer.
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the success swap but puts the no-video layout at index 0 of the full layout.
     */
    private void dealOnLoadShareFailed() {
        try {
            if (isFullViewInvalid()){
                return;
            }

            bodyView.fullLayout.setVisibility(View.VISIBLE);
            bodyView.firstTimeToChangeFrontView = true;
            if (bodyView.fullLayout.getChildCount() == 0) {
                bodyView.fullLayout.addView(bodyView.fullNoVideoLayout);
                LogUtils.debugErrorInfo("ShareStatus2 fullLayout没有子View11，不该这样");
            } else if (bodyView.fullLayout.getChildAt(0) != bodyView.fullNoVideoLayout) {
                bodyView.fullLayout.addView(bodyView.fullNoVideoLayout);
                bodyView.fullLayout.removeViewAt(0);
            }

            if (bodyView.isMineRenderIsInFront()) {
                // When the local render is in front, the full layout is resized to 120 by 168 dp,
                // converted to pixels. The cast assumes RelativeLayout parameters, and a failed
                // cast would be caught below.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bodyView.fullLayout.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(bodyView.getContext(), 120);
                linearParams.height = DisplayUtil.dip2px(bodyView.getContext(), 168);

                bodyView.fullRender.showSmallSize();
                bodyView.fullLayout.setLayoutParams(linearParams);
                bodyView.fullNoVideoLayout.showSmallSize();
            }

            // Here the extra-child cleanup runs after resizing, whereas on the success path it
            // runs before sizing.
            if (bodyView.fullLayout.getChildCount() > 1) {
                bodyView.fullLayout.removeViewAt(0);
                LogUtils.debugErrorInfo("ShareStatus2 fullLayout有多个View11，不该这样");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
