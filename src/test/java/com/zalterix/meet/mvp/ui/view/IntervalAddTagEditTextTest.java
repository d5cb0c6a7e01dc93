/*
 * Builds an IntervalAddTagEditText in a bare Activity and checks four things: digits typed one by
 * one at the cursor are grouped by threes with spaces, stripping the spaces gives back the number,
 * deleting a digit regroups the rest with the cursor at the deletion point, and setText is grouped
 * the same way.
 */
package com.zalterix.meet.mvp.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Editable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 会议号输入框：输入时按3位分组，去掉空格即得会议号
 */
@RunWith(RobolectricTestRunner.class)
public class IntervalAddTagEditTextTest {

    @Test
    public void typedMeetingNumberIsGroupedAndReadsBackPlain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntervalAddTagEditText editText = new IntervalAddTagEditText(activity);
        for (char c : "123456789".toCharArray()) {
            // Each digit is inserted at the current selection end, as typing would do, so grouping
            // is applied after every character.
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("123 456 789", editText.getText().toString());
        // Nine digits plus two spaces give length 11, with the cursor at the end.
        assertEquals(11, editText.getSelectionEnd());
        // 读取会议号的方式（JoinFragment / LoginAttendFragment）
        assertEquals("123456789", editText.getText().toString().trim().replace(" ", ""));

        // 在第4位后退格：后面的数字重新分组，光标留在删除处
        editText.setSelection(5);
        Editable text = editText.getText();
        // Removing index 4, the digit 4, from "123 456 789" leaves "123 56 789", which regroups to
        // "123 567 89" with the cursor at 3.
        text.delete(4, 5);
        assertEquals("123 567 89", text.toString());
        assertEquals(3, editText.getSelectionEnd());

        // 整段设置（入会记录、扫码带入的会议号）
        editText.setText("987654321");
        assertEquals("987 654 321", editText.getText().toString());
    }
}
