/*
 * Builds a custom confirmation dialog on top of SweetAlertDialog, with an optional title, message,
 * checkbox, confirm and cancel buttons and a close icon. Builder collects the text, visibility
 * flags, colours and callbacks. build() passes them to the private constructor, which copies them
 * and at once inflates and configures the views in initDialog. After that the instance only wraps
 * the dialog: show() may refuse to open it while the app is in the background, and the other
 * methods change text, cancel behaviour or close-icon visibility, or dismiss it. Confirm and
 * cancel taps only call their callbacks, so callers dismiss the dialog themselves.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.util.AppStateUtil;
import com.zalterix.meet.util.AppForegroundChecker;
import com.zalterix.meetlib.util.LogUtils;

/**
 * 功能描述：  带勾选框的通用弹框
 */
public class CommonSweetAlertDialog
{

    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    /**
     * Created once in initDialog during construction; every public method below acts on this same
     * dialog instance.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Must be an Activity whenever the fallback sizing in initDialog runs, because that code casts
     * it without checking.
     */
    private Context context;

    //标题
    private TextView dialogTitle;
    //内容
    private TextView dialogContent;
    //确认按钮
    private TextView dialogConfirm;
    //取消按钮
    private TextView dialogCancel;
    //确认按钮和取消按钮的分割线
    private View viewVerticalSplit;
    //checkBox
    private CheckBox mCheck;
    //右上角的关闭按钮
    private ImageView ivClose;
    //是否显示标题
    private boolean isShowTitle;
    //是否显示内容
    private boolean isShowContent;
    //是否显示确认按钮
    private boolean isShowConfirmButton;
    //是否显示取消按钮
    private boolean isShowCancelButton;
    //是否显示复选框
    private boolean isShowCheckBox;
    //复选框是否选中
    private boolean isChecked;
    //确认按钮背景颜色
    private String confirmButtonBgColor;
    //确认按钮字体颜色
    private String confirmTextColor;
    //取消按钮背景颜色
    private String cancelButtonBgColor;
    //确认按钮的点击回调
    private CommonSweetAlertDialog.OnClickListener confirmClickListener;
    //取消按钮的点击回调
    private CommonSweetAlertDialog.OnClickListener cancelClickListener;
    //复选框点击回调
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Every builder value is copied before initDialog runs, because initDialog reads these fields
     * to decide what is shown; reassigning Builder fields afterwards does not affect this dialog.
     */
    private CommonSweetAlertDialog(Builder builder) {
        this.title = builder.title;
        this.content = builder.content;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        this.isShowTitle = builder.isShowTitle;
        this.isShowContent = builder.isShowContent;
        this.isShowConfirmButton = builder.isShowConfirmButton;
        this.isShowCancelButton = builder.isShowCancelButton;
        this.isShowCheckBox = builder.isShowCheckBox;
        this.confirmButtonBgColor = builder.confirmButtonBgColor;
        this.cancelButtonBgColor = builder.cancelButtonBgColor;
        this.confirmClickListener = builder.confirmClickListener;
        this.cancelClickListener = builder.cancelClickListener;
        this.checkedChangeListener = builder.checkedChangeListener;
        this.isChecked = builder.isChecked;
        this.context = builder.context;
        this.confirmTextColor = builder.confirmTextColor;
        initDialog();
    }


