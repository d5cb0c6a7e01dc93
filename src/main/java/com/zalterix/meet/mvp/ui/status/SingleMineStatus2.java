/*
 * A conference-body layout state for when the local participant is alone: only the local render is
 * shown and the full layout is hidden. Share and remote loads are only logged, and their callbacks
 * are never invoked. Loading the local stream posts its result to the UI thread. Success puts the
 * local render into the mine layout and mixes it to full screen, while failure puts the no-video
 * layout there and shows the local name. Both paths then hide the full layout through
 * dealOnLoadShareSuccess.
 */
package com.zalterix.meet.mvp.ui.status;

import android.view.View;

import com.zalterix.meet.mvp.ui.widget.ConferenceBodyViewThree;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 描述：只有自己在教室状态
 */

public class SingleMineStatus2 extends BaseStatus {

    public SingleMineStatus2(ConferenceBodyViewThree body) {
        super(body);
    }

    @Override
    public void muteShareStream(boolean isMute, boolean isMuteAudio) {
        LogUtils.debugInfo("ccccc SingleMineStatus2 muteShareStream");
        if (isFullViewInvalid())
            return;

        // A true isMute starts the local stream and a false one shows the no-video view. The base
        // mute runs after either branch.
        if (isMute) {
            loadMineStream();
        } else {
            showMineNoVideo();
        }

        super.muteShareStream(isMute, isMuteAudio);
    }

    @Override
    public void refreshViews() {
        if (isMineViewInvalid())
            return;

        // The local render is raised to the media overlay layer. The base refresh is skipped
        // entirely when the mine view is invalid.
        bodyView.mineRender.setZOrderMediaOverlay(true);

        super.refreshViews();
    }

    @Override
    public void muteVideo() {

    }

    @Override
    public void unmuteVideo() {

    }

    @Override
    public void arrangeRenders() {
        if (isMineViewInvalid())
            return;

        // With the local render in front it is sized to full screen; otherwise its local screen is
        // mixed to full.
        if (bodyView.mineRenderIsInFront) {
            bodyView.mineRender.setVideoRenderToFullScreen();
        } else {
            bodyView.mineRender.mixLocalScreenToFull();
        }
    }

    @Override
    public void loadShareStream(MeetPersonBean shareSponser, String shareUser, MeetActionCallBack meetActionCallBack) {
        LogUtils.debugErrorInfo("load Share Stream in SingleMineStatus2");
    }

    @Override
    public void loadRemoteStream(MeetPersonBean remoteMeetPersionBean, MeetActionCallBack meetActionCallBack) {
        LogUtils.debugErrorInfo("load remote Stream in SingleMineStatus2");
    }

    @Override
    public void showMineNoVideo() {
        try {
            // The try catches only failures in posting the runnable; dealMineFailed has its own
            // try.
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    dealMineFailed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMineStream() {
        if (isMineViewInvalid()) {
            LogUtils.debugInfo("loadMineLocalStream fail by bodyView is null");
            return;
        }

        LogUtils.debugInfo("cccc 开始加载本地视频流");
        bodyView.mineRender.loadLocalStream(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        // Validity is checked again inside the runnable because it runs after the
                        // callback returns.
                        if (isMineViewInvalid())
                            return;

                        // Despite its name, this method handles the successful local load.
                        dealOnLoadShareFailed();

                        LogUtils.debugInfo("cccc singleMineStatus loadMineLocalStream success");
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (isMineViewInvalid())
                            return;

                        LogUtils.debugInfo("cccc loadMineLocalStream failed");
                        dealMineFailed();
                    }
                });
            }
        });
    }

    /**
     * Replaces the full render in the full layout with the no-video layout, then hides the layout.
     * Nothing is swapped when the render is not the first child.
     */
    public void dealOnLoadShareSuccess() {
        if (this.isFullViewInvalid()) {
            return;
        }

        if (bodyView.fullLayout.getChildAt(0) == bodyView.fullRender) {
            bodyView.fullLayout.addView(bodyView.fullNoVideoLayout);
            bodyView.fullLayout.removeViewAt(0);
        }

        bodyView.fullLayout.setVisibility(View.GONE);
    }

    private void dealOnLoadShareFailed() {
        try {
            if (isMineViewInvalid()) {
                return;
            }
            bodyView.mineLayout.setVisibility(View.VISIBLE);
            bodyView.mineRender.setVisibility(View.VISIBLE);

            // The swap and the refresh that re-raises the local render happen only when the render
            // is not already at index 0.
            if (bodyView.mineLayout.getChildAt(0) != bodyView.mineRender) {
                bodyView.mineLayout.addView(bodyView.mineRender);
                bodyView.mineLayout.removeViewAt(0);

                refreshViews();
            }

            // Mixing to full runs on every successful load, whether or not a swap took place.
            bodyView.mineRender.mixLocalScreenToFull();
            dealOnLoadShareSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void dealMineFailed() {
        try {
            if (isMineViewInvalid()) {
                return;
            }

            LogUtils.debugInfo("SingleMineStatus2 dealOnLoadMineFailed");

            // The no-video layout is swapped in only if it is not already first, so repeated
            // failures do not add it again.
            if (bodyView.mineLayout.getChildAt(0) != bodyView.mineNoVideoLayout) {
                bodyView.mineLayout.addView(bodyView.mineNoVideoLayout);
                bodyView.mineLayout.removeViewAt(0);

                refreshViews();
            }

            // The local participant's name, taken from the engine, is shown over the no-video
            // view.
            showMineName(KTMeetEngine.getMyMeetPersonBean());

            dealOnLoadShareSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
