/*
 * Stand-in for XEditText (com.xw.repo), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText read and written as a plain String.
 */
public class XEditText extends EditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextEx() {
        return getText().toString();
    }

    public void setTextEx(String text) {
        setText(text);
    }
}
