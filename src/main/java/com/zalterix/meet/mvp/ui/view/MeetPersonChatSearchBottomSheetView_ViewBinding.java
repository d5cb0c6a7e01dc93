/*
 * Connects the five annotated fields of MeetPersonChatSearchBottomSheetView to the child views
 * with matching ids, and unbind sets those five fields back to null.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class MeetPersonChatSearchBottomSheetView_ViewBinding implements Unbinder {
    private MeetPersonChatSearchBottomSheetView target;

    @UiThread
    public MeetPersonChatSearchBottomSheetView_ViewBinding(MeetPersonChatSearchBottomSheetView target) {
        // Used when the search view is its own root, which matches the ButterKnife.bind(this) call
        // in that view.
        this(target, target);
    }

    @UiThread
    public MeetPersonChatSearchBottomSheetView_ViewBinding(MeetPersonChatSearchBottomSheetView target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here with the field named in the
        // message. Fields after the failing line stay unset.
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.etSearchChatPerson = Utils.findRequiredViewAsType(source, R.id.et_search_chat_person, "field 'etSearchChatPerson'", EditText.class);
        target.chatPersonRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_person_recycler_view, "field 'chatPersonRecyclerView'", RecyclerView.class);
        target.meetChatSearchLayout = Utils.findRequiredViewAsType(source, R.id.meet_chat_search_layout, "field 'meetChatSearchLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetPersonChatSearchBottomSheetView target = this.target;
        // The target is cleared before the fields, so a second unbind fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.etSearchChatPerson = null;
        target.chatPersonRecyclerView = null;
        target.meetChatSearchLayout = null;
    }
}
