/*
 * Shows a searchable, paged list of ended meetings and lets the user open one for detail.
 * Pull-to-refresh, load-more, the search box and the first load all call the presenter's
 * loadHistory with a keyword, a page number and a clear flag. The results come back through
 * showConferenceEndDetail, which replaces or extends conferenceList. The adapter renders that same
 * list in place. Typing is debounced through searchHandler, which delays message 1 by 500 ms, and
 * onNewIntent patches the file lists of rows already loaded.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerHistoryMeetingComponent;
import com.zalterix.meet.mvp.contract.ConferenceEndContract;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndBean;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndResponse;
import com.zalterix.meet.mvp.presenter.HistoryMeetingPresenter;
import com.zalterix.meet.mvp.ui.adapter.HistoryMeetingAdapter;
import com.zalterix.meet.util.DataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:历史会议界面
 */
public class HistoryMeetingActivity extends BaseConferenceActivity<HistoryMeetingPresenter> implements
        ConferenceEndContract.View2 {

    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_all_finish)
    RelativeLayout toolbarAllFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.meet_recyclerview)
    RecyclerView meetRecyclerview;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;

    /**
     * The adapter is built over this exact list instance, so it must be changed in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<GetConferenceEndBean> conferenceList = new ArrayList<>();
    private HistoryMeetingAdapter adapter;
    /**
     * One-based number of the last page requested; it is reset to firstPage for refresh and
     * search, and advanced before each load-more request.
     */
    private int pageNo = 1;
    private final int firstPage = 1;
    private final int searchDelayMs = 500;
    /**
     * Total result count from the last response; 0 is treated as unknown, so load-more is not
     * capped until a count arrives.
     */
    private int totalCount;


    private SweetAlertDialog progressDialog;

    /**
     * Dagger builds the component with this activity as the contract view and injects the
     * presenter used as mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        DaggerHistoryMeetingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_history_meeting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getResources().getString(R.string.kt_history_meeting));

        // The 14sp size span covers only the hint text, so typed text keeps the EditText's own
        // size.
        SpannableString ss = new SpannableString(getString(R.string.kt_hint));//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchEdit.setHintTextColor(getResources().getColor(R.color.meet_is_off));
        searchEdit.setHint(new SpannedString(ss));

        toolbarTitle.setTextColor(Color.parseColor("#383838"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        if (toolbarAllFinish != null){
            toolbarAllFinish.setVisibility(View.GONE);
        }

        meetRecyclerview.setLayoutManager(linearLayoutManager);
        adapter = new HistoryMeetingAdapter(R.layout.item_history_meet, conferenceList);
        // The adapter is bound to the RecyclerView first because setEmptyView with a layout id
        // inflates that layout against the bound view.
        adapter.bindToRecyclerView(meetRecyclerview);
        adapter.setEmptyView(R.layout.include_empty_conference_list);
        meetRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes conferenceList directly, since the adapter shows that
                // same list.
                GetConferenceEndBean conferenceBean = conferenceList.get(position);
                // The tapped bean goes to the detail screen through the shared DataCache under the
                // key "data", not as an intent extra.
                DataCache.getInstance().put("data", conferenceBean);
                Intent intent = new Intent(HistoryMeetingActivity.this, MeetingDetailEndActivity.class);
                startActivity(intent);
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page and asks for the list to be
                // replaced.
                pageNo = firstPage;
                mPresenter.loadHistory(searchEdit.getText().toString(), pageNo, true);
            }
        });
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (totalCount != 0) {
                    // Pages are taken as 20 items each, rounded up: totalCount 45 gives 45 / 20 +
                    // 1 = 3 pages, while 40 gives exactly 2.
                    int totalPage = totalCount % 20 == 0 ? totalCount / 20 : totalCount / 20 + 1;
                    // Once the last page has been loaded, the footer is set to no-more-data and no
                    // request is made.
                    if (pageNo == totalPage) {
                        refreshLayout.setNoMoreData(true);
                        return;
                    }
                }
                // The no-more-data flag is cleared in case an earlier search set it while this
                // result set has more pages.
                refreshLayout.setNoMoreData(false);
                pageNo++;
                mPresenter.loadHistory(searchEdit.getText().toString(), pageNo, false);
            }
        });

        srlRefresh.setEnableLoadMore(true);
        // This is the initial load, shown with a blocking spinner, using page 1 and whatever text
        // the box holds.
        loadCurrentPage();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels any pending search, so only the text left untouched for 500 ms
                // is searched.
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }
                // Clearing the box searches at once, restoring the unfiltered list without waiting
                // for the delay.
                if (TextUtils.isEmpty(s.toString())) {
                    searchFirstPage();
                } else {
                    searchHandler.sendEmptyMessageDelayed(1, searchDelayMs);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFirstPage();
                }
                // Returning false leaves the IME's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * Resets paging and requests page 1 with the current text, replacing the list.
     */
    private void searchFirstPage() {
        pageNo = firstPage;
        mPresenter.loadHistory(searchEdit.getText().toString(), firstPage, true);
    }

    private void loadCurrentPage() {
        showLoading();
        mPresenter.loadHistory(searchEdit.getText().toString(), pageNo, true);
    }

    /**
     * Stops both refresh and load-more animations and the spinner, leaving the list and totalCount
     * as they were.
     */
    @Override
    public void showConferenceEnd() {
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
            srlRefresh.finishLoadMore();
        }
        hideLoading();
    }

    /**
     * Pending debounced searches are dropped so none reaches the presenter after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void showConferenceEndDetail(GetConferenceEndResponse getConferenceEndResponse, boolean clear) {
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
            srlRefresh.finishLoadMore();
        }
        hideLoading();
        List<GetConferenceEndBean> conferenceEndBeans = getConferenceEndResponse.getConferenceList();
        totalCount = getConferenceEndResponse.getTotalNum();
        if (conferenceEndBeans != null) {
            if (clear) {
                conferenceList.clear();
                conferenceList.addAll(conferenceEndBeans);
            } else {
                conferenceList.addAll(conferenceEndBeans);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The Handler is created with the activity, on the main thread's looper, so searchFirstPage
     * runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    searchFirstPage();
            }
        }
    };

    /**
     * An intent carrying "hasDeleteData" holds an edited meeting. Every loaded row with the same
     * non-empty id takes that meeting's file list, and all other fields stay as loaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.hasExtra("hasDeleteData")) {
            GetConferenceEndBean con = (GetConferenceEndBean) intent.getSerializableExtra("hasDeleteData");
            if (con != null) {
                for (GetConferenceEndBean conferenceEndBean : conferenceList) {
                    if (conferenceEndBean != null && !TextUtils.isEmpty(conferenceEndBean.getId()) && conferenceEndBean.getId().equals(con.getId())) {
                        conferenceEndBean.setFileList(con.getFileList());
                    }
                }
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
