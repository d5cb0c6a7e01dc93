/*
 * Shows the about page: app version, links to the privacy, service-agreement and guide pages, and
 * an update button. initData asks the presenter to check for updates, and showUpdateDialog stores
 * the update info and enables the button only when an update is needed. Tapping the enabled button
 * builds an update config and passes it to a dialog. The flags waitingInstallPermission and
 * downloadFinished let onResume continue an APK install after the user returns from the
 * unknown-sources settings screen.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.fly.sweet.dialog.SweetAlertDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerAboutActivityComponent;
import com.zalterix.meet.mvp.contract.AppUpdateContract;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.presenter.AboutPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.util.ApkInstallUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.StorageUtils;

import java.io.File;

import javax.inject.Inject;

import model.UpdateConfig;

/** About page */
public class AboutActivity extends BaseConferenceActivity<AboutPresenter>
        implements AppUpdateContract.AppUpdateView {

  @BindView(R.id.tv_version)
  @Nullable
  TextView tvVersion;

  @BindView(R.id.toolbar)
  @Nullable
  Toolbar toolbar;

  @BindView(R.id.download_button)
  @Nullable
  TextView downloadButton;

  @BindView(R.id.btn_yinsi)
  @Nullable TextView btnYinsi;

  @BindView(R.id.btn_fuwuxieyi)
  @Nullable TextView btnFuwuxieyi;

  @BindView(R.id.arrow_close)
  @Nullable
  ImageView arrowClose;

  @BindView(R.id.toolbar_back)
  @Nullable
  View toolbarBack;

  @BindView(R.id.toolbar_title)
  @Nullable
  TextView toolbarTitle;

  @BindView(R.id.company_name)
  @Nullable
  TextView companyName;

  @Inject RxPermissions rxPermissions;

  /**
   * Last update result; null until showUpdateDialog runs, and the download button's click does
   * nothing while it is null or has an empty download URL.
   */
  private UpdateApkBean apkUpdateInfo;
  private SweetAlertDialog progressDialog;
  /**
   * Set when installApk has to send the user to settings. onResume resumes the install only when
   * this flag and downloadFinished are both true.
   */
  private boolean waitingInstallPermission = false;
  private boolean downloadFinished;

  /**
   * Selects the APK name prefix that startUpdate saves under.
   */
  private boolean isGrayBuild;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // Builds the Dagger component and injects this activity, which fills mPresenter and
    // rxPermissions.
    DaggerAboutActivityComponent.builder()
        .setAppComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_about;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(getString(R.string.about));
    // The same literal version goes to the update check and into the saved APK name in
    // startUpdate, so both must change together.
    String versionName = "5.0.0";
    tvVersion.setText(getString(R.string.version) + " " + versionName);

    // setFlags replaces the paint's whole flag set with the underline flag alone.
    btnYinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    btnFuwuxieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    mPresenter.checkUpdate(versionName);
    downloadButton.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Needs a result with a non-empty download URL and isNeedUpdate true; otherwise the tap is
        // ignored.
        if (apkUpdateInfo != null && !TextUtils.isEmpty(apkUpdateInfo.getDownloadUrl())) {
          // 有新版本
          if(apkUpdateInfo.isNeedUpdate()) {
            startUpdate();
          }
        }
      }
    });
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @OnClick(R.id.btn_yinsi)
  @Optional
  public void clickYinsi(View v){
    // A fast repeat click returns early, before any page opens.
    if (ClickUtils.isFastClick(v)) {
      return;
    }
    Intent in = new Intent(activityContext, CustomServicerActivity.class);
    // The type extra selects the page CustomServicerActivity shows: 1 here, 5 for the guide and 2
    // for the service agreement.
    in.putExtra("type",1);
    ArmsUtils.startActivity(in);
  }

  @OnClick(R.id.tv_zhinan)
  @Optional
  public void clickZhinan(View v){
    if (ClickUtils.isFastClick(v)) {
      return;
    }
    Intent in = new Intent(activityContext, CustomServicerActivity.class);
    in.putExtra("type",5);
    ArmsUtils.startActivity(in);
  }

  @OnClick(R.id.btn_fuwuxieyi)
  @Optional
  public void clickFuwu(View v){
    if (ClickUtils.isFastClick(v)) {
      return;
    }
    Intent in = new Intent(activityContext, CustomServicerActivity.class);
    in.putExtra("type",2);
    ArmsUtils.startActivity(in);
  }

  private void startUpdate() {
    // The file is saved as prefix plus version, for example ktymeeting5.0.0 when isGrayBuild is
    // false.
    String apkName = isGrayBuild ? "ktymeeting_gray" : "ktymeeting";
    UpdateConfig config = new UpdateConfig();
    config.setCheckWifi(false);
    // 设置是否需要校验文件。
    config.setNeedCheckMd5(true);
    // 自定义通知icon。
    config.setNotifyImgRes(R.drawable.ic_launcher);
    // 自定义更新保存文件名。
    config.setApkSaveName(apkName + "5.0.0");
    // Whether the update is forced comes from the update info.
    config.setForce(apkUpdateInfo.isForceUpdate());
    config.setAlwaysShowDownLoadDialog(true);
    DialogManager.showUpdateDialog(this, config, apkUpdateInfo);
  }

  @Override
  public void showUpdateDialog(UpdateApkBean param, boolean force) {
    apkUpdateInfo = param;
    // A null result counts as no update: the button shows the up-to-date text and is disabled.
    if (apkUpdateInfo != null && apkUpdateInfo.isNeedUpdate()) {
      downloadButton.setText(getString(R.string.find_new_version));
      downloadButton.setEnabled(true);
    } else {
      downloadButton.setText(getString(R.string.yszxbb));
      downloadButton.setEnabled(false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Both flags must be set. The install resumes once, and both flags are then cleared so a later
    // resume does nothing.
    if (waitingInstallPermission && downloadFinished) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      installApk(); // 用户从权限设置界面返回应用后，检查安装权限，继续安装APK
      waitingInstallPermission = false;
      downloadFinished = false;
    }
  }

  private void installApk() {
    // 检查是否有安装未知来源应用的权限（适用于8.0及以上）
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        waitingInstallPermission = true;
        // 如果没有安装未知应用的权限，则跳转到权限设置界面
        requestUnknownSourcePermission();
      }

      return;
    }

    // Installs ktymeeting.apk from the download directory; an empty directory path skips the
    // install without any message.
    waitingInstallPermission = false;
    String path = StorageUtils.getDownloadDirectory(activityContext);
    if (!TextUtils.isEmpty(path)) {
      ApkInstallUtils.installApkFile(
          this, activityContext, path + File.separator + "ktymeeting.apk", "com.zalterix.meet");
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void requestUnknownSourcePermission() {
    // The package: URI makes the settings screen open on this app's own entry.
    Uri packageURI = Uri.parse("package:" + getPackageName());
    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
    startActivityForResult(intent, 10086); // 10086 是自定义的请求码
  }
}
