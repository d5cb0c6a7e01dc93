/*
 * Maps chat records to outgoing message beans and picks the text shown for a message by its
 * msgInfoType. The two converters copy the same eight fields and differ only in where the content
 * comes from. getDisplayContent and isFaceImage share one rule: type 1 with a /faceimgs/ URL is a
 * sticker image rather than an ordinary picture.
 */
package com.zalterix.meet.mvp.ui.util;

import android.content.Context;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meetlib.model.SendMessageBean;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description 消息编辑处理类
 */
public class ChatRecordConverter {

    /**
     * Starts at zero; AtomicInteger lets threads increment it without locking.
     */
    public static AtomicInteger counter = new AtomicInteger();
    
    /**
     * 把ChatRecord转换为SendMessageBean
     */
    public static SendMessageBean toSendMessageBean(ChatRecord chatRecord){
        // chatRecord must not be null; chatMsg becomes content and msgId becomes id, and the other
        // fields keep their names.
        SendMessageBean sendMessage = new SendMessageBean();

        sendMessage.setMsgInfoType(chatRecord.getMsgInfoType());
        sendMessage.setContent(chatRecord.getChatMsg());
        sendMessage.setFileName(chatRecord.getFileName());
        sendMessage.setFileSize(chatRecord.getFileSize());
        sendMessage.setFileUrl(chatRecord.getFileUrl());
        sendMessage.setReplyUserId(chatRecord.getReplyUserId());
        sendMessage.setReplyMsgId(chatRecord.getReplyMsgId());
        sendMessage.setId(chatRecord.getMsgId());

        return sendMessage;
    }


    /**
     * 把ChatRecord转换为SendMessageBean
     */
    public static SendMessageBean toSendMessageBeanWithContent(ChatRecord chatRecord, String content){
        SendMessageBean sendMessage = new SendMessageBean();

        sendMessage.setMsgInfoType(chatRecord.getMsgInfoType());
        // The given content takes the place of chatMsg; all other fields match toSendMessageBean.
        sendMessage.setContent(content);
        sendMessage.setFileName(chatRecord.getFileName());
        sendMessage.setFileSize(chatRecord.getFileSize());
        sendMessage.setFileUrl(chatRecord.getFileUrl());
        sendMessage.setReplyUserId(chatRecord.getReplyUserId());
        sendMessage.setReplyMsgId(chatRecord.getReplyMsgId());
        sendMessage.setId(chatRecord.getMsgId());

        return sendMessage;
    }
    
    
    /**
     * 获取聊天消息内容文字
     */
    public static String getDisplayContent(Context context, int msgInfoType, String userName, String src, String fileName, String fileUrl){
        // Types 1, 2, 3 and 5 replace src; any other type, such as 0 or 4, returns src unchanged,
        // so plain text passes through.
        if (msgInfoType == 1) {
            // A sticker URL is returned as is instead of a caption, by the same test as
            // isFaceImage.
            if(fileUrl != null && fileUrl.contains("/faceimgs/")){
                src = fileUrl;

            }else{
                src = context.getString(R.string.fasongleyizhangtu);
            }

        }else if(msgInfoType == 2){
            src = context.getString(R.string.fasongleyigewenjian);
        }else if(msgInfoType == 3){
            src = context.getString(R.string.fabulexingonggao);
        }else if(msgInfoType == 5){
            src = context.getString(R.string.chehuileyitiaoxiaoxi);
        }

        return src;
    }

    /**
     * 是否为表情消息
     * msgInfoType==1表示图片,地址中含/faceimgs/表示是表情包而非普通图片
     */
    public static boolean isFaceImage(int msgInfoType, String fileUrl){
        // A null URL gives false before contains is called.
        return msgInfoType==1 && fileUrl != null && fileUrl.contains("/faceimgs/");
    }
}
