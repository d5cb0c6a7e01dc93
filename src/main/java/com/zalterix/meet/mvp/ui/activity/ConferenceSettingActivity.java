/*
 * Room settings screen used during a meeting. It loads the stored option config into three video
 * switches and a chat-display label. When the user acts, it saves the new choice through
 * OptionCfgUtil, and video changes also go straight to KTMeetEngine. Dagger binds this activity as
 * the SwitchContract view and injects it.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerConferenceSettingComponent;
import com.zalterix.meet.mvp.contract.SwitchContract;
import com.zalterix.meet.mvp.presenter.ConferenceSettingPresenter;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.util.AssetReader;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meetlib.sdk.KTMeetEngine;

/**
 * 描述：会议页面房间设置（参会人）：美颜、背景虚化、虚拟背景，聊天消息的显示方式（气泡/弹幕）
 */
public class ConferenceSettingActivity extends BaseConferenceActivity<ConferenceSettingPresenter> implements SwitchContract.View2 {
    @BindView(R.id.chat_pop_text_view)
    TextView chatPopTextView;
    @BindView(R.id.switch_video_beauty)
    Switch switchVideoBeauty;
    @BindView(R.id.switch_video_blur)
    Switch switchVideoBlur;
    @BindView(R.id.switch_video_virtual)
    Switch switchVideoVirtual;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The builder needs both the AppComponent and this view before build(); inject then fills
        // this activity's injected members.
        DaggerConferenceSettingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_conference_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.setting));
        // Seeding the switches with setChecked does not press them, so the checked-change handlers
        // below stop at their isPressed guard and neither rewrite the config nor call the engine.
        OptionCfg cfg = OptionCfgUtil.getOptionCfg(activityContext);
        switchVideoBeauty.setChecked(cfg.isBeautify());
        switchVideoBlur.setChecked(cfg.isBlurBackground());
        switchVideoVirtual.setChecked(cfg.isVirtualBackground());
        showChatPop(cfg.isChatPopShow());
    }

    private void showChatPop(boolean chatPopShow) {
        // True shows the seting_qipao text and false the seting_tanmu text, so the label follows
        // the value passed in.
        chatPopTextView.setText(getText(chatPopShow ? R.string.seting_qipao : R.string.seting_tanmu));
    }

    /**
     * 聊天消息在气泡与弹幕之间切换
     */
    @OnClick(R.id.chat_pop_text_view)
    public void clickChatPop(View view) {
        // Drops taps that ClickUtils judges too close together, so a quick burst cannot flip the
        // setting several times.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The new value is the stored flag inverted, not read from the label. For example, stored
        // true is saved as false and the label switches to the seting_tanmu text.
        boolean chatPopShow = !OptionCfgUtil.getOptionCfg(activityContext).isChatPopShow();
        OptionCfgUtil.setChatPopShow(chatPopShow, activityContext);
        showChatPop(chatPopShow);
    }

    @OnCheckedChanged(R.id.switch_video_beauty)
    @Optional
    public void setVideoBeauty(Switch view, boolean isCheckState) {
        // isPressed is true only while the user touches the switch, which separates a real toggle
        // from the seeding done in initData.
        if (!view.isPressed()) {
            return;
        }
        OptionCfgUtil.setBeauty(isCheckState, activityContext);
        // The preference is saved as chosen, but the engine effect turns on only if
        // KTMeetEngine.isBeautify() is also true. For example, switching on while isBeautify() is
        // false saves true yet calls setVideoBeauty(false).
        KTMeetEngine.setVideoBeauty(isCheckState && KTMeetEngine.isBeautify());
    }

    @OnCheckedChanged(R.id.switch_video_blur)
    @Optional
    public void setVideoBlur(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        OptionCfgUtil.setBlurBackground(isCheckState, activityContext);
        KTMeetEngine.setVideoBackgroundBlur(isCheckState);
    }

    @OnCheckedChanged(R.id.switch_video_virtual)
    @Optional
    public void setVideoVirtual(Switch view, boolean isCheckState) {
        if (!view.isPressed()) {
            return;
        }
        OptionCfgUtil.setVirtualBackground(isCheckState, activityContext);
        KTMeetEngine.setVideoVirtualBackground(isCheckState);
        // Turning the background on loads the virtual_bg1.png asset as the image; turning it off
        // passes null to clear it.
        KTMeetEngine.setVideoVirtualBackgroundImage(isCheckState ? AssetReader.read(this, "virtual_bg1.png") : null);
    }

    /**
     * 参会人共享权限的配置结果，只有主持人设置页会配置
     */
    @Override
    public void setToggleState(boolean on, boolean checked) {
    }
}
