/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project: the registry
 * serves only 2.x, whose packages differ. Only what the app calls.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Base of a header or footer view: a child of SmartRefreshLayout placed above (header) or below (footer)
 * its content, told of each state change and of the end of a refresh or load.
 */
public abstract class InternalAbstract extends RelativeLayout {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The refresh or load is over.
     *
     * @return how long (ms) the layout keeps this view shown before it hides it
     */
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
    }
}
