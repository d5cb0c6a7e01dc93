/*
 * Binds chat messages to one shared row layout, choosing which parts of the row to show from each
 * bean's item type. convert first hides every optional part and clears the row listeners, because
 * a recycled holder still carries the state of the row it last showed. Notice and recall rows show
 * only a notice line. Every other type has its text part bound by a MeetDialogChatInfoAdapter,
 * then gets a long-click handler and its type-specific extras. Taps on the row's parts go out
 * through OnItemViewClickListener together with the record.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.ui.bean.ChatMutilBean;

import java.util.List;

/**
 * 会中聊天列表，按消息类型（ChatRecord.msgInfoType）显示：
 * 0 文字、4 回复、6 流式文字、1 图片、2 文件、3 公告、5 撤回。
 * 文字部分（发送/接收两侧、头像、链接）由 MeetDialogChatInfoAdapter 绑定
 */
public class ChatInfoMutilAdapter extends BaseQuickAdapter<ChatMutilBean, BaseViewHolder> {

    /**
     * Passed to each new text adapter built in prepareData.
     */
    private final String currentUserId;
    private final Context context;
    private final OnItemViewClickListener listener;
    /**
     * Shared by all rows until prepareData replaces it.
     */
    private MeetDialogChatInfoAdapter textAdapter;

    public ChatInfoMutilAdapter(@Nullable List<ChatMutilBean> data, String currentUserId, Context context,
                                OnItemViewClickListener listener) {
        super(R.layout.item_meet_chat_mutil, data);
        this.currentUserId = currentUserId;
        this.context = context;
        this.listener = listener;
        // Called here so that textAdapter is set before convert first runs.
        prepareData();
    }

    /**
     * 整个列表重新绑定前调用：发送人头像颜色从头分配
     */
    public void prepareData() {
        textAdapter = new MeetDialogChatInfoAdapter(currentUserId);
        // The text adapter is not attached to any RecyclerView in this class, so its mContext is
        // set by hand from this adapter's context.
        textAdapter.mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null bean at this position maps to type 0.
        ChatMutilBean bean = getItem(position);
        return bean == null ? 0 : bean.getItemType();
    }

    @Override
    protected void convert(BaseViewHolder holder, final ChatMutilBean item) {
        final ChatRecord record = item.getChatRecord();
        // Everything is reset first, because a recycled holder may still show parts and listeners
        // from a different message type.
        holder.setGone(R.id.chat_notice, false);
        holder.setGone(R.id.send_chat_layout, false);
        holder.setGone(R.id.receive_chat_layout, false);
        holder.setGone(R.id.chat_reply, false);
        holder.setGone(R.id.chat_image, false);
        holder.setGone(R.id.chat_file_name, false);
        holder.setGone(R.id.chat_retry, false);
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);
        // With no record, the row stays blank and has no listeners.
        if (record == null) {
            return;
        }
        switch (item.getItemType()) {
            case 3: // 公告
                holder.setGone(R.id.chat_notice, true);
                // The notice reads as the sender name, a space, then the notice text.
                holder.setText(R.id.chat_notice, record.getSendParticipantUserName() + " " + context.getString(R.string.fabulexingonggao));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickBoardItem(record);
                    }
                });
                // Notice rows return here, so they get no text binding and no long-click handler.
                return;
            case 5: // 撤回
                holder.setGone(R.id.chat_notice, true);
                // For my own message, the sender name is replaced by the mine string.
                String name = record.getIsMineSend() ? context.getString(R.string.mine) : record.getSendParticipantUserName();
                holder.setText(R.id.chat_notice, name + " " + context.getString(R.string.chehuileyitiaoxiaoxi));
                return;
            default:
                break;
        }
        // Types 0, 1, 2, 4, 6 and any unknown type reach this point.
        textAdapter.bindRecord(holder, record);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick(v, record);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        switch (item.getItemType()) {
            case 1: // 图片
                holder.setGone(R.id.chat_image, true);
                String imageUrl = record.getFileUrl();
                // For my own image, a non-empty local image path is used in preference to
                // getFileUrl.
                if (record.getIsMineSend() && !TextUtils.isEmpty(record.getChatMsgLocalImageUrl())) {
                    imageUrl = record.getChatMsgLocalImageUrl();
                }
                ImageView imageView = holder.getView(R.id.chat_image);
                Glide.with(context).load(imageUrl).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickImageView(record);
                    }
                });
                // 上传失败：点击重发
                if (record.getIsMineSend() && record.getUploadImageStatus() < 0) {
                    holder.setGone(R.id.chat_retry, true);
                    holder.getView(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.clickSendFiledBtn(record);
                        }
                    });
                }
                break;
            case 2: // 文件
                holder.setGone(R.id.chat_file_name, true);
                holder.setText(R.id.chat_file_name, record.getFileName());
                holder.getView(R.id.chat_file_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickFileItem(record);
                    }
                });
                break;
            case 4: // 回复：显示被回复的消息
                ChatRecord reply = item.getReplyRecord();
                // Without a reply record, only the text part shows and the quote stays hidden.
                if (reply != null) {
                    holder.setGone(R.id.chat_reply, true);
                    // The quoted line reads as the name, a colon and a space, then the replied-to
                    // message.
                    holder.setText(R.id.chat_reply, reply.getSendParticipantUserName() + ": " + reply.getChatMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Row callbacks; each passes the record of the tapped row. The listener is called without a
     * null check, so it must be non-null whenever one of these clicks can happen.
     */
    public interface OnItemViewClickListener {
        /**
         * 重发上传失败的图片
         */
        void clickSendFiledBtn(ChatRecord chatRecord);

        void clickImageView(ChatRecord chatRecord);

        void clickFileItem(ChatRecord chatRecord);

        void clickBoardItem(ChatRecord chatRecord);

        void onLongClick(View view, ChatRecord chatRecord);
    }
}
