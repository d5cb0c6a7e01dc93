/*
 * Binds CameraPreviewActivity's views and wires two listeners: the beauty switch's checked change
 * goes to setVideoBeauty, and the back button's click goes to clickBack. Views that carry
 * listeners are kept in fields so unbind can detach those listeners after it nulls the activity's
 * view fields.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meetlib.widget.YxtPreviewVideoRender;

public class CameraPreviewActivity_ViewBinding implements Unbinder {
    private CameraPreviewActivity target;

    private View clickBackView;

    private View setVideoBeautyView;

    @UiThread
    public CameraPreviewActivity_ViewBinding(CameraPreviewActivity target) {
        // Convenience constructor that binds against the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraPreviewActivity_ViewBinding(final CameraPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.cameraPreviewTextureView = Utils.findRequiredViewAsType(source, R.id.camera_preview_texture_view, "field 'cameraPreviewTextureView'", YxtPreviewVideoRender.class);
        target.cameraQuanxianLayout = Utils.findRequiredView(source, R.id.camera_quanxian_layout, "field 'cameraQuanxianLayout'");
        // The switch is looked up once as a plain view, cast to Switch for the field, and kept so
        // unbind can remove its listener. The lookup message names both the field and the method
        // that need it.
        view = Utils.findRequiredView(source, R.id.switch_video_beauty, "field 'switchVideoBeauty' and method 'setVideoBeauty'");
        target.switchVideoBeauty = Utils.castView(view, R.id.switch_video_beauty, "field 'switchVideoBeauty'", Switch.class);
        setVideoBeautyView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // castParam casts the listener's CompoundButton argument to Switch to match
                // setVideoBeauty's parameter, and throws with the method name if the cast fails.
                target.setVideoBeauty(Utils.castParam(p0, "onCheckedChanged", 0, "setVideoBeauty", 0, Switch.class), p1);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clickBack'");
        clickBackView = view;
        // The debouncing listener drops a repeated click that arrives before the first one has
        // been handled, so a double tap does not call clickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraPreviewActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.cameraPreviewTextureView = null;
        target.cameraQuanxianLayout = null;
        target.switchVideoBeauty = null;
        target.recyclerView = null;

        ((CompoundButton) setVideoBeautyView).setOnCheckedChangeListener(null);
        // Listeners are detached through the stored views rather than the nulled activity fields,
        // so released views stop calling into the activity.
        setVideoBeautyView = null;
        clickBackView.setOnClickListener(null);
        clickBackView = null;
    }
}
