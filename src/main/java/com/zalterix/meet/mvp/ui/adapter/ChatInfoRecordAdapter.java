/*
 * Renders each ChatRecord in item_chat_record as one line, "sender: content", where the content
 * depends on the message type.
 */
package com.zalterix.meet.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.ChatRecord;

import java.util.List;

public class ChatInfoRecordAdapter extends BaseQuickAdapter<ChatRecord, BaseViewHolder> {

    public ChatInfoRecordAdapter(@Nullable List<ChatRecord> data) {
        super(R.layout.item_chat_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRecord item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, ChatRecord bean) {
        String msg = bean.getChatMsg();
        // Type 1 shows the file URL, type 2 the file name, and any other type the chat text. For
        // example, type 2 from sender X shows "X: " followed by the file name.
        if (bean.getMsgInfoType() == 1) {
            msg = bean.getFileUrl();
        } else if (bean.getMsgInfoType() == 2) {
            msg = bean.getFileName();
        }

        helper.setText(R.id.chat_info, bean.getSendParticipantUserName() + ": " + msg);
    }
}
