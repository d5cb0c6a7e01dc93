/*
 * Binds picture strings into image rows, loading each with Glide and treating one sentinel string
 * as an add-picture slot.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;

import java.util.List;

public class SelectPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> picList;

    public SelectPicAdapter(@Nullable List<String> datas) {
        super(R.layout.item_select_pic, datas);
        picList = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        bindPicItem(helper,bean);
    }



    protected void bindPicItem(BaseViewHolder helper, String bean){
        ImageView imageView = helper.getView(R.id.pic_main);
        // The sentinel entry shows the bundled add icon and hides the delete button. Any other
        // string is passed to Glide as the image source and shows delete.
        if(bean.equals("KTY_ADD_PIC_URL")){
            Glide.with(mContext).load(R.drawable.add_pic).into(imageView);
            helper.setGone(R.id.pic_delete,false);
        } else {
            Glide.with(mContext).load(bean).into(imageView);
            helper.setGone(R.id.pic_delete,true);
        }
        // Delete taps go to the base adapter's child click callback.
        helper.addOnClickListener(R.id.pic_delete);
    }

}
