/*
 * Binds ended conferences into a list grouped by day. Each row shows the subject, host, start time
 * and formatted meeting key, plus a record tag when recordings exist. A date header is shown on
 * the first row and on any row whose date key differs from the row above, so consecutive meetings
 * on the same day share one header.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndBean;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.DateUtils;

import java.util.List;

public class HistoryMeetingAdapter extends BaseQuickAdapter<GetConferenceEndBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, GetConferenceEndBean recordItem) {


        bindMeeting(helper, recordItem);
    }


    public HistoryMeetingAdapter(int layoutResId, @Nullable List<GetConferenceEndBean> data) {
        super(layoutResId, data);
    }


    protected void bindMeeting(BaseViewHolder helper, GetConferenceEndBean bean) {
        boolean hasRecord = (bean.getRecordList() != null && bean.getRecordList().size() >0);
        // setGone shows the view when passed true, so the tag appears only for a non-null,
        // non-empty record list.
        helper.setGone(R.id.record_tag,hasRecord);

        helper.setText(R.id.item_meet_name, bean.getSubject());
        helper.setText(R.id.item_card_host, bean.getHostName());
        helper.setText(R.id.item_card_meet_time, bean.getStartTime());
        helper.setText(R.id.item_card_meet_key, FileUtils.formatPhoneNumber(bean.getMeetingKey()));


        // 日期
        helper.setText(R.id.tv_date,  DateUtils.formatDisplayDate(mContext,bean.getStartTime()));
        // 年份
        helper.setText(R.id.item_year, DateUtils.getYear(bean.getStartTime()));

        // 与前一条同一天时隐藏日期区域
        int position = helper.getAdapterPosition();
         if(position>0){
             int lastPos = position-1;
             if(lastPos>=0 && lastPos<position && getData()!=null && getData().size()>0){
                 GetConferenceEndBean lastBean =  getData().get(lastPos);// 前一个数据

                 if(lastBean!=null){
                     // Example: rows 3 and 4 with equal date keys hide row 4's header. An empty
                     // start time on either row, or an empty key for the previous row, keeps the
                     // header visible.
                     if(!TextUtils.isEmpty(lastBean.getStartTime())
                             && !TextUtils.isEmpty(bean.getStartTime()) &&
                             !DateUtils.getDateKey(lastBean.getStartTime()).equals("") &&
                             DateUtils.getDateKey(lastBean.getStartTime()).equals(DateUtils.getDateKey(bean.getStartTime()))) {
                         helper.setGone(R.id.date_layout,false);
                     }else {
                         helper.setGone(R.id.date_layout,true);
                     }
                 }
             }
        }else {
             helper.setGone(R.id.date_layout,true);
         }

        // Registers the record button as a child click, so the host's item child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.meet_has_record);


    }

}
