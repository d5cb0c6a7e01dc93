/*
 * Callbacks the video area uses to report touches, stream changes, scale, share end, view
 * switching and lost streams; the share reload passes the person and stream id, while the remote
 * reload passes nothing.
 */
package com.zalterix.meet.mvp.ui.meetview;

import android.view.View;

import com.zalterix.meetlib.model.MeetPersonBean;

/**
 * 视频区域（主画面+小画面）通知会议界面的事件
 */
public interface VideoViewListener {

    /**
     * 点击了视频区域
     */
    void onAllViewOnTouch(View view);

    /**
     * 当前显示的远端流（共享或大画面）变了
     */
    void updateRemoteStreamId(MeetPersonBean mainSharePerson, String shareStreamId);

    void onScale(float scale);

    /**
     * 共享结束
     */
    void onShareEnd();

    /**
     * 正在/结束切换大小画面
     */
    void isChangeViewing(boolean isViewing);

    /**
     * 共享画面断开，需要重新加载
     */
    void onReconnectByLoadShare(MeetPersonBean mainSharePerson, String shareStreamId);

    /**
     * 远端画面断开，需要重新加载
     */
    void onReconnectByLoadRemote();
}
