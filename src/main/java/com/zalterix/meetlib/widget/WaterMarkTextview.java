/*
 * TextView that draws a watermark as its background, built from the cached join name (or the user
 * name) and the last four characters of the cached phone number. Each update builds a new
 * WatermarkDrawable for the given size and layout.
 */
package com.zalterix.meetlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalterix.meetlib.util.CacheDataUtil;

/**
 * 共享画面上的水印：背景为 WatermarkDrawable，第一行是名称，第二行是手机号后四位
 */
public class WaterMarkTextview extends TextView {

    public WaterMarkTextview(Context context) {
        super(context);
    }

    public WaterMarkTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterMarkTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 会中显示水印
     *
     * @param width   画面宽
     * @param height  画面高
     * @param stacked true 只在中间画一组（单排），false 铺满（多排）
     */
    public void showWaterMark(int width, int height, boolean stacked) {
        // Same as updateWaterMark; the first display and later resizes take the same path.
        updateWaterMark(width, height, stacked);
    }

    /**
     * 按画面大小和排布重画水印
     */
    public void updateWaterMark(int width, int height, boolean stacked) {
        // Names and phone are read from the cache on every call, so a rename shows only after the
        // next update.
        setBackground(new WatermarkDrawable(getContext(), getFirstLine(), getSecondLine(), width, height, stacked));
    }

    private static String getFirstLine() {
        // The join name wins; the account user name is used only when the join name is empty.
        String name = CacheDataUtil.getJoinName();
        if (TextUtils.isEmpty(name)) {
            name = CacheDataUtil.getUserName();
        }
        // A single space rather than "" when both names are empty, so the drawable still gets text
        // to lay out.
        return TextUtils.isEmpty(name) ? " " : name;
    }

    private static String getSecondLine() {
        String phone = CacheDataUtil.getPhone();
        if (TextUtils.isEmpty(phone)) {
            return " ";
        }
        // Example: "5551234" gives "1234"; a value of four characters or fewer, such as "123", is
        // kept whole.
        return phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
    }
}
