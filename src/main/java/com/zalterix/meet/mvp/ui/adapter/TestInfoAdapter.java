/*
 * Binds each string item into the text_info view of its row through bindText.
 */
package com.zalterix.meet.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;

public class TestInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected TestInfoAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, String value) {
        bindText(holder,value);
    }



    /**
     * Subclasses can override this to change how a row's text is set.
     */
    protected void bindText(BaseViewHolder holder,String information){
        holder.setText(R.id.text_info,information);
    }
}
