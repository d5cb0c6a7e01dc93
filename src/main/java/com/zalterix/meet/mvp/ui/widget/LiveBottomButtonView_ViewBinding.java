/*
 * Binds a LiveBottomButtonView to four clickable containers and their four image views, looked up
 * by id under a source view. The constructor stores each found view in the target's fields and
 * sends clicks on every container to the target's single clickView method. unbind reverses this
 * once: it nulls the target's fields and removes each listener, so it must follow construction and
 * may not be called twice.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class LiveBottomButtonView_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the target; setting it to null marks the bindings as cleared.
     */
    private LiveBottomButtonView target;

    /**
     * These four fields keep the clickable containers so unbind can remove their listeners after
     * the target's own fields are nulled.
     */
    private View view7f090308;

    private View view7f09030e;

    private View view7f090303;

    private View view7f0902fb;

    @UiThread
    public LiveBottomButtonView_ViewBinding(LiveBottomButtonView target) {
        // The target itself is the root searched for ids, so its layout must already contain every
        // view bound below.
        this(target, target);
    }

    @UiThread
    public LiveBottomButtonView_ViewBinding(final LiveBottomButtonView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view has another type, and
        // the quoted text names the field in that message.
        target.llRaiseHandImage = Utils.findRequiredViewAsType(source, R.id.ll_raise_hand_image, "field 'llRaiseHandImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_raise_hand, "field 'llRaiseHand' and method 'clickView'");
        target.llRaiseHand = Utils.castView(view, R.id.ll_raise_hand, "field 'llRaiseHand'", FrameLayout.class);
        view7f09030e = view;
        // All four containers call the same clickView, so it must tell them apart by the view
        // passed in; the debouncing listener drops repeat clicks that arrive before the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        target.llPersonImage = Utils.findRequiredViewAsType(source, R.id.ll_person_image, "field 'llPersonImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'clickView'");
        target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", RelativeLayout.class);
        view7f090308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        target.llChatImage = Utils.findRequiredViewAsType(source, R.id.ll_chat_image, "field 'llChatImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'clickView'");
        target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", FrameLayout.class);
        view7f0902fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        target.buttonMoreImage = Utils.findRequiredViewAsType(source, R.id.button_more_image, "field 'buttonMoreImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'clickView'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", RelativeLayout.class);
        view7f090303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBottomButtonView target = this.target;
        // A second call fails here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRaiseHandImage = null;
        target.llRaiseHand = null;
        target.llPersonImage = null;
        target.llPerson = null;
        target.llChatImage = null;
        target.llChat = null;
        target.buttonMoreImage = null;
        target.llMore = null;

        // Removing each listener drops the anonymous listeners' references to the target.
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f090308.setOnClickListener(null);
        view7f090308 = null;
        view7f0902fb.setOnClickListener(null);
        view7f0902fb = null;
        view7f090303.setOnClickListener(null);
        view7f090303 = null;
    }
}
