/*
 * Shows a settings screen with an entry that opens the password-change screen and a
 * fingerprint-lock switch whose state lives in the app's preferences under the key
 * "IS_OPEN_FINGER". initData reads that flag to set the switch, and each later change of the
 * switch writes the new value back, so the stored flag and the switch stay in step.
 * setupActivityComponent builds the component that injects this activity. The generated binding
 * class attaches the views and handlers, and every bound view here is optional, so a layout that
 * lacks one leaves its field null.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.di.AccountSafeActivityComponent;
import com.zalterix.meet.mvp.contract.DeviceContract;
import com.zalterix.meet.mvp.presenter.AccountSafePresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.util.PrefsUtil;

public class AccountSafeActivity extends BaseConferenceActivity<AccountSafePresenter> implements DeviceContract.DeviceView {

    @Nullable
    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @Nullable
    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.update_pwd_layout)
    TextView updatePwdLayout;
    @Nullable
    @BindView(R.id.switch_finger_lock)
    Switch fingerSwitch;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        AccountSafeActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned id is the layout this activity shows, so it must contain any of the
        // optional ids above that the code relies on.
        return R.layout.activity_account_safe;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.zhyaq));
        // A key that was never written reads back as false through PrefsUtil.getBooleanPref, which
        // the switch then shows as off.
        boolean FingerLock = PrefsUtil.getBooleanPref(activityContext, "IS_OPEN_FINGER");
        // fingerSwitch is dereferenced without a null check, so this step needs the layout to
        // contain switch_finger_lock.
        fingerSwitch.setChecked(FingerLock);
    }


    @Optional
    @OnClick(R.id.update_pwd_layout)
    public void updatePwd() {
        ArmsUtils.startActivity(UpdatePasswordActivity.class);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_finger_lock)
    public void onFingerLockChanged(Switch view,boolean isCheck){
        // Stores the switch's new state. This also runs when setChecked in initData changes the
        // state while the listener is attached, which writes back the value just read.
        PrefsUtil.putBooleanPref(activityContext, "IS_OPEN_FINGER", isCheck);
    }
}
