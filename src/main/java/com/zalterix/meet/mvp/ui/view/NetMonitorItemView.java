/*
 * Horizontal row of three text cells for network monitor readings, configured from XML attributes
 * and updated from code. The constructor reads texts, colors and the left cell's visibility from
 * the styleable, inflates the row layout and applies them; later setters write a value into one
 * cell, putting a dash in place of empty input, or change one cell's visibility.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zalterix.meet.R;

public class NetMonitorItemView extends LinearLayout {

    private String leftText;
    private String midText;
    private String rightText;
    private TextView leftView;
    private TextView midView;
    private TextView rightView;
    private boolean isLeftVisible = true;

    @ColorInt
    private int leftTextColor;
    @ColorInt
    private int midTextColor;
    @ColorInt
    private int rightTextColor;

    /**
     * Shown by the text setters in place of a null or empty value.
     */
    private static final String DEFAULT_CONTENT = "-";

    public NetMonitorItemView(Context context) {
        this(context, null);
    }

    public NetMonitorItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetMonitorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetMonitorItemView);
        // Attributes are read by position in the NetMonitorItemView styleable array: 0 is the left
        // visibility flag, 1, 3 and 5 are texts, and 2, 4 and 6 are colors that fall back to
        // black.
        leftText = typedArray.getString(1);
        midText = typedArray.getString(3);
        rightText = typedArray.getString(5);
        isLeftVisible = typedArray.getBoolean(0, true);
        leftTextColor = typedArray.getColor(2, Color.BLACK);
        midTextColor = typedArray.getColor(4, Color.BLACK);
        rightTextColor = typedArray.getColor(6, Color.BLACK);
        // Values are already copied into fields, so the typed array can be returned before the
        // layout is inflated.
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.net_monitor_item_layout, this, true);
        leftView = findViewById(R.id.left_text);
        midView = findViewById(R.id.mid_text);
        rightView = findViewById(R.id.right_text);

        leftView.setTextColor(leftTextColor);
        midView.setTextColor(midTextColor);
        rightView.setTextColor(rightTextColor);

        // Missing text attributes leave whatever the inflated layout defines, unlike setViewText,
        // which writes a dash.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(leftText);
        }
        if (!TextUtils.isEmpty(midText)) {
            midView.setText(midText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        }
        if (isLeftVisible) {
            leftView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the left cell's width in the row, so the middle and right cells do
            // not shift.
            leftView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置数值
     */

    private void setViewText(TextView view, String content) {
        // Example: setMidText(null) or setMidText("") both display "-", while "12ms" is shown as
        // given.
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        } else {
            view.setText(DEFAULT_CONTENT);
        }
    }

    public void setLeftText(String content) {
        setViewText(leftView, content);
    }

    public void setMidText(String content) {
        setViewText(midView, content);
    }

    public void setRightText(String content) {
        setViewText(rightView, content);
    }

    /**
     * 设置是否显示
     */
    private void setViewVisible(TextView view, int visible) {
        // Expects View.VISIBLE, INVISIBLE or GONE; the value is passed to the cell unchanged.
        view.setVisibility(visible);
    }

    public void setLeftVisible(int visible) {
        setViewVisible(leftView, visible);
    }

    public void setMidVisible(int visible) {
        setViewVisible(midView, visible);
    }

    public void setRightVisible(int visible) {
        setViewVisible(rightView, visible);
    }
}
