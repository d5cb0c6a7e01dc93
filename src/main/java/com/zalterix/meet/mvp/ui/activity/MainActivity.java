/*
 * Drives the home screen: it shows conference records in a paged, pull-to-refresh list with a
 * sticky date header, and routes taps to scanning, history, settings, the personal room, instant
 * or booked meetings and an embedded mini-program. Data goes through MainPresenter: the activity
 * asks it for record pages, update and version checks and log uploads, and it answers through the
 * ConferenceView callbacks implemented here. pageIndex is shared by pull-to-refresh, load-more,
 * onResume and a one-minute timer. Of these, only load-more advances the page; the others reset it
 * to 1. A banner shows network loss, first as "connecting" and then, three seconds later through a
 * posted runnable, either hides or switches to an error state that opens system settings.
 * onDestroy tears down the timer, receiver, dialogs and pending runnable that initData and later
 * calls set up.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mylhyl.circledialog.internal.CircleListeners;
import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.di.MainComponent;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.service.DownLoadService;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ConferenceContract;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.presenter.MainPresenter;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.other.QRCodeScanActivity;
import com.zalterix.meet.mvp.ui.adapter.MainRecordAdapter;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertDialog;
import com.zalterix.meet.mvp.ui.widget.LoadingTipDialog;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.ShareUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ErrorReporter;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meet.util.NetworkUtil;
import com.zalterix.meet.util.ActivityForegroundUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.MeetType;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Fields such as mPresenter, activityContext, netConnected, loadingDialog and updated, and the
 * checkApkUpdate and checkUniUpdate helpers used below, are inherited rather than declared here.
 */
