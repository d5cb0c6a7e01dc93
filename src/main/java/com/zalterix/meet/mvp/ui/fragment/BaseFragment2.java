/*
 * Shared view behaviour for join-conference fragments whose presenter is a
 * BaseJoinConferencePresenter. It shows and hides one reused loading dialog, reports errors as
 * toasts, asks for a meeting password and, once joining succeeds, opens ConferenceActivity. Dialog
 * work is posted to the UI thread through the host activity, so callers need not be on it, and
 * each such method returns early when the fragment is detached. The password dialog sends its
 * input back to the presenter's joinConference.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.presenter.BaseJoinConferencePresenter;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.widget.LoadingTipDialog;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.ToastUtils;

/**
 * 入会页面（JoinFragment、LoginAttendFragment）的基类：与 JoinConferenceBaseActivity 相同，
 * 承担入会流程里各页面共用的部分（加载框、会议密码、错误提示、进入会议）。
 */
public abstract class BaseFragment2<P extends BaseJoinConferencePresenter> extends BaseFragment<P> {

    /**
     * Created on the first showLoading and set back to null on hide, so the next show builds a
     * fresh dialog.
     */
    protected LoadingTipDialog loadingDialog;

    /**
     * Kept so that onDestroy can dismiss a password dialog that is still on screen.
     */
    private SweetAlertDialog pwdDialog;

    public Activity getHostActivity() {
        return getActivity();
    }

    public void showLoading(final boolean cancelable) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingTipDialog(mContext);
                }
                loadingDialog.setMessage(true);
                loadingDialog.show(cancelable);
            }
        });
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    public void setScreenOn(boolean screenOn) {
        // Shows the loading dialog, using screenOn as its cancelable flag.
        showLoading(screenOn);
    }

    /**
     * 入会成功：记下入会名，进入会议页面
     */
    public void setLoadingState(String title, boolean isExistActivity) {
        // Sets MainActivity.needRefresh and saves the title under JOIN_NAME_SAVE_TAG before
        // starting the conference screen; isExistActivity is passed along as the isShouldKillSelf
        // extra.
        MainActivity.needRefresh = true;
        PrefsUtil.putStringPref(mContext, "JOIN_NAME_SAVE_TAG", title);
        Intent intent = new Intent(mContext, ConferenceActivity.class);
        intent.putExtra("isShouldKillSelf", isExistActivity);
        ArmsUtils.startActivity(intent);
    }

    public void showError(final int errorCode, final String error) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String errStr = error;
                // Only this exact server message is replaced with a localized string; any other
                // error text is shown as given.
                if ("Wrong room status.".equals(error)) {
                    errStr = getString(R.string.jrhy_server_error);
                }
                ToastUtils.showToast(mContext, errStr);
            }
        });
    }

    /**
     * 会议需要密码：输入后重新入会
     */
    public void showConfirmDialog(final String roomId, final String roomKey, final String nickname, final boolean isOwner) {
        // Each call replaces the reference with a new dialog, so only the latest one is dismissed
        // in onDestroy.
        pwdDialog = new SweetAlertDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_join_pwd, null, false);
        pwdDialog.setCustomView(view);
        pwdDialog.setCanceledOnTouchOutside(true);
        pwdDialog.setCancelable(true);
        TextView confirmButton = (TextView) view.findViewById(R.id.dialog_confirm);
        TextView cancelButton = (TextView) view.findViewById(R.id.dialog_cancel);
        final EditText phoneNumEdit = (EditText) view.findViewById(R.id.phone_num_edit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr = phoneNumEdit.getText().toString().trim();
                // Blank or whitespace-only input keeps the dialog open and shows an error.
                // Otherwise the dialog closes, a non-cancelable loading dialog appears and the
                // presenter tries joining again with the entered text.
                if (!TextUtils.isEmpty(numStr)) {
                    pwdDialog.dismiss();
                    showLoading(false);
                    mPresenter.joinConference(roomId, roomKey, nickname, phoneNumEdit.getText().toString(), isOwner);
                } else {
                    showMessage(getString(R.string.error_803));
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        pwdDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super so that an open password dialog closes along with the fragment.
        if (pwdDialog != null) {
            pwdDialog.dismiss();
        }
        super.onDestroy();
    }
}
