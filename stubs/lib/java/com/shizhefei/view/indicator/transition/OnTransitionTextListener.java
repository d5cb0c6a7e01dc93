/*
 * Stand-in for ViewPagerIndicator by shizhefei (com.shizhefei.view), written for this project: no registry
 * serves it. Only what the app calls.
 */
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * Colours a tab's text: one colour for the selected tab, another for the others.
 */
public class OnTransitionTextListener {

    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** The tab view (a TextView) has been selected or unselected. */
    public void onTransition(View tab, boolean selected) {
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
