/*
 * Wraps a full-screen Dialog around the dialog_transparent_layout view. The constructor inflates
 * the layout and builds the dialog at once, so show, dismiss and hide can be called straight after
 * construction. The constructor's cancel flag sets both back-button and outside-touch cancelling,
 * and show(boolean) replaces both before showing.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.meet.R;

public class LoadingTransparentDialog {
    protected View mDialogView;
    private Context mContext;
    protected Dialog dialog;
    private boolean isCancelDialog = false;


    public LoadingTransparentDialog(Context context) {
        this(context, false);
    }

    public LoadingTransparentDialog(Context context, boolean isCancelDialog) {
        this.mContext = context;
        this.isCancelDialog = isCancelDialog;
        initDialogView();
    }

    private void initDialogView() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_transparent_layout, null);
        initDialog();

    }

    protected void initDialog() {
        dialog = new Dialog(mContext, R.style.full_dialog);
        dialog.setContentView(mDialogView);
        dialog.setCancelable(isCancelDialog);
        dialog.setCanceledOnTouchOutside(isCancelDialog);
        // Sizing is applied after setContentView so the window fills the screen in both directions
        // with the inflated view.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Unlike show(), this writes the flag onto the dialog itself, so it also holds for every later
     * plain show() call.
     */
    public void show(boolean iscancel) {
        if (dialog != null) {
            dialog.setCancelable(iscancel);
            dialog.setCanceledOnTouchOutside(iscancel);
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * hide keeps the dialog object and its window, so a later show can bring it back; dismiss ends
     * the showing instead.
     */
    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

}
