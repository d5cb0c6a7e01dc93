/*
 * Shows the settings screen, with links to the about page, a help page and audio and video
 * settings. It also has a switch for muting audio on join, which appears only when the starting
 * intent sets isRhjy. The switch listener records each change in muteAudio. Once the screen has
 * resumed and a conference id was passed in, the listener also asks the presenter to apply the
 * change for that conference. When onMuted is called back, the recorded choice is broadcast.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerSettingComponent;
import com.zalterix.meet.mvp.contract.MuteContract;
import com.zalterix.meet.mvp.presenter.SettingPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.util.CacheDataUtil;

public class SettingActivity extends BaseConferenceActivity<SettingPresenter>
                             implements MuteContract.MuteView {

  @Nullable @BindView(R.id.toolbar_back)    View toolbarBack;
  @Nullable @BindView(R.id.arrow_close)     ImageView arrowClose;
  @Nullable @BindView(R.id.toolbar_title)   TextView  toolbarTitle;
  @Nullable @BindView(R.id.toolbar)         Toolbar  toolbar;
  @Nullable @BindView(R.id.about_layout) RelativeLayout aboutLayout;
  @Nullable @BindView(R.id.problem_layout) RelativeLayout problemLayout;
  @Nullable @BindView(R.id.av_layout) RelativeLayout avLayout;
  @Nullable @BindView(R.id.audio_switch) Switch audioSwitch;
  @Nullable @BindView(R.id.rhjy_layout) RelativeLayout rhjyLayout;
  /**
   * Last switch state, read again by onMuted when it builds the broadcast.
   */
  private boolean muteAudio;
  /**
   * Set from initData until onResume; while true, switch changes update muteAudio but send no
   * request.
   */
  private boolean switchSuppressed;
  /**
   * Stays empty unless the intent carries confId; while it is empty or null, toggles never reach
   * the presenter.
   */
  private String conferenceId = "";

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerSettingComponent.builder()
                          .appComponent(appComponent)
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
  public void initData(@Nullable Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    setTitle(getString(R.string.setting));
    // 初始化期间切换开关不发送静音请求，onResume 后恢复
    switchSuppressed = true;
    // With no cached login response the audio and video settings entry is hidden.
    if (CacheDataUtil.getLoginResponseBean() == null) {
      avLayout.setVisibility(View.GONE);
    }
    audioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        muteAudio = isChecked;
        if (!switchSuppressed) {
          // isEmpty also covers null, which getStringExtra returns when confId is absent from the
          // intent.
          if (!TextUtils.isEmpty( conferenceId)) {
            mPresenter.muteJoinAudio( conferenceId,isChecked);
          }
        }
      }
    });
    if(getIntent() != null && getIntent().getBooleanExtra("isRhjy",false)){
      rhjyLayout.setVisibility(View.VISIBLE);
      muteAudio = getIntent().getBooleanExtra("isMuteAudio", false);
      conferenceId = getIntent().getStringExtra("confId");
      // Setting the initial value can fire the listener above, which is why suppression is
      // switched on before this point.
      audioSwitch.setChecked(muteAudio);
    }else {
      rhjyLayout.setVisibility(View.GONE);
      }
    aboutLayout.setOnClickListener( new View.OnClickListener(){
      @Override
      public void onClick(View v){
        // Taps that ClickUtils judges too fast are ignored, so the page is not opened twice.
        if (ClickUtils.isFastClick(v)){
          return;
        }
        ArmsUtils.startActivity( AboutActivity.class);
      }
    });
    problemLayout.setOnClickListener( new View.OnClickListener(){
      @Override
      public void onClick(View v){
        if (ClickUtils.isFastClick(v)){
          return;
        }
        Intent intent = new Intent(activityContext, CustomServicerActivity.class);
        intent.putExtra( "type", 0);
        ArmsUtils.startActivity(intent);
      }
    });
    avLayout.setOnClickListener( new View.OnClickListener(){
      @Override
      public void onClick(View v){
        if (ClickUtils.isFastClick(v)){
          return;
        }
        ArmsUtils.startActivity( AudioAndVideoSettingActivity.class);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Cleared here rather than in initData, so only toggles the user makes after the screen is
    // visible reach the presenter.
    switchSuppressed = false;
  }

  @Override
  public void onMuted() {
    // The broadcast carries type 1008 and the current muteAudio under isJoinMuteAudio, so a
    // receiver of this action can single out this message and read the choice.
    Intent intent = new Intent("contact.broadcast.action");
    intent.putExtra( "type", 1008);
    intent.putExtra( "isJoinMuteAudio",muteAudio);
    sendBroadcast(intent);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_setting;
  }
}
