/*
 * Builds a SweetAlertDialog with a title, a single-choice list and confirm/cancel buttons. The
 * Builder collects the text, item list, flags, colours and callbacks, and the private constructor
 * copies them before initDialog inflates the layout and wires everything at once. The selection
 * lives in CommonSingleCheckDialogAdapter: tapping a row's radio button records its position
 * there, and both buttons read that position back and pass it to their callback. Button taps never
 * dismiss the dialog, so the callbacks must do it.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.adapter.CommonSingleCheckDialogAdapter;

import java.util.List;

/**
 * 功能描述： 单选内容列表弹框
 */
public class CommonSweetAlertSingleCheckDialog
{
    private String title;
    /**
     * Handed to the adapter as is, so the positions passed to the callbacks index into this list.
     */
    private List<String> contentList;
    private String confirmText;
    private String cancelText;
    private SweetAlertDialog sweetAlertDialog;

    //标题
    private TextView dialogTitle;
    //确认按钮
    private RoundTextView dialogConfirm;
    //取消按钮
    private RoundTextView dialogCancel;
    //是否显示标题
    private boolean isShowTitle;
    //是否显示确认按钮
    private boolean isShowConfirmButton;
    //是否显示取消按钮
    private boolean isShowCancelButton;
    //确认按钮背景颜色
    private String confirmButtonBgColor;
    //取消按钮背景颜色
    private String cancelButtonBgColor;
    //单选内容列表
    private RecyclerView recyclerView;

    //确认按钮的点击回调
    private CommonSweetAlertSingleCheckDialog.OnClickListener confirmClickListener;
    //取消按钮的点击回调
    private CommonSweetAlertSingleCheckDialog.OnClickListener cancelClickListener;
    private Context context;

    /**
     * Values are copied before initDialog because initDialog reads these fields to build the
     * views.
     */
    private CommonSweetAlertSingleCheckDialog(CommonSweetAlertSingleCheckDialog.Builder builder) {
        this.title = builder.title;
        this.contentList = builder.contentList;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        this.isShowTitle = builder.isShowTitle;
        this.isShowConfirmButton = builder.isShowConfirmButton;
        this.isShowCancelButton = builder.isShowCancelButton;
        this.confirmButtonBgColor = builder.confirmButtonBgColor;
        this.cancelButtonBgColor = builder.cancelButtonBgColor;
        this.confirmClickListener = builder.confirmClickListener;
        this.cancelClickListener = builder.cancelClickListener;
        this.context = builder.context;
        initDialog();
    }

    private void initDialog() {
        sweetAlertDialog = new SweetAlertDialog(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_show_single_check, null, false);
        sweetAlertDialog.setCustomView(customView);

        dialogTitle = customView.findViewById(R.id.dialog_title);
        dialogConfirm = customView.findViewById(R.id.dialog_confirm);
        dialogCancel = customView.findViewById(R.id.dialog_cancel);
        recyclerView = customView.findViewById(R.id.dialog_recycler_view);

        // One adapter instance serves both the RecyclerView and the button handlers, so the
        // buttons report the same selection the list shows. It is final so the anonymous listeners
        // can capture it.
        final CommonSingleCheckDialogAdapter commonSingleCheckDialogAdapter = new CommonSingleCheckDialogAdapter(contentList);
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    // Reads the position at the moment of the tap, not when the dialog was built.
                    confirmClickListener.onClick(commonSingleCheckDialogAdapter.getSelectedPosition());
                }
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    // Cancel also receives the current position, so its callback can tell what was
                    // selected when the user backed out.
                    cancelClickListener.onClick(commonSingleCheckDialogAdapter.getSelectedPosition());
                }
            }
        });

        // Shown only when the flag is on and the text is non-empty; builder flags default to
        // false, so title("Choose") on its own stays hidden.
        if (isShowTitle && !TextUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        if (isShowConfirmButton && !TextUtils.isEmpty(confirmText)) {
            dialogConfirm.setVisibility(View.VISIBLE);
            dialogConfirm.setText(confirmText);
        } else {
            dialogConfirm.setVisibility(View.GONE);
        }
        // The colour is set on the RoundTextView's delegate, not on the view itself. It must be a
        // string that Color.parseColor accepts, such as "#3F51B5", and it is applied even when the
        // button is hidden.
        if (!TextUtils.isEmpty(confirmButtonBgColor)) {
            dialogConfirm.getDelegate().setBackgroundColor(Color.parseColor(confirmButtonBgColor));
        }


        // Uses the same rule as confirm: the flag must be on and the text non-empty, or the button
        // is gone.
        if (isShowCancelButton && !TextUtils.isEmpty(cancelText)) {
            dialogCancel.setVisibility(View.VISIBLE);
            dialogCancel.setText(cancelText);
        } else {
            dialogCancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelButtonBgColor)) {
            dialogCancel.getDelegate().setBackgroundColor(Color.parseColor(cancelButtonBgColor));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(commonSingleCheckDialogAdapter);

        // Only a tap on the child view with id radio_button changes the selection; clicks on other
        // children are ignored.
        commonSingleCheckDialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.radio_button == view.getId()) {
                    commonSingleCheckDialogAdapter.setSelectedPosition(position);
                    // Rebinds every row so each one redraws from the new selected position.
                    commonSingleCheckDialogAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Unlike CommonSweetAlertDialog.show(), this opens without any foreground or permission check.
     */
    public void show() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.show();
        }
    }

    /**
     * One flag drives both back-key cancelling and tap-outside cancelling.
     */
    public void setCancel(boolean cancelType) {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.setCancelable(cancelType);
            sweetAlertDialog.setCanceledOnTouchOutside(cancelType);
        }
    }

    public boolean isShowing() {
        if (sweetAlertDialog != null) {
            return sweetAlertDialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }

    /**
     * All booleans default to false and the strings, list and listeners to null, so every section
     * stays hidden unless its flag is set together with non-empty text.
     */
    public static final class Builder {
        private String title;
        private List<String> contentList;
        private String confirmText;
        private String cancelText;
        private boolean isShowTitle;
        private boolean isShowConfirmButton;
        private boolean isShowCancelButton;
        private String confirmButtonBgColor;
        private String cancelButtonBgColor;
        private CommonSweetAlertSingleCheckDialog.OnClickListener confirmClickListener;
        private CommonSweetAlertSingleCheckDialog.OnClickListener cancelClickListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }


        public CommonSweetAlertSingleCheckDialog.Builder title(String val) {
            title = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder contentList(List<String> val) {
            contentList = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder confirmText(String val) {
            confirmText = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder cancelText(String val) {
            cancelText = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder isShowTitle(boolean val) {
            isShowTitle = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder isShowConfirmButton(boolean val) {
            isShowConfirmButton = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder isShowCancelButton(boolean val) {
            isShowCancelButton = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder confirmButtonBgColor(String val) {
            confirmButtonBgColor = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder cancelButtonBgColor(String val) {
            cancelButtonBgColor = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder confirmClickListener(CommonSweetAlertSingleCheckDialog.OnClickListener val) {
            confirmClickListener = val;
            return this;
        }

        public CommonSweetAlertSingleCheckDialog.Builder cancelClickListener(CommonSweetAlertSingleCheckDialog.OnClickListener val) {
            cancelClickListener = val;
            return this;
        }

        /**
         * Each call inflates a new view and creates a fresh adapter, so dialogs built from one
         * Builder do not share a selection.
         */
        public CommonSweetAlertSingleCheckDialog build() {
            return new CommonSweetAlertSingleCheckDialog(this);
        }
    }

    /**
     * The position is whatever the adapter reports as selected when the button is tapped.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

}
