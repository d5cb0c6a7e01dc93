/*
 * Loads each emoji URL string into the ImageView of an item_emoji_image row using Glide, at a
 * fixed target size.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EmojiAdapter(@Nullable List<String> data) {
        super(R.layout.item_emoji_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindEmoji(helper, item);
    }

    protected void bindEmoji(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.emoji_image);
        // override sizes the load to 25dp converted to pixels, for example 75px at 3x density. It
        // is applied as the default options of the Glide request manager for this context.
        RequestOptions options = new RequestOptions().override(ArmsUtils.dip2px(mContext, 25));
        Glide.with(mContext).applyDefaultRequestOptions(options).load(url).into(imageView);
    }
}
