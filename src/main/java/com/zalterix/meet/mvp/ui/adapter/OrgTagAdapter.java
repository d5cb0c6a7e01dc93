/*
 * Renders selectable tags, marking selection by the outline colour of each tag's rounded layout
 * and showing a close icon only when the bean asks for it. Close-icon taps go to the adapter's
 * child-click listener, so removing a tag is left to the caller.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundRelativeLayout;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.TagSelectBean;

import java.util.List;

public class OrgTagAdapter extends BaseQuickAdapter {


    public OrgTagAdapter(@Nullable List data) {
        super(R.layout.item_org_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        bindTag(viewHolder, (TagSelectBean) o);
    }

    protected void bindTag(BaseViewHolder viewHolder, TagSelectBean data) {
        viewHolder.setText(R.id.tag_desc, data.getTag());
        RoundRelativeLayout roundTextView = viewHolder.getView(R.id.tag_layout);
        // Both branches set the stroke so a recycled view never keeps the previous tag's selection
        // outline.
        if (data.isSelected()) {
            roundTextView.getDelegate().setStrokeColor(Color.parseColor("#436BFF"));
        } else {
            roundTextView.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
        }
        viewHolder.setGone(R.id.image_close, data.isShowClose());
        viewHolder.addOnClickListener(R.id.image_close);
    }


}
