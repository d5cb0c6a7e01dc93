/*
 * Chat screen for messages to everyone in the conference: it shows chat records through the
 * injected adapter, sends typed messages through the presenter, and reloads the records when a
 * broadcast arrives. initData must run after injection, because it uses both the adapter and the
 * presenter. It also sends a read broadcast tagged with the second entry of
 * Constans.PERSON_FILTER_NAMES and registers the receiver that onDestroy unregisters.
 * setCountdownSeconds scrolls the list to a given position, and getCountdownText returns the local
 * participant's id.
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
import com.zalterix.meet.di.AllChatRoomActivityComponent;
import com.zalterix.meet.mvp.contract.CountdownContract;
import com.zalterix.meet.mvp.presenter.AllChatRoomPresenter;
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
 * 所有人聊天
 */
public class AllChatRoomActivity extends BaseConferenceActivity<AllChatRoomPresenter> implements CountdownContract.View2 {

    /**
     * Optional bindings stay null if the layout lacks that id, so later code either checks them
     * for null or relies on activity_chat containing them.
     */
    @BindView(R.id.chat_recycler_view)
    @Nullable
    RecyclerView chatRecyclerView;
    /**
     * Set by setupActivityComponent, which has to run before initData attaches this adapter to the
     * list.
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

    /**
     * Reloads chat records for each chat.all.broadcast.action intent and passes its "type" extra
     * to the presenter. A null intent or a null presenter skips the reload.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String type = intent.getStringExtra("type");
                if (mPresenter != null) {
                    mPresenter.reloadChatRecords(type);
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
        AllChatRoomActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.chat_room));
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        chatRecyclerView.setAdapter(chatInfoAdapter);
        mPresenter.loadChatRecords();

        // Tells other receivers that these records have been read. The type tag is the second
        // filter name.
        Intent intent = new Intent("chat.read.broadcast.action");
        intent.putExtra("type", Constans.PERSON_FILTER_NAMES[1]);
        sendBroadcast(intent);

        // Registered as not exported, so only broadcasts from this app reach it; onDestroy undoes
        // this registration.
        IntentFilter readIntent = new IntentFilter("chat.all.broadcast.action");
        ContextCompat.registerReceiver(this, chatReceiver, readIntent, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @OnClick(R.id.rtv_sign_up)
    @Optional
    public void sendMsg(View view) {
        // A rapid second tap is dropped before any checks run, so one press sends at most one
        // message.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        //权限判断
        if (!CacheDataUtil.isAllowChat() && !KTMeetEngine.isMySelfIsPresenter()) {
            showToastMessage(getString(R.string.zhuchirenzanweiyunxuliaotian));
            return;
        }

        // Trimming makes whitespace-only input count as empty, so "   " shows the input prompt
        // instead of being sent.
        String msgStr = msgEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(msgStr)) {
            // A message with a sensitive word is not sent and stays in the box for editing. Only a
            // successful send clears the text.
            if (SensitiveWordUtil.containsSensitiveWord(msgStr)) {
                ToastUtils.showToast(this, getString(R.string.has_sensitive_world));
            } else {
                mPresenter.sendMessage(msgStr);
                msgEditText.setText("");
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.chat_shuru_info));
        }
    }

    /**
     * The argument is used directly as an adapter position. Any exception from scrolling is
     * printed and swallowed.
     */
    @Override
    public void setCountdownSeconds(int seconds) {
        try {
            if (chatRecyclerView != null) {
                chatRecyclerView.smoothScrollToPosition(seconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCountdownText() {
        // Returns an empty string until a local participant exists, and that participant's id
        // after that.
        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        if (myMeetPersonBean == null) {
            return "";
        } else {
            return myMeetPersonBean.getId();
        }
    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the activity finishes, so it does not stay on screen.
        KeyboardUtils.hideKeyboard(activityContext, msgEditText);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver does not outlive the activity.
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
    }
}
