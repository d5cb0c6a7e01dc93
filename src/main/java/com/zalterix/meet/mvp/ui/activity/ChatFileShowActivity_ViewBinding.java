/*
 * Binds ChatFileShowActivity's four views and routes clicks on the download button to
 * retryDownload. That button is kept in a field so unbind can remove its click listener.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ChatFileShowActivity_ViewBinding implements Unbinder {
    private ChatFileShowActivity target;

    private View downloadButtonView;

    @UiThread
    public ChatFileShowActivity_ViewBinding(final ChatFileShowActivity target, View source) {
        this.target = target;

        View view;
        target.documentImg = Utils.findRequiredViewAsType(source, R.id.document_img, "field 'documentImg'", ImageView.class);
        target.documentTitle = Utils.findRequiredViewAsType(source, R.id.document_title, "field 'documentTitle'", TextView.class);
        target.documentSize = Utils.findRequiredViewAsType(source, R.id.document_size, "field 'documentSize'", TextView.class);
        // The download button is both a bound field, cast to TextView, and the click source for
        // retryDownload.
        view = Utils.findRequiredView(source, R.id.download_button, "field 'downloadButton' and method 'retryDownload'");
        target.downloadButton = Utils.castView(view, R.id.download_button, "field 'downloadButton'", TextView.class);
        downloadButtonView = view;
        // This debouncing and the fast-double-click check in retryDownload both filter repeated
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryDownload(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFileShowActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.documentImg = null;
        target.documentTitle = null;
        target.documentSize = null;
        target.downloadButton = null;

        // Removing the listener stops the released button from calling retryDownload on the
        // activity.
        downloadButtonView.setOnClickListener(null);
        downloadButtonView = null;
    }
}
