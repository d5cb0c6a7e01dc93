/*
 * Base activity for conference screens. On create it checks the app's init state and either
 * continues or sends the user back to splash. initData sets activityContext, registers the
 * activity in ActivityStackUtils and adds a NetStateListener that keeps netConnected current. Each
 * onResume may read a meeting key from the clipboard and open the login or instant-conference
 * screen. UI-thread helpers show toasts and one shared LoadingDialog, onLoginExpired wipes login
 * state, and onDestroy undoes the registrations from initData.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.app.GlobalApplication;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.AlreadyJoinMeetingBean;
import com.zalterix.meet.mvp.presenter.BaseConferencePresenter;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.service.NetStateListener;
import com.zalterix.meet.mvp.ui.service.NetStateReceiver;
import com.zalterix.meet.mvp.ui.widget.LoadingDialog;
import com.zalterix.meet.util.ActivityStackUtils;
import com.zalterix.meet.util.ConfigUtils;
import com.zalterix.meet.util.DebugUtils;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.SPUtil;

import java.util.List;

public abstract class BaseConferenceActivity<P extends BaseConferencePresenter> extends BaseActivity<P> {
    public Context activityContext;

    protected LoadingDialog loadingDialog;
    protected NetStateListener netStateListener = null;
    public boolean netConnected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only initState 1 continues normally; any other value restarts at splash and finishes
        // this instance. super.onCreate runs in both branches because Android requires it even
        // when the activity finishes at once.
        if (GlobalApplication.initState != 1) {
            super.onCreate(savedInstanceState);
            LogUtils.debugInfo("reInitApp");

            GlobalApplication.restartToSplash();

            finish();
        } else {
            LogUtils.debugInfo("BaseConferenceActivity oncreate");
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Hook for subclasses, called by the listener from initData before netConnected is set back to
     * true.
     */
    protected void onNetworkConnected(int networkType) {
        LogUtils.debugInfo("网络连接了");
    }

    /**
     * Called after netConnected is set to false, so overrides already see the disconnected state.
     */
    protected void onNetworkDisconnected() {
        LogUtils.debugInfo("网络断了");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The key is package name plus local class name; onResume looks up ConferenceActivity by a
        // full name in this form, and onDestroy removes the same key.
        ActivityStackUtils.addActivity(getPackageName() + "." + getLocalClassName());
        // activityContext stays null until initData runs; onResume checks for null, but
        // showLoading and onLoginExpired use it directly.
        activityContext = BaseConferenceActivity.this;
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).barColor(R.color.white).fitsSystemWindows(true).init();
        }
        // Kept in a field so onDestroy can remove this same instance from NetStateReceiver.
        netStateListener = new NetStateListener() {

            @Override
            public void onConnected(int networkType) {
                onNetworkConnected(networkType);
                netConnected = true;
            }

            @Override
            public void onDisconnected() {
                netConnected = false;
                onNetworkDisconnected();
            }

        };
        NetStateReceiver.addListener(netStateListener);

    }

  /**
   * True by default; subclasses can turn off the clipboard join check in onResume.
   */
  private boolean clipboardCheckEnabled = true;

  /**
   * 设置剪贴板检查是否可用
   * @param clipboardCheckEnabled
   */
  public void setClipboardCheckEnabled(boolean clipboardCheckEnabled) {
    this.clipboardCheckEnabled = clipboardCheckEnabled;
  }

  @Override
  protected void onResume() {
        LogUtils.debugInfo("进入了activity 的onResume:" + getLocalClassName());
        super.onResume();
        // Until the protocol-agreement pref is true, onResume does nothing beyond super.
        if (!PrefsUtil.getBooleanPref(activityContext, Constans.AGREE_PROTOCOL_TAG)) {
            return;
        }
    // 剪贴板中包含会议号时，跳转加入会议
    if (clipboardCheckEnabled && activityContext != null && !ActivityStackUtils.containsActivity(
      "com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity")) {

      // The clipboard check is skipped while ConferenceActivity is in the activity stack, so a
      // running meeting is not interrupted.
      ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      if (cm != null) {
        ClipData data = cm.getPrimaryClip();
        ClipData.Item item;
        if (data != null) {
          // Only the first clip item is read; with no clip at all, onResume returns here.
          item = data.getItemAt(0);
        } else {
          return;
        }
        if (item != null) {
          if(item.getText()!=null){
            if(!TextUtils.isEmpty(item.getText().toString())){
              String s = item.getText().toString();
              // Text qualifies only if it contains the configured "kty" value and both brackets.
              // The key is the text between the first 【 and the first 】. For "join 【88】", start=5
              // and end=8, so substring(6,8) gives "88". The check start+1<end rejects "【】" and a
              // 】 that comes before the 【.
              String companyName = ConfigUtils.getValue("kty");
              if(!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(s) && (s.contains(companyName)) && ( s.contains("【") && s.contains("】"))){
                int start = s.indexOf("【");
                int end = s.indexOf("】");
                if(start>=0 && end >= 0 && start + 1 < end){
                  String meetingKey = s.substring(start + 1, end);
                  // Dedup has two layers: a comma-joined string of keys in CacheDataUtil, then the
                  // AlreadyJoinMeetingBean rows from ChatRecordDao2. With an empty or null query
                  // result, the meeting is joined directly.
                  if(!CacheDataUtil.getCopyMeetingKeys().contains(meetingKey)){
                     List<AlreadyJoinMeetingBean> alreadyJoinMeeting = ChatRecordDao2.queryAll();
                     if(alreadyJoinMeeting != null && alreadyJoinMeeting.size()>0){
                       boolean exited = false;
                       for (AlreadyJoinMeetingBean meetingBean:alreadyJoinMeeting) {
                         if(meetingBean != null){
                           if(meetingKey.equals(meetingBean.getMeetingKey())){
                             exited = true;
                             break;
                           }
                         }
                       }
                       // A key already in the DB is appended to the cached string, so later
                       // resumes stop at the cheaper cache check without querying the DB.
                       if(!exited){
                         joinMeetingByKey(meetingKey);
                       }else{
                         //加入直接粘贴记录的集合中
                         CacheDataUtil.setCopyMeetingKeys(CacheDataUtil.getCopyMeetingKeys() + ","+  meetingKey);
                         LogUtils.debugInfo("db这个meetingkey已经跳转过了：" + meetingKey);
                       }
                     }else{
                       joinMeetingByKey(meetingKey);
                     }
                  }else{
                    LogUtils.debugInfo("static这个meetingkey已经跳转过了：" + meetingKey);
                  }

                }

              }

            }
          }
        }
      }


    }
    }

  /**
   * Records the key in the cache string and the DB before routing, so the same clipboard text does
   * not trigger again on the next resume. With no login bean it wipes login state and opens
   * LoginSwitchActivity with the key; otherwise it opens InstantConferenceActivity with type 1 and
   * the key.
   */
  private void joinMeetingByKey(String meetingKey){
    LogUtils.debugInfo("这个meetingkey还没跳转过了：" + meetingKey);
    //加入直接粘贴记录的集合中
    CacheDataUtil.setCopyMeetingKeys(CacheDataUtil.getCopyMeetingKeys() + ","+  meetingKey);
    AlreadyJoinMeetingBean bean = new AlreadyJoinMeetingBean();
    bean.setMeetingKey(meetingKey);
    ChatRecordDao2.insert(bean);
    if (CacheDataUtil.getLoginResponseBean() == null) {
      // Same clearing sequence and type-2001 broadcast as onLoginExpired, run before the login
      // screen is shown.
      PrefsUtil.clearLoginPrefs(activityContext);
      CacheDataUtil.clearData();
      CacheDataUtil.setLoginBean(null);
      SPUtil.save(this, "token", "");
      ChatRecordDao2.deleteAll();
      Intent intent = new Intent("contact.download.service.action");
      intent.putExtra("type", 2001);
      sendBroadcast(intent);
      DebugUtils.log(" clear by jump ");

      Intent intent1 = new Intent(activityContext, LoginSwitchActivity.class);
      intent1.putExtra("meetingKey", meetingKey);
      ArmsUtils.startActivity(intent1);
    } else {
      Intent intent1 = new Intent(activityContext, InstantConferenceActivity.class);
      intent1.putExtra("type",1);
      intent1.putExtra("meetingKey", meetingKey);
      ArmsUtils.startActivity(intent1);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    LogUtils.debugInfo("onpause");
  }

  @Override
  protected void onStop() {
    super.onStop();
    LogUtils.debugInfo("onStop");
  }

  @Override
  protected void onStart() {
    super.onStart();
    LogUtils.debugInfo("onStart");
  }

  public void showMessage(@NonNull String message) {
    showToastMessage(message);
  }

  public void showToastMessage(@NonNull final String message) {

    // Posted with runOnUiThread so presenters can call it from any thread; on the UI thread the
    // Runnable runs at once. The application context is used so the toast does not depend on this
    // activity staying alive.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ToastUtils.show(getApplicationContext(), message);
      }
    });
  }

  public void showToast(@NonNull final String message, final int duration) {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ToastUtils.showWithDuration(getApplicationContext(), message, duration);
      }
    });
  }

  /**
   * 在 UI 线程中通过 ArmsUtils 启动 Activity
   *
   * @param intent
   */
  public void launchActivity(@NonNull Intent intent) {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ArmsUtils.startActivity(intent);
      }
    });
  }

  /**
   * getString throws for an unknown resource id; the exception is caught and printed, so no toast
   * appears.
   */
  public void showMessage(final int resourceId) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          showToastMessage(getString(resourceId));
        } catch (
          Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  public void showLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The dialog is created lazily and reused; hideLoading sets the field to null, so the next
        // show builds a new dialog.
        if (loadingDialog == null) {
          loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.setMessage(true);
        loadingDialog.show();
      }
    });

  }

  public void showCancelableLoading(final boolean cancelable) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (loadingDialog == null) {
          loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.setMessage(true);
        // Same as showLoading, but passes cancelable through to the dialog's show overload.
        loadingDialog.show(cancelable);
      }
    });
  }

  public void hideLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The null check turns repeated hideLoading calls into no-ops.
        if (loadingDialog != null) {
          loadingDialog.dismiss();
          loadingDialog = null;
        }
      }
    });

  }

  /**
   * Returns this rather than activityContext, so the result is non-null even before initData has
   * run.
   */
  public Context getActivityContext() {
    return this;
  }

  /**
   * 操作失败：错误码，错误原因
   *
   * @param errorCode
   * @param reason
   */
  public void onOperationFailed(int errorCode, String reason) {
    LogUtils.debugInfo("操作失败：code=》" + errorCode + "," + "失败原因：" + reason);
  }

  public void logInfo(String msg) {
    LogUtils.debugInfo(msg);
  }

  public void killMyself() {
    finish();
  }

  public Context getContext2() {
    return this;
  }

  /**
   * 登录过期（MeetView）：回到登录界面
   */
  public void onSessionExpired() {
    onLoginExpired();
  }

  /**
   * Ignored while ConferenceChecker reports an active conference. Otherwise it clears prefs,
   * cache, token and DB records, broadcasts type 2001, shows a toast, opens LoginSwitchActivity
   * and finishes.
   */
  public void onLoginExpired() {
    // 会议进行中时不处理登录过期
    if (ConferenceChecker.isConferenceActive()) {
      return;
    }

    PrefsUtil.clearLoginPrefs(activityContext);
    CacheDataUtil.clearData();
    CacheDataUtil.setLoginBean(null);
    SPUtil.save(this, "token", "");
    ChatRecordDao2.deleteAll();
    Intent intent = new Intent("contact.download.service.action");
    intent.putExtra("type", 2001);
    this.sendBroadcast(intent);
    DebugUtils.log(" clear by loginByTokenOverDate ");

    LogUtils.debugInfo("登录超时了，重新进入登录界面");
    // The toast uses the application context, so it still shows after finish() below.
    showMessage(this.getString(R.string.hhcscxdl));
    ArmsUtils.startActivity(LoginSwitchActivity.class);
    finish();

  }

  @Override
  protected void onDestroy() {
    LogUtils.debugInfo("onDestroy");
    // onDestroy runs on the UI thread, so hideLoading's Runnable runs immediately and dismisses
    // the dialog before the field is cleared.
    hideLoading();
    loadingDialog = null;
    ActivityStackUtils.removeActivity(getPackageName() + "." + getLocalClassName());
    // Removes the listener that initData registered, so NetStateReceiver stops calling back into
    // this destroyed activity.
    NetStateReceiver.removeListener(netStateListener);
    netStateListener = null;

    super.onDestroy();
  }

  /**
   * Subclasses return false to skip the ImmersionBar setup in initData.
   */
  public boolean isImmersionBarEnabled() {
    return true;
  }

  public Context getCurrentActivityContext() {
    return this;
  }

}
