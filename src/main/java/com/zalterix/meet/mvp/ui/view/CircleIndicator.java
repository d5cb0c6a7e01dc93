/*
 * Shows a horizontal row of page indicator dots as a RecyclerView that the user cannot drag. The
 * points list is shared with the adapter. setCount refills it with one unselected entry per page,
 * and scrollPosition tells the adapter which dot is selected and scrolls to it.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.mvp.ui.adapter.CircleIndicatorAdapter;
import com.zalterix.meet.mvp.ui.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicator extends RecyclerView {

    private Context context;
    private CenterLayoutManager manager;
    private CircleIndicatorAdapter myCircleAdapter;
    /**
     * Given to the adapter in init, so it is only cleared and refilled in place.
     */
    private List<Boolean> points = new ArrayList<>();

    public CircleIndicator(@NonNull Context context) {
        this(context, null);
    }

    public CircleIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        manager = new CenterLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);
        myCircleAdapter = new CircleIndicatorAdapter(points);
        myCircleAdapter.bindToRecyclerView(this);
        setAdapter(myCircleAdapter);
        // Returning true for every event claims each gesture for this listener, whose own touch
        // handling does nothing. The row then moves only through scrollPosition, not by hand.
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;//禁止滑动
            }
        });
    }

    /**
     * For a size of 4 the list becomes four false entries. Zero or a negative size is ignored and
     * the previous dots stay.
     */
    public void setCount(int size) {
        if (size > 0) {
            points.clear();
            for (int i = 0; i < size; i++) {
                points.add(false);
            }
            myCircleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is created in init, so this check passes once construction has finished.
     */
    public void scrollPosition(int position) {
        if (null != myCircleAdapter) {
            myCircleAdapter.setSelectedPosition(position);
            smoothScrollToPosition(position);
            myCircleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only forwards to the RecyclerView implementation.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }
}
