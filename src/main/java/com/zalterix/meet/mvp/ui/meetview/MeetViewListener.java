/*
 * Extends the video-area callbacks with load failures, share load success, scroll-edge and paging
 * state, scale end and front-view changes, so implementers must handle both sets.
 */
package com.zalterix.meet.mvp.ui.meetview;

/**
 * 会议视频区域（可缩放、可翻页）通知会议界面的事件
 */
public interface MeetViewListener extends VideoViewListener {

    void onLoadRemoteViewFailed();

    void onLoadShareViewFailed();

    void loadShareVideoSuccess();

    /**
     * 放大后滑到了最右/最左边
     */
    void onScrollFullRightPostion(boolean isFullPosition);

    void onScrollFullLeftPostion(boolean isFullPosition);

    /**
     * 是否允许翻页
     */
    void onScrollViewPage(boolean canScrollPage);

    void onScaleEnd();

    /**
     * 自己的画面是否在前面（大画面）
     */
    void onChangeFrontView(boolean isFront);
}
