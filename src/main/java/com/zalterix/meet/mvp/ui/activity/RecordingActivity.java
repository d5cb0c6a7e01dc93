/*
 * Lists the cloud recordings of one ended conference and opens a player screen for an entry whose
 * recording file exists. The conference arrives as a serializable Intent extra under "data".
 * initData reads it, titles the screen with its subject, and fills a RecordTimeAdapter from its
 * record list. The item-click handler reads the tapped record back from that same list by
 * position, then starts CustomServicerActivity with the record's play address.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerRecordingComponent;
import com.zalterix.meet.mvp.contract.MicContract;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndBean;
import com.zalterix.meet.mvp.model.entity.RecordBean;
import com.zalterix.meet.mvp.presenter.RecordingPresenter;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.adapter.RecordTimeAdapter;

/**
 * 已结束会议的云录制列表，点击已生成的录制播放（Intent：data 为 GetConferenceEndBean）
 */
public class RecordingActivity extends BaseConferenceActivity<RecordingPresenter> implements MicContract.MicView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set only from the launching Intent in initData and kept so the click handler can look up
     * records by position.
     */
    private GetConferenceEndBean conferenceEndBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recording;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as its view and injects this activity's
        // members, including the presenter.
        DaggerRecordingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        conferenceEndBean = (GetConferenceEndBean) getIntent().getSerializableExtra("data");
        // Without the extra there is nothing to list, so the screen closes, and the return stops
        // the lines below from dereferencing null.
        if (conferenceEndBean == null) {
            finish();
            return;
        }
        setTitle(conferenceEndBean.getSubject());
        RecordTimeAdapter adapter = new RecordTimeAdapter(R.layout.item_record_time, conferenceEndBean.getRecordList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list handed to the adapter, so rows and records
                // line up as long as that list is not changed after binding.
                RecordBean record = conferenceEndBean.getRecordList().get(position);
                // 录制文件生成后才能播放
                if (!TextUtils.isEmpty(record.getRecordingPath())) {
                    Intent intent = new Intent(activityContext, CustomServicerActivity.class);
                    // The target screen receives type 6 along with the record's play address under
                    // "url".
                    intent.putExtra("type", 6);
                    intent.putExtra("url", record.getRecordPlayAddr());
                    ArmsUtils.startActivity(intent);
                }
            }
        });
    }
}
