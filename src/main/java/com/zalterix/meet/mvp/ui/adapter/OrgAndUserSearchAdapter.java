/*
 * Renders search results for users as list rows, each with a name line, a department line and an
 * avatar. The avatar is either a round photo loaded with Glide or, when there is no photo or the
 * load fails, a coloured circle showing the first letter of the name. The photo view and the
 * letter circle are kept mutually exclusive: whenever one is made visible, the other is hidden.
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
import com.zalterix.meet.mvp.model.entity.UserContactBean;

import java.util.List;

public class OrgAndUserSearchAdapter extends BaseQuickAdapter {


    public OrgAndUserSearchAdapter(@Nullable List data) {
        super(R.layout.item_org_user_search, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {

        // Every item is expected to be a UserContactBean, and any other type fails this cast.
        bindUser(viewHolder, (UserContactBean) o);

    }

    protected void bindUser(BaseViewHolder viewHolder, UserContactBean data) {


        // 用户
        if (!TextUtils.isEmpty(data.getName())) {
            viewHolder.setText(R.id.user_name_circle, data.getName().substring(0, 1));
            if (!TextUtils.isEmpty(data.getPhone())) {
                // With a phone number present the two are joined, so name "Li" and phone "123"
                // give "Li (123)".
                viewHolder.setText(R.id.user_name, data.getName() + " (" + data.getPhone() + ")");
            } else {
                viewHolder.setText(R.id.user_name, data.getName());
            }
        }
        if (!TextUtils.isEmpty(data.getDprtName())) {
            // The department goes into the view with the user_phone id, and it is cleared when the
            // department is empty so a recycled row shows no stale text.
            viewHolder.setText(R.id.user_phone, data.getDprtName());
        } else {
            viewHolder.setText(R.id.user_phone, "");
        }


        ImageView imageView = viewHolder.getView(R.id.user_image);
        if (!TextUtils.isEmpty(data.getPhoto()) && imageView != null) {
            // The photo is shown optimistically and the letter circle hidden before loading, and
            // the failure callback below reverses this.
            imageView.setVisibility(View.VISIBLE);
            viewHolder.setVisible(R.id.user_name_circle,false);
            Glide.with(mContext).load(data.getPhoto()).circleCrop().listener(new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource
                        dataSource, boolean isFirstResource) {

                    // Delegates to handleResource, which returns false, so Glide goes on to put
                    // the loaded image into the view itself.
                    return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object
                        model, Target target, boolean isFirstResource) {

                    // On failure the photo view is removed from the layout and the letter circle
                    // returns in its place, and returning false lets Glide run its own failure
                    // handling too.
                    imageView.setVisibility(View.GONE);
                    viewHolder.setVisible(R.id.user_name_circle,true);
                    return false;
                }

                public boolean handleResource(Drawable bitmap, Object model, Target<Drawable> target, DataSource
                        dataSource, boolean isFirstResource) {

                    return false;
                }
            }).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            viewHolder.setVisible(R.id.user_name_circle,true);

        }

        RoundTextView textView = viewHolder.getView(R.id.user_name_circle);
        // The circle colour is chosen by adapter position modulo the size of the colour table, the
        // same way as in the contact list.
        textView.getDelegate().setBackgroundColor(Color.parseColor(Constans.AVATAR_COLORS[viewHolder.getAdapterPosition() % Constans.AVATAR_COLORS.length]));

    }


}
