/*
 * Renders a list of strings as selectable frequency options, highlighting either one chosen row or
 * a set of rows given by a flag array. Callers switch modes through the two setters, and each
 * setter redraws the whole list. The flag array wins whenever it is present with exactly seven
 * entries.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;

import java.util.List;

public class FrequencySettingDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {




    /**
     * Row highlighted in single-choice mode; it starts at 0, so the first row is highlighted until
     * a caller sets another.
     */
    private int selectedPosition;
    /**
     * Per-row highlight flags indexed by adapter position; null or any length other than seven
     * makes binding fall back to selectedPosition.
     */
    private boolean[] selectedFlags;
    private List<String> items;


    @Override
    protected void convert(BaseViewHolder helper, String recordItem) {


        bindItem(helper, recordItem);
    }


    public FrequencySettingDialogAdapter(@Nullable List<String> data) {
        super(R.layout.item_frequency_set_view, data);
        this.items = data;
    }


    protected void bindItem(BaseViewHolder helper, String item) {

        helper.setText(R.id.frequency_item, item);
        if(selectedFlags != null && selectedFlags.length == 7){  //重复会议条件下
            if( selectedFlags[helper.getAdapterPosition()]){
                helper.setTextColor(R.id.frequency_item, Color.parseColor("#00B6FF"));
                helper.setBackgroundRes(R.id.frequency_item,R.drawable.frequency_child_blue);
            }else{
                helper.setTextColor(R.id.frequency_item, Color.parseColor("#A0A0A0"));
                helper.setBackgroundRes(R.id.frequency_item,R.drawable.frequency_child_white);
            }
        }else{
            if(helper.getAdapterPosition() == selectedPosition){
                helper.setTextColor(R.id.frequency_item, Color.parseColor("#00B6FF"));
                helper.setBackgroundRes(R.id.frequency_item,R.drawable.frequency_child_blue);
            }else{
                helper.setTextColor(R.id.frequency_item, Color.parseColor("#A0A0A0"));
                helper.setBackgroundRes(R.id.frequency_item,R.drawable.frequency_child_white);
            }
        }
    }

    public void setSelectedPosition(int index){
            selectedPosition = index;
            // Clearing the flags is what puts binding back into single-choice mode, even if a
            // seven-entry array was set earlier.
            selectedFlags = null;
            notifyDataSetChanged();
    }

    public void setSelectedFlags(boolean[] selectedFlags) {
        this.selectedFlags = selectedFlags;
        notifyDataSetChanged();
    }


}
