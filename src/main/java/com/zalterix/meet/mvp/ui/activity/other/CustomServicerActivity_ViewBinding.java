/*
 * Binds the customer-service screen's views to CustomServicerActivity fields and clears them
 * again. The one-argument constructor searches under the window's decor view, and the two-argument
 * one searches under any given root. Every lookup here is optional, so a layout without one of
 * these ids leaves that field null instead of throwing.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class CustomServicerActivity_ViewBinding implements Unbinder {
    private CustomServicerActivity target;

    @UiThread
    public CustomServicerActivity_ViewBinding(CustomServicerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomServicerActivity_ViewBinding(CustomServicerActivity target, View source) {
        this.target = target;

        target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
        // toolbarBack comes from a plain findViewById, so it is neither required nor type-checked
        // and may be null.
        target.toolbarBack = source.findViewById(R.id.toolbar_back);
        target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findOptionalViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomServicerActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arrowClose = null;
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.webView = null;
        target.progressBar = null;
    }
}
