/*
 * Shows a paged, pull-to-refresh list of conference records and opens a detail screen for a
 * record. Dagger injects the adapter, then initData wires the RecyclerView and refresh layout and
 * starts an automatic refresh. The refresh and load-more callbacks pass keyword, date and
 * pageIndex to the presenter's requestRecords. The presenter replies through the contract's View
 * methods: the two loading methods end the spinners, and showRecordResult forwards one record to
 * the detail activity.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerConferenceRecordComponent;
import com.zalterix.meet.mvp.contract.ConferenceRecordContract;
import com.zalterix.meet.mvp.model.entity.RecordResponseBean;
import com.zalterix.meet.mvp.presenter.ConferenceRecordPresenter;
import com.zalterix.meet.mvp.ui.activity.user.RecordDetailActivity;
import com.zalterix.meet.mvp.ui.adapter.RecordAdapter;

import javax.inject.Inject;

public class ConferenceRecordFragment extends BaseFragment<ConferenceRecordPresenter> implements ConferenceRecordContract.View {
    @BindView(R.id.toolbar_back)
    @Nullable
    View toolbarBack;
    @BindView(R.id.toolbar_title)
    @Nullable
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    @Nullable
    Toolbar toolbar;
    @BindView(R.id.arrow_close)
    @Nullable
    ImageView arrowClose;
    @BindView(R.id.conference_recycler_view)
    @Nullable
    RecyclerView conferenceRecyclerView;
    @BindView(R.id.srl_refresh)
    @Nullable
    SmartRefreshLayout srlRefresh;
    /**
     * Filled by the inject call in setupFragmentComponent; initData needs it to be non-null.
     */
    @Inject
    RecordAdapter recordAdapter;
    /**
     * keyword and date are sent as empty strings with every request, because nothing in this class
     * changes them.
     */
    private String keyword = "";
    private String date = "";
    /**
     * Page number for the next request: 1 after a refresh and one higher per load-more, so a
     * refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private int pageIndex = 1;



    public static ConferenceRecordFragment newInstance() {
        ConferenceRecordFragment fragment = new ConferenceRecordFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerConferenceRecordComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conference_record, container, false);
    }

    /**
     * Order inside the try matters. The adapter is bound before the layout-id setEmptyView, which
     * inflates against the bound RecyclerView. Both listeners are set before autoRefresh, so the
     * automatic refresh reaches onRefresh and requests page 1.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        toolbarTitle.setText(getString(R.string.hyjl));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        try {
            conferenceRecyclerView.setLayoutManager(manager);
            recordAdapter.bindToRecyclerView(conferenceRecyclerView);
            recordAdapter.setEmptyView(R.layout.include_empty_conference_record);
            conferenceRecyclerView.setAdapter(recordAdapter);
            mPresenter.initItemClickListener();
            srlRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageIndex = 1;
                    mPresenter.requestRecords(keyword, date, pageIndex);
                }
            });
            srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageIndex++;
                    mPresenter.requestRecords(keyword, date, pageIndex);
                }
            });
            srlRefresh.autoRefresh();
        } catch (Exception e) {
            // Any failure in the setup is only printed, and the steps after the failing one are
            // skipped.
            e.printStackTrace();
        }

    }

    /**
     * Serialises the record with Gson into the "data" extra; the detail activity has to read that
     * key and that JSON shape.
     */
    @Override
    public void showRecordResult(RecordResponseBean bean) {
        Intent intent = new Intent(mContext, RecordDetailActivity.class);
        intent.putExtra("data", new Gson().toJson(bean));
        ArmsUtils.startActivity(intent);
    }

    /**
     * Ends both the refresh and load-more spinners, since either may be running, and redraws the
     * adapter's current items. It does this through runOnUiThread, so it can be called from any
     * thread, and does nothing when the fragment has no activity.
     */
    @Override
    public void showRecordLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // These null checks cover the case where the view bindings were cleared before
                    // this runs.
                    if (srlRefresh != null) {
                        srlRefresh.finishRefresh();
                        srlRefresh.finishLoadMore();
                    }
                    if (recordAdapter != null) {
                        recordAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * Same spinner reset, but it runs on the calling thread and without the activity check.
     */
    @Override
    public void hideRecordLoading() {
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
            srlRefresh.finishLoadMore();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
