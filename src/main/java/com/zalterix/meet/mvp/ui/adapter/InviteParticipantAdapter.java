/*
 * Binds invited participants: name, mail, a two-character abbreviation badge, an optional round
 * photo and the reply status. The photo and the badge are kept mutually exclusive. A photo string
 * hides the badge up front, and a Glide load failure swaps back to the badge. The reply status
 * text and color both come from MeetTextUtils for the participant's status value, and an empty
 * text hides the status view.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.JoinParticipant;
import com.zalterix.meet.util.MeetTextUtils;

import java.util.List;

public class InviteParticipantAdapter extends BaseQuickAdapter<JoinParticipant, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, JoinParticipant recordItem) {


        bindParticipant(helper, recordItem);
    }


    public InviteParticipantAdapter(int layoutResId, @Nullable List<JoinParticipant> data) {
        super(layoutResId, data);
    }


    protected void bindParticipant(BaseViewHolder helper, JoinParticipant bean) {

        // The badge text is set even when a photo will cover it, so a failed load can reveal it
        // without rebinding.
        helper.setText(R.id.user_name_circle, abbreviateName(bean.getName()));
        helper.setText(R.id.user_name, bean.getName());
        helper.setText(R.id.user_mail, bean.getMail());

        final ImageView userImage = (ImageView)helper.getView( R.id.user_image);
        // Any non-empty photo string counts as a photo; whether it actually loads is only known in
        // the listener.
        if(!TextUtils.isEmpty(bean.getPhoto())){
            helper.setGone(R.id.user_name_circle,false);
            userImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getPhoto())  // 图片地址
                    .circleCrop()
                    .listener(new RequestListener<Drawable>() {   // 请求过程监听

                        // Returning false lets Glide continue its own failure handling after the
                        // views are swapped.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // 请求失败：显示名字缩写
                            helper.setGone(R.id.user_name_circle,true);
                            userImage.setVisibility(View.GONE);
                            return false;
                        }

                        // Returning false lets Glide put the loaded drawable into userImage
                        // itself.
                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .into(userImage);
        }else {
            helper.setGone(R.id.user_name_circle,true);
            userImage.setVisibility(View.GONE);
        }

        // 参会回复状态
        TextView responseStatusView = (TextView)helper.getView( R.id.dd_status);
        String responseStatusText = MeetTextUtils.getResponseStatusText(mContext,bean.getDdResponseStatus());
        // The color is applied before the emptiness check, so even a hidden status view carries
        // the status color.
        responseStatusView.setTextColor(MeetTextUtils.getResponseStatusColor(mContext,bean.getDdResponseStatus()));
        if(TextUtils.isEmpty(responseStatusText)){
            responseStatusView.setVisibility(View.GONE);
        }else {
            responseStatusView.setVisibility(View.VISIBLE);
            responseStatusView.setText(responseStatusText);
        }
    }

    // 取前两个字符
    private String abbreviateName(String name) {
        // Example: null gives an empty string, "A" stays "A", and "Alice" gives "Al".
        if (name == null) {
            return "";
        } else {
            // 如果只有一个字也作为缩写返回
            if (name.length() < 2) {
                return name;
            }

            // 否则取前两个字作为缩写
            return name.substring(0, 2);
        }
    }
}
