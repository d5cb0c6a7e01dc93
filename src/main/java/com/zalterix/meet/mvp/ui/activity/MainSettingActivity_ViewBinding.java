/*
 * Connects a settings screen's layout to the fields and handler methods of a MainSettingActivity.
 * The constructor looks up each view in the given root and stores it on the activity. For views
 * with actions, it also keeps its own reference and attaches a listener that forwards clicks or
 * switch toggles to a named activity method. Lookups through findViewById or findOptional may find
 * nothing, while the findRequired lookups throw when the view is missing. unbind reverses all of
 * this once: it clears the activity's fields and detaches every listener that was attached.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.zalterix.meet.R;

/**
 * Each field ending in View below keeps the one view a listener was attached to, so unbind can
 * detach it later; for optional views the layout lacks, the field stays null.
 */
public class MainSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private MainSettingActivity target;

  private View userLayoutView;

  private View updatePwdLayoutView;

  private View cameraSwitchView;

  private View speakerSwitchView;

  private View micSwitchView;

  private View watermarkSwitchView;

  private View videoMirrorSwitchView;

  private View versionView;

  private View companySwitchView;

  private View showMeetTimeView;

  private View shareHideRemoteVideoView;

  private View hideNoVideoPersonView;

  private View switchVideoBeautyView;

  private View virtualBgView;

  private View accountSecurityView;

  private View helpView;

  private View logoutView;

  /**
   * Must run on the UI thread once the activity's layout exists, since it reads views from source
   * and sets listeners on them; a missing required view throws here, and the bindings after it
   * never run.
   */
  @UiThread
  public MainSettingActivity_ViewBinding(MainSettingActivity target, View source) {
    this.target = target;

    // Optional lookups: each field is left null when its id is not in the layout, so activity code
    // has to null-check these.
    target.arrowClose = Utils.findOptionalViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    // Assigned straight from findViewById with no type check, so it is also null when the id is
    // absent.
    target.toolbarBack = source.findViewById(R.id.toolbar_back);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userCompany = Utils.findOptionalViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    // view is reused for every lookup that needs both a typed field and a listener; its value is
    // copied into a dedicated field before the next lookup overwrites it.
    View view;
    view = source.findViewById(R.id.user_layout);
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    // castView passes a null through, so a layout without user_layout leaves both userLayout and
    // userLayoutView null and no click handler is set.
    if (view != null) {
      userLayoutView = view;
      // DebouncingOnClickListener filters rapid repeat taps and then calls doClick, so
      // personCenter is not run once per tap in a burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.personCenter();
        }
      });
    }
    view = source.findViewById(R.id.update_pwd_layout);
    target.updatePwdLayout = Utils.castView(view, R.id.update_pwd_layout, "field 'updatePwdLayout'", RelativeLayout.class);
    if (view != null) {
      updatePwdLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.updatePwd();
        }
      });
    }
    target.problemLayout = Utils.findOptionalViewAsType(source, R.id.problem_layout, "field 'problemLayout'", RelativeLayout.class);
    target.aboutLayout = Utils.findOptionalViewAsType(source, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
    // From here the switches are required, so findRequiredView throws if switch_camera is missing;
    // because of that, cameraSwitchView is never null after binding, and unbind detaches it
    // without a check.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mCameraSwitch'");
    target.mCameraSwitch = Utils.castView(view, R.id.switch_camera, "field 'mCameraSwitch'", Switch.class);
    cameraSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam narrows the CompoundButton argument to Switch, and its error names the
        // listener and handler methods if the widget is of another type.
        target.onCameraChanged(Utils.castParam(button, "onCheckedChanged", 0, "onCameraChanged", 0, Switch.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_speaker, "field 'mSpeakerSwitch'");
    target.mSpeakerSwitch = Utils.castView(view, R.id.switch_speaker, "field 'mSpeakerSwitch'", Switch.class);
    speakerSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSpeakerChanged(Utils.castParam(button, "onCheckedChanged", 0, "onSpeakerChanged", 0, Switch.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_mic, "field 'mMicSwitch'");
    target.mMicSwitch = Utils.castView(view, R.id.switch_mic, "field 'mMicSwitch'", Switch.class);
    micSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onMicChanged(Utils.castParam(button, "onCheckedChanged", 0, "onMicChanged", 0, Switch.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_watermark, "field 'mWatermarkSwitch'");
    target.mWatermarkSwitch = Utils.castView(view, R.id.switch_watermark, "field 'mWatermarkSwitch'", Switch.class);
    watermarkSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onWatermarkChanged(Utils.castParam(button, "onCheckedChanged", 0, "onWatermarkChanged", 0, Switch.class), isChecked);
      }
    });
    // mBeautyView is required but gets no listener, so unbind only clears the field.
    target.mBeautyView = Utils.findRequiredView(source, R.id.layout_beauty, "field 'mBeautyView'");
    view = Utils.findRequiredView(source, R.id.switch_video_mirror, "field 'mVideoMirrorView'");
    target.mVideoMirrorView = Utils.castView(view, R.id.switch_video_mirror, "field 'mVideoMirrorView'", Switch.class);
    videoMirrorSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onVideoMirrorChanged(Utils.castParam(button, "onCheckedChanged", 0, "onVideoMirrorChanged", 0, Switch.class), isChecked);
      }
    });
    // Bound as a plain View; the clicked view itself is passed on to onVersion.
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'mVersionView'");
    target.mVersionView = view;
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVersion(v);
      }
    });
    // tvSwitchCompany is also stored as a plain View, and its clicks reach onSwitchCompany with
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_switch_company, "field 'tvSwitchCompany'");
    target.tvSwitchCompany = view;
    companySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchCompany(v);
      }
    });
    // The field and the handler share the name showMeetTime; the listener calls the method, while
    // the line above sets the field.
    view = Utils.findRequiredView(source, R.id.show_meet_time, "field 'showMeetTime'");
    target.showMeetTime = Utils.castView(view, R.id.show_meet_time, "field 'showMeetTime'", Switch.class);
    showMeetTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.showMeetTime(Utils.castParam(button, "onCheckedChanged", 0, "showMeetTime", 0, Switch.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_hide_remote_video, "field 'shareHideRemoteVideo'");
    target.shareHideRemoteVideo = Utils.castView(view, R.id.share_hide_remote_video, "field 'shareHideRemoteVideo'", Switch.class);
    shareHideRemoteVideoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.shareHideRemoteVideo(Utils.castParam(button, "onCheckedChanged", 0, "shareHideRemoteVideo", 0, Switch.class), isChecked);
      }
    });
    // Required typed lookups with no listener: findRequiredViewAsType both checks presence and
    // casts, so these three fields are non-null after binding.
    target.userNameCircle = Utils.findRequiredViewAsType(source, R.id.user_name_circle, "field 'userNameCircle'", RoundTextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hide_no_video_person, "field 'hideNoVideoPerson'");
    target.hideNoVideoPerson = Utils.castView(view, R.id.hide_no_video_person, "field 'hideNoVideoPerson'", Switch.class);
    hideNoVideoPersonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.hideNoVideoPerson(Utils.castParam(button, "onCheckedChanged", 0, "hideNoVideoPerson", 0, Switch.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_video_beauty, "field 'switchVideoBeauty'");
    target.switchVideoBeauty = Utils.castView(view, R.id.switch_video_beauty, "field 'switchVideoBeauty'", Switch.class);
    switchVideoBeautyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.setVideoBeauty(Utils.castParam(button, "onCheckedChanged", 0, "setVideoBeauty", 0, Switch.class), isChecked);
      }
    });
    // The remaining actions are optional. Each listener is attached, and its view remembered, only
    // when the layout has that id, and each handler receives the clicked view.
    view = source.findViewById(R.id.tv_virtual_bg);
    if (view != null) {
      virtualBgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.virtualBg(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_account_security);
    if (view != null) {
      accountSecurityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAccountSecurity(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_help);
    if (view != null) {
      helpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onHelp(v);
        }
      });
    }
    view = source.findViewById(R.id.tv_logout);
    if (view != null) {
      logoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLogout(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity can still be reached
    // below while any later call sees null and throws.
    MainSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the layout's views; fields that were never
    // found are simply set to null again.
    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.userCompany = null;
    target.userLayout = null;
    target.updatePwdLayout = null;
    target.problemLayout = null;
    target.aboutLayout = null;
    target.mCameraSwitch = null;
    target.mSpeakerSwitch = null;
    target.mMicSwitch = null;
    target.mWatermarkSwitch = null;
    target.mBeautyView = null;
    target.mVideoMirrorView = null;
    target.mVersionView = null;
    target.tvSwitchCompany = null;
    target.showMeetTime = null;
    target.shareHideRemoteVideo = null;
    target.userNameCircle = null;
    target.userName = null;
    target.userImage = null;
    target.hideNoVideoPerson = null;
    target.switchVideoBeauty = null;

    // Optional views are detached only if they were found at bind time, matching the null checks
    // in the constructor.
    if (userLayoutView != null) {
      userLayoutView.setOnClickListener(null);
      userLayoutView = null;
    }
    if (updatePwdLayoutView != null) {
      updatePwdLayoutView.setOnClickListener(null);
      updatePwdLayoutView = null;
    }
    ((CompoundButton) cameraSwitchView).setOnCheckedChangeListener(null);
    cameraSwitchView = null;
    ((CompoundButton) speakerSwitchView).setOnCheckedChangeListener(null);
    speakerSwitchView = null;
    ((CompoundButton) micSwitchView).setOnCheckedChangeListener(null);
    micSwitchView = null;
    ((CompoundButton) watermarkSwitchView).setOnCheckedChangeListener(null);
    watermarkSwitchView = null;
    ((CompoundButton) videoMirrorSwitchView).setOnCheckedChangeListener(null);
    videoMirrorSwitchView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    companySwitchView.setOnClickListener(null);
    companySwitchView = null;
    ((CompoundButton) showMeetTimeView).setOnCheckedChangeListener(null);
    showMeetTimeView = null;
    ((CompoundButton) shareHideRemoteVideoView).setOnCheckedChangeListener(null);
    shareHideRemoteVideoView = null;
    ((CompoundButton) hideNoVideoPersonView).setOnCheckedChangeListener(null);
    hideNoVideoPersonView = null;
    ((CompoundButton) switchVideoBeautyView).setOnCheckedChangeListener(null);
    switchVideoBeautyView = null;
    if (virtualBgView != null) {
      virtualBgView.setOnClickListener(null);
      virtualBgView = null;
    }
    if (accountSecurityView != null) {
      accountSecurityView.setOnClickListener(null);
      accountSecurityView = null;
    }
    if (helpView != null) {
      helpView.setOnClickListener(null);
      helpView = null;
    }
    if (logoutView != null) {
      logoutView.setOnClickListener(null);
      logoutView = null;
    }
  }
}
