/*
 * Connects four views of a ConferenceSettingActivity to its fields and handlers. Debounced clicks
 * on the chat-pop text view go to clickChatPop. Each check change on the beauty, blur and
 * virtual-background switches goes to its setter along with the new state. The constructor looks
 * up every view in the given source and fails at once if one is absent or has the wrong type.
 * unbind works in reverse: it clears the activity's fields, removes each listener and drops the
 * held view, and it may be called only once.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

public class ConferenceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind; a null here is how a second unbind
     * call is detected.
     */
    private ConferenceSettingActivity target;

    /**
     * Kept only so unbind can remove the listener placed on this view; the activity field holds
     * the same view.
     */
    private View clickChatPopView;

    private View setVideoBeautyView;

    private View setVideoBlurView;

    private View setVideoVirtualView;

    @UiThread
    public ConferenceSettingActivity_ViewBinding(final ConferenceSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // absent from the source layout, so a renamed layout id fails at bind time rather than
        // later as a null field.
        view = Utils.findRequiredView(source, R.id.chat_pop_text_view, "field 'chatPopTextView' and method 'clickChatPop'");
        target.chatPopTextView = Utils.castView(view, R.id.chat_pop_text_view, "field 'chatPopTextView'", TextView.class);
        clickChatPopView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled and re-enabled on the next main-loop pass, so a quick double tap calls
        // clickChatPop once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChatPop(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_video_beauty, "field 'switchVideoBeauty' and method 'setVideoBeauty'");
        target.switchVideoBeauty = Utils.castView(view, R.id.switch_video_beauty, "field 'switchVideoBeauty'", Switch.class);
        setVideoBeautyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam turns the CompoundButton back into a Switch for the handler's first
                // parameter, throwing with the quoted method names if it is not one; p1 is the new
                // checked state, passed through unchanged, including changes made from code with
                // setChecked.
                target.setVideoBeauty(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoBeauty", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_video_blur, "field 'switchVideoBlur' and method 'setVideoBlur'");
        target.switchVideoBlur = Utils.castView(view, R.id.switch_video_blur, "field 'switchVideoBlur'", Switch.class);
        setVideoBlurView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setVideoBlur(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoBlur", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_video_virtual, "field 'switchVideoVirtual' and method 'setVideoVirtual'");
        target.switchVideoVirtual = Utils.castView(view, R.id.switch_video_virtual, "field 'switchVideoVirtual'", Switch.class);
        setVideoVirtualView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setVideoVirtual(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoVirtual", 0, Switch.class), p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConferenceSettingActivity target = this.target;
        // A second unbind call on the same binding throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are cleared so it no longer refers to views of a layout that is
        // being torn down.
        target.chatPopTextView = null;
        target.switchVideoBeauty = null;
        target.switchVideoBlur = null;
        target.switchVideoVirtual = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        clickChatPopView.setOnClickListener(null);
        clickChatPopView = null;
        ((CompoundButton) setVideoBeautyView).setOnCheckedChangeListener(null);
        setVideoBeautyView = null;
        ((CompoundButton) setVideoBlurView).setOnCheckedChangeListener(null);
        setVideoBlurView = null;
        ((CompoundButton) setVideoVirtualView).setOnCheckedChangeListener(null);
        setVideoVirtualView = null;
    }
}
