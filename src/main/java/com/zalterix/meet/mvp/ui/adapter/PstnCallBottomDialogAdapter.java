/*
 * Lists dial-in numbers in a bottom dialog in one of two layouts picked by globalMode. One is a
 * global layout with the country as title and the number beside it; the other is a single text
 * with the country and the number on a second line. The mode is read on each bind, so
 * setGlobalMode must come before rows bind or be followed by a refresh.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalterix.meet.R;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import java.util.List;

public class PstnCallBottomDialogAdapter extends BaseQuickAdapter {


    private List<LoginResponseBean.PstnBean> pstnList;
    /**
     * Chooses the row layout; false until set.
     */
    private boolean globalMode;

    public PstnCallBottomDialogAdapter(@Nullable List data) {
        super(R.layout.item_pstn_action_bottom_view, data);
        this.pstnList = data;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        bindPstn(viewHolder, (LoginResponseBean.PstnBean) o);
    }

    public void setGlobalMode(boolean globalMode) {
        this.globalMode = globalMode;
    }

    protected void bindPstn(BaseViewHolder viewHolder, LoginResponseBean.PstnBean data) {
        if (globalMode) {
            viewHolder.setGone(R.id.global_layout, true);
            // Each branch sets the visibility of both layouts so a recycled row from the other
            // mode is put right.
            viewHolder.setGone(R.id.tv_cname, false);
            viewHolder.setGone(R.id.view_split, false);
            viewHolder.setText(R.id.tv_title, data.getCountry());
            viewHolder.setText(R.id.tv_number, data.getDisplayNumber());
        } else {
            viewHolder.setGone(R.id.tv_cname, true);
            viewHolder.setGone(R.id.global_layout, false);
            if (viewHolder.getAdapterPosition() == pstnList.size()) {
                viewHolder.setGone(R.id.view_split, false);
            } else {
                viewHolder.setGone(R.id.view_split, true);
            }

            // For country A and display number 123 the text becomes A, a newline, then 123; an
            // empty number leaves only the country.
            String country = data.getCountry();
            if (!TextUtils.isEmpty(data.getDisplayNumber())) {
                country = country + "\n" + data.getDisplayNumber();
            }
            viewHolder.setText(R.id.tv_cname, country);
        }

    }


}
