/*
 * Base for conference-joining screens that implement the presenter's view contract: it collects a
 * number in the join-password dialog and forwards it to the presenter, turns errors into toasts,
 * and opens ConferenceActivity once joining proceeds. It also runs two update flows.
 * checkApkUpdate either offers to install an APK that is already complete or downloads it and
 * offers installation after the file validates. checkUniUpdate clears its directory and downloads
 * a package file, recording its version when done. Both flows share the dialog and updateDialog
 * fields, which onDestroy dismisses.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.contract.InheritedContract;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.presenter.BaseJoinConferencePresenter;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.util.ApkDownloader;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.util.ApkInstallUtils;
import com.zalterix.meet.util.ErrorReporter;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.qiyi.basecore.taskmanager.TM;

public abstract class JoinConferenceBaseActivity<P extends BaseJoinConferencePresenter> extends BaseConferenceActivity<P> implements InheritedContract {


    /**
     * Set by the injector and handed out through getRxPermissions to callers of the contract.
     */
    @Inject
    RxPermissions rxPermissions;


    /**
     * Becomes true only from the onSuccess callbacks of the install-update dialogs.
     */
    public boolean updated;


    /**
     * One DialogManager reused by both update flows: created lazily, dismissed and set to null
     * before a download starts, and cleared in onDestroy.
     */
    private DialogManager updateDialog;
    // set once the user refuses the storage permission, so the forced update dialog is not shown again
    private boolean storageDenied;

    @Override
    public void showToast(String msg) {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showHint(String msg) {

    }

    @Override
    public void showConfirmDialog(final String roomId, final String roomKey, final String nickname, final boolean isOwner) {

        dialog = new SweetAlertDialog(activityContext);
        View view = LayoutInflater.from(activityContext).inflate(R.layout.dialog_show_join_pwd, null, false);
        dialog.setCustomView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView confirmButton = (TextView) view.findViewById(R.id.dialog_confirm);
        TextView cancelButton = (TextView) view.findViewById(R.id.dialog_cancel);
        EditText phoneNumEdit = (EditText) view.findViewById(R.id.phone_num_edit);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validity is judged on the trimmed text, e.g. "  " is rejected with error_803,
                // while the presenter receives the untrimmed text read again from the field.
                String numStr = phoneNumEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(numStr)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The dialog is closed first, then loading is shown so it covers the
                    // presenter's join request.
                    showLoading();
                    mPresenter.joinConference(roomId, roomKey, nickname, phoneNumEdit.getText().toString(), isOwner);
                } else {
                    showMessage(getString(R.string.error_803));
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void showPermissionTips(List<String> permissons) {
        ToastUtils.showToast(activityContext, getString(R.string.premission_no_allow));
    }

    @Override
    public void showError(final int errorCode, final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String errStr = error;
                if ("Wrong room status.".equals(error)) {
                    errStr = getString(R.string.jrhy_server_error);
                }
                ToastUtils.showToast(activityContext, errStr);
            }
        });
    }

    @Override
    public void setLoadingState(String title, boolean isExistActivity) {
        MainActivity.needRefresh = true;
        PrefsUtil.putStringPref(activityContext, "JOIN_NAME_SAVE_TAG", title);
        Intent intent = new Intent(activityContext, ConferenceActivity.class);
        intent.putExtra("isShouldKillSelf", isExistActivity);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Shared by showConfirmDialog and dismissDialog; each call overwrites it, so onDestroy can
     * only dismiss the most recent one.
     */
    private SweetAlertDialog dialog;

    @Override
    public void dismissDialog() {
        dialog = new SweetAlertDialog(activityContext);
        View view = LayoutInflater.from(activityContext).inflate(R.layout.dialog_lock, null, false);
        dialog.setCustomView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        TextView confirmButton = (TextView) view.findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }

        if (updateDialog != null) {
            updateDialog.dismissAll();
            updateDialog = null;
        }
    }

    @Override
    public void setScreenOn(boolean screenOn) {
        showCancelableLoading(screenOn);
    }

    /**
     * Steps in order. Without storage permission it only shows the forced-update dialog, unless
     * the user already refused, and returns. A null bean does nothing. Otherwise it looks for
     * MeetingApp plus the new version plus .apk under the storage root's yxt directory, then
     * either offers installation or starts a download. Any exception is printed and swallowed.
     */
    public void checkApkUpdate(final UpdateApkBean updateApkBean, String url) {


        try {
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.debugInfo("没有读写权限，没法下载apk更新");
                if (!storageDenied) {
                    // Reuses the manager but closes its previous update dialog first, so two
                    // update dialogs never stack.
                    if (updateDialog == null) {
                        updateDialog = new DialogManager();
                    } else {
                        updateDialog.dismissUpdateDialog();
                    }
                    updateDialog.showForceUpdateDialog(JoinConferenceBaseActivity.this, updateApkBean, new MeetCallBack<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            if (mPresenter != null) {
                                mPresenter.requestStoragePermission(new MeetCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        if (updateDialog != null) {
                                            updateDialog.dismissUpdateDialog();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int code, String message) {
                                        storageDenied = true;
                                        if (updateDialog != null) {
                                            updateDialog.dismissUpdateDialog();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
                // Returns whatever the user later answers; the callbacks only close the dialog, so
                // the update itself runs on a later call to this method.
                return;
            }
            if (updateApkBean == null) {
                return;
            }
            final String apkDir = StorageUtils.getRootDir(this) + "/yxt/";
            File file1 = new File(apkDir);
            try {
                if (!file1.exists()) {
                    file1.mkdirs();//建立目录及多级目录
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // E.g. a getNewVersion() of "3.2.0" gives "MeetingApp3.2.0.apk" inside apkDir.
            final String fileName = "MeetingApp" + updateApkBean.getNewVersion() + ".apk";
            final File apkFile = new File(apkDir + fileName);
            // isApkComplete gets the expected version as well as the path; a false result, or a
            // missing file, leads to a fresh download.
            final boolean isfull = ApkInstallUtils.isApkComplete(activityContext, apkFile.getAbsolutePath(), updateApkBean.getNewVersion());
            LogUtils.debugInfo("apk是否完整：" + isfull);
            if (!apkFile.exists() || !isfull) {
                // The old dialog is closed and dropped before downloading, so the completion
                // handler creates a new manager.
                if (updateDialog != null) {
                    updateDialog.dismissAll();
                    updateDialog = null;
                    LogUtils.debugInfo("dismiss update dialog2");
                }
                //下载apk并且覆盖删除以前的下载文件
                try {
                    // When a stale file exists, every file in the apk directory is deleted, not
                    // only this one; a null result from listFiles throws and is absorbed by the
                    // catch.
                    if (apkFile.exists()) {
                        File duFile = file1;
                        File apkFiles[] = duFile.listFiles();// 删除目录下的文件
                        for (int j = 0; j < apkFiles.length; j++) {
                            apkFiles[j].delete();// 删除文件
                            LogUtils.debugInfo("apk不完整，删除目录下文件重新下载");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or null url falls back to a fixed download address.
                if (TextUtils.isEmpty(url)) {
                    LogUtils.debugInfo("下载的url为空，重新赋值url");
                    url = "https://static.example/download/android/MeetingApp.apk";
                }
                LogUtils.debugInfo("下载的url：" + url);
                // The downloader comes from getInstance with the application context; its listener
                // is attached before download() is called.
                final ApkDownloader apkDownloader = ApkDownloader.getInstance(getApplicationContext(), url);
                apkDownloader.setDownloadListener(new ApkDownloader.DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The dialog work is posted to the UI thread through TM.postUI before any
                        // view is touched.
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File file = new File(apkDir + fileName);
                                    // Checks the finished file again: only a complete file with
                                    // the expected version gets the install dialog; otherwise the
                                    // directory is cleared so the next check downloads again.
                                    if (file.exists() && ApkInstallUtils.isApkComplete(activityContext, file.getAbsolutePath(), updateApkBean.getNewVersion())) {
                                        if (updateDialog == null) {
                                            updateDialog = new DialogManager();
                                        }
                                        // activityContext is cast to Activity here, so it must be
                                        // an Activity when this runs.
                                        updateDialog.showInstallUpdateDialog(
                                                (Activity) activityContext,
                                                activityContext,
                                                updateApkBean,
                                                file.getAbsolutePath(),
                                                new MeetCallBack<Void>() {
                                                    @Override
                                                    public void onSuccess(Void aVoid) {
                                                        updated = true;
                                                    }

                                                    @Override
                                                    public void onFailed(int code, String message) {

                                                    }
                                                });
                                    } else {
                                        try {
                                            if (file.exists()) {
                                                File duFile = file1;
                                                File apkFiles[] = duFile.listFiles();// 删除目录下的文件
                                                for (int j = 0; j < apkFiles.length; j++) {
                                                    apkFiles[j].delete();// 删除文件
                                                    LogUtils.debugInfo("apk不完整或者版本不对，删除目录下文件重新下载");
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                apkDownloader.download(url, apkDir, fileName);
            } else {

                // The file is already complete, so installation is offered at once, reusing the
                // manager after closing its previous update dialog.
                if (updateDialog == null) {
                    updateDialog = new DialogManager();
                } else {
                    updateDialog.dismissUpdateDialog();
                }
                updateDialog.showInstallUpdateDialog(this, this, updateApkBean, apkDir + "/" + fileName, new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        updated = true;
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike checkApkUpdate, the permission dialog appears every time permission is missing, and a
     * refusal is also reported through ErrorReporter. With permission and a non-null bean, it
     * always deletes any existing package, closes the update dialog and downloads again, with no
     * install step.
     */
    public void checkUniUpdate(final UpdateApkBean updateApkBean, String url) {

        try {
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.debugInfo("没有读写权限，没法下载apk更新");

                if (updateDialog == null) {
                    updateDialog = new DialogManager();
                } else {
                    updateDialog.dismissUpdateDialog();
                }

                updateDialog.showUpdateDialogWithoutVersion(JoinConferenceBaseActivity.this, updateApkBean, new MeetCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (mPresenter != null) {
                            mPresenter.requestStoragePermission(new MeetCallBack<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    if (updateDialog != null) {
                                        updateDialog.dismissUpdateDialog();
                                    }
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                    storageDenied = true;
                                    // The login bean is checked first, so the report is only built
                                    // when a user id can be read.
                                    if (CacheDataUtil.getLoginResponseBean() != null) {
                                        ErrorReporter.sendError("userId:" + CacheDataUtil.getLoginResponseBean().getId() + "，存储权限拒绝了");
                                    }
                                    if (updateDialog != null) {
                                        updateDialog.dismissUpdateDialog();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
                return;
            }
            if (updateApkBean == null) {
                return;
            }
            final String uniPath = "/yxt/uni";

            // E.g. a storage root R gives R/yxt/uni/ as the download directory.
            final String uniDir = StorageUtils.getRootDir(this) + uniPath + "/";
            logInfo("当前的路径：" + uniDir);
            File file1 = new File(uniDir);
            try {
                if (!file1.exists()) {
                    file1.mkdirs();//建立目录及多级目录
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The file name carries no version, so an existing file is always found here, and the
            // whole directory is cleared before downloading.
            File uniFile = new File(uniDir + "__UNI__YOUR_APP_ID.wgt");
            try {
                if (uniFile.exists()) {
                    File duFile = file1;
                    File apkFiles[] = duFile.listFiles();// 删除目录下的文件
                    for (int j = 0; j < apkFiles.length; j++) {
                        apkFiles[j].delete();// 删除文件
                        LogUtils.debugInfo("删除uni目录下文件重新下载");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (updateDialog != null) {
                updateDialog.dismissAll();
                updateDialog = null;
                LogUtils.debugInfo("dismiss update dialog2");
            }
            LogUtils.debugInfo("覆盖安装，下载的url：" + url);
            // url is used as given; this flow has no fallback for an empty url.
            final ApkDownloader apkDownloader = ApkDownloader.getInstance(getApplicationContext(), url);
            apkDownloader.setDownloadListener(new ApkDownloader.DownloadListener() {
                @Override
                public void onDownloadComplete() {
                    LogUtils.debugInfo("下载完成，" + uniDir + "__UNI__YOUR_APP_ID.wgt");
                    // The new version is saved under UNI_VERSION_TAG only when the downloader
                    // reports completion.
                    PrefsUtil.putStringPref(activityContext, "UNI_VERSION_TAG", updateApkBean.getNewVersion());
                }
            });
            apkDownloader.download(url, uniDir, "__UNI__YOUR_APP_ID.wgt");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
