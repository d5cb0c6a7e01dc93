/*
 * Binds day names into rows with a checkbox, marking the checked days from either a
 * comma-separated day list or a single day number. Both use 1-based numbers matched against the
 * adapter position, and setMode picks which one bind reads.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;

import java.util.List;

public class WeekAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    //仅有3表示算多选
    private int mode = 3;
    private int selectedDay = -1;
    private String selectedDays;

    public WeekAdapter(@Nullable List<String> datas) {
        super(R.layout.item_week, datas);
    }

    public int getSelectedDay() {
        return selectedDay;
    }


    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }


    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        bindDay(helper, bean);
    }

    protected void bindDay(BaseViewHolder helper, String model) {
        helper.setText(R.id.name, model);
        CheckBox checkBox = helper.getView(R.id.week_check);
        RelativeLayout layout = helper.getView(R.id.week_day_ry);
        checkBox.setChecked(false);
        // Entries in selectedDays must match exactly, e.g. "1,3,5" checks positions 0, 2 and 4,
        // while " 3" with a leading space matches nothing.
        if (mode == 3) {
            if (selectedDays != null) {
                for (String str : selectedDays.split(",")) {
                    if (str.equals(String.valueOf(helper.getAdapterPosition() + 1))) {
                        checkBox.setChecked(true);
                        break;
                    }
                }
            }
        } else {
            // -1 means no day; otherwise day 2 checks the row at position 1.
            if (selectedDay != -1 && helper.getAdapterPosition() + 1 == selectedDay) {
                checkBox.setChecked(true);
            }
        }

        // Clicks on the box and on the whole row both go to the base adapter's child click
        // callback, which leaves selection changes to the caller.
        helper.addOnClickListener(R.id.week_check);
        helper.addOnClickListener(R.id.week_day_ry);

    }

    public void setSelectedDays(String days) {
        selectedDays = days;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSelectedDays() {
        return selectedDays;
    }

}
