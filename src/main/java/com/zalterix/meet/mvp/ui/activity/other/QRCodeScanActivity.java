/*
 * Runs a camera QR scanning screen that passes preview frames to the injected presenter and acts
 * on the decoded text. The scan view stays hidden until onCameraPermissionGranted, which is
 * reached after onStart asks the presenter for camera permission; it makes the presenter the
 * preview callback and starts spotting, and onStop removes that callback again. Decoded JSON
 * arrives in showQrMessage, which opens a login confirm panel, hands a meeting key on, or shows a
 * dialog whose button can resume scanning. The scanEnabled field, flipped by showScanView and
 * hideScanView, decides whether onStart asks for the camera again.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.di.component.DaggerQRCodeScanComponent;
import com.zalterix.meet.mvp.contract.QrLoginContract;
import com.zalterix.meet.mvp.model.request.QrCodeLoginBean;
import com.zalterix.meet.mvp.presenter.QRCodeScanPresenter;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.view.ZXingView;
import com.zalterix.meet.util.ActivityStackUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.dialog.DialogCallback;
import com.zalterix.meet.util.dialog.DialogUtil;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;

import javax.inject.Inject;

import org.qiyi.basecore.taskmanager.TM;

public class QRCodeScanActivity extends BaseActivity<QRCodeScanPresenter>
  implements QrLoginContract.QrLoginView {
  private static final String TAG                    = "QRCodeScanActivity";
  @BindView(R.id.zxingview)
  ZXingView                   mZXingView;
  @BindView(R.id.toolbar)
  Toolbar                     toolbar;
  @BindView(R.id.toolbar_title)
  TextView                    toolbarTitle;
  @BindView(R.id.toolbar_back)
  ImageView                   toolBarBack;
  @BindView(R.id.qr_confirm_rl)
  RelativeLayout              qrConfirm;
  @BindView(R.id.tv_login)
  TextView                    loginTx;
  @BindView(R.id.tv_cancel_login)
  TextView                    cancelLoginTx;
  @BindView(R.id.icon_close)
  ImageView                   iconClose;
  @BindView(R.id.camera_quanxian_layout)
  RoundLinearLayout           cameraQuanxianLayout;
  @Inject
  RxPermissions               rxPermissions;
  /**
   * Set from the scan_type extra in initData. It stays 0 when the extra is absent, and it becomes
   * -1 when the extra cannot be read as an int. showQrMessage uses it to pick how a meeting code
   * is handled.
   */
  private int                  scanType      = 0;
  private SoundPool            soundPool;
  /**
   * False while the login confirm panel replaces the scanner, so onStart does not restart the
   * camera during that time.
   */
  private boolean              scanEnabled   = true;
  /**
   * Id taken from the last accepted login QR code; the tv_login button sends it to the presenter.
   */
  private String               loginId;
  /**
   * Tracked only here; toggleFlash flips it to choose between opening and closing the flashlight.
   */
  private boolean              flashOn       = false;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // Builds the Dagger component with this activity as the view; inject fills the injected
    // fields, such as rxPermissions, from the app component's graph.
    DaggerQRCodeScanComponent
      .builder()
      .appComponent(appComponent)
      .view(this)
      .build()
      .inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and the @OnClick handler to this activity's views.
    ButterKnife.bind(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_qr_scan;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    //沉浸式状态栏
    ImmersionBar
      .with(this)
      .statusBarColorInt(getResources().getColor(R.color.scan_title))
      .fitsSystemWindows(true)
      .init();
    // 隐藏键盘
    getWindow().setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    );
    KeyboardUtils.hideKeyboard(this);
    //重置界面样式
    toolbar.setBackgroundColor(getResources().getColor(R.color.scan_title));
    toolbarTitle.setTextColor(Color.WHITE);
    toolbarTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    setTitle(R.string.scan);
    // Registers this screen under its full class name; onDestroy removes the same key.
    ActivityStackUtils.add(getPackageName() + "." + getLocalClassName());
    toolBarBack.setImageResource(R.drawable.kty_left_back_white);
    // The scanner stays hidden until onCameraPermissionGranted shows it.
    mZXingView.setVisibility(View.GONE);
    Intent intent = getIntent();
    if (intent.hasExtra( "scan_type")) {
      scanType = intent.getIntExtra( "scan_type", -1);
    }
  
    // 没有相机权限时显示权限提示布局
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      // The hint stays visible until onCameraPermissionGranted hides it; the permission request
      // itself is made from onStart.
      cameraQuanxianLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 扫描界面显示时启动相机
   */
  @Override
  protected void onStart() {
    super.onStart();
    // Skipped while the confirm panel is shown (scanEnabled is false), so coming back to the app
    // does not reopen scanning behind the panel.
    if (scanEnabled) mPresenter.requestCameraPermission();
  }
  
  /**
   * 停止摄像头预览并停止识别
   */
  @Override
  protected void onStop() {
    // Removing the callback first stops frames from reaching the presenter while the screen is not
    // visible; onCameraPermissionGranted or the close icon attaches it again.
    mZXingView.setPreviewCallback(null);
    mZXingView.stopSpot();
    super.onStop();
  }
  
  /**
   * 销毁二维码扫描控件
   */
  @Override
  protected void onDestroy() {
    mZXingView.onDestroy();
    // soundPool is released only if it was ever created.
    if (soundPool != null) soundPool.release();
    DialogUtil.dismissDialog();
    ActivityStackUtils.remove(getPackageName() + "." + getLocalClassName());
    super.onDestroy();
  }
  
  private void vibrate2() {
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // Vibrates for 200 ms as feedback after a scanned code has been handled.
    vibrator.vibrate(200);
  }
  
  private void showScanView() {
    mZXingView.setVisibility(View.VISIBLE);
    toolbar.setVisibility(View.VISIBLE);
    scanEnabled = true;
  }
  
  private void hideScanView() {
    mZXingView.setVisibility(View.GONE);
    toolbar.setVisibility(View.GONE);
    scanEnabled = false;
  }
  
  private void showLoginConfirm() {
    qrConfirm.setVisibility(View.VISIBLE);
  }
  
  private void hideLoginConfirm() {
    qrConfirm.setVisibility(View.GONE);
  }
  
  @Override
  public void showQrMessage(String result) {
    try {
      JsonParser     parser = new JsonParser();  //创建JSON解析器
      // parse throws for malformed text, and the cast throws for JSON that is not an object; both
      // end in the invalid-code dialog of the catch block.
      JsonObject     object = (JsonObject) parser.parse( result);  //创建JsonObject
      if (object.has("action")) {
        String actionStr = object.get("action").getAsString();
        if ("login".equals( actionStr)) {
          // Login codes are accepted only when a cached login response exists. A missing id field
          // throws and lands in the catch block.
          if (CacheDataUtil.getLoginResponseBean() != null) {
            loginId = object.get("id").getAsString();
            // Swaps the scanner for the confirm panel on the UI thread; tv_login later sends
            // loginId.
            TM.postUI( () -> {
              hideScanView();
              showLoginConfirm();
            });
          } else {
            TM.postUI(() -> showDialog("您未登录,暂不支持扫码登录功能!", null, getResources().getString(R.string.understand), false));
          }
        } else if ("joinMeeting".equals( actionStr)) {
          // Example: {action: joinMeeting, meetingInfo: {meetingKey: 123}} with scanType -1 starts
          // InstantConferenceActivity with type 2 and key 123. With scanType 1, the key is
          // returned as the OK result instead. If meetingInfo is missing, nothing happens and the
          // screen stays open.
          JsonObject joinInfo = object.getAsJsonObject("meetingInfo");
          if (joinInfo != null) {
            String key = joinInfo.get("meetingKey").getAsString();
            // -1：直接进入会议；1：把会议号返回给调用方
            if (scanType == -1) {
              Intent intent = new Intent(QRCodeScanActivity.this, InstantConferenceActivity.class);
              intent.putExtra( "type", 2);
              intent.putExtra( "meetingKey", key);
              ArmsUtils.startActivity(intent);
            } else if (scanType == 1) {
              Intent intent1 = new Intent();
              intent1.putExtra( "meetingKey",key);
              setResult(Activity.RESULT_OK,intent1);
            }
            // Reached for every scanType. The default 0 neither starts a conference nor sets a
            // result, and only closes the scanner.
            finish();
          }
        } else {
          showDialog("二维码无效，请重试！", null, getResources().getString(R.string.understand), false);
        }
      }
      // Runs after every branch that does not throw, including JSON without an action field, which
      // shows nothing else.
      vibrate2();
    } catch (Exception e) {
      showDialog("二维码无效，请重试！", null, getResources().getString(R.string.understand), false);
    }
  }
  
  /**
   * Posts a dialog to the UI thread. Its right button always restarts spotting, and when
   * scanContinue is true it first swaps the confirm panel back to the scanner. The left button
   * does nothing.
   */
  private void showDialog(String errorMsg,
                          String exceptionDetail,
                          String buttonText,
                          boolean scanContinue) {
    TM.postUI(new Runnable() {
      @Override
      public void run() {
        DialogUtil.showDialog(QRCodeScanActivity.this, getResources().getString(R.string.tishi), errorMsg, exceptionDetail, buttonText, false,
          new DialogCallback() {
            @Override
            public void onLeftClick(Object obj) {
            }
  
            @Override
            public void onRightClick(Object obj) {
              if (scanContinue) {
                hideLoginConfirm();
                showScanView();
              }
              if (mZXingView != null) mZXingView.startSpot();
            }
          });
      }
    });
  }
  
  /**
   * 开启扫描框
   */
  @Override
  public void onScanStart() {
    mZXingView.startSpot();
  }
  
  @Override
  public void setScanEnabled(boolean scanEnabled) {
    // The parameter shadows the scanEnabled field, which this method leaves unchanged; it only
    // edits the scan box tip text.
    String title = mZXingView.getScanBoxView().getTipText();
    String checkLoadingText = getResources().getString( R.string.hjga);
    if (scanEnabled) {
      if (title != null) {
        // 判断是否包含，不包含再拼接
        if (!title.contains(checkLoadingText)) {
          // 拼接
          String temp = title + checkLoadingText;
          mZXingView.getScanBoxView().setTipText(temp);
        }
      } else {
        mZXingView.getScanBoxView().setTipText(checkLoadingText);
      }
      
    } else {
      if (title != null) {
        // 如果包含需要截取
        if (title.contains(checkLoadingText)) {
          // 截取
          String tartStr = title.substring(0, title.indexOf(checkLoadingText));
          mZXingView.getScanBoxView().setTipText(tartStr);
        }
      }
    }
  }
  
  @Override
  public void showQrError(String errorMsg) {
    // An empty message closes the screen; any other message shows a dialog whose button returns to
    // scanning.
    if (TextUtils.isEmpty(errorMsg)) {
      finish();
    } else {
      showDialog(errorMsg, null, getResources().getString(R.string.understand), true);
    }
  }
  
  @Override
  public RxPermissions getRxPermissions() {
    return rxPermissions;
  }
  
  
  @Override
  public void showQrPermissions(List<String> granted) {
    // The list argument is not read; every call just reports that the camera failed to open.
    showMessage("摄像头打开失败");
    KeyboardUtils.hideKeyboard(this);
  }
  
  @Override
  public void onCameraPermissionGranted() {
    KeyboardUtils.hideKeyboard(this);
    cameraQuanxianLayout.setVisibility(View.GONE);
    mZXingView.setVisibility(View.VISIBLE);
    // The presenter receives preview frames from here on, until onStop clears the callback.
    mZXingView.setPreviewCallback(mPresenter);
    mZXingView.startSpot();
  }
  
  @Override
  public Rect getRectByIndex(int x) {
    Rect rect = mZXingView.getScanBoxView().getScanBoxAreaRect(x);
    return rect;
  }
  
  @Override
  public int getScreenOrientation() {
    return getResources().getConfiguration().orientation;
  }
  
  @Override
  public Rect getScanRect() {
    // Bounds of the scan view in its parent's coordinates, built from its left, top, right and
    // bottom edges.
    Rect scanRect = new Rect(mZXingView.getLeft(), mZXingView.getTop(), mZXingView.getRight(), mZXingView.getBottom());
    return scanRect;
  }
  
  @Override
  public boolean isCameraReady() {
    return mZXingView.getCameraPreview().isSurfaceCreated();
  }
  
  @Override
  public boolean isScanning() {
    // Answers with whether the scan box is currently showing location points.
    return mZXingView.getScanBoxView().isShowLocationPoint();
  }
  
  @Override
  public boolean isFlashOn() {
    return mZXingView.getCameraPreview().isSurfaceCreated();
  }

  @Override
  public void toggleFlash() {
    // The flag is local state only; the view's actual flashlight state is never read back.
    flashOn = !flashOn;
    if (flashOn) {
      mZXingView.openFlashlight();
    } else {
      mZXingView.closeFlashlight();
    }
  }
  
  @Override
  public void showMessage(@NonNull String message) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The toast is skipped once the scan view reference is null.
        if (mZXingView != null) {
          ToastUtils.show(QRCodeScanActivity.this.getActivity(), message);
        }
      }
    });
  }
  
  @OnClick({R.id.tv_cancel_login, R.id.tv_login, R.id.icon_close})
  public void onClick(View v) {
    // Ignores taps that ClickUtils treats as following a previous tap too quickly.
    if (ClickUtils.isFastClick(v)) {
      return;
    }
    switch (v.getId()) {
      case R.id.tv_cancel_login:
        finish();
        break;
      case R.id.icon_close:
        hideLoginConfirm();
        showScanView();
        // Reattaches the presenter as the preview callback before restarting spotting, matching
        // what onStop removes.
        mZXingView.setPreviewCallback(mPresenter);
        mZXingView.startSpot();
        break;
      case R.id.tv_login:
        // loginId was set by showQrMessage before the confirm panel holding this button became
        // visible.
        QrCodeLoginBean loginBean = new QrCodeLoginBean(loginId);
        mPresenter.login(loginBean);
        break;
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public Context getCurrentActivityContext() {
    return null;
  }

  @Override
  public void showMessage(int resId) {
  }
}
