/*
 * A conference-body layout state in which the share render takes the full screen and the full
 * layout is hidden. Mute, unmute and arrange act only on the share render, and only after the
 * share view passes its validity check. Loading a share stream first mutes the full render, takes
 * it out of the full layout and hides that layout, then hands over to the base class. A remote
 * stream is not loaded in this state: its person is kept on the body view and success is reported
 * at once, while the local-stream methods do nothing.
 */
package com.zalterix.meet.mvp.ui.status;

import android.view.View;

import com.zalterix.meet.mvp.ui.widget.ConferenceBodyViewThree;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;

/**
 * 描述：共享隐藏状态
 */

public class ShareHiddenStatus extends BaseStatus {

    public ShareHiddenStatus(ConferenceBodyViewThree body) {
        super(body);
    }

    @Override
    public void muteVideo() {
        if (isShareViewInvalid())
            return;

        if (bodyView.shareRender != null) {
            bodyView.shareRender.muteVideo();
        }
    }

    @Override
    public void unmuteVideo() {
        if (isShareViewInvalid())
            return;

        if (bodyView.shareRender != null)
            bodyView.shareRender.unmuteVideo();
    }

    @Override
    public void arrangeRenders() {
        if (isShareViewInvalid())
            return;

        // The configuration change is applied before the full-screen sizing.
        bodyView.shareRender.setOnConfigurationChanged();
        bodyView.shareRender.setVideoRenderToFullScreen();
    }

    @Override
    public void refreshViews() {
        try {
            if (bodyView == null || bodyView.shareRender == null) {
                return;
            }
            // The share render is taken off the media overlay layer before the base refresh. Any
            // exception, including one from the base refresh, is printed and swallowed.
            bodyView.shareRender.setZOrderMediaOverlay(false);
            super.refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadShareStream(MeetPersonBean meetPersonBean, String shareUser, MeetActionCallBack meetActionCallBack) {
        if (this.isFullViewInvalid()) {
            meetActionCallBack.onFailed(1, "控件为空");
            return;
        }

        // The full render is muted only while it is visible, so it is not playing when its layout
        // is hidden below.
        if (bodyView.fullRender.getVisibility() == View.VISIBLE) {
            bodyView.fullRender.muteVideo();
        }

        // When the full render is the first child, the no-video layout is appended and index 0 is
        // then removed. The no-video layout takes its place and the render is detached; if the
        // first child is anything else, nothing is swapped.
        if (bodyView.fullRender == bodyView.fullLayout.getChildAt(0)) {
            bodyView.fullLayout.addView(bodyView.fullNoVideoLayout);
            bodyView.fullLayout.removeViewAt(0);
        }

        bodyView.fullLayout.setVisibility(View.GONE);

        super.loadShareStream(meetPersonBean, shareUser, meetActionCallBack);
    }

    @Override
    public void loadRemoteStream(MeetPersonBean remoteMeetPersionBean, MeetActionCallBack meetActionCallBack) {
        if (this.isFullViewInvalid()) {
            meetActionCallBack.onFailed(1, "控件为空");
            return;
        }

        // The person is only stored, no stream is loaded, and the caller's callback succeeds right
        // away.
        bodyView.shareHideRemoteTmpBean = remoteMeetPersionBean;
        meetActionCallBack.onSuccess();
    }

    @Override
    public void showMineNoVideo() {

    }

    @Override
    public void loadMineStream() {

    }
}
