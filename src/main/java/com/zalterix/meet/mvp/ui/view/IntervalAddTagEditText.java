/*
 * Keeps the text grouped in threes as the user types: a TextWatcher calls addTags after each
 * change. addTags rebuilds the text without old spaces, puts a space before every third character,
 * and then restores the caret. isFormatting stops the replace inside addTags from re-entering the
 * watcher.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 会议号输入框：输入时每3位自动加一个空格（123 456 789），读取时去掉空格即是会议号
 */
public class IntervalAddTagEditText extends AppCompatEditText {

    private static final int INTERVAL = 3;
    private static final char TAG = ' ';

    /**
     * True only during the replace in addTags, so the watcher ignores the change that replace
     * makes.
     */
    private boolean isFormatting;

    public IntervalAddTagEditText(Context context) {
        super(context);
        init();
    }

    public IntervalAddTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IntervalAddTagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFormatting) {
                    addTags(s);
                }
            }
        });
    }

    /**
     * 按间隔重新加空格，光标留在原来那位字符之后
     */
    private void addTags(Editable s) {
        String text = s.toString();
        // The selection end is clamped into the text, which also covers -1 when there is no
        // selection.
        int cursor = Math.max(0, Math.min(getSelectionEnd(), text.length()));
        int charsBeforeCursor = 0;
        StringBuilder formatted = new StringBuilder();
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == TAG) {
                continue;
            }
            // A space is added only before a character, never at the end; e.g. "1234567" becomes
            // "123 456 7", and typed spaces are dropped first.
            if (count > 0 && count % INTERVAL == 0) {
                formatted.append(TAG);
            }
            formatted.append(c);
            count++;
            // Records the formatted length after each raw character left of the caret; e.g. "1234"
            // with the caret at 4 gives 5, placing it after "123 4".
            if (i < cursor) {
                charsBeforeCursor = formatted.length();
            }
        }
        // Skips replace and the caret move when the spacing is already right, so only real edits
        // change the text.
        if (formatted.toString().equals(text)) {
            return;
        }
        isFormatting = true;
        s.replace(0, s.length(), formatted);
        isFormatting = false;
        // Runs after isFormatting is cleared; the caret is set explicitly because replacing the
        // whole text does not keep it at the matching character.
        setSelection(Math.min(charsBeforeCursor, s.length()));
    }
}
