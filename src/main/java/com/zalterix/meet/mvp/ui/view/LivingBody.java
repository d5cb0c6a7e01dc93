/*
 * Runs the in-meeting screen as a FrameLayout that holds a title bar, a video body and bottom
 * buttons, bound with ButterKnife and wired up only once initData supplies the activity and
 * presenter. Outgoing chat passes permission, empty-text and sensitive-word checks, is saved as a
 * ChatRecord and sent through KTMeetEngine.sendMessage, then shown locally as danmaku. Incoming
 * chat appears either as danmaku or as a popup above the bottom "more" button, depending on the
 * option config. Receivers follow headset and Bluetooth changes to update the speaker icon, and a
 * main-looper handler hides the bars after 3000 ms. dealOnDestroy undoes the registrations, leaves
 * the meeting if the user has not, and resets shared meeting state.
 */
package com.zalterix.meet.mvp.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleRelativeLayout;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.RelativePos;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.rey.material.app.BottomSheetDialog;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.presenter.ConferencePresenter;
import com.zalterix.meet.mvp.ui.meetview.ResultCallback;
import com.zalterix.meet.mvp.ui.meetview.VideoViewListener;
import com.zalterix.meet.mvp.ui.activity.LoginSwitchActivity;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.MeetQRCodeActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.EmojiAdapter;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.bean.UpdateBean;
import com.zalterix.meet.mvp.ui.util.ChatRecordConverter;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.mvp.ui.util.FloatingMeetManager;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.UserNameResolver;
import com.zalterix.meet.mvp.ui.widget.ChatAnimalView;
import com.zalterix.meet.mvp.ui.widget.CommentChatDialog;
import com.zalterix.meet.mvp.ui.widget.CommonPopWindow;
import com.zalterix.meet.mvp.ui.widget.ConferenceTitleView;
import com.zalterix.meet.mvp.ui.widget.LiveBottomButtonView;
import com.zalterix.meet.mvp.ui.widget.LiveTwoBodyView;
import com.zalterix.meet.receiver.MyBluetoothReceiver;
import com.zalterix.meet.util.AudioRouteUtil;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.ImageEngine;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.ScreenUtil;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.dialog.DialogUtil;
import com.zalterix.meet.util.FloatPermissionHelper;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zhaoxing.view.sharpview.SharpLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;

/**
 * The activity, the presenter and dismissHandler are set in initData rather than in the
 * constructor, so that call has to come before any click, callback or broadcast reaches this view.
 */
public class LivingBody extends FrameLayout {

