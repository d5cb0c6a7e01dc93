/*
 * Runs the in-meeting screen as the View2 that ConferencePresenter calls into, often from engine
 * threads. UI work therefore goes through postUI, which drops tasks once the activity is
 * destroyed. Shared state lives in static LibConstant fields and KTMeetEngine, and other pages
 * hear of changes through app broadcasts such as chat.person.page.broadcast.action. When isLive is
 * true, the regular views stay hidden and unset, and most callbacks return early or hand off to
 * livingBody. Leaving runs leaveMeeting or endMeeting, then closeMeeting, then releaseMeeting,
 * whose hasLeaveMeet flag keeps onDestroy from releasing again.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rey.material.app.BottomSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerConferenceComponent;
import com.zalterix.meet.mvp.contract.MeetingRoomContract;
import com.zalterix.meet.mvp.model.entity.UpdateFileResponseBean;
import com.zalterix.meet.mvp.presenter.ConferencePresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.LoginSwitchActivity;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.MeetQRCodeActivity;
import com.zalterix.meet.mvp.ui.bean.AsrSummaryBean;
import com.zalterix.meet.mvp.ui.bean.MoreBtnBean;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.bean.UpdateBean;
import com.zalterix.meet.mvp.ui.meetview.ResultCallback;
import com.zalterix.meet.mvp.ui.service.FloatStopShareWindowService;
import com.zalterix.meet.mvp.ui.service.NotificationService;
import com.zalterix.meet.mvp.ui.service.ScreenRecordService;
import com.zalterix.meet.mvp.ui.util.ChatRecordConverter;
import com.zalterix.meet.mvp.ui.util.FloatingMeetManager;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.mvp.ui.util.UserNameResolver;
import com.zalterix.meet.mvp.ui.view.LivingBody;
import com.zalterix.meet.mvp.ui.view.MeetPersonBottomViewPagerDialog;
import com.zalterix.meet.mvp.ui.view.WhiteBoardLayout;
import com.zalterix.meet.mvp.ui.widget.ChatAnimalView;
import com.zalterix.meet.mvp.ui.widget.ConferenceBodyViewThree;
import com.zalterix.meet.mvp.ui.widget.ConferenceBottomButtonView;
import com.zalterix.meet.mvp.ui.widget.ConferenceTitleView;
import com.zalterix.meet.mvp.ui.widget.MoreBottomSheetDialog;
import com.zalterix.meet.mvp.ui.view.CountDownTimeView;
import com.zalterix.meet.receiver.MyBluetoothReceiver;
import com.zalterix.meet.util.AudioRouteUtil;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.ImageEngine;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.dialog.DialogCallback;
import com.zalterix.meet.util.dialog.DialogUtil;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.model.AudioVideoParam;
import com.zalterix.meetlib.model.ConferenceMessage;
import com.zalterix.meetlib.model.GoBackMainMeetBean;
import com.zalterix.meetlib.model.GroupInfoListBean;
import com.zalterix.meetlib.model.JoinDiscussBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.MineDiscussGroupBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;

/**
 * 会议中界面：入会后（加入、创建、直播）由入会页打开，ConferencePresenter 通过 MeetingRoomContract.View2 驱动它。
 * 会议时：标题栏（会议号、时长、锁定、录制、倒计时、挂断）、视频区域（自己、远端、共享）、白板、弹幕和底部按钮
 * （麦克风、摄像头、共享、参会人、更多）；直播时整页交给 LivingBody。
 * 参会人、聊天、设置在 MeetPersonBottomViewPagerDialog 里，它的操作经 ResultCallback 交回本页。
 * Intent：isShouldKillSelf（离会后不回到入会前的界面）、isReturnToMain（离会后回到首页）、isStopShare（悬浮窗点了停止共享）。
 */
public class ConferenceActivity extends BaseConferenceActivity<ConferencePresenter> implements MeetingRoomContract.View2 {

    /**
     * Request code handed to KTMeetEngine.shareScreen; onActivityResult uses it to recognise the
     * screen-capture consent result.
     */
    private static final int REQUEST_SHARE_SCREEN = 1001;
    /**
     * Both photo request codes lead to the same upload path in onActivityResult; only the picker
     * differs.
     */
    private static final int REQUEST_TAKE_PHOTO = 909;
    private static final int REQUEST_PICK_PHOTO = 188;

    /**
     * Injected in setupActivityComponent and handed to the presenter through getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;

    /**
     * Found by id in initData; in live mode titleView, bodyView and bottomButtonView are hidden
     * and get no callbacks, which is why most methods check isLive before touching them.
     */
    private ConferenceTitleView titleView;
    private ConferenceBodyViewThree bodyView;
    private WhiteBoardLayout whiteBoardLayout;
    private ConferenceBottomButtonView bottomButtonView;
    private ChatAnimalView chatTanMuView;
    private RelativeLayout loadingLayout;
    private TextView netMsgTextView;
    private LivingBody livingBody;

    /**
     * Created on the first showPersonDialog and kept after dismissal, so code checks isShowing
     * rather than null to know whether it is open.
     */
    private MeetPersonBottomViewPagerDialog personDialog;
    private MoreBottomSheetDialog moreDialog;
    /**
     * Holds whichever sheet was built last, meeting info or leave options, so dismissDialogs can
     * close it.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Read once in initData; it fixes for the activity's whole life whether LivingBody or the
     * regular meeting views are used.
     */
    private boolean isLive;
    /**
     * Set by releaseMeeting; closeMeeting and onDestroy both check it, so engine release runs
     * once.
     */
    private boolean hasLeaveMeet;
    private boolean isReturnToMain;
    /**
     * When true, closeMeeting finishes every other activity, including the login, main and
     * instant-meeting screens it would otherwise keep.
     */
    private boolean isShouldKillSelf;
    private boolean isRaiseHand;
    /**
     * Set only when the network-drop overlay is shown, so onReconnected shows the reconnected
     * toast after a real drop and not after every reconnect callback.
     */
    private boolean needShowReconnectTip;
    /**
     * Count of running votes from setFontSize; a positive value lights the red point in the more
     * menu and keeps the bottom badge on even with no unread chat.
     */
    private int voteCount;
    /**
     * Set by showDiscussGroup; non-null tells MoreBottomSheetDialog that a discussion group
     * exists.
     */
    private MineDiscussGroupBean myDiscussGroup;
    /**
     * Captured only when leaving the main meeting for a group, then reused on every group hop
     * until that happens again.
     */
    private String mainConferenceId;
    /**
     * 0 means no group close is counting down; a positive value is the moment clickCloseGroup
     * arrived and is passed to the person dialog so it can resume the countdown.
     */
    private long closeGroupTimestamp;
    private String chatSendName;
    /**
     * Last private-chat target chosen in the person dialog; used to switch its chat page to that
     * person.
     */
    private String chatSendUserId;

    /**
     * Result of bindService; unbindService is called only when it is true, since unbinding a
     * connection that is not bound throws.
     */
    private boolean notificationBound;
    /**
     * True between a bind in onStop and unbindFloatShare, which prevents a double unbind.
     */
    private boolean floatShareBound;
    /**
     * Set when the binder arrives, which can be after onStop has returned, so unbindFloatShare
     * checks it for null.
     */
    private FloatStopShareWindowService floatStopShareWindowService;

    /**
     * Neither callback does anything; with BIND_AUTO_CREATE, the binding alone keeps
     * NotificationService created for as long as this activity stays bound.
     */
    private final ServiceConnection notificationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private final ServiceConnection floatShareConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder's getService gives direct access, so the float window can be closed
            // before unbinding.
            floatStopShareWindowService = ((FloatStopShareWindowService.FloatBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            floatStopShareWindowService = null;
        }
    };

    /**
     * chat.read.broadcast.action：聊天已读（清掉未读），以及 NotificationService 的定时检测（sip_type）
     */
    private final BroadcastReceiver chatReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without sip_type read as 0, so ChatActivity's read broadcast, which carries
            // only type and participantId, reaches the case 0 branch.
            int sipType = intent.getIntExtra("sip_type", 0);
            switch (sipType) {
                case 1014://没有人讲话
                    mPresenter.refreshSpeaker();
                    break;
                case 1015://白板共享已停止
                    setFullScreen(false);
                    break;
                case 1016://检测共享流
                    if (bodyView != null) {
                        bodyView.detectionShareStream();
                    }
                    break;
                case 1017://检测自己的推流
                    // Republishes with the current audio and video states, so a user who had muted
                    // stays muted after the stream is rebuilt.
                    if (KTMeetEngine.isPublishLocalStream() && KTMeetEngine.getPublishPeerConnectIsDisConnect(0)) {
                        LogUtils.debugInfo("推流断开了，重新推流");
                        publishMine(isAudioOpen(), isVideoOpen());
                    }
                    break;
                case 1019://蓝牙开关开着但蓝牙耳机不在了
                    // Switches to the bluetooth-out state only while the title view still marks a
                    // bluetooth headset as in, so the change is not repeated on every check.
                    if (titleView != null && titleView.isBlueHeadSetIn) {
                        titleView.setSpeakStatus(ConferenceTitleView.BLUE_HEADSET_OUT);
                    }
                    break;
                case 0:
                    // Removes the stored unread records that match the type and participant; the
                    // badge stays on only while any records remain, e.g. reading the last unread
                    // chat turns it off.
                    mPresenter.removeChatRecordsByFilter(intent.getStringExtra("type"), intent.getStringExtra("participantId"));
                    setChatEnabled(mPresenter.getChatRecordCount() > 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 有线耳机插拔：标题栏的声音输出跟着切换（直播时由 LivingBody 监听）
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_HEADSET_PLUG carries state 1 when plugged and 0 when unplugged; intents
            // without the extra are ignored.
            if (intent.hasExtra("state")) {
                // Registered only outside live mode, so titleView is set up whenever this runs.
                titleView.setSpeakStatus(intent.getIntExtra("state", 0) == 1 ? ConferenceTitleView.LINE_HEADSET_IN : ConferenceTitleView.LINE_HEADSET_OUT);
            }
        }
    };

    /**
     * 蓝牙耳机连上、断开
     */
    private final MyBluetoothReceiver bluetoothReceiver = new MyBluetoothReceiver(new MyBluetoothReceiver.BluetoothStateListener() {
        @Override
        public void onConnect() {
            // Registered only outside live mode, like the wired-headset receiver, so titleView is
            // set up here too.
            titleView.setSpeakStatus(ConferenceTitleView.BLUE_HEADSET_IN);
        }

        @Override
        public void onDisConnect() {
            titleView.setSpeakStatus(ConferenceTitleView.BLUE_HEADSET_OUT);
        }
    });

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerConferenceComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // FLAG_KEEP_SCREEN_ON stays on the window for the whole meeting and goes away with the
        // window when the activity ends.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_conference;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both exit flags are read once here and used only in closeMeeting.
        isReturnToMain = getIntent().getBooleanExtra("isReturnToMain", false);
        isShouldKillSelf = getIntent().getBooleanExtra("isShouldKillSelf", false);
        titleView = findViewById(R.id.conference_title_view);
        bodyView = findViewById(R.id.conference_body_view);
        whiteBoardLayout = findViewById(R.id.white_broad_layout);
        bottomButtonView = findViewById(R.id.conference_bottom_button);
        chatTanMuView = findViewById(R.id.chat_tanmu_view);
        loadingLayout = findViewById(R.id.loading_layout);
        netMsgTextView = findViewById(R.id.net_msg_text_view);
        livingBody = findViewById(R.id.living_body);

