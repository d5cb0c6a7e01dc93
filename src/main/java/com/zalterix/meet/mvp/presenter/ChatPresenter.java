/*
 * Loads, refreshes and sends chat messages for one conversation, keeping the injected ChatRecord
 * list, which the injected ChatInfoAdapter shows, in step with the ChatRecordDao2 store. Loading
 * appends the stored records of the current meeting between the local participant and the chosen
 * one. Refreshing first clears the list, but only when the first entry of
 * Constans.PERSON_FILTER_NAMES is chosen. Sending adds the record to the list and the store before
 * handing it to KTMeetEngine, and removes it from both if the send fails. After loading, and after
 * a successful send, the view gets the adapter's last position.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.WaitingContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoAdapter;
import com.zalterix.meet.mvp.ui.util.ChatRecordConverter;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 功    能      :   聊天界面业务处理
 */
@ActivityScope
public class ChatPresenter extends BaseConferencePresenter<WaitingContract.Model, WaitingContract.View2> {

    @Inject Application application;
    @Inject ImageLoader imageLoader;
    @Inject AppManager appManager;
    /**
     * Holds the records the adapter displays; every change to it is followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    @Inject List<ChatRecord> chatRecords;
    @Inject ChatInfoAdapter chatInfoAdapter;

    @Inject
    public ChatPresenter(WaitingContract.Model model, WaitingContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * 加载聊天记录
     */
    public void loadRecords(String chatParticipantId) {
        try {
            MeetPersonBean bean = KTMeetEngine.getMyMeetPersonBean();
            // With no known local participant, the query still runs, using an empty own id rather
            // than being skipped.
            String myParticipantId = "";
            if (bean != null) {
                myParticipantId = bean.getId();
            }
            List<ChatRecord> l = ChatRecordDao2.queryRecords(KTMeetEngine.getMeetId(), chatParticipantId, myParticipantId);
            if (l != null && l.size() > 0) {
                // Appends without clearing, so two calls in a row would show the same records
                // twice; refreshRecords clears the list before calling this.
                chatRecords.addAll(l);
            }
            chatInfoAdapter.notifyDataSetChanged();
            // Skips the view call when the adapter is empty, because the last position would then
            // be -1; with 5 items the view receives 4.
            if (chatInfoAdapter.getItemCount() - 1 >= 0) {
                mRootView.setWaitingSeconds(chatInfoAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中第一个筛选项时清空并重新加载聊天记录
     */
    public void refreshRecords(String filterName, String participantId) {
        try {
            // Any other filter name leaves the list and the adapter untouched.
            if (Constans.PERSON_FILTER_NAMES[0].equals(filterName)) {
                chatRecords.clear();
                chatInfoAdapter.notifyDataSetChanged();
                loadRecords(participantId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文字消息
     */
    public void sendMessage(String participantId, String participantName,
                            String participantRole, String content) {
        try {
            ChatRecord chatRecord = new ChatRecord();
            chatRecord.setConferenceId(KTMeetEngine.getMeetId());
            MeetPersonBean myBean = KTMeetEngine.getMyMeetPersonBean();
            if (myBean != null) {
                chatRecord.setSendParticipantId(myBean.getId());
                chatRecord.setSendParticipantUserName(myBean.getUser());
            }
            // Stamps the message with the device's current local time in a 24-hour pattern.
            chatRecord.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            chatRecord.setReceiveParticipantId(participantId);
            chatRecord.setReceiveParticipantUserName(participantName);
            chatRecord.setReceiveParticipantUserRole(participantRole);
            chatRecord.setChatMsg(content);
            // Together with setIsMineSend(true), marks the record as sent by the local user.
            chatRecord.setMsgType("Me");
            chatRecord.setIsMineSend(true);
            chatRecord.setMsgInfoType(0);
            // The message id is the next value of the counter shared through ChatRecordConverter,
            // turned into a string, so successive sends get increasing ids.
            chatRecord.setMsgId(ChatRecordConverter.counter.incrementAndGet() + "");
            // The record is saved and shown before the engine reports a result, so the message
            // appears at once; onFailed undoes both steps.
            ChatRecordDao2.saveRecord(chatRecord);
            chatRecords.add(chatRecord);
            chatInfoAdapter.notifyDataSetChanged();
            KTMeetEngine.sendMessage(participantId, ChatRecordConverter.toSendMessageBean(chatRecord), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    LogUtils.debugInfo("发送信息成功");
                    try {
                        if (chatInfoAdapter.getItemCount() - 1 >= 0) {
                            mRootView.setWaitingSeconds(chatInfoAdapter.getItemCount() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int i, String s) {
                    LogUtils.debugInfo("发送信息失败");
                    // Removes the same object that was added above, deletes its stored copy, then
                    // tells the user through a string resource.
                    chatRecords.remove(chatRecord);
                    ChatRecordDao2.deleteChatRecords(Collections.singletonList(chatRecord));
                    chatInfoAdapter.notifyDataSetChanged();
                    mRootView.showMessage(application.getString(R.string.wlbwd));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base presenter has been torn down.
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
