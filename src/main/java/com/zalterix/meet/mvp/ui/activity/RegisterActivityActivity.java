/*
 * Runs the sign-up screen, where the user enters phone, verification code, password and name, and
 * checks that input locally before handing it to the presenter. setupActivityComponent builds the
 * Dagger component that injects this activity, and onCreate binds the views through ButterKnife.
 * Requesting a code disables the code button. onRegisterError then either re-enables the button at
 * once or starts a 60-second countdown that restores it. Focus changes on the text fields toggle
 * the selected state of the rows around them.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Optional;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerRegisterActivityComponent;
import com.zalterix.meet.mvp.contract.TvRegisterContract;
import com.zalterix.meet.mvp.presenter.RegisterActivityPresenter;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.PhoneUtil;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meet.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterActivityActivity extends BaseConferenceActivity<RegisterActivityPresenter> implements TvRegisterContract.TvRegisterView {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.title_close)
    TextView titleClose;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.view_clear_phone)
    ImageView viewClearPhone;
    @BindView(R.id.ll_phone_num)
    LinearLayout llPhoneNum;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.tx_get_vcode)
    TextView txGetVcode;
    @BindView(R.id.ll_vcode_child)
    LinearLayout llVcodeChild;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.ll_vcode)
    LinearLayout llVcode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_name)
    LinearLayout llName;


    /**
     * onRegisterError's countdown branch is the only code that writes these two fields. It
     * rebuilds the stream and stores the new subscription each time it runs.
     */
    private Disposable countDownSubscription;
    private Observable<Long> countDown;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passes the app-wide component and this activity, as the view, into the component
        // builder, then injects this activity's fields from the built component.
        DaggerRegisterActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setTitle(" ");

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The binding class looks up all eighteen bound views in this layout with required
        // lookups, so removing any of them makes binding throw.
        return R.layout.activity_register;
    }

    @Override
    public void showMessage(@NonNull String message) {
        showToastMessage(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before it reaches ArmsUtils.startActivity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because the required lookups in the binding class
        // throw when a view is missing, so the layout has to be set by then.
        ButterKnife.bind(this);
    }


    @Optional
    @OnClick(R.id.view_clear_phone)
    public void onClearAccount(View view) {
        // The id test always matches here, since the clear button is the only view wired to this
        // method.
        int id = view.getId();
        if (id == R.id.view_clear_phone) {
            etPhone.setText("");
        }
    }

    @OnFocusChange({
            R.id.et_phone,
            R.id.et_pwd,
            R.id.et_email,
            R.id.et_vcode,
            R.id.et_name,
    })
    public void focusChange(View view, boolean focus) {
        // Each field marks its row selected while it holds focus and unselects it when focus
        // leaves; for example, leaving et_pwd calls llPwd.setSelected(false). Ids not listed do
        // nothing.
        switch (view.getId()) {
            case R.id.et_name:
                llName.setSelected(focus);
                break;
            case R.id.et_phone:
                llPhoneNum.setSelected(focus);
                break;
            case R.id.et_vcode:
                llVcodeChild.setSelected(focus);
                break;
            case R.id.et_pwd:
                llPwd.setSelected(focus);
                break;
            case R.id.et_email:
                llEmail.setSelected(focus);
                break;


        }
    }

    @Optional
    @OnClick(R.id.tx_get_vcode)
    public void getVCode(View v) {
        // Ignores the click when ClickUtils.isFastClick reports it.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // Checks the trimmed number with PhoneUtil.isValidPhone before any request is made;
        // register checks the same field with MeetTextUtils.isPhoneNumber instead.
        if (TextUtils.isEmpty(phone) || !PhoneUtil.isValidPhone(phone)) {
            ToastUtils.show(activityContext, getString(R.string.phone_num_format_error));
        } else {
            mPresenter.getVerifyCode(phone);
            // Disables the button once the request is sent. Only onRegisterError turns it back on,
            // either at once or when the countdown reaches zero.
            txGetVcode.setClickable(false);
        }
    }


    @Optional
    @OnClick(R.id.tv_register)
    public void register(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Checks run in a fixed order and stop at the first failure, showing one message: phone,
        // code, password presence, password length, password characters, name presence, name
        // format, then sensitive words.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !MeetTextUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
            this.showMessage(getString(R.string.qtxsjh));
            return;
        }
        if (TextUtils.isEmpty(etVcode.getText().toString().trim())) {
            this.showMessage(getString(R.string.qsryzm));
            return;
        }
        String password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            this.showMessage(getString(R.string.mmbnwk));
            return;
        }
        if (!TextUtils.isEmpty(password)) {
            // Length is measured after trimming and 6 to 16 inclusive passes: "abc12" (5
            // characters) is rejected, a 16-character password passes and a 17-character one
            // fails.
            if (password.length() < 6 || password.length() > 16) {
                this.showMessage(getString(R.string.mmcd6_16));
                return;
            }
        }
        if (!MeetTextUtils.isValidAsciiText(password)) {
            this.showMessage(getString(R.string.mmgsbzq));
            return;
        }
        String userName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showMessage(getString(R.string.qsrxm));
            return;
        }
        if (!MeetTextUtils.isValidDisplayName(userName)) {
            showMessage(getString(R.string.mzgsbzq));
            return;
        }
        // Runs after the format check, so only a well-formed name is scanned.
        if (SensitiveWordUtil.containsSensitiveWord(userName)) {
            showMessage(getString(R.string.has_sensitive_world));
            return;
        }

        // Every value is re-read and trimmed at call time. The second argument is a fixed string
        // literal and the last argument is always 0.
        mPresenter.register(etName.getText().toString().trim(),
                "ac721724-b241-4d26-abc2-ad3828c4420d",
                etPwd.getText().toString().trim(),
                etPhone.getText().toString().trim(),
                etVcode.getText().toString().trim(),
                0);
    }

    @OnClick(R.id.toolbar_back)
    public void callBack(View view) {
        // Hides the soft keyboard, using etName as the anchor view, before leaving; onBackPressed
        // does the same, so the hardware back key also hides it.
        KeyboardUtils.hideKeyboard(activityContext, etName);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(activityContext, etName);
        super.onBackPressed();
    }

    @Override
    public void onRegisterError(String reason) {
        // This toast is shown in both branches.
        this.showToastMessage(getString(R.string.xxyfs));
        // A non-empty reason re-enables the code button at once. An empty or null reason starts
        // the countdown instead, which leaves the button disabled until the countdown ends.
        if (!TextUtils.isEmpty(reason)) {
            txGetVcode.setClickable(true);
        } else {
            // 60 second countdown before the code can be requested again
            countDown = Observable
                    .interval(1, TimeUnit.SECONDS)
                    .take(60)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            // interval emits 0, 1, …, 59 one second apart and take(60) stops it
                            // there, so this yields 59 down to 0. The first tick, after one
                            // second, shows "59s", and 0 arrives after 60 seconds.
                            return 59 - aLong;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            countDownSubscription = countDown.subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // Zero is the last value: the label returns to get_vcode and the button
                    // becomes clickable again. Any other value shows as text such as "12s".
                    if (aLong == 0) {
                        // The null checks are needed because unbind in the binding class sets
                        // txGetVcode to null, and a tick can still arrive after that.
                        if (txGetVcode != null) {
                            txGetVcode.setText(R.string.get_vcode);
                            txGetVcode.setClickable(true);
                        }
                    } else {
                        if (txGetVcode != null) {
                            String action = String.format("%ds", aLong);
                            txGetVcode.setText(action);

                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRegisterSuccess() {
        // Shows the success toast and closes this screen.
        showToastMessage(getString(R.string.zccg));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
