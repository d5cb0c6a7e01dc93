/*
 * Wires sixteen fields of a MeetPersonChatBottomSheetView to the child views that carry matching
 * ids, and unbind sets the same sixteen fields back to null. The binding itself keeps only the
 * target reference. The views stay reachable through the target's fields until unbind runs; after
 * that, neither the binding nor those fields point to them.
 */
package com.zalterix.meet.mvp.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

public class MeetPersonChatBottomSheetView_ViewBinding implements Unbinder {
    private MeetPersonChatBottomSheetView target;

    @UiThread
    public MeetPersonChatBottomSheetView_ViewBinding(MeetPersonChatBottomSheetView target) {
        // For a view that is its own layout root, the target itself serves as the tree that is
        // searched for the ids.
        this(target, target);
    }

    @UiThread
    public MeetPersonChatBottomSheetView_ViewBinding(MeetPersonChatBottomSheetView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source or the view found is not of the
        // given class, and the quoted field text goes into that error message. The first failing
        // line therefore stops binding, and the fields after it stay unset.
        target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
        target.sendPersonName = Utils.findRequiredViewAsType(source, R.id.send_person_name, "field 'sendPersonName'", TextView.class);
        target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edit_text, "field 'msgEditText'", EditText.class);
        target.rtvSignUp = Utils.findRequiredViewAsType(source, R.id.rtv_sign_up, "field 'rtvSignUp'", RoundTextView.class);
        target.meetChatLayout = Utils.findRequiredViewAsType(source, R.id.meet_chat_layout, "field 'meetChatLayout'", LinearLayout.class);
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        target.gonggaoImage = Utils.findRequiredViewAsType(source, R.id.gonggao_image, "field 'gonggaoImage'", ImageView.class);
        target.clickChatMore = Utils.findRequiredViewAsType(source, R.id.click_chat_more, "field 'clickChatMore'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.selectImageBtn = Utils.findRequiredViewAsType(source, R.id.select_image_btn, "field 'selectImageBtn'", LinearLayout.class);
        target.camera_image_btn = Utils.findRequiredViewAsType(source, R.id.camera_image_btn, "field 'camera_image_btn'", LinearLayout.class);
        target.clickMoreBtnLayout = Utils.findRequiredViewAsType(source, R.id.click_more_btn_layout, "field 'clickMoreBtnLayout'", LinearLayout.class);
        target.callBoardTitle = Utils.findRequiredViewAsType(source, R.id.call_board_title, "field 'callBoardTitle'", TextView.class);
        target.receiveBoardContent = Utils.findRequiredViewAsType(source, R.id.receive_board_content, "field 'receiveBoardContent'", TextView.class);
        target.closeCallBoardBtn = Utils.findRequiredViewAsType(source, R.id.close_call_board_btn, "field 'closeCallBoardBtn'", ImageView.class);
        target.callBroadLayout = Utils.findRequiredViewAsType(source, R.id.callBroadLayout, "field 'callBroadLayout'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetPersonChatBottomSheetView target = this.target;
        // Takes target into a local and clears the field before releasing the views, so a repeated
        // call hits this null check instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the detached views be collected even if the target object
        // outlives its layout. Any code that reads these fields after unbind sees null.
        target.chatRecyclerView = null;
        target.sendPersonName = null;
        target.msgEditText = null;
        target.rtvSignUp = null;
        target.meetChatLayout = null;
        target.toolbarBack = null;
        target.gonggaoImage = null;
        target.clickChatMore = null;
        target.toolbarTitle = null;
        target.selectImageBtn = null;
        target.camera_image_btn = null;
        target.clickMoreBtnLayout = null;
        target.callBoardTitle = null;
        target.receiveBoardContent = null;
        target.closeCallBoardBtn = null;
        target.callBroadLayout = null;
    }
}
