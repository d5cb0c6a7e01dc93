/*
 * Shows and sends the chat of the current meeting inside a panel that inflates include_meet_chat.
 * The list comes from ChatRecordDao2, keyed by KTMeetEngine's meeting id, and notifyChatAdapter
 * rebuilds it on the UI thread. Each outgoing text, reply, withdraw or image message is first
 * inserted as a local ChatRecord with an id from ChatRecordConverter.counter, then sent through
 * KTMeetEngine, and success callbacks refresh the list. Shared fields choose where text goes:
 * receiveUserId and receiveName pick the target, with the all_person label meaning everyone, and
 * recallChatRecord holds the message being replied to. Images are sent in two steps:
 * showSelectImage stores local placeholders, and notifyUploadImage sends each one after the host
 * reports its upload result.
 */
package com.zalterix.meet.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.RelativePos;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ChatDialogView;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.activity.CallBoardActivity;
import com.zalterix.meet.mvp.ui.activity.ChatFileShowActivity;
import com.zalterix.meet.mvp.ui.activity.ShowPictureActivity;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoMutilAdapter;
import com.zalterix.meet.mvp.ui.bean.ChatMutilBean;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.ChatRecordConverter;
import com.zalterix.meet.mvp.ui.widget.CommentChatDialog;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.qiyi.basecore.taskmanager.TM;

/**
 * Needs the two-argument constructor to get a ChatDialogView host. Without one, going back,
 * opening the search page, picking images and retrying uploads do nothing, because each of these
 * checks the host for null first.
 */
