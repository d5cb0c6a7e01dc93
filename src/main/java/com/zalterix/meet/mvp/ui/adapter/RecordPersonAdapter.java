/*
 * Shows each participant of a recorded meeting as a name and a join time.
 */
package com.zalterix.meet.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;

import java.util.List;

public class RecordPersonAdapter extends BaseQuickAdapter {



    public RecordPersonAdapter(@Nullable List data) {
        super(R.layout.item_record_person, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        bindParticipant(viewHolder, (RecordResponseBean.ParticipantListBean) o);
    }

    protected void bindParticipant(BaseViewHolder viewHolder, RecordResponseBean.ParticipantListBean data) {

            viewHolder.setText(R.id.user_name,data.getName());
            // getStartTime is set straight as text, with no date formatting, so whatever format
            // the bean carries is what the user sees.
            viewHolder.setText(R.id.user_join_time,data.getStartTime());
    }


}
