/*
 * A RecyclerView that keeps header and footer views in two lists and wraps the caller's adapter in
 * a HeaderFooterAdapter built from those lists and the adapter. Wrapping happens in setAdapter, or
 * later when a header or footer is first added to an adapter that has not yet been wrapped.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.mvp.ui.adapter.HeaderFooterAdapter;

import java.util.ArrayList;

public class ConferenceRecyclerView extends RecyclerView {
    private ArrayList<View> mHeadView = new ArrayList<>();
    private ArrayList<View> mFootView = new ArrayList<>();
    /**
     * Holds the adapter last passed to super, either the caller's own adapter or its wrapper.
     */
    private RecyclerView.Adapter mAdapter;

    public ConferenceRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ConferenceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConferenceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        mHeadView.add(view);
        // With no adapter yet, the view only waits in the list for setAdapter; once wrapped, no
        // new wrapper is built.
        if ( mAdapter != null && !(mAdapter instanceof HeaderFooterAdapter)) {
            mAdapter = new HeaderFooterAdapter(mHeadView, mFootView, mAdapter);
            super.setAdapter(mAdapter);
        }
    }

    public void addFooterView(View view) {
        mFootView.add(view);
        if ( mAdapter != null && !(mAdapter instanceof HeaderFooterAdapter)) {
            mAdapter = new HeaderFooterAdapter(mHeadView, mFootView, mAdapter);
            super.setAdapter(mAdapter);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // With no headers or footers, the caller's adapter is passed straight through, so a later
        // addHeaderView or addFooterView wraps it.
        if (mHeadView.size() > 0 || mFootView.size() > 0) {
            mAdapter = new HeaderFooterAdapter(mHeadView, mFootView, adapter);
        }else{
            mAdapter = adapter;
        }
        super.setAdapter(mAdapter);
    }
}
