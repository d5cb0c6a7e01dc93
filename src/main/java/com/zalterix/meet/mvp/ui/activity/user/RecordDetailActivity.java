/*
 * Shows one meeting record: its subject, time range and participant list. initData reads the
 * intent's data extra as JSON, turns it into a RecordResponseBean with Gson, and fills the views
 * directly. Nothing is fetched in this class, and the presenter injected in setupActivityComponent
 * is never called here.
 */
package com.zalterix.meet.mvp.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerRecordDetailComponent;
import com.zalterix.meet.mvp.contract.CameraContract;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.presenter.RecordDetailPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.RecordPersonAdapter;

/**
 * 会议记录详情：会议主题、时间和参会人（Intent：data 为 RecordResponseBean 的 json）
 */
public class RecordDetailActivity extends BaseConferenceActivity<RecordDetailPresenter> implements CameraContract.CameraView {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.meet_time)
    TextView meetTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_record_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRecordDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.meet_detail));
        // The extra is parsed on every initData call, so a recreated activity rebuilds its views
        // from the same intent.
        RecordResponseBean record = new Gson().fromJson(getIntent().getStringExtra("data"), RecordResponseBean.class);
        name.setText(record.getSubject());
        // Start and end are joined by " - ". For example, a bean holding 09:00 and 10:00 shows
        // 09:00 - 10:00.
        meetTime.setText(record.getStartTime() + " - " + record.getEndTime());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The participants are shown in a vertical list through RecordPersonAdapter.
        recyclerView.setAdapter(new RecordPersonAdapter(record.getParticipantList()));
    }
}
