/*
 * Reads display sizes from the WindowManager's default display and converts dp and sp values to
 * pixels. The size getters use getMetrics while the logging method uses getRealMetrics, so their
 * numbers can differ. When the window service is unavailable the size getters return 0.
 */
package com.zalterix.meetlib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 描述：手机显示屏幕工具类
 */
public class DisplayUtil {
    /**
     * 获取当前手机屏幕的宽高信息
     *
     * @param context
     * @return 0 为屏幕的宽度信息，1 为屏幕的高度信息
     */
    public static int[] getScreenRelatedInformation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The array starts as {0, 0}, so a null WindowManager returns zeros.
        int[] screenInfos = new int[2];
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            screenInfos[0] = widthPixels;
            screenInfos[1] = heightPixels;
        }
        return screenInfos;
    }

    /**
     * 打印当前手机屏幕的真实尺寸信息
     *
     * @param context
     */
    public static void getRealScreenRelatedInformation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics reports the full display; the values only go to the log under tag
            // "tag", nothing is returned.
            wm.getDefaultDisplay().getRealMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            int densityDpi = dm.densityDpi;
            float density = dm.density;
            float scaledDensity = dm.scaledDensity;
            Log.e("tag", "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels + "\n,densityDpi = " + densityDpi + "\n,density = " + density + ",scaledDensity = " + scaledDensity);
        }
    }

    /**
     * 获取当前手机屏幕的宽度信息
     *
     * @param context
     * @return 屏幕的宽度信息
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int[] screenInfos = new int[2];
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            int densityDpi = dm.densityDpi;
            float density = dm.density;
            float scaledDensity = dm.scaledDensity;
            screenInfos[0] = widthPixels;
            screenInfos[1] = heightPixels;
        }
        // Index 0 is the width in pixels, or 0 when the window service is unavailable.
        return screenInfos[0];
    }

    /**
     * 获取当前手机屏幕的高度信息
     *
     * @param context
     * @return 屏幕的高度信息
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int[] screenInfos = new int[2];
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            int densityDpi = dm.densityDpi;
            float density = dm.density;
            float scaledDensity = dm.scaledDensity;
            screenInfos[0] = widthPixels;
            screenInfos[1] = heightPixels;
        }
        // Index 1 is the height in pixels, or 0 when the window service is unavailable.
        return screenInfos[1];
    }

    public static Resources getResources(Context context){
        return context.getResources();
    }

    /**
     * dp 转 px
     *
     * @param context
     * @return
     */
    public static  int dip2px(@NonNull Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5
        // gives 5.0, so 5 where plain truncation would give 4.
        return (int) (dpVal * getResources(context).getDisplayMetrics().density + 0.5F);
    }

    public static int sp2px(Context context, float spVal){
        // applyDimension multiplies by scaledDensity, which follows the user's font scale; the
        // cast truncates with no rounding, e.g. 14sp at scaledDensity 1.1 is 15.4, giving 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics()); }
}
