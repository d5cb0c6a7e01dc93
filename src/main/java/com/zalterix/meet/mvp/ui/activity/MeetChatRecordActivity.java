/*
 * Shows a conference's saved chat history and lets the user clear it. initData reads the
 * conference id from the launching intent and loads that conference's records from ChatRecordDao2.
 * It wraps each record in a ChatMutilBean, attaching the quoted record to replies, and only when
 * at least one record exists does it build the adapter and scroll to the last message. Taps on
 * image, file or call board items open viewer activities through itemListener. The right toolbar
 * button opens a confirmation dialog whose confirm action deletes the loaded records and closes
 * the screen.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.di.DaggerMeetChatRecordComponent;
import com.zalterix.meet.mvp.contract.MemberContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.presenter.MeetChatRecordPresenter;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoRecordMutilAdapter;
import com.zalterix.meet.mvp.ui.bean.ChatMutilBean;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetChatRecordActivity extends
    BaseConferenceActivity<MeetChatRecordPresenter> implements MemberContract.MemberView {


  @BindView(R.id.toolbar_back) ImageView toolbarBack;
  @BindView(R.id.title_close) TextView titleClose;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar_title_right) TextView toolbarTitleRight;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.chat_recycler_view)
  RecyclerView chatRecyclerView;

  private String confId;

  private ChatInfoRecordMutilAdapter adapter;
  /**
   * Initialized here, so it is never null; it holds exactly the beans loaded in initData, and it
   * is the list the clear action deletes from.
   */
  private List<ChatMutilBean> chatBeans = new ArrayList<>();
  private LinearLayoutManager layoutManager;

  /**
   * Passed to the adapter in initData; each callback builds an Intent from the tapped record and
   * starts a viewer activity.
   */
  private ChatInfoRecordMutilAdapter.ItemClickListener itemListener = new ChatInfoRecordMutilAdapter.ItemClickListener() {

    @Override
    public void onImageClick(ChatRecord item) {
      String receivedFileUrl = item.getFileUrl();
      String chatMsgLocalImageUrl = item.getChatMsgLocalImageUrl();
      // Own images are shown from the local copy when one exists
      if (item.getIsMineSend() && !TextUtils.isEmpty(chatMsgLocalImageUrl)) {
        receivedFileUrl = chatMsgLocalImageUrl;
      }

      // For someone else's image, or for your own image without a local copy, the url extra is the
      // record's file url.
      Intent intent = new Intent(MeetChatRecordActivity.this.activityContext, ShowPictureActivity.class);
      intent.putExtra("url", receivedFileUrl);
      ArmsUtils.startActivity(intent);
    }

    @Override
    public void onFileClick(ChatRecord item) {
      Intent intent1 = new Intent(MeetChatRecordActivity.this.activityContext, ChatFileShowActivity.class);
      intent1.putExtra("fileName", item.getFileName());
      intent1.putExtra("fileSize", item.getFileSize());
      intent1.putExtra("fileUrl", item.getFileUrl());
      ArmsUtils.startActivity(intent1);
    }

    @Override
    public void onCallBoardClick(ChatRecord item) {
      // The call board screen shows the conference's stored call board record, looked up by
      // confId, not the tapped item's fields; when no such record exists, the tap does nothing.
      ChatRecord chatRecord = ChatRecordDao2.getCallBoardRecord(MeetChatRecordActivity.this.confId);
      if (chatRecord != null) {
        Intent intent = new Intent(MeetChatRecordActivity.this.activityContext, CallBoardActivity.class);
        intent.putExtra("isShow", true);
        intent.putExtra("isRecord", true);
        intent.putExtra("chatMsgCallBoard", chatRecord.getChatMsg());
        intent.putExtra("sendParticipantUserName", chatRecord.getSendParticipantUserName());
        intent.putExtra("chatTime", chatRecord.getChatTime());
        intent.putExtra("sendParticipantId", chatRecord.getSendParticipantId());
        intent.putExtra("isMineSend", chatRecord.getIsMineSend());
        ArmsUtils.startActivity(intent);
      }
    }
  };

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_meet_chat_record;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerMeetChatRecordComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(getString(R.string.liaotianjilu));
    toolbarTitleRight.setText(R.string.qingkongquanbu);
    // confId must be set here, before the query below and before itemListener's call board lookup
    // can use it.
    confId = getIntent().getStringExtra("confId");
    List<ChatRecord> dbChatBeans = ChatRecordDao2.getChatRecords(confId);
    // With a null or empty result nothing below runs, so adapter and layoutManager stay null and
    // the list gets no adapter; this is why the clear dialog checks adapter before using it.
    if (dbChatBeans != null && dbChatBeans.size() > 0) {
      for (ChatRecord chatBean : dbChatBeans) {
        ChatMutilBean chatMutilBean = new ChatMutilBean(chatBean.getMsgInfoType(), chatBean);
        // Item type 4 is a reply that quotes an earlier message
        if (chatMutilBean.getItemType() == 4) {
          ChatRecord replyRecord = ChatRecordDao2
              .getReplyRecord(confId, chatBean.getReplyMsgId(), chatBean.getReplyUserId());
          chatMutilBean.setReplyRecord(replyRecord);
        }
        chatBeans.add(chatMutilBean);
      }

      // Built only after every bean, including any attached reply records, is in chatBeans.
      adapter = new ChatInfoRecordMutilAdapter(chatBeans, itemListener);
      layoutManager = new LinearLayoutManager(activityContext);
      chatRecyclerView.setHasFixedSize(true);
      chatRecyclerView.setLayoutManager(layoutManager);
      chatRecyclerView.setAdapter(adapter);
      // Called only here, once adapter and layoutManager both exist.
      scrollToBottom();
    }
  }

  private void scrollToBottom() {
    try {
      // Guards the empty list, where the index would be -1. For example, with 12 items the list
      // scrolls to position 11 with offset 0 from the top edge.
      if (adapter.getItemCount() - 1 >= 0) {
        LogUtils.debugInfo("滚动到最底部");
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Optional
  @OnClick(R.id.toolbar_title_right)
  public void clearChat(View v) {
    if (ClickUtils.isFastDoubleClick(v)) {
      return;
    }
    showClearDialog();
  }




  public void showClearDialog() {
    // The content is dialog_confirm inflated as a custom view; tapping outside or pressing back
    // dismisses it without deleting anything.
    SweetAlertDialog dialog = new SweetAlertDialog(this, 0);
    View view = LayoutInflater.from(activityContext).inflate(R.layout.dialog_confirm, null, false);
    dialog.setCustomView(view);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    TextView dialogCancle = view.findViewById(R.id.dialog_cancel);
    TextView dialogConfirm = view.findViewById(R.id.dialog_confirm);
    TextView tvTitle = view.findViewById(R.id.title);
    tvTitle.setText(R.string.shifouqingkongliaotianjilu);
    dialogConfirm.setText(R.string.qingkong);
    dialogConfirm.setTextColor(getResources().getColor(R.color.red_text));
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialogCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    dialogConfirm.setOnClickListener(new View.OnClickListener() {
      /**
       * Called when a view has been clicked.
       *
       * @param v The view that was clicked.
       */
      @Override
      public void onClick(View v) {
        // Collects each bean's own ChatRecord and deletes them in one call, then empties the list
        // and refreshes the adapter; records saved after the screen loaded are not in chatBeans,
        // so they are not deleted.
        if (chatBeans != null && chatBeans.size() > 0 && adapter != null) {
          List<ChatRecord> chatBeanList = new ArrayList<>();
          for (ChatMutilBean chatBean : chatBeans) {
            chatBeanList.add(chatBean.getChatRecord());
          }
          ChatRecordDao2.deleteChatRecords(chatBeanList);
          chatBeans.clear();
          adapter.notifyDataSetChanged();
        }
        // The screen closes after confirm even when there was nothing to delete.
        finish();
      }
    });

    dialog.show();
  }
}
