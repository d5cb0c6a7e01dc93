/*
 * A join-meeting screen where the user enters a meeting number and display name and asks the
 * injected presenter to join. Requests reach it in three ways: intent extras or fragment arguments
 * read in onActivityCreated, a QR scan result in onActivityResult, and the join button, whose
 * input clickJoinConferenceButton2 validates. Two filled flags, kept current by after-text-changed
 * listeners, decide whether the join button is enabled. Past join records come from the presenter
 * when logged in and from the local DAO otherwise, and both paths feed the bottom-sheet picker.
 * Presenter callbacks show a loading dialog or replace one shared lockDialog with a prompt.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.di.component.DaggerLoginAttendComponent;
import com.zalterix.meet.mvp.contract.JoinRecordContract;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.presenter.LoginAttendPresenter;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.other.QRCodeScanActivity;
import com.zalterix.meet.mvp.ui.adapter.JoinRecordAdapter;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.view.IntervalAddTagEditText;
import com.zalterix.meet.mvp.ui.widget.LoadingTipDialog;
import com.zalterix.meet.mvp.ui.widget.PstnCallBottomDialog;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the JoinRecordView for the presenter, which reports join records, loading state,
 * permission refusals and prompts back through the overridden view methods below.
 */
public class JoinFragment extends BaseFragment2<LoginAttendPresenter> implements JoinRecordContract.JoinRecordView {

