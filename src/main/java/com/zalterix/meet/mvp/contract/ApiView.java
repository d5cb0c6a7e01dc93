/*
 * Extends MeetView with the screen callbacks presenters need: toasts, hints, dialogs, error codes,
 * loading state, permission requests and tips, and keeping the screen on.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * view function
 */

public interface ApiView extends MeetView {

    void showToast(String info);

    void showHint(String info);

    void dismissDialog();

    void showConfirmDialog(String tip,String content,String true_text,boolean isOpen);

    void showError(int code, String info);

    /**
     * Default no-op, so views override it only when they need an attach hook.
     */
    default void onAttached(){}

    Activity getHostActivity();

    void setLoadingState(String title, boolean isAdd);

    /**
     * Also a default no-op, so views only override it if they react to granted permissions.
     */
    default void onPermissionsGranted(List<String> permissions){};

    void showPermissionTips(List<String> permisions);

    RxPermissions getRxPermissions();
    void setScreenOn(boolean is_off);
}
