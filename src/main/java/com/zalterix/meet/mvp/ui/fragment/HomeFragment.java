/*
 * Runs the home screen: three buttons open the instant, appointment or join-conference screens,
 * and a pull-to-refresh list shows conference records that the presenter loads. The fragment acts
 * as the presenter's view. initData wires the list and the refresh control, and onResume asks for
 * a reload whenever a login response is cached. The presenter answers through the contract
 * callbacks, which stop the refresh spinner, toggle the tag view and redraw the adapter. Other
 * callbacks open a choice dialog or the appointment editor for a conference id, start a join from
 * a record, or build share text for a record.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerHomeFragmentComponent;
import com.zalterix.meet.mvp.contract.JoinConferenceContract;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.presenter.HomeFragmentPresenter;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.ConferenceRecordAdapter;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertSingleCheckDialog;
import com.zalterix.meet.util.ShareUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The view fields are marked nullable, and several callbacks null-check the refresh layout and
 * adapter before touching them.
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements JoinConferenceContract.View2 {


    /**
     * Returned by getRxPermissions, so the contract side can request runtime permissions through
     * this fragment.
     */
    @Inject
    RxPermissions rxPermissions;

    @BindView(R.id.jshy_text_view)
    @Nullable
    TextView jshyTextView;

    @BindView(R.id.yyhy_text_view)
    @Nullable
    TextView yyhyTextView;

    @BindView(R.id.jrhy_text_view)
    @Nullable
    TextView jrhyTextView;

    @BindView(R.id.conference_recycler_view)
    @Nullable
    RecyclerView conferenceRecyclerView;


    @Inject
    ConferenceRecordAdapter conferenceRecordAdapter;

    @Nullable
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;


    /**
     * Made visible by onJoinStart and hidden by onJoinFailed; it is the only view whose visibility
     * this fragment changes.
     */
    @Nullable
    @BindView(R.id.yylb_tag)
    TextView yylbTag;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this fragment as the view, then
        // fills the @Inject fields such as rxPermissions and conferenceRecordAdapter.
        DaggerHomeFragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by the inflater.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The whole setup sits in one try block, so an exception at any step is printed and the
        // remaining steps are skipped rather than crashing the screen.
        try {
            conferenceRecyclerView.setLayoutManager(layoutManager);
            // The list gets its layout manager and is bound to the adapter before the empty-list
            // layout is handed over by resource id.
            conferenceRecordAdapter.bindToRecyclerView(conferenceRecyclerView);
            conferenceRecordAdapter.setEmptyView(R.layout.include_empty_conference_list);
            conferenceRecyclerView.setAdapter(conferenceRecordAdapter);
            // Item click handling on the records is set up by the presenter, not here.
            mPresenter.setItemClickListener();
            srlRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A pull gives the same reload call as onResume, with true.
                    mPresenter.loadConferences(true);
                }
            });
            // Only pull-to-refresh is used; there is no load-more paging.
            srlRefresh.setEnableLoadMore(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the screens the buttons open, but only
        // when a login response is cached.
        if (CacheDataUtil.getLoginResponseBean() != null) {
            mPresenter.loadConferences(true);
        }
    }

    @OnClick({R.id.jrhy_text_view, R.id.jshy_text_view, R.id.yyhy_text_view})
    @Optional
    public void clickHy(View view) {
        // jshy and jrhy both open InstantConferenceActivity, with type 0 or 1 respectively, while
        // yyhy opens the appointment screen with no extras.
        switch (view.getId()) {
            case R.id.jshy_text_view:
                //即时会议
                startInstantConference(0);
                break;

            case R.id.yyhy_text_view:
                //预约会议
                ArmsUtils.startActivity(AppointmentConferenceActivity.class);
                break;

            case R.id.jrhy_text_view:
                startInstantConference(1);
                break;

            default:
                break;
        }
    }


    /**
     * 创建即时会议
     *
     * @param type 0 即时会议   1 进入会议
     */
    private void startInstantConference(int type) {
        // The type extra selects the mode for InstantConferenceActivity; the doc above gives 0 as
        // instant meeting and 1 as enter meeting.
        Intent intent = new Intent(mContext, InstantConferenceActivity.class);
        intent.putExtra("type", type);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Stops the refresh animation and redraws the list with whatever data the adapter now holds.
     */
    @Override
    public void onJoinSuccess() {
        if (null != srlRefresh) {
            srlRefresh.finishRefresh();
        }
        if (conferenceRecordAdapter != null) {
            conferenceRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onJoinFailed() {
        // Hides the tag view, then ends the refresh animation if the layout is bound.
        yylbTag.setVisibility(View.GONE);
        if (null != srlRefresh) {
            srlRefresh.finishRefresh();
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onPermissionsResult(List<String> permissionsResult) {
        // Every result gets the same not-allowed message; the list of permissions is not examined.
        showMessage(getString(R.string.premission_no_allow));
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onJoinStart() {
        // Skipped when the fragment has no activity; otherwise the work is posted to the UI
        // thread, so this callback may arrive from any thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != srlRefresh) {
                        srlRefresh.finishRefresh();
                    }
                    yylbTag.setVisibility(View.VISIBLE);
                    if (conferenceRecordAdapter != null) {
                        conferenceRecordAdapter.notifyDataSetChanged();
                    }
                }
            });
        }


    }

    /**
     * Shared by both dialog builders; each call replaces it, and the confirm listener dismisses
     * whichever dialog the field holds at click time.
     */
    private CommonSweetAlertSingleCheckDialog confirmDialog;

    /**
     * 弹出取消会议的选项框
     */
    @Override
    public void onJoinPasswordNeeded(String conferenceId) {
        // Lists the cancel_conference_tips strings as single choices; on confirm, the selected
        // index and the conference id go to cancelConference.
        confirmDialog = new CommonSweetAlertSingleCheckDialog.Builder(mContext)
                .isShowTitle(false)
                .contentList(Arrays.asList(getResources().getStringArray(R.array.cancel_conference_tips)))
                .isShowConfirmButton(true)
                .confirmText(getString(R.string.confirm))
                .confirmClickListener(new CommonSweetAlertSingleCheckDialog.OnClickListener() {
                    @Override
                    public void onClick(int selectPosition) {
                        confirmDialog.dismiss();
                        mPresenter.cancelConference(conferenceId, selectPosition);
                    }
                })
                .build();

        confirmDialog.setCancel(true);
        confirmDialog.show();
    }

    @Override
    public void setJoinStatus(String conferenceId, int type) {
        confirmDialog = new CommonSweetAlertSingleCheckDialog.Builder(mContext)
                .isShowTitle(false)
                .contentList(Arrays.asList(getResources().getStringArray(R.array.update_conference_tips)))
                .isShowConfirmButton(true)
                .confirmText(getString(R.string.confirm))
                .confirmClickListener(new CommonSweetAlertSingleCheckDialog.OnClickListener() {
                    @Override
                    public void onClick(int selectPosition) {
                        confirmDialog.dismiss();
                        Intent intent = new Intent(mContext, AppointmentConferenceActivity.class);
                        // Position 0 sets isSingleEdit true and any other position sets it false;
                        // isEdit is always true, and the id and type are passed through unchanged.
                        intent.putExtra("isSingleEdit", selectPosition == 0 ? true : false);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("conferenceId", conferenceId);
                        intent.putExtra("conferenceType", type);
                        ArmsUtils.startActivity(intent);
                    }
                })
                .build();

        confirmDialog.setCancel(true);
        confirmDialog.show();
    }

    @Override
    public void showJoinError(String conferenceId, int type) {
        // Opens the editor straight away in single-edit mode, with no dialog, and sends the same
        // extras that the dialog path sends for position 0.
        Intent intent = new Intent(mContext, AppointmentConferenceActivity.class);
        intent.putExtra("isSingleEdit", true);
        intent.putExtra("isEdit", true);
        intent.putExtra("conferenceId", conferenceId);
        intent.putExtra("conferenceType", type);
        ArmsUtils.startActivity(intent);
    }


    /**
     * 此处进行会议加入操作
     */
    @Override
    public void showConferenceRecord(ConferenceRecordResponseBean mData) {
        // A join starts only when no conference is already active. It uses the record's meeting
        // key and password plus the cached user name and id; the last two arguments are passed as
        // empty strings.
        if (!ConferenceChecker.isConferenceActive()) {
            mPresenter.joinConference(
                    mData.getMeetingKey(),
                    mData.getPassword(),
                    CacheDataUtil.getUserName(),
                    CacheDataUtil.getUserId(),
                    "",
                    ""
            );
        } else {
            ToastUtils.show(mContext, getString(R.string.join_error));
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * 分享会议信息
     *
     * @param conferenceRecordResponseBean
     */
    @Override
    public void onConferenceRecordDeleted(ConferenceRecordResponseBean conferenceRecordResponseBean) {
        // A null record does nothing; otherwise a share text is built from the record and sent.
        if (conferenceRecordResponseBean != null) {
            String shareInfoTemplate = getString(R.string.copy_meeting_record_info);
            String durationText = "";
            // With start date D, start time T and end time E, the duration reads "D T-E". An empty
            // start time with an end time gives "-E", and both empty give "".
            if (!TextUtils.isEmpty(conferenceRecordResponseBean.getStartTime())) {
                durationText = conferenceRecordResponseBean.getStartDate() + " " + conferenceRecordResponseBean.getStartTime();
            }
            if (!TextUtils.isEmpty(conferenceRecordResponseBean.getEndTime())) {
                durationText = durationText + "-" + conferenceRecordResponseBean.getEndTime();
            }
            // Template slots are filled in order: host name, subject, duration, meeting key, and a
            // link made by appending the meeting key to BASE_URL.
            String shareInfo = String.format(shareInfoTemplate,
                    conferenceRecordResponseBean.getHostName(),
                    conferenceRecordResponseBean.getSubject(),
                    durationText,
                    conferenceRecordResponseBean.getMeetingKey(),
                    Constans.BASE_URL + conferenceRecordResponseBean.getMeetingKey());
            LogUtils.debugInfo(shareInfo);
            // The text is logged first, then shared through ShareUtils from the host activity with
            // the given id string.
            ShareUtils.share(getHostActivity(), "YOUR_WECHAT_APP_ID", shareInfo);
        }
    }

    @Override
    public void onDestroy() {
        // Loading state is cleared before the base class teardown runs.
        hideLoading();
        super.onDestroy();
    }
}
