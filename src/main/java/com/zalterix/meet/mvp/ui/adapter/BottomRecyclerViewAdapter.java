/*
 * Renders each contact as a Glide-loaded avatar in item_bottom_recycler_view. bindContact derives
 * a short fallback label from the name. It then checks whether the contact lacks the detail that
 * the current invite type needs. If it does, the avatar gets a red border with an error icon;
 * otherwise it gets a plain circular crop. The invite type set through setInviteType drives that
 * check, and the error-icon bitmap is decoded once and shared by all rows.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.transform.BorderTransformation;

import java.util.List;

public class BottomRecyclerViewAdapter extends
        BaseQuickAdapter<MobilePhoneBean, BaseViewHolder> {

    /**
     * Compared with type_person_item_invite_by_telphone and type_person_item_invite_by_mail; null
     * or any other value means no border.
     */
    private String inviteType;
    /**
     * Decoded from error_icon on first need and then reused for every later bordered row.
     */
    private Bitmap bitmap;

    public BottomRecyclerViewAdapter(@Nullable List<MobilePhoneBean> data) {
        super(R.layout.item_bottom_recycler_view, data);
    }

    public void setInviteType(String inviteType){
        this.inviteType=inviteType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MobilePhoneBean item) {
        bindContact(helper, item);
    }

    protected void bindContact(BaseViewHolder helper,MobilePhoneBean bean){

        String defaultName = "";
        // Fallback label is the full name when it is only ASCII letters or at most two characters,
        // and otherwise its last two characters. For example, "Anna Lee" contains a space, fails
        // the pattern and gives "ee".
        if (bean.getName().matches("[a-zA-Z]*") || bean.getName().length() <= 2) {
            defaultName = bean.getName();
        } else {
            defaultName = bean.getName().substring(bean.getName().length() - 2, bean.getName().length());
        }
        ImageView imageView = helper.getView(R.id.user_image);
        BorderTransformation transformation = null;
        // A border is chosen when the type is by-phone and the phone is empty, or the type is
        // by-mail with a phone present but no mail. Under the mail type, a contact with neither
        // phone nor mail gets no border.
        if(TextUtils.isEmpty(bean.getTelPhone())){
            if(!TextUtils.isEmpty(inviteType)&&inviteType.equals("type_person_item_invite_by_telphone")){
                transformation  = new BorderTransformation(4,Color.RED);
            }
        }else{
            if(TextUtils.isEmpty(bean.getMail())){
                if(!TextUtils.isEmpty(inviteType)&&inviteType.equals("type_person_item_invite_by_mail")){
                    transformation  = new BorderTransformation(4,Color.RED);
                }
            }
        }

        if(transformation!=null){
            if(bitmap==null){
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.error_icon);
            }
            transformation.setIconBitmap(bitmap);
            // bitmapTransform takes the place of circleCrop here, so the bordered avatar's shape
            // comes from BorderTransformation.
            RequestOptions opt = new RequestOptions().apply(RequestOptions.bitmapTransform(transformation));

            // Shown if the photo fails to load; MeetTextUtils builds it from the fallback label
            // and the same error-icon bitmap.
            Drawable errorDrawable = MeetTextUtils.createBitmapAvatarDrawable(mContext, defaultName,13,bitmap);

            Glide.with(mContext)
                    .load(bean.getPhoto())
                    .error(errorDrawable)
                    .apply(opt)
                    .into(imageView);
        }else{
            // Plain path: a label-only error drawable and a circular crop.
            Drawable errorDrawable = MeetTextUtils.createAvatarDrawable(mContext, defaultName,13);
            Glide.with(mContext)
                    .load(bean.getPhoto())
                    .error(errorDrawable)
                    .circleCrop()
                    .into(imageView);
        }


    }


}