    /**
     * Read inside a runnable posted from initData, so the value it holds when the runnable runs
     * decides whether the keyboard pops up. Meeting keys that come from an intent or a scan clear
     * it so the keyboard stays hidden.
     */
    private boolean shouldFocusInput = true;
    @BindView(R.id.join_progress)
    ProgressBar joinProgress;
    @BindView(R.id.et_meeting_num)
    IntervalAddTagEditText etMeetingNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.view_arrow_down)
    View mArrowView;
    @BindView(R.id.join_by_pstn)
    TextView joinByPstn;
    @BindView(R.id.switch_mic)
    Switch mMicView;
    @BindView(R.id.switch_camera)
    Switch mCameraView;
    @BindView(R.id.switch_speaker)
    Switch speekerView;
    /**
     * Filled by the Dagger component built in setupFragmentComponent and handed to the presenter
     * through getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;
    @BindView(R.id.tv_join)
    LinearLayout tvJoin;

    @BindView(R.id.join_meet_scan)
    ImageView joinMeetScan;

    /**
     * Replaced from the local DAO in onResume when not logged in, by showJoinRecords when the
     * presenter delivers records, and after a local clear. It is the list shown by the record
     * bottom sheet.
     */
    private List<JoinRecord> joinRecords;
    /**
     * Both flags start false and are set only by the text watchers and by a record pick, so the
     * join button stays disabled until both fields have text.
     */
    private boolean meetingNumFilled;
    private boolean nameFilled;

    /**
     * Kept so that opening the PSTN dialog again first dismisses the previous instance.
     */
    private PstnCallBottomDialog pstnDialog;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects it, which fills the
        // @Inject fields such as rxPermissions.
        DaggerLoginAttendComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().injectJoinFragment(this);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setChecked fires the OnCheckedChanged handlers, but those return early because the
        // switch is not pressed, so restoring saved options does not write them back.
        OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);
        mMicView.setChecked(optionCfg.isOptionMic());
        mCameraView.setChecked(optionCfg.isOptionCamera());
        speekerView.setChecked(optionCfg.isOptionSpeaker());
        // Posting defers focus and keyboard work until the input view is attached and laid out,
        // when requestFocus and showing the soft input can take effect.
        etMeetingNum.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the runnable runs, so the activity and
                // its window are checked first.
                if (shouldFocusInput && getActivity()!=null && getActivity().getWindow() != null) {
                    // STATE_VISIBLE asks for the keyboard on entry, and ADJUST_PAN pans the window
                    // rather than resizing the layout.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    etMeetingNum.requestFocus();
                    KeyboardUtils.showSoftInput(getContext());
                }


            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.debugInfo("进行跳转----》11111111");
        // An intent "type" of 1 means join directly with the intent's meeting key. The user id
        // falls back to the cached id when the extra is missing or empty, and focus is suppressed.
        if(getActivity()!=null&&getActivity().getIntent()!=null&&getActivity().getIntent().getIntExtra("type",0) == 1){
            LogUtils.debugInfo("进行跳转----》22222");
            String userId = getActivity().getIntent().getStringExtra("userId");
            if(TextUtils.isEmpty(userId)){
                userId = CacheDataUtil.getUserId();
            }
            shouldFocusInput = false;
            joinConference(getActivity().getIntent().getStringExtra("meetingKey"), getActivity().getIntent().getBooleanExtra("isAutoJoin", false),
                    userId, getActivity().getIntent().getBooleanExtra("isShouldKillSelf", false));
        }else if(getActivity() != null && getActivity().getIntent()!=null && getActivity().getIntent().getIntExtra("type",0) == 2){
            // Type 2 only pre-fills the meeting number and the name from the cached login bean and
            // does not join.
            String meetingKey = getActivity().getIntent().getStringExtra("meetingKey");
            etMeetingNum.setText(meetingKey);
            shouldFocusInput = false;

            etName.setText(CacheDataUtil.getLoginResponseBean().getName());
        }

        // This check is separate from the one above, so type 3 forces the keyboard focus back on,
        // and for any other type fragment arguments, if present, trigger joinConference as well.
        if(getActivity() != null && getActivity().getIntent()!=null && getActivity().getIntent().getIntExtra("type",0) == 3){
            shouldFocusInput = true;
        }else if (getArguments() != null) {
            LogUtils.debugInfo("进行跳转----》333333");
            String meetingKey = getArguments().getString("meetingKey");

            joinConference(meetingKey, getArguments().getBoolean("isAutoJoin", false),
                    getArguments().getString("userId"),
                    getArguments().getBoolean("isShouldKillSelf", false));
        }
        // Needed for the case where no text was set above, so the button reflects the initial
        // false flags. Any setText calls have already run the watchers.
        updateJoinButton();
    }

    /**
     * Fills the inputs and, only when isAutoJoin is true, joins without a button press. The name
     * prefers the cached user name, then the saved JOIN_NAME_SAVE_TAG preference. An auto-join
     * needs a non-blank key, a non-empty name and no active conference, and each failed check
     * shows its own toast. Any exception is printed and swallowed, so callers never see a failure.
     */
    public void joinConference(String meetingKey, boolean isAutoJoin, String userId, boolean isShouldKillSelf) {
        try {
            // An empty key leaves the fields untouched and skips the whole join path.
            if (!TextUtils.isEmpty(meetingKey)) {
                etMeetingNum.setText(meetingKey);
                String cacheName = CacheDataUtil.getUserName();
                if (!TextUtils.isEmpty(cacheName)) {
                    etName.setText(cacheName);
                } else {
                    String lastName = PrefsUtil.getStringPref(mContext, "JOIN_NAME_SAVE_TAG");
                    if (!TextUtils.isEmpty(lastName)) {
                        etName.setText(lastName);
                    }
                }
                if (isAutoJoin) {
                    if (MeetTextUtils.isNotBlank(meetingKey)) {
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            ToastUtils.show(mContext, getString(R.string.login_need_name_meeting));
                        } else {
                            if (!ConferenceChecker.isConferenceActive()) {
                                // A fresh RxPermissions asks for camera and microphone. The join
                                // runs in onComplete, which fires after the permission results
                                // have been emitted.
                                new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Observer() {

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        Boolean result = (Boolean) o;
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // The same userId and isShouldKillSelf passed in are
                                        // forwarded to the presenter, with empty strings in the
                                        // two other slots.
                                        mPresenter.joinMeet(etName.getText().toString().trim(), meetingKey, "", userId, "", isShouldKillSelf);
                                    }
                                });
                            } else {
                                ToastUtils.show(mContext, getString(R.string.join_error));
                            }
                        }
                    } else {
                        ToastUtils.show(mContext, getString(R.string.tianxie_true_meetkey));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every resume, so it overwrites the name field each time. Logged-in users get the
     * name from the login bean, records loaded by the presenter, and the PSTN entry shown only
     * when the bean has a call-in number. Otherwise it reads the records from the DAO and the name
     * from preferences, and hides PSTN.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debugInfo("loginattend----->onresume");
        if (CacheDataUtil.getLoginResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getName())) {
            etName.setText(CacheDataUtil.getLoginResponseBean().getName());
            // Loading is asynchronous, and the result arrives through showJoinRecords, which also
            // sets the arrow's visibility.
            mPresenter.loadJoinRecords();
            if (!TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPstnCallInNumber())) {
                joinByPstn.setVisibility(View.VISIBLE);
            } else {
                joinByPstn.setVisibility(View.GONE);
            }

        } else {
            joinRecords = ChatRecordDao2.getJoinRecords();
            // A non-empty local list makes the arrow that opens the record sheet visible.
            if (joinRecords != null && joinRecords.size() > 0) {
                mArrowView.setVisibility(View.VISIBLE);
                LogUtils.debugInfo("会议列表有数据");
            } else {
                LogUtils.debugInfo("会议列表没有数据");

            }

            // The preference is written elsewhere under the same key that joinConference and
            // onActivityResult read.
            String lastName = PrefsUtil.getStringPref(getContext(), "JOIN_NAME_SAVE_TAG");
            if (!TextUtils.isEmpty(lastName)) {
                etName.setText(lastName);
            }
            joinByPstn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The host activity may lack fl_root, so a failed lookup is caught and only printed.
        // onStop restores a white background on the same view.
        try {
            LogUtils.debugInfo("进入onstart");
            requireActivity().findViewById(R.id.fl_root).setBackgroundResource(R.drawable.v2_bg_login_join);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoadingState(String msg, boolean state) {
        // After the base handling, a cached login bean makes this finish the host activity.
        super.setLoadingState(msg, state);
        if(CacheDataUtil.getLoginResponseBean() != null){
            getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Optional
    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void tvNameafterTextChanged(Editable editable) {
        // A name is counted as filled as soon as it has any character, spaces included. Trimming
        // happens only when joining.
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            nameFilled = true;
        } else {
            nameFilled = false;
        }
        updateJoinButton();
    }

    @Optional
    @OnTextChanged(value = R.id.et_meeting_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void tvNumafterTextChanged(Editable editable) {
        // Same rule as for the name, and it re-evaluates the join button after every edit.
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            meetingNumFilled = true;
        } else {
            meetingNumFilled = false;
        }
        updateJoinButton();
    }


    @OnClick(R.id.view_arrow_down)
    public void onShowRecord(View view) {
        // Passes the current list, which may be null or empty if nothing has loaded yet.
        showJoinRecords2(joinRecords);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_mic)
    public void onVideoMemberChanged(Switch buttonView, boolean isChecked) {
        // isPressed is false for programmatic setChecked calls such as those in initData, so only
        // user toggles are saved.
        if (!buttonView.isPressed()) {
            return;
        }
        OptionCfgUtil.setOptionMic(isChecked, mContext);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_camera)
    public void onVideoMirrorChanged(Switch buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        OptionCfgUtil.setOptionCamera(isChecked, mContext);
    }

    @Optional
    @OnCheckedChanged(R.id.switch_speaker)
    public void onVideoSpeakerChanged(Switch buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        OptionCfgUtil.setOptionSpeaker(isChecked, mContext);
    }

    @Optional
    @OnClick(R.id.join_by_pstn)
    public void onPstnJoin(View v) {
        // ClickUtils rejects rapid repeat taps on the same view.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        showPstnCallDialog();
    }


    @OnClick(R.id.tv_join)
    public void clickJoinConferenceButton2(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        try {
            // Both fields must be non-null and non-empty after trimming, or a single "need name
            // and meeting" toast is shown.
            if (etMeetingNum.getText() != null && etName.getText() != null && !TextUtils.isEmpty(etMeetingNum.getText().toString().trim()) && !TextUtils.isEmpty(etName.getText().toString().trim())) {
                String displayName = etName.getText().toString().trim();
                // All spaces are removed from the meeting number. For example, "  123 456 789 "
                // trims to "123 456 789" and becomes "123456789".
                String meetKey = etMeetingNum.getText().toString().trim().trim().replace(" ", "");
                if (TextUtils.isEmpty(displayName.trim())) {
                    showMessage(getString(R.string.qsrxm1));
                    return;
                }
                // Checks run in order: name format, then sensitive words, then the key. The first
                // failure returns with its own message.
                if (!MeetTextUtils.isValidDisplayName(displayName)) {
                    showMessage(getString(R.string.mzgsbzq));
                    return;
                }
                //敏感词汇检测
                if (SensitiveWordUtil.containsSensitiveWord(displayName)) {
                    ToastUtils.show(getActivity(), getString(R.string.has_sensitive_world));
                    return;
                }
                if (MeetTextUtils.isNotBlank(meetKey)) {
                    // With no active conference the presenter joins using the cached user id. With
                    // one already active, the screen returns to ConferenceActivity instead of
                    // joining again.
                    if (!ConferenceChecker.isConferenceActive()) {
                        mPresenter.joinConference(displayName, meetKey, CacheDataUtil.getUserId(),"",false);
                    } else if (!TextUtils.isEmpty(meetKey) && ConferenceChecker.isConferenceActive()) {
                        LogUtils.debugInfo("已经在会中了，重新进入ConferenceActivity");
                        startActivity(new Intent(getActivity(), ConferenceActivity.class));
                    } else {
                        ToastUtils.show(mContext, getString(R.string.join_error));
                    }
                } else {
                    ToastUtils.show(mContext, getString(R.string.tianxie_true_meetkey));
                }
            } else {
                ToastUtils.show(mContext, getString(R.string.login_need_name_meeting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        // Gives the presenter the injected instance rather than a new one.
        return rxPermissions;
    }

    @Override
    public void showPermissionTips(List<String> permissions) {
        // Shows one generic "permission not allowed" message whatever permissions the list names.
        ToastUtils.show(mContext, getString(R.string.premission_no_allow));
    }

    private void updateJoinButton() {
        // Enabled only when both inputs have text, so one empty field disables the button.
        if (meetingNumFilled && nameFilled) {
            tvJoin.setEnabled(true);
        } else {
            tvJoin.setEnabled(false);
        }
    }

    @Override
    public void showLoading(final boolean isCancelable) {
        if(getActivity() != null){
            // Wrapped in runOnUiThread so the presenter may call it from a background thread. It
            // does nothing if the fragment is detached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created lazily once and reused, and its text is set to the
                    // joining message on each call.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingTipDialog(mContext);
                    }
                    loadingDialog.setMessage(false);
                    loadingDialog.setMessage(R.string.joiningmeet);
                    loadingDialog.show(isCancelable);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    // 定义一个SweetAlertDialog变量
    private SweetAlertDialog lockDialog;


    /**
     * Despite its name, it replaces any showing lockDialog with a new one built from dialog_lock,
     * with only the confirm button wired to close it.
     */
    @Override
    public void dismissDialog() {
        // 检查是否存在SweetAlertDialog，如果有则取消
        if (lockDialog != null && lockDialog.isShowing()){
            lockDialog.dismiss();
            lockDialog = null;
        }
        // 创建新的SweetAlertDialog
        lockDialog = new SweetAlertDialog(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_lock, null,false);
        lockDialog.setCustomView(inflate);
        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.setCancelable(true);
        // 点击事件
        TextView tvConfirm = inflate.findViewById(R.id.dialog_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockDialog.dismiss();
            }
        });
        lockDialog.show();
    }


    /**
     * Shows the message in the lock dialog under a bold title, with a confirm button styled as "go
     * to login".
     */
    @Override
    public void showToast(String msg) {
        // 检查是否存在SweetAlertDialog，如果有则取消
        if (lockDialog != null && lockDialog.isShowing()){
            lockDialog.dismiss();
            lockDialog = null;
        }
        // 创建新的SweetAlertDialog
        lockDialog = new SweetAlertDialog(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_lock, null,false);
        lockDialog.setCustomView(inflate);
        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.setCancelable(true);

        TextView tvTitle = inflate.findViewById(R.id.dialog_title);
        tvTitle.setText(R.string.tishi);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView tvBody = inflate.findViewById(R.id.dialog_body);

        tvBody.setText(msg);
        TextView tvConfirm = inflate.findViewById(R.id.dialog_confirm);
        tvConfirm.setText(R.string.goto_login);
        tvConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvConfirm.setTextColor(getResources().getColor(R.color.color_main_bule));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The meeting number, with spaces removed, is passed under "loginwithmeetkey" so
                // the login destination can reuse it.
                lockDialog.dismiss();
                Bundle b = new Bundle();
                b.putString("loginwithmeetkey", etMeetingNum.getText().toString().trim().replaceAll(" ", ""));
                getNavController().navigate(R.id.loginFragment, b);
            }
        });
        lockDialog.show();
    }


    /**
     * Shows the message in the lock dialog with a button that leaves the join screen.
     */
    @Override
    public void showHint(String msg) {
        // 检查是否存在SweetAlertDialog，如果有则取消
        if (lockDialog != null && lockDialog.isShowing()){
            lockDialog.dismiss();
            lockDialog = null;
        }
        // 创建新的SweetAlertDialog
        lockDialog = new SweetAlertDialog(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_lock, null,false);
        lockDialog.setCustomView(inflate);
        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.setCancelable(true);

        TextView tvTitle = inflate.findViewById(R.id.dialog_title);
        tvTitle.setText("提示");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView tvBody = inflate.findViewById(R.id.dialog_body);

        tvBody.setText(msg);
        TextView tvConfirm = inflate.findViewById(R.id.dialog_confirm);
        tvConfirm.setText("返回首页");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockDialog.dismiss();
                // An InstantConferenceActivity host is closed. Any other host starts MainActivity.
                if (getActivity() instanceof InstantConferenceActivity){
                    // 如果是InstantConferenceActivity，直接结束
                    getActivity().finish();
                }else {
                    // 如果不是，跳转到MainActivity
                    ArmsUtils.startActivity(MainActivity.class);
                }
            }
        });
        lockDialog.show();
    }

    /**
     * 显示入会记录dialog
     * @param records
     */
    public void showJoinRecords2(final List<JoinRecord> records) {

        // A new bottom sheet is built on every call and overwrites recordDialog, which onDestroy
        // dismisses.
        recordDialog = new BottomSheetDialog(getContext());
        recordDialog.setContentView(R.layout.dialog_join_record);
        TextView cancelBtn = recordDialog.findViewById(R.id.clear_button);
        TextView confirmBtn = recordDialog.findViewById(R.id.confirm_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
                // 已经登录的清除会中记录
                if (CacheDataUtil.getLoginResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getName())) {
                    mPresenter.createMeetingLog();
                } else {
                    ChatRecordDao2.clearJoinRecords();
                    joinRecords = ChatRecordDao2.getJoinRecords();
                    if (joinRecords != null && joinRecords.size() > 0) {
                        mArrowView.setVisibility(View.VISIBLE);
                    } else {
                        mArrowView.setVisibility(View.GONE);
                    }
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });

        // 从布局文件中获取RecyclerView
        RecyclerView rvJoinRecord = recordDialog.findViewById(R.id.rv_join_record);
        // 创建适配器
        final JoinRecordAdapter adapter = new JoinRecordAdapter(records);
        // Picking a record fills the meeting number and moves the cursor to its end. setText
        // already runs the watcher that sets meetingNumFilled and updates the button.
        adapter.setItemClickListener(new JoinRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JoinRecordAdapter recordAdapter, View view, int position) {
                try {
                    // Guards a null list, since the sheet can open before any records are loaded.
                    if (records != null && records.get(position) != null) {
                        etMeetingNum.setText(records.get(position).getNumber());
                        Editable textable = etMeetingNum.getText();
                        etMeetingNum.setSelection(textable.length());
                        meetingNumFilled = true;
                        recordDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rvJoinRecord.setAdapter(adapter);

        recordDialog.show();
    }

    private BottomSheetDialog recordDialog;

    public void showPstnCallDialog() {
        // Dismissing the old dialog first keeps only one PSTN sheet open.
        if (pstnDialog != null) {
            pstnDialog.dismiss();
        }
        pstnDialog = new PstnCallBottomDialog(mContext, R.style.dialog_bottom);
        pstnDialog.heightParam(ViewGroup.LayoutParams.MATCH_PARENT);
        pstnDialog.setClickCallback(new PstnCallBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClick(View v, LoginResponseBean.PstnBean pstnBean, int pos) {
                // Each tap dials the picked entry's display number through the presenter and then
                // closes the sheet.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                mPresenter.callPhone(getActivity(), pstnBean.getDisplayNumber());
                pstnDialog.dismiss();
            }
        });
        List<LoginResponseBean.PstnBean> pstnBeans = KTMeetEngine.getLoginInPstnCallInNumbers();
        String meetkey = etMeetingNum.getText().toString().trim();
        // The dialog receives the meeting number only when it is exactly 9 characters after
        // removing spaces. For example, "123 456 789" becomes "123456789" and is kept, while
        // "12345" becomes "".
        if (!TextUtils.isEmpty(meetkey)) {
            meetkey = meetkey.replaceAll(" ", "");
            if (meetkey.length() != 9) {
                meetkey = "";
            }
        }
        pstnDialog.setListData(pstnBeans, meetkey);
        pstnDialog.setCanceledOnTouchOutside(true);
        pstnDialog.setCancelable(true);
        pstnDialog.inDuration(300);
        pstnDialog.outDuration(300);
        pstnDialog.show();
    }

    @OnClick(R.id.iv_back)
    public void callBack(View view) {
        // Closes the keyboard before leaving so it does not linger over the next screen.
        if (KeyboardUtils.isSoftInputShowing(getActivity())){
            KeyboardUtils.closeSoftInput(getActivity());
        }
        // Inside InstantConferenceActivity the whole activity closes. Elsewhere the navigation
        // back stack is popped.
        if(getActivity() instanceof InstantConferenceActivity){
            getActivity().finish();
        }else {
            getNavController().popBackStack();
        }
    }

    private NavController getNavController() {
        // Navigation.findNavController throws IllegalStateException if the activity has no
        // NavController at nav_host_fragment.
        return Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    }

    @Override
    public void showJoinRecords(List<JoinRecord> records) {
        // Callback for the presenter's record load. It stores the list for the record sheet and
        // shows the arrow only when the list has entries.
        joinRecords = records;
        if (joinRecords != null && joinRecords.size() > 0) {
            mArrowView.setVisibility(View.VISIBLE);
        } else {
            mArrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs this fragment tracks so neither window outlives the fragment.
        if(recordDialog != null){
            recordDialog.dismiss();
            recordDialog = null;
        }
        if(lockDialog != null){
            lockDialog.dismiss();
            lockDialog = null;
        }
    }

    @OnClick(R.id.join_meet_scan)
    void joinMeet(View view) {
        // Hides the keyboard, then opens the scanner with scan_type 1. Request code 1 is matched
        // in onActivityResult.
        if(ClickUtils.isFastClick(view)){
            return;
        }
        KeyboardUtils.hideSoftInput(getContext());
        Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
        intent.putExtra("scan_type", 1);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result for request code 1 is handled. Any other code or a cancelled
        // scan is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data.hasExtra("meetingKey")) {
                String meetingKey = data.getStringExtra("meetingKey");
                shouldFocusInput = false;
                etMeetingNum.setText(meetingKey);

                // A logged-in user's cached name is applied only if non-empty. Otherwise the saved
                // preference is written as-is, even when empty.
                if (CacheDataUtil.getLoginResponseBean() != null) {
                    String cacheName = CacheDataUtil.getUserName();
                    if (!TextUtils.isEmpty(cacheName)) {
                        etName.setText(cacheName);
                    }
                } else {
                    String lastName = PrefsUtil.getStringPref(mContext, "JOIN_NAME_SAVE_TAG");
                    etName.setText(lastName);
                }
            }
        }
    }

    /**
     * Intentionally empty, and no data is consumed here.
     */
    @Override
    public void setData(@Nullable Object data) {
    }
}