        // Global flags that other screens read while a meeting is active; onDestroy resets them.
        LibConstant.isInMeeting = true;
        LibConstant.currentMeetId = KTMeetEngine.getMeetId();
        KTMeetEngine.setMainMeetKey(KTMeetEngine.getMeetingKey());//进的是主会场：二维码页、邀请信息、白板都读它
        KTMeetEngine.setMainMeetSubject(KTMeetEngine.getMeetSubject());
        // Everything below depends on this value, and it is not read again if the engine state
        // changes later.
        isLive = KTMeetEngine.isInLiving();
        if (isLive) {
            livingBody.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            bottomButtonView.setVisibility(View.GONE);
            bodyView.setVisibility(View.GONE);
            // In live mode LivingBody receives the presenter and handles its own title, chat and
            // back actions.
            livingBody.initData(this, mPresenter);
        } else {
            bodyView.initView(bodyViewCallBack);
            titleView.setTitleViewOnClickCallBack(titleViewCallBack);
            // The meeting duration timer starts as soon as the view is set up, before the join
            // completes.
            titleView.startTime();
            bottomButtonView.setButtonCallBack(bottomButtonCallBack);
            chatTanMuView.setOnChatAnimalViewListener(new ChatAnimalView.OnChatAnimalViewListener() {
                @Override
                public void clickMsg(View v) {
                    // Tapping a barrage message opens the chat page through unmuteAll.
                    unmuteAll();
                }

                @Override
                public void chatAnimalShow(boolean show) {
                    chatTanMuView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
            // Starts from the saved speaker option; the headset registration on the next line can
            // then override it with the actual plug state.
            titleView.setSpeakStatus(OptionCfgUtil.isOptionSpeaker2(this) ? ConferenceTitleView.SPEAK : ConferenceTitleView.EARPIECE);
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
            // state at once.
            ContextCompat.registerReceiver(this, headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG), ContextCompat.RECEIVER_NOT_EXPORTED);
            // Listens both for A2DP devices connecting or disconnecting and for the adapter being
            // switched on or off.
            IntentFilter bluetoothFilter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            ContextCompat.registerReceiver(this, bluetoothReceiver, bluetoothFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Registered in both modes because NotificationService checks and chat-read intents share
        // this action.
        ContextCompat.registerReceiver(this, chatReadReceiver, new IntentFilter("chat.read.broadcast.action"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // The result is kept so onDestroy unbinds only a binding that succeeded.
        notificationBound = bindService(new Intent(this, NotificationService.class), notificationConnection, Context.BIND_AUTO_CREATE);
        if (!isLive) {
            // The join continues in the presenter; openDrawer is the callback that shows the
            // meeting and publishes local media once joined.
            mPresenter.joinMeeting(false);
        } else {
            mPresenter.registerListeners();//直播不入 RTC 房间：只听直播间的聊天和进出
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs only when an intent is delivered to this running instance; stopMyScreenShare
        // returns at once if nothing is shared.
        if (intent.getBooleanExtra("isStopShare", false)) {//悬浮窗点了停止共享
            stopMyScreenShare();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to the foreground removes the stop-share float window that onStop bound.
        unbindFloatShare();
        if (LibConstant.isFloatMode) {//从小窗回到会场
            LibConstant.isFloatMode = false;
            // The floating manager is released first, then refreshSpeaker asks the presenter to
            // choose the big-view speaker again.
            FloatingMeetManager.getInstance().release();
            mPresenter.refreshSpeaker();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLive) {
            // Skipped in live mode because titleView was never set up.
            titleView.checkStatusByResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Binds only while a screen share runs, the activity is backgrounded rather than
        // finishing, and overlay permission is granted; onStart removes it again.
        if (LibConstant.isSharing() && !isFinishing() && PermissionUtils.checkPermission(this)) {//共享屏幕时到后台，显示停止共享的悬浮窗
            floatShareBound = bindService(new Intent(this, FloatStopShareWindowService.class), floatShareConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; outside live mode it opens the leave sheet.
        if (isLive) {
            livingBody.onBackPressed();
        } else {
            showLeaveDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHARE_SCREEN) {
            // Cancelled consent or missing data does nothing and leaves the share button
            // unchanged.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            // The foreground service is started before the engine receives the projection data,
            // because newer Android versions require a running foreground service for screen
            // capture; it is stopped again on failure.
            ContextCompat.startForegroundService(this, new Intent(this, ScreenRecordService.class));
            KTMeetEngine.dealShareScreenData(requestCode, data, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // runOnUiThread is used because the engine callback may come from another
                    // thread.
                    runOnUiThread(() -> bottomButtonView.dealShareView(true));
                }

                @Override
                public void onFailed(int code, String message) {
                    stopService(new Intent(ConferenceActivity.this, ScreenRecordService.class));
                    showMessage(message);
                }
            });
        } else if ((requestCode == REQUEST_PICK_PHOTO || requestCode == REQUEST_TAKE_PHOTO) && resultCode == RESULT_OK) {
            List<LocalMedia> selects = PictureSelector.obtainMultipleResult(data);
            // The result is ignored if the person dialog has never been created, since the preview
            // and upload progress live there.
            if (selects != null && !selects.isEmpty() && personDialog != null) {
                // The random uuid links the preview shown now with the upload result that
                // onFilesUploaded or showPasswordPrompt reports later.
                String uuid = UUID.randomUUID().toString();
                personDialog.showSelectImage(uuid, selects);
                mPresenter.uploadMedia(uuid, selects);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying without an explicit leave still leaves the meeting; the callbacks are ignored
        // and releaseMeeting runs without waiting for them.
        if (!hasLeaveMeet && !isLive) {
            LogUtils.debugInfo("leave by destroy");
            KTMeetEngine.leaveMeet(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });
            releaseMeeting();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets the rest of the cleanup run.
            unregisterReceiver(chatReadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (notificationBound) {
            unbindService(notificationConnection);
            notificationBound = false;
        }
        // Covers a float-window binding made in onStop that onStart never removed.
        unbindFloatShare();
        if (isLive) {
            livingBody.dealOnDestroy();
        } else {
            // These two receivers and the view teardown exist only outside live mode, matching the
            // registration in initData.
            unregisterReceiver(headsetReceiver);
            unregisterReceiver(bluetoothReceiver);
            titleView.onDestroy();
            bodyView.onDestroy();
            whiteBoardLayout.onDestroy();
            chatTanMuView.releaseChatView();
        }
        // Dialogs are dismissed before super.onDestroy so none outlives the window.
        dismissDialogs();
        // Global meeting flags are reset near the end, so every step above still sees the meeting
        // as active.
        LibConstant.isInMeeting = false;
        LibConstant.currentMeetId = "";
        LibConstant.resetState();
        super.onDestroy();
    }

    /**
     * 会议的回调多在其他线程：到主线程上更新界面，界面已关闭时不再处理
     */
    private void postUI(Runnable runnable) {
        // The isDestroyed check runs when the task executes, so a callback posted just before the
        // activity is destroyed is still dropped.
        TM.postUI(() -> {
            if (!isDestroyed()) {
                runnable.run();
            }
        });
    }

    // ---------------------------------------------------------------- 自己的操作

    private final ConferenceTitleView.TitleViewOnClickCallBack titleViewCallBack = new ConferenceTitleView.TitleViewOnClickCallBack() {
        @Override
        public void onClickHook(View view) {
            showLeaveDialog();
        }

        @Override
        public void onClickCamera(View view) {
            switchCamera();
        }

        @Override
        public void onClickFloat(View view) {
            //小窗：会场在后台，小窗显示大画面上的人
            LibConstant.isFloatMode = true;
            // isFloatMode, set just above, makes later stream callbacks mirror changes into the
            // floating window until onStart clears it; the person on the big view is fetched to
            // load there.
            MeetPersonBean shown = getSelfPerson();
            // With a person on the big view, their stream id from LibConstant.remoteStreamId is
            // loaded into the floating window; with none, it shows the local user's video state.
            if (shown != null) {
                FloatingMeetManager.getInstance().loadStream(false, shown, getConferenceId(), null);
            } else {
                FloatingMeetManager.getInstance().updateMineStatus(isVideoOpen(), KTMeetEngine.getMyMeetPersonBean());
            }
            // Sends the whole task to the back instead of finishing, so the meeting keeps running.
            moveTaskToBack(true);
        }

        @Override
        public void onClickMeetNum(View view) {
            showMeetingInfo();
        }

        @Override
        public void onClickTitle(View view) {
        }

        @Override
        public void onShowMsg(String msg) {
            showMessage(msg);
        }

        @Override
        public void onSpeakerStatus(int status) {
        }
    };

    private final ConferenceBottomButtonView.BottomButtonOnClickCallBack bottomButtonCallBack = new ConferenceBottomButtonView.BottomButtonOnClickCallBack() {
        @Override
        public void clickAudio(View v) {
            toggleMyAudio();
        }

        @Override
        public void clickVideo(View v) {
            toggleMyVideo();
        }

        @Override
        public void clickPerson(View v) {
            // The boolean passed to showPeopleTab is not read; it opens the person list page.
            showPeopleTab(false);
        }

        @Override
        public void clickMore(View v) {
            showMoreMenu();
        }

        @Override
        public void clickShare(View v) {
            // reloadParticipants toggles screen sharing: it stops an active share, otherwise it
            // asks to start one.
            reloadParticipants();
        }
    };

    private final ConferenceBodyViewThree.ConferenceBodyViewCallBack bodyViewCallBack = new ConferenceBodyViewThree.ConferenceBodyViewCallBack() {
        @Override
        public void onAllViewOnTouch(View v) {
            // If the title bar is visible, the tap hides all three bars; if it is hidden, the next
            // tap shows them again.
            boolean full = titleView.getVisibility() == View.VISIBLE;
            titleView.setFullScreen(full);
            bottomButtonView.setFullScreen(full);
            bodyView.setFullScreen(full);
        }

        @Override
        public void onShareEnd() {
            // Cleared first, so getRoomPassword already reports no share stream when the presenter
            // refreshes the speaker.
            LibConstant.shareStreamId = "";
            mPresenter.refreshSpeaker();
        }

        @Override
        public void onChangeFrontView(boolean isFront) {
        }

        @Override
        public void isChangeViewing(boolean isChange) {
        }

        @Override
        public void onScale(float scale) {
        }

        @Override
        public void onScrollFullRightPostion(boolean fullRight) {
        }

        @Override
        public void onReconnectByLoadShare(MeetPersonBean person, String streamId) {
            // Reuses the share-loading path with muted true, which records the stream id and loads
            // the share stream again.
            setPersonMutedWithReason(person, true, streamId);
        }

        @Override
        public void onReconnectByLoadRemote() {
            mPresenter.refreshSpeaker();
        }

        @Override
        public void updateRemoteStreamId(MeetPersonBean person, String streamId) {
            // Only the stream id is stored; getConferenceId reads it back for the floating window.
            LibConstant.remoteStreamId = streamId;
        }
    };

    private boolean isAudioOpen() {
        // Only the active status counts as open; any other status, including null, counts as
        // closed.
        return KTMeetEngine.getCurrentAudioStatus2() == AudioStatus.active;
    }

    private boolean isVideoOpen() {
        return KTMeetEngine.getCurrentVideoStatus() == VideoStatus.active;
    }

    /**
     * 推自己的音视频（入会时按设置里的麦克风、摄像头开关）
     */
    private void publishMine(boolean openAudio, boolean openVideo) {
        AudioVideoParam param = new AudioVideoParam();
        param.setOpenAudio(openAudio);
        param.setOpenVideo(openVideo);
        // Both the mic and camera buttons show progress until either callback clears it.
        setGreenProgress(true);
        KTMeetEngine.publishAudioVideoByParam(this, param, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                postUI(() -> {
                    setGreenProgress(false);
                    // Button and self-view state are read back from the engine rather than taken
                    // from the requested values, so they show what was actually published.
                    refreshMyMedia();
                });
            }

            @Override
            public void onFailed(int code, String message) {
                postUI(() -> {
                    setGreenProgress(false);
                    // Every publish failure shows the same unstable-network message; the code and
                    // message from the engine are not shown.
                    showMessage(getString(R.string.net_unstable));
                });
            }
        });
    }

    private void refreshMyMedia() {
        // Live mode has none of these views set up.
        if (isLive) {
            return;
        }
        boolean videoOpen = isVideoOpen();
        // The mic button shows muted whenever audio is not active.
        bottomButtonView.dealSilienceView(!isAudioOpen());
        bottomButtonView.dealVideoView(videoOpen);
        titleView.showTitleCameraView(videoOpen);
        if (videoOpen) {
            bodyView.loadMineLocalStream();
        } else {
            bodyView.loadMineNoVideo();
        }
    }

    /**
     * 底部麦克风：开着就静音；静音时，不允许自行解除静音的参会人只能举手
     */
    private void toggleMyAudio() {
        // Three outcomes: an open mic is muted; a muted mic with self-unmute forbidden for a
        // non-presenter opens the raise-hand dialog; otherwise the mic is opened.
        if (isAudioOpen()) {
            setMyAudio(false);
        } else if (!KTMeetEngine.isAllowParticipantUnmute() && !KTMeetEngine.isMySelfIsPresenter()) {
            showMuteAllDialog();
        } else {
            setMyAudio(true);
        }
    }

    private void setMyAudio(boolean open) {
        // The spinner covers the request, and both callbacks hide it.
        bottomButtonView.showOrDissmissSilienceProgress(true);
        MeetCallBack<Void> callBack = new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                postUI(() -> {
                    bottomButtonView.showOrDissmissSilienceProgress(false);
                    // On success the button follows the requested open value instead of re-reading
                    // the engine.
                    bottomButtonView.dealSilienceView(!open);
                    sendPersonPageBroadcast("PERSON_VIDEO");
                });
            }

            @Override
            public void onFailed(int code, String message) {
                postUI(() -> {
                    bottomButtonView.showOrDissmissSilienceProgress(false);
                    showMessage(getString(R.string.net_unstable));
                });
            }
        };
        if (open) {
            KTMeetEngine.openAudio(callBack);
        } else {
            KTMeetEngine.closeAudio(callBack);
        }
    }

    /**
     * 底部摄像头：主持人不允许开视频时参会人打不开
     */
    private void toggleMyVideo() {
        boolean open = !isVideoOpen();
        // The permission check applies only to opening; closing the camera is always allowed.
        if (open && !CacheDataUtil.isAllowOpenVideo() && !KTMeetEngine.isMySelfIsPresenter()) {
            showMessage(getString(R.string.host_not_allow_video));
            return;
        }
        bottomButtonView.showOrDissmissVideoProgress(true);
        MeetCallBack<Void> callBack = new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                postUI(() -> {
                    bottomButtonView.showOrDissmissVideoProgress(false);
                    refreshMyMedia();
                    sendPersonPageBroadcast("PERSON_VIDEO");
                });
            }

            @Override
            public void onFailed(int code, String message) {
                postUI(() -> {
                    bottomButtonView.showOrDissmissVideoProgress(false);
                    showMessage(getString(R.string.net_unstable));
                });
            }
        };
        if (open) {
            KTMeetEngine.openVideo(callBack);
        } else {
            KTMeetEngine.closeVideo(callBack);
        }
    }

    private void showMuteAllDialog() {
        DialogUtil.showDialog(this, getString(R.string.host_muted_all), null, getString(R.string.cancel), getString(R.string.jushou), new DialogCallback() {
            @Override
            public void onLeftClick(Object data) {
            }

            @Override
            public void onRightClick(Object data) {
                // The raise-hand request is sent only from the right-hand button; cancel does
                // nothing.
                KTMeetEngine.raiseHand(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // isRaiseHand is cleared again when the host approves, rejects or lowers
                        // the hand.
                        isRaiseHand = true;
                        showMessage(getString(R.string.uphands_success));
                        sendPersonPageBroadcast("MSG_RAISE_HAND");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showMessage(getString(R.string.raise_hand_failed));
                    }
                });
            }
        });
    }

    private void stopMyScreenShare() {
        // This guard makes repeat calls, e.g. from onNewIntent and from the stop dialog, do
        // nothing when no share is active.
        if (!LibConstant.isSharing()) {
            return;
        }
        KTMeetEngine.stopShareScreen(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                postUI(() -> {
                    // The capture service started in onActivityResult is stopped only after the
                    // engine confirms the share has ended.
                    stopService(new Intent(ConferenceActivity.this, ScreenRecordService.class));
                    bottomButtonView.dealShareView(false);
                });
            }

            @Override
            public void onFailed(int code, String message) {
                showMessage(message);
            }
        });
    }

    private void unbindFloatShare() {
        // Does nothing unless onStop bound the service, so onStart and onDestroy can call it every
        // time.
        if (floatShareBound) {
            if (floatStopShareWindowService != null) {
                // The service may not have connected yet, in which case only the unbind runs.
                floatStopShareWindowService.stopFloatWindow();
            }
            unbindService(floatShareConnection);
            floatShareBound = false;
            floatStopShareWindowService = null;
        }
    }

    /**
     * 参会人、聊天、设置、分组、纪要所在的弹框
     */
    private void showPersonDialog(Constans.MeetDialogPageType pageType) {
        if (personDialog != null && personDialog.isShowing()) {
            // An open dialog is reused and only switches page, keeping its state.
            personDialog.changePage(pageType);
            return;
        }
        // A new dialog is seeded from presenter state: unread count, locked and focused person,
        // the waiting-room tab, and any running group-close countdown.
        personDialog = new MeetPersonBottomViewPagerDialog(this, pageType, this, personDialogCallback);
        personDialog.setJumpToChat(pageType == Constans.MeetDialogPageType.CHAT);
        personDialog.setUnReadReceiveCount(mPresenter.getChatRecordCount());
        personDialog.setLockPersonBean(mPresenter.getLockedPerson());
        personDialog.setFocusPersonBean(mPresenter.getFocusPerson());
        personDialog.setShowWaitingRoomTab(CacheDataUtil.isOpenWaitingRoom());
        personDialog.setGroupStatus(closeGroupTimestamp > 0, closeGroupTimestamp);
        personDialog.initData(mPresenter.getChatRecordCount(), "");
        personDialog.show(getSupportFragmentManager(), "MeetPersonBottomViewPagerDialog");
    }

    private boolean isPersonDialogShowing() {
        return personDialog != null && personDialog.isShowing();
    }

    private void sendPersonPageBroadcast(String type) {
        // Receivers of this action get a type extra naming what changed, so they can refresh the
        // matching part.
        Intent intent = new Intent("chat.person.page.broadcast.action");
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    private void showMeetingInfo() {
        if (isLive) {
            // Live mode shows LivingBody's own copy dialog instead.
            livingBody.showCopyConferenceIDDialog();
            return;
        }
        // Replaces the field's previous sheet each time, so dismissDialogs closes only the latest.
        bottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.view_popup_copy_conference_id, null);
        ((TextView) view.findViewById(R.id.conference_copy_room)).setText(KTMeetEngine.getMeetSubject());
        ((TextView) view.findViewById(R.id.conference_id_copy)).setText(getString(R.string.huiyihao2) + " : " + KTMeetEngine.getMeetingKey());
        // Without a host in the engine, the host line keeps its layout text.
        MeetPersonBean host = KTMeetEngine.getHostMeetPersonBean();
        if (host != null) {
            ((TextView) view.findViewById(R.id.conference_host)).setText(getString(R.string.presenter) + " : " + host.getUser());
        }
        view.findViewById(R.id.conference_id_copy_layout).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            ClipboardUtil.copy(this, KTMeetEngine.getMeetingKey());
            showToastMessage(getString(R.string.copy_meeting_key));
        });
        view.findViewById(R.id.conference_copy_invite).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            copyInviteMessage();
        });
        // The password row appears only when the join response has a non-empty password.
        if (CacheDataUtil.getJoinResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getJoinResponseBean().getPassword())) {
            TextView password = view.findViewById(R.id.conference_password_tx);
            password.setVisibility(View.VISIBLE);
            password.setText(getString(R.string.meeting_password) + " : " + CacheDataUtil.getJoinResponseBean().getPassword());
        }
        // Opens the QR page with the main-meeting key and subject, so inside a discussion group it
        // still shows the main meeting; MeetQRCodeActivity reads these extras in its in-meeting
        // branch because isNotInMeeting is not set.
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            Intent intent = new Intent(this, MeetQRCodeActivity.class);
            intent.putExtra("subject", KTMeetEngine.getMainMeetSubject());
            intent.putExtra("meetingKey", KTMeetEngine.getMainMeetKey());
            intent.putExtra("currentTime", titleView.getCurrentTime());
            intent.putExtra("password", KTMeetEngine.getMeetingPwd());
            intent.putExtra("createTime", KTMeetEngine.getMeetStartTime());
            startActivity(intent);
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    private void copyInviteMessage() {
        // The invite text comes from MeetTextUtils; the toast confirms the copy.
        ClipboardUtil.copy(this, MeetTextUtils.buildMeetingInviteText(this));
        showToastMessage(getString(R.string.copy_meeting));
    }

    /**
     * 离会或会议结束：释放会议，关掉会议相关的界面（保留登录、首页和即时会议页，
     * 从外部链接直接入会的 isShouldKillSelf 时全部关掉）
     */
    private void releaseMeeting() {
        // The flag is set first, so closeMeeting and onDestroy skip a second release even if a
        // later step throws.
        hasLeaveMeet = true;
        LibConstant.connectStatus = LibConstant.MeetConnectStatus.EndOrLeave;
        // Audio mode is restored and the capture service stopped before the engine is torn down.
        AudioRouteUtil.restoreAudioMode(this);
        stopService(new Intent(this, ScreenRecordService.class));
        // Engine teardown order: leave the discussion, release the meeting and client, clear
        // cached data, then remove engine listeners.
        KTMeetEngine.logoutDiscuss();
        KTMeetEngine.releaseMeet();
        KTMeetEngine.releaseOctClient();
        KTMeetEngine.clearCacheData();
        KTMeetEngine.removeAllListener(false);
        if (bodyView != null) {
            bodyView.releaseVideoView();
        }
        FloatingMeetManager.getInstance().release();
        // Deletes the per-meeting conferenceFile folder under the app's base directory.
        mPresenter.deleteDirectory(StorageUtils.getBaseDir(this) + "/conferenceFile/");
        // EventBus subscribers receive an UpdateBean after every release.
        EventBus.getDefault().post(new UpdateBean());
    }

    private void closeMeeting() {
        // Runs on the UI thread because it finishes activities and starts MainActivity.
        postUI(() -> {
            if (!hasLeaveMeet) {
                releaseMeeting();
            }
            hideLoading();
            for (Activity activity : AppManager.getAppManager().getActivityList()) {
                String name = activity.getClass().getName();
                // && binds tighter than ||, so another activity is finished if isShouldKillSelf is
                // true or if it is none of the three kept screens; e.g. with isShouldKillSelf
                // false, MainActivity stays and ChatActivity is finished.
                if (activity != this && (isShouldKillSelf || !LoginSwitchActivity.class.getName().equals(name)
                        && !MainActivity.class.getName().equals(name)
                        && !InstantConferenceActivity.class.getName().equals(name))) {
                    activity.finish();
                }
            }
            // MainActivity is started before this activity finishes, so the user lands on it even
            // if it had been closed.
            if (isReturnToMain) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        });
    }

    private void dismissDialogs() {
        if (personDialog != null && personDialog.isShowing()) {
            // dismissAllowingStateLoss avoids the state-loss exception when this runs after state
            // is saved, as it does from onDestroy.
            personDialog.dismissAllowingStateLoss();
        }
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        // Also dismisses confirmation dialogs such as the end and raise-hand prompts.
        DialogUtil.dismissAll();
    }

    /**
     * 参会人弹框交回的操作
     */
    private final ResultCallback personDialogCallback = new ResultCallback() {
        @Override
        public void callback(String type, Object object) {
            // Dialog results may arrive from other threads, so they are handled on the UI thread
            // and dropped after destroy.
            postUI(() -> dealPersonDialogResult(type, object));
        }
    };

    private void dealPersonDialogResult(String type, Object object) {
        // Each type string expects a specific object type; a mismatched object throws
        // ClassCastException at its cast.
        switch (type) {
            case "copy_invite_message":
                copyInviteMessage();
                break;
            case "clear_msg_dot":
                refreshChatClearAllInChatTab();
                break;
            case "showDisconnectMsg":
                showMessage(getString(R.string.net_unstable));
                break;
            case "selectChatPerson":
                JSONObject person = (JSONObject) object;
                // optString returns an empty string for a missing key, so the chat page is opened
                // with empty values rather than null.
                chatSendName = person.optString("name");
                chatSendUserId = person.optString("userId");
                personDialog.changePage(Constans.MeetDialogPageType.CHAT, chatSendName, chatSendUserId);
                break;
            case "openSelectImage":
                mPresenter.requestStoragePermission(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // object is a Boolean: true opens the camera, false opens the gallery with
                        // up to 9 images; both compress, and the results return to
                        // onActivityResult.
                        if ((boolean) object) {
                            PictureSelector.create(ConferenceActivity.this).openCamera(PictureMimeType.ofImage())
                                    .loadImageEngine(ImageEngine.getInstance()).compress(true).forResult(REQUEST_TAKE_PHOTO);
                        } else {
                            PictureSelector.create(ConferenceActivity.this).openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(9).loadImageEngine(ImageEngine.getInstance()).compress(true).forResult(REQUEST_PICK_PHOTO);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showMessage(getString(R.string.xuyaokaiqiquanxiancainengshiyong));
                    }
                });
                break;
            case "retryUploadFile":
                JSONObject file = (JSONObject) object;
                // Re-uploads a failed file by its uuid and url.
                mPresenter.uploadFile(file.optString("uuid"), file.optString("url"));
                break;
            case "lock_meet":
                refreshLockIcon();
                break;
            case "type_mute":
            case "muteMine":
            case "unmuteMine":
                // type_mute only redraws the mic button from the boolean; muteMine and unmuteMine
                // actually close or open the mic.
                if ("type_mute".equals(type)) {
                    bottomButtonView.dealSilienceView((boolean) object);
                } else {
                    setMyAudio("unmuteMine".equals(type));
                }
                break;
            case "raise_hand":
                isRaiseHand = (boolean) object;
                break;
            case "type_all_mute":
                LibConstant.isAllMuted = (boolean) object;
                refreshMuteAllIcon();
                break;
            case "showMuteAllDialog":
                showMuteAllDialog();
                break;
            case "lockPerson":
                // object is a participant id; an unknown id gives null, which clears the lock in
                // the presenter and skips loading a stream.
                MeetPersonBean locked = KTMeetEngine.getMeetPersonBeanById((String) object);
                mPresenter.setLockedPerson(locked);
                if (personDialog != null) {
                    personDialog.setLockPersonBean(mPresenter.getLockedPerson());
                }
                if (locked != null) {
                    // Broadcasts PERSON_VIDEO so the person page shows the lock, then loads the
                    // locked person's stream into the big view.
                    setBeautyLevel(false);
                    onPersonRenamed(locked, locked.getStreamId());
                }
                break;
            case "unlockPerson":
                mPresenter.setLockedPerson(null);
                setBeautyLevel(true);
                // With the lock cleared, refreshSpeaker lets the presenter choose the big view
                // again.
                mPresenter.refreshSpeaker();
                break;
            case "focusVideoPerson":
                // The presenter and dialog are updated only after the engine confirms the focus.
                KTMeetEngine.focusUserVideo((String) object, new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        postUI(() -> {
                            mPresenter.setFocusPerson(KTMeetEngine.getMeetPersonBeanById((String) object));
                            if (personDialog != null) {
                                personDialog.setFocusPersonBean(mPresenter.getFocusPerson());
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showMessage(message);
                    }
                });
                break;
            case "unFocusVideoPerson":
                KTMeetEngine.unFocusUserVideo(new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // resetFocus runs only after the engine confirms.
                        postUI(() -> mPresenter.resetFocus());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showMessage(message);
                    }
                });
                break;
            case "changeName":
                showChangeNameDialog((MeetPersonBean) object);
                break;
            case "joinGroupByHost":
                GroupInfoListBean group = (GroupInfoListBean) object;
                // The group meeting key and conference id come from the chosen GroupInfoListBean.
                joinDiscussGroup(group.getGroupMeetingKey(), group.getGroupConfId());
                break;
            case "clickGoBackMainMeet":
                goBackMainMeeting();
                break;
            case "clickCloseGroup"://分组讨论快结束了：再打开分组页时接着倒计时
                closeGroupTimestamp = System.currentTimeMillis();
                break;
            default://notifyPersonList, updateHand, allowUnmute, moveToWaitingRoom, recallOfHost, assignCoHost, revokeCoHost
                // Any other result only refreshes counts, buttons and the person page.
                refreshDevices();
                break;
        }
    }

    private void showChangeNameDialog(MeetPersonBean person) {
        // Reuses the join-password dialog layout, whose phone_num_edit field holds the name here.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_join_pwd, null, false);
        EditText nameEdit = view.findViewById(R.id.phone_num_edit);
        nameEdit.setText(person.getUser());
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            // An invalid name keeps the dialog open with an error; a valid one closes it before
            // the request is sent.
            if (!MeetTextUtils.isValidDisplayName(name)) {
                showMessage(getString(R.string.mzgsbzq));
                return;
            }
            dialog.dismiss();
            KTMeetEngine.changeUserName(person.getId(), name, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    postUI(() -> refreshDevices());
                }

                @Override
                public void onFailed(int code, String message) {
                    showMessage(message);
                }
            });
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 进分组讨论的会议（从主会场去时记下主会场和自己在主会场的身份），进去后按入会重新初始化会场
     */
    private void joinDiscussGroup(String meetingKey, String groupConfId) {
        // Main-meeting key, subject, participant id and conference id are saved only when leaving
        // the main meeting, so hopping between groups keeps pointing back to that main meeting.
        if (!KTMeetEngine.isInGroupDiscussion()) {
            KTMeetEngine.setMainMeetKey(KTMeetEngine.getMeetingKey());
            KTMeetEngine.setMainMeetSubject(KTMeetEngine.getMeetSubject());
            CacheDataUtil.setMainDiscussParticipantId(CacheDataUtil.getJoinParticipantId());
            mainConferenceId = KTMeetEngine.getMeetId();
        }
        JoinDiscussBean bean = new JoinDiscussBean();
        bean.setMeetingKey(meetingKey);
        bean.setConfId(groupConfId);
        bean.setUserName(CacheDataUtil.getJoinName());
        bean.setUserId(CacheDataUtil.getUserId());
        bean.setMainConferenceId(mainConferenceId);
        bean.setMainParticipantId(CacheDataUtil.getMainDiscussParticipantId());
        // The host role is read before joining, so the role held in the current room is carried
        // into the group.
        bean.setHost(KTMeetEngine.isMySelfIsHost());
        // The loading overlay stays up until roomChangedCallBack hides it on either outcome.
        showLoading();
        KTMeetEngine.joinDiscussMeet(this, bean, roomChangedCallBack);
    }

    private void goBackMainMeeting() {
        GoBackMainMeetBean bean = new GoBackMainMeetBean();
        bean.setMeetingKey(KTMeetEngine.getMainMeetKey());
        bean.setUserName(CacheDataUtil.getJoinName());
        bean.setUserId(CacheDataUtil.getUserId());
        // Sends the participant id saved in joinDiscussGroup along with the main meeting key.
        bean.setOriginalParticipantId(CacheDataUtil.getMainDiscussParticipantId());
        showLoading();
        KTMeetEngine.goBackMainMeet(this, bean, roomChangedCallBack);
    }

    /**
     * 换了会议室（进了分组 / 回了主会场）：按入会重新初始化会场
     */
    private final MeetCallBack<Void> roomChangedCallBack = new MeetCallBack<Void>() {
        // Shared by joinDiscussGroup and goBackMainMeeting; on success the presenter runs the join
        // again for the new room.
        @Override
        public void onSuccess(Void aVoid) {
            postUI(() -> {
                hideLoading();
                mPresenter.joinMeeting(false);
                refreshDiscussGroup();//分组页的组按当前会议室重画
            });
        }

        @Override
        public void onFailed(int code, String message) {
            postUI(() -> {
                hideLoading();
                showMessage(message);
                refreshDiscussGroup();
            });
        }
    };

    // ---------------------------------------------------------------- MeetingRoomContract.View2

    @Override
    public void showTitle(String subject) {
        //拨打电话的权限已同意：拨号
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + subject));
        // subject serves as the number in the tel: URI, and ACTION_CALL dials directly instead of
        // opening the dialer.
        startActivity(intent);
    }

    @Override
    public void onMessageReceived(ConferenceMessage sdkMessage) {
        postUI(() -> {
            // Live mode shows every message in LivingBody's pop dialog before any of the checks
            // below.
            if (isLive) {
                livingBody.showChatPopDialog(sdkMessage);
                return;
            }
            // No barrage while the chat page is in front (isCameraOpen) or for the user's own
            // messages; either condition alone skips it.
            if (isCameraOpen() || sdkMessage.getSendUserId() != null && sdkMessage.getSendUserId().equals(KTMeetEngine.getConfSelfId())) {
                return;
            }
            OptionCfg option = OptionCfgUtil.getOptionCfg(this);
            // The barrage appears only if the user's options enable it.
            if (option.isOpenTaMu()) {
                chatTanMuView.setVisibility(View.VISIBLE);
                chatTanMuView.sendMsg(UserNameResolver.getDisplayName(this, sdkMessage.getSendUserId(), sdkMessage.getSendUserName()),
                        ChatRecordConverter.getDisplayContent(this, sdkMessage.getMsgInfoType(), sdkMessage.getSendUserName(),
                                sdkMessage.getChatMsg(), sdkMessage.getFileName(), sdkMessage.getFileUrl()));
            }
        });
    }

    @Override
    public void onPersonJoined(MeetPersonBean socketPerson) {
        //正在显示的人关了视频
        postUI(() -> {
            // In float mode the floating window is updated as well as the body view.
            if (LibConstant.isFloatMode) {
                FloatingMeetManager.getInstance().showNoRemoteView(socketPerson);
            }
            bodyView.showNoRemoteView(socketPerson);
            bodyView.updateCurrentPersonInfo();
        });
    }

    @Override
    public void onPersonLeft(MeetPersonBean socketPerson) {
        //倒计时结束
        postUI(() -> titleView.stopCountDown());
    }

    @Override
    public void onPersonRoleChanged(MeetPersonBean socketPerson, String roleName) {
        //入会时别人正在共享：加载共享流
        setPersonMutedWithReason(socketPerson, true, roleName);
    }

    @Override
    public void onPersonRenamed(MeetPersonBean socketPerson, String name) {
        //大画面显示这个人的流
        postUI(() -> {
            if (isLive || socketPerson == null) {
                return;
            }
            MeetActionCallBack callBack = new MeetActionCallBack() {
                @Override
                public void onSuccess() {
                    // On success the stream and render view ids go into LibConstant; a null name
                    // is stored as an empty string.
                    LibConstant.remoteStreamId = name == null ? "" : name;
                    LibConstant.remoteViewId = bodyView.fullRender.getViewId();
                }

                @Override
                public void onFailed(int code, String errorMSG) {
                    LogUtils.debugInfo("加载远端流失败：" + errorMSG);
                }
            };
            if (LibConstant.isFloatMode) {
                // In float mode the floating window loads the same stream with the same callback.
                FloatingMeetManager.getInstance().loadStream(false, socketPerson, name, callBack);
            }
            bodyView.loadRemoteStream(socketPerson, name, callBack);
        });
    }

    @Override
    public void setPersonVideo(MeetPersonBean socketPerson, boolean camera) {
        //有人改名：camera 为 true 时是自己
        postUI(() -> {
            // camera selects between the local user's label and a remote participant's label.
            if (camera) {
                bodyView.setMineName(socketPerson);
            } else {
                bodyView.changeUserName(socketPerson, false);
            }
            // The person page is refreshed in both cases.
            sendPersonPageBroadcast("PERSON_VIDEO");
        });
    }

    @Override
    public void setPersonMuted(MeetPersonBean socketPerson, boolean muted) {
        //举手 / 放下手
        postUI(() -> {
            if (isLive) {
                livingBody.showPersonRaiseHand(socketPerson, muted);
            }
            sendPersonPageBroadcast(muted ? "MSG_RAISE_HAND" : "LOWER_HAND");
        });
    }

    @Override
    public void setPersonSpeaking(MeetPersonBean socketPerson, boolean speaking) {
        //共享的人暂停了共享（码流检测）
        if (speaking && socketPerson != null) {
            // Only a pause with a known person shows a toast; other calls do nothing.
            showMessage(getString(R.string.xxdegognxiangzantingle, socketPerson.getUser()));
        }
    }

    @Override
    public void updatePersonState(MeetPersonBean socketPerson, boolean enabled, String message) {
        sendPersonPageBroadcast("PERSON_VIDEO");
        // The person page always refreshes; a toast appears only for a non-empty message.
        if (!TextUtils.isEmpty(message)) {
            showMessage(message);
        }
    }

    @Override
    public void showDiscussGroup(MineDiscussGroupBean group) {
        //重连后分组变了：打开分组讨论
        myDiscussGroup = group;
        // The field is overwritten even with null, which clears the group flag for the more menu;
        // the group list opens only for a non-null group.
        if (group != null) {
            postUI(() -> showPersonDialog(Constans.MeetDialogPageType.GROUP_DISCUSS_LIST));
        }
    }

    @Override
    public void joinMeetingByKey(String key) {
        //收到消息后通知聊天页
        postUI(() -> {
            // The private-chat key goes to chat.broadcast.action, which ChatActivity listens on;
            // any other key goes to chat.all.broadcast.action.
            Intent intent = new Intent(Constans.PERSON_FILTER_NAMES[0].equals(key) ? "chat.broadcast.action" : "chat.all.broadcast.action");
            intent.putExtra("type", key);
            sendBroadcast(intent);
        });
    }

    @Override
    public void onJsonEvent(String eventType, JSONObject extras) {
        //投票：交给投票页
        Intent intent = new Intent("VOTE_BOARD_CAST");
        intent.putExtra("type", eventType);
        // A null payload is sent as "{}", so receivers always get a JSON body.
        intent.putExtra("body", extras == null ? "{}" : extras.toString());
        sendBroadcast(intent);
    }

    @Override
    public void onFilesUploaded(String fileJson, List<UpdateFileResponseBean> files, String successCount) {
        postUI(() -> {
            if (personDialog != null) {
                // Only the first file is reported to the dialog; files must be non-empty whenever
                // the dialog exists.
                UpdateFileResponseBean file = files.get(0);
                personDialog.notifyUploadImage(true, fileJson, file.getUrl(), file.getName());
            }
        });
    }

    @Override
    public void showPasswordPrompt(String password, String roomId) {
        //上传失败
        postUI(() -> {
            if (personDialog != null) {
                // Reports failure to the dialog, passing its two strings in the slots
                // onFilesUploaded uses for the file JSON and the URL.
                personDialog.notifyUploadImage(false, password, roomId, "");
            }
        });
    }

    @Override
    public void saveRecordingLog(String eventType, String roomId, JSONObject extras, long startTs, long durationSec) {
        // Only logs the event; nothing is saved here.
        LogUtils.debugInfo(eventType + " " + roomId + " " + extras + " " + startTs + " " + durationSec);
    }

    @Override
    public void showJoinInfo(String userName, String password, String subject) {
        //主持人让自己去分组讨论（分组的会议号、组名、分组会议 id）：问一下再进去
        postUI(() -> DialogUtil.showDialog(this, getString(R.string.invited_to_group, password), null,
                getString(R.string.cancel), getString(R.string.jiaru), new DialogCallback() {
                    @Override
                    public void onLeftClick(Object data) {
                    }

                    @Override
                    public void onRightClick(Object data) {
                        // Runs only from the right-hand button; userName becomes the group meeting
                        // key and subject the group conference id.
                        joinDiscussGroup(userName, subject);
                    }
                }));
    }

    @Override
    public void setAudioEnabled(boolean audio) {
        //false：网络断开；true：重连太多次，放弃
        postUI(() -> {
            // true closes the meeting with an error; false shows the disconnect overlay and sets
            // needShowReconnectTip.
            if (audio) {
                showConnectError(R.string.net_eror2);
            } else {
                needShowReconnectTip = true;
                loadingLayout.setVisibility(View.VISIBLE);
                netMsgTextView.setText(R.string.net_no_use);
                if (isLive) {
                    livingBody.onNetworkDisconnect(true);
                }
            }
        });
    }

    @Override
    public void setVideoEnabled(boolean video) {
        //自己被静音 / 取消静音
        postUI(() -> {
            if (!isLive) {
                // video true shows the mic as muted.
                bottomButtonView.dealSilienceView(video);
            }
            sendPersonPageBroadcast("PERSON_VIDEO");
        });
    }

    @Override
    public void showResultToast(boolean success, String message) {
        showMessage(message);
    }

    @Override
    public void showNotice(String quality) {
        //没有共享流
        LibConstant.shareStreamId = quality;
        // The stream id is stored before posting, so getRoomPassword sees the new value at once.
        postUI(() -> {
            // Only an empty id while the body still shows a share hides it; a non-empty id changes
            // nothing visible here.
            if (!isLive && TextUtils.isEmpty(quality) && bodyView.getSharing()) {
                bodyView.muteShareStream(isVideoOpen());
            }
        });
    }

    @Override
    public void showToast(String message) {
        showToastMessage(message);
    }

    @Override
    public void setSpeakerVolume(int volume) {
        //分组讨论将在 volume 秒后结束
        LibConstant.discussEndSeconds = volume;
        // The remaining seconds are stored globally before posting, so group pages can read them.
        postUI(() -> {
            showMessage(getString(R.string.syfztljz, volume));
            if (personDialog != null) {
                personDialog.notifyEndDiscussSecond(volume);
            }
        });
    }

    @Override
    public boolean isRecording() {
        //正在显示共享画面
        return bodyView != null && bodyView.isInShareStatus();
    }

    @Override
    public void setRecording(boolean recording) {
        // One callback serves both start and stop; success redraws the title's recording
        // indicator, and failure shows the engine's message.
        MeetCallBack<Void> callBack = new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                postUI(() -> titleView.showRecording());
            }

            @Override
            public void onFailed(int code, String message) {
                showMessage(message);
            }
        };
        if (recording) {
            KTMeetEngine.startReocrd(callBack);
        } else {
            KTMeetEngine.stopReocrd(callBack);
        }
    }

    @Override
    public void setViewMode(int viewMode) {
        //开始投票：进行中的投票数
        setFontSize(viewMode);
    }

    @Override
    public void hideLoadingOverlay() {
        //电话入会的人进来了 / 电话断了
        hideLoading();
        // After hiding the overlay, counts and buttons are refreshed.
        refreshDevices();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void requestPermissionList(List<String> permissions) {
        // Shows the same toast whichever permissions are listed.
        ToastUtils.showToast(this, getString(R.string.premission_no_allow));
    }

    @Override
    public void setLayoutMode(long countDownTime) {
        //倒计时延长
        postUI(() -> titleView.changeCountDown(countDownTime));
    }

    @Override
    public void onTimeTick(long ts) {
        // Only logs the remaining minutes.
        LogUtils.debugInfo("倒计时剩余 " + ts + " 分钟");
    }

    @Override
    public void showSpeakState(long roomId, long requesterId, boolean request, MeetPersonBean socketPerson) {
        //倒计时开始
        postUI(() -> titleView.startCountDown(roomId, requesterId, request, new CountDownTimeView.OnCountDownTimeCallBack() {
            @Override
            public void onTimeToResiduePlayMusic(long remainingMinute) {
                // Remaining-minute ticks only reach the log through onTimeTick.
                onTimeTick(remainingMinute);
            }

            @Override
            public void onTimeToZeroPlayMusic() {
                // Reaching zero stops the countdown display in the title bar.
                titleView.stopCountDown();
            }
        }));
    }

    @Override
    public void showPeopleTab(boolean autoJoin) {
        showPersonDialog(Constans.MeetDialogPageType.PERSON_LIST);
    }

    @Override
    public void showHostTitle(String hostUserId) {
        // Sets the hook button text to leave whoever the host is; hostUserId is not read.
        postUI(() -> titleView.setTitleHookText(R.string.leave));
    }

    @Override
    public void setLocked(boolean lockAfterClose) {
        //打开白板（false）/ 批注（true）
        postUI(() -> {
            // The layout is made visible before opening; the boolean picks annotation (true) or
            // whiteboard (false).
            whiteBoardLayout.setVisibility(View.VISIBLE);
            whiteBoardLayout.openWhiteBoard(lockAfterClose);
        });
    }

    @Override
    public void closeMenu() {
        //更多里的会议信息
        hideMoreMenu();
        // The more menu is dismissed before the info sheet opens.
        showMeetingInfo();
    }

    @Override
    public void setMirrorMode(boolean mirrorMode) {
        // The three mirror setters ignore their argument and have the body view reapply the local
        // mirror; setCameraMirror alone passes its value on.
        bodyView.setMineMirror();
    }

    @Override
    public void setFullScreen(boolean mirrorMode) {
        //关闭白板（false）/ 批注（true）：批注关了而白板还开着，回到白板
        postUI(() -> {
            // e.g. when annotation closes (true) while the engine still has a whiteboard, the
            // layout stays open and switches back to the whiteboard; otherwise it is closed and
            // hidden.
            if (mirrorMode && KTMeetEngine.isHaveWhiteBoard()) {
                whiteBoardLayout.openWhiteBoard(false);
                return;
            }
            whiteBoardLayout.closeWhiteBoard();
            whiteBoardLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void startScreenShare() {
        //被主持人移出等候室
        showMessage(getString(R.string.removed_by_host));
        // closeMeeting posts the teardown, so the message is shown first.
        closeMeeting();
    }

    @Override
    public void stopScreenShare() {
        //自己被移入等候室
        postUI(() -> {
            // The overlay covers the meeting until lockMeeting hides it and publishes.
            bodyView.removeViewByWaitingRoom();
            loadingLayout.setVisibility(View.VISIBLE);
            netMsgTextView.setText(R.string.waiting_room_tip);
        });
    }

    @Override
    public void showHostName(String hostUserId) {
        // A message appears only when the id maps to a known participant.
        MeetPersonBean host = KTMeetEngine.getMeetPersonBeanById(hostUserId);
        if (host != null) {
            showMessage(getString(R.string.host_tag) + host.getUser());
        }
    }

    @Override
    public void refreshScreenShare(boolean start) {
        //全体静音 / 解除全体静音
        postUI(() -> {
            // start picks the mute-all or the cancel message; the person page is then told to
            // refresh its mute-all state.
            showMessage(getString(start ? R.string.mute_all : R.string.mute_all_cancel));
            refreshMuteAllIcon();
        });
    }

    @Override
    public void setChatEnabled(boolean chatEnabled) {
        //未读消息提示
        postUI(() -> {
            if (!isLive) {
                // The unread count is read when the task runs on the UI thread, not when it is
                // posted.
                bottomButtonView.showChatMsgTx(chatEnabled, mPresenter.getChatRecordCount());
            }
        });
    }

    @Override
    public void clearMessages() {
        //焦点视频变了：刷新参会人页
        sendPersonPageBroadcast("PERSON_VIDEO");
    }

    @Override
    public void setFontSize(int fontSize) {
        //进行中的投票数
        voteCount = fontSize;
        // voteCount is stored before posting, so showMoreMenu sees it at once; e.g. 2 votes and 0
        // chats keeps the badge on with count 0.
        postUI(() -> {
            if (!isLive) {
                bottomButtonView.showChatMsgTx(voteCount > 0 || mPresenter.getChatRecordCount() > 0, mPresenter.getChatRecordCount());
            }
        });
    }

    @Override
    public void onFirstFrameDelayTooHigh() {
        showMessage(getString(R.string.net_unstable));
    }

    @Override
    public void switchCameraPosition(boolean position) {
        // Same engine camera switch as the title camera button.
        switchCamera();
    }

    @Override
    public void setBeautyLevel(boolean beautyEnabled) {
        //焦点 / 锁定视频变了：参会人页上的标记
        sendPersonPageBroadcast("PERSON_VIDEO");
    }

    @Override
    public void openHostDrawerMenu() {
        showPersonDialog(Constans.MeetDialogPageType.SETTING);
    }

    @Override
    public void setMirrorSmooth(boolean enableMirrorSmooth) {
        bodyView.setMineMirror();
    }

    @Override
    public void closeHostDrawerMenu() {
        // Dismisses only an open dialog, allowing state loss.
        if (isPersonDialogShowing()) {
            personDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void setCameraMirror(boolean enableCameraMirror) {
        // The flag goes straight to the video encoder.
        KTMeetEngine.setVideoEncoderMirror(enableCameraMirror);
    }

    @Override
    public void setMirrorColorOpt(boolean enableMirrorColorOpt) {
        bodyView.setMineMirror();
    }

    @Override
    public boolean isMicOpen() {
        //参会人页在前台
        return isLive ? livingBody.isActivityForegroundByPersonActivity() : isPersonDialogShowing() && personDialog.isInPersonDialog();
    }

    @Override
    public void setMicOpen(boolean isMicOpen) {
        //主持人允许 / 禁止参会人共享
        if (!isMicOpen && LibConstant.isSharing() && !KTMeetEngine.isMySelfIsPresenter()) {
            // Acts only when sharing is turned off, this user is sharing and is not presenter; the
            // left button keeps sharing, the right one stops it.
            postUI(() -> DialogUtil.showDialog(this, getString(R.string.host_disenable_share), null,
                    getString(R.string.keep_share), getString(R.string.share_screen_stop), new DialogCallback() {
                        @Override
                        public void onLeftClick(Object data) {
                        }

                        @Override
                        public void onRightClick(Object data) {
                            stopMyScreenShare();
                        }
                    }));
        }
    }

    @Override
    public boolean isCameraOpen() {
        //聊天页在前台
        return isLive ? livingBody.isActivityForegroundByChatDialog() : isPersonDialogShowing() && personDialog.isInChatDialog();
    }

    @Override
    public void setCameraOpen(boolean isCameraOpen) {
        //共享的人（白板：true，屏幕：false）改了名
        postUI(() -> {
            // true updates the whiteboard's share label; false updates the body's current-person
            // info.
            if (isCameraOpen) {
                whiteBoardLayout.updateShareStatusOnWhiteborad();
            } else {
                bodyView.updateCurrentPersonInfo();
            }
        });
    }

    @Override
    public void showTab() {
        showPersonDialog(Constans.MeetDialogPageType.PERSON_LIST);
    }

    @Override
    public void toastSwitchCameraText(String switchCameraText) {
        showToastMessage(switchCameraText);
    }

    /**
     * Null or stop status starts recording and any other status stops it, so the menu item starts
     * recording when none runs and stops it otherwise.
     */
    @Override
    public void reloadPeople() {
        //更多里的开始 / 停止录制
        setRecording(KTMeetEngine.getRecordStatus() == null || KTMeetEngine.getRecordStatus() == RecordStatus.stop);
    }

    @Override
    public void refreshMuteAllIcon() {
        sendPersonPageBroadcast("PERSON_MUTE_ALL_STATUS");
    }

    @Override
    public void reloadParticipants() {
        //共享屏幕 / 停止共享
        if (LibConstant.isSharing()) {
            stopMyScreenShare();
        } else if (!MeetPersonUtil.isScreenShareAllowed() && !KTMeetEngine.isMySelfIsPresenter()) {
            showMessage(getString(R.string.host_not_allow_share));
        } else {
            // The engine asks the user for capture consent, and the answer arrives in
            // onActivityResult under REQUEST_SHARE_SCREEN.
            KTMeetEngine.shareScreen(REQUEST_SHARE_SCREEN, this, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailed(int code, String message) {
                    showMessage(message);
                }
            });
        }
    }

    @Override
    public void unlock() {
        //等候室的人变了
        postUI(() -> {
            // The bottom person count updates only outside live mode; the person page is told in
            // both modes.
            if (!isLive) {
                bottomButtonView.setPersonListSize();
            }
            sendPersonPageBroadcast("WAIT_ROOM_PERSON_CHANGE");
        });
    }

    @Override
    public void refreshLockIcon() {
        postUI(() -> {
            if (!isLive) {
                titleView.updateLockIcon();
            }
        });
    }

    @Override
    public void refreshChatTab() {
        //直播结束
        showMessage(getString(R.string.live_ended));
        // Shows the message, then tears down like any other end of the meeting.
        closeMeeting();
    }

    @Override
    public void refreshChatClearAllInChatTab() {
        // Clears the presenter's unread records and turns the badge off.
        mPresenter.clearChatRecords();
        setChatEnabled(false);
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    @Override
    public void setGreenProgress(boolean upgrade) {
        if (!isLive) {
            // Toggles the mic and camera spinners together.
            bottomButtonView.showOrDissmissSilienceAndVideoProgress(upgrade);
        }
    }

    @Override
    public void setHandRaised(boolean raised) {
        //主持人允许 / 不允许参会人自行解除静音
        Intent intent = new Intent("chat.person.page.broadcast.action");
        intent.putExtra("type", "ALLOW_UNMUTE_STATUS");
        // isAllow carries the new permission to the person page.
        intent.putExtra("isAllow", raised);
        sendBroadcast(intent);
    }

    @Override
    public void setSpeakerphoneOn(boolean speakerOn) {
        //自己的电话正在呼叫
        postUI(() -> {
            if (!isLive) {
                // speakerOn true shows the calling animation on the mic button.
                bottomButtonView.dealSilienceViewToPstnGif(speakerOn);
            }
        });
    }

    /**
     * Returns the person on the big remote view, which onClickFloat loads into the floating
     * window.
     */
    @Override
    public MeetPersonBean getSelfPerson() {
        //大画面上的人
        return bodyView == null ? null : bodyView.remoteConferencePersonBean;
    }

    /**
     * Null when bodyView is absent or no share person id is recorded; otherwise the engine's
     * participant for that id.
     */
    @Override
    public MeetPersonBean getHostPerson() {
        //共享画面上的人
        return bodyView == null || bodyView.shareConferenceBeanId == null ? null : KTMeetEngine.getMeetPersonBeanById(bodyView.shareConferenceBeanId);
    }

    /**
     * Whatever onPersonRenamed last stored; empty after onAloneInMeeting.
     */
    @Override
    public String getConferenceId() {
        //大画面上的流
        return LibConstant.remoteStreamId;
    }

    @Override
    public String getUserId2() {
        return CacheDataUtil.getUserId();
    }

    @Override
    public void showLeaveDialog() {
        if (isLive) {
            livingBody.onBackPressed();
            return;
        }
        // A new sheet replaces the previous one in the shared field.
        bottomSheetDialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_end_meeting, null, false);
        TextView leaveTx = contentView.findViewById(R.id.leave_meeting);
        TextView endTx = contentView.findViewById(R.id.end_meeting);
        TextView cancelTx = contentView.findViewById(R.id.dialog_cancel);
        leaveTx.setText(R.string.leave_meeting);
        endTx.setText(R.string.end_meeting);
        cancelTx.setText(R.string.cancel);
        TextView goBackTx = contentView.findViewById(R.id.goback_main_meeting);
        goBackTx.setText(R.string.fhzhc);
        // Return-to-main is offered only inside a discussion group.
        goBackTx.setVisibility(KTMeetEngine.isInGroupDiscussion() ? View.VISIBLE : View.GONE);
        goBackTx.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            goBackMainMeeting();
        });
        contentView.findViewById(R.id.leave_tip).setVisibility(View.GONE);
        boolean host = KTMeetEngine.isMySelfIsHost();
        // End and its separator line are shown only to the host, and ending goes through a second
        // confirmation.
        endTx.setVisibility(host ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.line1).setVisibility(host ? View.VISIBLE : View.GONE);
        cancelTx.setOnClickListener(v -> bottomSheetDialog.dismiss());
        leaveTx.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            leaveMeeting();
        });
        endTx.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            showEndDialog();
        });
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }

    @Override
    public void showEndDialog() {
        DialogUtil.showDialog(this, getString(R.string.end_meeting_tip), null, getString(R.string.cancel), getString(R.string.end_meeting), new DialogCallback() {
            @Override
            public void onLeftClick(Object data) {
            }

            @Override
            public void onRightClick(Object data) {
                endMeeting();
            }
        });
    }

    @Override
    public void leaveMeeting() {
        // Live mode leaves through LivingBody.
        if (isLive) {
            livingBody.leaveMeeting();
            return;
        }
        LogUtils.debugInfo("用户主动离开会议");
        showLoading();
        // closeMeeting runs on both outcomes, so the user leaves locally even if the server call
        // fails.
        KTMeetEngine.leaveMeet(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                closeMeeting();
            }

            @Override
            public void onFailed(int code, String message) {
                closeMeeting();
            }
        });
    }

    @Override
    public void endMeeting() {
        LogUtils.debugInfo("主持人结束会议");
        showLoading();
        KTMeetEngine.endMeet(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                closeMeeting();
            }

            // A failed end keeps the meeting running; it only hides the spinner and shows the
            // error.
            @Override
            public void onFailed(int code, String message) {
                hideLoading();
                showMessage(message);
            }
        });
    }

    @Override
    public void showMoreMenu() {
        // Built anew on each open with the current group flag and unread count.
        moreDialog = new MoreBottomSheetDialog(this, false, myDiscussGroup != null, mPresenter.getChatRecordCount(),
                new MoreBottomSheetDialog.MoreBottomSheetDialogCallBack() {
                    @Override
                    public void disconnectAudioLink() {
                        KTMeetEngine.disconnectMyAudio(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                postUI(() -> bottomButtonView.dealSilienceViewToDisconnect());
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                showMessage(message);
                            }
                        });
                    }

                    @Override
                    public void showChangeAudioLinkDialog() {
                        setMyAudio(true);
                    }

                    @Override
                    public void clickMoreBtn(View view, MoreBtnBean btnBean) {
                        // Menu button clicks go to the presenter's onMoreButtonClick with their
                        // button bean.
                        mPresenter.onMoreButtonClick(view, btnBean);
                    }
                });
        // The red point shows while any vote is running.
        moreDialog.setShowRedPoint(voteCount > 0);
        moreDialog.show();
    }

    @Override
    public void hideMoreMenu() {
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
    }

    @Override
    public void showInviteDialog() {
        //说话的人变了
        sendPersonPageBroadcast("PERSON_AUDIO_ACTIVE");
    }

    @Override
    public void showSettingDialog() {
        //分组讨论的成员变了（主持人）
        sendBroadcast(new Intent("NOTIFY_GROUP_MEMBER_LEAVE"));
    }

    /**
     * The countdown view's visibility decides: hidden opens the minutes dialog, visible stops the
     * running countdown.
     */
    @Override
    public void refreshPersonList() {
        //更多里的倒计时：主持人设定分钟数开始倒计时，倒计时进行中时结束它
        if (findViewById(R.id.count_down_time_view).getVisibility() != View.VISIBLE) {
            showCountDownDialog();
            return;
        }
        KTMeetEngine.stopCountDown(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                postUI(() -> titleView.stopCountDown());
            }

            @Override
            public void onFailed(int code, String message) {
                showMessage(message);
            }
        });
    }

    private void showCountDownDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_join_pwd, null, false);
        EditText minutesEdit = view.findViewById(R.id.phone_num_edit);
        minutesEdit.setHint(R.string.count_down_minutes);
        // Number input keeps the keyboard numeric; empty input leaves the dialog open.
        minutesEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            String minutes = minutesEdit.getText().toString().trim();
            if (TextUtils.isEmpty(minutes)) {
                return;
            }
            // The dialog closes before the request, and a failure only shows the engine's message.
            dialog.dismiss();
            //开始后会议的倒计时事件（showSpeakState）让每个人（包括自己）的标题栏显示倒计时
            KTMeetEngine.startCountDown(0, Integer.parseInt(minutes), true, false, 0, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailed(int code, String message) {
                    showMessage(message);
                }
            });
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void refreshVideoLayout() {
        //公开投票
        setFontSize(voteCount);
    }

    @Override
    public void refreshToolbar() {
        // Same as the default dialog-result path: counts, buttons and person page.
        refreshDevices();
    }

    @Override
    public void showChatPanel() {
        //白板 / 批注准备好了
        postUI(() -> whiteBoardLayout.updateShareStatusOnWhiteborad());
    }

    @Override
    public void hideChatPanel() {
        //别人开始共享屏幕：收起全屏
        postUI(() -> {
            // Simulates a body tap only in full screen (title hidden), which shows the bars again;
            // otherwise nothing changes.
            if (!isLive && titleView.getVisibility() != View.VISIBLE) {
                bodyViewCallBack.onAllViewOnTouch(bodyView);
            }
        });
    }

    @Override
    public void showMemberPanel() {
        //会议因连不上服务器而结束
        showConnectError(R.string.net_eror2);
    }

    @Override
    public void hideMemberPanel() {
        //分组讨论结束
        closeHostDrawerMenu();
    }

    @Override
    public void startRecording() {
        //主持人同意了举手：打开麦克风
        isRaiseHand = false;
        // The flag is cleared before the mic is opened on the UI thread.
        postUI(() -> setMyAudio(true));
    }

    @Override
    public void stopRecording() {
        //主持人拒绝了举手：关上麦克风
        isRaiseHand = false;
        // The mic is closed only if it is open, so a user who never unmuted sends no request.
        if (isAudioOpen()) {
            postUI(() -> setMyAudio(false));
        }
    }

    @Override
    public void switchCamera() {
        KTMeetEngine.switchCamera();
    }

    @Override
    public void toggleMic() {
        //自己的电话入会了：麦克风按钮显示电话
        postUI(() -> {
            if (!isLive) {
                // The mic button shows the phone state together with the mute flag from the
                // engine.
                bottomButtonView.dealSilienceViewToPstn(!isAudioOpen());
            }
        });
    }

    @Override
    public void toggleCamera() {
        //自己的电话挂了
        postUI(() -> {
            if (!isLive) {
                bottomButtonView.dealSilienceView(!isAudioOpen());
            }
        });
    }

    @Override
    public void muteAll() {
        //录制状态变了
        postUI(() -> {
            if (!isLive) {
                // Only the title's recording indicator is redrawn, and only outside live mode.
                titleView.showRecording();
            }
        });
    }

    @Override
    public void unmuteAll() {
        //打开聊天
        if (isLive) {
            return;
        }
        // Live mode has no chat dialog here; otherwise the dialog opens on chat or switches to it.
        showPersonDialog(Constans.MeetDialogPageType.CHAT);
    }

    @Override
    public void lockMeeting() {
        //从等候室进入会议室
        postUI(() -> {
            // The overlay is hidden and the body restored before publishing with the saved mic and
            // camera options.
            loadingLayout.setVisibility(View.GONE);
            bodyView.reCoverViewByMeetingRoom();
            publishMine(OptionCfgUtil.getOptionCfg(this).isOptionMic(), OptionCfgUtil.getOptionCfg(this).isOptionCamera());
        });
    }

    @Override
    public void showNetworkWarning() {
        //有人进出：刷新参会人页
        postUI(() -> {
            // Live mode tells LivingBody; otherwise the person page receives PERSON_JOIN.
            if (isLive) {
                livingBody.notifyPersonUpdateToConferencePersonPage();
            } else {
                sendPersonPageBroadcast("PERSON_JOIN");
            }
        });
    }

    @Override
    public void hideNetworkWarning() {
        // Not posted, so it must be called on the UI thread, as it is through
        // hideRecordingIndicator and onReconnected.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showReconnecting() {
        // Same overlay as a disconnect, with the unstable-network text; not posted, so
        // startMeetingTimer posts it.
        loadingLayout.setVisibility(View.VISIBLE);
        netMsgTextView.setText(R.string.net_unstable);
    }

    @Override
    public void onReconnected() {
        hideNetworkWarning();
        if (needShowReconnectTip) {
            showMessage(getString(R.string.net_reconnect));
        }
        // Reset after each reconnect, so the next toast needs a new drop.
        needShowReconnectTip = false;
    }

    @Override
    public void onKickedOut() {
        showMessage(getString(R.string.removed_by_host));
        // Both this and onMeetingEnded show their message, then tear down through closeMeeting.
        closeMeeting();
    }

    @Override
    public void onMeetingEnded() {
        showMessage(getString(R.string.meeting_ended));
        closeMeeting();
    }

    @Override
    public void showShareFileDialog() {
        showPersonDialog(Constans.MeetDialogPageType.CHAT);
    }

    @Override
    public void refreshDiscussGroup() {
        sendBroadcast(new Intent("NOTIFY_GROUP_MEMBER_LEAVE"));
    }

    @Override
    public void refreshUnreadCount() {
        setChatEnabled(mPresenter.getChatRecordCount() > 0);
    }

    @Override
    public void closeSettings() {
        //共享水印变了
        postUI(() -> {
            // The body redraws its watermark, and share pages are told through their own action.
            bodyView.initWater();
            sendBroadcast(new Intent("share.water.page.broadcast.action"));
        });
    }

    @Override
    public void enterBackground() {
        //会议锁定 / 解锁了
        refreshLockIcon();
    }

    @Override
    public void exitBackground() {
        //会议结束
        onMeetingEnded();
    }

    @Override
    public void finishMeeting() {
        //被主持人移出会议
        onKickedOut();
    }

    @Override
    public String getRoomPassword() {
        //共享画面上的流
        return LibConstant.shareStreamId;
    }

    @Override
    public void hideRecordingIndicator() {
        //重连成功
        postUI(() -> {
            onReconnected();
            if (isLive) {
                livingBody.onReconnectSuccess();
            } else {
                bodyView.onReconnectSuccess(isVideoOpen());
                titleView.setTitleHookText(R.string.leave);
                refreshDevices();
            }
        });
    }

    @Override
    public void lowerHand() {
        //有人进来了：刷新画面上的人
        postUI(() -> bodyView.updateCurrentPersonInfo());
    }

    @Override
    public void onAloneInMeeting() {
        //只剩自己
        LibConstant.remoteStreamId = "";
        // remoteStreamId was cleared before posting, so getConferenceId is already empty for any
        // code reading it meanwhile.
        postUI(() -> {
            if (LibConstant.isFloatMode) {
                FloatingMeetManager.getInstance().hideRemoteView();
            }
            bodyView.hideRemoteView();
            // The self view and buttons are redrawn afterwards, since the big remote view is now
            // empty.
            refreshMyMedia();
        });
    }

    @Override
    public void onCoHostAllocated(String userId) {
        // The toast appears only when the new co-host is this user; the person page refreshes in
        // every case.
        if (KTMeetEngine.getMySelfId() != null && KTMeetEngine.getMySelfId().equals(userId)) {
            showMessage(getString(R.string.you_are_cohost));
        }
        sendPersonPageBroadcast("CHANGE_HOST");
    }

    @Override
    public void onCoHostRevoked(String userId) {
        if (KTMeetEngine.getMySelfId() != null && KTMeetEngine.getMySelfId().equals(userId)) {
            showMessage(getString(R.string.you_are_not_cohost));
        }
        sendPersonPageBroadcast("CHANGE_HOST");
    }

    @Override
    public void onDocumentChanged(boolean added) {
        postUI(() -> {
            if (moreDialog != null) {
                // The document count is pushed to an existing more menu; an added document also
                // turns the badge on.
                moreDialog.setDocumentsSize(CacheDataUtil.getDocumentsSize(), added);
            }
            if (added && !isLive) {
                bottomButtonView.showChatMsgTx(true, mPresenter.getChatRecordCount());
            }
        });
    }

    @Override
    public void onHostChanged(String userId) {
        //主持人移交
        if (KTMeetEngine.getMySelfId() != null && KTMeetEngine.getMySelfId().equals(userId)) {
            showMessage(getString(R.string.you_are_host));
        }
        showHostTitle(userId);
        sendPersonPageBroadcast("CHANGE_HOST");
        Intent intent = new Intent("VOTE_BOARD_CAST");
        intent.putExtra("type", "changeHost");
        // The vote page learns whether this user is presenter after the host change.
        intent.putExtra("isHost", KTMeetEngine.isMySelfIsPresenter());
        sendBroadcast(intent);
    }

    @Override
    public void openDrawer() {
        //入会完成：显示会议，推自己的音视频
        postUI(() -> {
            OptionCfg option = OptionCfgUtil.getOptionCfg(this);
            // Order: title, lock icon, recording indicator through muteAll, then the local
            // person's info.
            titleView.setTitle(KTMeetEngine.getMeetSubject(), true);
            refreshLockIcon();
            muteAll();
            bodyView.setMineInfo(KTMeetEngine.getMyMeetPersonBean());
            // In the waiting room, stopScreenShare shows the waiting overlay instead of
            // publishing.
            if (KTMeetEngine.isInWaitingRoom()) {//进了等候室：等主持人准入（lockMeeting）再推流
                stopScreenShare();
            } else {
                publishMine(option.isOptionMic(), option.isOptionCamera());
            }
            // Counts and the person page refresh in both cases.
            refreshDevices();
        });
    }

    @Override
    public void promoteHost() {
        //白板共享结束，换成主持人的画面
        setFullScreen(false);
        // After the whiteboard layout is closed, the presenter chooses the big view again.
        mPresenter.refreshSpeaker();
    }

    @Override
    public void raiseHand() {
        //焦点视频变了：刷新画面上的人
        postUI(() -> bodyView.updateCurrentPersonInfo());
    }

    @Override
    public void refreshDevices() {
        //人数、按钮、标题
        postUI(() -> {
            if (isLive) {
                // Live mode only refreshes LivingBody's top bar.
                livingBody.updateTop();
                return;
            }
            bottomButtonView.setPersonListSize();
            titleView.updateLockIcon();
            bodyView.updateCurrentPersonInfo();
            // The person page is told only while the dialog is open.
            if (isPersonDialogShowing()) {
                sendPersonPageBroadcast("PERSON_VIDEO");
            }
        });
    }

    @Override
    public void refreshDocs() {
        //邀请名单变了：刷新参会人页
        sendPersonPageBroadcast("PERSON_VIDEO");
    }

    @Override
    public void refreshNotice() {
        //更多里的实时纪要
        showPersonDialog(Constans.MeetDialogPageType.ASR_SUMMARY);
    }

    @Override
    public void removeMember() {
        //延时任务到了
        LibConstant.isDelayTaskRunning = false;
        // The flag is cleared before refreshing, so refreshed views see no delayed task running.
        refreshDevices();
    }

    @Override
    public void resetDiscussView() {
        //分组讨论结束：在分组里的回主会场
        postUI(() -> {
            // Resets the group-close countdown and the hook text; users still in a group are sent
            // back to the main meeting.
            closeGroupTimestamp = 0;
            titleView.setTitleHookText(R.string.leave);
            refreshDevices();
            if (KTMeetEngine.isInGroupDiscussion()) {
                goBackMainMeeting();
            }
        });
    }

    @Override
    public void resetLayout() {
        //更多里的分享
        copyInviteMessage();
    }

    @Override
    public void setAsrEnabled(boolean enable) {
        showMessage(getString(enable ? R.string.asr_opened : R.string.asr_closed));
    }

    @Override
    public void setAsrSummaryEnabled(boolean enable) {
        CacheDataUtil.onAsrSummaryEnable(enable);
    }

    @Override
    public void setAudioEnabledWithTip(boolean muted, String audioId) {
        //别人被静音 / 取消静音
        Intent intent = new Intent("chat.person.page.broadcast.action");
        intent.putExtra("type", "PERSON_MUTE_STATUS");
        intent.putExtra("isMute", muted);
        intent.putExtra("participantId", audioId);
        sendBroadcast(intent);
    }

    @Override
    public void setAutoGain(boolean allow) {
        //主持人允许 / 不允许参会人开视频
        sendPersonPageBroadcast("PERSON_VIDEO");
    }

    @Override
    public void setBitrateLimited(boolean allow) {
        //主持人允许 / 不允许聊天
        postUI(() -> {
            if (personDialog != null) {
                // Forwards the chat permission to an existing person dialog.
                personDialog.onAllowChat(allow);
            }
        });
    }

    @Override
    public void setNoise(boolean noise) {
        //打开了会议设置页
        hideMoreMenu();
    }

    @Override
    public void setPersonMutedWithReason(MeetPersonBean socketPerson, boolean muted, String streamId) {
        //true：显示共享流；false：共享结束
        postUI(() -> {
            // Live mode ignores share changes here.
            if (isLive) {
                return;
            }
            if (muted) {
                // Showing a share needs a person; a null person is ignored.
                if (socketPerson == null) {
                    return;
                }
                // Stream and person ids are recorded before loading, so getRoomPassword and
                // getHostPerson report the share during the load; isSharing becomes true only on
                // success.
                LibConstant.shareStreamId = streamId;
                bodyView.shareConferenceBeanId = socketPerson.getId();
                bodyView.loadShareStream(socketPerson, streamId, new MeetActionCallBack() {
                    @Override
                    public void onSuccess() {
                        bodyView.isSharing = true;
                    }

                    @Override
                    public void onFailed(int code, String errorMSG) {
                        LogUtils.debugInfo("加载共享流失败：" + errorMSG);
                    }
                });
            } else {
                // false hides the share, passing muteShareStream whether the local camera is open.
                bodyView.muteShareStream(isVideoOpen());
            }
        });
    }

    @Override
    public void setScreenLocked(boolean locked) {
        //自己在说话
        postUI(() -> {
            // The speaking animation runs only when the mic is open outside live mode.
            if (!isLive && isAudioOpen()) {
                bottomButtonView.dealSilienceViewWithGif(locked);
            }
        });
    }

    @Override
    public void setWatermark(boolean watermark) {
        //倒计时暂停 / 继续
        postUI(() -> titleView.pauseCountDown(watermark));
    }

    @Override
    public void showAsrSummary(String value, String todo, JSONObject keyWords, long startTime, long endTime) {
        // Each summary is appended to the global list; nothing here trims it.
        LibConstant.asrSummaryList.add(new AsrSummaryBean(value, todo, endTime));
        if (keyWords != null) {
            // Every keyword in the payload is merged into the global counts.
            java.util.Iterator<String> keys = keyWords.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Counts accumulate: the stored count (0 if absent) plus the new value, or
                    // plus 1 if the new value is not a number; e.g. stored 2 and new 3 gives 5.
                    LibConstant.asrKeywordCounts.put(key, LibConstant.asrKeywordCounts.optInt(key) + keyWords.optInt(key, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Pages showing the summary refresh on this action.
        sendBroadcast(new Intent("NOTIFY_ASR_SUMMARY"));
    }

    @Override
    public void showConnectError(int resId) {
        //连不上会议：提示后离开
        postUI(() -> {
            // The status is set before closeMeeting runs its release on the same pass.
            LibConstant.connectStatus = LibConstant.MeetConnectStatus.ServerDisconnect;
            showMessage(resId);
            closeMeeting();
        });
    }

    @Override
    public void showDocs() {
        //更多里的分组讨论
        showPersonDialog(Constans.MeetDialogPageType.GROUP_DISCUSS_LIST);
    }

    @Override
    public void showDocuments() {
        //摄像头断开了
        postUI(() -> {
            // The message is shown first, then the self media views are redrawn from the engine
            // state.
            showMessage(getString(R.string.camera_disconnected));
            refreshMyMedia();
        });
    }

    @Override
    public void showRecordingIndicator() {
        //说话的人变了：画面上的说话人标记
        postUI(() -> {
            if (!isLive) {
                bodyView.updateCurrentPersonInfo();
            }
        });
    }

    @Override
    public void showStreamNotStable() {
        showMessage(getString(R.string.net_unstable));
    }

    @Override
    public void showSubject(String subject) {
        //分组讨论回到主会场
        showMessage(subject);
    }

    /**
     * Posts showReconnecting, which touches views and must run on the UI thread.
     */
    @Override
    public void startMeetingTimer() {
        //开始重连
        postUI(this::showReconnecting);
    }

    @Override
    public void stopChat() {
        //有人离开了分组（主持人）
        refreshDiscussGroup();
    }

    @Override
    public void stopMeetingTimer() {
        //主持人把自己设为焦点视频
        showMessage(getString(R.string.you_are_focused));
    }

    @Override
    public void toggleSpeaker() {
        //手被放下了
        isRaiseHand = false;
        // Live mode tells LivingBody; otherwise the person page receives LOWER_HAND.
        postUI(() -> {
            if (isLive) {
                livingBody.notifyPersonLowerHand();
            } else {
                sendPersonPageBroadcast("LOWER_HAND");
            }
        });
    }
}
