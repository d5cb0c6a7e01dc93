/*
 * Lists GroupInfoListBean entries in item_discuss_person_list, writing each group's name into
 * user_name_text_view. A null bean leaves the row's views unchanged.
 */
package com.zalterix.meet.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meetlib.model.GroupInfoListBean;

import java.util.List;

public class DiscussPersonListAdapter extends BaseQuickAdapter<GroupInfoListBean, BaseViewHolder> {

    public DiscussPersonListAdapter(@Nullable List<GroupInfoListBean> data) {
        super(R.layout.item_discuss_person_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoListBean item) {
        bindGroup(helper, item);
    }

    protected void bindGroup(BaseViewHolder helper, GroupInfoListBean bean) {
        if (bean != null) {
            helper.setText(R.id.user_name_text_view, bean.getGroupName());
        }
    }
}
