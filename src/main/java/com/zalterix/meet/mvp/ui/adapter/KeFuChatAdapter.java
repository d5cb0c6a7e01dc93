/*
 * Binds a support chat conversation where each row holds both a sent bubble and a received bubble
 * but shows only one, chosen by whether the message is the user's own. Sent rows take the avatar
 * from cached login data: the user's photo loaded round by Glide, or the first character of the
 * extracted user name when there is no photo or loading fails. Received rows follow the reply
 * status, showing a loading indicator, a fixed error text or the reply content.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.bean.KeFuChatBean;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

public class KeFuChatAdapter extends BaseQuickAdapter<KeFuChatBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, KeFuChatBean recordItem) {


        bindChat(helper, recordItem);
    }


    public KeFuChatAdapter( @Nullable List<KeFuChatBean> data) {
        super(R.layout.item_ke_fu_chat, data);
    }


    protected void bindChat(BaseViewHolder helper, KeFuChatBean bean) {

        RelativeLayout sendChatLayout = (RelativeLayout) helper.getView(R.id.send_chat_layout);
        RelativeLayout receiveChatLayout = (RelativeLayout) helper.getView(R.id.receive_chat_layout);
        RoundLinearLayout receiveImageLayout = (RoundLinearLayout) helper.getView(R.id.receive_chat_image_layout);
        // Both bubble layouts live in every row, so each branch also sets the visibility of the
        // other side to keep recycled rows from showing stale bubbles.
        if(bean.getIsMine()){
            sendChatLayout.setVisibility(View.VISIBLE);
            receiveChatLayout.setVisibility(View.GONE);
            receiveImageLayout.setVisibility(View.GONE);
            helper.setText(R.id.send_chat_msg, bean.getContent());
            helper.setGone(R.id.send_chat_msg, true);


            // An empty cached name clears the avatar letter. Otherwise the first character of the
            // MeetTextUtils.extractUser result is shown.
            if(TextUtils.isEmpty(CacheDataUtil.getUserName())){
                helper.setText(R.id.send_user_tx,"");
            }else {
                String userName = MeetTextUtils.extractUser(CacheDataUtil.getUserName());
                helper.setText(R.id.send_user_tx,userName.substring(0, 1));
            }
            final ImageView userImage = (ImageView)helper.getView( R.id.send_user_image);
            if(CacheDataUtil.getLoginResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPhoto())){
                userImage.setVisibility(View.VISIBLE);
                // setVisible hides with INVISIBLE rather than GONE, so the letter keeps its space
                // under the photo.
                helper.setVisible(R.id.send_user_tx,false);
                Glide.with(mContext)
                        .load(CacheDataUtil.getLoginResponseBean().getPhoto())  // 图片地址
                        .circleCrop()
                        .listener(new RequestListener<Drawable>() {   // 请求过程监听

                            // On failure the photo is hidden and the letter revealed; returning
                            // false leaves Glide's own error handling in place.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                // 请求失败：显示名字首字
                                userImage.setVisibility(View.GONE);
                                helper.setVisible(R.id.send_user_tx,true);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;
                            }
                        })
                        .into(userImage);
            }else {
                userImage.setVisibility(View.GONE);
            }
        }else {
                AVLoadingIndicatorView loadView = (AVLoadingIndicatorView) helper.getView(R.id.load_view);
                sendChatLayout.setVisibility(View.GONE);
                receiveChatLayout.setVisibility(View.VISIBLE);
                // Reply status is held as an enum ordinal, so reordering the
                // KeFuChatReplyStatusEnum constants would change which branch a message takes.
                if(bean.getReplyStatus() ==  Constans.KeFuChatReplyStatusEnum.loading.ordinal()){  //加载中
                    // While loading, the message text is hidden and the receive image layout and
                    // the indicator are shown instead.
                    helper.setGone(R.id.receive_chat_msg, false);
                    receiveImageLayout.setVisibility(View.VISIBLE);
                    loadView.show();
                    loadView.setVisibility(View.VISIBLE);

                }else if(bean.getReplyStatus() ==  Constans.KeFuChatReplyStatusEnum.failed.ordinal()){//出错了
                    receiveImageLayout.setVisibility(View.GONE);
                    helper.setText(R.id.receive_chat_msg,"回答出错了");
                    helper.setGone(R.id.receive_chat_msg,true);
                    // The indicator is hidden and set GONE so that a row recycled from a loading
                    // message does not keep showing it.
                    loadView.hide();
                    loadView.setVisibility(View.GONE);
                }else {    //已回复
                    receiveImageLayout.setVisibility(View.GONE);
                    helper.setText(R.id.receive_chat_msg, bean.getContent());
                    helper.setGone(R.id.receive_chat_msg, true);
                    loadView.hide();
                    loadView.setVisibility(View.GONE);
                }

        }



    }


}
