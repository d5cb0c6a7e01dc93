/*
 * Runs a chat screen with an assistant. On open it loads the saved history on a background task,
 * adds a greeting, and shows the list in a RecyclerView. Sending a message stores the user's entry
 * and an empty "loading" reply, then asks the presenter to stream a reply. The View2 callbacks
 * find the reply by its message id and change its text, status and stored row. All callbacks share
 * the chatMessages list and refresh the screen through scrollToBottom.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerZhuLiXiaoYunComponent;
import com.zalterix.meet.mvp.contract.ConferenceInviteContract;
import com.zalterix.meet.mvp.presenter.ZhuLiXiaoYunPresenter;
import com.zalterix.meet.mvp.ui.adapter.KeFuChatAdapter;
import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.qiyi.basecore.taskmanager.TM;

/**
 * Each View2 callback looks up messages by the id that sendMsg passed to the presenter. An id that
 * matches nothing changes nothing.
 */
public class ZhuLiXiaoYunActivity extends BaseConferenceActivity<ZhuLiXiaoYunPresenter> implements ConferenceInviteContract.View2
{

    @BindView(R.id.toolbar_back)
    ImageView           toolbarBack;
    @BindView(R.id.title_close)
    TextView            titleClose;
    @BindView(R.id.toolbar_title)
    TextView            toolbarTitle;
    @BindView(R.id.toolbar_title_right)
    TextView            toolbarTitleRight;
    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.chat_recycler_view)
    RecyclerView        chatRecyclerView;
    @BindView(R.id.msg_edit_text)
    EditText            msgEditText;
    @BindView(R.id.meet_chat_layout)
    LinearLayout        meetChatLayout;
    @BindView(R.id.rtv_sign_up)
    RoundTextView       rtvSignUp;
    /**
     * Built in initData, so it is null before that runs. This is why the clear dialog and
     * scrollToBottom check it before use.
     */
    private KeFuChatAdapter           chatAdapter;
    /**
     * Given to the adapter when it is built. Every change to this list is followed by
     * notifyDataSetChanged so the screen matches.
     */
    private List<KeFuChatBean>        chatMessages   = new ArrayList<>();
    /**
     * Item count at the last scroll done in stack-from-end mode. It is used to skip scrolling
     * again when no item has been added.
     */
    private int                       lastScrollCount= 0;
    private LinearLayoutManager       layoutManager;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent)
    {
        // The Dagger build injects mPresenter, which sendMsg calls. It also registers this
        // activity as the View2 that gets the reply callbacks.
        DaggerZhuLiXiaoYunComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_zhu_li_xiao_yun;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.zhulixiaoyun));
        toolbarTitleRight.setText(R.string.qingkongquanbu);
        chatAdapter = new KeFuChatAdapter(chatMessages);
        layoutManager = new LinearLayoutManager(activityContext);
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatAdapter);
        // Reading the database runs off the main thread. Only the finished list is passed back to
        // the UI thread.
        TM.postAsync(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            List<KeFuChatBean> list = ChatRecordDao2.loadAll();
                            // Collects the rows into a separate list so the shared chatMessages
                            // list is not changed from the background thread.
                            final List<KeFuChatBean> loaded = new ArrayList<>();
                            for (KeFuChatBean bean : list)
                            {
                                loaded.add(bean);
                            }
                            // The greeting is added after the history, so it appears last. It is
                            // never inserted into the database, so a new greeting with a new
                            // random id is made each time the screen opens.
                            KeFuChatBean firstBean = new KeFuChatBean();
                            firstBean.setIsMine(false);
                            firstBean.setMsgId(UUID.randomUUID().toString());
                            firstBean.setContent(activityContext.getString(R.string.nihaozhulixiaoyun, CacheDataUtil.getUserName()));
                            firstBean.setReplyStatus(Constans.KeFuChatReplyStatusEnum.success.ordinal());
                            firstBean.setTime(DateUtils.formatTime(new Date()));
                            loaded.add(firstBean);
                            // chatMessages is only changed here, on the UI thread, in the same
                            // place the adapter is notified.
                            runOnUiThread(
                                    new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            chatMessages.addAll(loaded);
                                            scrollToBottom();
                                        }
                                    }
                            );
                        }
                        catch (Exception e)
                        {
                            // If loading fails, neither the history nor the greeting is added, and
                            // the list stays empty.
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @OnClick(R.id.toolbar_title_right)
    @Optional
    public void clearChat(View view)
    {
        // Returns early when ClickUtils.isFastClick flags this click, so repeated taps do not open
        // several dialogs.
        if (ClickUtils.isFastClick(view)) return;
        showClearChatDialog();
    }

    public void showClearChatDialog()
    {
        // The custom confirm layout takes the place of the dialog's own content. Tapping outside
        // the dialog or pressing back closes it without clearing anything.
        SweetAlertDialog dialog = new SweetAlertDialog(this, 0);
        View confirmView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_confirm, null, false);
        dialog.setCustomView(confirmView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView btnCancel = confirmView.findViewById(R.id.dialog_cancel);
        TextView btnConfirm = confirmView.findViewById(R.id.dialog_confirm);
        TextView titleTextView = confirmView.findViewById(R.id.title);
        titleTextView.setText(R.string.shifouqingkongliaotianjilu);
        btnConfirm.setText(R.string.qingkong);
        btnConfirm.setTextColor(getResources().getColor(R.color.red_text));
        dialog.getWindow().setGravity(Gravity.CENTER);
        btnCancel.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                }
        );
        btnConfirm.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        // Clearing only happens when there is at least one message. It deletes
                        // every stored row and the in-memory list, including the greeting, which
                        // is not stored.
                        if (chatMessages != null && chatMessages.size() > 0 && chatAdapter != null)
                        {
                            ChatRecordDao2.deleteAll();
                            chatMessages.clear();
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                }
        );
        dialog.show();
    }

    @OnClick(R.id.rtv_sign_up)
    @Optional
    public void sendMsg(View view)
    {
        if (ClickUtils.isFastClick(view)) return;
        String msg = msgEditText.getText().toString().trim();
        // Input that is empty or only whitespace is ignored and the field is left as it is.
        if (TextUtils.isEmpty(msg)) return;
        // 输入模型名时只切换所用模型,不发送消息
        if ("gpt-4".equals(msg) || "gpt-3.5-turbo".equals(msg))
        {
            // Returns before the field is cleared, so the model name stays visible in the input
            // box.
            PrefsUtil.putStringPref(activityContext, "gptModel", msg);
            return;
        }
        String sendMsgId = UUID.randomUUID().toString();
        // The user's own message is marked success right away and saved before any reply arrives.
        KeFuChatBean sendMag = new KeFuChatBean(sendMsgId, true, msg, DateUtils.formatTime(new Date()),Constans.KeFuChatReplyStatusEnum.success.ordinal());
        chatMessages.add(sendMag);
        ChatRecordDao2.insert(sendMag);

        String replyMsgId = UUID.randomUUID().toString();
        // Placeholder for the reply: empty text with loading status. It is saved now, so the
        // record exists before the stream fills it in.
        KeFuChatBean receiveMag = new KeFuChatBean(replyMsgId, false, "", DateUtils.formatTime(new Date()),Constans.KeFuChatReplyStatusEnum.loading.ordinal());
        chatMessages.add(receiveMag);
        ChatRecordDao2.insert(receiveMag);

        scrollToBottom();

        // replyMsgId is the key that sendInviteWithNote, cancelInvite and sendInvite later match
        // against.
        mPresenter.streamChat(sendMsgId, replyMsgId, msg);
        // The field is cleared only after the request has been made.
        msgEditText.setText("");
    }

    private void scrollToBottom()
    {
        // This changes views and the layout manager, so the work is posted to the UI thread.
        runOnUiThread(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
                            // Once there are more than four messages (for example five),
                            // stack-from-end is turned on. Nothing here turns it off, so it stays
                            // on for the rest of the screen's life.
                            if (layoutManager != null && chatMessages != null && chatMessages.size() > 4)
                            {
                                layoutManager.setStackFromEnd(true);
                            }
                            if (layoutManager != null && layoutManager.getStackFromEnd())
                            {
                                // Example: the last scroll recorded 7 items and there are still 7.
                                // Streamed text that only grows an existing reply then does not
                                // scroll again.
                                if (lastScrollCount > 0 && lastScrollCount == chatAdapter.getItemCount())
                                {
                                    return;
                                }
                                // If the adapter has no items there is no last position to scroll
                                // to.
                                if (chatAdapter.getItemCount() - 1 < 0)
                                {
                                    return;
                                }
                                lastScrollCount = chatAdapter.getItemCount();
                                LogUtils.debugInfo("滚动到最底部1:" + lastScrollCount);
                                if (layoutManager != null)
                                {
                                    // An offset of 0 places the last item at the top edge of the
                                    // list area.
                                    layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
                                }
                            }
                            else
                            {
                                // Before stack-from-end is on, every call scrolls to the last item
                                // and lastScrollCount is not changed.
                                if (chatAdapter == null || chatAdapter.getItemCount() - 1 < 0)
                                {
                                    return;
                                }
                                LogUtils.debugInfo("滚动到最底部");
                                if (layoutManager != null)
                                {
                                    layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void sendInviteWithNote(String inviteId, String msgId, String note)
    {
        // A missing id or an empty note is ignored.
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(note)) return;
        for (KeFuChatBean bean : chatMessages)
        {
            if (bean == null) continue;
            // The loop does not stop at the first match, so every message with this id is updated.
            // Nothing is saved to the database here.
            if (msgId.equals(bean.getMsgId()))
            {
                // Adds the note to the end of the text already there. For example, "Hel" followed
                // by "lo" becomes "Hello".
                bean.setContent(bean.getContent() + note);
                bean.setReplyStatus(Constans.KeFuChatReplyStatusEnum.success.ordinal());
                bean.setQuestionId(inviteId);
            }
        }
        scrollToBottom();

    }

    @Override
    public void cancelInvite(String inviteId, String msgId)
    {
        if (TextUtils.isEmpty(msgId)) return;
        for (KeFuChatBean bean : chatMessages)
        {
            if (bean == null) continue;
            if (msgId.equals(bean.getMsgId()))
            {
                // Saves the message as it is in memory, which includes the text built up by
                // sendInviteWithNote. Only the first match is saved, and the screen is not
                // refreshed.
                ChatRecordDao2.update(bean);
                LogUtils.debugInfo("replyChatGptComplete 3：");
                break;
            }
        }
    }

    @Override
    public void sendInvite(String inviteId, String msgId)
    {
        if (TextUtils.isEmpty(msgId)) return;
        for (KeFuChatBean bean : chatMessages)
        {
            if (bean == null) continue;
            if (msgId.equals(bean.getMsgId()))
            {
                // Clears any partial text, marks the reply as failed, and saves that state for
                // every message with this id.
                bean.setContent("");
                bean.setReplyStatus(Constans.KeFuChatReplyStatusEnum.failed.ordinal());
                bean.setQuestionId(inviteId);
                ChatRecordDao2.update(bean);
            }
        }
        scrollToBottom();
    }
}
