/*
 * Shows recordings by subject and switches each row between recording details and a
 * still-being-created notice, depending on whether the recording has a path. The layout id comes
 * from the caller, and that layout must contain every view id bound here.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.RecordBean;
import com.zalterix.meet.util.DateUtils;

import java.util.List;

public class RecordTimeAdapter extends BaseQuickAdapter {


    public RecordTimeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        bindRecordTime(viewHolder, (RecordBean) o);
    }


    protected void bindRecordTime(BaseViewHolder viewHolder, RecordBean data) {
        viewHolder.setText(R.id.record_name, data.getSubject());
        // With a non-empty recording path the row shows the time span from start and duration, and
        // a duration label built from R.string.kt_sc, two spaces and the formatted duration.
        if (!TextUtils.isEmpty(data.getRecordingPath())) {
            // setVisible toggles between VISIBLE and INVISIBLE rather than GONE, so the hidden
            // part still keeps its space in the row.
            viewHolder.setVisible(R.id.record_view_rl,true);
            viewHolder.setVisible(R.id.record_create_tip,false);
            viewHolder.setText(R.id.record_time, DateUtils.formatDateTime(data.getRecordStartTime(), data.getRecordDuration()));
            viewHolder.setText(R.id.record_duration, mContext.getString(R.string.kt_sc)
                    + "  " + DateUtils.formatDuration(mContext, data.getRecordDuration()));
        } else {
            viewHolder.setVisible(R.id.record_view_rl,false);
            viewHolder.setVisible(R.id.record_create_tip,true);
            viewHolder.setText(R.id.record_create_tip, mContext.getString(R.string.record_creating));

        }
    }
}
