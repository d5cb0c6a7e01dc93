/*
 * Connects ConferenceBottomButtonView's annotated fields to the views found by id under a source
 * view, and sends taps on the five clickable buttons to clickView. unbind later undoes this. The
 * constructor looks up each required view, casts it to the field's type, and keeps its own
 * reference to each clickable view so that view's listener can be removed later. Every listener is
 * a DebouncingOnClickListener, which applies ButterKnife's own debounce before the view's
 * fast-click check runs. unbind can succeed only once: it nulls the target's fields and then
 * detaches the listeners.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class ConferenceBottomButtonView_ViewBinding implements Unbinder {
    /**
     * The view being bound; it is set to null by unbind, and a null value marks the bindings as
     * cleared.
     */
    private ConferenceBottomButtonView target;

    /**
     * These views are kept apart from the target's fields because unbind nulls those fields before
     * it removes the listeners.
     */
    private View viewSilience;
    private View viewVideo;
    private View viewTitleLayout2;
    private View viewShare;
    private View viewMore;

    @UiThread
    public ConferenceBottomButtonView_ViewBinding(ConferenceBottomButtonView target) {
        // Uses the view itself as the search root, which fits the view inflating its layout into
        // itself.
        this(target, target);
    }

    @UiThread
    public ConferenceBottomButtonView_ViewBinding(final ConferenceBottomButtonView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.llSilienceImage = Utils.findRequiredViewAsType(source, R.id.ll_silience_image, "field 'llSilienceImage'", ImageView.class);
        // Clickable views are found and cast in two steps, so the same View object fills the field
        // and also gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_silience, "field 'llSilience' and method 'clickView'");
        target.llSilience = Utils.castView(view, R.id.ll_silience, "field 'llSilience'", FrameLayout.class);
        viewSilience = view;
        // All five listeners call the same clickView method, which tells the buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.llSilienceProgress = Utils.findRequiredViewAsType(source, R.id.ll_silience_progress, "field 'llSilienceProgress'", ProgressBar.class);
        target.llVideoImage = Utils.findRequiredViewAsType(source, R.id.ll_video_image, "field 'llVideoImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'clickView'");
        target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", FrameLayout.class);
        viewVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.llVideoProgress = Utils.findRequiredViewAsType(source, R.id.ll_video_progress, "field 'llVideoProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'clickView'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", RelativeLayout.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.personImage2 = Utils.findRequiredViewAsType(source, R.id.person_image2, "field 'personImage2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.title_layout2, "field 'titleLayout2' and method 'clickView'");
        target.titleLayout2 = Utils.castView(view, R.id.title_layout2, "field 'titleLayout2'", RelativeLayout.class);
        viewTitleLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.chatMsgTx = Utils.findRequiredViewAsType(source, R.id.chat_msg, "field 'chatMsgTx'", RoundTextView.class);
        target.doucumentSizeMsg = Utils.findRequiredViewAsType(source, R.id.doucument_size_msg, "field 'doucumentSizeMsg'", RoundTextView.class);
        target.personCountsTx = Utils.findRequiredViewAsType(source, R.id.person_list_count, "field 'personCountsTx'", RoundTextView.class);
        target.buttonMoreImage = Utils.findRequiredViewAsType(source, R.id.button_more_image, "field 'buttonMoreImage'", ImageView.class);
        target.llShareImage = Utils.findRequiredViewAsType(source, R.id.ll_share_image, "field 'llShareImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'clickView'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", FrameLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.waittingListCount = Utils.findRequiredViewAsType(source, R.id.waitting_list_count, "field 'waittingListCount'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConferenceBottomButtonView target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields set to null, the view's null checks make its later update calls do
        // nothing.
        target.llSilienceImage = null;
        target.llSilience = null;
        target.llSilienceProgress = null;
        target.llVideoImage = null;
        target.llVideo = null;
        target.llVideoProgress = null;
        target.llMore = null;
        target.personImage2 = null;
        target.titleLayout2 = null;
        target.chatMsgTx = null;
        target.doucumentSizeMsg = null;
        target.personCountsTx = null;
        target.buttonMoreImage = null;
        target.llShareImage = null;
        target.llShare = null;
        target.waittingListCount = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, each of
        // which refers to the target.
        viewSilience.setOnClickListener(null);
        viewSilience = null;
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewTitleLayout2.setOnClickListener(null);
        viewTitleLayout2 = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
