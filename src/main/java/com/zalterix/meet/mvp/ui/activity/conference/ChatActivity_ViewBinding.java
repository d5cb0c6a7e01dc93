/*
 * Connects ChatActivity's toolbar, message list, input box and send button, treating every view as
 * optional. A missing id leaves the field null instead of throwing. The send button's click
 * listener forwards to sendMsg, and it is attached and remembered only when that view exists.
 * unbind clears the fields and detaches the listener once, and throws if called again.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    private View rtvSignUpView;

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // Plain findViewById does no type check, and the result may be null.
        target.toolbarBack = source.findViewById(R.id.toolbar_back);
        // Optional lookups return null for a missing id but still check the type when the view
        // exists.
        target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.chatRecyclerView = Utils.findOptionalViewAsType(source, R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
        target.msgEditText = Utils.findOptionalViewAsType(source, R.id.msg_edit_text, "field 'msgEditText'", EditText.class);
        view = source.findViewById(R.id.rtv_sign_up);
        target.rtvSignUp = Utils.castView(view, R.id.rtv_sign_up, "field 'rtvSignUp'", RoundTextView.class);
        // The listener is attached only when rtv_sign_up exists in this layout.
        if (view != null) {
            rtvSignUpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // The clicked view is passed on to sendMsg.
                    target.sendMsg(clickedView);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.chatRecyclerView = null;
        target.msgEditText = null;
        target.rtvSignUp = null;

        // rtvSignUpView stays null when rtv_sign_up was absent, and then there is no listener to
        // detach.
        if (rtvSignUpView != null) {
            rtvSignUpView.setOnClickListener(null);
            rtvSignUpView = null;
        }
    }
}
