package com.zalterix.meet.mvp.ui.util;

import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.LogUtils;

/**
 * 会议悬浮窗（小窗）模式下窗口里显示的内容：显示谁、播哪路流（共享流或远端视频），或只显示自己。
 * 小窗模式时会场的画面组件把要显示的内容交给这里，而不再自己加载。
 */
public class FloatingMeetManager {

    private static final FloatingMeetManager INSTANCE = new FloatingMeetManager();

    private MeetPersonBean floatingPerson;
    private String floatingStreamId = "";
    private boolean showingShare;
    private boolean mineVideoOpen;

    public static FloatingMeetManager getInstance() {
        return INSTANCE;
    }

    /**
     * 小窗显示自己（没有远端和共享时）
     */
    public synchronized void updateMineStatus(boolean isOpenVideo, MeetPersonBean mine) {
        floatingPerson = mine;
        floatingStreamId = "";
        showingShare = false;
        mineVideoOpen = isOpenVideo;
        LogUtils.debugInfo("悬浮窗显示自己，视频：" + isOpenVideo);
    }

    public void updateFloatingPerson(boolean isOpenVideo, MeetPersonBean mine) {
        updateMineStatus(isOpenVideo, mine);
    }

    /**
     * 小窗播放 person 的流
     *
     * @param isShare 是否是共享流
     */
    public synchronized void loadStream(boolean isShare, MeetPersonBean person, String streamId, MeetActionCallBack callBack) {
        floatingPerson = person;
        floatingStreamId = streamId == null ? "" : streamId;
        showingShare = isShare;
        LogUtils.debugInfo("悬浮窗播放" + (isShare ? "共享流 " : "远端流 ") + floatingStreamId);
    }

    public void loadFloatingRemoteStream(boolean isShare, MeetPersonBean person, String streamId, MeetActionCallBack callBack) {
        loadStream(isShare, person, streamId, callBack);
    }

    /**
     * 远端没有视频：小窗显示这个人的信息
     */
    public synchronized void showNoRemoteView(MeetPersonBean person) {
        floatingPerson = person;
        floatingStreamId = "";
        showingShare = false;
    }

    public void updateFloatingPersonStatus(MeetPersonBean person) {
        showNoRemoteView(person);
    }

    /**
     * 远端的人都走了
     */
    public synchronized void hideRemoteView() {
        if (!showingShare) {
            floatingPerson = null;
            floatingStreamId = "";
        }
    }

    public void clearFloatingPerson() {
        hideRemoteView();
    }

    /**
     * 小窗正在播放的流，没有时为空串
     */
    public synchronized String getFloatingStreamId() {
        return floatingStreamId;
    }

    /**
     * 关闭小窗（离开会议）
     */
    public synchronized void release() {
        floatingPerson = null;
        floatingStreamId = "";
        showingShare = false;
        mineVideoOpen = false;
    }
}