public class MainActivity extends JoinConferenceBaseActivity<MainPresenter> implements
        ConferenceContract.ConferenceView {
    /**
     * Static flag, so it outlives any one instance. When it is true, onResume or the timer clears
     * it and then calls autoRefresh, so one request forces at most one pull-to-refresh.
     */
    public static boolean needRefresh = false;
    /**
     * Becomes true near the end of initData and false when the state receiver gets a broadcast
     * whose type extra is 2000.
     */
    public static boolean isVisible = false;

    @Inject
    RxPermissions rxPermissions2;
    /**
     * Injected in setupActivityComponent. Besides holding rows, it converts layout positions to
     * data positions and reports date-group boundaries for the sticky header.
     */
    @Inject
    MainRecordAdapter recordAdapter;

    @Nullable
    @BindView(R.id.conference_recycler_view)
    RecyclerView conferenceRecyclerView;

    @BindView(R.id.user_name)
    @Nullable
    TextView userName;

    @BindView(R.id.main_scan)
    ImageView imgScan;
    @BindView(R.id.main_xmate)
    ImageView main_xmate;
    @BindView(R.id.main_setting)
    @Nullable
    ImageView mainSetting;
    @BindView(R.id.jshy_text_view)
    @Nullable
    TextView jshyTextView;
    @BindView(R.id.jrhy_text_view)
    @Nullable
    TextView jrhyTextView;
    @BindView(R.id.yyhy_text_view)
    @Nullable
    TextView yyhyTextView;
    @BindView(R.id.jshy_text_view_layout)
    @Nullable
    LinearLayout jshyTextViewLayout;
    @BindView(R.id.jrhy_text_view_layout)
    @Nullable
    LinearLayout jrhyTextViewLayout;
    @BindView(R.id.yyhy_text_view_layout)
    @Nullable
    LinearLayout yyhyTextViewLayout;
    /**
     * Network banner. Its arrow's visibility doubles as the marker of the error state that clickHy
     * checks before opening settings.
     */
    @BindView(R.id.layout_net_error)
    LinearLayout layoutNetError;
    @BindView(R.id.iv_net_error_arrow)
    ImageView ivNetErrorArrow;
    @BindView(R.id.tv_net_error_tip)
    TextView tvNetErrorTip;
    /**
     * Overlay above the list that repeats the date of the first visible record. Its height is
     * cached once in stickHeaderHeight after the first layout.
     */
    @BindView(R.id.stick_header)
    RelativeLayout stickHeader;
    /**
     * Hosts both pull-to-refresh and load-more. The presenter callbacks null-check it before
     * finishing either animation.
     */
    @Nullable
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    /**
     * Read by openAppointmentEdit for the conference id and type it passes to the editor.
     */
    private ConferenceRecordResponseBean selectedRecord;

    private DialogManager progressHelper;
    private OnRvItemClickListener cancelItemListener;
    private OnRvItemClickListener editItemListener;
    /**
     * Passed as the conference key when cancelItemListener opens the cancel dialog.
     */
    private String cancelKey;
    /**
     * One-based page number of the last requested record page.
     */
    private int pageIndex = 1;
    private SweetAlertDialog alertDialog;
    private CommonSweetAlertDialog cancelDialog;
    /**
     * Starts as None. onScrolled hides the sticky header while this is ReleaseToRefresh or
     * Refreshing.
     */
    private RefreshState refreshState = RefreshState.None;
    private LinearLayoutManager layoutManager;
    /**
     * Zero until the first pre-draw pass measures the header. The push-up offset in onScrolled is
     * computed from it.
     */
    private int stickHeaderHeight;
    /**
     * Last update offered by showVersionDialog, kept so onResume can offer it again.
     */
    private UpdateApkBean pendingUpdate;

    /**
     * Created once in initData and cancelled in onDestroy.
     */
    private Timer refreshTimer;
    /**
     * Bound to the main looper, so the network-check runnable always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the activity only weakly, so a check still queued after destruction does not keep the
     * activity reachable.
     */
    private Runnable networkCheckRunnable = new NetworkCheckRunnable(this);

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Returns the layout resource for the screen instead of inflating it here.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ChatRecordDao2.init(activityContext);

        // Kept as a field because the scroll listener queries it for the first visible child.
        layoutManager = new LinearLayoutManager(this);

        // Any exception while wiring the list, refresh layout or assistant icon is printed and
        // swallowed. The launch-intent handling and the rest of setup below still run.
        try {
            conferenceRecyclerView.setLayoutManager(layoutManager);
            recordAdapter.bindToRecyclerView(conferenceRecyclerView);
            recordAdapter.setEmptyView(R.layout.include_empty_conference_list);
            conferenceRecyclerView.setAdapter(recordAdapter);
            setupScrollListener();

            mPresenter.createMeetingLog();
            mPresenter.loadOrgTags();
            srlRefresh.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-to-refresh re-checks the network, restarts at page 1 and passes true,
                    // the same flag onResume and the timer use for a first-page load.
                    refreshNetworkState();
                    pageIndex = 1;
                    mPresenter.loadRecords(true, pageIndex);
                }
            });

            srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page advances before the request. After a refresh, the first load-more
                    // asks for page 2, the next for page 3.
                    pageIndex = pageIndex + 1;
                    mPresenter.loadRecords(false, pageIndex);
                }
            });
            srlRefresh.setEnableLoadMore(true);

            // The assistant icon shows only when a cached login response exists and its
            // isEnableSalesAssistMeeting flag is true. A missing login hides it.
            if (CacheDataUtil.getLoginResponseBean() != null && CacheDataUtil.getLoginResponseBean().isEnableSalesAssistMeeting()) {
                main_xmate.setVisibility(View.VISIBLE);
            } else {
                main_xmate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the launch intent has a non-empty meetingKey and isAutoJoin set, the screen hands
        // off at once to InstantConferenceActivity with type 1 and the caller's user name and id.
        // Only the other path runs the update check with "5.0.0".
        String meetmeetingKey = getIntent().getStringExtra("meetingKey");
        LogUtils.debugInfo("在main中跳转");
        if (!TextUtils.isEmpty(meetmeetingKey) && getIntent().getBooleanExtra("isAutoJoin", false)) {
            LogUtils.debugInfo("在main中跳转到加入会议2");
            ArmsUtils.startActivity(new Intent(activityContext, InstantConferenceActivity.class)
                    .putExtra("type", 1)
                    .putExtra("meetingKey", meetmeetingKey)
                    .putExtra("userName", getIntent().getStringExtra("userName"))
                    .putExtra("userId", getIntent().getStringExtra("userId"))
                    .putExtra("isAutoJoin", true)
                    .putExtra("isShouldKillSelf", true));
        } else {
            mPresenter.checkUpdateStatus("5.0.0");
        }

        // The clicked position is passed as both type and leaveType. Position 0 picks the
        // single-cancel title; any other position picks the cancel-all title.
        cancelItemListener = new OnRvItemClickListener() {
            @Override
            public boolean onItemClick(View parent, int position) {
                showCancelConferenceDialog(cancelKey, position, position);
                return true;
            }
        };

        // Position 0 opens the editor for a single occurrence; any other position opens it in
        // non-single mode.
        editItemListener = new OnRvItemClickListener() {
            @Override
            public boolean onItemClick(View parent, int position) {
                openAppointmentEdit(position == 0);
                return true;
            }
        };

        LogUtils.debugInfo("MainActivity on create");
        isVisible = true;
        startDownloadService();
        // Registered as not exported, so broadcasts from other apps are not delivered. onDestroy
        // must unregister it.
        IntentFilter intentFilter = new IntentFilter("contact.main.activity.action");
        ContextCompat.registerReceiver(this, stateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        final ViewTreeObserver viewTreeObserver = stickHeader.getViewTreeObserver();
        // The listener removes itself on its first call, so the height is read once, after layout
        // has given the header a size. Returning true lets that frame draw.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                stickHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                stickHeaderHeight = stickHeader.getHeight();
                return true;
            }
        });

        // An empty listener still makes the header clickable, so taps on it are consumed instead
        // of reaching the list rows beneath.
        stickHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //检查是否需要关闭3A
        KTMeetEngine.getBlackAudioPhone(new MeetCallBack<Boolean>() {
            // A true result turns acoustic echo cancellation support off and false turns it on. A
            // failed query also falls back to on.
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtils.debugInfo("是否需要打开BUILD 3A:" + aBoolean);
                if (aBoolean) {
                    KTMeetEngine.setAcousticEchoCancelerSupported(false);
                } else {
                    KTMeetEngine.setAcousticEchoCancelerSupported(true);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                KTMeetEngine.setAcousticEchoCancelerSupported(true);
            }
        });

        //清除存储5.0的文件
        String downloadPath = StorageUtils.getStorageRoot(this) + "/appdata/";
        // The file is removed only if it exists and is a regular file. A directory with that name
        // is left alone.
        File file = new File(downloadPath + "DemoApp5.0.0.apk");
        if (file.exists() && file.isFile()) {
            file.delete();
            LogUtils.debugInfo("删除成功");
        }
        // Created only if absent. The task first fires after 60000 ms and then every 60000 ms, on
        // the Timer's own background thread. It reloads page 1 only while this activity is in the
        // foreground, and it also consumes needRefresh.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (ActivityForegroundUtil.isForeground(activityContext, MainActivity.class.getName())) {
                            LogUtils.debugInfo("1分钟刷新界面");
                            pageIndex = 1;
                            mPresenter.loadRecords(true, 1);
                            if (needRefresh) {
                                needRefresh = false;
                                srlRefresh.autoRefresh();
                            }
                        } else {
                            LogUtils.debugInfo("1分钟刷新界面,MainActivity不在前台，不刷新");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 60000, 60000);
        }
        // When no value is stored under UNI_VERSION_TAG, the check runs with "3.0.14".
        String uniVersion = PrefsUtil.getStringPref(activityContext, "UNI_VERSION_TAG");
        if (TextUtils.isEmpty(uniVersion)) {
            uniVersion = "3.0.14";
        }
        mPresenter.checkVersion(uniVersion);
    }

    /**
     * Recomputes the sticky header's text, visibility and vertical offset on every scroll step.
     */
    private void setupScrollListener() {
        conferenceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Layout positions include adapter header rows, so the first visible position is
                // converted to a data position. A negative result leaves the header exactly as it
                // was.
                int realPosition = recordAdapter.toDataPosition(firstVisibleItemPosition);
                if (realPosition >= 0) {
                    stickHeader.setVisibility(View.VISIBLE);
                    updateStickHeader((ConferenceRecordResponseBean) recordAdapter.getItem(realPosition));

                    // While the refresh header is pulled past its threshold or is refreshing, the
                    // sticky header is hidden over it.
                    if (refreshState == RefreshState.ReleaseToRefresh) {
                        stickHeader.setVisibility(View.INVISIBLE);
                    } else if (refreshState == RefreshState.Refreshing) {
                        stickHeader.setVisibility(View.INVISIBLE);
                    }

                    // At data position 0 with the first child's top at or below the list top, the
                    // list rests at its start. The row shows its own date, so the overlay is
                    // hidden.
                    if (realPosition == 0) {
                        View firstChild = layoutManager.getChildAt(0);
                        if (firstChild != null) {
                            Log.e("Test", "onScrolled realPosition = 0 firstChild.getTop() is " + firstChild.getTop());
                            if (firstChild.getTop() >= 0) {
                                stickHeader.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // This makes the next group push the header up. With stickHeaderHeight 120 and
                    // the next row's top at 80, setY(-40) slides the header up 40 px. At top 150,
                    // or with the row not laid out, the header stays at 0.
                    if (recordAdapter.isLastInDateGroup(recyclerView, realPosition)) {
                        View firstChild = layoutManager.findViewByPosition(realPosition + 1);
                        if (firstChild != null) {
                            if (firstChild.getTop() <= stickHeaderHeight) {
                                stickHeader.setY(-(stickHeaderHeight - firstChild.getTop()));
                            } else {
                                stickHeader.setY(0);
                            }

                        } else {
                            stickHeader.setY(0);
                        }

                    } else {
                        stickHeader.setY(0);
                    }

                }
            }
        });
    }

    /**
     * Builds the front text as month text, the month word, a space and a day label, and the end
     * text as the day number. A null record leaves the header unchanged.
     */
    private void updateStickHeader(ConferenceRecordResponseBean conferenceBean) {
        if (conferenceBean == null) {
            return;
        }

        String weeks = "";
        try {
            int weekInt = DateUtils.getWeekDay(conferenceBean.getStartDate());
            // getWeekDay must return 1 to 7 to index the weeks array; for example 3 picks entry 2.
            // Out-of-range values or an exception leave the weekday label empty.
            if (weekInt > 0 && weekInt <= 7) {
                weeks += activityContext.getResources().getStringArray(R.array.weeks)[weekInt - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An offset of 0 or 1 replaces the weekday with the "today" or "tomorrow" string. Other
        // offsets keep the weekday.
        int dayPosition = DateUtils.getDayOffset(conferenceBean.getStartDate());
        if (dayPosition == 0) {
            weeks = activityContext.getString(R.string.today);
        } else if (dayPosition == 1) {
            weeks = activityContext.getString(R.string.tomorrow);
        }

        ((TextView) stickHeader.findViewById(R.id.tv_date_front)).setText(DateUtils.getMonthText(conferenceBean.getStartDate()) + activityContext.getString(R.string.month) + " " + weeks);
        ((TextView) stickHeader.findViewById(R.id.tv_date_end)).setText(DateUtils.getDayText(conferenceBean.getStartDate()));
    }

    /**
     * Enqueues an empty intent to the download service under job id 101. Work for one service
     * class has to keep using the same job id.
     */
    public void startDownloadService() {
        Intent service = new Intent();
        DownLoadService.enqueueWork(this, DownLoadService.class, 101, service);
    }

    /**
     * Needs selectedRecord to be set. It opens the appointment editor in edit mode for that
     * record's id and type, with isSingleEdit choosing a single-occurrence edit.
     */
    public void openAppointmentEdit(boolean isSingleEdit) {
        Intent intent = new Intent(activityContext, AppointmentConferenceActivity.class);
        intent.putExtra("isSingleEdit", isSingleEdit);
        intent.putExtra("isEdit", true);
        intent.putExtra("conferenceId", selectedRecord.getId());
        intent.putExtra("conferenceType", selectedRecord.getType());
        ArmsUtils.startActivity(intent);
    }

    /**
     * Stores the result in netConnected, which NetworkCheckRunnable reads later. Offline shows the
     * connecting banner and schedules the check. Online hides the banner at once.
     */
    private void refreshNetworkState() {
        netConnected = NetworkUtil.isNetworkConnected(this);
        if (!netConnected) {
            showNetworkErrorDelayed();
        } else {
            layoutNetError.setVisibility(View.GONE);
        }
    }

    /**
     * Each return to the screen re-checks the network, refreshes the greeting, reloads page 1 and
     * may upload logs or re-offer an update.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshNetworkState();
        userName.setText(CacheDataUtil.getUserName() + "," + getString(R.string.nh));
        pageIndex = 1;
        mPresenter.loadRecords(true, 1);

        if (needRefresh) {
            needRefresh = false;
            srlRefresh.autoRefresh();
        }

        // Logs under the cache root's meetingLog folder are uploaded only when no conference is
        // active.
        if (!ConferenceChecker.isConferenceActive()) {
            String path = StorageUtils.getCacheRoot(MainActivity.this);
            path = path + "/meetingLog/";
            mPresenter.uploadLogs(path);
        } else {
            //会议没destory，不上传文件
            LogUtils.debugInfo("会议还没destory，不上传文件");
        }


        try {
            // A stored update is offered again only while Constans.isMeetingActive is set, as
            // showVersionDialog does, and the inherited updated flag is still false.
            if (Constans.isMeetingActive) {
                if (pendingUpdate != null && !updated) {
                    checkApkUpdate(pendingUpdate, pendingUpdate.getDownloadUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.main_setting, R.id.main_xmate, R.id.layout_net_error, R.id.main_scan, R.id.jshy_text_view_layout,
            R.id.jrhy_text_view_layout, R.id.history_meet_btn, R.id.yyhy_text_view_layout})
    @Optional
    public void clickHy(View view) {
        // Rapid repeat taps that ClickUtils flags as too fast are ignored before any navigation.
        if (ClickUtils.isFastClick(view)) {
            return;
        }


        switch (view.getId()) {
            case R.id.main_scan:
                Intent intentSao = new Intent(MainActivity.this, QRCodeScanActivity.class);
                // -1 is the scan_type passed for scans started from the home screen.
                intentSao.putExtra("scan_type", -1);
                ArmsUtils.startActivity(MainActivity.this, intentSao);
                break;
            case R.id.history_meet_btn:
                ArmsUtils.startActivity(HistoryMeetingActivity.class);
                break;
            case R.id.main_setting:
                KTMeetEngine.login(this,
                        CacheDataUtil.getLoginToken(), new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                ArmsUtils.startActivity(MainSettingActivity.class);
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                showMessage(message);
                            }
                        });

                break;
            case R.id.yyhy_text_view_layout:
                KTMeetEngine.login(this,
                        CacheDataUtil.getLoginToken(), new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                openUniPage("pages/orderConference/orderConference");
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                showMessage(message);
                            }
                        });
                break;
            case R.id.jshy_text_view_layout://个人会议室
                KTMeetEngine.login(this,
                        CacheDataUtil.getLoginToken(), new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // With no conference active, the personal-room selector opens if
                                // the login enables a personal room. Otherwise a video meeting
                                // titled with the user name plus the quick-room string is created.
                                // With one active, the user returns to it.
                                if (!ConferenceChecker.isConferenceActive()) {
                                    if (CacheDataUtil.getLoginResponseBean() != null && CacheDataUtil.getLoginResponseBean().isPersonalRoom()) {
                                        ArmsUtils.startActivity(new Intent(MainActivity.this,
                                                SelectMeetingkeyActivity.class));
                                    } else {
                                        String title = CacheDataUtil.getUserName() + getString(R.string.quickly_room);
                                        mPresenter.createMeetWithPermission(title, MeetType.VideoMeet, CacheDataUtil.getUserName(),
                                                CacheDataUtil.getUserId(), false);
                                    }
                                } else {
                                    // In this branch a conference is already active, so the toast
                                    // appears only when the cached meeting key is empty or the
                                    // conference has ended by now.
                                    if (TextUtils.isEmpty(CacheDataUtil.getLoginResponseMeetingKey()) || !ConferenceChecker.isConferenceActive()) {
                                        ToastUtils.show(activityContext, getString(R.string.join_error));
                                    } else {
                                        startActivity(new Intent(MainActivity.this, ConferenceActivity.class));
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                showMessage(message);
                            }
                        });
                break;
            case R.id.jrhy_text_view_layout:
                startInstantConference(3);
                break;

            case R.id.layout_net_error:

                // The banner opens system settings only in the error state, where the arrow is
                // visible. During "connecting" a tap does nothing.
                if (ivNetErrorArrow.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }

                break;

            case R.id.main_xmate:
                openUniPage("pages/xmate/xmate");
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing without a cached login. Otherwise it opens the mini-program at routePage, or at
     * its default page when routePage is empty, passing the host, env and login data as launch
     * extras.
     */
    private void openUniPage(String routePage) {
        if (CacheDataUtil.getLoginResponseBean() == null) {
            return;
        }

        try {
            JSONObject launchOption = new JSONObject();
            launchOption.put("hostApp", "DemoHost");
            launchOption.put("env", "meet");
            // The login bean is serialised with Gson and parsed back into a JSONObject, so
            // userInfo nests as an object rather than a string.
            launchOption.put("userInfo", new JSONObject(new Gson().toJson(CacheDataUtil.getLoginResponseBean())));

            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.extraData = launchOption;
            if (!TextUtils.isEmpty(routePage)) {
                configuration.path = routePage;
            }

            String downloadPath = StorageUtils.getStorageRoot(this) + "/yxt/uni/";
            logInfo("当前的路径：" + downloadPath);
            File file = new File(downloadPath + "__UNI__YOUR_APP_ID.wgt");
            // A downloaded package found on storage is first released to the run path, and the
            // mini-program opens only from the release callback. Without one, the failure is
            // reported and the mini-program opens directly.
            if (file.exists()) {
                UniMPReleaseConfiguration releaseConfiguration = new UniMPReleaseConfiguration();
                releaseConfiguration.wgtPath = file.getAbsolutePath();
                DCUniMPSDK.getInstance().releaseWgtToRunPath("__UNI__0000000", releaseConfiguration, new IUniMPReleaseCallBack() {
                    @Override
                    public void onCallBack(int i, Object o) {
                        // 1 means the wgt package was released successfully
                        if (i == 1) {
                            try {
                                DCUniMPSDK.getInstance().openUniMP(activityContext, "__UNI__0000000", configuration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                ErrorReporter.report("userId:" + CacheDataUtil.getLoginResponseBean().getId() + ",小程序打开路径-assets");
                DCUniMPSDK.getInstance().openUniMP(activityContext, "__UNI__0000000", configuration);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type extra tells InstantConferenceActivity how to start. The button passes 3, while
     * auto-join from the launch intent uses 1.
     */
    private void startInstantConference(int type) {
        ArmsUtils.startActivity(new Intent(activityContext, InstantConferenceActivity.class)
                .putExtra("type", type));
    }

    /**
     * Ends both the refresh and the load-more animations, since the caller may be finishing either
     * kind of load.
     */
    @Override
    public void onRefreshDone() {
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
            srlRefresh.finishLoadMore();
        }
    }

    @Override
    public void onEmpty() {
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
            srlRefresh.finishLoadMore();
        }
    }

    /**
     * An ongoing record loads its detail with type 2 and any other record with 0. The detail
     * arrives in showConferenceDetail.
     */
    @Override
    public void onRecordStarted(ConferenceRecordResponseBean conferenceRespBean) {
        int type = 0;
        if (conferenceRespBean.isOnGoing()) {
            type = 2;
        }
        mPresenter.loadConferenceDetail(conferenceRespBean.getId(), type, conferenceRespBean);
    }

    /**
     * Both beans travel as Gson JSON strings under their class names, so the receiving activity
     * must parse them back.
     */
    @Override
    public void showConferenceDetail(ConferenceDetailResponseBean conferenceDetail, ConferenceRecordResponseBean conferenceRespBean) {
        Intent intent = new Intent(activityContext, MeetingDetailStartActivity.class);
        intent.putExtra("ConferenceDetailResponseBean", new Gson().toJson(conferenceDetail));
        intent.putExtra("ConferenceRecordResponseBean", new Gson().toJson(conferenceRespBean));
        ArmsUtils.startActivity(intent);
    }

    /**
     * Posts to the UI thread, so it can be called from a background callback. It also redraws the
     * list after the loading ends.
     */
    @Override
    public void hideProgress() {
        if (getHostActivity() != null)
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (srlRefresh != null) {
                        srlRefresh.finishRefresh();
                        srlRefresh.finishLoadMore();
                    }
                    if (recordAdapter != null) {
                        recordAdapter.notifyDataSetChanged();
                    }
                }
            });
    }

    /**
     * 确认取消会议
     */
    public void showCancelConferenceDialog(String key, final int type, final int leaveType) {

        // A type of 0 picks the single-cancel title and any other value the cancel-all title.
        // leaveType reaches leaveConference unchanged once the user confirms.
        String title = type == 0 ? getResources().getString(R.string.confirm_cancel_conference) : getResources().getString(R.string.confirm_cancel_all_conference);

        // Each call replaces the field. onDestroy can dismiss only the most recent dialog.
        cancelDialog = new CommonSweetAlertDialog.Builder(activityContext)
                .isShowTitle(true)
                .title(title)
                .isShowContent(false)
                .isShowConfirmButton(true)
                .confirmText(getString(R.string.confirm))
                .confirmClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            cancelDialog.dismiss();
                            mPresenter.leaveConference(key, leaveType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .isShowCancelButton(true)
                .cancelText(getString(R.string.cancel))
                .cancelClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        cancelDialog.dismiss();
                    }
                })
                .build();
        cancelDialog.setCancel(true);
        cancelDialog.show();

    }

    /**
     * With no active conference, joins the record's meeting key and upcoming id as the cached
     * user, with an empty string and false as the last two arguments. Otherwise it returns to the
     * running conference, or shows a toast if the key is empty.
     */
    @Override
    public void showRecord(ConferenceRecordResponseBean conferenceRespBean) {
        if (!ConferenceChecker.isConferenceActive()) {
            mPresenter.joinConferenceWithPermission(CacheDataUtil.getUserName(), conferenceRespBean.getMeetingKey(),
                    conferenceRespBean.getUpcomingId(), CacheDataUtil.getUserId(), "", false);
        } else {
            if (TextUtils.isEmpty(conferenceRespBean.getMeetingKey()) || !ConferenceChecker.isConferenceActive()) {
                ToastUtils.show(activityContext, getString(R.string.join_error));
            } else {
                Intent intent1 = new Intent(MainActivity.this, ConferenceActivity.class);
                startActivity(intent1);
            }
        }
    }

    /**
     * Shares the record as text when ShareUtils reports the sharing app installed, and otherwise
     * shows a message. A null record does nothing.
     */
    @Override
    public void onRecordEnded(ConferenceRecordResponseBean conferenceRespBean) {
        if (conferenceRespBean != null) {
            if (ShareUtils.isWeChatInstalled(activityContext)) {
                String shareFormat = getString(R.string.copy_meeting_record_info);
                String timeRange = "";
                // With start "09:00" and end "10:00" the range is "<startDate> 09:00-10:00". With
                // no start time it becomes just "-10:00", and with neither it is empty.
                if (!TextUtils.isEmpty(conferenceRespBean.getStartTime())) {
                    timeRange += conferenceRespBean.getStartDate() + " " + conferenceRespBean.getStartTime();
                }
                if (!TextUtils.isEmpty(conferenceRespBean.getEndTime())) {
                    timeRange += "-" + conferenceRespBean.getEndTime();
                }
                // The format string must accept five arguments in this order: host name, subject,
                // time range, meeting key, and base URL plus meeting key.
                shareFormat = String.format(shareFormat, conferenceRespBean.getHostName(), conferenceRespBean.getSubject(), timeRange,
                        conferenceRespBean.getMeetingKey(), Constans.BASE_URL + conferenceRespBean.getMeetingKey());
                LogUtils.debugInfo(shareFormat);
                ShareUtils.shareText(MainActivity.this, "YOUR_WECHAT_APP_ID", shareFormat);
            } else {
                showMessage(getString(R.string.not_install_wechat));
            }
        }
    }

    /**
     * Runs on the UI thread and replaces any open loading dialog with a new one showing the
     * joining message. cancelable decides whether the user can dismiss it.
     */
    @Override
    public void showCancelableLoading(final boolean cancelable) {
        if (getHostActivity() != null)
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    loadingDialog = new LoadingTipDialog(activityContext);
                    loadingDialog.setMessage(false);
                    loadingDialog.setMessage(R.string.joiningmeet);
                    loadingDialog.show(cancelable);
                }
            });
    }

    /**
     * Stores the update for onResume, sets Constans.isMeetingActive so that onResume offers it
     * again, and offers it immediately.
     */
    @Override
    public void showVersionDialog(UpdateApkBean updateApkBean, boolean isForce) {
        pendingUpdate = updateApkBean;
        Constans.isMeetingActive = true;
        checkApkUpdate(pendingUpdate, updateApkBean.getDownloadUrl());
    }

    /**
     * Time of the last back press that showed the exit hint. 0 means none yet.
     */
    private long lastBackPressTime = 0;

    /**
     * Two back presses within 2000 ms exit. With a hint at t, a press at t+1500 leaves, either
     * ending the app or going to the home screen if a conference is active. A press at t+2500 only
     * shows the hint again and restarts the window.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                showMessage(getString(R.string.login_exit_msg));
                lastBackPressTime = now;
                return true;
            } else {
                //退出APP
                if (!ConferenceChecker.isConferenceActive()) {
                    ArmsUtils.exitApp();
                } else {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                }
                return false;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The timer is cancelled first so no tick runs during teardown. The static list listener,
     * receiver, dialogs and pending network check are then released before the superclass
     * finishes.
     */
    @Override
    public void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        hideLoading();
        if (cancelItemListener != null) {
            cancelItemListener = null;
        }
        if (editItemListener != null) {
            editItemListener = null;
        }
        // The static field in the dialog library would otherwise keep a listener reachable after
        // this activity is gone.
        CircleListeners.rvItemListener = null;
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (progressHelper != null) {
            progressHelper.dismissAll();
            progressHelper = null;
        }

        if (handler != null && networkCheckRunnable != null) {
            handler.removeCallbacks(networkCheckRunnable);
        }

        super.onDestroy();
    }

    /**
     * Only type 2000 is acted on, clearing isVisible. Other types, including the default 0 when
     * the extra is absent, are ignored.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type = intent.getIntExtra("type", 0);
                String message = intent.getStringExtra("message");
                switch (type) {
                    case 2000:
                        isVisible = false;
                        break;
                }
            }
        }
    };

    /**
     * Hides the banner and drops any queued check, so a check timed before the reconnect cannot
     * switch the banner to the error state.
     */
    @Override
    protected void onNetworkConnected(int operator) {
        super.onNetworkConnected(operator);

        layoutNetError.setVisibility(View.GONE);
        if (handler != null && networkCheckRunnable != null) {
            handler.removeCallbacks(networkCheckRunnable);
        }

    }

    @Override
    protected void onNetworkDisconnected() {
        super.onNetworkDisconnected();

        showNetworkErrorDelayed();

    }

    /**
     * Shows "connecting" now and decides 3000 ms later. Removing the queued check first restarts
     * that window, so repeated disconnects never stack several checks.
     */
    private void showNetworkErrorDelayed() {
        updateNetworkErrorView(true);
        if (handler != null && networkCheckRunnable != null) {
            handler.removeCallbacks(networkCheckRunnable);
            handler.postDelayed(networkCheckRunnable, 3000);
        }
    }

    /**
     * true shows the blue "connecting" state with no icon and no arrow. false switches text, icon
     * and colour to the error state but does not change visibility, so it appears only if the
     * banner is already visible.
     */
    public void updateNetworkErrorView(boolean isConnecting) {
        try {
            if (isConnecting) {
                layoutNetError.setVisibility(View.VISIBLE);
                tvNetErrorTip.setText(getResources().getString(R.string.text_connecting));
                tvNetErrorTip.setCompoundDrawables(null, null, null, null);
                ivNetErrorArrow.setVisibility(View.GONE);
                layoutNetError.setBackgroundResource(R.color.p90_01BDE8);
            } else {
                tvNetErrorTip.setText(getResources().getString(R.string.wlywt));
                Drawable drawable = getDrawable(R.drawable.icon_failed);
                // setCompoundDrawables draws only drawables whose bounds are set, so bounds are
                // set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvNetErrorTip.setCompoundDrawables(drawable, null, null, null);
                tvNetErrorTip.setCompoundDrawablePadding(22);
                ivNetErrorArrow.setVisibility(View.VISIBLE);
                layoutNetError.setBackgroundResource(R.color.c_feeceb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A static nested class has no hidden reference to the activity, so the weak reference is the
     * only link to it.
     */
    static class NetworkCheckRunnable implements Runnable {
        private final WeakReference<MainActivity> activityRef;

        public NetworkCheckRunnable(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Returns quietly once the activity has been collected. Otherwise netConnected, as
            // last stored, picks between hiding the banner and showing the error state.
            if (activityRef.get() == null)
                return;

            if (activityRef.get().netConnected) {
                activityRef.get().layoutNetError.setVisibility(View.GONE);
            } else {
                activityRef.get().updateNetworkErrorView(false);
            }

        }
    }

    /**
     * Ignores a null bean or one without a download URL. Otherwise it hands the URL to
     * checkUniUpdate for the mini-program package.
     */
    @Override
    public void showVersion(UpdateApkBean updateApkBean) {
        if (updateApkBean != null && !TextUtils.isEmpty(updateApkBean.getDownloadUrl())) {
            checkUniUpdate(updateApkBean, updateApkBean.getDownloadUrl());
        }
    }
}
