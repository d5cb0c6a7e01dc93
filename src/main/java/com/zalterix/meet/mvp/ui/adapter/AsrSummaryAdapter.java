/*
 * Binds AsrSummaryBean entries to item_asr_summary rows. Each row shows the bean's data text, an
 * optional to-do line prefixed with the daiban string, and the end time formatted by DateUtils
 * with a trailing colon.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.AsrSummaryBean;
import com.zalterix.meet.util.DateUtils;

import java.util.List;

public class AsrSummaryAdapter extends BaseQuickAdapter<AsrSummaryBean, BaseViewHolder> {

    public AsrSummaryAdapter(@Nullable List<AsrSummaryBean> data) {
        super(R.layout.item_asr_summary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AsrSummaryBean item) {
        bindSummary(helper, item);
    }

    protected void bindSummary(BaseViewHolder helper,AsrSummaryBean bean){

        helper.setText(R.id.text_content,bean.getData());
        // Without a to-do, the text is cleared as well as hidden, so a recycled row shows no
        // earlier to-do.
        if (!TextUtils.isEmpty(bean.getTodo())){
            helper.setText(R.id.text_todo,mContext.getString(R.string.daiban)+" "+bean.getTodo());
            helper.setGone(R.id.text_todo,true);
        }else {
            helper.setText(R.id.text_todo,"");
            helper.setGone(R.id.text_todo,false);
        }

        helper.setText(R.id.text_time, DateUtils.formatTime(bean.getEndTime()) +": ");
    }

}