    @BindView(R.id.conference_title_view)
    ConferenceTitleView conferenceTitleView;
    @BindView(R.id.live_body_view)
    LiveTwoBodyView liveTwoBodyView;
    @BindView(R.id.conference_bottom_button)
    LiveBottomButtonView bottomButtonView;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loading_hook)
    TextView loadingHook;
    @BindView(R.id.net_msg_text_view)
    AppCompatTextView netMsgTextView;
    @BindView(R.id.net_msg_text_view2)
    AppCompatTextView netMsgTextView2;

    @BindView(R.id.emoji_btn)
    ImageView emojiBtn;

    @BindView(R.id.show_chat_layout)
    RoundLinearLayout showChatLayout;//显示聊天layout
    @BindView(R.id.hide_chat_image)
    ImageView hideChatImage;//隐藏聊天layout

    @BindView(R.id.chat_click_btn_layout)
    RoundLinearLayout chatClickBtnLayout;//点击聊天的加载layout
    @BindView(R.id.chat_click_btn)
    RoundTextView chatClickBtn;//点击聊天的btn

    /**
     * leaveMeeting sets this once the user has asked to leave. dealOnDestroy calls leaveMeet
     * itself only while this is still false, which keeps a leave from being sent twice.
     */
    private boolean hasLeaveMeet = false;
    @BindView(R.id.chat_tanmu_view)
    ChatAnimalView chatTanMuView;//弹幕view

    /**
     * Registered in initBroadcast for the chat-read action. Any sip_type other than the six codes
     * listed removes the presenter's chat records that match the intent's type and participantId
     * extras. A missing extra reads as 0, which is not in the list, so such intents also remove
     * records.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int sipType = intent.getIntExtra("sip_type", 0);
                if (sipType != 1007 && sipType != 1012 && sipType != 1016 && sipType != 1015 && sipType != 1014
                        && sipType != 1017) {
                    mPresenter.removeChatRecordsByFilter(intent.getStringExtra("type"), intent.getStringExtra("participantId"));
                }
            }
        }
    };
    /**
     * Each *Tag flag is set right after its receiver is registered and cleared just before it is
     * unregistered in dealOnDestroy. That way a receiver is unregistered at most once, and never
     * if it was never registered.
     */
    private BroadcastReceiver headsetReceiver;
    private MyBluetoothReceiver bluetoothReceiver;
    private boolean mHeadsetReceiverTag = false, mBluetoothReceiverTag = false, mBroadcastReceiverTag = false;


    /**
     * Created in initData on the activity's main looper. It carries dismissRunable, which switches
     * to full-screen 3000 ms after the bars were last shown or the title was tapped.
     */
    private Handler dismissHandler;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * The local copy of the hand state changes only in the success callbacks of
     * dealClickRaiseHand. A failed request therefore leaves both this flag and the bottom button
     * as they were.
     */
    private boolean isRaiseHand;//当前举手

    private ConferencePresenter mPresenter;
    private ConferenceActivity conferenceActivity;
    private Context mContext;
    private BubblePopupWindow mBubblePopupWindow;

    private CommentChatDialog commentChatDialog;
    /**
     * Holds the chat/person bottom dialog opened most recently; each popup or danmaku tap replaces
     * it. The isActivityForeground* checks read it to decide whether a page broadcast is sent.
     */
    private LiveBottomViewPagerDialog dialogFragment;
    /**
     * The chat target picked through the selectChatPerson callback. If the name is empty,
     * showChatSendDialog falls back to the all_person string, and sendMsg treats that as a group
     * message.
     */
    private String currentSendName, currentSendUserId;
    private int currentDoucumentSize;
    private CommonPopWindow chatPopWindow;
    private SharpLinearLayout sharpLinearLayout;
    /**
     * collapse captures chatClickBtnLayout's width here, and expand uses it as the end of its
     * width animation. It stays 0 until the first collapse.
     */
    private int mExpandWidth;
    /**
     * Set when a disconnect is shown and cleared when the connection is reported back.
     * onReconnectSuccess shows the reconnect toast only while this is true, then resets it.
     */
    private boolean isNeedShowMeetConnectedTip;

    public LivingBody(Context context) {
        this(context, null);
    }

    public LivingBody(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_living_body, this);
        ButterKnife.bind(this);
    }

    /**
     * Stores the activity and presenter, creates dismissHandler, and starts the title timer with
     * the camera icon hidden. It then hooks up the title, bottom and body callbacks, registers the
     * receivers and builds the chat popup. initBroadcast registers without looking at the tag
     * flags, so this belongs once per view.
     */
    public void initData(ConferenceActivity conferenceActivity, ConferencePresenter mPresenter) {
        this.conferenceActivity = conferenceActivity;
        this.mPresenter = mPresenter;
        dismissHandler = new Handler(conferenceActivity.getMainLooper());
        conferenceTitleView.setTitleViewOnClickCallBack(titleViewOnClickCallBack);
        conferenceTitleView.startTime();
        //初始化的时候默认不支持摄像头打开
        conferenceTitleView.showCamera(false);
        bottomButtonView.setButtonCallBack(bottomButtonOnClickCallBack);
        initBroadcast();
        liveTwoBodyView.setConferenceBodyViewCallBack(liveTwoBodyViewCallBack);//初始化回调接口
        initPopChatView();
    }


    /**
     * Registers the chat-read, headset and Bluetooth receivers and sets the starting speaker
     * status from the current route. A wired headset gives 2. Otherwise a connected Bluetooth
     * headset with A2DP or SCO on gives 4. Otherwise the option config gives 1 when its speaker
     * option is off, and 0 when the config is missing or the option is on.
     */
    private void initBroadcast() {
        //聊天消息已读监听
        IntentFilter intentFilter = new IntentFilter("chat.read.broadcast.action");
        // Uses RECEIVER_NOT_EXPORTED, so other apps cannot deliver the chat-read action to this
        // receiver.
        ContextCompat.registerReceiver(mContext, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        mBroadcastReceiverTag = true;
        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            // The wired headset is checked first, so it takes precedence when Bluetooth is
            // connected at the same time.
            if (manager.isWiredHeadsetOn()) {
                conferenceTitleView.setSpeakStatus(2);
            } else {
                if (AudioRouteUtil.isBluetoothHeadsetConnected() && (manager.isBluetoothA2dpOn() || manager.isBluetoothScoOn())) {
                    conferenceTitleView.setSpeakStatus(4);
                } else {
                    //判断是什么disable speaker还是 enable speaker
                    OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);
                    // Example: with no saved config, optionCfg is null and the status becomes 0,
                    // the same as for a config whose speaker option is true.
                    if (optionCfg != null && !optionCfg.isOptionSpeaker()) {
                        conferenceTitleView.setSpeakStatus(1);
                    } else {
                        conferenceTitleView.setSpeakStatus(0);
                    }
                }
            }
        }

        //判断耳机有没有插入
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);//有线耳机广播监听
        // Reads the plug intent's state extra: 1 sets status 2 and 0 sets status 3. Any other
        // value, or an intent without the extra, leaves the status unchanged.
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                    if (intent.hasExtra("state")) {
                        if (conferenceTitleView != null) {
                            // 等于0的话那么 默认是扬声器 等于1的话是耳机
                            int state = intent.getIntExtra("state", 0);
                            if (state == 1) {
                                LogUtils.debugInfo("耳机已经插入");
                                if (conferenceTitleView != null)
                                    conferenceTitleView.setSpeakStatus(2);
                            } else if (state == 0) {
                                if (conferenceTitleView != null)
                                    conferenceTitleView.setSpeakStatus(3);
                                LogUtils.debugInfo("耳机没有插入");
                            }
                        }
                    }
                }
            }
        };
        // Unlike the chat-read receiver, this one is registered on mContext with the plain
        // registerReceiver call; dealOnDestroy unregisters it through conferenceActivity.
        mContext.registerReceiver(headsetReceiver, headsetFilter);//耳机广播接收者
        mHeadsetReceiverTag = true;

        //监听蓝牙设备
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);//监听蓝牙设备
        bluetoothFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);//蓝牙连接状态
        bluetoothFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);//蓝牙播放的状态
        bluetoothFilter.addAction(BluetoothDevice.ACTION_FOUND);//扫到远程蓝牙设备
        bluetoothFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态改变
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙硬件状态改变
        // A Bluetooth connect sets status 4 and then calls checkAudioVoice to look at the route
        // again. A disconnect sets status 5 with no second look.
        bluetoothReceiver = new MyBluetoothReceiver(new MyBluetoothReceiver.BluetoothStateListener() {
            @Override
            public void onConnect() {
                if (conferenceTitleView != null)
                    conferenceTitleView.setSpeakStatus(4);
                checkAudioVoice();
            }

            @Override
            public void onDisConnect() {
                if (conferenceTitleView != null)
                    conferenceTitleView.setSpeakStatus(5);
            }
        });
        mContext.registerReceiver(bluetoothReceiver, bluetoothFilter);
        mBluetoothReceiverTag = true;
    }

    /**
     * 协助校验蓝牙
     */
    private void checkAudioVoice() {
        // The runnable given here re-reads the audio route. A connected Bluetooth headset with
        // A2DP or SCO on sets status 4 again; otherwise a wired headset sets 2; otherwise the
        // status set before is kept. The null checks cover a view already torn down, because
        // dealOnDestroy clears mContext, and any exception is only printed.
        TM.postUIDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mContext != null && conferenceTitleView != null) {
                        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                        if (manager != null) {

                            if (AudioRouteUtil.isBluetoothHeadsetConnected() && (manager.isBluetoothA2dpOn() || manager.isBluetoothScoOn())) {
                                conferenceTitleView.setSpeakStatus(4);
                            } else {
                                if (manager.isWiredHeadsetOn())
                                    conferenceTitleView.setSpeakStatus(2);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }

    /**
     * Toggles the hand through KTMeetEngine: lowerHand when isRaiseHand is set, raiseHand
     * otherwise. The flag and the bottom button change only in onSuccess, and onFailed is empty. A
     * rejected request therefore leaves the UI unchanged, and the next tap tries the same action
     * again.
     */
    private void dealClickRaiseHand() {
        if (isRaiseHand) {
            KTMeetEngine.lowerHand(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    isRaiseHand = false;
                    //更新bottom 举手的状态
                    bottomButtonView.raiseHand(false);
                }

                @Override
                public void onFailed(int errCode, String faultReason) {

                }
            });

        } else {
            KTMeetEngine.raiseHand(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    isRaiseHand = true;
                    //更新bottom 举手的状态
                    bottomButtonView.raiseHand(true);
                }

                @Override
                public void onFailed(int errCode, String faultReason) {

                }
            });
        }
    }

    @OnClick(R.id.show_chat_layout)
    public void showChatLayoutClick(View v) {
        // When ClickUtils.isFastClick reports true, the tap is dropped. All four @OnClick handlers
        // in this view start with this guard.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        expand();
    }

    @OnClick(R.id.hide_chat_image)
    public void hideChatLayoutClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        collapse();
    }

    /**
     * mIsExpanding starts true, matching the shown chat button that collapse expects on its first
     * call. Each direction flips the flag before animating, so a repeated call in the same
     * direction returns at once.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private boolean mIsExpanding = true;

    /**
     * 显示一个view
     */
    private void collapse() {
        // Animates an expandWidth property on this view from the layout's current width down to 0
        // while fading chatClickBtnLayout out. When the animation ends, showChatLayout is made
        // visible and the button layout is made GONE.
        if (!mIsExpanding) {
            return;
        }
        mIsExpanding = false;
        // The width is read at the start of every collapse, so expand returns the layout to the
        // size it had just before it was hidden.
        mExpandWidth = chatClickBtnLayout.getWidth();
        ObjectAnimator widthAnimator = ObjectAnimator.ofFloat(this,
                "expandWidth", mExpandWidth, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(chatClickBtnLayout,
                "alpha", 1.0f, 0);
        // A new AnimatorSet is built for each run, so listeners added in earlier runs are not
        // attached to this one.
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(widthAnimator, alphaAnimator);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showChatLayout.setVisibility(View.VISIBLE);
                chatClickBtnLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSet.start();
    }


    /**
     * 展开一个view
     */
    private void expand() {
        // The reverse of collapse: showChatLayout hides at once, the alpha fades back in, and
        // chatClickBtnLayout becomes visible only at animation end. Example: if collapse captured
        // 240 px, expand animates the width from 0 to 240. Before any collapse, mIsExpanding is
        // still true, so expand returns early.
        if (mIsExpanding) {
            return;
        }
        mIsExpanding = true;

        ObjectAnimator widthAnimator = ObjectAnimator.ofFloat(this, "expandWidth", 0, mExpandWidth);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(chatClickBtnLayout, "alpha",
                0, 1.0f);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(widthAnimator, alphaAnimator);
        showChatLayout.setVisibility(View.GONE);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                chatClickBtnLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimatorSet.start();
    }


    @OnClick(R.id.chat_click_btn)
    public void clickChatBtn(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        //如果是主持人且不是允许聊天的情况是继续聊天的
        if (CacheDataUtil.isAllowChat() || KTMeetEngine.isMySelfIsPresenter()) {
            showChatSendDialog();
        } else {
            conferenceActivity.showToastMessage(mContext.getString(R.string.zhuchirenzanweiyunxuliaotian));
        }
    }

    /**
     * Creates a new CommentChatDialog on each call and keeps it in commentChatDialog, so
     * showLocalTanmu can close it after a successful send. Tapping the recipient name simply
     * closes the dialog.
     */
    public void showChatSendDialog() {
        if (TextUtils.isEmpty(currentSendName)) {
            currentSendName = mContext.getString(R.string.all_person);
        }
        commentChatDialog = new CommentChatDialog(mContext, true, currentSendName, true, new CommentChatDialog.ICommentListener() {
            @Override
            public void pushClick(String content) {
                dealSendMsg(content);
            }

            @Override
            public void clickSendName() {
                commentChatDialog.dismiss();
            }
        });
        commentChatDialog.show();
    }

    /**
     * Checks run in this order: chat permission, then non-empty content, then the sensitive-word
     * filter. Each failure shows its own toast and nothing is sent. Emoji taps come through here
     * as well, so they pass the same checks.
     */
    private void dealSendMsg(String content) {
        //不允许聊天并且当前不是主持人的情况是不允许发送消息的
        if (CacheDataUtil.isAllowChat() || KTMeetEngine.isMySelfIsPresenter()) {
            if (!TextUtils.isEmpty(content)) {
                //判断是否包含敏感字，如果包含了敏感字的话是不允许发送的
                if (SensitiveWordUtil.containsSensitiveWord(content)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.has_sensitive_world));
                } else {
                    // currentSendUserId goes in as sendMsg's first parameter, which becomes the
                    // receiver id and send target. currentSendName goes in second and decides
                    // between a group message and a private one.
                    sendMsg(currentSendUserId, currentSendName, content);

                }
            } else {
                ToastUtils.show(mContext, mContext.getString(R.string.chat_shuru_info));

            }
        } else {
            conferenceActivity.showToastMessage(mContext.getString(R.string.zhuchirenzanweiyunxuliaotian));
        }
    }

    /**
     * Fills a ChatRecord with the meeting id, your own participant id and user name, a local
     * timestamp and a counter-based message id. The record is saved through ChatRecordDao2 before
     * KTMeetEngine.sendMessage is called, so it is stored whether or not the send succeeds. A
     * failed send only writes a log line, and exceptions are caught and printed.
     */
    private void sendMsg(String sendName, String userName, String chatMsg) {
        if (CacheDataUtil.isAllowChat() || KTMeetEngine.isMySelfIsPresenter()) {
            try {
                final ChatRecord chatRecord = new ChatRecord();
                // A null name or the all_person label makes a group message: type
                // PERSON_FILTER_NAMES[1], no receiver fields, and the send overload without a
                // target. Any other name makes a private message with type PERSON_FILTER_NAMES[0],
                // receiver id and name set, and the id passed as the target.
                if (userName == null || mContext.getString(R.string.all_person).equals(userName)) {
                    chatRecord.setConferenceId(KTMeetEngine.getMeetId());
                    MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                    if (meetPersonBean != null) {
                        chatRecord.setSendParticipantId(meetPersonBean.getId());
                        chatRecord.setSendParticipantUserName(meetPersonBean.getUser());
                    }
                    // The timestamp is formatted in the device's default time zone on a 24-hour
                    // clock, so two in the afternoon shows as 14:00:00.
                    chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    chatRecord.setChatMsg(chatMsg);
                    chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[1]);
                    chatRecord.setIsMineSend(true);
                    chatRecord.setMsgInfoType(0);
                    //消息id 使用自增计数
                    chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
                    ChatRecordDao2.save(chatRecord);
                    KTMeetEngine.sendMessage(ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            //群聊的话直接显示到看台上面去
                            showLocalTanmu(true, chatRecord);
                        }

                        @Override
                        public void onFailed(int errCode, String faultReason) {
                            LogUtils.debugInfo("发送信息失败");
                        }
                    });
                } else {
                    chatRecord.setConferenceId(KTMeetEngine.getMeetId());
                    MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                    if (meetPersonBean != null) {
                        chatRecord.setSendParticipantId(meetPersonBean.getId());
                        chatRecord.setSendParticipantUserName(meetPersonBean.getUser());
                    }
                    chatRecord.setReceiveParticipantId(sendName);
                    //接收人为选中的人员
                    chatRecord.setReceiveParticipantUserName(userName);
                    chatRecord.setChatMsg(chatMsg);
                    chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[0]);
                    chatRecord.setIsMineSend(true);
                    chatRecord.setMsgInfoType(0);
                    //消息id 使用自增计数
                    chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
                    ChatRecordDao2.save(chatRecord);

                    //发送人和接收人参会者id
                    KTMeetEngine.sendMessage(sendName, ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            showLocalTanmu(false, chatRecord);
                        }

                        @Override
                        public void onFailed(int errCode, String faultReason) {
                            LogUtils.debugInfo("发送信息失败");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            conferenceActivity.showToastMessage(mContext.getString(R.string.zhuchirenzanweiyunxuliaotian));
        }
    }


    /**
     * Shows your own sent message locally. When the chat-popup option is off and danmaku is on,
     * the sender's display name and display content go to chatTanMuView. The send dialog is closed
     * afterwards in either case.
     */
    private void showLocalTanmu(boolean isAll, final ChatRecord chatRecord) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                OptionCfg option = OptionCfgUtil.getOptionCfg(mContext);
                if (!option.isChatPopShow()) {
                    if (option.isOpenTaMu()) {
                        chatTanMuView.setVisibility(View.VISIBLE);
                        chatTanMuView.sendMsg(UserNameResolver.getDisplayName(mContext, chatRecord.getSendParticipantId(), chatRecord.getSendParticipantUserName()),
                                ChatRecordConverter.getDisplayContent(mContext, chatRecord.getMsgInfoType(), chatRecord.getSendParticipantUserName(),
                                        chatRecord.getChatMsg(), chatRecord.getFileName(), chatRecord.getFileUrl()));
                    }
                }
                if (commentChatDialog != null) {
                    commentChatDialog.dismiss();
                }
            }
        });

    }


    @OnClick(R.id.emoji_btn)
    public void clickEmojiBtn(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        loadEmoji();
    }

    /**
     * Inflates a bubble holding a horizontal RecyclerView of four fixed emoji and sends the tapped
     * one through dealSendMsg, so emoji pass the same checks as text. The bubble has no arrow and
     * is anchored to chatClickBtnLayout with RelativePos(3, 1) and a 12 dp offset converted to
     * pixels.
     */
    private void loadEmoji() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bubble_emoji, null);
        BubbleRelativeLayout bubbleRelativeLayout = (BubbleRelativeLayout) view.findViewById(R.id.popup_bubble);
        bubbleRelativeLayout.setArrowDirection(BubbleStyle.ArrowDirection.None);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.emoji_recycler_view);
        // Arrays.asList gives a fixed-size list, and the adapter position indexes straight into it
        // when an item is tapped.
        final List<String> emojiList = Arrays.asList("👍", "👏", "💪", "🙏");
        BaseQuickAdapter baseQuickAdapter;
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        baseQuickAdapter = new EmojiAdapter(emojiList);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(linearLayout);
        rv.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dealSendMsg(emojiList.get(position));
                // The bubble closes after every tap, whether or not dealSendMsg actually sent the
                // emoji.
                if (mBubblePopupWindow != null) {
                    mBubblePopupWindow.dismiss();
                }
            }
        });

        mBubblePopupWindow = new BubblePopupWindow(view, bubbleRelativeLayout);
        RelativePos relativePos = new RelativePos(3, 1);
        mBubblePopupWindow.showArrowTo(chatClickBtnLayout, relativePos, 0, ArmsUtils.dip2px(mContext, 12), BubbleStyle.ArrowDirection.None);
    }

    /**
     * Of the video body callbacks, only onAllViewOnTouch acts. A tap that passes the fast-click
     * filter toggles the bars through clickFullScreen.
     */
    private VideoViewListener liveTwoBodyViewCallBack = new VideoViewListener() {
        @Override
        public void onShareEnd() {

        }

        public void onScrollFullLeftPostion(boolean isFullPosition) {

        }


        public void onScrollFullRightPostion(boolean isFullPosition) {

        }

        public void onScaleEnd() {

        }

        public void loadShareVideoSuccess() {

        }

        public void onLoadShareViewFailed() {

        }

        public void onLoadRemoteViewFailed() {

        }

        public void onChangeFrontView(boolean isFront) {

        }

        @Override
        public void isChangeViewing(boolean isViewing) {

        }


        @Override
        public void onScale(float v) {

        }

        public void onScrollViewPage(boolean isLeftScroll) {

        }

        @Override
        public void onAllViewOnTouch(View view) {
            LogUtils.debugInfo("点击了onAllViewOnTouch");
            // A tap that isFastClick(view, 300) drops leaves the bars and the pending auto-hide as
            // they were.
            if (ClickUtils.isFastClick(view, 300)) {
                return;
            }
            clickFullScreen(view);
        }

        @Override
        public void onReconnectByLoadRemote() {

        }

        @Override
        public void onReconnectByLoadShare(MeetPersonBean mainSharePerson, String shareStreamId) {

        }

        @Override
        public void updateRemoteStreamId(MeetPersonBean mainSharePerson, String shareStreamId) {

        }
    };
    /**
     * Only the raise-hand button does anything here. The chat, person and more taps are received
     * and ignored.
     */
    private LiveBottomButtonView.BottomButtonOnClickCallBack bottomButtonOnClickCallBack = new LiveBottomButtonView.BottomButtonOnClickCallBack() {
        @Override
        public void clickRaiseHand(View view) {
            dealClickRaiseHand();
        }

        @Override
        public void clickChat(View view) {

        }

        @Override
        public void clickPerson(View view) {

        }

        @Override
        public void clickMore(View view) {

        }


    };
    /**
     * The hook opens the leave sheet, a title tap restarts the auto-hide, the meeting number opens
     * the info sheet, and onShowMsg passes text on to the activity.
     */
    private ConferenceTitleView.TitleViewOnClickCallBack titleViewOnClickCallBack = new ConferenceTitleView.TitleViewOnClickCallBack() {


        @Override
        public void onClickCamera(View view) {

        }

        @Override
        public void onClickFloat(View view) {

        }


        @Override
        public void onClickHook(View view) {
            //底部弹起离开会议的布局
            showEndMeetingDialog();
        }


        @Override
        public void onClickTitle(View view) {
            // Removing before reposting keeps a single pending hide, timed 3000 ms from the latest
            // tap rather than from when the bars first appeared.
            if (dismissHandler != null && dismissRunable != null) {
                dismissHandler.removeCallbacks(dismissRunable);
                dismissHandler.postDelayed(dismissRunable, 3000);
            }
        }


        @Override
        public void onShowMsg(String msg) {
            conferenceActivity.showMessage(msg);
        }

        @Override
        public void onClickMeetNum(View view) {
            showCopyConferenceIDDialog();
        }


        @Override
        public void onSpeakerStatus(int disableSpeaker) {

        }


    };

    /**
     * Builds a bottom sheet with the meeting subject, formatted meeting key, the password when
     * there is one, the host or owner name, and a link made of Constans.BASE_URL plus the key.
     * Each row is a SpannableString with its label greyed. The key row copies the key, the invite
     * button copies the whole invite, and dialog_close opens the QR-code screen; all three dismiss
     * the sheet first.
     */
    public void showCopyConferenceIDDialog() {
        bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View diaLogView = View.inflate(mContext, R.layout.view_popup_copy_conference_id, null);
        TextView conferenceCopyRoom = diaLogView.findViewById(R.id.conference_copy_room);
        if (!TextUtils.isEmpty(KTMeetEngine.getMainMeetSubject())) {
            conferenceCopyRoom.setText(KTMeetEngine.getMainMeetSubject());
        }
        TextView conferenceCopy = diaLogView.findViewById(R.id.conference_id_copy);
        ImageView dialogClose = diaLogView.findViewById(R.id.dialog_close);
        ForegroundColorSpan colorGreySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_8c8c8c));
        SpannableString conferenceIdTx = new SpannableString(mContext.getString(R.string.huiyihao2) + " : " + FileUtils.formatPhoneNumber(KTMeetEngine.getMainMeetKey()));
        // The span ends at label length + 3 so it covers the " : " separator. Example: a
        // 3-character label greys indices 0 to 5, and the value after it keeps the normal colour.
        conferenceIdTx.setSpan(colorGreySpan, 0, mContext.getString(R.string.huiyihao2).length() + 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        conferenceCopy.setText(conferenceIdTx);
        View conferenceIdCopyView = diaLogView.findViewById(R.id.conference_id_copy_layout);
        conferenceIdCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                copyMeetingKey();
            }
        });
        // Dismisses the sheet and starts MeetQRCodeActivity with the subject, key, the title
        // view's current time, password and start time as extras.
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(mContext, MeetQRCodeActivity.class);
                intent.putExtra("subject", com.zalterix.meetlib.sdk.KTMeetEngine.getMainMeetSubject());
                intent.putExtra("meetingKey", com.zalterix.meetlib.sdk.KTMeetEngine.getMainMeetKey());
                intent.putExtra("currentTime", conferenceTitleView.getCurrentTime());
                intent.putExtra("password", com.zalterix.meetlib.sdk.KTMeetEngine.getMeetingPwd());
                intent.putExtra("createTime", com.zalterix.meetlib.sdk.KTMeetEngine.getMeetStartTime());
                conferenceActivity.startActivity(intent);
            }
        });
        //判断密码是否为空,密码不为空的情况下是有显示
        TextView conferencePasswordTx = diaLogView.findViewById(R.id.conference_password_tx);
        // The password row is made visible only when a join response exists and its password is
        // non-empty.
        if (com.zalterix.meetlib.util.CacheDataUtil.getJoinResponseBean() != null && !TextUtils.isEmpty(com.zalterix.meetlib.util.CacheDataUtil.getJoinResponseBean().getPassword())) {
            conferencePasswordTx.setVisibility(View.VISIBLE);
            SpannableString conferencePasswordSpan = new SpannableString(mContext.getString(R.string.meeting_password) + " : " + com.zalterix.meetlib.util.CacheDataUtil.getJoinResponseBean().getPassword());
            conferencePasswordSpan.setSpan(colorGreySpan, 0, mContext.getString(R.string.meeting_password).length() + 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            conferencePasswordTx.setText(conferencePasswordSpan);
        }
        //主持人
        TextView conferenceHost = diaLogView.findViewById(R.id.conference_host);
        // The host name comes from the engine's host participant when there is one; otherwise the
        // owner name from the join response is shown under the owner label. If neither exists,
        // hostTex stays null and the row gets null text.
        SpannableString hostTex = null;
        if (com.zalterix.meetlib.sdk.KTMeetEngine.getHostMeetPersonBean() != null) {
            String hostName = com.zalterix.meetlib.sdk.KTMeetEngine.getHostMeetPersonBean().getUser();
            hostTex = new SpannableString(mContext.getString(R.string.presenter) + " : " + hostName);
            hostTex.setSpan(colorGreySpan, 0, mContext.getString(R.string.presenter).length() + 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (com.zalterix.meetlib.util.CacheDataUtil.getJoinResponseBean() != null) {
            String hostName = com.zalterix.meetlib.util.CacheDataUtil.getJoinResponseBean().getOwnerName();
            hostTex = new SpannableString(mContext.getString(R.string.owner) + " : " + hostName);
            hostTex.setSpan(colorGreySpan, 0, mContext.getString(R.string.owner).length() + 3,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            conferenceHost.setText(hostTex);
        }
        conferenceHost.setText(hostTex);

        //会议链接
        TextView conferenceLink = diaLogView.findViewById(R.id.conference_link);
        SpannableString linkTex = new SpannableString(mContext.getString(R.string.meeting_link) + " : " + Constans.BASE_URL + KTMeetEngine.getMainMeetKey());
        linkTex.setSpan(colorGreySpan, 0, mContext.getString(R.string.meeting_link).length() + 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        conferenceLink.setText(linkTex);

        //复制按钮
        View copyMeetInviteLayout = diaLogView.findViewById(R.id.conference_copy_invite);
        copyMeetInviteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                copyMeetInfo();
            }
        });

        bottomSheetDialog.setContentView(diaLogView);
        bottomSheetDialog.inDuration(300);
        bottomSheetDialog.outDuration(300);
        bottomSheetDialog.show();
    }

    /**
     * Copies the unformatted meeting key, not the FileUtils.formatPhoneNumber form shown in the
     * sheet, and confirms with a toast. Failures are only printed.
     */
    private void copyMeetingKey() {
        try {
            String meetKey = KTMeetEngine.getMainMeetKey();
            LogUtils.debugInfo(meetKey);
            ClipboardUtil.copy(mContext, meetKey);
            conferenceActivity.showToastMessage(mContext.getString(R.string.copy_meeting_key));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the invite text with MeetTextUtils and copies it. It is reached from the sheet's
     * invite button and from the bottom dialog's copy_invite_message event.
     */
    private void copyMeetInfo() {
        try {
            String meetId = MeetTextUtils.buildMeetingInviteText(mContext);
            LogUtils.debugInfo(meetId);
            ClipboardUtil.copy(mContext, meetId);
            conferenceActivity.showToastMessage(mContext.getString(R.string.copy_meeting));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the dialog_end_meeting layout but hides the end-for-all option, the go-back option, the
     * tip and two separators, leaving leave and cancel. It overwrites bottomSheetDialog, the same
     * field the info sheet uses, so dealOnDestroy and onNetworkDisconnect dismiss whichever sheet
     * was opened last.
     */
    private void showEndMeetingDialog() {
        try {
            bottomSheetDialog = new BottomSheetDialog(mContext);
            bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_end_meeting, null, false);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.setCancelable(true);
            TextView endMeetingTx = contentView.findViewById(R.id.leave_meeting);
            TextView gobackMeetingTx = contentView.findViewById(R.id.goback_main_meeting);
            TextView endMeetingTxGlobal = contentView.findViewById(R.id.end_meeting);
            TextView cancelTx = contentView.findViewById(R.id.dialog_cancel);
            TextView leaveTip = contentView.findViewById(R.id.leave_tip);
            View line1 = contentView.findViewById(R.id.line1);
            View line2 = contentView.findViewById(R.id.line2);
            View line3 = contentView.findViewById(R.id.line3);
            endMeetingTxGlobal.setVisibility(GONE);
            leaveTip.setVisibility(GONE);
            line1.setVisibility(GONE);
            line2.setVisibility(GONE);
            endMeetingTx.setTextColor(ContextCompat.getColor(mContext, R.color.color_main_bule));
            gobackMeetingTx.setVisibility(GONE);
            cancelTx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            //本地主动离开会议
            endMeetingTx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        bottomSheetDialog.dismiss();
                        leaveMeeting();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bottomSheetDialog.setContentView(contentView);
            bottomSheetDialog.inDuration(300);
            bottomSheetDialog.outDuration(300);
            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the audio mode and marks the connect status EndOrLeave before asking the engine to
     * leave. finishActivity runs on both success and failure, so the screen closes even when the
     * leave call fails. hasLeaveMeet is set right after the request rather than in the callback,
     * so a destroy that follows does not send a second leave.
     */
    public void leaveMeeting() {
        AudioRouteUtil.restoreAudioMode(mContext);
        LibConstant.connectStatus = LibConstant.MeetConnectStatus.EndOrLeave;
        LogUtils.debugInfo("用户主动leave meet");
        KTMeetEngine.leaveMeet(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                finishActivity();
            }

            @Override
            public void onFailed(int errCode, String faultReason) {
                finishActivity();
            }
        });
        hasLeaveMeet = true;
    }


    //释放会议并关闭会议相关界面
    private void finishActivity() {
        // Tears down in a fixed order: discussion logout, meeting release, client release, video
        // view release, closing activities, posting UpdateBean on EventBus and hiding the loading
        // view. All steps share one try block, so an exception skips the steps after it.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    KTMeetEngine.logoutDiscuss();
                    KTMeetEngine.releaseMeet();
                    KTMeetEngine.releaseOctClient();
                    if (liveTwoBodyView != null)
                        liveTwoBodyView.releaseVideoView();
                    closeAllMeetingActivity();
                    EventBus.getDefault().post(new UpdateBean());
                    conferenceActivity.hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finishes every tracked activity except the login, main and instant-conference ones, then
     * releases the floating window. A name is built as package plus "." plus local class name; for
     * example, package a.b with local name ui.Main gives a.b.ui.Main, which is then compared with
     * the three full class names.
     */
    private void closeAllMeetingActivity() {
        try {
            List<Activity> activities = AppManager.getAppManager().getActivityList();
            for (Activity activity : activities) {
                if (activity == null) {
                    continue;
                }
                String infoName = activity.getPackageName() + "." + activity.getLocalClassName();
                //保留登录、主页和即时会议界面
                if (LoginSwitchActivity.class.getName().equals(infoName) || MainActivity.class.getName().equals(infoName)
                        || InstantConferenceActivity.class.getName().equals(infoName)) {
                    LogUtils.debugInfo("保留这两个activity");
                    continue;
                }
                activity.finish();
            }
            //将悬浮窗关闭
            FloatingMeetManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to full-screen only while the bottom buttons are visible and all three child views
     * exist. After dealOnDestroy nulls liveTwoBodyView, it does nothing.
     */
    private Runnable dismissRunable = new Runnable() {
        @Override
        public void run() {
            if (bottomButtonView != null && conferenceTitleView != null && liveTwoBodyView != null) {
                if (bottomButtonView.getVisibility() == VISIBLE)
                    showFullScreen(true);
            }
        }
    };

    private boolean isFullScreen;

    /**
     * 展示是否全屏的状态
     */
    private void showFullScreen(boolean isFullScreen) {
        // Applies the same full-screen flag to the bottom buttons, the title bar and the video
        // body, checking each for null, and prints any exception.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo("showFullScreen:" + isFullScreen);
                try {
                    LivingBody.this.isFullScreen = isFullScreen;
                    if (bottomButtonView != null)
                        bottomButtonView.setFullScreen(isFullScreen);
                    if (conferenceTitleView != null) {
                        conferenceTitleView.setFullScreen(isFullScreen);
                    }
                    if (liveTwoBodyView != null) {
                        liveTwoBodyView.setFullScreen(isFullScreen);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Decides from visibility. When the title and the buttons are both visible, it goes
     * full-screen and cancels the pending auto-hide. Any other combination shows the bars and
     * schedules the auto-hide 3000 ms out. So one tap hides the shown bars, and the next tap
     * brings them back for three seconds.
     */
    private void clickFullScreen(View v) {
        try {
            if (conferenceTitleView.getVisibility() == VISIBLE) {
                if (bottomButtonView.getVisibility() == VISIBLE) {
                    showFullScreen(true);
                    if (dismissHandler != null && dismissRunable != null) {
                        dismissHandler.removeCallbacks(dismissRunable);
                    }
                } else {
                    showFullScreen(false);
                    if (dismissHandler != null && dismissRunable != null) {
                        dismissHandler.postDelayed(dismissRunable, 3000);
                    }
                }
            } else {
                showFullScreen(false);
                if (dismissHandler != null && dismissRunable != null) {
                    dismissHandler.postDelayed(dismissRunable, 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the user never left, it sends leaveMeet with empty callbacks and runs finishActivity;
     * float mode runs finishActivity as well, so both branches may run it. It then resets
     * LibConstant state, unregisters the receivers, deletes the meetingLog and conferenceFile
     * folders, stops the chat-popup thread and clears engine data and listeners. mContext and
     * conferenceActivity are nulled last because the earlier steps still use them.
     */
    public void dealOnDestroy() {
        if (liveTwoBodyView != null) {
            liveTwoBodyView.onDestroy();
        }
        if (!hasLeaveMeet) {
            LogUtils.debugInfo("leave by destory");
            KTMeetEngine.leaveMeet(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {

                }

                @Override
                public void onFailed(int errCode, String faultReason) {

                }
            });
            //执行关闭事件
            finishActivity();
        }
        LogUtils.debugInfo("cccc onDestory");
        FloatPermissionHelper.getInstance().dismiss();
        DialogUtil.dismissAll();
        // Resetting these shared flags means the next meeting starts as not in a meeting, in
        // portrait, with an empty meeting id.
        LibConstant.isInMeeting = false;
        LibConstant.currentMeetId = "";
        LibConstant.resetState();
        LibConstant.isLandscape = false;
        if (LibConstant.isFloatMode) {
            FloatingMeetManager.getInstance().release();
            LibConstant.isFloatMode = false;
            //执行关闭的操作
            finishActivity();
        }
        //退出广播
        if (mBroadcastReceiverTag && broadcastReceiver != null) {
            mBroadcastReceiverTag = false;
            conferenceActivity.unregisterReceiver(broadcastReceiver);
        }

        if (mHeadsetReceiverTag && headsetReceiver != null) {
            mHeadsetReceiverTag = false;
            conferenceActivity.unregisterReceiver(headsetReceiver);
        }
        if (mBluetoothReceiverTag && bluetoothReceiver != null) {
            mBluetoothReceiverTag = false;
            conferenceActivity.unregisterReceiver(bluetoothReceiver);
        }

        broadcastReceiver = null;
        headsetReceiver = null;
        bluetoothReceiver = null;
        if (conferenceTitleView != null)
            conferenceTitleView.onDestroy();
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        if (chatTanMuView != null) {
            chatTanMuView.releaseChatView();
        }
        bottomSheetDialog = null;
        // Nulling the body view makes later callbacks such as dismissRunable and
        // onReconnectSuccess find it missing and return without acting.
        liveTwoBodyView = null;
        com.zalterix.meetlib.sdk.KTMeetEngine.stopDumpLogging();
        //删除日志
        String meetingLogPath = StorageUtils.getBaseDir(mContext) + "/meetingLog/";
        // The paths are built from StorageUtils.getBaseDir(mContext), so this deletion has to run
        // before mContext is cleared at the end.
        mPresenter.deleteDirectory(meetingLogPath);
        //删除会议的缓存文件
        String conferenceLogPath = StorageUtils.getBaseDir(mContext) + "/conferenceFile/";
        mPresenter.deleteDirectory(conferenceLogPath);

        if (dismissHandler != null && dismissRunable != null) {
            dismissHandler.removeCallbacks(dismissRunable);
        }
        if (chatPopThreadHandler != null) {
            // quitSafely lets messages that are already due run and drops later delayed ones, so a
            // pending dismissChatPop is discarded.
            chatPopThreadHandler.getLooper().quitSafely();
        }
        com.zalterix.meetlib.sdk.KTMeetEngine.clearCacheData();
        com.zalterix.meetlib.sdk.KTMeetEngine.removeAllListener(false);
        com.zalterix.meetlib.util.CacheDataUtil.setJoinName("");
        mContext = null;
        conferenceActivity = null;
    }

    private void updateTopBar() {
    }


    /**
     * 网络断开的状态
     */
    public void onNetworkDisconnect(boolean isDisConnect) {
        // True shows the loading layout with the second network message, closes the bottom sheet
        // and the chat/person dialog, and arms the reconnect toast. False only disarms the toast
        // and leaves the loading layout for onReconnectSuccess to hide.
        if (isDisConnect) {
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    try {
                        isNeedShowMeetConnectedTip = true;
                        LogUtils.debugInfo("触发了---》显示loadinglayout");
                        loadingLayout.setVisibility(VISIBLE);
                        netMsgTextView.setVisibility(GONE);
                        netMsgTextView2.setVisibility(VISIBLE);
                        if (bottomSheetDialog != null)
                            bottomSheetDialog.dismiss();
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                            dialogFragment.hideAllDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            isNeedShowMeetConnectedTip = false;
        }
    }

    private long onReconnectSuccessTime = 0;

    /**
     * 网络重新连接
     */
    public void onReconnectSuccess() {
        // Hides the loading layout, sets the title hook text to leave, and, while the person page
        // is open, sends it PERSON_VIDEO and CHANGE_HOST notices. It toasts once if a disconnect
        // had been shown, and checks the share stream while sharing. If the buttons or the body
        // view are gone, as after dealOnDestroy, it returns early.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                onReconnectSuccessTime = System.currentTimeMillis();
                LogUtils.debugInfo("网络重新连接了");
                try {
                    if (bottomButtonView == null || liveTwoBodyView == null) {
                        LogUtils.debugInfo("bottomButtonView==null||conferenceBodyView==null");
                        return;
                    }
                    LogUtils.debugInfo("网络重新连接了222222");
                    loadingLayout.setVisibility(GONE);
                    //更新列表的状态
                    notifyPersonUpdateToConferencePersonPage();
                    //更新标题栏按钮显示
                    conferenceTitleView.setTitleHookText(R.string.leave);
                    if (isActivityForegroundByPersonActivity()) {
                        Intent intent = new Intent("chat.person.page.broadcast.action");
                        intent.putExtra("type", "CHANGE_HOST");
                        mContext.sendBroadcast(intent);
                    }
                    //需要显示网络重新连接成功
                    if (isNeedShowMeetConnectedTip) {
                        // The text comes from this view's own resources, so it still resolves when
                        // the activity reference is the only other context.
                        conferenceActivity.showToastMessage(getResources().getString(R.string.net_reconnect));
                    }
                    isNeedShowMeetConnectedTip = false;

                    //当前正在共享
                    if (LibConstant.isSharing()) {
                        KTMeetEngine.isHaveShareStream();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends PERSON_VIDEO on the person-page action only while the bottom dialog shows its person
     * page; otherwise nothing is sent.
     */
    public void notifyPersonUpdateToConferencePersonPage() {
        //判断我当前时候在看是不是person界面
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isActivityForegroundByPersonActivity()) {
                        Intent intent = new Intent("chat.person.page.broadcast.action");
                        intent.putExtra("type", "PERSON_VIDEO");
                        mContext.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true only when dialogFragment exists, is showing and reports the person page. A null
     * or hidden dialog gives false.
     */
    public boolean isActivityForegroundByPersonActivity() {
        if (dialogFragment != null && dialogFragment.isShowing()) {
            if (dialogFragment.isInPersonDialog()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    public void updateTop() {
        updateTopBar();
    }

    public void showBottomChatMsgTx(boolean isError) {

    }

    public void showPersonRaiseHand(MeetPersonBean meetPersonBean, boolean isRaiseHand) {

    }

    /**
     * Unlike PERSON_VIDEO, LOWER_HAND is broadcast whether or not the person page is open.
     */
    public void notifyPersonLowerHand() {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("chat.person.page.broadcast.action");
                intent.putExtra("type", "LOWER_HAND");
                mContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Routes by message type. PERSON_FILTER_NAMES[0], the type sendMsg gives private messages,
     * goes to chat.broadcast.action; any other value, including null, goes to
     * chat.all.broadcast.action. The type travels along as the "type" extra.
     */
    public void sendMsgBroadcast(final String type) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                Intent intent = null;
                if (Constans.PERSON_FILTER_NAMES[0].equals(type)) {
                    intent = new Intent("chat.broadcast.action");
                } else {
                    intent = new Intent("chat.all.broadcast.action");
                }
                intent.putExtra("type", type);
                mContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Mirrors isActivityForegroundByPersonActivity: true only while the dialog exists, is showing
     * and is on its chat page.
     */
    public boolean isActivityForegroundByChatDialog() {
        if (dialogFragment != null && dialogFragment.isShowing()) {
            if (dialogFragment.isInChatDialog()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows an incoming message either as a popup or as a danmaku line, chosen by the option
     * config's chat-pop setting. In popup mode, danmaku is hidden and messages whose sender id
     * equals the engine's self id are skipped. Info types 1, 2, 3 and 5 replace the text with
     * their fixed string resources; any other type shows the raw message.
     */
    public void showChatPopDialog(final com.zalterix.meetlib.model.ConferenceMessage chatRecord) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (chatRecord == null) {
                    return;
                }
                OptionCfg option = OptionCfgUtil.getOptionCfg(mContext);
                if (option.isChatPopShow()) {
                    //弹出聊天窗口如果不是自己发送的信息
                    chatTanMuView.setVisibility(GONE);
                    if (chatRecord.getSendUserId() != null && chatRecord.getSendUserId().equals(KTMeetEngine.getConfSelfId())) {
                        return;
                    } else {
                        if (userNamePopView != null) {
                            userNamePopView.setText(chatRecord.getSendUserName());
                        }
                        if (chatMsgPopView != null) {
                            String chatMsg = chatRecord.getChatMsg();
                            if (chatRecord.getMsgInfoType() == 1) {
                                chatMsg = mContext.getString(R.string.fasongleyizhangtu);
                            } else if (chatRecord.getMsgInfoType() == 2) {
                                chatMsg = mContext.getString(R.string.fasongleyigewenjian);
                            } else if (chatRecord.getMsgInfoType() == 3) {
                                chatMsg = mContext.getString(R.string.fabulexingonggao);
                            } else if (chatRecord.getMsgInfoType() == 5) {
                                chatMsg = mContext.getString(R.string.chehuileyitiaoxiaoxi);
                            }
                            chatMsgPopView.setText(chatMsg);
                        }

                        if (bottomButtonView != null && chatPopWindow != null) {
                            //判断当前父布局的位置
                            chatPopWindow.showAsUp(bottomButtonView.getLlMore());
                            // Schedules dismissChatPop 3000 ms out and replaces any earlier
                            // pending one, so each new message keeps the popup up for three
                            // seconds from its arrival.
                            dismissChatPopView();
                            //根据弹框的实际宽度调整箭头位置
                            chatMsgPopView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        //获取里面的view的引用
                                        sharpLinearLayout = (SharpLinearLayout) chatPopWindow.getChild(R.id.sharplinearlayout);
                                        int popWidth = chatPopWindow.getWidth();
                                        int sharpLinearLayoutWidth = sharpLinearLayout.getMeasuredWidth();
                                        int bottomButtonViewWidth = bottomButtonView.getLlMore().getWidth();
                                        int bottomButtonViewRight = ScreenUtil.getScreenWidth() - bottomButtonView.getLlMore().getRight();
                                        int bottomButtonViewRightTest = ScreenUtil.getScreenWidth() - bottomButtonView.getLlMore().getRight();
                                        int userNameWidth = userNamePopView.getMeasuredWidth();
                                        int msgWidth = chatMsgPopView.getMeasuredWidth();
                                        int screenWidth = ScreenUtil.getScreenWidth();
                                        int buttonViewWidth = bottomButtonView.getLlMore().getRight();
                                        LogUtils.debugInfo("pop width:" + popWidth + ",bottomButtonView width:" + bottomButtonViewWidth + ",bottomButtonView right:" + bottomButtonViewRightTest + ",userNamePopView :" + userNameWidth + ",chatMsgPopView :" + msgWidth + ",sharpLinearLayoutWidth :" + sharpLinearLayoutWidth + ",screenWidth :" + screenWidth + ",bottomButtonView right :" + buttonViewWidth + ",rate:" + (bottomButtonViewWidth / (float) popWidth));

                                        // In landscape the arrow is always centred at 0.5. A popup
                                        // at least as wide as the button is shifted left. Example:
                                        // pop 400 and button 120 give an offset of -200 + 60 =
                                        // -140, which centres the popup over the button.
                                        if (LibConstant.isLandscape) {
                                            if (popWidth < bottomButtonViewWidth) {
                                                sharpLinearLayout.getRenderProxy().setRelativePosition(0.5f);
                                                LogUtils.debugInfo("pop width:1111");
                                                if (chatPopWindow.isPopShowing()) {
                                                    chatPopWindow.dismiss2();
                                                }
                                                chatPopWindow.showAsUp(bottomButtonView.getLlMore());
                                            } else {
                                                sharpLinearLayout.getRenderProxy().setRelativePosition(0.5f);
                                                LogUtils.debugInfo("pop width:3333");
                                                if (chatPopWindow.isPopShowing()) {
                                                    chatPopWindow.dismiss2();
                                                }
                                                chatPopWindow.showAsUp(bottomButtonView.getLlMore(), -popWidth / 2 + bottomButtonViewWidth / 2);
                                            }
                                        } else {
                                            // In portrait only the arrow moves. Narrower than the
                                            // button: centred. Up to the button plus its gap to
                                            // the right screen edge: button 120, gap 200 and pop
                                            // 300 give 60/300 = 0.2. Wider still: gap 40, button
                                            // 120 and pop 500 give 1 - 100/500 = 0.8.
                                            if (popWidth < bottomButtonViewWidth) {
                                                sharpLinearLayout.getRenderProxy().setRelativePosition(0.5f);
                                                LogUtils.debugInfo("pop width:44444");
                                            } else if (popWidth <= (bottomButtonViewWidth + bottomButtonViewRight)) {
                                                sharpLinearLayout.getRenderProxy().setRelativePosition(bottomButtonViewWidth / 2 / (float) popWidth);
                                                LogUtils.debugInfo("pop width:55555");
                                            } else {
                                                float rate = 1 - (bottomButtonViewRight + bottomButtonViewWidth / 2) / (float) popWidth;
                                                sharpLinearLayout.getRenderProxy().setRelativePosition(rate);
                                                LogUtils.debugInfo("pop width:666666-->rate:" + rate);
                                            }
                                            chatPopWindow.showAsUp(bottomButtonView.getLlMore());
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // The self-id check belongs to popup mode only; in danmaku mode every message
                    // is shown while danmaku is on.
                    if (option.isOpenTaMu()) {
                        chatTanMuView.setVisibility(View.VISIBLE);
                        chatTanMuView.sendMsg(UserNameResolver.getDisplayName(mContext, chatRecord.getSendUserId(), chatRecord.getSendUserName()),
                                ChatRecordConverter.getDisplayContent(mContext, chatRecord.getMsgInfoType(), chatRecord.getSendUserName(),
                                        chatRecord.getChatMsg(), chatRecord.getFileName(), chatRecord.getFileUrl()));
                    }
                }
            }
        });

    }

    /**
     * Builds the chat popup from view_pop_chat, keeps its name and message TextViews, and caps the
     * message width. Tapping the popup opens the bottom dialog on its chat page with the
     * presenter's unread count. It also starts the chatPop HandlerThread and sets the danmaku
     * listeners: show/hide toggles visibility, and a tap opens the same chat dialog.
     */
    private void initPopChatView() {
        // Any earlier popup is closed and dropped before a new one is built, so repeated calls
        // keep a single window.
        if (chatPopWindow != null) {
            chatPopWindow.dismiss2();
            chatPopWindow = null;
        }
        chatPopWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.view_pop_chat)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        userNamePopView = (TextView) view.findViewById(R.id.send_name);
                        chatMsgPopView = (TextView) view.findViewById(R.id.chat_msg);
                        int screenWidth = ScreenUtil.getScreenWidth();
                        // Example: a 1080 px wide screen caps the message text at 540 px.
                        int maxWidth = screenWidth / 2;
                        LogUtils.debugInfo("pop width max:" + maxWidth);
                        chatMsgPopView.setMaxWidth(maxWidth);
                    }

                    @Override
                    public void dismiss() {
                        isDismissChatPopView = true;
                    }

                    @Override
                    public void clickContentView() {
                        dialogFragment = new LiveBottomViewPagerDialog(conferenceActivity,
                                Constans.MeetDialogPageType.CHAT,
                                conferenceActivity, personBottomDialogListener);
                        dialogFragment.setJumpToChat(true);
                        //设置未读取的信息数量
                        dialogFragment.setUnReadReceiveCount(mPresenter.getChatRecordCount());
                        dialogFragment.show(conferenceActivity.getSupportFragmentManager(), dialogFragment.getTag());
                    }
                })
                .build(mContext);

        // The thread is created only when no handler exists. After the exception callback nulls
        // the field, the next call here starts a fresh thread.
        if (chatPopThreadHandler == null) {
            HandlerThread handlerThread = new HandlerThread("chatPop");
            handlerThread.start();
            chatPopThreadHandler = new HandlerWithExceptionCallback(handlerThread.getLooper(), new Runnable() {
                @Override
                public void run() {
                    synchronized (handlerLock) {
                        chatPopThreadHandler = null;
                    }
                }
            });
        }
        //设置弹幕的事情情况下
        chatTanMuView.setOnChatAnimalViewListener(new ChatAnimalView.OnChatAnimalViewListener() {
            @Override
            public void chatAnimalShow(final boolean isShow) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debugInfo("setOnChatAnimalViewListener :" + isShow);
                        if (chatTanMuView != null) {
                            chatTanMuView.setVisibility(isShow ? VISIBLE : GONE);
                        }
                    }
                });
            }

            @Override
            public void clickMsg(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                //弹出窗口
                if (chatTanMuView != null && chatTanMuView.getChildCount() > 0) {
                    dialogFragment = new LiveBottomViewPagerDialog(conferenceActivity,
                            Constans.MeetDialogPageType.CHAT,
                            conferenceActivity, personBottomDialogListener);
                    dialogFragment.setJumpToChat(true);
                    //设置未读取的信息数量
                    dialogFragment.setUnReadReceiveCount(mPresenter.getChatRecordCount());
                    dialogFragment.show(conferenceActivity.getSupportFragmentManager(), dialogFragment.getTag());
                }
            }
        });
    }

    /**
     * The lock guards the chatPop thread's write of null to chatPopThreadHandler in its exception
     * callback.
     */
    private final Object handlerLock = new Object();
    @Nullable
    private Handler chatPopThreadHandler;
    private TextView userNamePopView, chatMsgPopView;
    /**
     * dismissChatPopView schedules this on chatPopThreadHandler; it closes the popup if one exists
     * and does nothing when the popup is null.
     */
    private Runnable dismissChatPop = new Runnable() {
        @Override
        public void run() {
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    if (chatPopWindow != null) {
                        chatPopWindow.dismiss2();
                    }
                }
            });

        }
    };

    /**
     * Runs a callback and logs whenever a message throws an Exception, then rethrows it, so the
     * failure still propagates out of the looper after the owner has dropped its handler
     * reference. Errors bypass the catch and the callback.
     */
    private static class HandlerWithExceptionCallback extends Handler {
        private final Runnable exceptionCallback;

        public HandlerWithExceptionCallback(Looper looper, Runnable exceptionCallback) {
            super(looper);
            this.exceptionCallback = exceptionCallback;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                LogUtils.debugErrorInfo("线程异常:" + e.getMessage());
                exceptionCallback.run();
                throw e;
            }
        }
    }

    /**
     * Back opens the same leave/cancel sheet as the title hook instead of leaving the meeting
     * directly.
     */
    public void onBackPressed() {
        LibConstant.isSharing();
        //弹出确认
        showEndMeetingDialog();
    }

    private boolean isDismissChatPopView = true;

    /**
     * Removing before posting keeps at most one dismissal pending. With no handler, nothing is
     * scheduled and the popup stays until it is dismissed some other way.
     */
    private void dismissChatPopView() {
        if (chatPopThreadHandler != null) {
            chatPopThreadHandler.removeCallbacks(dismissChatPop);
            chatPopThreadHandler.postDelayed(dismissChatPop, 3 * 1000);
        }
    }

    /**
     * Handles string-typed events from the bottom dialog. selectChatPerson takes name and userId
     * from a JSONObject, closes the dialog and reopens the send dialog for that person.
     * openSelectImage requests storage permission, then opens the camera (request 909) or a
     * gallery of up to 9 images (request 188) at quality 60. retryUploadFile uploads again by uuid
     * and url.
     */
    private ResultCallback personBottomDialogListener = new ResultCallback() {
        @Override
        public void callback(final String type, final Object object) {
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    if ("copy_invite_message".equals(type)) {
                        copyMeetInfo();
                    } else if ("clear_msg_dot".equals(type)) {
                        mPresenter.clearChatRecords();
                    } else if ("showDisconnectMsg".equals(type)) {
                        conferenceActivity.showMessage(mContext.getString(R.string.net_unstable));
                    } else if ("notifyPersonList".equals(type)) {
                        updateTop();
                    } else if ("selectChatPerson".equals(type)) {
                        JSONObject selectPerson = (JSONObject) object;
                        // optString returns an empty string when a key is missing, so a missing
                        // name makes showChatSendDialog fall back to all_person, which means a
                        // group message.
                        currentSendName = selectPerson.optString("name");
                        currentSendUserId = selectPerson.optString("userId");
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                        showChatSendDialog();
                    } else if ("openSelectImage".equals(type)) {
                        mPresenter.requestStoragePermission(new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                // Here object must be a Boolean: true opens the camera and false
                                // the gallery.
                                if ((boolean) object) {
                                    PictureSelector.create(conferenceActivity)
                                            .openCamera(PictureMimeType.ofImage()).loadImageEngine(ImageEngine.getInstance()).enableCrop(false)
                                            .withAspectRatio(1, 1).previewImage(true).compress(true).minimumCompressSize(60)
                                            .compressQuality(60).synOrAsy(false).forResult(909);
                                } else {
                                    PictureSelector.create(conferenceActivity)
                                            .openGallery(PictureMimeType.ofImage()).selectionMode(2).maxSelectNum(9).loadImageEngine(ImageEngine.getInstance())
                                            .enableCrop(false).withAspectRatio(1, 1).previewImage(true).compress(true).minimumCompressSize(60)
                                            .compressQuality(60).synOrAsy(false).forResult(188);
                                }
                            }

                            @Override
                            public void onFailed(int errCode, String faultReason) {
                                // When permission is denied, a dialog appears whose confirm button
                                // opens this app's settings page through
                                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI.
                                TM.postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext);
                                        sweetAlertDialog.setContentText(mContext.getString(R.string.xuyaokaiqiquanxiancainengshiyong));
                                        sweetAlertDialog.setCancelText(mContext.getString(R.string.cancel));
                                        sweetAlertDialog.setConfirmText(mContext.getString(R.string.setting));
                                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                if (sweetAlertDialog != null) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.fromParts("package",
                                                        mContext.getPackageName(), null));
                                                conferenceActivity.startActivity(intent);
                                            }
                                        }).show();
                                    }
                                });
                            }
                        });
                    } else if ("retryUploadFile".equals(type)) {
                        JSONObject retryFile = (JSONObject) object;
                        String fileName = retryFile.optString("url");
                        String fLocalFileUUIDName = retryFile.optString("uuid");
                        mPresenter.uploadFile(fLocalFileUUIDName, fileName);
                    }
                }
            });
        }
    };
}
