/*
 * Private chat screen for one participant. initData reads the participant from the intent, loads
 * that conversation through ChatPresenter into the injected ChatInfoAdapter, broadcasts that its
 * messages are read, then starts listening for new-message broadcasts. New messages arrive on
 * chat.broadcast.action, which ConferenceActivity sends for private-chat messages, and each one
 * makes the presenter reload records for this participant. The read broadcast goes to
 * ConferenceActivity's receiver, which removes the matching unread records and updates its badge.
 * The presenter uses the two View2 methods to scroll the list and to learn the local participant
 * id.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerChatComponent;
import com.zalterix.meet.mvp.contract.WaitingContract;
import com.zalterix.meet.mvp.presenter.ChatPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import javax.inject.Inject;

/**
 * 与一个参会人私聊（Intent：participantId、participantName、participantRole）
 */
public class ChatActivity extends BaseConferenceActivity<ChatPresenter> implements WaitingContract.View2 {

    @BindView(R.id.chat_recycler_view)
    @Nullable
    RecyclerView chatRecyclerView;
    /**
     * Injected by Dagger in setupActivityComponent and set on the list in initData.
     */
    @Inject
    ChatInfoAdapter chatInfoAdapter;
    @BindView(R.id.msg_edit_text)
    @Nullable
    EditText msgEditText;
    @BindView(R.id.rtv_sign_up)
    @Nullable
    RoundTextView rtvSignUp;
    @BindView(R.id.toolbar)
    @Nullable
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    @Nullable
    View toolbarBack;
    @BindView(R.id.toolbar_title)
    @Nullable
    TextView toolbarTitle;

    // 私聊对象
    private String participantId;
    private String participantName;
    /**
     * The role is only forwarded with each sent message.
     */
    private String participantRole;

    /**
     * The broadcast's type extra is passed to refreshRecords together with the current
     * participant; a null intent, or a broadcast arriving while mPresenter is null, is ignored.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String type = intent.getStringExtra("type");
                if (mPresenter != null) {
                    mPresenter.refreshRecords(type, participantId);
                }
            }
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChatComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        participantId = getIntent().getStringExtra("participantId");
        participantName = getIntent().getStringExtra("participantName");
        participantRole = getIntent().getStringExtra("participantRole");
        // Sets the activity title to the participant name; a missing extra gives a null title.
        setTitle(participantName);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        chatRecyclerView.setAdapter(chatInfoAdapter);
        // Loads only the records exchanged with this participant.
        mPresenter.loadRecords(participantId);

        // 与此人的私聊消息已读
        Intent intent = new Intent("chat.read.broadcast.action");
        // PERSON_FILTER_NAMES[0] is the key ConferenceActivity routes to chat.broadcast.action for
        // private chat, so the same value marks these reads as private-chat reads.
        intent.putExtra("type", Constans.PERSON_FILTER_NAMES[0]);
        intent.putExtra("participantId", participantId);
        sendBroadcast(intent);

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the receiver is
        // removed in onDestroy.
        ContextCompat.registerReceiver(this, chatReceiver, new IntentFilter("chat.broadcast.action"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @OnClick(R.id.rtv_sign_up)
    @Optional
    public void sendMsg(View view) {
        // isFastDoubleClick drops a second tap that comes close after the first.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        //权限判断
        if (!CacheDataUtil.isAllowChat() && !KTMeetEngine.isMySelfIsPresenter()) {
            // Reached only when chat is disallowed for the meeting and the user is not presenter;
            // a presenter can always send.
            showToastMessage(getString(R.string.zhuchirenzanweiyunxuliaotian));
            return;
        }

        // Input is trimmed, so "  hi " is sent as "hi" and whitespace-only input shows the
        // empty-input prompt instead of sending.
        String msgStr = msgEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(msgStr)) {
            if (SensitiveWordUtil.containsSensitiveWord(msgStr)) {
                ToastUtils.showToast(this, getString(R.string.has_sensitive_world));
            } else {
                mPresenter.sendMessage(participantId, participantName, participantRole, msgStr);
                // The box is cleared only after a send request; a message containing a sensitive
                // word stays there for editing.
                msgEditText.setText("");
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.chat_shuru_info));
        }
    }

    /**
     * 滚动到第 position 条消息
     */
    @Override
    public void setWaitingSeconds(int position) {
        // Any exception while scrolling is printed and ignored, so the page stays open whatever
        // position the presenter passes.
        try {
            if (chatRecyclerView != null) {
                chatRecyclerView.smoothScrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的参会人 id（区分我发的和收到的消息）
     */
    @Override
    public String getWaitingText() {
        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        if (myMeetPersonBean == null) {
            // Empty when the engine has no local participant, so the id matches no sender.
            return "";
        } else {
            return myMeetPersonBean.getId();
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling finishes the activity.
        KeyboardUtils.hideKeyboard(activityContext, msgEditText);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
    }
}
