/*
 * Lets the signed-in user change the login password. confirm checks the three fields in a fixed
 * order and stops at the first failure, calling the presenter only when all checks pass.
 * onPasswordUpdated, the PasswordUpdateView callback, shows a message and closes the screen.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerUpdatePasswordComponent;
import com.zalterix.meet.mvp.contract.PasswordUpdateContract;
import com.zalterix.meet.mvp.presenter.UpdatePasswordPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.util.ClickUtils;

/**
 * 修改登录密码：当前密码与两次输入的新密码
 */
public class UpdatePasswordActivity extends BaseConferenceActivity<UpdatePasswordPresenter> implements PasswordUpdateContract.PasswordUpdateView {

    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.pwd1)
    EditText pwd1;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.pwd1_error)
    TextView pwd1Error;
    @BindView(R.id.pw2_error)
    TextView pw2Error;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUpdatePasswordComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(R.string.xgmm);
    }

    @OnClick(R.id.next_btn)
    public void confirm(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Both inputs are trimmed, so leading or trailing spaces never count toward the length
        // check or the match.
        String currentPassword = oldPwd.getText().toString().trim();
        String password = pwd1.getText().toString().trim();
        // An empty current password is reported as a message, not in one of the error labels.
        if (TextUtils.isEmpty(currentPassword)) {
            showMessage(getString(R.string.mmbnwk));
            return;
        }
        // After trimming, the new password must be 6 to 16 characters: abc12 (5 characters) fails
        // and abc123 (6) passes. The second label is cleared so that only one error shows.
        if (password.length() < 6 || password.length() > 16) {
            pw2Error.setText("");
            pwd1Error.setText(getString(R.string.mmcdw616w));
            return;
        }
        // Clears a length error left from an earlier attempt before the match check.
        pwd1Error.setText("");
        // The confirmation field is trimmed the same way before the comparison.
        if (!password.equals(pwd2.getText().toString().trim())) {
            pw2Error.setText(getString(R.string.lcmmsrbyz));
            return;
        }
        // Both error labels are empty by the time the request is sent.
        pw2Error.setText("");
        mPresenter.updatePassword(currentPassword, password);
    }

    @Override
    public void onPasswordUpdated() {
        showMessage(getString(R.string.mmszcg));
        finish();
    }
}
