/*
 * Binds each MobilePhoneBean to an item_appointment_contact row. convert forwards to bindContact,
 * which writes the name, its first character as a badge letter and a secondary contact line. It
 * then shows either a circular photo loaded by Glide or the letter badge. A failed photo load
 * hides the image and brings the badge back. Taps on the delete icon go to the adapter's
 * item-child click listener.
 */
package com.zalterix.meet.mvp.ui.adapter;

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
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;

import java.util.List;

public class AppointmentContactAdapter extends BaseQuickAdapter<MobilePhoneBean, BaseViewHolder> {

    public AppointmentContactAdapter(@Nullable List<MobilePhoneBean> data) {
        super(R.layout.item_appointment_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobilePhoneBean item) {
        bindContact(helper, item);
    }

    protected void bindContact(BaseViewHolder helper, MobilePhoneBean bean) {

        // With an empty name none of the three texts is set. Otherwise substring(0, 1) needs at
        // least one character, which this check guarantees.
        if (!TextUtils.isEmpty(bean.getName())) {

            helper.setText(R.id.user_name_circle, bean.getName().substring(0, 1));
            helper.setText(R.id.user_name, bean.getName());

            // Mail wins over phone. For example, an empty mail and a set phone number show the
            // phone number.
            if (TextUtils.isEmpty(bean.getMail())) {
                helper.setText(R.id.user_phone, bean.getTelPhone());
            } else {
                helper.setText(R.id.user_phone, bean.getMail());
            }
        }

        ImageView imageView = helper.getView(R.id.user_image);
        // The photo path runs only when a photo URL exists and the layout has the image view. The
        // badge is hidden up front and restored by onLoadFailed if the load fails.
        if (!TextUtils.isEmpty(bean.getPhoto()) && imageView != null) {
            helper.setGone(R.id.user_name_circle, false);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getPhoto())
                    .circleCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageView.setVisibility(View.GONE);
                            helper.setGone(R.id.user_name_circle, true);
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false leaves Glide to put the drawable into the view
                            // itself.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            // With no photo URL, the letter badge is shown and the image view is hidden.
            helper.setGone(R.id.user_name_circle, true);
            imageView.setVisibility(View.GONE);
        }

        // Registered on each bind so taps on the delete icon reach the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.delete_image);
    }
}
