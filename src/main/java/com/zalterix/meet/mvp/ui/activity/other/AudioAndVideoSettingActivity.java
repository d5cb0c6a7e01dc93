/*
 * Shows three switches for audio, video and recording and sends their combined state to the
 * presenter when the user flips one. The listeners are attached in initData while
 * suppressListeners is true, and onResume clears that flag, so checked changes made before the
 * screen resumes send nothing. After that, each flip reads the other two switches and passes all
 * three values together to updatePermissions.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerAudioAndVideoSettingComponent;
import com.zalterix.meet.mvp.contract.UserPermissionContract;
import com.zalterix.meet.mvp.presenter.AudioAndVideoSettingPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meetlib.util.CacheDataUtil;

/**
 * @Description:  音视频设置
 */

public class AudioAndVideoSettingActivity extends BaseConferenceActivity<AudioAndVideoSettingPresenter> implements UserPermissionContract.View2 {

    @Nullable
    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @Nullable
    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.audio_switch)
    Switch audioSwitch;
    @Nullable
    @BindView(R.id.video_switch)
    Switch videoSwitch;
    @Nullable
    @BindView(R.id.record_switch)
    Switch recordSwitch;

    /**
     * These hold the last values sent. Each listener rereads all three from the switches before
     * calling updatePermissions, so every call carries the current state of all switches and not
     * just the one that changed.
     */
    private boolean audioEnabled, videoEnabled, recordEnabled;

    // 防止用户在onResume时受按钮初始状态监听影响导致更新接口调用
    private boolean suppressListeners;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it, which fills
        // the mPresenter that the switch listeners call.
        DaggerAudioAndVideoSettingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_audio_and_video_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.av_setting));

        // 禁止点击事件回调
        suppressListeners = true;

        // Example: with audio on, video off and record on, turning video on sends (true, true,
        // true). While suppressListeners is still true, the same change sends nothing.
        audioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!suppressListeners) {
                    audioEnabled = isChecked;
                    videoEnabled = videoSwitch.isChecked();
                    recordEnabled = recordSwitch.isChecked();
                    mPresenter.updatePermissions(audioEnabled, videoEnabled, recordEnabled);
                }
            }
        });
        videoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!suppressListeners) {
                    audioEnabled = audioSwitch.isChecked();
                    videoEnabled = isChecked;
                    recordEnabled = recordSwitch.isChecked();
                    mPresenter.updatePermissions(audioEnabled, videoEnabled, recordEnabled);
                }
            }
        });
        recordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!suppressListeners) {
                    audioEnabled = audioSwitch.isChecked();
                    videoEnabled = videoSwitch.isChecked();
                    recordEnabled = isChecked;
                    mPresenter.updatePermissions(audioEnabled, videoEnabled, recordEnabled);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        // The flag is cleared only after super.onResume, so checked changes applied by restored
        // view state before this point are ignored.
        super.onResume();
        // 恢复点击事件回调
        suppressListeners = false;
    }

    @Override
    public void onPermissionUpdated() {
        CacheDataUtil.getLoginResponseBean();
    }

}
