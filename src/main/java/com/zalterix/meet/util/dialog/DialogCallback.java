/*
 * Receives DialogUtil button presses; without a checkbox, left reports false and right reports
 * true.
 */
package com.zalterix.meet.util.dialog;

/**
 * DialogUtil 对话框的按钮回调；data 为勾选框的状态（Boolean）
 */
public interface DialogCallback {

    void onLeftClick(Object data);

    void onRightClick(Object data);
}
