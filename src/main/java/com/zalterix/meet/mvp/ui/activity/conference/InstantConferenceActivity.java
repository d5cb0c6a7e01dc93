/*
 * Serves the instant-conference and join flows. With Intent type 0, or no type at all, it asks the
 * presenter to create a video meeting titled with the cached user name plus a suffix string. Any
 * other type hosts JoinFragment in fl_root. When setLoadingState is reported, the base class
 * handles it first and then this screen finishes.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerInstantConferenceComponent;
import com.zalterix.meet.mvp.contract.GroupContract;
import com.zalterix.meet.mvp.presenter.InstantConferencePresenter;
import com.zalterix.meet.mvp.ui.activity.JoinConferenceBaseActivity;
import com.zalterix.meet.mvp.ui.fragment.JoinFragment;
import com.zalterix.meetlib.constans.MeetType;
import com.zalterix.meetlib.util.CacheDataUtil;

/**
 * 即时会议 / 加入会议
 * type 0：以"用户名 + 的快速会议"为主题创建会议并入会；
 * type 1：带会议号自动入会（链接、剪贴板）；type 2：扫码带入会议号；type 3：输入会议号入会。
 * 入会的界面是 JoinFragment，它按本页 Intent 的 type 和 meetingKey 行事，入会成功后结束本页。
 */
public class InstantConferenceActivity extends JoinConferenceBaseActivity<InstantConferencePresenter> implements GroupContract.GroupView {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerInstantConferenceComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_instant_conference;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing type extra defaults to 0, which takes the create path.
        if (getIntent().getIntExtra("type", 0) == 0) {
            String meetingTitle = CacheDataUtil.getUserName() + getString(R.string.quickly_room);
            // The cached user name is used both as the title prefix and as the participant name,
            // together with the cached user id.
            mPresenter.createMeetWithPermission(meetingTitle, MeetType.VideoMeet, CacheDataUtil.getUserName(),
                    CacheDataUtil.getUserId(), false);
        } else if (savedInstanceState == null) {
            // The fragment is added only on first creation. After recreation the fragment manager
            // restores the existing one, so adding it again would stack a second copy.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_root, new JoinFragment())
                    .commit();
        }
    }

    /**
     * 创建的会议已入会：进入会议界面，本页结束
     */
    @Override
    public void setLoadingState(String title, boolean isExistActivity) {
        super.setLoadingState(title, isExistActivity);
        // finish runs after the base handling, so that handling still sees a live activity.
        finish();
    }
}
