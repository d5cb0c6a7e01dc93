/*
 * Shows a list of strings, each with a radio button. Only the row whose adapter position equals
 * selectedPosition is checked, and that value starts at 0.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;

import java.util.List;

public class CommonSingleCheckDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    public CommonSingleCheckDialogAdapter(@Nullable List<String> data) {
        super(R.layout.dialog_single_single_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,String name){
        helper.setText(R.id.name,name);
        RadioButton button = helper.getView(R.id.radio_button);
        button.setChecked(helper.getAdapterPosition() == selectedPosition);
        // Radio taps go to the item-child click listener. The adapter never changes
        // selectedPosition itself, so it moves only through setSelectedPosition.
        helper.addOnClickListener(R.id.radio_button);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
