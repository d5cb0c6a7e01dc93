/*
 * Shows the latest in-meeting announcement handed over in the launching intent; it does no network
 * work of its own. setupActivityComponent injects through Dagger, and initView supplies the
 * layout. initData then fills the three bound text views from the extras, or shows a placeholder
 * when the flag says there is no announcement.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerCallBoardComponent;
import com.zalterix.meet.mvp.contract.IdleContract;
import com.zalterix.meet.mvp.presenter.CallBoardPresenter;

/**
 * 会议公告：会中最新的一条公告
 * Intent：isShow 有无公告，chatMsgCallBoard 公告内容，sendParticipantUserName 发布人，chatTime 发布时间
 */
public class CallBoardActivity extends BaseConferenceActivity<CallBoardPresenter> implements IdleContract.View2 {

    @BindView(R.id.send_user_name)
    TextView sendUserName;
    @BindView(R.id.chat_time)
    TextView chatTime;
    @BindView(R.id.receive_board_content)
    TextView boardContent;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_call_board;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and this view, then injects this
        // activity's fields.
        DaggerCallBoardComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.huiyigonggao));
        // A missing isShow extra defaults to false, so an intent without it shows the placeholder
        // and leaves the sender and time untouched.
        if (getIntent().getBooleanExtra("isShow", false)) {
            sendUserName.setText(getIntent().getStringExtra("sendParticipantUserName"));
            chatTime.setText(getIntent().getStringExtra("chatTime"));
            boardContent.setText(getIntent().getStringExtra("chatMsgCallBoard"));
        } else {
            boardContent.setText(R.string.zanwugonggao);
        }
    }
}
