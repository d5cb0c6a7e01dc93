/*
 * Binds conference records into item_main_record rows: the time range, title, host, formatted
 * meeting key, a start, join or return button, status badges and a date header. The date header is
 * shown only on the first of adjacent items that share a start date, so that items with the same
 * date read as one group. The public helpers work on data positions through getDateAt.
 * isFirstInDateGroup, getGroupStart and isLastInDateGroup find where a date group starts and ends,
 * and isLastInDateGroup accounts for the span count of a GridLayoutManager. Child clicks on the
 * content area and the button are reported through the adapter's child click listener.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meet.util.MeetTextUtils;

import java.util.Calendar;
import java.util.List;

public class MainRecordAdapter extends BaseQuickAdapter<ConferenceRecordResponseBean, BaseViewHolder> {


    /**
     * Stays 0 in this code, so toDataPosition returns its argument unchanged.
     */
    private int headerCount = 0;

    @Override
    protected void convert(BaseViewHolder helper, ConferenceRecordResponseBean recordItem) {


        bindRecord(helper, recordItem);
    }


    public MainRecordAdapter(@Nullable List<ConferenceRecordResponseBean> data) {
        super(R.layout.item_main_record, data);
    }


    protected void bindRecord(BaseViewHolder helper, ConferenceRecordResponseBean bean) {


        String time = bean.getStartTime();

        // For example, start "09:00" and end "10:30" give "09:00-10:30". The next-day marker
        // appears only when isSameDay reports different days.
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            //有结束时间时显示时间段，不在同一天时显示次日标记
            time = time + "-" + bean.getEndTime();
            helper.setGone(R.id.meet_next_day,!DateUtils.isSameDay(bean.getStartTime(),bean.getEndTime()));
        }else {

            // With no end time, the row shows the start time alone and never shows the next-day
            // marker.
            helper.setGone(R.id.meet_next_day,false);
        }

        helper.setText(R.id.tv_end_hour, time);
        helper.setText(R.id.tv_title, bean.getSubject());
        helper.setText(R.id.tv_name, bean.getHostName());
        // nullToEmpty keeps a null meeting key from reaching the phone-style formatter.
        helper.setText(R.id.tv_meet_key, FileUtils.formatPhoneNumber(MeetTextUtils.nullToEmpty(bean.getMeetingKey())));






        // 标题前是否增加玄幻
        helper.setGone(R.id.xuanhuan_image,bean.getType() != 0);

        RoundTextView joinBtn = (RoundTextView)helper. getView(R.id.join_button);
       if(joinBtn !=null){
           if(bean.isCanJoin() || bean.isCanStart()){
               joinBtn.setVisibility(View.VISIBLE);
           }else {
               // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
               // shift.
               joinBtn.setVisibility(View.INVISIBLE);
           }

       }

        // Start wins over join when both are allowed.
        if (bean.isCanStart()) {
            helper.setText(R.id.join_button, mContext.getString(R.string.start));
        } else if (bean.isCanJoin()) {
            helper.setText(R.id.join_button,  mContext.getString(R.string.join));
        }


        //如果存在已经在会议中的会议，那么都显示【返回会议。】
        if (!TextUtils.isEmpty(bean.getMeetingKey()) && ConferenceChecker.isConferenceActive()) {
           helper. setGone(R.id.join_button, true);
           helper.setText(R.id.join_button,mContext.getString(R.string.return_meet));

        }



        //日期为星期X
        String week = "";
        try {
            // The weekday is expected to be 1 to 7 and indexes the weeks array at wek-1. Other
            // values, or a thrown exception, leave week empty.
            int wek = DateUtils.getWeekDay(bean.getStartDate());
            if(wek > 0 && wek<= 7)
                week = week + mContext.getResources().getStringArray(R.array.weeks)[wek-1];
        }catch (Exception e){
            e.printStackTrace();
        }

        //判断是否为今天或者明天
        int order = DateUtils.getDayOffset(bean.getStartDate());
        if (order == 0) {
            week = mContext.getString(R.string.today);
        } else if (order == 1) {
            week = mContext.getString(R.string.tomorrow);
        }


        String monthAndDay = "";
        try {

            //如果不是同一年则加上年份
            String year = DateUtils.getYear(bean.getStartDate());
            String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            // The year and a trailing space are prefixed only when the start date's year differs
            // from the current calendar year.
            if(!TextUtils.isEmpty(year)&& !year.equals(currentYear))
                monthAndDay = monthAndDay +year+" ";

        }catch (Exception e){
            e.printStackTrace();
        }


        try {
            helper.setText(R.id.tv_date_front, monthAndDay + week);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            String month = DateUtils.getMonth(bean.getStartDate());
            // The month is 1-based and indexes ts_month at num-1. A non-numeric or out-of-range
            // month throws, and the exception is caught, so tv_date_end is not set for this row.
            int num = Integer.parseInt(month);
            helper.setText(R.id.tv_date_end, mContext.getResources().getStringArray(R.array.ts_month)[num-1]+
                    DateUtils.getDayOfMonth(bean.getStartDate())+mContext.getResources().getString(R.string.day));
        }catch (Exception e){
            e.printStackTrace();
        }


        // An ongoing meeting shows only the running badge. Otherwise the ready badge appears only
        // for today's meetings, and not when the record has an end time and a start count above 0.
        if(bean.isOnGoing()){
            helper.setGone(R.id.meet_is_ready,false);
            helper.setGone(R.id.meet_is_running,true);
        }else {
            helper.setGone(R.id.meet_is_running,false);
            if(!TextUtils.isEmpty(bean.getEndTime()) && bean.getStartCount()>0){
                helper.setGone(R.id.meet_is_ready,false);
            } else if (order == 0) {  //即将开始
                helper.setGone(R.id.meet_is_ready,true);
            } else {
                helper.setGone(R.id.meet_is_ready,false);
            }
        }





        // 判断列表到达分组的头部或尾部，显示或者隐藏日期区域
        helper.setGone(R.id.date_layout,true);
        int position = helper.getAdapterPosition();
        if(position>0){
            int lastPos = position-1;
            if(lastPos>=0 && lastPos<position && getData()!=null && getData().size()>0){
                ConferenceRecordResponseBean lastBean =  getData().get(lastPos);// 前一个数据

                if(lastBean!=null && !TextUtils.isEmpty(lastBean.getStartDate()) && !TextUtils.isEmpty(bean.getStartDate()) &&
                        lastBean.getStartDate().equals(bean.getStartDate())) {
                    //同一天
                    helper.setGone(R.id.date_layout,false);
                }
            }
        }


        // Registers both views so the host's child click listener can tell a row tap from a button
        // tap.
        helper.addOnClickListener(R.id.content_layout);
        helper.addOnClickListener(R.id.join_button);

    }

        public int toDataPosition(int position) {
            return position - headerCount;
        }

        /**
         * Position 0 always starts a group. An item with a null date never starts one, and a
         * change of date from the previous item does.
         */
        public boolean isFirstInDateGroup(int position) {
            if (position < 0)
                return false;
            if (position == 0)
                return true;
            String prevDate = (position <= 0) ? null : getDateAt(position - 1);
            String date = getDateAt(position);
            return date == null ? false : !TextUtils.equals(prevDate, date);
        }

        /**
         * In a grid, step jumps to the first cell of the next row. For example, with span 3, a
         * group starting at 4 and position 5: (5-4)%3 is 1, so step is 2 and position 7 is
         * compared. A null next date, such as one past the end of the data, counts as the end of
         * the group.
         */
        public boolean isLastInDateGroup(RecyclerView v, int position) {
            if (position < 0)
                return true;
            String date = getDateAt(position);
            RecyclerView.LayoutManager lm = v.getLayoutManager();
            int step = 1;
            if (lm instanceof GridLayoutManager) {
                int span = ((GridLayoutManager) lm).getSpanCount();
                int firstInGroup = getGroupStart(position);
                step = span - (position - firstInGroup) % span;
            }
            String nextDate = date;
            try {
                nextDate = getDateAt(position + step);
            } catch (Exception e) {
            }
            return nextDate == null ? true : !TextUtils.equals(date, nextDate);
        }


        /**
         * Walks back one position per call until it reaches a group start, so the recursion depth
         * grows with the size of the group.
         */
        private int findGroupStart(int position) {
            if (position <= 0)
                return 0;
            if (isFirstInDateGroup(position))
                return position;
            return findGroupStart(position - 1);
        }

        protected int getGroupStart(int position) {
            return findGroupStart(position);
        }

        public String getDateAt(int position) {
            // Out-of-range positions return null instead of throwing, and the group checks above
            // rely on this to detect the edges of the list.
            if (getData().size() <= position || position < 0) {
                return null;
            }
            return getItem(position).getStartDate();
        }

}
