/*
 * Stand-in for BubbleView (com.cpiz.android.bubbleview), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding a bubble, shown against an anchor view; a touch outside it closes it.
 */
public class BubblePopupWindow extends PopupWindow {

    private final BubbleStyle bubbleView;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Shows the popup at the given place against the anchor, the bubble's arrow on the given side.
     */
    public void showArrowTo(View anchor, RelativePos relativePos, int marginH, int marginV,
                            BubbleStyle.ArrowDirection direction) {
        bubbleView.setArrowDirection(direction);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = relativePos.x(location[0], location[0] + anchor.getWidth(), content.getMeasuredWidth(), marginH);
        int y = relativePos.y(location[1], location[1] + anchor.getHeight(), content.getMeasuredHeight(), marginV);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
