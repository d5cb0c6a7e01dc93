/*
 * Wraps a chat record with an integer item type so a multi-type list adapter (the MultiItemEntity
 * contract) can pick the row's view type from getItemType; a reply record can be attached later
 * through its setter.
 */
package com.zalterix.meet.mvp.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalterix.meet.mvp.model.entity.ChatRecord;

public class ChatMutilBean implements MultiItemEntity {

    /**
     * Stays null unless setReplyRecord is called, because the constructor never sets it.
     */
    private ChatRecord replyRecord; //回复的详情记录
    private ChatRecord chatRecord;//评论记录
    private int itemType;

    public ChatMutilBean(int itemType, ChatRecord chatRecord) {
        this.chatRecord = chatRecord;
        this.itemType = itemType;
    }

    public ChatRecord getReplyRecord() {
        return replyRecord;
    }

    public void setReplyRecord(ChatRecord replyRecord) {
        this.replyRecord = replyRecord;
    }



    public ChatRecord getChatRecord() {
        return chatRecord;
    }

    public void setChatRecord(ChatRecord chatRecord) {
        this.chatRecord = chatRecord;
    }



    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
