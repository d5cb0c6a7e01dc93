/*
 * Binds people in a dialog list, showing each user name with its first character as a small avatar
 * letter, and exposes the reject and agree buttons as child clicks.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meetlib.model.MeetPersonBean;

import java.util.List;

public class HandPersonDialogAdapter extends BaseQuickAdapter<MeetPersonBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, MeetPersonBean recordItem) {


        bindPerson(helper, recordItem);
    }


    public HandPersonDialogAdapter(@Nullable List<MeetPersonBean> data) {
        super(R.layout.item_hand_person, data);
    }


    protected void bindPerson(BaseViewHolder helper, MeetPersonBean bean) {
        // A null bean or an empty user name leaves the row unbound, with no text set and no button
        // listeners registered.
        if(bean!=null && !TextUtils.isEmpty(bean.getUser())){
            helper.setText(R.id.user_name, bean.getUser());
            helper.setText(R.id.user_name_small, bean.getUser().substring(0, 1));
            helper.addOnClickListener(R.id.reject_btn);
            helper.addOnClickListener(R.id.agree_btn);

        }

    }

}
