/*
 * Lists meeting records by subject, with a formatted start date above each row. The date is hidden
 * when the row above formats to the same date, so one header covers a run of same-day meetings.
 * The lookup reads the previous item from getData by adapter position, so same-day records only
 * share a header when they sit next to each other.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.util.DateUtils;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter {


    public RecordAdapter(@Nullable List data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        bindRecord(viewHolder, (RecordResponseBean) o);
    }

    protected void bindRecord(BaseViewHolder viewHolder, RecordResponseBean data) {
        viewHolder.setText(R.id.name, data.getSubject());

        String date = DateUtils.formatDate(data.getStartTime());
        viewHolder.setText(R.id.meet_time, date);
        // Shown by default; the first row always keeps its date because the lookback only runs
        // above position 0.
        viewHolder.setGone(R.id.meet_time, true);
        if (viewHolder.getAdapterPosition() > 0) {
            int index = viewHolder.getAdapterPosition() - 1;
            // hide the date header when the previous record has the same date
            if (index >= 0 && index < viewHolder.getAdapterPosition() && getData() != null && getData().size() > 0) {
                RecordResponseBean bean = (RecordResponseBean) getData().get(index);
                if (bean != null) {
                    String lastDate = DateUtils.formatDate(bean.getStartTime());
                    // If either formatted date is empty the date stays visible. Example: rows 4
                    // and 5 both format to the same day, so row 5 hides its date, while row 4
                    // decides by comparing with row 3.
                    if (!TextUtils.isEmpty(lastDate)&& !TextUtils.isEmpty(date)) {
                        if (lastDate.equals(date)) {
                            viewHolder.setGone(R.id.meet_time, false);
                        }
                    }
                }
            }


        }

    }


}
