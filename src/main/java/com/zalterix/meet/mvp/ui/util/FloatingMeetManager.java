/*
 * Owns the single overlay window that shows the meeting while the conference screen is in the
 * background. Every public update first calls showWindow, which creates one ConferenceTxtureRender
 * and adds it to the WindowManager if overlay permission is granted. The update then points that
 * render at the local stream, a remote or share stream, or a no-video name card. floatingStreamId
 * and showingShare record what the window shows, and hideRemoteView reads showingShare so it does
 * not replace a share with the local user. release removes the view and clears that state, so the
 * next update creates a fresh window.
 */
package com.zalterix.meet.mvp.ui.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.jess.arms.utils.ArmsUtils;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.view.ConferenceTxtureRender;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.VideoContants.RemoteVideoProfileType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

/**
 * 会议悬浮窗（小窗）：会场在后台时，悬浮在其他界面上的小窗口，用会场画面的 ConferenceTxtureRender 播放交给它的流
 * （共享流或远端视频），或显示自己；没有视频时显示这个人的名字。点小窗回到会场，release 关掉它。
 * 小窗模式时会场的画面组件把要显示的内容交给这里，而不再自己加载。
 */
public class FloatingMeetManager {

    /**
     * Created eagerly, so every caller shares one window and one set of state.
     */
    private static final FloatingMeetManager INSTANCE = new FloatingMeetManager();

    private WindowManager windowManager;
    /**
     * Non-null while the window is attached; showWindow and release use it as the shown/not-shown
     * flag.
     */
    private ConferenceTxtureRender floatRender;
    /**
     * volatile, so a read on another thread sees the latest write; it holds "" for no stream and
     * is never set to null.
     */
    private volatile String floatingStreamId = "";
    /**
     * True only after loadStream with isShare set; hideRemoteView relies on it to keep a share on
     * screen.
     */
    private boolean showingShare;

    public static FloatingMeetManager getInstance() {
        return INSTANCE;
    }

    /**
     * 小窗显示自己（没有远端和共享时）
     */
    public void updateMineStatus(boolean isOpenVideo, MeetPersonBean mine) {
        // State is cleared before the permission check, so even when the window cannot be shown
        // the manager no longer reports a stream.
        floatingStreamId = "";
        showingShare = false;
        LogUtils.debugInfo("悬浮窗显示自己，视频：" + isOpenVideo);
        if (!showWindow()) {
            return;
        }
        // Clears the share setting that an earlier loadStream may have left on the reused render.
        floatRender.setSharRender(false);
        if (isOpenVideo) {
            // Load failures are only logged; the caller gets no result back.
            floatRender.loadLocalStream(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    LogUtils.debugInfo("悬浮窗加载本地流失败：" + errorMsg);
                }
            });
        } else {
            floatRender.showNoRenderView();
            floatRender.updateUserStatus(mine);
        }
    }

    /**
     * Same as updateMineStatus; updateFloatingPersonStatus and clearFloatingPerson below are
     * likewise plain delegates.
     */
    public void updateFloatingPerson(boolean isOpenVideo, MeetPersonBean mine) {
        updateMineStatus(isOpenVideo, mine);
    }

    /**
     * 小窗播放 person 的流
     *
     * @param isShare 是否是共享流
     */
    public void loadStream(boolean isShare, MeetPersonBean person, String streamId, MeetActionCallBack callBack) {
        // A null streamId is stored as "", keeping getFloatingStreamId non-null.
        floatingStreamId = streamId == null ? "" : streamId;
        showingShare = isShare;
        LogUtils.debugInfo("悬浮窗播放" + (isShare ? "共享流 " : "远端流 ") + floatingStreamId);
        // When no callback is given, a logging-only one stands in, so the code below can report
        // results without null checks.
        MeetActionCallBack done = callBack != null ? callBack : new MeetActionCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LogUtils.debugInfo("悬浮窗加载流失败：" + errorMsg);
            }
        };
        // Without overlay permission the callback fails with code 1, but the stream id and share
        // flag set above stay recorded.
        if (!showWindow()) {
            done.onFailed(1, "没有悬浮窗权限");
            return;
        }
        floatRender.setSharRender(isShare);
        if (isShare) {
            // Shares pass the stored stream id with the FORWARDP profile; remote video passes only
            // the person, with the L120P profile.
            floatRender.loadShareStream(person, floatingStreamId, RemoteVideoProfileType.FORWARDP, done);
        } else {
            floatRender.loadRemoteStream(person, RemoteVideoProfileType.L120P, done);
        }
    }

    public void loadFloatingRemoteStream(boolean isShare, MeetPersonBean person, String streamId, MeetActionCallBack callBack) {
        loadStream(isShare, person, streamId, callBack);
    }

    /**
     * 远端没有视频：小窗显示这个人的信息
     */
    public void showNoRemoteView(MeetPersonBean person) {
        floatingStreamId = "";
        showingShare = false;
        if (showWindow()) {
            floatRender.setSharRender(false);
            floatRender.showNoRenderView();
            floatRender.updateUserStatus(person);
        }
    }

    public void updateFloatingPersonStatus(MeetPersonBean person) {
        showNoRemoteView(person);
    }

    /**
     * 远端的人都走了：小窗显示自己
     */
    public void hideRemoteView() {
        // While a share is shown the window is left alone; otherwise it falls back to the local
        // user, with video only if that user exists and is not video-muted.
        if (!showingShare) {
            MeetPersonBean mine = KTMeetEngine.getMyMeetPersonBean();
            updateMineStatus(mine != null && !mine.isVideoMute(), mine);
        }
    }

    public void clearFloatingPerson() {
        hideRemoteView();
    }

    /**
     * 小窗正在播放的流，没有时为空串
     */
    public String getFloatingStreamId() {
        return floatingStreamId;
    }

    /**
     * 关闭小窗（回到会场或离开会议）
     */
    public void release() {
        // removeView runs before the render's own release and only when a window was added, so
        // calling release twice does nothing the second time.
        if (floatRender != null) {
            windowManager.removeView(floatRender);
            floatRender.release();
        }
        floatRender = null;
        windowManager = null;
        floatingStreamId = "";
        showingShare = false;
    }

    /**
     * 有悬浮窗权限时显示小窗（已显示则不动），点它回到会场
     */
    private boolean showWindow() {
        // Already attached: reuse it so repeated updates do not add more windows.
        if (floatRender != null) {
            return true;
        }
        Context context = GlobalApplication.getAppContext();
        if (!PermissionUtils.checkPermission(context)) {
            LogUtils.debugInfo("没有悬浮窗权限，不显示小窗");
            return false;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable and not touch-modal, so keys and touches outside the small window still
        // reach whatever is underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // A 120×150 dp window anchored to the top-right corner.
        layoutParams.width = ArmsUtils.dip2px(context, 120);
        layoutParams.height = ArmsUtils.dip2px(context, 150);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatRender = new ConferenceTxtureRender(context);
        // The tap starts the conference activity from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        floatRender.setOnClickListener(v -> {
            Intent intent = new Intent(context, ConferenceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        windowManager.addView(floatRender, layoutParams);
        return true;
    }
}
