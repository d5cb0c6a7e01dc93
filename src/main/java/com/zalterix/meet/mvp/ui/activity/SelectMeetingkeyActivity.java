/*
 * Lets the signed-in user start a quick video meeting with either their personal meeting key or a
 * new one, and preset mic, camera and speaker before joining. initData sets the key switch from
 * the stored USE_NEW_MEETING_KEY preference and fills the key and password views from the cached
 * login response. endAppointment passes the switch state to the presenter and writes the
 * preference back. The three device toggles live in fields loaded from OptionCfgUtil, are redrawn
 * by the set*State helpers and are saved back on each click. A local camera preview, built from
 * the saved beauty, background and mirror options, runs while the camera option is on and camera
 * permission is granted.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.xw.repo.XEditText;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerSelectMeetingkeyComponent;
import com.zalterix.meet.mvp.contract.ExtendedContract;
import com.zalterix.meet.mvp.presenter.SelectMeetingkeyPresenter;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.constans.MeetType;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.widget.YxtPreviewVideoRender;

import java.util.List;

/**
 * The presenter is injected by Dagger in setupActivityComponent and is used as mPresenter when the
 * meeting is created.
 */
public class SelectMeetingkeyActivity extends JoinConferenceBaseActivity<SelectMeetingkeyPresenter>  implements ExtendedContract.ExtendedView {

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @BindView(R.id.set_meeting_password_lyout)
    LinearLayout setMeetingPasswordLyout;
    @BindView(R.id.use_self_key_switch)
    Switch useSelfKeySwitch;

