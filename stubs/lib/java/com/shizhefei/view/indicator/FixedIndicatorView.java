/*
 * Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view), written for this project: no registry
 * serves it. Only what the app calls.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * A row of tabs of equal width; one of them is selected (View.setSelected, and the transition
 * listener's colours).
 */
public class FixedIndicatorView extends LinearLayout {

    private OnTransitionTextListener onTransitionListener;
    private int currentItem;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        setCurrentItem(currentItem);
    }

    void addTab(View tab) {
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i == position);
            }
        }
    }
}
