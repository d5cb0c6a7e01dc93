/*
 * Binds the recording list screen's RecyclerView into its activity field and clears that field
 * again on unbind; only the two-argument constructor exists, so the caller supplies the root view
 * to search.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class RecordingActivity_ViewBinding implements Unbinder {
    private RecordingActivity target;

    @UiThread
    public RecordingActivity_ViewBinding(RecordingActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordingActivity target = this.target;
        // Nulling target before clearing the field makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
