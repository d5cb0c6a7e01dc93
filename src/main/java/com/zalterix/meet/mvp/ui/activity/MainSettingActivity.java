/*
 * Drives the settings screen: it shows the cached user's avatar or initial, name and organisation,
 * mirrors stored option flags in switches, and opens other screens. `initData` reads the option
 * snapshot once and sets each switch; each switch handler writes its flag back only when the user
 * touched it. The profile area is redrawn from `CacheDataUtil` on `initData`, `onResume` and after
 * a successful organisation change. Switching organisation goes through the presenter, and
 * `onChangeUserSuccess` hides the loading state that the picker started. Both dialogs are kept in
 * fields so `onDestroy` can dismiss them.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.service.DownLoadService;
import com.zalterix.meet.di.MainSettingComponent;
import com.zalterix.meet.mvp.contract.ChangeUserContract;
import com.zalterix.meet.mvp.presenter.MainSettingPresenter;
import com.zalterix.meet.mvp.ui.activity.other.AboutActivity;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.activity.user.AccountSafeActivity;
import com.zalterix.meet.mvp.ui.activity.user.PersonCenterActivity;
import com.zalterix.meet.mvp.ui.adapter.CompanyAdapter;
import com.zalterix.meet.mvp.ui.bean.CompanyInfo;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.mvp.ui.view.TextOptionView;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertDialog;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.DebugUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.http.response.UserAndOrgBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the change-user view so the presenter can report a finished organisation switch back
 * to this screen.
 */