public class MeetPersonChatBottomSheetView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and cast to Activity on long press, so long-pressing a message
     * only works when the view is built with an Activity context.
     */
    private Context mContext;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.chat_recycler_view)
    RecyclerView chatRecyclerView;
    @BindView(R.id.close_call_board_btn)
    ImageView closeCallBoardBtn;
    @BindView(R.id.callBroadLayout)
    CardView callBroadLayout;
    @BindView(R.id.call_board_title)
    TextView callBoardTitle;
    @BindView(R.id.receive_board_content)
    TextView receiveBoardContent;
    @BindView(R.id.send_person_name)
    TextView sendPersonName;
    @BindView(R.id.msg_edit_text)
    EditText msgEditText;
    @BindView(R.id.camera_image_btn)
    LinearLayout camera_image_btn;
    @BindView(R.id.select_image_btn)
    LinearLayout selectImageBtn;
    @BindView(R.id.click_chat_more)
    ImageView clickChatMore;
    @BindView(R.id.rtv_sign_up)
    RoundTextView rtvSignUp;
    @BindView(R.id.click_more_btn_layout)
    LinearLayout clickMoreBtnLayout;
    @BindView(R.id.meet_chat_layout)
    LinearLayout meetChatLayout;
    @BindView(R.id.gonggao_image)
    ImageView gonggaoImage;
    /**
     * Handed to the adapter once in intViews and never replaced. notifyChatAdapter clears and
     * refills this same instance, so the adapter always sees the current rows.
     */
    private List<ChatMutilBean> conferenceMessageList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Host callback for page changes, image picking and upload retries. It is null unless the
     * two-argument constructor set it.
     */
    private ChatDialogView meetPersonBottomDialogView;
    private ChatInfoMutilAdapter meetDialogChatInfoAdapter;
    private SweetAlertDialog meetSweetAlertDialog;
    private CommentChatDialog commentChatDialog;


    // 发言人名称
    private String receiveName;
    // 发言人ID
    private String receiveUserId;
    /**
     * A new popup is made on each long press and overwrites this reference, so onDestroy dismisses
     * only the latest one.
     */
    private BubblePopupWindow mBubblePopupWindow;
    /**
     * The message picked as a reply target through the bubble's chat_recall action. While it has a
     * non-empty msg id and sender id, send turns the outgoing record into type 4 with reply ids.
     * It is cleared when the input becomes empty or a send succeeds, but not when a send fails.
     */
    private ChatRecord recallChatRecord;
    private boolean isJumpToChat;

    private int receiveUnReadChatCount;

    /**
     * Receives item events from ChatInfoMutilAdapter and turns them into activity launches, upload
     * retries or the long-press bubble.
     */
    private ChatInfoMutilAdapter.OnItemViewClickListener onItemViewClick = new ChatInfoMutilAdapter.OnItemViewClickListener() {
        @Override
        public void clickSendFiledBtn(ChatRecord chatRecord) {
            // A retry needs the stored local file path. The host re-uploads that file under the
            // operator uuid that showSelectImage saved on the record.
            if (meetPersonBottomDialogView != null && chatRecord != null && !TextUtils.isEmpty(chatRecord.getChatMsgLocalImageUrl())) {
                // 重新上传图片
                meetPersonBottomDialogView.retryUploadFile(chatRecord.getOperatorUuid(), chatRecord.getChatMsgLocalImageUrl());
            }
        }

        @Override
        public void clickImageView(ChatRecord chatRecord) {
            // For an image this user sent, the local compressed path wins when it is recorded, so
            // the picture shows before or without a finished upload. Images from others always use
            // the remote fileUrl.
            String imageUrl = chatRecord.getFileUrl();
            if (chatRecord.getIsMineSend() && !TextUtils.isEmpty(chatRecord.getChatMsgLocalImageUrl())) {
                // 我发送的
                imageUrl = chatRecord.getChatMsgLocalImageUrl();
            }
            Intent intent = new Intent(mContext, ShowPictureActivity.class);
            intent.putExtra("url", imageUrl);
            ArmsUtils.startActivity(intent);
        }

        @Override
        public void clickFileItem(ChatRecord chatRecord) {
            Intent intent = new Intent(mContext, ChatFileShowActivity.class);
            intent.putExtra("fileName", chatRecord.getFileName());
            intent.putExtra("fileSize", chatRecord.getFileSize());
            intent.putExtra("fileUrl", chatRecord.getFileUrl());
            ArmsUtils.startActivity(intent);
        }

        @Override
        public void clickBoardItem(ChatRecord chatRecord) {
            // The clicked record is ignored, and the newest board record from the database is
            // shown instead. When none exists, only isShow=false is passed and the other extras
            // are left out.
            ChatRecord boardChatRecord = getLastBoard();
            Intent intent = new Intent(mContext, CallBoardActivity.class);
            boolean showBoard = false;
            if (boardChatRecord != null) {
                showBoard = true;
            }
            intent.putExtra("isShow", showBoard);
            if (boardChatRecord != null) {
                intent.putExtra("chatMsgCallBoard", boardChatRecord.getChatMsg());
                intent.putExtra("sendParticipantUserName", boardChatRecord.getSendParticipantUserName());
                intent.putExtra("chatTime", boardChatRecord.getChatTime());
                intent.putExtra("sendParticipantId", boardChatRecord.getSendParticipantId());
                intent.putExtra("isMineSend", boardChatRecord.getIsMineSend());
            }
            ArmsUtils.startActivity(intent);
        }

        @Override
        public void onLongClick(View view, ChatRecord chatRecord) {
            // If the soft keyboard is open, it is hidden first and the bubble is shown 100 ms
            // later on the UI thread, so the popup is placed after the keyboard starts closing
            // rather than against the layout that is still shifting.
            boolean isOpenPeyboard = KeyboardUtils.isSoftInputShown((Activity) mContext);
            if (isOpenPeyboard) {
                // 表示软键盘弹出
                KeyboardUtils.hideSoftInput(mContext);
            }
            if (isOpenPeyboard) {
                TM.postUIDelay(new Runnable() {
                    @Override
                    public void run() {
                        loadBubble(view, chatRecord);
                    }
                }, 100);

            } else {
                loadBubble(view, chatRecord);
            }
        }
    };

    /**
     * Builds the long-press bubble with three actions. chat_back withdraws the message through
     * backChat, chat_recall starts a reply, and chat_copy copies the text. For types 0 and 4,
     * others' messages lose chat_back. For types 1 and 2, copy is always hidden, and others'
     * messages also lose chat_back and the recall divider, leaving only chat_recall. Any other
     * type shows all three actions.
     */
    private void loadBubble(View bubbleView, ChatRecord chatRecord) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.item_bubble_chat, null);
        BubbleLinearLayout bubbleLayout = rootView
                .findViewById(R.id.popup_bubble);
        bubbleLayout.setArrowDirection(BubbleStyle.ArrowDirection.Down);
        TextView backView = rootView.findViewById(R.id.chat_back);
        TextView recallView = rootView.findViewById(R.id.chat_recall);
        TextView copeView = rootView.findViewById(R.id.chat_copy);
        View chat_back_line = rootView.findViewById(R.id.chat_back_line);
        View chat_recall_line = rootView.findViewById(R.id.chat_recall_line);
        if (chatRecord.getMsgInfoType() == 0 || chatRecord.getMsgInfoType() == 4) {
            if (!chatRecord.getIsMineSend()) {
                backView.setVisibility(View.GONE);
                chat_back_line.setVisibility(View.GONE);
            }
        } else if (chatRecord.getMsgInfoType() == 2 || chatRecord.getMsgInfoType() == 1) {
            copeView.setVisibility(View.GONE);
            if (!chatRecord.getIsMineSend()) {
                backView.setVisibility(View.GONE);
                chat_back_line.setVisibility(View.GONE);
                chat_recall_line.setVisibility(View.GONE);
            }
        }
        // The bubble's arrow points down at the long-pressed view (RelativePos 0, 1).
        mBubblePopupWindow = new BubblePopupWindow(rootView, bubbleLayout);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every action dismisses the popup after it runs.
                if (mBubblePopupWindow != null) {
                    switch (v.getId()) {
                        case R.id.chat_back:
                            backChat(chatRecord);
                            mBubblePopupWindow.dismiss();
                            break;
                        case R.id.chat_recall:
                            // Writes "@" plus the sender name and a space into the input and
                            // stores the record as the reply target. This replaces anything the
                            // user had typed.
                            String mentionText = "@" + chatRecord.getSendParticipantUserName() + " ";// 发送人名称
                            msgEditText.setText(mentionText);
                            recallChatRecord = chatRecord;
                            // For a type-0 filter (one-to-one) message, the target becomes the
                            // other party: the receiver if this user sent it, otherwise the
                            // sender. Any other message type resets the target to everyone with an
                            // empty id.
                            if (Constans.PERSON_FILTER_NAMES[0].equals(recallChatRecord.getMsgType())) {
                                if (recallChatRecord.getIsMineSend()) {
                                    // 我发送的信息
                                    receiveUserId = recallChatRecord.getReceiveParticipantId();
                                    receiveName = recallChatRecord.getReceiveParticipantUserName();
                                } else {
                                    // 别人发送给我的消息
                                    receiveUserId = recallChatRecord.getSendParticipantId();
                                    receiveName = recallChatRecord.getSendParticipantUserName();
                                }
                                if (!TextUtils.isEmpty(receiveName)) {
                                    sendPersonName.setText(receiveName);
                                }
                            } else {
                                receiveUserId = "";
                                receiveName = mContext.getString(R.string.all_person);
                                sendPersonName.setText(mContext.getString(R.string.all_person));
                            }
                            // Puts the cursor after the "@name " prefix so typing continues the
                            // reply.
                            msgEditText.setSelection(msgEditText.getText().length());
                            mBubblePopupWindow.dismiss();
                            break;
                        case R.id.chat_copy:
                            ClipboardUtil.copy(v.getContext(), chatRecord.getChatMsg());
                            mBubblePopupWindow.dismiss();
                            break;
                    }

                }
            }
        };
        backView.setOnClickListener(clickListener);
        recallView.setOnClickListener(clickListener);
        copeView.setOnClickListener(clickListener);
        RelativePos relativePos = new RelativePos(0, 1);
        mBubblePopupWindow.showArrowTo(bubbleView, relativePos, 0, 0, BubbleStyle.ArrowDirection.Down);
    }

    /**
     * Marks the original record as withdrawn in the local database. Then it inserts a type-5
     * record from this user with the same msgType and a fresh counter id, and sends it along with
     * the original msg id. A one-to-one message goes to the original receiver; any other type is
     * broadcast. The list is refreshed only on success. A failure is only logged, and the local
     * withdraw stays in the database.
     */
    private void backChat(ChatRecord chatRecord) {
        ChatRecordDao2.withdrawRecord(chatRecord.getConferenceId(), chatRecord.getMsgId(), chatRecord.getSendParticipantId());
        ChatRecord backChatRecord = new ChatRecord();
        backChatRecord.setConferenceId(KTMeetEngine.getMeetId());
        MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
        if (myPerson != null) {
            backChatRecord.setSendParticipantId(myPerson.getId());
            backChatRecord.setSendParticipantUserName(myPerson.getUser());
        }

        // A time string such as 2024-01-05 09:30:00, in the device's default time zone. The same
        // format is used for every record this class creates.
        backChatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        backChatRecord.setMsgType(chatRecord.getMsgType());
        backChatRecord.setIsMineSend(true);
        backChatRecord.setMsgInfoType(5);

        // The id is the decimal string of the shared counter after incrementing it. For example, a
        // counter at 41 gives "42".
        backChatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());

        ChatRecordDao2.insert(backChatRecord);
        // Chooses how to send the withdraw: index 0 of PERSON_FILTER_NAMES is the type this class
        // sends to a single participant id, and every other type is broadcast.
        if (Constans.PERSON_FILTER_NAMES[0].equals(chatRecord.getMsgType())) {
            // 单聊撤回
            LogUtils.debugInfo("单聊撤回");
            // 发送信息
            KTMeetEngine.sendMessage(chatRecord.getReceiveParticipantId(), ChatRecordConverter.toSendMessageBeanWithContent(backChatRecord, chatRecord.getMsgId()), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // 刷新消息
                    notifyChatAdapter();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.debugInfo("发送信息失败");
                }
            });
        } else {
            // 群聊撤回
            LogUtils.debugInfo("群聊撤回");
            // 发送消息
            KTMeetEngine.sendMessage(ChatRecordConverter.toSendMessageBeanWithContent(backChatRecord, chatRecord.getMsgId()), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // 刷新消息
                    notifyChatAdapter();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.debugInfo("发送信息失败");
                }
            });
        }
    }

    /**
     * Every constructor chains to the four-argument one, so views are inflated and bound before
     * any host is attached.
     */
    public MeetPersonChatBottomSheetView(Context context) {
        this(context, null, 0);
    }

    /**
     * The host is assigned after super() returns, so the first list refresh in intViews runs
     * without it. That refresh does not use the host.
     */
    public MeetPersonChatBottomSheetView(Context context, ChatDialogView linstener) {
        this(context, null, 0);
        meetPersonBottomDialogView = linstener;
    }

    public MeetPersonChatBottomSheetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetPersonChatBottomSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument RelativeLayout constructor needs API level 21 or higher.
     */
    public MeetPersonChatBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr,
                                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        LayoutInflater.from(mContext).inflate(R.layout.include_meet_chat, this);
        ButterKnife.bind(this);
        intViews();
    }


    /**
     * Without this user's own participant record, the adapter, layout manager and every listener
     * stay unset, and only the allow-chat state below is applied. The adapter gets this user's id
     * so it can tell own messages from others'.
     */
    private void intViews() {
        toolbarTitle.setText(mContext.getString(R.string.chat));
        MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
        if (myPerson != null) {
            meetDialogChatInfoAdapter = new ChatInfoMutilAdapter(conferenceMessageList, myPerson.getId(), mContext, onItemViewClick);
            layoutManager = new LinearLayoutManager(mContext);
            chatRecyclerView.setHasFixedSize(true);
            chatRecyclerView.setLayoutManager(layoutManager);
            chatRecyclerView.setAdapter(meetDialogChatInfoAdapter);
            // 刷新数据
            notifyChatAdapter();
            // Starts aimed at everyone: the all_person label with an empty id.
            setSendName(mContext.getString(R.string.all_person), "");
            toolbarBack.setOnClickListener(this);
            sendPersonName.setOnClickListener(this);
            rtvSignUp.setOnClickListener(this);
            clickChatMore.setOnClickListener(this);
            selectImageBtn.setOnClickListener(this);
            camera_image_btn.setOnClickListener(this);
            gonggaoImage.setOnClickListener(this);
            closeCallBoardBtn.setOnClickListener(this);
            callBroadLayout.setOnClickListener(this);
            msgEditText.setOnClickListener(this);
            // Switches the buttons by text content. Empty text shows the more button, hides send,
            // and drops the reply target, so deleting the "@name " prefix cancels a reply.
            // Non-empty text hides the more button and its panel, and shows send only when chat is
            // allowed or this user is the presenter.
            msgEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        clickChatMore.setVisibility(VISIBLE);
                        rtvSignUp.setVisibility(GONE);
                        recallChatRecord = null;
                    } else {
                        clickChatMore.setVisibility(GONE);
                        clickMoreBtnLayout.setVisibility(GONE);
                        if (!CacheDataUtil.isAllowChat() && !KTMeetEngine.isMySelfIsPresenter()) {
                            rtvSignUp.setVisibility(GONE);
                        } else {
                            rtvSignUp.setVisibility(VISIBLE);
                        }
                    }
                }
            });

        }
        // Runs even when intViews skipped its setup, so the input's enabled state always matches
        // the cached allow-chat flag.
        onAllowChat(CacheDataUtil.isAllowChat());

    }


    /**
     * Sets the message target. An empty name only changes what is displayed to the all_person
     * label, and receiveName stays empty, which sendMsg also treats as a broadcast.
     */
    public void setSendName(String sendName, String sendId) {
        receiveName = sendName;
        receiveUserId = sendId;
        if (!TextUtils.isEmpty(receiveName)) {
            sendPersonName.setText(receiveName);
        } else {
            sendPersonName.setText(mContext.getString(R.string.all_person));
        }
    }

    /**
     * Only requests focus for the input, 500 ms later on the UI thread, so the panel can finish
     * appearing first.
     */
    public void showSoftInput() {

        TM.postUIDelay(new Runnable() {
            @Override
            public void run() {
                msgEditText.requestFocus();
            }
        }, 500);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                if (meetPersonBottomDialogView != null) {
                    meetPersonBottomDialogView.changePage(Constans.MeetDialogPageType.PERSON_LIST);
                }
                KeyboardUtils.closeSoftInput(this.getContext());
                break;
            case R.id.close_call_board_btn:
                // 关闭
                LibConstant.showCallBoard = false;
                callBroadLayout.setVisibility(GONE);
                break;
            case R.id.callBroadLayout:
            case R.id.gonggao_image:
                // 显示最大公告
                ChatRecord boardChatRecord = getLastBoard();
                Intent intent = new Intent(mContext, CallBoardActivity.class);
                intent.putExtra("isShow", boardChatRecord == null ? false : true);
                if (boardChatRecord != null) {
                    intent.putExtra("chatMsgCallBoard", boardChatRecord.getChatMsg());
                    intent.putExtra("sendParticipantUserName", boardChatRecord.getSendParticipantUserName());
                    intent.putExtra("chatTime", boardChatRecord.getChatTime());
                    intent.putExtra("sendParticipantId", boardChatRecord.getSendParticipantId());
                    intent.putExtra("isMineSend", boardChatRecord.getIsMineSend());
                    ArmsUtils.startActivity(intent);
                } else {
                    ArmsUtils.startActivity(intent);
                }
                break;
            case R.id.send_person_name:
                if (meetPersonBottomDialogView != null) {
                    meetPersonBottomDialogView.changePage(Constans.MeetDialogPageType.CHAT_SEARCH);
                }
                break;
            case R.id.click_chat_more:
                clickMoreBtnLayout.setVisibility(VISIBLE);
                break;
            case R.id.select_image_btn:
                // Same permission rule as in dealSendMsg and showSelectImage: chat must be allowed
                // for everyone, or this user must be the presenter.
                if (!CacheDataUtil.isAllowChat() && !KTMeetEngine.isMySelfIsPresenter()) {
                    ToastUtils.show(mContext, mContext.getString(R.string.zhuchirenzanweiyunxuliaotian));
                } else {
                    if (meetPersonBottomDialogView != null) {
                        // false asks the host for the image picker, and true (below) asks it for
                        // the camera.
                        meetPersonBottomDialogView.openSelectImage(false);
                    }
                }
                break;
            case R.id.camera_image_btn:
                if (!CacheDataUtil.isAllowChat() && !KTMeetEngine.isMySelfIsPresenter()) {
                    ToastUtils.show(mContext, mContext.getString(R.string.zhuchirenzanweiyunxuliaotian));
                } else {
                    if (meetPersonBottomDialogView != null) {
                        meetPersonBottomDialogView.openSelectImage(true);
                    }
                }
                break;
            case R.id.rtv_sign_up:
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // chat_shuru_info toast.
                String content = msgEditText.getText().toString().trim();
                dealSendMsg(v, content);
                break;
            case R.id.msg_edit_text:
                clickMoreBtnLayout.setVisibility(GONE);
                break;
        }
    }

    private ChatRecord getLastBoard() {
        return ChatRecordDao2.queryLastBoard(KTMeetEngine.getMeetId());
    }

    /**
     * Checks run in order: double-tap guard, permission, empty text, then sensitive words. On a
     * sensitive-word hit the text stays in the box. After a successful hand-off the input is
     * cleared, and the watcher then clears recallChatRecord. That is safe because send has already
     * read the reply ids synchronously.
     */
    private void dealSendMsg(View v, String content) {
        // 防止多次点击
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (!CacheDataUtil.isAllowChat() && !KTMeetEngine.isMySelfIsPresenter()) {
            ToastUtils.show(mContext, mContext.getString(R.string.zhuchirenzanweiyunxuliaotian));
        } else {
            if (!TextUtils.isEmpty(content)) {
                if (SensitiveWordUtil.containsSensitiveWord(content)) {
                    ToastUtils.show(mContext, mContext.getString(R.string.has_sensitive_world));
                } else {
                    // 发送消息
                    sendMsg(receiveUserId, receiveName, content);
                    msgEditText.setText("");
                }
            } else {
                ToastUtils.show(mContext, mContext.getString(R.string.chat_shuru_info));
            }
        }
    }

    private void sendMsg(String receiveUserId, String receiveName, String content) {
        try {
            // 发送信息
            String msgType = null;
            String msgId = null;
            String sendUserId = null;
            if (recallChatRecord != null) {
                msgType = recallChatRecord.getMsgType();
                msgId = recallChatRecord.getMsgId();
                sendUserId = recallChatRecord.getSendParticipantId();
            }
            if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(sendUserId)) {
                // 回复消息
                if (Constans.PERSON_FILTER_NAMES[0].equals(msgType)) {
                    // 单聊
                    send(false, receiveUserId, receiveName, content);
                } else {
                    // 群聊
                    send(true, receiveUserId, receiveName, content);
                }
            } else if (!TextUtils.isEmpty(receiveName) && !(mContext.getString(R.string.all_person).equals(receiveName))) {
                // 不是发送所有人
                send(false, receiveUserId, receiveName, content);
            } else {
                send(true, receiveUserId, receiveName, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends one text record. The record is type 0, or type 4 when both reply ids are
     * present. It is inserted before sending, but it only appears in the list once a refresh runs,
     * normally in the success callback. On failure it is deleted from the database and a toast is
     * shown, and recallChatRecord is kept so the user can try again.
     */
    private void send(boolean isGroup, String receiveUserId, String receiveName, String content) {
        ChatRecord chatRecord = new ChatRecord();
        String replyMsgId = null;
        String replyUserId = null;
        if (recallChatRecord != null) {
            replyMsgId = recallChatRecord.getMsgId();
            replyUserId = recallChatRecord.getSendParticipantId();
        }
        if (isGroup) {
            // 全体
            chatRecord.setConferenceId(KTMeetEngine.getMeetId());
            MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
            if (myPerson != null) {
                chatRecord.setSendParticipantId(myPerson.getId());
                chatRecord.setSendParticipantUserName(myPerson.getUser());
            }
            chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            chatRecord.setChatMsg(content);
            chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[1]);
            chatRecord.setIsMineSend(true);
            chatRecord.setMsgInfoType(0);
            // Both reply ids are required. A reply target with an empty msg id or sender id sends
            // as plain type 0.
            if (!TextUtils.isEmpty(replyMsgId) && !TextUtils.isEmpty(replyUserId)) {
                chatRecord.setReplyMsgId(replyMsgId);
                chatRecord.setReplyUserId(replyUserId);
                chatRecord.setMsgInfoType(4);
            }

            // The group record gets no receiver fields. The message goes through the broadcast
            // overload of sendMessage.
            chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
            ChatRecordDao2.insert(chatRecord);


            // 发送消息
            KTMeetEngine.sendMessage(ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    recallChatRecord = null;
                    //刷新
                    notifyChatAdapter();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.debugInfo("发送信息失败");
                    ChatRecordDao2.deleteChatRecords(Collections.singletonList(chatRecord));
                    ToastUtils.show(mContext, mContext.getString(R.string.wlbwd));
                }
            });
        } else {
            // 指定人
            if (recallChatRecord != null) {
                if (recallChatRecord.getIsMineSend()) {
                    // 我发送的回复
                    receiveUserId = recallChatRecord.getReceiveParticipantId();
                } else {
                    // 别人发送给我的回复
                    receiveUserId = replyUserId;
                }
            }

            chatRecord.setConferenceId(KTMeetEngine.getMeetId());
            MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
            if (myPerson != null) {
                chatRecord.setSendParticipantId(myPerson.getId());
                chatRecord.setSendParticipantUserName(myPerson.getUser());
            }
            chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            chatRecord.setReceiveParticipantUserName(receiveName);
            chatRecord.setChatMsg(content);
            chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[0]);
            chatRecord.setIsMineSend(true);
            chatRecord.setMsgInfoType(0);
            if (!TextUtils.isEmpty(replyMsgId) && !TextUtils.isEmpty(replyUserId)) {
                chatRecord.setReplyMsgId(replyMsgId);
                chatRecord.setReplyUserId(replyUserId);
                chatRecord.setMsgInfoType(4);
            }

            // Set after the reply override above, so the stored receiver and the sendMessage
            // target always match.
            chatRecord.setReceiveParticipantId(receiveUserId);//不是发送所有人有receiveUserId
            chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
            ChatRecordDao2.insert(chatRecord);

            // 发送消息
            KTMeetEngine.sendMessage(receiveUserId, ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    recallChatRecord = null;
                    // 刷新
                    notifyChatAdapter();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.debugInfo("发送信息失败");
                    ChatRecordDao2.deleteChatRecords(Collections.singletonList(chatRecord));
                    ToastUtils.show(mContext, mContext.getString(R.string.wlbwd));
                }
            });

        }
    }


    /**
     * Safe to call from SDK callbacks, because all work is posted to the UI thread. If a cached
     * announcement exists but the database has no board record yet, a type-3 record from the
     * cached sender is inserted first, so the announcement is stored only once per meeting. The
     * whole list is then rebuilt from the database in stored order. Any exception is logged and
     * the list stays as the failed pass left it.
     */
    public void notifyChatAdapter() {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.debugInfo("刷新chat list");
                    // 判断发布的公告
                    if (!TextUtils.isEmpty(CacheDataUtil.getAnnouncement())) {
                        ChatRecord boardChatRecord = getLastBoard();
                        if (boardChatRecord == null) {
                            ChatRecord gonggaoChatRecord = new ChatRecord();
                            gonggaoChatRecord.setConferenceId(KTMeetEngine.getMeetId());
                            gonggaoChatRecord.setSendParticipantId(CacheDataUtil.getAnnouncementSenderId());
                            gonggaoChatRecord.setSendParticipantUserName(CacheDataUtil.getAnnouncementSenderName());
                            gonggaoChatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[1]);
                            gonggaoChatRecord.setIsMineSend(false);
                            gonggaoChatRecord.setMsgInfoType(3);
                            gonggaoChatRecord.setChatMsg(CacheDataUtil.getAnnouncement());
                            ChatRecordDao2.insert(gonggaoChatRecord);
                        }
                    }
                    conferenceMessageList.clear();

                    List<ChatRecord> chatRecordList = ChatRecordDao2.queryByConferenceId(KTMeetEngine.getMeetId());// 从本地数据库拿数据
                    boolean isScroll = false;
                    for (ChatRecord chatReocrd : chatRecordList) {

                        ChatMutilBean bean = new ChatMutilBean(chatReocrd.getMsgInfoType(), chatReocrd);
                        // Type-4 rows get the message they reply to, looked up by reply msg id and
                        // reply user id. Type-6 rows only mark that the list should stack from the
                        // end.
                        if (bean.getItemType() == 4) {
                            bean.setReplyRecord(ChatRecordDao2.queryRecord(KTMeetEngine.getMeetId(), chatReocrd.getReplyMsgId(), chatReocrd.getReplyUserId()));
                        } else if (bean.getItemType() == 6) {
                            isScroll = true;
                        }

                        conferenceMessageList.add(bean);
                    }

                    if (isScroll && layoutManager != null) {
                        // For example, 3 rows with a type-6 row keep the normal layout, while 4
                        // rows switch to stacking from the end. Nothing here sets stacking back to
                        // false.
                        if (conferenceMessageList.size() > 3) {
                            layoutManager.setStackFromEnd(true);
                        }

                    }

                    // prepareData runs on the refilled list before the adapter is told to redraw.
                    meetDialogChatInfoAdapter.prepareData();
                    // 刷新视图
                    meetDialogChatInfoAdapter.notifyDataSetChanged();
                    scrollChatBottom();
                    // 显示公告
                    if (LibConstant.showCallBoard) {
                        ChatRecord boardChatRecord = getLastBoard();
                        if (boardChatRecord != null && !boardChatRecord.getIsMineSend() && !TextUtils.isEmpty(boardChatRecord.getChatMsg())) {
                            callBroadLayout.setVisibility(VISIBLE);
                            receiveBoardContent.setText(boardChatRecord.getChatMsg());
                        } else {
                            callBroadLayout.setVisibility(GONE);
                            receiveBoardContent.setText("");
                        }
                    } else {
                        callBroadLayout.setVisibility(GONE);
                        receiveBoardContent.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("刷新chat list ：" + e.getMessage());
                }
            }
        });
    }

    /**
     * INVISIBLE, unlike GONE, keeps the button's space, so the toolbar title does not move.
     */
    public void hideBackImage() {
        if (toolbarBack != null) {
            toolbarBack.setVisibility(INVISIBLE);
        }
    }

    /**
     * Item count at the last automatic scroll. Scrolling happens only when the count changes: with
     * 10 items, a refresh that still has 10 leaves the user's position alone, while 11 scrolls to
     * index 10.
     */
    private int lastItemCount = 0;

    /**
     * 滚动到底部
     */
    private void scrollChatBottom() {
        try {
            // lastItemCount <= 0 also covers the first refresh. An empty adapter never scrolls and
            // leaves the count unchanged.
            if (lastItemCount <= 0 || lastItemCount != meetDialogChatInfoAdapter.getItemCount()) {
                if (meetDialogChatInfoAdapter.getItemCount() - 1 >= 0) {
                    lastItemCount = meetDialogChatInfoAdapter.getItemCount();
                    LogUtils.debugInfo("滚动到最底部1:" + lastItemCount);
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(meetDialogChatInfoAdapter.getItemCount() - 1, 0);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a true value hides the back button. Passing false does not show it again.
     */
    public void setJumpByConferenceActivity(boolean isJump) {
        this.isJumpToChat = isJump;
        if (isJumpToChat) {
            if (toolbarBack != null) {
                toolbarBack.setVisibility(INVISIBLE);
            }
        }

    }

    public void setUnReadReceiveCount(int receiveCount) {
        this.receiveUnReadChatCount = receiveCount;
    }

    public interface PersonBottomDialogListener {
        void callback(String action, Object params);
    }

    /**
     * Stores one local type-1 placeholder per selected item, with its compressed path and the
     * shared operatorUuid. Nothing is sent over the network here. The list is refreshed after each
     * insert. Only a receiveName exactly equal to the all_person label creates a broadcast record;
     * any other name creates a direct record to receiveUserId. The reply target is not used for
     * images.
     */
    public void showSelectImage(String operatorUuid, List<LocalMedia> selectList) {
        if (!CacheDataUtil.isAllowChat() && !KTMeetEngine.isMySelfIsPresenter()) {
            ToastUtils.show(mContext, mContext.getString(R.string.zhuchirenzanweiyunxuliaotian));
        } else {
            for (LocalMedia localMedia : selectList) {
                // 上传图片
                try {
                    //显示图片
                    ChatRecord chatRecord = new ChatRecord();
                    if (mContext.getString(R.string.all_person).equals(receiveName)) {
                        chatRecord.setConferenceId(KTMeetEngine.getMeetId());
                        MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
                        if (myPerson != null) {
                            chatRecord.setSendParticipantId(myPerson.getId());
                            chatRecord.setSendParticipantUserName(myPerson.getUser());
                        }
                        chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

                        chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[1]);
                        chatRecord.setIsMineSend(true);
                        chatRecord.setMsgInfoType(1);
                        chatRecord.setChatMsgLocalImageUrl(localMedia.getCompressPath());
                        chatRecord.setOperatorUuid(operatorUuid);
                        chatRecord.setUploadImageStatus(0);

                        chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
                        ChatRecordDao2.insert(chatRecord);
                        // 刷新
                        notifyChatAdapter();
                    } else {
                        chatRecord.setConferenceId(KTMeetEngine.getMeetId());
                        MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
                        if (myPerson != null) {
                            chatRecord.setSendParticipantId(myPerson.getId());
                            chatRecord.setSendParticipantUserName(myPerson.getUser());
                        }
                        chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        chatRecord.setReceiveParticipantId(receiveUserId);//不是发送所有人有receiveUserId
                        chatRecord.setReceiveParticipantUserName(receiveName);
                        chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[0]);
                        chatRecord.setIsMineSend(true);
                        chatRecord.setMsgInfoType(1);
                        chatRecord.setChatMsgLocalImageUrl(localMedia.getCompressPath());
                        chatRecord.setOperatorUuid(operatorUuid);

                        chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
                        ChatRecordDao2.insert(chatRecord);
                        // 刷新
                        notifyChatAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The DAO matches the record by meeting id, unId and uuID, stores the upload result and URL,
     * and returns the updated record, or null when there is no match, in which case nothing
     * happens. A record whose status becomes 3 only refreshes the list. Any other status sends the
     * image message.
     */
    public void notifyUploadImage(boolean isResult, String uuID, String imageUrl, String unId) {
        // 更新图片上传结果
        ChatRecord chatRecord = ChatRecordDao2.updateUploadImage(KTMeetEngine.getMeetId(), unId, uuID, imageUrl, isResult);
        if (chatRecord != null) {
            if (chatRecord.getUploadImageStatus() == 3) {
                notifyChatAdapter();
            } else {
                sendPicMessage(chatRecord);
            }

        }
    }

    /**
     * Uses the stored msgType: the index-1 filter type is broadcast, and anything else goes to the
     * stored receiver id. Failures are only logged, and the local record stays.
     */
    private void sendPicMessage(ChatRecord chatRecord) {
        if (Constans.PERSON_FILTER_NAMES[1].equals(chatRecord.getMsgType())) {
            // 群聊发送图片
            KTMeetEngine.sendMessage(ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    notifyChatAdapter();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.debugInfo("发送图片信息失败");
                }
            });
        } else {
            // 指定人发送图片
            KTMeetEngine.sendMessage(chatRecord.getReceiveParticipantId(), ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    notifyChatAdapter();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.debugInfo("发送信息失败");
                }
            });

        }
    }

    /**
     * Dismisses any open popup and drops the reference, so nothing stays attached to a host that
     * is being torn down.
     */
    public void onDestroy() {

        if (meetSweetAlertDialog != null) {
            meetSweetAlertDialog.dismiss();
            meetSweetAlertDialog = null;
        }

        if (mBubblePopupWindow != null) {
            mBubblePopupWindow.dismiss();
            mBubblePopupWindow = null;
        }
    }

    /**
     * The presenter's input is always enabled. For others, disallowing chat disables the box and
     * writes the dangqianjingyanzhong string into it. That fires the watcher, which hides both the
     * more and send buttons. Allowing chat again clears the box only if it still holds exactly
     * that string, which the watcher then treats as empty.
     */
    public void onAllowChat(boolean isAllow) {
        if (!KTMeetEngine.isMySelfIsPresenter()) {
            if (isAllow) {
                msgEditText.setEnabled(true);
                if (mContext != null && msgEditText.getText().toString().equals(mContext.getString(R.string.dangqianjingyanzhong))) {
                    msgEditText.setText("");
                }
            } else {
                msgEditText.setEnabled(false);
                msgEditText.setText(R.string.dangqianjingyanzhong);
            }
        } else {
            msgEditText.setEnabled(true);
            if (mContext != null && msgEditText.getText().toString().equals(mContext.getString(R.string.dangqianjingyanzhong))) {
                msgEditText.setText("");
            }
        }
    }


    private void testSendFileMessage() {
        ChatRecord chatRecord = new ChatRecord();
        if (mContext.getString(R.string.all_person).equals(receiveName)) {
            chatRecord.setConferenceId(KTMeetEngine.getMeetId());
            MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
            if (myPerson != null) {
                chatRecord.setSendParticipantId(myPerson.getId());
                chatRecord.setSendParticipantUserName(myPerson.getUser());
            }
            chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

            chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[1]);
            chatRecord.setIsMineSend(true);
            chatRecord.setMsgInfoType(2);
            chatRecord.setFileName("弱网视频测试方案.pdf");
            chatRecord.setFileSize("2.5MB");
            chatRecord.setFileUrl("https://files.example/api/v3/public/get/gQd1KcL");
            chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
            ChatRecordDao2.insert(chatRecord);
            // 群聊发送文件
            KTMeetEngine.sendMessage(ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    notifyChatAdapter();
                }

                @Override
                public void onFailed(int code, String msg) {
                    LogUtils.debugInfo("发送图片信息失败");
                }
            });
        }

    }

    private void sendBoardMessage(String msg) {
        ChatRecord chatRecord = new ChatRecord();
        chatRecord.setConferenceId(KTMeetEngine.getMeetId());
        MeetPersonBean myPerson = KTMeetEngine.getMyMeetPersonBean();
        if (myPerson != null) {
            chatRecord.setSendParticipantId(myPerson.getId());
            chatRecord.setSendParticipantUserName(myPerson.getUser());
        }
        chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        chatRecord.setMsgType(Constans.PERSON_FILTER_NAMES[1]);
        chatRecord.setIsMineSend(true);
        chatRecord.setMsgInfoType(3);
        chatRecord.setChatMsg(msg);
        chatRecord.setMsgId("" + ChatRecordConverter.counter.incrementAndGet());
        ChatRecordDao2.insert(chatRecord);
        // 群聊发送公告
        KTMeetEngine.sendMessage(ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                notifyChatAdapter();
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.debugInfo("发送公告信息失败");
            }
        });
    }
}
