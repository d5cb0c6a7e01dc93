/*
 * Renders phone contacts as list rows, each showing a one-letter avatar, the name, the number and
 * a checkbox. The checkbox is not stored on the items: each bind recomputes it by looking for the
 * row's number in a separate contacts list that callers read or replace through the getter and
 * setter. Checkbox taps are reported through the base adapter's child-click listener, so whoever
 * handles them is expected to update that list.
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

public class MobileContactAdapter extends BaseQuickAdapter {

    /**
     * Holds the contacts counted as checked; rows are matched to it by phone number only, not by
     * object identity.
     */
    private List<MobilePhoneBean> contacts = new ArrayList<>();

    public MobileContactAdapter(@Nullable List data) {
        super(R.layout.item_user_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object o) {
        // Every item in the adapter's data is expected to be a MobilePhoneBean, and any other type
        // fails this cast.
        bindContact(viewHolder, (MobilePhoneBean) o);
    }


    protected void bindContact(BaseViewHolder viewHolder, MobilePhoneBean
            data) {
        if (!TextUtils.isEmpty(data.getName())) {
            // The avatar text is the first character of the name.
            viewHolder.setText(R.id.user_image, data.getName().substring(0, 1));
            viewHolder.setText(R.id.user_name, data.getName());
        } else {
            viewHolder.setText(R.id.user_image, "");
            viewHolder.setText(R.id.user_name, "");
        }
        viewHolder.setText(R.id.user_phone, data.getTelPhone());
        CheckBox weekChecked = viewHolder.getView(R.id.week_check);
        // Reset first because row views are recycled, so a box checked for an earlier row would
        // otherwise stay checked.
        weekChecked.setChecked(false);
        if (contacts != null) {
            for (MobilePhoneBean phoneBean : contacts) {
                if (phoneBean != null && data.getTelPhone() != null) {
                    // A row with a null number never matches, and the loop stops at the first
                    // entry with an equal number.
                    if (data.getTelPhone().equals(phoneBean.getTelPhone())) {
                        weekChecked.setChecked(true);
                        break;
                    }
                }
            }
        }
        RoundTextView imageView = viewHolder.getView(R.id.user_image);
        // Cycles through the colour table by position, so with five colours position 7 uses index
        // 7 % 5 = 2.
        imageView.getDelegate().setBackgroundColor(Color.parseColor(Constans.AVATAR_COLORS[viewHolder.getAdapterPosition() % Constans.AVATAR_COLORS.length]));
        // Registers the checkbox for the adapter's child-click callback, where the selection list
        // is expected to be changed.
        viewHolder.addOnClickListener(R.id.week_check);
    }

    public List<MobilePhoneBean> getContacts() {
        // setContacts can store null, so this recreates an empty list and callers always get a
        // list they can add to.
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    public void setContacts(List<MobilePhoneBean> contacts) {
        // Stores the caller's list itself, so later changes the caller makes to it decide which
        // boxes are checked on the next bind.
        this.contacts = contacts;
    }
}
