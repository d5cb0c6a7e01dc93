/*
 * Stand-in for the SweetAlertDialog fork com.fly.sweet.dialog, written for this project: no registry
 * serves it. Only what the app calls.
 */
package com.fly.sweet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalterix.meet.R;

/**
 * A dialog with a content text and confirm / cancel buttons (lib_sweet_alert_dialog), or with a view of
 * the caller's own in their place (setCustomView: that view then makes the whole dialog, buttons
 * included). The confirm button calls its OnSweetClickListener, or closes the dialog when there is none;
 * the cancel button, shown once it has a text, closes it.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    private TextView mContentTextView;
    private FrameLayout mCustomViewContainer;
    private Button mConfirmButton;
    private Button mCancelButton;
    private View mCustomView;
    private String mContentText;
    private String mConfirmText;
    private String mCancelText;
    private OnSweetClickListener mConfirmClickListener;

    public SweetAlertDialog(Context context) {
        this(context, 0);
    }

    /**
     * @param alertType the kind of alert; the app uses only the normal one (0)
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.LibSweetAlertDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_sweet_alert_dialog);
        mContentTextView = findViewById(R.id.lib_sweet_content);
        mCustomViewContainer = findViewById(R.id.lib_sweet_custom);
        mConfirmButton = findViewById(R.id.lib_sweet_confirm);
        mCancelButton = findViewById(R.id.lib_sweet_cancel);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        setContentText(mContentText);
        setConfirmText(mConfirmText);
        setCancelText(mCancelText);
        setCustomView(mCustomView);
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null && text != null) {
            mContentTextView.setText(text);
            mContentTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null && text != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        if (mCancelButton != null && text != null) {
            mCancelButton.setText(text);
            mCancelButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /** The view makes the whole dialog: the built-in texts, buttons and card are hidden. */
    public SweetAlertDialog setCustomView(View view) {
        mCustomView = view;
        if (mCustomViewContainer != null && view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mCustomViewContainer.removeAllViews();
            mCustomViewContainer.addView(view);
            mCustomViewContainer.setVisibility(View.VISIBLE);
            mContentTextView.setVisibility(View.GONE);
            findViewById(R.id.lib_sweet_buttons).setVisibility(View.GONE);
            View root = findViewById(R.id.lib_sweet_root);
            root.setBackground(null);
            root.setPadding(0, 0, 0, 0);
            root.setMinimumWidth(0);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lib_sweet_confirm && mConfirmClickListener != null) {
            mConfirmClickListener.onClick(this);
        } else {
            dismiss();
        }
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
