/*
 * Builds AlertDialogs from a title, content and button texts, and records each one in a static
 * list so it can be closed later. Every showDialog variant funnels into show(), which adds the
 * dialog to the list before showing it and sets a dismiss listener that removes it again. The list
 * therefore holds only dialogs that have not yet been dismissed, in the order they were shown.
 * dismiss() closes the newest one and dismissAll() closes them all; each access to the list holds
 * the list's own lock.
 */
package com.zalterix.meet.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认对话框：标题、内容、左右两个按钮（左按钮文字为空时只有右按钮）；
 * 带勾选状态的对话框把内容显示成勾选框，点按钮时把勾选状态交给回调
 */
public class DialogUtil {

    /**
     * Kept in show order, so the last element is always the most recently shown dialog.
     */
    private static final List<AlertDialog> dialogs = new ArrayList<>();

    public static void showDialog(Context context, String title, String content, String left, String right, DialogCallback callback) {
        showDialog(context, title, content, left, right, true, callback);
    }

    /**
     * @param cancelable 能否点返回或外部关闭
     */
    public static void showDialog(Context context, String title, String content, String left, String right,
                                  boolean cancelable, DialogCallback callback) {
        show(context, title, content, left, right, cancelable, null, callback);
    }

    /**
     * @param checked 勾选框（文字为 content）的初始状态
     */
    public static void showDialog(Context context, String title, String content, String left, String right,
                                  boolean cancelable, boolean checked, DialogCallback callback) {
        show(context, title, content, left, right, cancelable, checked, callback);
    }

    private static void show(Context context, String title, String content, String left, String right,
                             boolean cancelable, Boolean checked, final DialogCallback callback) {
        // A finishing Activity cannot host a new window, so the call returns without a dialog and
        // no callback will ever fire.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A null checked means a plain message dialog. A non-null value creates the checkbox, and
        // checked is unboxed only on that branch.
        final CheckBox checkBox = checked == null ? null : new CheckBox(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setCancelable(cancelable);
        if (checkBox != null) {
            checkBox.setText(content);
            checkBox.setChecked(checked);
            builder.setView(checkBox);
        } else if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        // An empty or null left text adds no negative button, which leaves a single-button dialog.
        if (!TextUtils.isEmpty(left)) {
            builder.setNegativeButton(left, (dialog, which) -> {
                if (callback != null) {
                    // Without a checkbox the left button reports false and the right one true, so
                    // callers can treat data as a Boolean in both modes.
                    callback.onLeftClick(checkBox == null ? Boolean.FALSE : checkBox.isChecked());
                }
            });
        }
        // Unlike the left button, this one is set without any check of its text.
        builder.setPositiveButton(right, (dialog, which) -> {
            if (callback != null) {
                callback.onRightClick(checkBox == null ? Boolean.TRUE : checkBox.isChecked());
            }
        });
        final AlertDialog dialog = builder.create();
        // The listener is set before showing, so the dialog leaves the list however it closes: a
        // button, back, a tap outside or dismiss().
        dialog.setOnDismissListener(d -> remove(dialog));
        synchronized (dialogs) {
            dialogs.add(dialog);
        }
        dialog.show();
    }

    private static void remove(AlertDialog dialog) {
        synchronized (dialogs) {
            dialogs.remove(dialog);
        }
    }

    /**
     * 关闭最后弹出的对话框
     */
    public static void dismiss() {
        AlertDialog last;
        synchronized (dialogs) {
            // Only the reference is read under the lock; the dismiss call runs outside it.
            last = dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
        }
        // When no dialog is being tracked, this does nothing.
        if (last != null) {
            last.dismiss();
        }
    }

    public static void dismissDialog() {
        dismiss();
    }

    /**
     * 关闭所有对话框（离开界面时）
     */
    public static void dismissAll() {
        List<AlertDialog> showing;
        synchronized (dialogs) {
            // The loop runs over a copy so that remove(), called from each dialog's dismiss
            // listener, can change the shared list without affecting the iteration.
            showing = new ArrayList<>(dialogs);
        }
        for (AlertDialog dialog : showing) {
            dialog.dismiss();
        }
    }

    public static void dismissAllDialog() {
        dismissAll();
    }
}
