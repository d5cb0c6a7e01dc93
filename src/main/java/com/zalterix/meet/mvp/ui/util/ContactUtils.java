/*
 * Decides whether a contact is already in a selection list, matching by id when the contact has
 * one and by phone number otherwise.
 */
package com.zalterix.meet.mvp.ui.util;

import android.text.TextUtils;

import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;

import java.util.List;

/**
 * 选择联系人
 */
public class ContactUtils {

    /**
     * 已选列表里是否已有这个人：id 相同，或没有 id 时电话相同
     */
    public static boolean containsContact(MobilePhoneBean contact, List<MobilePhoneBean> selected) {
        if (contact == null || selected == null) {
            return false;
        }
        for (MobilePhoneBean bean : selected) {
            if (bean == null) {
                continue;
            }
            // An empty id falls back to the phone number, ignoring the entry's id; e.g. id "" with
            // phone "123" matches any entry whose phone is "123". With both empty nothing matches.
            if (!TextUtils.isEmpty(contact.getId()) ? contact.getId().equals(bean.getId())
                    : !TextUtils.isEmpty(contact.getTelPhone()) && contact.getTelPhone().equals(bean.getTelPhone())) {
                return true;
            }
        }
        return false;
    }
}
