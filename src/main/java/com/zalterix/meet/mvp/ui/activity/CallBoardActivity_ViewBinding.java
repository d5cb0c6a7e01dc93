/*
 * Binds CallBoardActivity's three text views by id from a root view and clears them again on
 * unbind; it sets no listeners.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class CallBoardActivity_ViewBinding implements Unbinder {
    private CallBoardActivity target;

    @UiThread
    public CallBoardActivity_ViewBinding(CallBoardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // message names the field.
        target.sendUserName = Utils.findRequiredViewAsType(source, R.id.send_user_name, "field 'sendUserName'", TextView.class);
        target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", TextView.class);
        target.boardContent = Utils.findRequiredViewAsType(source, R.id.receive_board_content, "field 'boardContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallBoardActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendUserName = null;
        target.chatTime = null;
        target.boardContent = null;
    }
}
