/*
 * Binds phone contacts into rows with an initial avatar, a name@number label and a checkbox that
 * reflects a caller-supplied selection list.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;

import java.util.ArrayList;
import java.util.List;

public class SipAdapter extends BaseQuickAdapter<MobilePhoneBean, BaseViewHolder> {


    private boolean singleSelect;
    private List<MobilePhoneBean> selectedList = new ArrayList<>();

    public SipAdapter(@Nullable List<MobilePhoneBean> datas) {
        super(R.layout.item_sip, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MobilePhoneBean bean) {
        bindPerson(helper, bean);
    }

    protected void bindPerson(BaseViewHolder helper, MobilePhoneBean bean) {

        if (!TextUtils.isEmpty(bean.getName())) {
            // The avatar shows the first character of the name, and the label joins name and
            // number, e.g. Ann and 123 give Ann@123. When the name is empty, both texts are
            // skipped.
            helper.setText(R.id.user_image, bean.getName().substring(0, 1));
            helper.setText(R.id.user_name, bean.getName() + "@" + bean.getTelPhone());
        }
        CheckBox checkBox = helper.getView(R.id.week_check);
        // Reset first because views are recycled; the box is then checked only when some selected
        // entry has the same non-null id.
        checkBox.setChecked(false);
        if(selectedList != null) {
            for (MobilePhoneBean phoneBean : selectedList) {
                if (bean.getId() != null && phoneBean != null && bean.getId().equals(phoneBean.getId())) {
                    checkBox.setChecked(true);
                    break;
                }
            }
        }
        RoundTextView roundTextView = helper.getView(R.id.user_image);
        // Avatar colours cycle by adapter position, e.g. with a five-colour palette, position 7
        // takes index 2.
        roundTextView.getDelegate().setBackgroundColor(Color.parseColor(Constans.AVATAR_COLORS[helper.getAdapterPosition() % Constans.AVATAR_COLORS.length]));
        helper.addOnClickListener(R.id.week_check);
    }

    /**
     * Returns the list object itself, so changes to it show up on the next bind.
     */
    public List<MobilePhoneBean> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<MobilePhoneBean> selectedList) {
        this.selectedList = selectedList;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }
}
