/*
 * Lays out chat messages in item_chat as either sent or received bubbles. The adapter keeps the
 * viewing user's id from construction. bindChat compares each record's sender id with it to show
 * one of the two layouts and hide the other. In the shown layout it writes the time, the message
 * and an avatar letter: the first character of what MeetTextUtils.extractUser returns for the
 * sender's name.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.util.MeetTextUtils;

import java.util.List;

public class ChatInfoAdapter extends BaseQuickAdapter<ChatRecord, BaseViewHolder> {

    /**
     * Id of the viewing user; a record counts as sent only when its sender id equals this value
     * exactly.
     */
    private String currentUserId;

    public ChatInfoAdapter(@Nullable List<ChatRecord> data,String currentUserId) {
        super(R.layout.item_chat, data);
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRecord item) {
        bindChat(helper, item);
    }

    protected void bindChat(BaseViewHolder helper, ChatRecord bean) {
        if (bean != null) {

            LinearLayout sendLayout = helper.getView(R.id.send_chat_layout);
            LinearLayout receiveLayout = helper.getView(R.id.receive_chat_layout);

            // Both avatar letters are cleared first, so a recycled row does not keep the letter of
            // an earlier message.
            helper.setText(R.id.send_user_image,"");
            helper.setText(R.id.receive_user_image,"");

            // An empty sender id, or a null currentUserId, falls into the received branch.
            if (!TextUtils.isEmpty(bean.getSendParticipantId())&&bean.getSendParticipantId().equals(currentUserId)) {
                sendLayout.setVisibility(View.VISIBLE);
                receiveLayout.setVisibility(View.GONE);
                helper.setText(R.id.send_chat_time, bean.getChatTime());
                helper.setText(R.id.send_chat_msg, bean.getChatMsg());

                if(TextUtils.isEmpty(bean.getSendParticipantUserName())){
                    helper.setText(R.id.send_user_image,"");
                }else{
                    // The letter comes from extractUser's result, not the raw name. If that result
                    // is empty the letter stays blank; a result "Lin" gives "L".
                    if(TextUtils.isEmpty(MeetTextUtils.extractUser(bean.getSendParticipantUserName()))){
                        helper.setText(R.id.send_user_image,"");
                    }else{
                        helper.setText(R.id.send_user_image, MeetTextUtils.extractUser(bean.getSendParticipantUserName()).substring(0, 1));
                    }
                }


            } else {
                // The received branch mirrors the sent one, using the receive_* views.
                sendLayout.setVisibility(View.GONE);
                receiveLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.receive_chat_time, bean.getChatTime());
                helper.setText(R.id.receive_chat_msg, bean.getChatMsg());

                if(TextUtils.isEmpty(bean.getSendParticipantUserName())){
                    helper.setText(R.id.receive_user_image,"");
                }else{
                    if(TextUtils.isEmpty(MeetTextUtils.extractUser(bean.getSendParticipantUserName()))){
                        helper.setText(R.id.receive_user_image,"");
                    }else{
                        helper.setText(R.id.receive_user_image, MeetTextUtils.extractUser(bean.getSendParticipantUserName()).substring(0, 1));
                    }
                }

            }
        }
    }
}
