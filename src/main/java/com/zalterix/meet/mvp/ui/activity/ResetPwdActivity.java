/*
 * Lets the user set a new password for the phone number and verification code passed in the
 * intent. initData reads the "phone" and "code" extras and attaches one watcher to both password
 * fields. The watcher dims or restores the confirm button and clears the first field's error once
 * its length is valid. confirm checks length and equality, shows errors inline, and sends phone,
 * code and password to the presenter. onResetSuccess then removes this screen and
 * ForgetPasswordActivity from the activity stack.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerResetPwdComponent;
import com.zalterix.meet.mvp.contract.ResetPwdContract;
import com.zalterix.meet.mvp.presenter.ResetPwdPresenter;
import com.zalterix.meet.util.ActivityStackUtils;
import com.zalterix.meet.util.ClickUtils;

/**
 * 设置新密码
 */
public class ResetPwdActivity extends BaseConferenceActivity<ResetPwdPresenter> implements ResetPwdContract.ResetPwdView {



    @BindView(R.id.pwd1)
    @Nullable
    EditText pwd1;
    @BindView(R.id.pwd2)
    @Nullable
    EditText pwd2;
    @BindView(R.id.next_btn)
    @Nullable
    RoundTextView nextBtn;
    @BindView(R.id.pwd1_error)
    @Nullable
    TextView pwd1Error;
    @BindView(R.id.pw2_error)
    @Nullable
    TextView pw2Error;
    /**
     * Both values come from intent extras in initData and are checked only for emptiness, in
     * confirm.
     */
    private String phoneNumber;

    private String verifyCode;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerResetPwdComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.set_new_pwd);
        phoneNumber = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("code");
        // The same watcher serves both fields, so typing in either one re-evaluates both.
        pwd1.addTextChangedListener(pwdWatcher);
        pwd2.addTextChangedListener(pwdWatcher);
    }

    /**
     * Created as a field initializer when the activity is constructed, so it exists before
     * initData attaches it.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Dims the button to 0.3 alpha while either trimmed field is empty. Alpha is only
            // visual, and confirm still runs its own checks.
            if (TextUtils.isEmpty(pwd1.getText().toString().trim()) || TextUtils.isEmpty(pwd2.getText().toString().trim()))
                nextBtn.setAlpha(0.3f);
            else nextBtn.setAlpha(1.0f);
            // Only clears the first error and never sets one. For example, after confirm flags
            // "12345", typing a sixth character removes the message.
            if (pwd1.getText().toString().trim().length() >= 6 && pwd1.getText().toString().trim().length() <= 16)
                pwd1Error.setText("");
        }
    };


    @Optional
    @OnClick(R.id.next_btn)
    public void confirm(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Example: a trimmed first entry of 5 or 17 characters clears the second error, shows the
        // length error and stops.
        if (pwd1.getText().toString().trim().length() < 6 || pwd1.getText().toString().trim().length() > 16) {
            pw2Error.setText("");
            pwd1Error.setText(getString(R.string.mmcdw616w));
            return;
        }
        pwd1Error.setText("");
        if (!pwd1.getText().toString().trim().equals(pwd2.getText().toString().trim())) {
            pw2Error.setText(getString(R.string.lcmmsrbyz));
            return;
        }
        pw2Error.setText("");

        // Runs only after the two entries match, so in practice this message appears when the
        // phone or code extra is missing.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)
                || TextUtils.isEmpty(pwd1.getText().toString().trim())) {
            showMessage(getString(R.string.mmbnwk));
            return;
        }

        mPresenter.resetPassword(phoneNumber, verifyCode, pwd1.getText().toString().trim());

    }

    @Override
    public void onResetSuccess() {
        showMessage(getString(R.string.mmszcg));
        // Removes both this screen and ForgetPasswordActivity by class name, rather than finishing
        // only this one.
        ActivityStackUtils.removeActivities(ForgetPasswordActivity.class.getName(), ResetPwdActivity.class.getName());
    }


}
