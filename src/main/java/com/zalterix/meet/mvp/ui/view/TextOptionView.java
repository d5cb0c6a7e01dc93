/*
 * Static helpers that fill one settings row: tv_name gets a string resource and tv_value gets the
 * value text. A null row is ignored.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zalterix.meet.R;

/**
 * 设置项的一行：左边名称（tv_name），右边值（tv_value）
 */
public final class TextOptionView {

    private TextOptionView() {
    }

    public static void setOption(View option, @StringRes int nameRes, String value) {
        if (option == null) {
            return;
        }
        ((TextView) option.findViewById(R.id.tv_name)).setText(nameRes);
        ((TextView) option.findViewById(R.id.tv_value)).setText(value);
    }

    public static void setOption(View option, @StringRes int nameRes, @StringRes int valueRes) {
        if (option == null) {
            return;
        }
        // Resolves the value resource with the row's resources, then uses the String overload.
        setOption(option, nameRes, option.getResources().getString(valueRes));
    }
}
