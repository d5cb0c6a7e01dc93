/*
 * Lets the user pick beauty and a background mode while watching the local camera preview.
 * initData restores the saved choices into the switch and a grid of background items, then asks
 * for camera permission if it is missing. The preview starts from onResume or onAttached once
 * permission is held, and onStop clears it. Each pick is written to the local option config and
 * pushed to the engine, and showCameraPreview re-applies the whole saved config before loading the
 * stream.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerCameraPreviewComponent;
import com.zalterix.meet.mvp.contract.LinkedContract;
import com.zalterix.meet.mvp.model.VirtualBgItem;
import com.zalterix.meet.mvp.presenter.CameraPreviewPresenter;
import com.zalterix.meet.mvp.ui.adapter.VirtualBgAdapter;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.util.AssetReader;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.widget.YxtPreviewVideoRender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 美颜与虚拟背景：打开摄像头预览，选美颜、背景虚化或一张虚拟背景图（assets 里的 virtual_bgN.png），
 * 所选立即作用于预览并存入本地配置（OptionCfg），入会和会前预览按它设置
 */
public class CameraPreviewActivity extends JoinConferenceBaseActivity<CameraPreviewPresenter> implements LinkedContract.View2 {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.camera_preview_texture_view)
    YxtPreviewVideoRender cameraPreviewTextureView;
    @BindView(R.id.camera_quanxian_layout)
    View cameraQuanxianLayout;
    @BindView(R.id.switch_video_beauty)
    Switch switchVideoBeauty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private VirtualBgAdapter virtualBgAdapter;
    /**
     * Positions are fixed by initData: index 0 is no background, index 1 is blur, and every later
     * index is an asset image, so selectBackground can recognise blur by position alone.
     */
    private final List<VirtualBgItem> bgItems = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCameraPreviewComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_camera_preview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbarTitle.setText(R.string.beauty_virtual_bg);
        OptionCfg conf = OptionCfgUtil.getOptionCfg(activityContext);
        // setChecked here also fires the checked listener, which setVideoBeauty ignores because
        // the switch is not pressed.
        switchVideoBeauty.setChecked(conf.isBeautify());

        // 第一项：无背景；第二项：背景虚化；其后是 assets 里的背景图
        bgItems.add(new VirtualBgItem("", getString(R.string.virtual_bg_none)));
        // Both fixed items carry an empty asset path, which is how selectBackground tells them
        // apart from image items.
        bgItems.add(new VirtualBgItem("", getString(R.string.virtual_bg_blur)));
        try {
            // Only the top level of assets is listed. If listing fails, the error is logged and
            // the grid keeps just the two fixed items.
            String[] assets = getAssets().list("");
            if (assets != null) {
                // Sorting uses plain string order, so for example virtual_bg10.png lands before
                // virtual_bg2.png.
                Arrays.sort(assets);
                for (String name : assets) {
                    if (name.startsWith("virtual_bg")) {
                        bgItems.add(new VirtualBgItem(name, name));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Restore order: blur wins over a virtual image, and a saved image name that matches no
        // asset leaves "no background" selected.
        VirtualBgItem selected = bgItems.get(0);
        if (conf.isBlurBackground()) {
            selected = bgItems.get(1);
        } else if (conf.isVirtualBackground()) {
            for (VirtualBgItem item : bgItems) {
                if (item.getAssetPath().equals(conf.getVirtualBgImageName())) {
                    selected = item;
                }
            }
        }
        virtualBgAdapter = new VirtualBgAdapter(bgItems);
        virtualBgAdapter.setSelectedBg(selected);
        virtualBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectBackground(position);
            }
        });
        // Four columns: the two fixed items plus five images make seven in all, which fill one row
        // of four and a second row of three.
        recyclerView.setLayoutManager(new GridLayoutManager(activityContext, 4));
        recyclerView.setAdapter(virtualBgAdapter);

        // The permission hint stays visible until showCameraPreview hides it; the request itself
        // is delegated to the presenter.
        if (!isCameraGranted()) {
            cameraQuanxianLayout.setVisibility(View.VISIBLE);
            mPresenter.requestCameraPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the preview every time the screen comes back, pairing with onStop, which clears
        // the local render.
        if (isCameraGranted()) {
            showCameraPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cameraPreviewTextureView != null) {
            cameraPreviewTextureView.clearLocalVideoRender();
        }
    }

    /**
     * 摄像头权限已同意
     */
    @Override
    public void onAttached() {
        showCameraPreview();
    }

    /**
     * 摄像头权限被拒绝
     */
    @Override
    public void onPermissionsGranted(List<String> permissions) {
        ToastUtils.showToast(activityContext, getString(R.string.premission_no_allow_camera));
    }

    @OnClick(R.id.toolbar_back)
    public void clickBack() {
        finish();
    }

    @OnCheckedChanged(R.id.switch_video_beauty)
    public void setVideoBeauty(Switch view, boolean beauty) {
        // Only user taps change the setting; programmatic setChecked calls, such as the restore in
        // initData, return here.
        if (!view.isPressed()) {
            return;
        }
        OptionCfgUtil.setBeauty(beauty, activityContext);
        KTMeetEngine.setVideoBeauty(beauty);
    }

    private void selectBackground(int position) {
        VirtualBgItem item = bgItems.get(position);
        // Worked cases: position 0 gives blur false and virtual false; position 1 gives blur true
        // and virtual false, since its path is empty; position 2 or later gives blur false and
        // virtual true.
        boolean blur = position == 1;
        boolean virtual = !TextUtils.isEmpty(item.getAssetPath());
        OptionCfgUtil.setBlurBackground(blur, activityContext);
        OptionCfgUtil.setVirtualBackground(virtual, activityContext);
        // The stored image name is overwritten on every pick, fixed items included.
        OptionCfgUtil.setVirtualBgImageName(item.getAssetPath(), activityContext);
        KTMeetEngine.setVideoBackgroundBlur(blur);
        // The image is read from assets and handed to the engine only when an image item is
        // picked; any other pick switches the virtual background off.
        if (virtual) {
            KTMeetEngine.setVideoVirtualBackground(true);
            KTMeetEngine.setVideoVirtualBackgroundImage(AssetReader.read(activityContext, item.getAssetPath()));
        } else {
            KTMeetEngine.setVideoVirtualBackground(false);
        }
        virtualBgAdapter.setSelectedBg(item);
        // The whole grid is refreshed so the previous selection's marker is redrawn as well.
        virtualBgAdapter.notifyDataSetChanged();
    }

    private boolean isCameraGranted() {
        return ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 按本地配置设置美颜和背景，打开预览
     */
    private void showCameraPreview() {
        cameraQuanxianLayout.setVisibility(View.GONE);
        OptionCfg conf = OptionCfgUtil.getOptionCfg(activityContext);
        KTMeetEngine.setVideoBeauty(conf.isBeautify());
        KTMeetEngine.setVideoBackgroundBlur(conf.isBlurBackground());
        // The saved virtual flag alone is not enough; an image name must also be present before
        // the engine is given an image.
        if (conf.isVirtualBackground() && !TextUtils.isEmpty(conf.getVirtualBgImageName())) {
            KTMeetEngine.setVideoVirtualBackground(true);
            KTMeetEngine.setVideoVirtualBackgroundImage(AssetReader.read(activityContext, conf.getVirtualBgImageName()));
        } else {
            KTMeetEngine.setVideoVirtualBackground(false);
        }
        cameraPreviewTextureView.setMirror(conf.isOptionVideoMirror());
        cameraPreviewTextureView.loadLocalStreamByPreview();
        cameraPreviewTextureView.setVisibility(View.VISIBLE);
    }
}
