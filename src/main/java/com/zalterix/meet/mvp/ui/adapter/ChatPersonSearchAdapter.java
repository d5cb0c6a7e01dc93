/*
 * Binds MeetPersonBean results into item_chat_search_person rows. The first adapter position shows
 * all_person_image and hides the avatar frame; later rows do the reverse. Each row shows the user
 * name and a one-letter badge tinted from Constans.AVATAR_COLORS by position. The avatar is chosen
 * in this order: a remote photo, then a bundled drawable for one fixed id, then the letter badge
 * alone.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meetlib.model.MeetPersonBean;

import java.util.List;

public class ChatPersonSearchAdapter extends BaseQuickAdapter<MeetPersonBean, BaseViewHolder> {

    public ChatPersonSearchAdapter(@Nullable List<MeetPersonBean> data) {
        super(R.layout.item_chat_search_person, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeetPersonBean item) {
        bindPerson(helper, item);
    }

    protected void bindPerson(BaseViewHolder helper, MeetPersonBean bean) {
        // Rows whose bean is null or whose user name is empty are left as they were. The
        // substring(0, 1) below relies on this non-empty check.
        if (bean != null && !TextUtils.isEmpty(bean.getUser())) {

            // Position comes from the holder at bind time. Row 0 gets the all-person image in
            // place of the avatar frame.
            if(helper.getAdapterPosition()==0){
                helper.setGone(R.id.all_person_image,true);
                helper.setGone(R.id.receive_user_fl,false);
            }else{
                helper.setGone(R.id.all_person_image,false);
                helper.setGone(R.id.receive_user_fl,true);
            }

            helper.setText(R.id.user_name, bean.getUser());
            helper.setText(R.id.receive_user_tx, bean.getUser().substring(0, 1));

            ImageView imageView = helper.getView(R.id.receive_user_image);
            // While the photo loads, the letter is hidden; onLoadFailed shows it again and hides
            // the image.
            if (!TextUtils.isEmpty(bean.getPhoto()) && imageView != null) {
                helper.setGone(R.id.receive_user_tx, false);
                imageView.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(bean.getPhoto())
                        .circleCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                helper.setGone(R.id.receive_user_tx, true);
                                imageView.setVisibility(View.GONE);
                                // Returning false keeps Glide's own failure handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);

            }else if("yxt001".equals(bean.getId())){
                // For the fixed id yxt001 with no photo, the bundled kefuxiaoyun drawable replaces
                // the letter.
                helper.setGone(R.id.receive_user_tx, false);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(R.drawable.kefuxiaoyun)
                        .into(imageView);
            }  else {
                // No photo and not the fixed id: only the letter badge shows.
                imageView.setVisibility(View.GONE);
                helper.setGone(R.id.receive_user_tx, true);


            }

            RoundTextView messageTv = helper.getView(R.id.receive_user_tx);
            // Badge colour cycles through AVATAR_COLORS by position; with six colours, position 7
            // takes index 1. The colour is set even when the badge is hidden.
            messageTv.getDelegate().setBackgroundColor(Color.parseColor(Constans.AVATAR_COLORS[helper.getAdapterPosition()%Constans.AVATAR_COLORS.length]));
        }
    }
}
