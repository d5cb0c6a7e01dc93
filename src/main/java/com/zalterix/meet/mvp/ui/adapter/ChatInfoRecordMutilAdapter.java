/*
 * Binds each chat record row from one shared layout, showing or hiding the notice, info, image and
 * file-name views according to the bean's item type. The common fields are bound first through a
 * held MeetChatInfoRecordAdapter. A switch on the type then adjusts visibility, loads images with
 * Glide and attaches a row click that hands the record to the ItemClickListener given at
 * construction. Rows are recycled, so every bind resets visibility and clears the click listener
 * before it branches.
 */
package com.zalterix.meet.mvp.ui.adapter;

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
 * 会后聊天记录列表，按消息类型（ChatRecord.msgInfoType）显示：
 * 文字（0、4、6）、1 图片、2 文件、3 公告、5 撤回。发送人、时间和文字（含链接）由 MeetChatInfoRecordAdapter 绑定
 */
public class ChatInfoRecordMutilAdapter extends BaseQuickAdapter<ChatMutilBean, BaseViewHolder> {

    private final ItemClickListener itemClickListener;
    /**
     * Used only as a helper for bindRecord and never attached to a list; its mContext is copied
     * from this adapter before each bind.
     */
    private final MeetChatInfoRecordAdapter textAdapter = new MeetChatInfoRecordAdapter();

    public ChatInfoRecordMutilAdapter(@Nullable List<ChatMutilBean> data, ItemClickListener itemClickListener) {
        super(R.layout.item_chat_record_mutil, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        ChatMutilBean bean = getItem(position);
        // A null item falls back to view type 0 instead of failing.
        return bean == null ? 0 : bean.getItemType();
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMutilBean item) {
        final ChatRecord record = item.getChatRecord();
        textAdapter.mContext = mContext;
        // Reset to the plain text state (info shown; notice, image and file name hidden) and drop
        // any old click listener, because a recycled holder may still carry the previous row's
        // state.
        holder.setGone(R.id.chat_notice, false);
        holder.setGone(R.id.chat_info, true);
        holder.setGone(R.id.chat_image, false);
        holder.setGone(R.id.chat_file_name, false);
        holder.itemView.setOnClickListener(null);
        // A bean without a record is left in the reset state, with nothing bound and no click
        // action.
        if (record == null) {
            return;
        }
        textAdapter.bindRecord(holder, record);
        switch (item.getItemType()) {
            case 1: // 图片
                holder.setGone(R.id.chat_info, false);
                holder.setGone(R.id.chat_image, true);
                String imageUrl = record.getFileUrl();
                // For records with getIsMineSend() true and a non-empty local image path, Glide
                // loads the local copy; otherwise it loads the file URL.
                if (record.getIsMineSend() && !TextUtils.isEmpty(record.getChatMsgLocalImageUrl())) {
                    imageUrl = record.getChatMsgLocalImageUrl();
                }
                ImageView imageView = holder.getView(R.id.chat_image);
                Glide.with(mContext).load(imageUrl).into(imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onImageClick(record);
                    }
                });
                break;
            case 2: // 文件
                holder.setGone(R.id.chat_info, false);
                holder.setGone(R.id.chat_file_name, true);
                holder.setText(R.id.chat_file_name, record.getFileName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onFileClick(record);
                    }
                });
                break;
            case 3: // 公告
                holder.setGone(R.id.chat_notice, true);
                // chat_info is not hidden in this branch, unlike the recall case below, so both
                // the info area and the notice text are visible.
                holder.setText(R.id.chat_notice, mContext.getString(R.string.fabulexingonggao));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onCallBoardClick(record);
                    }
                });
                break;
            case 5: // 撤回
                holder.setGone(R.id.chat_info, false);
                holder.setGone(R.id.chat_notice, true);
                // No click listener is set here, so after the reset above a recalled row stays
                // non-clickable.
                holder.setText(R.id.chat_notice, mContext.getString(R.string.chehuileyitiaoxiaoxi));
                break;
            // Types 0, 4, 6 and any unknown type keep the reset text layout with no row click.
            default:
                break;
        }
    }

    /**
     * Host callbacks, each given the clicked row's record; the click handlers call it directly, so
     * it must be non-null whenever image, file or notice rows can be tapped.
     */
    public interface ItemClickListener {
        void onImageClick(ChatRecord item);

        void onFileClick(ChatRecord item);

        void onCallBoardClick(ChatRecord item);
    }
}
