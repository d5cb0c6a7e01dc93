/*
 * Binds each ConferenceRecordResponseBean to an item_conference_record card with subject, host
 * line, time range and action buttons. bindConference first sets the buttons by state. An ongoing
 * meeting shows a status label and an end button; any other meeting shows its start date and time
 * with update, cancel and share. It then hides those management actions for non-hosts, which
 * leaves join visible on every row.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;

import java.util.List;

public class ConferenceRecordAdapter extends BaseQuickAdapter<ConferenceRecordResponseBean, BaseViewHolder> {

    public ConferenceRecordAdapter(@Nullable List<ConferenceRecordResponseBean> data) {
        super(R.layout.item_conference_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConferenceRecordResponseBean item) {
        bindConference(helper, item);
    }

    protected void bindConference(BaseViewHolder helper, ConferenceRecordResponseBean bean) {
        helper.setText(R.id.conference_name, bean.getSubject());
        helper.setText(R.id.compere_name, mContext.getString(R.string.host_tag) + bean.getHostName());

        // The range uses whichever ends exist. Start 09:00 and end 10:00 give "09:00 - 10:00",
        // only an end gives " - 10:00", and neither gives an empty string.
        String time = "";
        if (!TextUtils.isEmpty(bean.getStartTime())) {
            time += bean.getStartTime();
        }
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            time += " - " + bean.getEndTime();
        }
        helper.setText(R.id.start_end_time, time);

        if (bean.isOnGoing()) {
            helper.setGone(R.id.start_time_add_image, false);
            helper.setGone(R.id.start_time_add_month, false);
            helper.setGone(R.id.update_conference, false);
            helper.setGone(R.id.cancel_conference, false);
            helper.setGone(R.id.share_conference, false);

            // setVisible would leave a view invisible but still taking space when false; here it
            // is only used to make views visible.
            helper.setVisible(R.id.status, true);
            helper.setVisible(R.id.end_conference, true);
        } else {
            helper.setGone(R.id.status, false);
            helper.setGone(R.id.start_time_add_image, false);
            helper.setVisible(R.id.start_time_add_month, true);
            helper.setText(R.id.start_time_add_month, bean.getStartDate() + " " + bean.getStartTime());
            helper.setVisible(R.id.update_conference, true);
            helper.setVisible(R.id.cancel_conference, true);
            helper.setGone(R.id.share_conference, true);
            helper.setGone(R.id.end_conference, false);
        }

        helper.setVisible(R.id.join_conference, true);

        // Runs after the state branch so it overrides it: a non-host sees no update, cancel, end
        // or share button in either state.
        if (!bean.isHost()) {
            helper.setGone(R.id.update_conference, false);
            helper.setGone(R.id.cancel_conference, false);
            helper.setGone(R.id.end_conference, false);
            helper.setGone(R.id.share_conference, false);
        }

        // Listeners are added to all five buttons, including hidden ones; a gone view receives no
        // taps.
        helper.addOnClickListener(R.id.update_conference);
        helper.addOnClickListener(R.id.cancel_conference);
        helper.addOnClickListener(R.id.end_conference);
        helper.addOnClickListener(R.id.join_conference);
        helper.addOnClickListener(R.id.share_conference);
    }
}
