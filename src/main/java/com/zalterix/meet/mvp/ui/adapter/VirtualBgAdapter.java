/*
 * Binds virtual background choices into rows, outlining the one that matches the selected item and
 * loading previews through Glide into custom targets. Items with an asset path show that asset
 * image. Items without one show their description text instead, and the item at position 1 also
 * gets the bundled blur picture. The first row gets a filled background that the others lack.
 * setSelectedBg only stores the item, so the list must be rebound to move the outline.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.VirtualBgItem;

import java.util.List;

public class VirtualBgAdapter extends BaseQuickAdapter<VirtualBgItem, BaseViewHolder> {
    private VirtualBgItem selectedBg;

    public VirtualBgAdapter(@Nullable List<VirtualBgItem> datas) {
        super(R.layout.item_virtual_bg, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, VirtualBgItem bean) {
        bindBg(helper,bean);
    }

    protected void bindBg(BaseViewHolder helper, VirtualBgItem bean){
        ImageView image = helper.getView(R.id.virtual_image);
        RoundTextView imageDesc = helper.getView(R.id.image_desc);
        // the position tag lets late image loads skip views that were rebound to another item
        image.setTag(R.id.virtual_bg_image,helper.getAdapterPosition());
        RoundRelativeLayout roundRelativeLayout =  helper.getView(R.id.virtual_layout);
        // Selection matches on both asset path and description, so two items sharing a path are
        // told apart by their text. A non-matching row gets an alpha-zero stroke, which leaves no
        // visible outline.
        if(selectedBg != null && selectedBg.getAssetPath().equals(bean.getAssetPath()) && selectedBg.getDescription().equals(bean.getDescription())){
            roundRelativeLayout.getDelegate().setStrokeColor(Color.parseColor("#436BFF"));
        }else {
            roundRelativeLayout.getDelegate().setStrokeColor(Color.parseColor("#00000000"));
        }
        if(helper.getAdapterPosition() == 0){
            roundRelativeLayout.getDelegate().setBackgroundColor(Color.parseColor("#565656"));
        }else {
            roundRelativeLayout.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        }
        // TextUtils.isEmpty treats a null path the same as an empty one.
        if(TextUtils.isEmpty(bean.getAssetPath())){
            helper.setGone(R.id.image_desc,true);
            helper.setText(R.id.image_desc,bean.getDescription());
            if(helper.getAdapterPosition() == 1){
                helper.setGone(R.id.virtual_image,true);
                // The image is loaded into a SimpleTarget rather than the view, so the callback
                // assigns the drawable itself, and only when the holder's current adapter position
                // still equals the position tagged on the image.
                Glide.with(mContext).load(R.drawable.blur_image).into (new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if(helper.getAdapterPosition() == (int)image.getTag(R.id.virtual_bg_image)){
                            image.setImageDrawable(resource);
                        }

                    }
                });
            }else {
                helper.setGone(R.id.virtual_image,false);
                // Other description-only rows hide the image and clear any Glide request attached
                // to that view.
                Glide.with(mContext).clear(image);
            }
        }else {
            helper.setGone(R.id.image_desc,false);
            helper.setGone(R.id.virtual_image,true);
            // The asset path is appended to the assets URI prefix, so a path such as bg/city.jpg
            // reads the bundled asset bg/city.jpg.
            Glide.with(mContext).load("file:///android_asset/" + bean.getAssetPath())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if(helper.getAdapterPosition() == (int)image.getTag(R.id.virtual_bg_image)){
                                image.setImageDrawable(resource);
                            }
                        }
                    });
        }
    }

    public void setSelectedBg(VirtualBgItem selectedBg) {
        this.selectedBg = selectedBg;
    }
}
