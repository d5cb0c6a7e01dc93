/*
 * Draws indicator dots from a list of Booleans. The dot whose position equals selectedPosition is
 * coloured point_select and every other dot point_normal. The Boolean values themselves are not
 * read.
 */
package com.zalterix.meet.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.zalterix.meet.R;

import java.util.List;

public class CircleIndicatorAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {

    public int selectedPosition;

    public CircleIndicatorAdapter(@Nullable List<Boolean> data) {
        super(R.layout.item_point, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        updateIndicator(helper, item);
    }

    /**
     * Only stores the index; the dots change colour when their rows are next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    protected void updateIndicator(BaseViewHolder helper, Boolean bean) {

        RoundLinearLayout pointLayout = helper.getView(R.id.point);
        if (helper.getPosition() == selectedPosition) {
            pointLayout.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.point_select));
        } else {
            pointLayout.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.point_normal));
        }
    }
}