    @BindView(R.id.password_instance_tx)
    TextView passwordInstanceTx;
    @BindView(R.id.set_meeting_password_edit)
    XEditText setMeetingPasswordEdit;
    @BindView(R.id.self_meeting_key)
    TextView selfMeetingKey;
    @BindView(R.id.copy_meeting_key)
    ImageView copyMeetingKey;
    @BindView(R.id.audio_image)
    ImageView audioImage;
    @BindView(R.id.audio_layout)
    LinearLayout audioLayout;
    @BindView(R.id.audio_bg_layout)
    RoundLinearLayout audioBgLayout;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.video_bg_layout)
    RoundLinearLayout videoBgLayout;
    @BindView(R.id.effect_image)
    ImageView effectImage;
    @BindView(R.id.effect_layout)
    LinearLayout effectLayout;
    @BindView(R.id.effect_bg_layout)
    RoundLinearLayout effectBgLayout;
    @BindView(R.id.self_meeting_key_layout)
    RelativeLayout selfMeetingKeyLayout;
    @BindView(R.id.end_appointment)
    RoundTextView endAppointment;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.camera_preview_texture_view)
    YxtPreviewVideoRender cameraPreviewTextureView;
    @BindView(R.id.camera_quanxian_layout)
    RoundLinearLayout cameraQuanxianLayout;
    @BindView(R.id.sygrhyh)
    TextView sygrhyh;
    @BindView(R.id.video_effect_layout)
    RoundLinearLayout videoEffectLayout;
    @BindView(R.id.toolbar_all_finish)
    RelativeLayout toolbarAllFinish;
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;


    /**
     * Loaded from OptionCfg in initData. Each click flips one of these, redraws its button and
     * saves it back, so the next visit starts from the same choice.
     */
    private boolean micEnabled;  //语音
    private boolean cameraEnabled; // 视频
    private boolean speakerEnabled;  //扬声器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }


    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity's fields, including the presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSelectMeetingkeyComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.kshy));

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .barColor(R.color.white)
                .fitsSystemWindows(true).init();
        if (toolbarAllFinish != null) {//左上角关闭按钮
            toolbarAllFinish.setVisibility(View.GONE);
        }
        // The stored flag is the inverse of the switch. True means a new key, so the switch starts
        // unchecked and the password row is hidden. False checks the switch and shows the row.
        boolean useNewMeetingKey = PrefsUtil.getBooleanPref(this, "USE_NEW_MEETING_KEY");
        useSelfKeySwitch.setChecked(!useNewMeetingKey);
        if (useNewMeetingKey) {
            setMeetingPasswordLyout.setVisibility(View.GONE);
        } else {
            setMeetingPasswordLyout.setVisibility(View.VISIBLE);
        }
        // The key and password views are filled only when a login response is cached. Otherwise
        // they keep their layout defaults.
        if (CacheDataUtil.getLoginResponseBean() != null) {
            if (!TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getMeetingKey())) {
                // The key is displayed through FileUtils.formatPhoneNumber, while copyInfo copies
                // the raw value.
                selfMeetingKey.setText(FileUtils.formatPhoneNumber(CacheDataUtil.getLoginResponseBean().getMeetingKey()));
            }
            if (CacheDataUtil.getLoginResponseBean().isPasswordInstant()) {
                passwordInstanceTx.setVisibility(View.VISIBLE);
            } else {
                passwordInstanceTx.setVisibility(View.GONE);
            }
            // This runs after the switch branch above, so it can hide the password row even when
            // the switch is checked. For example, a non-instant password with an empty personal
            // room password hides the row.
            if (!CacheDataUtil.getLoginResponseBean().isPasswordInstant()&& TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPersonalRoomPassword())) {
                setMeetingPasswordLyout.setVisibility(View.GONE);
            }
            setMeetingPasswordEdit.setTextEx(CacheDataUtil.getLoginResponseBean().getPersonalRoomPassword());
        }

        // Device buttons are drawn from the saved options. The camera button is redrawn only when
        // permission is already granted; otherwise it keeps the layout's look. The preview itself
        // starts in onResume.
        OptionCfg conf = OptionCfgUtil.getOptionCfg(activityContext);
        micEnabled = conf.isOptionMic();
        cameraEnabled = conf.isOptionCamera();
        speakerEnabled = conf.isOptionSpeaker();
        setAudioState(micEnabled);
        setSpeakerState(speakerEnabled);
        boolean permisslonFlag = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (permisslonFlag) {
            this.setVideoState(cameraEnabled);
        }
    }

    @Optional
    @OnClick(R.id.copy_meeting_key)
    public void copyInfo() {
        // When no login response is cached, nothing is copied and no toast is shown.
        if (CacheDataUtil.getLoginResponseBean() != null) {
            String meetKey = CacheDataUtil.getLoginResponseBean().getMeetingKey();
            ClipboardUtil.copyToClipboard(activityContext, meetKey);
            showToastMessage(getString(R.string.copy_meeting_key));
        }

    }

    @Optional
    @OnClick(R.id.end_appointment)
    public void endAppointment() {
        // Without camera permission the permission tip layout is shown, but the meeting request
        // below still goes ahead.
        boolean permisslonFlag = ContextCompat.checkSelfPermission(SelectMeetingkeyActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!permisslonFlag) {
            cameraQuanxianLayout.setVisibility(View.VISIBLE);
        }

        // The title is the user name followed by the quickly_room string. The switch state is
        // passed to the presenter as the last argument.
        String meetingTitle = CacheDataUtil.getUserName() + getString(R.string.quickly_room);
        mPresenter.createMeetWithPermission(meetingTitle, MeetType.VideoMeet, CacheDataUtil.getUserName(),
                CacheDataUtil.getUserId(), useSelfKeySwitch.isChecked());
        // Saves the inverse of the switch so that the next initData restores the same choice.
        PrefsUtil.putBooleanPref(SelectMeetingkeyActivity.this, "USE_NEW_MEETING_KEY", !useSelfKeySwitch.isChecked());
    }
    /**
     * This callback and showPermissionTips both hide the preview surface. Only showCameraPreview
     * makes it visible again.
     */
    @Override
    public void onAttached() {
        cameraPreviewTextureView.setVisibility(View.GONE);
    }

    @Override
    public void showPermissionTips(List<String> permissions) {
        super.showPermissionTips(permissions);
        cameraPreviewTextureView.setVisibility(View.GONE);
    }


    /**
     * Returns the layout resource id used for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_meetingkey;
    }


    @OnCheckedChanged(R.id.use_self_key_switch)
    @Optional
    public void setRoomPassword(Switch switchBtn, boolean isChecked) {
        // Only user-driven changes get past this check. A setChecked call made while the switch is
        // not pressed, such as the one in initData, returns here.
        if (!switchBtn.isPressed()) {
            return;
        }
        // A rapid repeat tap is undone by flipping the switch back, so the password row keeps
        // matching the switch.
        if (ClickUtils.isFastClick(switchBtn)) {
            switchBtn.setChecked(!isChecked);
            return;
        }
        // When checked, the row is shown unless a login response is cached with an empty personal
        // room password. When unchecked, the row is hidden.
        if (isChecked) {
            if (CacheDataUtil.getLoginResponseBean() != null
                        &&TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPersonalRoomPassword())) {
                setMeetingPasswordLyout.setVisibility(View.GONE);
            } else {
                setMeetingPasswordLyout.setVisibility(View.VISIBLE);
            }
        } else {
            setMeetingPasswordLyout.setVisibility(View.GONE);
        }
    }

    /**
     * Returning to this screen, for example from CameraPreviewActivity, rebuilds the preview from
     * the current saved options.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cameraEnabled && ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showCameraPreview();
        }
        // The permission dialog pauses the activity, so this hides the tip layout that
        // requestCameraPermission showed once the user comes back.
        cameraQuanxianLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        // Releases the local render only when the camera option is on; onResume starts it again.
        super.onStop();
        if (cameraEnabled && cameraPreviewTextureView != null) {
            cameraPreviewTextureView.clearLocalVideoRender();
        }
    }

    @Override
    public void onDestroy() {
        // The same release as onStop, repeated here as the last step of teardown.
        super.onDestroy();
        if (cameraEnabled && cameraPreviewTextureView != null) {
            cameraPreviewTextureView.clearLocalVideoRender();
        }
    }

    @OnClick(R.id.audio_layout)
    public void clickAudio() {
        // No permission is needed for the mic toggle. It flips, redraws and saves immediately.
        micEnabled = !micEnabled;
        setAudioState(micEnabled);
        OptionCfgUtil.setOptionMic(micEnabled, activityContext);
    }

    @OnClick(R.id.video_layout)
    public void clickVideo(View v) {
        // Rapid repeat taps are ignored so that the preview is not started and cleared back to
        // back.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        boolean permisslonFlag = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Without permission the option is not flipped. The request is made, and the user must tap
        // again after granting.
        if (!permisslonFlag) {
            requestCameraPermission();
            return;
        }

        cameraEnabled = !cameraEnabled;
        setVideoState(cameraEnabled);
        OptionCfgUtil.setOptionCamera(cameraEnabled, activityContext);
        // Turning the camera off clears the render and hides both the preview and the effects
        // entry, which showCameraPreview reveals again.
        if (cameraEnabled) {
            showCameraPreview();
        } else {
            cameraPreviewTextureView.clearLocalVideoRender();
            cameraPreviewTextureView.setVisibility(View.GONE);
            videoEffectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Open uses the first color with the open icon, and closed uses the second color with the
     * closed icon. setVideoState and setSpeakerState follow the same pattern.
     */
    private void setAudioState(boolean isOpen) {
        if (isOpen) {
            audioBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#436BFF"));
            audioImage.setImageResource(R.drawable.join_audio_open);
        } else {
            audioBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f6"));
            audioImage.setImageResource(R.drawable.join_audio_close);
        }
    }

    private void setVideoState(boolean isOpen) {
        if (isOpen) {
            videoBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#436BFF"));
            videoImage.setImageResource(R.drawable.join_video_open);
        } else {
            videoBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f6"));
            videoImage.setImageResource(R.drawable.join_video_close);
        }
    }

    @OnClick(R.id.effect_layout)
    public void clickSpeaker() {
        speakerEnabled = !speakerEnabled;
        setSpeakerState(speakerEnabled);
        OptionCfgUtil.setOptionSpeaker(speakerEnabled, activityContext);
    }

    private void setSpeakerState(boolean isOpen) {
        if (isOpen) {
            effectBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#436BFF"));
            effectImage.setImageResource(R.drawable.join_speaker_open);
        } else {
            effectBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f6"));
            effectImage.setImageResource(R.drawable.join_yangshengqi);
        }
    }

    /**
     * Opens CameraPreviewActivity. When it returns, onResume rebuilds the preview using whatever
     * options were saved there.
     */
    @OnClick(R.id.video_effect_layout)
    public void clickVideoEffect(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        startActivity(new Intent(getHostActivity(), CameraPreviewActivity.class));
    }

    /**
     * Applies the saved effects to the engine before starting the local stream, so the first
     * frames already use them. Without permission it requests it and does nothing else.
     */
    private void showCameraPreview() {
        boolean permisslonFlag = ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!permisslonFlag) {
            requestCameraPermission();
            return;
        }

        // Options are read again on each call rather than cached, so changes saved by other
        // screens take effect.
        OptionCfg conf = OptionCfgUtil.getOptionCfg(activityContext);

        KTMeetEngine.setVideoBeauty(conf.isBeautify());

        // The background image is loaded asynchronously from the app's assets by its file name.
        // The engine turns the virtual background on only once the bitmap arrives, so the preview
        // can start before it applies.
        if (conf.isVirtualBackground() && !TextUtils.isEmpty(conf.getVirtualBgImageName())) {
            Glide.with(activityContext).asBitmap()
                    .load("file:///android_asset/" + conf.getVirtualBgImageName())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(
                                @NonNull final Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            KTMeetEngine.setVideoVirtualBackground(true);
                            KTMeetEngine.setVideoVirtualBackgroundImage(resource);
                        }
                    });
        } else {
            KTMeetEngine.setVideoVirtualBackground(false);
        }

        // Blur is set separately from the virtual background, so both can be on at once.
        if (conf.isBlurBackground()) {
            KTMeetEngine.setVideoBackgroundBlur(true);
        } else {
            KTMeetEngine.setVideoBackgroundBlur(false);
        }

        // Mirroring is set before the stream loads, and then the preview and effects entry are
        // made visible.
        cameraPreviewTextureView.setMirror(conf.isOptionVideoMirror());
        cameraPreviewTextureView.loadLocalStreamByPreview();
        cameraPreviewTextureView.setVisibility(View.VISIBLE);
        videoEffectLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the permission tip and asks for CAMERA with request code 1. clickVideo and
     * showCameraPreview stop after calling this, so nothing toggles or starts until permission
     * exists.
     */
    private void requestCameraPermission() {
        cameraQuanxianLayout.setVisibility(View.VISIBLE);
        ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest
                .permission.CAMERA}, 1);
    }


}
