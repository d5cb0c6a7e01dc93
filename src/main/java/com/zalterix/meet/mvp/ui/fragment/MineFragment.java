/*
 * Shows the personal center: a title, the cached user's initial, name and organization, and rows
 * that open the account safety, person center, personal conference and settings activities. Every
 * bound view is @Nullable and every click handler is @Optional, so the layout may leave any of
 * them out without binding failing. The user labels are refilled from CacheDataUtil in each
 * onResume, so values cached while the screen was hidden appear when it comes back to the front.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.di.MineComponent;
import com.zalterix.meet.mvp.contract.ShareContract;
import com.zalterix.meet.mvp.presenter.MinePresenter;
import com.zalterix.meet.mvp.ui.activity.other.SettingActivity;
import com.zalterix.meet.mvp.ui.activity.user.AccountSafeActivity;
import com.zalterix.meet.mvp.ui.activity.user.PersonCenterActivity;
import com.zalterix.meet.mvp.ui.activity.user.PersonConferenceActivity;
import com.zalterix.meetlib.util.CacheDataUtil;

public class MineFragment extends BaseFragment<MinePresenter> implements ShareContract.ShareView {
    @Nullable
    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.user_image)
    RoundTextView userImage;
    @Nullable
    @BindView(R.id.user_name)
    TextView userName;
    @Nullable
    @BindView(R.id.user_company)
    TextView userCompany;
    @Nullable
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @Nullable
    @BindView(R.id.person_conference_layout)
    RelativeLayout personConferenceLayout;
    @Nullable
    @BindView(R.id.update_pwd_layout)
    RelativeLayout updatePwdLayout;
    @Nullable
    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @Nullable
    @BindView(R.id.setting_layout)
    RelativeLayout settingLayout;

    /**
     * Plain construction; no arguments are passed in a Bundle.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter through MineComponent, with this fragment as its ShareView.
        MineComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectMineFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The title is set once here; the user labels are filled in onResume instead.
        toolbarTitle.setText(getString(R.string.grzx));

    }
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        // Fills the labels only when a user name is cached; e.g. the name "abc" puts "a" in the
        // avatar. An empty or null name leaves the earlier text in place.
        if (!TextUtils.isEmpty(CacheDataUtil.getUserName())) {
            userImage.setText(CacheDataUtil.getUserName().substring(0, 1));
            userName.setText(CacheDataUtil.getUserName());
            userCompany.setText(CacheDataUtil.getOrgName());
        }
        // The labels are set before super.onResume runs.
        super.onResume();
    }

    @Optional
    @OnClick(R.id.update_pwd_layout)
    public void updatePwd() {
        ArmsUtils.startActivity(AccountSafeActivity.class);
    }

    /**
     * Opens the person center when the user header row is tapped.
     */
    @Optional
    @OnClick(R.id.user_layout)
    public void personCenter() {
        ArmsUtils.startActivity(PersonCenterActivity.class);
    }

    /**
     * Opens the personal conference list.
     */
    @Optional
    @OnClick(R.id.person_conference_layout)
    public void personConference() {
        ArmsUtils.startActivity(PersonConferenceActivity.class);
    }

    /**
     * Opens settings; like the other rows, it starts a new activity without passing extras.
     */
    @Optional
    @OnClick(R.id.setting_layout)
    public void setting() {
        ArmsUtils.startActivity(SettingActivity.class);
    }

}
