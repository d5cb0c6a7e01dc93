/*
 * Binds a grid of action buttons. The icon follows the item's clicked state, and the documents
 * button gets a count and a red point. The record button gets a label from KTMeetEngine's
 * recording status, and the chat button gets an unread badge. unreadCount and showRedPoint are set
 * from outside and take effect only on the next bind.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.MoreBtnBean;
import com.zalterix.meetlib.constans.RecordStatus;
import com.zalterix.meetlib.sdk.KTMeetEngine;

import java.util.List;

public class MeetMoreBtnAdapter extends BaseQuickAdapter<MoreBtnBean, BaseViewHolder> {

    private int unreadCount = 0;
    private boolean showRedPoint;

    @Override
    protected void convert(BaseViewHolder holder, MoreBtnBean item) {
        bindItem(holder,item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> list) {
        // Payload binds go through bindPayloads to the base implementation, so no payload is
        // handled specially here.
        bindPayloads(holder,position,list);
    }

    public MeetMoreBtnAdapter( @Nullable List<MoreBtnBean> data) {
        super(R.layout.item_conference_more_btn, data);
    }

    /**
     * This doesn't refresh the list; a notify call is needed afterwards for the badge to change.
     */
    public void setUnreadCount(int count) {
        this.unreadCount = count;
    }

    public void setShowRedPoint(boolean showRedPoint){
        this.showRedPoint = showRedPoint;
    }

    public void bindPayloads(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads){
        super.onBindViewHolder(holder,position,payloads);
    }

    protected void bindItem(BaseViewHolder holder, MoreBtnBean item) {
        ImageView user_img = (ImageView) holder.getView(R.id.user_image);
        Glide.with(mContext).load( item.isClick() ? item.getClickImage() : item.getNormalImage()).into(user_img);
        // The badge and red point start hidden so recycled holders don't keep them.
        holder.setGone(R.id.chat_msg, false);
        holder.setGone(R.id.document_redpoint,false);
        boolean needToShowRecord = false;
        String showString = mContext.getString(item.isClick() ? item.getClickTitle() : item.getTitle());
        // The documents button is found by its title containing the wendang string. Counts above
        // 99 show as (99+): 150 gives (99+), 7 gives (7) and 0 adds nothing.
        if(showString.contains(mContext.getString(R.string.wendang))){
            if(item.getDocumentsSize()>0){
                if(item.getDocumentsSize()>99){
                    showString = showString + "(99+)";
                }else{
                    showString = showString + "(" + item.getDocumentsSize() + ")";
                }
            }
            holder.setGone(R.id.document_redpoint, showRedPoint && item.getDocumentsSize()>0);//如果文档大小大于0则显示小红点
        }
        //获取 是否正在录制屏幕
        if (item.getTitle() == R.string.start_record || item.getTitle() == R.string.stop_record) {
            if(KTMeetEngine.getRecordStatus() == RecordStatus.stop|| KTMeetEngine.getRecordStatus() == null){
                holder.setText(R.id.title, mContext.getString(R.string.start_record));
            }else {
                if(KTMeetEngine.getRecordStatus() == RecordStatus.start){
                    holder.setText(R.id.title, mContext.getString(R.string.stop_record));
                    needToShowRecord = true;
                }else if(KTMeetEngine.getRecordStatus() == RecordStatus.pause){
                    holder.setText(R.id.title, mContext.getString(R.string.record_resume));
                    needToShowRecord = true;
                }else if(KTMeetEngine.getRecordStatus() == RecordStatus.resume){
                    holder.setText(R.id.title, mContext.getString(R.string.stop_record));
                    needToShowRecord = true;
                }
            }

            Glide.with(mContext).load( needToShowRecord ? item.getClickImage() : item.getNormalImage()).into(user_img);
        }else{
            holder.setText(R.id.title,showString);
            Glide.with(mContext).load( item.isClick() ? item.getClickImage() : item.getNormalImage()).into(user_img);
        }

        // The unread count appears only on the chat button, and only when it is above zero.
        if (unreadCount > 0 && R.string.chat == item.getTitle()) {
            holder.setGone(R.id.chat_msg, true);
            holder.setText(R.id.chat_msg, String.valueOf(unreadCount));
        }
    }
}
