/*
 * Handles the first step of password recovery. The user enters a phone number or email-like
 * account and a code, and the injected presenter requests and checks that code. A text watcher
 * dims the next button until both fields have content. When the presenter reports a sent code
 * through onCodeSent, a 60-tick countdown relabels the request button. When it reports a verified
 * code through onCodeVerified, ResetPwdActivity starts with both values. onDestroy disposes the
 * countdown subscription.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.roundview.RoundTextView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerForgetPasswordComponent;
import com.zalterix.meet.mvp.contract.VerifyCodeContract;
import com.zalterix.meet.mvp.presenter.ForgetPasswordPresenter;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.MeetTextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseConferenceActivity<ForgetPasswordPresenter> implements VerifyCodeContract.View2 {
    @BindView(R.id.phone_num_edit)
    @Nullable
    XEditText phoneNumEdit;
    @BindView(R.id.yanzhengma_edit)
    @Nullable
    XEditText yanzhengmaEdit;
    @BindView(R.id.forget_pwd_btn)
    @Nullable
    TextView forgetPwdBtn;
    @BindView(R.id.next_btn)
    @Nullable
    RoundTextView nextBtn;
    @BindView(R.id.phone_error)
    TextView phoneError;
    @BindView(R.id.code_error)
    TextView codeError;
    @BindView(R.id.get_yanzhengma)
    TextView getYanzhengma;

    /**
     * Countdown stream from the latest onCodeSent; its Disposable is kept so onDestroy can stop
     * pending ticks.
     */
    private Observable<Long> countdownObservable;
    private Disposable countdownDisposable;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it, which
        // supplies mPresenter used by the click handlers.
        DaggerForgetPasswordComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("");
        // The same watcher is registered on both fields, so editing either one re-evaluates the
        // button state.
        phoneNumEdit.addTextChangedListener(inputWatcher);
        yanzhengmaEdit.addTextChangedListener(inputWatcher);

    }
    /**
     * Only changes the next button's alpha and never disables it, so goToNext still runs its own
     * validation.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Values are trimmed, so whitespace-only input such as "  " counts as empty and leaves
            // the button at 0.3 alpha.
            if (TextUtils.isEmpty(phoneNumEdit.getText().toString().trim())
                || TextUtils.isEmpty(yanzhengmaEdit.getText().toString().trim())) {
                nextBtn.setAlpha(0.3f);
            } else {
                nextBtn.setAlpha(1.0f);
            }
        }
    };

    @OnClick(R.id.get_yanzhengma)
    @Optional
    public void getCode(View view) {
        // Ignores rapid repeat taps as judged by ClickUtils.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // During the countdown the label reads like "42s后重新发送", so this match fails and taps do
        // nothing until the last tick restores the label.
        if (getString(R.string.hqyzm).equals(getYanzhengma.getText().toString().trim())) {
            if (!TextUtils.isEmpty(phoneNumEdit.getText().toString().trim())) {
                // Input passes if it matches either the phone or the email-like check; otherwise
                // an error shows and no request is sent.
                if (!MeetTextUtils.isPhoneNumber(phoneNumEdit.getText().toString().trim())
                    && !MeetTextUtils.isEmailLike(phoneNumEdit.getText().toString().trim())) {
                    phoneError.setText(R.string.sjhhyxgsbzq);
                } else {
                    phoneError.setText("");
                    mPresenter.getVerifyCode(phoneNumEdit.getText().toString().trim());
                }
            } else {
                phoneError.setText(R.string.qtxsjhhyx);
            }
        }
    }
    @OnClick(R.id.next_btn)
    @Optional
    public void goToNext(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Checks run in order: empty account, bad format, empty code. Each branch clears the other
        // error line, so at most one message shows, and the presenter is called only when all
        // three pass.
        if (TextUtils.isEmpty(phoneNumEdit.getText().toString().trim())) {
            phoneError.setText(R.string.qtxsjhhyx);
            codeError.setText("");
        } else if (!MeetTextUtils.isPhoneNumber(phoneNumEdit.getText().toString().trim())
            && !MeetTextUtils.isEmailLike(phoneNumEdit.getText().toString().trim())) {
            codeError.setText("");
            phoneError.setText(R.string.sjhhyxgsbzq);
        } else if (TextUtils.isEmpty(yanzhengmaEdit.getText().toString().trim())) {
            phoneError.setText("");
            codeError.setText(R.string.qsryzm);
        } else {
            codeError.setText("");
            phoneError.setText("");
            mPresenter.checkVerifyCode(phoneNumEdit.getText().toString().trim(), yanzhengmaEdit.getText().toString().trim());
        }
    }

    @Override
    public void onCodeSent(String message) {
        showMessage(getString(R.string.yzmfscg));
        // 60秒重新发送倒计时
        countdownObservable = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> 59 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Results are observed on the main thread because the callback updates views.
        countdownDisposable = countdownObservable.subscribe(aLong -> {
            if (aLong == 0) {
                // Guards the view in case a tick arrives when the bound view is null.
                if (getYanzhengma != null) {
                    getYanzhengma.setText(getString(R.string.hqyzm));
                    getYanzhengma.setTextColor(getResources().getColor(R.color.c_436BFF));
                }
            } else {
                if (getYanzhengma != null) {
                    getYanzhengma.setText(aLong + "s后重新发送");
                    getYanzhengma.setTextColor(getResources().getColor(R.color.c_C1C5CE));
                }
            }
        });
    }

    @Override
    public void onCodeVerified() {
        // Reads both fields at this moment, so any edits made after verification are the values
        // passed under the keys "phone" and "code".
        Intent resetIntent = new Intent(activityContext, ResetPwdActivity.class);
        resetIntent.putExtra("phone", phoneNumEdit.getText().toString().trim());
        resetIntent.putExtra("code", yanzhengmaEdit.getText().toString().trim());
        ArmsUtils.startActivity(resetIntent);
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent; disposing stops later ticks from touching the destroyed
        // views.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
