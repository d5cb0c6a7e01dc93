/*
 * One chat row showing a sender name followed by either a text message or an image loaded from the
 * message string. Construction inflates the row layout, caches its three child views and gives the
 * row a random UUID, returned by getUuid as this instance's identity. setMsgText then shows one of
 * the text and image children and hides the other.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;

import java.util.UUID;

public class ChatMsgTextView extends LinearLayout {

    private TextView userNameTextView;
    private TextView chatMsgTextView;
    private ImageView chatFaceImage;
    private String uuid;

    public ChatMsgTextView(Context context) {
        this(context, null);
    }

    public ChatMsgTextView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMsgTextView(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChatMsgTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Any exception is printed and the constructor still returns; the child fields assigned
        // after the failing step stay null.
        try{
            uuid = UUID.randomUUID().toString();
            LayoutInflater.from(getContext()).inflate(R.layout.kty_view_chat_msg,this);
            userNameTextView = findViewById(R.id.chat_user_name);
            chatMsgTextView = findViewById(R.id.chat_msg);
            chatFaceImage = findViewById(R.id.chat_face_image);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setMsgText(String userName,String msg,boolean isFaceImage){
        // A colon is appended, so "A" is shown as "A:".
        userNameTextView.setText(userName+":");
        // In image mode msg is the Glide load source, and the image is requested at 50 dp
        // converted to pixels for this context's density; the text child is hidden.
        if(isFaceImage){
            chatMsgTextView.setVisibility(GONE);
            chatFaceImage.setVisibility(VISIBLE);
            Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().override(ArmsUtils.dip2px(getContext(),50))).load(msg).into(chatFaceImage);

        }else{
            // Visibility is reset both ways on each call, so a reused row switching from image to
            // text hides the old image.
            chatMsgTextView.setVisibility(VISIBLE);
            chatFaceImage.setVisibility(GONE);
            chatMsgTextView.setText(msg);
        }
    }

    public String getUuid() {
        return uuid;
    }
}
