/*
 * Shows and edits the share-watermark settings. A switch turns the watermark on or off, and two
 * rows choose the single or multi layout, with a live preview drawn over a sample background. The
 * starting state comes from intent extras read in initData. The switch and row handlers update the
 * shareWater and singleWater fields, then redraw the row icons and the preview. When inMeeting is
 * set, they also push the pair to KTMeetEngine.openShareWater. Pressing back returns the final
 * switch state and layout choice to the caller as an activity result.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerWaterSettingComponent;
import com.zalterix.meet.mvp.contract.ReservedContract;
import com.zalterix.meet.mvp.presenter.WaterSettingPresenter;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.widget.WaterMarkTextview;

/**
 * @description 水印界面
 */
public class WaterSettingActivity extends BaseConferenceActivity<WaterSettingPresenter> implements ReservedContract.View2
{
    @BindView(R.id.toolbar_back)
    ImageView        toolbarBack;
    @BindView(R.id.title_close)
    TextView         titleClose;
    @BindView(R.id.toolbar_title)
    TextView         toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    /**
     * 是否开启共享水印
     */
    private boolean  shareWater;
    /**
     * 是否是单排水印
     */
    private boolean  singleWater;
    /**
     * 是否在会议中
     */
    private boolean  inMeeting;
    /**
     * 是否是弹窗模式
     */
    private boolean  dialogMode;
    /**
     * The user's toggles of this switch drive onWatermarkChanged, and onBackPressed reports its
     * checked state.
     */
    @BindView(R.id.switch_watermark)
    Switch           switchWatermark;
    /**
     * Check marks for the single and multi rows: updateSelectIcon shows one of them at a time, and
     * onWatermarkChanged hides both when the watermark is turned off.
     */
    @BindView(R.id.select_danpai_image)
    ImageView        selectDanpaiImage;
    @BindView(R.id.select_duiopai_image)
    ImageView        selectDuiopaiImage;
    @BindView(R.id.single_layout)
    RelativeLayout   singleLayout;
    @BindView(R.id.multi_layout)
    RelativeLayout   multiLayout;
    /**
     * Preview that draws the watermark sized to the measured dimensions of waterLayout.
     */
    @BindView(R.id.water_view)
    WaterMarkTextview waterView;
    @BindView(R.id.water_layout)
    RelativeLayout   waterLayout;
    @BindView(R.id.water_image)
    ImageView        waterImage;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent)
    {
        // Builds the Dagger component with this activity as the view and injects this activity's
        // dependencies.
        DaggerWaterSettingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_water_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.water_title));
        // The extras default to watermark off, single layout, not in a meeting and not in dialog
        // mode, so a bare launch shows an unchecked switch and no preview.
        shareWater = getIntent().getBooleanExtra("isOpenShareWater", false);
        singleWater = getIntent().getBooleanExtra("isSingleWater", true);
        inMeeting = getIntent().getBooleanExtra("isInMeeting", false);
        dialogMode = getIntent().getBooleanExtra("isDialogFragment", false);
        // This programmatic setChecked can fire onWatermarkChanged, but the isPressed guard there
        // returns early, so restoring state never calls the engine.
        switchWatermark.setChecked(shareWater);
        // When the watermark is off, the check marks keep their layout defaults and the preview is
        // not refreshed here.
        if (shareWater)
        {
            updateSelectIcon();
            refreshWaterView();
        }
        // Loads a bundled asset as the preview background, cropped to fill waterImage.
        Glide.with(this).load("file:///android_asset/virtual_bg6.png").centerCrop().into(waterImage);
    }

    @OnCheckedChanged(R.id.switch_watermark)
    @Optional
    public void onWatermarkChanged(Switch switchView, boolean isChecked)
    {
        // 只处理用户手动切换,忽略代码中的 setChecked
        if (!switchView.isPressed())
        {
            return;
        }
        shareWater = isChecked;
        // Turning the watermark off hides both check marks; in either case the preview then
        // follows the new state.
        if (shareWater)
        {
            updateSelectIcon();
        }
        else
        {
            selectDanpaiImage.setVisibility(View.GONE);
            selectDuiopaiImage.setVisibility(View.GONE);
        }
        refreshWaterView();
        // Outside a meeting the change stays local and reaches the caller only through
        // onBackPressed.
        if (inMeeting)
        {
            KTMeetEngine.openShareWater(shareWater, singleWater, new MeetCallBack<Void>()
            {
                @Override
                public void onSuccess(Void aVoid)
                {
                    // Only in dialog mode, and only after the engine accepts a switch toggle, a
                    // broadcast announces the change; the layout row clicks send no broadcast.
                    if (dialogMode)
                    {
                        Intent intent = new Intent("share.water.page.broadcast.action");
                        sendBroadcast(intent);
                    }
                }

                @Override
                public void onFailed(int i, String s)
                {
                    // On failure only a message is shown, so shareWater and the switch keep the
                    // value the user chose.
                    showMessage(getString(R.string.open_water_failed));
                }
            });
        }
    }

    @OnClick(R.id.single_layout)
    public void clickSingleLayout(View view)
    {
        // The layout rows do nothing while the watermark is off, so singleWater keeps its previous
        // value in that case.
        if (!shareWater) return;
        singleWater = true;
        updateSelectIcon();
        refreshWaterView();
        // Re-sends the current on state together with the new layout, and reports failures with
        // the same message used for toggling.
        if (inMeeting && shareWater)
        {
            KTMeetEngine.openShareWater(shareWater, singleWater, new MeetCallBack<Void>()
            {
                @Override
                public void onSuccess(Void aVoid)
                {
                }

                @Override
                public void onFailed(int i, String s)
                {
                    showMessage(getString(R.string.open_water_failed));
                }
            });
        }
    }

    @OnClick(R.id.multi_layout)
    public void clickMultiLayout(View view)
    {
        if (!shareWater) return;
        // Same steps as clickSingleLayout, but with singleWater set to false.
        singleWater = false;
        updateSelectIcon();
        refreshWaterView();
        if (inMeeting && shareWater)
        {
            KTMeetEngine.openShareWater(shareWater, singleWater, new MeetCallBack<Void>()
            {
                @Override
                public void onSuccess(Void aVoid)
                {

                }

                @Override
                public void onFailed(int i, String s)
                {
                    showMessage(getString(R.string.open_water_failed));
                }
            });
        }
    }

    /**
     * 更新选择icon图标
     */
    private void updateSelectIcon()
    {
        // Example: singleWater true shows selectDanpaiImage and hides selectDuiopaiImage; false
        // does the reverse.
        if (singleWater)
        {
            selectDanpaiImage.setVisibility(View.VISIBLE);
            selectDuiopaiImage.setVisibility(View.GONE);
        }
        else
        {
            selectDanpaiImage.setVisibility(View.GONE);
            selectDuiopaiImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新水印预览
     */
    public void refreshWaterView()
    {
        if (shareWater)
        {
            waterView.setVisibility(View.VISIBLE);
            // Posting defers the measurement until waterLayout's queued work runs, after a layout
            // pass has normally given it a size. A synchronous read during initData could still
            // see 0 by 0. The runnable reads singleWater when it runs, not when it is posted.
            waterLayout.post(new Runnable()
            {
                public void run()
                {
                    waterView.updateWaterMark(waterLayout.getMeasuredWidth(), waterLayout.getMeasuredHeight(), singleWater);
                }
            });
        }
        else
        {
            waterView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and listeners through WaterSettingActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        // The switch's checked state matches shareWater, because the handler updates the field on
        // every user toggle; it is sent with singleWater under result code 109.
        intent.putExtra("isOpenShareWater", switchWatermark.isChecked());
        intent.putExtra("isSingleWater", singleWater);
        setResult(109, intent);
        finish();
    }
}
