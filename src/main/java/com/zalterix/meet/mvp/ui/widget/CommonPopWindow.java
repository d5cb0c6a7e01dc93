/*
 * Shows an inflated layout in a PopupWindow. Builder collects the layout id and the listener. The
 * constructor connects dismissal and content-root clicks to the listener, then passes it the
 * window and root view through getChildView so it can bind child views. showAsUp measures the
 * content to place it directly above an anchor. A null listener means no callbacks.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 用一个布局做的气泡弹窗，显示在某个控件的上方。
 * 创建时把布局里的控件交给 ViewClickListener.getChildView，点击内容和弹窗消失时也通知它
 */
public class CommonPopWindow {

    private final PopupWindow popupWindow;
    private final View contentView;

    private CommonPopWindow(Context context, @LayoutRes final int layoutResId, final ViewClickListener listener) {
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches to dismiss the window. Transparent
        // keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (listener != null) {
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    listener.dismiss();
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clickContentView();
                }
            });
            // This runs inside the constructor, before build returns. The listener gets the
            // PopupWindow itself, not this wrapper.
            listener.getChildView(popupWindow, contentView, layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 显示在 anchor 上方，左边与 anchor 对齐
     */
    public void showAsUp(View anchor) {
        showAsUp(anchor, 0);
    }

    /**
     * 显示在 anchor 上方，左边相对 anchor 左边偏移 xOff
     */
    public void showAsUp(View anchor, int xOff) {
        // Before the first show the content has no size, so it is measured with UNSPECIFIED to get
        // its natural height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at screen (100,1500) and content 200 px tall put the popup at (100+xOff,
        // 1300).
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOff,
                location[1] - contentView.getMeasuredHeight());
    }

    public View getChild(@IdRes int id) {
        return contentView.findViewById(id);
    }

    /**
     * 弹窗内容的宽度
     */
    public int getWidth() {
        // Width is 0 until laid out. The fallback measured width is only non-zero after showAsUp
        // has measured it.
        return contentView.getWidth() > 0 ? contentView.getWidth() : contentView.getMeasuredWidth();
    }

    public boolean isPopShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss2() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface ViewClickListener {
        /**
         * 弹窗创建时交出布局里的控件
         */
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);

        void dismiss();

        void clickContentView();
    }

    public static class Builder {
        private int layoutResId;
        private ViewClickListener listener;

        public Builder setView(@LayoutRes int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, layoutResId, listener);
        }
    }
}
