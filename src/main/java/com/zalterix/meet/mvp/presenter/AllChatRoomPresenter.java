/*
 * Keeps the current meeting's chat in step across the injected list, its adapter, the
 * ChatRecordDao2 store and KTMeetEngine. Each change to chatRecords is followed by
 * chatAdapter.notifyDataSetChanged. Records are loaded by the engine's meeting id. A sent message
 * is added to the list and the store first, then handed to the engine, and taken out of both again
 * if the engine reports failure. After a load or a successful send, the view gets the adapter's
 * last index.
 */
package com.zalterix.meet.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.mvp.contract.CountdownContract;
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
 * @typeName AllChatRoomPresenter
 */
@ActivityScope
public class AllChatRoomPresenter extends BaseConferencePresenter<CountdownContract.Model, CountdownContract.View2> {

    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    List<ChatRecord> chatRecords;
    @Inject
    ChatInfoAdapter chatAdapter;

    @Inject
    public AllChatRoomPresenter(CountdownContract.Model model, CountdownContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Appends the stored records to whatever the list already holds, so callers must clear first
     * to avoid doubles, as reloadChatRecords does.
     */
    public void loadChatRecords() {
        try {
            List<ChatRecord> records = ChatRecordDao2.queryChatRecords(KTMeetEngine.getMeetId());
            if (records != null && records.size() > 0) {
                chatRecords.addAll(records);
            }
            chatAdapter.notifyDataSetChanged();
            // With 5 items this passes 4, the last index; an empty adapter gives -1 and the call
            // is skipped.
            if(chatAdapter.getItemCount()-1>=0){
                mRootView.setCountdownSeconds(chatAdapter.getItemCount()-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when entrance equals Constans.PERSON_FILTER_NAMES[1], the same value sendMessage
     * stamps as msgType; any other value leaves the list untouched.
     */
    public void reloadChatRecords(String entrance) {
        try {
            if (Constans.PERSON_FILTER_NAMES[1].equals(entrance)) {
                chatRecords.clear();
                // Refreshes the view right after clearing, so the cleared list shows even if the
                // query in loadChatRecords throws before its own refresh.
                chatAdapter.notifyDataSetChanged();
                loadChatRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    public void sendMessage(String msg) {
        try {
            ChatRecord record = new ChatRecord();
            record.setConferenceId(KTMeetEngine.getMeetId());
            MeetPersonBean bean = KTMeetEngine.getMyMeetPersonBean();
            if (bean != null) {
                record.setSendParticipantId(bean.getId());
                record.setSendParticipantUserName(bean.getUser());
            }
            // Local time to the second, stored as text.
            record.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            record.setChatMsg(msg);
            record.setMsgType(Constans.PERSON_FILTER_NAMES[1]);
            record.setIsMineSend(true);
            record.setIsMineSend(true);
            record.setMsgInfoType(0);
            // Message id comes from the shared counter in ChatRecordConverter, incremented before
            // use and turned into a string.
            record.setMsgId(ChatRecordConverter.counter.incrementAndGet() + "");

            // Shown and saved before the engine answers, so the message appears at once; onFailed
            // undoes both steps with this same record object.
            chatRecords.add(record);
            chatAdapter.notifyDataSetChanged();
            ChatRecordDao2.saveChatRecord(record);

            KTMeetEngine.sendMessage(ChatRecordConverter.toSendMessageBean(record), new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    handleSendSuccess(data);
                }

                public void handleSendSuccess(Void data) {
                    LogUtils.debugInfo("发送信息成功");
                    try {
                        // Same last-index rule as in loadChatRecords, checked again because the
                        // list may have changed while the send was pending.
                        if(chatAdapter.getItemCount()-1>=0){
                            mRootView.setCountdownSeconds(chatAdapter.getItemCount()-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int errorCode, String resultInfo) {
                    LogUtils.debugInfo("发送信息失败");
                    chatRecords.remove(record);
                    ChatRecordDao2.deleteChatRecords(Collections.singletonList(record));
                    chatAdapter.notifyDataSetChanged();
                    mRootView.showMessage(application.getString(R.string.wlbwd));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected app-level references are dropped.
        super.onDestroy();
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
