/*
 * Abstract BaseQuickAdapter base whose constructor passes a layout id of 0 to the superclass.
 */
package com.zalterix.meet.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class  BaseAdapter<T,K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {
    protected BaseAdapter() {
        super(0);
    }
}
