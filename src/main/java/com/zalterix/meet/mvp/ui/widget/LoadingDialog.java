/*
 * A loading dialog: a spinner plus an optional message line. The constructor inflates
 * dialog_tip_loading, finds the spinner and text view, and builds a Dialog with the full_dialog
 * style around them. The constructor flag sets whether back presses and outside taps close it;
 * show(boolean) overrides that flag.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zalterix.meet.R;

/**
 * 加载中弹框：转圈，可带一行提示文字
 */
public class LoadingDialog {
    protected View mDialogView;
    protected Context mContext;
    protected Dialog dialog;
    protected ProgressBar loadingProgress;
    protected TextView textView;
    /**
     * Defaults to false, so the one-argument constructor gives a dialog the user cannot cancel.
     */
    private boolean isCancelDialog = false;

    public LoadingDialog(Context context) {
        this(context, false);
    }

    public LoadingDialog(Context context, boolean isCancelDialog) {
        this.mContext = context;
        this.isCancelDialog = isCancelDialog;
        initDialogView();
    }

    /**
     * Called from the constructor. A subclass override therefore runs before the subclass's own
     * field initializers.
     */
    protected void initDialogView() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip_loading, null);
        loadingProgress = (ProgressBar) mDialogView.findViewById(R.id.loading_progress);
        textView = (TextView) mDialogView.findViewById(R.id.txtMsg);
        initDialog();
    }

    protected void initDialog() {
        dialog = new Dialog(mContext, R.style.full_dialog);
        dialog.setContentView(mDialogView);
        // Back key and outside taps follow the same flag.
        dialog.setCancelable(isCancelDialog);
        dialog.setCanceledOnTouchOutside(isCancelDialog);
    }

    /**
     * @param hideMessage true：只转圈，不显示提示文字
     */
    public void setMessage(boolean hideMessage) {
        if (textView != null) {
            textView.setVisibility(hideMessage ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(@StringRes int messageRes) {
        if (textView != null) {
            textView.setText(messageRes);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The new cancel setting stays for later show() calls.
     */
    public void show(boolean isCancel) {
        if (dialog != null) {
            dialog.setCancelable(isCancel);
            dialog.setCanceledOnTouchOutside(isCancel);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
