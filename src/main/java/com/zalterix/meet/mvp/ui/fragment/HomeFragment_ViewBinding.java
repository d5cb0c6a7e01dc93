/*
 * Binds a HomeFragment's views from a source view and later detaches them. The constructor looks
 * up each view by id and stores it in the fragment's fields. For the three text views it also
 * routes debounced clicks to clickHy. unbind can succeed only once per instance: it clears the
 * fragment fields and removes the click listeners kept in the private view fields.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalterix.meet.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private HomeFragment target;

    /**
     * Keep the clickable views so unbind can remove their listeners; each stays null when its id
     * is absent from source.
     */
    private View jshyView;
    private View yyhyView;
    private View jrhyView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.jshy_text_view);
        target.jshyTextView = Utils.castView(view, R.id.jshy_text_view, "field 'jshyTextView'", TextView.class);
        // The null check skips the listener when the id is not found in source.
        if (view != null) {
            jshyView = view;
            // The debouncing listener keeps rapid repeated taps from each reaching clickHy.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // All three text views share clickHy, which gets the clicked view v to tell
                    // them apart.
                    target.clickHy(v);
                }
            });
        }
        view = source.findViewById(R.id.yyhy_text_view);
        target.yyhyTextView = Utils.castView(view, R.id.yyhy_text_view, "field 'yyhyTextView'", TextView.class);
        if (view != null) {
            yyhyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickHy(v);
                }
            });
        }
        view = source.findViewById(R.id.jrhy_text_view);
        target.jrhyTextView = Utils.castView(view, R.id.jrhy_text_view, "field 'jrhyTextView'", TextView.class);
        if (view != null) {
            jrhyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickHy(v);
                }
            });
        }
        // Optional lookups for views that get no click listener.
        target.conferenceRecyclerView = Utils.findOptionalViewAsType(source, R.id.conference_recycler_view, "field 'conferenceRecyclerView'", RecyclerView.class);
        target.srlRefresh = Utils.findOptionalViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.yylbTag = Utils.findOptionalViewAsType(source, R.id.yylb_tag, "field 'yylbTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call throws here instead of repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jshyTextView = null;
        target.yyhyTextView = null;
        target.jrhyTextView = null;
        target.conferenceRecyclerView = null;
        target.srlRefresh = null;
        target.yylbTag = null;

        // Removing the listeners drops their captured reference to the fragment.
        if (jshyView != null) {
            jshyView.setOnClickListener(null);
            jshyView = null;
        }
        if (yyhyView != null) {
            yyhyView.setOnClickListener(null);
            yyhyView = null;
        }
        if (jrhyView != null) {
            jrhyView.setOnClickListener(null);
            jrhyView = null;
        }
    }
}