    /**
     * Inflates the layout, wires the click handlers and applies each visibility flag and colour
     * exactly once; nothing here runs again, so later changes must go through the public setters.
     */
    private void initDialog() {
        sweetAlertDialog = new SweetAlertDialog(context);
        // Inflated with no parent, so the root element's layout attributes are not applied at
        // inflation time.
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_show_stats, null, false);
        sweetAlertDialog.setCustomView(customView);
        final View decorView = sweetAlertDialog.getWindow().getDecorView();
        // One-shot listener for the first layout pass of the dialog window: if the decor view
        // comes out with zero width or height, the window is forced to the display size and
        // centred so the content becomes visible.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                    // Example: if the display metrics report 1080x2340, the params become width
                    // 1080 and height 2340 with CENTER gravity, and requestLayout then measures
                    // again at that size.
                    DisplayMetrics dm = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = sweetAlertDialog.getWindow().getAttributes();
                    params.width = dm.widthPixels;
                    params.height = dm.heightPixels;
                    params.gravity = Gravity.CENTER;
                    sweetAlertDialog.getWindow().setAttributes(params);
                    decorView.requestLayout();
                }
                // Removed on the first callback whether or not the fallback ran, so later passes,
                // including the one requested above, never resize the window again.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        dialogTitle = customView.findViewById(R.id.dialog_title);
        dialogContent = customView.findViewById(R.id.dialog_content);
        dialogConfirm = customView.findViewById(R.id.dialog_confirm);
        dialogCancel = customView.findViewById(R.id.dialog_cancel);
        ivClose = customView.findViewById(R.id.iv_close);
        viewVerticalSplit = customView.findViewById(R.id.view_vertical_split);
        mCheck = customView.findViewById(R.id.cb_check);

        // The close icon dismisses directly and calls neither the confirm nor the cancel callback.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sweetAlertDialog.dismiss();
            }
        });

        // Only forwards the tap; the dialog stays open unless the callback dismisses it, and
        // nothing happens when no callback was given.
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick();
                }
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick();
                }
            }
        });

        // The listener is attached before the initial state is set, so setChecked below reports to
        // it whenever the preset state differs from the state the layout gives the box.
        if (checkedChangeListener != null) {
            mCheck.setOnCheckedChangeListener(checkedChangeListener);
        }

        mCheck.setChecked(isChecked);
        // The title shows only when the flag is on and the text is non-empty; for example,
        // title("Notice") without isShowTitle(true) stays hidden, because builder flags default to
        // false.
        if (isShowTitle && !TextUtils.isEmpty(title)) {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        // Visibility depends on the flag alone; the checked state above is applied whether or not
        // the box is shown.
        if (isShowCheckBox) {
            mCheck.setVisibility(View.VISIBLE);
        } else {
            mCheck.setVisibility(View.GONE);
        }

        if (isShowContent && !TextUtils.isEmpty(content)) {
            dialogContent.setVisibility(View.VISIBLE);
            dialogContent.setText(content);
        } else {
            dialogContent.setVisibility(View.GONE);
        }

        if (isShowConfirmButton && !TextUtils.isEmpty(confirmText)) {
            dialogConfirm.setVisibility(View.VISIBLE);
            dialogConfirm.setText(confirmText);
        } else {
            dialogConfirm.setVisibility(View.GONE);
        }
        // Colours are applied even when the button is hidden. They must be strings that
        // Color.parseColor accepts, such as "#FF4081", or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(confirmButtonBgColor)){
            dialogConfirm.setBackgroundColor(Color.parseColor(confirmButtonBgColor));
        }
        if(!TextUtils.isEmpty(confirmTextColor)){
            dialogConfirm.setTextColor(Color.parseColor(confirmTextColor));
        }

        if (isShowCancelButton && !TextUtils.isEmpty(cancelText)) {
            dialogCancel.setVisibility(View.VISIBLE);
            dialogCancel.setText(cancelText);
        } else {
            dialogCancel.setVisibility(View.GONE);
        }

        // The divider appears only when both buttons pass their own tests; with only a confirm
        // button, or a cancel flag but empty cancel text, it is gone.
        if (isShowConfirmButton && !TextUtils.isEmpty(confirmText) && isShowCancelButton && !TextUtils.isEmpty(cancelText)) {
            viewVerticalSplit.setVisibility(View.VISIBLE);
        } else {
            viewVerticalSplit.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelButtonBgColor)){
            dialogCancel.setBackgroundColor(Color.parseColor(cancelButtonBgColor));
        }
    }

    /**
     * Returns the title given to the builder; setTitle changes only the displayed text and leaves
     * this field as it was.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Until this is called, the close icon keeps whatever visibility the layout gives it.
     */
    public void showivClose(boolean iscloseX) {
        if (iscloseX) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the text and updates the view but never changes its visibility, so content hidden at
     * build time stays hidden.
     */
    public void changeContent(String content) {
        this.content = content;
        if (sweetAlertDialog != null) {
            dialogContent.setText(content);
        }
    }

    /**
     * Opens the dialog unless three things hold together: background checking is on, the app is
     * not in the foreground and PermissionUtils.checkPermission fails. In that case it returns
     * silently and nothing is kept to show later.
     */
    public void show() {
        if (AppStateUtil.isBackgroundCheckEnabled() && !AppForegroundChecker.isAppForeground(context)) {
            LogUtils.debugInfo("app在后台，如果没有权限就不弹出");
            boolean checkPermission = PermissionUtils.checkPermission(context);
            if(!checkPermission){
                return;
            }
        }
        if (sweetAlertDialog != null) {
            sweetAlertDialog.show();
        }
    }

    /**
     * One flag controls both cancelling with the back key and cancelling by a tap outside the
     * dialog.
     */
    public void setCancel(boolean cancelType) {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.setCancelable(cancelType);
            sweetAlertDialog.setCanceledOnTouchOutside(cancelType);
        }
    }

    /**
     * Updates only the TextView, not the title field or its visibility, so a title hidden at build
     * time stays hidden.
     */
    public void setTitle(String title) {
        if(sweetAlertDialog != null && dialogTitle != null){
            dialogTitle.setText(title);
        }
    }

    /**
     * Reports false rather than failing when no dialog exists.
     */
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
     * Every boolean defaults to false and every string and listener to null, so a bare new
     * Builder(context).build() gives a dialog whose title, content, buttons, divider and checkbox
     * are all hidden.
     */
    public static final class Builder {
        private String title;
        private String content;
        private String confirmText;
        private String cancelText;
        private boolean isShowTitle;
        private boolean isShowContent;
        private boolean isShowConfirmButton;
        private boolean isShowCancelButton;
        private boolean isShowCheckBox;
        private boolean isChecked;
        private String confirmButtonBgColor;
        private String confirmTextColor;
        private String cancelButtonBgColor;
        private CommonSweetAlertDialog.OnClickListener confirmClickListener;
        private CommonSweetAlertDialog.OnClickListener cancelClickListener;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Takes the same colour format as the background colours, parsed only when build() runs.
         */
        public Builder confirmTextColor (String confirmTextColor){
            this.confirmTextColor = confirmTextColor;
            return this;
        }
        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder confirmText(String val) {
            confirmText = val;
            return this;
        }

        public Builder cancelText(String val) {
            cancelText = val;
            return this;
        }

        public Builder isShowTitle(boolean val) {
            isShowTitle = val;
            return this;
        }

        public Builder isShowContent(boolean val) {
            isShowContent = val;
            return this;
        }

        public Builder isShowConfirmButton(boolean val) {
            isShowConfirmButton = val;
            return this;
        }

        public Builder isShowCancelButton(boolean val) {
            isShowCancelButton = val;
            return this;
        }

        public Builder confirmButtonBgColor(String val) {
            confirmButtonBgColor = val;
            return this;
        }

        public Builder cancelButtonBgColor(String val) {
            cancelButtonBgColor = val;
            return this;
        }

        public Builder confirmClickListener(CommonSweetAlertDialog.OnClickListener val) {
            confirmClickListener = val;
            return this;
        }

        public Builder cancelClickListener(CommonSweetAlertDialog.OnClickListener val) {
            cancelClickListener = val;
            return this;
        }

        public Builder isShowCheckBox(boolean showCheckBox) {
            isShowCheckBox = showCheckBox;
            return this;
        }

        /**
         * Sets only the starting state; later toggles are seen only through checkedChangeListener.
         */
        public Builder isChecked(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }

        public Builder checkedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            this.checkedChangeListener = checkedChangeListener;
            return this;
        }

        /**
         * Each call creates a new dialog and inflates a new view, so one Builder can produce
         * several independent dialogs.
         */
        public CommonSweetAlertDialog build() {
            return new CommonSweetAlertDialog(this);
        }
    }

    /**
     * Called with no arguments, and no method here exposes the checkbox, so callers track its
     * state through checkedChangeListener.
     */
    public interface OnClickListener {
        void onClick();
    }

}
