/*
 * Shows, hides and detects the soft keyboard. Hiding and showing go through InputMethodManager,
 * using a view's window token or focus. The context-only variants first unwrap the context to its
 * Activity to find the focused view. Visibility is inferred from window geometry, not asked of the
 * input method. The alias methods delegate to these few implementations.
 */
package com.zalterix.meet.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示、隐藏和判断
 */
public class KeyboardUtils {

    /**
     * Returns null for a null context, so callers can skip quietly.
     */
    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Walks the ContextWrapper chain, e.g. a theme wrapper around an Activity, until it finds an
     * Activity. It returns null for an application context or any other chain that holds no
     * Activity.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 收起输入框 view 的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收起界面上（当前焦点或整个窗口）的软键盘
     */
    public static void hideKeyboard(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus; any view in the window supplies the
        // same window token for hiding.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void closeSoftInput(Context context) {
        hideKeyboard(context);
    }

    public static void closeKeyboard(Context context) {
        hideKeyboard(context);
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // The view is made focusable and given focus before showSoftInput, because the input
            // method acts on the focused view.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 给界面当前获得焦点的输入框弹出软键盘
     */
    public static void showSoftInput(Context context) {
        Activity activity = activityOf(context);
        if (activity != null && activity.getCurrentFocus() != null) {
            showKeyboard(activity, activity.getCurrentFocus());
        }
    }

    /**
     * 软键盘是否弹出：窗口可见区域比根布局矮了四分之一以上
     */
    public static boolean isSoftInputVisible(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int height = decorView.getRootView().getHeight();
        // The visible frame's bottom rises by the keyboard height. With a root height of 2000 and
        // a visible bottom of 1200, the gap is 800, which is more than 500, so the keyboard counts
        // as shown. A small gap such as a 100 px navigation bar does not count.
        return height > 0 && height - visible.bottom > height / 4;
    }

    public static boolean isSoftInputShown(Activity activity) {
        return isSoftInputVisible(activity);
    }

    public static boolean isSoftInputShowing(Activity activity) {
        return isSoftInputVisible(activity);
    }

    public static boolean isKeyboardShown(Activity activity) {
        return isSoftInputVisible(activity);
    }
}
