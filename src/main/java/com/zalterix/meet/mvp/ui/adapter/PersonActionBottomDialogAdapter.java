/*
 * Lists the actions of a bottom dialog, colouring the title that matches the localized remove
 * string differently from every other title, and drawing a split line under every row except the
 * last.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;

import java.util.List;

public class PersonActionBottomDialogAdapter extends BaseQuickAdapter {


    /**
     * Same list object as the adapter data, read at bind time to find the last row.
     */
    private List<BottomActionBean> actions ;
    public PersonActionBottomDialogAdapter(@Nullable List data) {
        super(R.layout.item_person_action_bottom_view, data);
        this.actions=data;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {

        bindAction(viewHolder, (BottomActionBean) o);
    }

    protected void bindAction(BaseViewHolder viewHolder, BottomActionBean data) {
        viewHolder.setText(R.id.tv_title, data.getTitle());
        // The match is on displayed text, so it only holds when the bean's title equals
        // R.string.remove in the current locale.
        if(mContext.getResources().getString(R.string.remove).equals(data.getTitle())){
            viewHolder.setTextColor(R.id.tv_title, Color.parseColor("#F5483F"));
        }else{
            viewHolder.setTextColor(R.id.tv_title,Color.parseColor("#436BFF"));
        }
        // For three actions, the row at position 2 hides its split line.
        if (viewHolder.getAdapterPosition() == actions.size()-1) {
            viewHolder.setGone(R.id.view_split, false);
        }else{
            viewHolder.setGone(R.id.view_split,true);
        }
    }


}
