/*
 * Connects WaterSettingActivity's annotated fields to views found by id under a source view. It
 * also routes the watermark switch and the two layout rows to the activity's handlers. The
 * constructor does every lookup and listener setup at once. unbind reverses it, nulling the
 * activity's view fields and detaching the three listeners through references kept in this object.
 * An instance can be unbound only once.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;
import com.zalterix.meetlib.widget.WaterMarkTextview;

public class WaterSettingActivity_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private WaterSettingActivity target;

    /**
     * Kept apart from the target's fields so that unbind can still detach the listeners after
     * nulling those fields.
     */
    private View switchWatermarkView;

    private View singleLayoutView;

    private View multiLayoutView;

    @UiThread
    public WaterSettingActivity_ViewBinding(final WaterSettingActivity target, View source)
    {
        this.target = target;

        View view;
        // The findRequired calls throw when an id is missing under source, and the AsType and
        // castView forms also throw when the view has another type; the quoted descriptions only
        // name the field in that error.
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        target.titleClose = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'titleClose'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.switch_watermark, "field 'switchWatermark'");
        target.switchWatermark = Utils.castView(view, R.id.switch_watermark, "field 'switchWatermark'", Switch.class);
        switchWatermarkView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            // Every checked change is forwarded, including ones from setChecked; the activity's
            // handler filters out changes not caused by a press.
            public void onCheckedChanged(CompoundButton p0, boolean p1)
            {
                // castParam casts the CompoundButton to Switch; the index and name arguments only
                // feed its error message on a mismatch.
                target.onWatermarkChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onWatermarkChanged", 0, Switch.class), p1);
            }
        });
        target.selectDanpaiImage = Utils.findRequiredViewAsType(source, R.id.select_danpai_image, "field 'selectDanpaiImage'", ImageView.class);
        target.selectDuiopaiImage = Utils.findRequiredViewAsType(source, R.id.select_duiopai_image, "field 'selectDuiopaiImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.single_layout, "field 'singleLayout' and method 'clickSingleLayout'");
        target.singleLayout = Utils.castView(view, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
        singleLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // has run on the main thread, so a quick double tap runs clickSingleLayout once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.clickSingleLayout(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.multi_layout, "field 'multiLayout' and method 'clickMultiLayout'");
        target.multiLayout = Utils.castView(view, R.id.multi_layout, "field 'multiLayout'", RelativeLayout.class);
        multiLayoutView = view;
        // The multi row gets the same debounced routing, to clickMultiLayout.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.clickMultiLayout(p0);
            }
        });
        target.waterView = Utils.findRequiredViewAsType(source, R.id.water_view, "field 'waterView'", WaterMarkTextview.class);
        target.waterLayout = Utils.findRequiredViewAsType(source, R.id.water_layout, "field 'waterLayout'", RelativeLayout.class);
        target.waterImage = Utils.findRequiredViewAsType(source, R.id.water_image, "field 'waterImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WaterSettingActivity target = this.target;
        // A second call to unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the bindings as released before the fields are nulled.
        this.target = null;

        // Drops the activity's view references; the activity's methods that touch views expect
        // them to be bound.
        target.toolbarBack = null;
        target.titleClose = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.switchWatermark = null;
        target.selectDanpaiImage = null;
        target.selectDuiopaiImage = null;
        target.singleLayout = null;
        target.multiLayout = null;
        target.waterView = null;
        target.waterLayout = null;
        target.waterImage = null;

        ((CompoundButton) switchWatermarkView).setOnCheckedChangeListener(null);
        switchWatermarkView = null;
        // Once the listeners are detached, a late event on these views no longer calls into the
        // activity.
        singleLayoutView.setOnClickListener(null);
        singleLayoutView = null;
        multiLayoutView.setOnClickListener(null);
        multiLayoutView = null;
    }
}