public class MainSettingActivity extends BaseConferenceActivity<MainSettingPresenter> implements ChangeUserContract.ChangeUserView {
    @BindView(R.id.toolbar)
    @Nullable
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    @Nullable
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    @Nullable
    View toolbarBack;
    @BindView(R.id.arrow_close)
    @Nullable
    ImageView arrowClose;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_name_circle)
    RoundTextView userNameCircle;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_company)
    @Nullable
    TextView userCompany;
    @BindView(R.id.user_layout)
    @Nullable
    RelativeLayout userLayout;
    @BindView(R.id.update_pwd_layout)
    @Nullable
    RelativeLayout updatePwdLayout;
    @BindView(R.id.about_layout)
    @Nullable
    RelativeLayout aboutLayout;
    @BindView(R.id.problem_layout)
    @Nullable
    RelativeLayout problemLayout;
    @BindView(R.id.switch_camera)
    Switch mCameraSwitch;
    @BindView(R.id.switch_speaker)
    Switch mSpeakerSwitch;
    @BindView(R.id.switch_mic)
    Switch mMicSwitch;
    @BindView(R.id.switch_watermark)
    Switch mWatermarkSwitch;
    @BindView(R.id.switch_video_mirror)
    Switch mVideoMirrorView;
    @BindView(R.id.switch_video_beauty)
    Switch switchVideoBeauty;
    @BindView(R.id.show_meet_time)
    Switch showMeetTime;
    @BindView(R.id.share_hide_remote_video)
    Switch shareHideRemoteVideo;
    @BindView(R.id.hide_no_video_person)
    Switch hideNoVideoPerson;
    @BindView(R.id.layout_beauty)
    View mBeautyView;
    @BindView(R.id.layout_version)
    View mVersionView;
    @BindView(R.id.tv_switch_company)
    View tvSwitchCompany;

    /**
     * Holds the current logout confirmation so a repeated tap can dismiss the old one and
     * `onDestroy` can close it.
     */
    private CommonSweetAlertDialog logoutDialog;

    /**
     * Replaced with a new instance on every switch-company tap; only the latest picker is
     * dismissed in `onDestroy`.
     */
    private DialogManager companyPicker;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with this activity bound as the view, then injects this
        // activity's fields.
        MainSettingComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base class inflates this layout id.
        return R.layout.activity_main_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The base setup runs before any view here is configured.
        super.initData(savedInstanceState);
        setTitle(getString(R.string.setting));
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a repeated tap on the same view so the target screen is not opened twice.
                if (ClickUtils.isFastClick(v)) return;
                ArmsUtils.startActivity(AboutActivity.class);
            }
        });
        problemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) return;
                ArmsUtils.startActivity(CustomServicerActivity.class);
            }
        });

        // These `setChecked` calls are programmatic, so the check handlers below ignore them
        // through their `isPressed` guard and nothing is written back.
        OptionCfg cfg = OptionCfgUtil.getOptionCfg(activityContext);
        mCameraSwitch.setChecked(cfg.isOptionCamera());
        mSpeakerSwitch.setChecked(cfg.isOptionSpeaker());
        mMicSwitch.setChecked(cfg.isOptionMic());
        mWatermarkSwitch.setChecked(cfg.isOptionWaterMark());
        mVideoMirrorView.setChecked(cfg.isOptionVideoMirror());
        switchVideoBeauty.setChecked(cfg.isBeautify());
        showMeetTime.setChecked(cfg.isShowMeetTime());
        shareHideRemoteVideo.setChecked(cfg.isShareHideRemoteVideo());
        hideNoVideoPerson.setChecked(cfg.isHideNoVideoPerson());
        TextOptionView.setOption(mBeautyView, R.string.options_beauty, R.string.options_beauty);
        // The version row shows a fixed text rather than a value read at runtime.
        TextOptionView.setOption(mVersionView, R.string.options_version, "5.0.0");

        // The switch entry appears only for more than one account. A list of size 1, an empty list
        // or a null list hides it. This also keeps `onSwitchCompany` from running without a login
        // bean and account list.
        if (CacheDataUtil.getLoginResponseBean() != null
                && CacheDataUtil.getLoginResponseBean().getAccountList() != null && CacheDataUtil.getLoginResponseBean().getAccountList().size() > 1) {
            tvSwitchCompany.setVisibility(View.VISIBLE);
        } else {
            tvSwitchCompany.setVisibility(View.GONE);
        }

        refreshUserInfo();
        // Opened with `startFrom` equal to `conference_activity`, the version row is hidden; any
        // other value or a missing extra leaves it visible.
        if (getIntent() != null) {
            String from = getIntent().getStringExtra("startFrom");
            if ("conference_activity".equals(from)) {
                //会议中不显示版本信息
                mVersionView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Redraws the profile area from the cached login. Without a login bean nothing is touched, so
     * the views keep their previous or layout values.
     */
    private void refreshUserInfo() {
        if (CacheDataUtil.getLoginResponseBean() == null) {
            return;
        }
        if (!TextUtils.isEmpty(CacheDataUtil.getUserName())) {
            // The placeholder circle shows the first character of the name, for example "Alice"
            // becomes "A".
            userNameCircle.setText(CacheDataUtil.getUserName().substring(0, 1));
        }
        if (!TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPhoto())) {
            userImage.setVisibility(View.VISIBLE);
            userNameCircle.setVisibility(View.GONE);

            // The photo is drawn circle-cropped into `userImage`, which is made visible first and
            // the initial circle hidden.
            Glide.with(activityContext)
                    .load(CacheDataUtil.getLoginResponseBean().getPhoto())
                    .circleCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // A failed load swaps back to the initial circle. Returning false lets
                            // Glide still run its normal failure handling on the target.
                            userImage.setVisibility(View.GONE);
                            userNameCircle.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Returning false lets Glide set the loaded drawable on the target
                            // itself.
                            return false;
                        }
                    })
                    .into(userImage);
        } else {
            userImage.setVisibility(View.GONE);
            userNameCircle.setVisibility(View.VISIBLE);
        }
        // Organisation and name are set on every refresh, even when the avatar branch bails out on
        // load failure.
        userCompany.setText(CacheDataUtil.getOrgName());
        userName.setText(CacheDataUtil.getUserName());
    }

    @Override
    protected void onResume() {
        // Refreshing on every resume means changes made to the cached profile while this screen
        // was hidden show up when it returns.
        refreshUserInfo();
        super.onResume();
    }

    @Optional
    @OnClick(R.id.update_pwd_layout)
    public void updatePwd() {
        ArmsUtils.startActivity(AccountSafeActivity.class);
    }

    @Optional
    @OnClick(R.id.layout_beauty)
    public void virtualBg(View view) {
        // Fast-click guard; without it quick double taps would stack two preview screens.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        startActivity(new Intent(this, CameraPreviewActivity.class));
    }

    @Optional
    @OnClick(R.id.user_layout)
    public void personCenter() {
        ArmsUtils.startActivity(PersonCenterActivity.class);
    }

    @Optional
    @OnClick(R.id.layout_account_security)
    public void onAccountSecurity(View view) {
        ArmsUtils.startActivity(AccountSafeActivity.class);
    }

    @Optional
    @OnClick(R.id.layout_help)
    public void onHelp(View view) {
        ArmsUtils.startActivity(HelpCenterActivity.class);
    }

    @Optional
    @OnClick(R.id.layout_version)
    public void onVersion(View view) {
        ArmsUtils.startActivity(AboutActivity.class);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_video_beauty)
    public void setVideoBeauty(Switch v, boolean beauty) {
        // Only a press by the user counts. Switches set programmatically, as in `initData`, fail
        // `isPressed` and leave the stored option unchanged. Every check handler below uses the
        // same guard.
        if (!v.isPressed()) {
            return;
        }
        // Persists the new state immediately; there is no save or cancel step on this screen.
        OptionCfgUtil.setBeauty(beauty, activityContext);

    }

    @Optional
    @OnClick(R.id.tv_switch_company)
    public void onSwitchCompany(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // Relies on the login bean and account list being non-null, which the visibility check in
        // `initData` ensures for the visible entry.
        final String currentOrgName = CacheDataUtil.getLoginResponseBean().getOrgName();
        List<UserAndOrgBean> accountList = CacheDataUtil.getLoginResponseBean().getAccountList();
        final ArrayList<CompanyInfo> companies = new ArrayList<>(accountList.size());
        // The current organisation is marked by comparing names. With accounts "A" and "B" and
        // current name "B", only the second entry is flagged current. Two accounts with the same
        // organisation name would both be flagged.
        for (UserAndOrgBean userAndOrgBean : accountList) {
            companies.add(new CompanyInfo(userAndOrgBean.getOrgName(), userAndOrgBean.getId(), userAndOrgBean.getOrgName().equals(currentOrgName)));
        }

        String title = getString(R.string.switch_company);
        companyPicker = new DialogManager();
        companyPicker.showCompanySwitchDialog(this, title, companies, new CompanyAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(CompanyAdapter adapter, View view, int position) {
                // Picking the organisation already in use does nothing; any other starts loading,
                // broadcasts type 2001 on the contact-search action and asks the presenter to
                // change user.
                CompanyInfo companyInfo = companies.get(position);
                if (!currentOrgName.equals(companyInfo.getName())) {
                    // The loading state stays up until `onChangeUserSuccess` calls `hideLoading`.
                    showLoading();
                    Intent intent = new Intent("contact.search.activity.action");
                    intent.putExtra("type", 2001);
                    sendBroadcast(intent);
                    // Passes the chosen account id together with the login tag stored in
                    // preferences.
                    mPresenter.changeUser(companyInfo.getId(), PrefsUtil.getStringPref(activityContext, "LOGIN_SAVE_TAG"));
                }

            }
        });
    }

    @Optional
    @OnClick(R.id.tv_logout)
    public void onLogout(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Dismisses any dialog left from an earlier tap before a new one replaces the field.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        logoutDialog = new CommonSweetAlertDialog.Builder(activityContext)
                .isShowTitle(true)
                .title(getString(R.string.option_logout) + "?")
                .isShowContent(false)
                .isShowConfirmButton(true)
                .confirmText(getString(R.string.confirm))
                .confirmClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            // Logout order: close the dialog, finish every tracked activity
                            // including this one, wipe login prefs, cached data, the stored token
                            // and chat records, notify the download service, then open the login
                            // screen.
                            logoutDialog.dismiss();
                            // Null entries in the activity list are skipped rather than finished.
                            for (Activity activity :  AppManager.getAppManager().getActivityList()) {
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                            PrefsUtil.clearLoginPrefs(activityContext);
                            CacheDataUtil.clearData();
                            CacheDataUtil.setLoginBean(null);
                            // The token is overwritten with an empty string.
                            SPUtil.save(MainSettingActivity.this, "token", "");
                            ChatRecordDao2.clearAll();
                            // Broadcasts type 2001 on the download-service action, the same type
                            // the organisation switch sends to contact search.
                            Intent intent = new Intent("contact.download.service.action");
                            intent.putExtra("type", 2001);
                            sendBroadcast(intent);
                            DebugUtils.log(" clear by tv_logout ");
                            // Starting the login screen comes last, after every clear step has
                            // run.
                            ArmsUtils.startActivity(LoginSwitchActivity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .isShowCancelButton(true)
                .cancelText(getString(R.string.cancel))
                .cancelClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Cancel only closes the dialog; no login state is touched.
                        logoutDialog.dismiss();
                    }
                })
                .build();

        logoutDialog.setCancel(true);
        logoutDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click and check handlers to this activity.
        ButterKnife.bind(this);
    }

    @Optional
    @OnCheckedChanged(R.id.hide_no_video_person)
    public void hideNoVideoPerson(Switch v, boolean isChecked) {
        // Same press guard as in `setVideoBeauty`; programmatic changes are not stored.
        if (!v.isPressed()) {
            return;
        }
        // Stores the hide-no-video-person flag as soon as the user toggles it.
        OptionCfgUtil.setHideNoVideoPerson(isChecked, activityContext);
    }

    @Optional
    @OnCheckedChanged(R.id.share_hide_remote_video)
    public void shareHideRemoteVideo(Switch v, boolean isChecked) {
        if (!v.isPressed()) {
            return;
        }
        // Stores the share-hide-remote-video flag as soon as the user toggles it.
        OptionCfgUtil.setShareHideRemoteVideo(isChecked, activityContext);
    }

    @Optional
    @OnCheckedChanged(R.id.show_meet_time)
    public void showMeetTime(Switch v, boolean isChecked) {
        if (!v.isPressed()) {
            return;
        }
        // Stores the show-meeting-time flag as soon as the user toggles it.
        OptionCfgUtil.setShowMeetTime(isChecked, activityContext);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_camera)
    public void onCameraChanged(Switch v, boolean isChecked) {
        if (!v.isPressed()) {
            return;
        }
        // Stores the camera option as soon as the user toggles it.
        OptionCfgUtil.setOptionCamera(isChecked, activityContext);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_speaker)
    public void onSpeakerChanged(Switch v, boolean isChecked) {
        if (!v.isPressed()) {
            return;
        }
        // Stores the speaker option as soon as the user toggles it.
        OptionCfgUtil.setOptionSpeaker(isChecked, activityContext);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_mic)
    public void onMicChanged(Switch v, boolean isChecked) {
        if (!v.isPressed()) {
            return;
        }
        // Stores the microphone option as soon as the user toggles it.
        OptionCfgUtil.setOptionMic(isChecked, activityContext);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_watermark)
    public void onWatermarkChanged(Switch v, boolean isChecked) {
        if (!v.isPressed()) {
            return;
        }
        // Stores the watermark option as soon as the user toggles it.
        OptionCfgUtil.setOptionWaterMark(isChecked, activityContext);
    }


    @Optional
    @OnCheckedChanged(R.id.switch_video_mirror)
    public void onVideoMirrorChanged(Switch v, boolean isChecked) {
        if (!v.isPressed()) {
            return;
        }
        // Stores the video-mirror option as soon as the user toggles it.
        OptionCfgUtil.setOptionVideoMirror(isChecked, activityContext);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the base teardown so no dialog window outlives the
        // activity.
        if (companyPicker != null) {
            companyPicker.dismissAll();
        }
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public void onChangeUserSuccess(@Nullable LoginResponseBean loginResponseBean, boolean cache) {
        // Resets the stored `UPDATE_ALLUSER_TIME` to an empty string and clears chat records, so
        // data from the previous account is dropped.
        PrefsUtil.putStringPref(activityContext, "UPDATE_ALLUSER_TIME", "");
        ChatRecordDao2.clearAll();
        // Queues the download service with job id 101 and an empty intent.
        DownLoadService.enqueueWork(this, DownLoadService.class, 101, new Intent());
        //更新用户信息
        refreshUserInfo();
        // Ends the loading state that the company picker started in `onItemClick`.
        hideLoading();
    }
}
