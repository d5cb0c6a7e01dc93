/*
 * Loading dialog variant that inflates the dialog_tip_loading layout and takes its progress bar
 * and message text view for the inherited fields. It then hands over to the superclass's
 * initDialog, which builds the dialog from those fields.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalterix.meet.R;

public class LoadingTipDialog extends LoadingDialog {

    public LoadingTipDialog(Context context) {
        super(context);
    }

    public LoadingTipDialog(Context context, boolean isCancelDialog) {
        super(context, isCancelDialog);
    }

    @Override
    protected void initDialogView() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip_loading, null);
        loadingProgress = (ProgressBar) mDialogView.findViewById(R.id.loading_progress);
        textView = (TextView) mDialogView.findViewById(R.id.txtMsg);
        super.initDialog();
    }


}
