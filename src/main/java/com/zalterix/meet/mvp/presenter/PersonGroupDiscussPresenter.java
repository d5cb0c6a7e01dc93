/*
 * Fetches discussion-group data through KTMeetEngine and passes a flattened list to a
 * GroupListView, throttling calls that come too close together. A call within 1800 ms of the last
 * request marks a pending refresh and posts refreshRunnable on a private HandlerThread 2000 ms
 * later; that runnable calls loadDiscussGroups again. The handler thread starts in the constructor
 * and is ended by release(). If a message on that thread throws, SafeHandler clears the handler
 * field.
 */
package com.zalterix.meet.mvp.presenter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zalterix.meet.mvp.contract.GroupListView;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.AttendListBean;
import com.zalterix.meetlib.model.DiscussGroupBean;
import com.zalterix.meetlib.model.GroupInfoListBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.qiyi.basecore.taskmanager.TM;

public class PersonGroupDiscussPresenter {
    private GroupListView view;
    private Handler handler;
    private final Object lock = new Object();
    /**
     * Milliseconds of the last request sent; starting at 0 lets the first call always pass the
     * throttle.
     */
    private long lastRequestTime = 0;
    private boolean pendingRefresh;
    /**
     * True while refreshRunnable is posted, so repeated throttled calls post it only once.
     */
    private boolean isScheduled;

    public PersonGroupDiscussPresenter(GroupListView view) {
        this.view = view;
        initHandler();
    }

    public void initHandler() {
        // The null check keeps a second call from starting another thread; after release() or a
        // crash the field is null again and a new thread is started.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PersonGroupDiscussBottomDialogPresenter");
            thread.start();
            // drop the handler if its thread crashes
            handler = new SafeHandler(thread.getLooper(),
                    () -> {
                        synchronized (lock) {
                            handler = null;
                        }
                    });
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler thread; it is skipped if a request has already gone out and
            // cleared pendingRefresh.
            if (pendingRefresh) {
                loadDiscussGroups();
            }
        }
    };

    public void loadDiscussGroups() {
        LogUtils.debugInfo("讨论组 :getPersonList ");
        long now = System.currentTimeMillis();
        // throttle requests; a request inside the window is retried later
        if (now - lastRequestTime < 1800) {
            // Example: a request at t=0 and a call at t=1000 give 1000 < 1800, so the call is
            // deferred to t=3000; there 3000 >= 1800 lets the request through, and cancelRefresh
            // clears isScheduled.
            pendingRefresh = true;
            scheduleRefresh();
            LogUtils.debugInfo("讨论组 :getPersonList2 ");
            return;
        }
        lastRequestTime = now;
        pendingRefresh = false;
        cancelRefresh();

        KTMeetEngine.getDiscussGroupData(new MeetCallBack<DiscussGroupBean>() {
            @Override
            public void onSuccess(DiscussGroupBean discussGroup) {
                // The list is built inside TM.postUI. A null result leaves the view untouched, and
                // an exception while building the list is logged and swallowed.
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debugInfo("重新刷新讨论组数据");
                        try {
                            if (discussGroup != null) {
                                int defaultNum = 0;
                                List<GroupInfoListBean> showDatas = new ArrayList<>();
                                if (discussGroup.getUngroupInfo() != null) {
                                    GroupInfoListBean ungroupInfo = discussGroup.getUngroupInfo();
                                    // The ungrouped entry goes first, and only when it has
                                    // attendees; each attendee gets participant status 2 and the
                                    // entry gets group type 1.
                                    if (ungroupInfo.getAttendList() != null && ungroupInfo.getAttendList().size() > 0) {
                                        for (AttendListBean attendListBean : ungroupInfo.getAttendList()) {
                                            attendListBean.setParticipantGroupStatus(2);
                                        }
                                        ungroupInfo.setGroupType(1);
                                        showDatas.add(ungroupInfo);
                                    }
                                }
                                if (discussGroup.getGroupInfoList() != null && discussGroup.getGroupInfoList().size() > 0) {
                                    // Counts only real groups: an ungrouped entry with 3 attendees
                                    // plus 4 groups gives 5 list entries and defaultNum 4.
                                    defaultNum = discussGroup.getGroupInfoList().size();
                                    showDatas.addAll(discussGroup.getGroupInfoList());
                                }
                                view.notifyChangeAdapter(showDatas, defaultNum, discussGroup.getCreatedTime());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.debugInfo("重新刷新讨论组数据出错：" + e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void scheduleRefresh() {
        try {
            if (!isScheduled) {
                isScheduled = true;
                handler.postDelayed(refreshRunnable, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelRefresh() {
        try {
            if (isScheduled) {
                isScheduled = false;
                handler.removeCallbacks(refreshRunnable);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            Looper looper = handler.getLooper();
            // Quitting is posted rather than done directly, so messages already queued run first.
            // Clearing the field lets initHandler start a fresh thread later.
            handler.post(() -> quitLooper(looper));
            handler = null;
        }
    }

    private static class SafeHandler extends Handler {
        private final Runnable crashCallback;

        public SafeHandler(Looper looper, Runnable crashCallback) {
            super(looper);
            this.crashCallback = crashCallback;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                LogUtils.debugErrorInfo("线程异常:" + e.getMessage());
                // Clears the presenter's handler before rethrowing, so later calls do not post to
                // a looper whose thread is ending.
                crashCallback.run();
                throw e;
            }
        }
    }

    private static void quitLooper(Looper looper) {
        looper.quit();
    }
}
