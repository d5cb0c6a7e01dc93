/*
 * Queries the contacts provider's phone table for contact id, display name and number, and builds
 * one MobilePhoneBean per phone row.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录（需要 READ_CONTACTS 权限）
 */
public class ContactUtils {

    /**
     * 通讯录里有电话号码的联系人，号码去掉空格和横线
     */
    public static List<MobilePhoneBean> getPhoneContacts(Context context) {
        List<MobilePhoneBean> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            // Columns are read by their index in the projection. A contact with two numbers yields
            // two entries, and a null cursor yields an empty list.
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(2);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                contacts.add(new MobilePhoneBean(cursor.getString(0), cursor.getString(1),
                        number.replace(" ", "").replace("-", ""), null, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }
}
