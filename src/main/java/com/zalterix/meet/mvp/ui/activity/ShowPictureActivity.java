/*
 * Shows one picture full screen in a zoomable ScaleImageView: initData reads the "url" string
 * extra and hands it to Glide, which loads the image asynchronously into the bound view.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerShowPictureComponent;
import com.zalterix.meet.mvp.contract.WhiteboardContract;
import com.zalterix.meet.mvp.presenter.ShowPicturePresenter;
import com.zalterix.meet.mvp.ui.view.ScaleImageView;

/**
 * 聊天图片全屏查看，可缩放（Intent：url 图片的网络地址或本地路径）
 */
public class ShowPictureActivity extends BaseConferenceActivity<ShowPicturePresenter> implements WhiteboardContract.WhiteboardView {

    @BindView(R.id.full_img)
    ScaleImageView fullImg;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_show_picture;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as its view and injects the presenter.
        DaggerShowPictureComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // with(this) ties the Glide request to this activity's lifecycle, so the load is paused
        // and cleared along with the screen.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(fullImg);
    }
}
