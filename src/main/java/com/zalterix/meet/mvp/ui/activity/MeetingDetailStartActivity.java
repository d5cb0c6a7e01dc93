/*
 * Shows one scheduled meeting and lets the user start or join it, edit or cancel it, share it,
 * dial in by phone, copy its key, and open its QR code, documents and votes. initData reads two
 * JSON intent extras into conferenceDetail and conferenceRecord, finishes at once if either fails
 * to parse, and otherwise calls bindDetailViews to fill every view from the two beans. Vote data
 * comes either from the detail bean or from mPresenter.loadVotes, which hands results to
 * showVoteResults; both paths fill the shared voteArray that clickVote forwards. Editing logs in
 * through KTMeetEngine, then opens a DCUniMPSDK mini program at the order page with meeting data
 * in extraData, and finishes. Cancelling goes through a confirmation dialog that passes the record
 * id and a scope to the presenter.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.di.DaggerMeetingDetailStartComponent;
import com.zalterix.meet.mvp.contract.VoteResultContract;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.JoinParticipant;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.VoteBean;
import com.zalterix.meet.mvp.presenter.MeetingDetailStartPresenter;
import com.zalterix.meet.mvp.ui.adapter.InviteParticipantAdapter;
import com.zalterix.meet.mvp.ui.util.DialogManager;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.mvp.ui.widget.LoadingTipDialog;
import com.zalterix.meet.mvp.ui.widget.PstnCallBottomDialog;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ClipboardUtil;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meet.util.ErrorReporter;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.StorageUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议详情页面
 */
public class MeetingDetailStartActivity extends JoinConferenceBaseActivity<MeetingDetailStartPresenter> implements VoteResultContract.VoteResultView {

    /**
     * Builds the Dagger component from the app component and this view and injects it, which is
     * how mPresenter gets assigned; no presenter call works before this has run.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMeetingDetailStartComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_all_finish)
    RelativeLayout toolbarAllFinish;
    @BindView(R.id.detail_end_meet_host)
    TextView detailEndMeetHost;
    @BindView(R.id.detail_end_meet_password)
    TextView detailEndMeetPassword;
    @BindView(R.id.detail_end_meetkey)
    TextView detailEndMeetkey;
    @BindView(R.id.meet_end_detail_subject)
    TextView meetEndDetailSubject;
    /**
     * Tapping this copy icon puts conferenceRecord's meeting key on the clipboard.
     */
    @BindView(R.id.meet_key_copy_image)
    ImageView meet_key_copy_image;
    /**
     * bindDetailViews shows this status label only while the record's start count is zero.
     */
    @BindView(R.id.meeting_status)
    TextView meetingStatus;
    /**
     * Visible only for Outlook meetings whose host user id equals the logged-in user's id.
     */
    @BindView(R.id.out_look_text_view)
    TextView outLookTextView;
    @BindView(R.id.line1)
    View line1;

    /**
     * Holds the recurrence sentence built in bindDetailViews; it stays empty for a meeting type
     * with no recurrence.
     */
    @BindView(R.id.meeting_time_detail_tx)
    TextView meetingTimeDetailTx;

    /**
     * Shows who may join, chosen from the detail bean's meeting level.
     */
    @BindView(R.id.detail_meet_limit)
    TextView detailMeetLimit;
    /**
     * Hidden whenever the start, edit and cancel buttons are all hidden, so no empty bar is left
     * at the bottom.
     */
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.bottom_host)
    LinearLayout bottomHost;
    @BindView(R.id.edit_conference)
    TextView editConference;
    @BindView(R.id.cancel_conference)
    TextView cancelConference;
    @BindView(R.id.start_conference)
    TextView startConference;

    /**
     * 拨叫号码
     */
    @BindView(R.id.join_phone_ll)
    LinearLayout joinPhoneLl;
    /**
     * Shows the dial-in text: the PSTN number, a run of commas and a line break, then the meeting
     * key ending in '#'.
     */
    @BindView(R.id.join_phone_num)
    TextView joinPhoneNum;

    /**
     * Lists the invited participants through inviteAdapter. The view id spelling is kept as it
     * stands.
     */
    @BindView(R.id.reycler)
    RecyclerView reycler;
    @BindView(R.id.detail_end_starthour)
    TextView detailEndStarthour;
    @BindView(R.id.detail_end_stopthour)
    TextView detailEndStopthour;
    @BindView(R.id.detail_end_startdate)
    TextView detailEndStartdate;
    @BindView(R.id.detail_end_stopdate)
    TextView detailEndStopdate;
    @BindView(R.id.detail_end_dur)
    TextView detailEndDur;
    /**
     * Shows the number of attached files; the file row is hidden when the detail bean has none.
     */
    @BindView(R.id.document_size)
    TextView documentSize;


    @BindView(R.id.detail_end_week)
    TextView detailEndWeek;
    @BindView(R.id.ll_invited_person_textview)
    TextView llInvitedPersonTextView;
    @BindView(R.id.ll_invited_person)
    LinearLayout llInvitedPerson;
    /**
     * Created in bindDetailViews only when the detail bean has a participant list.
     */
    private InviteParticipantAdapter inviteAdapter;
    @BindView(R.id.detail_end_meet_password_ll)
    LinearLayout detailEndMeetPasswordLl;

    /**
     * Created on the first share and reused for every share after it.
     */
    private DialogManager shareHelper;
    @BindView(R.id.arrow_close)
    ImageView arrowClose;

    @BindView(R.id.conference_agenda_ll)
    LinearLayout conferenceAgendaLl;
    @BindView(R.id.conference_agenda_text_view)
    TextView conferenceAgendaTextView;
    @BindView(R.id.conference_agenda_open_img)
    ImageView conferenceAgendaOpenImg;
    /**
     * This label's text also serves as the agenda toggle state: openAgenda expands when it reads
     * the "zhankai" string and collapses in every other case.
     */
    @BindView(R.id.conference_agenda_open_tx)
    TextView conferenceAgendaOpenTx;
    @BindView(R.id.conference_agenda_open)
    LinearLayout conferenceAgendaOpen;
    @BindView(R.id.detail_end_meet_file)
    LinearLayout detailEndMeetFile;
    /**
     * Shown once at least one vote is known, from either the detail bean or showVoteResults.
     */
    @BindView(R.id.open_vote_layout)
    LinearLayout openVoteLayout;
    @BindView(R.id.vote_text_view)
    TextView voteTextView;

    /**
     * Kept as a field so onDestroy can dismiss it if it is still open.
     */
    private SweetAlertDialog confirmDialog;
    /**
     * Replaced by a new popup each time the edit or cancel options are opened.
     */
    private PopupWindow changePopup;
    /**
     * showPstnDialog dismisses the previous instance before creating a new one, so at most one
     * stays on screen.
     */
    private PstnCallBottomDialog pstnDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.kty_activity_detail_start; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    /**
     * Turns the intent extras into the two beans and fills the views. Every later handler relies
     * on the two bean fields that are set here.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The finish-all toolbar button has no use on this page, so it is hidden when the layout
        // contains it.
        if (toolbarAllFinish != null){
            toolbarAllFinish.setVisibility(View.GONE);
        }
        // Both beans arrive as JSON strings under their class names; MeetQRCodeActivity is started
        // with the same keys.
        String detailStr = getIntent().getStringExtra("ConferenceDetailResponseBean");
        String recordStr = getIntent().getStringExtra("ConferenceRecordResponseBean");
        // Gson returns null for a missing extra, and the check below catches that case.
        conferenceDetail = new Gson().fromJson(detailStr,new TypeToken<ConferenceDetailResponseBean>(){}.getType());
        conferenceRecord = new Gson().fromJson(recordStr,new TypeToken<ConferenceRecordResponseBean>(){}.getType());
        // Without both beans nothing can be shown, so the activity closes. The return keeps the
        // view-binding code that follows from dereferencing a null bean.
        if (conferenceRecord == null || conferenceDetail == null){
            //发生异常直接结束
            finish();
            return;
        }
        // A meeting type of 5 picks the zhiboxiangqing title string; every other type gets the
        // usual meeting-detail title.
        setTitle(getResources().getString(conferenceDetail.getMeetingType() == 5 ? R.string.zhiboxiangqing : R.string.meet_detail));
        // Example: a file list of 2 sets the count text to "2" and shows the file row. A null or
        // empty list hides the row.
        if (conferenceDetail.getFileList() != null && conferenceDetail.getFileList().size() != 0) {
            documentSize.setText(""+conferenceDetail.getFileList().size());
            detailEndMeetFile.setVisibility(View.VISIBLE);
        } else {
            detailEndMeetFile.setVisibility(View.GONE);
        }
        shareBtn.setVisibility(View.VISIBLE);
        // Runs only after both beans are known to be non-null, which bindDetailViews depends on
        // when it reads conferenceDetail without checking it.
        bindDetailViews();
        // The dial-in row is offered only when the cached login carries a non-empty PSTN call-in
        // number.
        if(CacheDataUtil.getLoginResponseBean()!=null&&!TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getPstnCallInNumber())){
            joinPhoneLl.setVisibility(View.VISIBLE);
            String meetKey =conferenceDetail.getMeetingKey();

        } else {
            joinPhoneLl.setVisibility(View.GONE);
        }

        // Votes already embedded in the detail bean are used directly. Otherwise a positive vote
        // count on the record means votes exist but were not sent, so the presenter is asked to
        // load them by conference id.
        try {
            if (conferenceDetail != null && conferenceDetail.getVoteList() != null && conferenceDetail.getVoteList().size() > 0) {
                openVoteLayout.setVisibility(View.VISIBLE);
                // Example: three votes give "3" followed by the getoupiao string.
                voteTextView.setText(String.valueOf(conferenceDetail.getVoteList().size()) + getString(R.string.getoupiao));
                // The list is written out with Gson and read back as an org.json JSONArray,
                // because clickVote passes it on as a JSON string.
                String gsonVotes = new Gson().toJson(conferenceDetail.getVoteList(), new TypeToken<ArrayList<VoteBean>>(){}.getType());
                voteArray = new JSONArray(gsonVotes);
            } else if (conferenceRecord.getVotes() > 0) {
                //表明有投票但是没有数据
                mPresenter.loadVotes(conferenceDetail.getConferenceId());
            }
        } catch (JSONException e) {
            // A parse failure only logs; voteArray then stays null and clickVote sends an empty
            // string.
            e.printStackTrace();
        }
    }


    /**
     * Opens the vote page for both bound view ids in read-only preview mode. It does nothing until
     * the record is loaded.
     */
    @OnClick({2131297242, 2131297937})
    @Optional
    public void clickVote(View view) {
        // Each handler starts with this guard, so rapid repeated taps on the same view are
        // dropped.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (conferenceRecord != null) {
            Intent intent_vote = new Intent(this, VoteMainForWebActivity.class);
            intent_vote.putExtra("inPre", true);
            intent_vote.putExtra("isHost", conferenceRecord.isHost());
            intent_vote.putExtra("readonly", true);
            // Passes the preloaded votes as a JSON array string, or an empty string when none have
            // been loaded.
            intent_vote.putExtra("preData", voteArray == null?"":voteArray.toString());
            // Uses 1110 as the request code for the vote page.
            startActivityForResult(intent_vote, 1110);
        }
    }

    /**
     * JSON form of the vote list. It stays null until initData or showVoteResults fills it.
     */
    private JSONArray voteArray;
    //展示投票状态
    @Override
    public void showVoteResults(List<VoteBean> voteBeans) {
        try {
            if (voteBeans != null && voteBeans.size() > 0) {
                openVoteLayout.setVisibility(View.VISIBLE);
                voteTextView.setText(String.valueOf(voteBeans.size()) + getString(R.string.getoupiao));
                String gsonVotes = new Gson().toJson(voteBeans, new TypeToken<ArrayList<VoteBean>>(){}.getType());
                voteArray = new JSONArray(gsonVotes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the QR code page, handing over both beans as fresh JSON and flagging that the user is
     * not in a meeting.
     */
    @OnClick(2131297337)
    @Optional
    public void clickQrImage(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Intent intent_qr = new Intent(activityContext, MeetQRCodeActivity.class);
        intent_qr.putExtra("ConferenceDetailResponseBean",new Gson().toJson(conferenceDetail));
        intent_qr.putExtra("ConferenceRecordResponseBean",new Gson().toJson(conferenceRecord));
        intent_qr.putExtra("isNotInMeeting", true);
        startActivity(intent_qr);
    }

    /**
     * Copies the record's raw meeting key, not the formatted text shown in detailEndMeetkey.
     */
    @OnClick(2131297112)
    @Optional
    public void clickCopyMeetKey(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (conferenceRecord != null) {
            ClipboardUtil.copyToClipboard(activityContext,conferenceRecord.getMeetingKey());
            showToastMessage(getString(R.string.copy_meeting_key));
        }
    }
    /**
     * Opens the document list. Unlike the other pages, it passes the detail bean as an object
     * extra rather than as JSON, with "from" set to 102.
     */
    @OnClick(R.id.detail_end_meet_file)
    @Optional
    public void startDocumentActivity(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        Intent intent = new Intent(this, ViewDocumentActivity.class);
        intent.putExtra("from", 102);
        intent.putExtra("data", conferenceDetail);
        startActivity(intent);
    }

    /**
     * A record type of 0 goes straight to a single-meeting cancel confirmation with scope 0. Any
     * other type first shows a popup to choose between the whole series and this one occurrence.
     */
    @OnClick(R.id.cancel_conference)
    @Optional
    public void cacelMeet(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // conferenceRecord is not null-checked here; the button is only reachable once initData
        // has kept the activity open with both beans set.
        if (conferenceRecord.getType() == 0) {
            showCancelConfirm(conferenceRecord.getId(), 0);
        } else {
            showChangeOptionsPopup(cancelConference, true);
        }
    }

    /**
     * Mirrors the cancel handler. Type 0 edits the single meeting directly, and any other type
     * offers the series or single choice before loginAndOrderConference.
     */
    @OnClick(R.id.edit_conference)
    @Optional
    public void editMeet(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (conferenceRecord.getType() == 0) {
            loginAndOrderConference(true);
        } else {
            showChangeOptionsPopup(editConference, false);
        }
    }
    /**
     * Refuses to start or join while ConferenceChecker reports a conference already active, or
     * when the detail is missing. Otherwise it asks the presenter to join with the cached user
     * name and id, the meeting key and the upcoming id, an empty string and false.
     */
    @OnClick(R.id.start_conference)
    @Optional
    public void clickStartConference(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        if (ConferenceChecker.isConferenceActive() || conferenceDetail == null) {
            ToastUtils.showToast(activityContext, getString(R.string.join_error));//会议中，无法进入
        } else {
            mPresenter.joinConferenceWithPermission(CacheDataUtil.getUserName(), conferenceDetail.getMeetingKey(), conferenceDetail.getUpcomingId(),
                    CacheDataUtil.getUserId(), "", false);
        }
    }

    /**
     * 可以取消的dialog
     *
     * @param isShow
     */
    @Override
    public void showCancelableLoading(boolean isShow) {
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    loadingDialog = new LoadingTipDialog(activityContext);
                    // The boolean setMessage overload is called before the text overload; both are
                    // kept in this order.
                    loadingDialog.setMessage(false);
                    loadingDialog.setMessage(R.string.joiningmeet);
                    loadingDialog.show(isShow);
                }
            });
        }
    }

    /**
     * Replaced by the detail bean's own list in bindDetailViews, so the adapter and the count
     * label refer to the same list.
     */
    private List<JoinParticipant> participants = new ArrayList<>();

    /**
     * Set only in initData from the intent extras and never reloaded, so the page shows the state
     * captured when it was opened.
     */
    private ConferenceDetailResponseBean conferenceDetail;
    private ConferenceRecordResponseBean conferenceRecord;

    /**
     * Toggles the agenda. Expanding sets maxLines to the current line count so the full text
     * shows; collapsing goes back to 3, the same limit bindDetailViews uses to decide whether the
     * toggle appears at all.
     */
    @OnClick({R.id.conference_agenda_open})
    @Optional
    public void openAgenda() {
        if (conferenceAgendaOpenTx.getText() != null && conferenceAgendaOpenTx.getText().equals(getResources().getString(R.string.zhankai))) {
            conferenceAgendaTextView.setMaxLines(conferenceAgendaTextView.getLineCount());
            conferenceAgendaOpenImg.setImageResource(R.drawable.ico_qiuzhi_arrow_up);
            conferenceAgendaOpenTx.setText(getResources().getString(R.string.shouqi));
        } else {
            conferenceAgendaTextView.setMaxLines(3);
            conferenceAgendaOpenImg.setImageResource(R.drawable.ico_qiuzhi_arrow_down);
            conferenceAgendaOpenTx.setText(getResources().getString(R.string.zhankai));
        }
    }

    /**
     * Shares the meeting record through DialogManager, or shows a failure message when no record
     * is loaded.
     */
    @OnClick(R.id.share_btn)
    @Optional
    public void shareConference(View view){
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (conferenceRecord != null) {
            shareRecord(conferenceRecord);
        } else {
            showMessage("会议详情加载失败,无法分享!");
        }
    }
    /**
     * Opens the PSTN number picker, only when a record is present.
     */
    @OnClick(R.id.join_phone_ll)
    @Optional
    public void pstnJoin(View view){
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (conferenceRecord != null) {
            showPstnDialog();
        }
    }
    /**
     * Reuses one DialogManager across shares, and any share error comes back as a message on this
     * page.
     */
    public void shareRecord(ConferenceRecordResponseBean recordBean) {
        if (shareHelper == null) {
            shareHelper = new DialogManager();
        }
        shareHelper.showRecordShareDialog(this, this, recordBean, new DialogManager.ShareErrorListener() {
            @Override
            public void onError(String msg) {
                showMessage(msg);
            }
        });
    }


    /**
     * Shows a two-option popup above anchorView. With isCancel set, "all" confirms cancelling with
     * scope 1 and "single" with scope 0. Otherwise "all" calls loginAndOrderConference(false) and
     * "single" calls loginAndOrderConference(true).
     */
    private void showChangeOptionsPopup(View anchorView, boolean isCancel) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_selected, null);
        // The final true makes the popup focusable, so it takes input while it is open.
        changePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        changePopup.setContentView(contentView);

        TextView changeAll = (TextView) contentView.findViewById(R.id.change_all);
        TextView changeSingle = (TextView) contentView.findViewById(R.id.change_single);
        if (isCancel) {
            changeAll.setText(getString(R.string.qxzgxlhy));
            changeSingle.setText(getString(R.string.jqxbchy));
            changeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelConfirm(conferenceRecord.getId(), 1);
                }
            });
            changeSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelConfirm(conferenceRecord.getId(), 0);
                }
            });
        } else {
            changeAll.setText(getString(R.string.bjzgxlhy));
            changeSingle.setText(getString(R.string.bjdqhy));
            changeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginAndOrderConference(false);
                }
            });
            changeSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginAndOrderConference(true);
                }
            });
        }
        // Get the position of the view on the screen.
        int[] location = new int[2];
        // getLocationOnScreen writes the anchor's left x and top y into location[0] and
        // location[1].
        anchorView.getLocationOnScreen(location);

        // Get the width of the anchor view
        int anchorWidth = anchorView.getWidth();

        int contentWidth = contentView.getWidth();
        int contentHeight = contentView.getHeight();
        // A freshly inflated view has not been laid out and reports a zero size, so it is measured
        // with UNSPECIFIED specs to get its natural width and height.
        if (contentWidth == 0 || contentHeight == 0) {
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            contentWidth = contentView.getMeasuredWidth();
            contentHeight = contentView.getMeasuredHeight();
        }
        // Centres the popup on the anchor and places its bottom at the anchor's top. Example: an
        // anchor at x=100, y=800 with width 200 and content 120×90 gives xOffset 100+100−60=140
        // and yOffset 800−90=710.
        int xOffset = location[0] + (anchorWidth / 2) - (contentWidth / 2);
        int yOffset = location[1] - contentHeight;

        changePopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);

    }

    /**
     * Logs in with the cached token before opening the order page. The page opens only on success,
     * and the activity finishes right after, so it does not stay behind the mini program; a
     * failure shows the engine's error text.
     */
    private void loginAndOrderConference(boolean isSingle) {
        KTMeetEngine.login(MeetingDetailStartActivity.this, CacheDataUtil.getLoginToken(), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                joinMeetingByKey("pages/orderConference/orderConference");
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorInfo) {
                showMessage(errorInfo);
            }
        });

    }

    /**
     * Opens the DCUniMPSDK mini program with meeting context. It returns silently when there is no
     * cached login or record.
     */
    private void joinMeetingByKey(String path) {
        if (CacheDataUtil.getLoginResponseBean() == null || conferenceRecord == null) {
            return;
        }
        try {
            JSONObject extraData = new JSONObject();
            // extraData carries the host app name, a nested object with the meeting id and a type
            // of 2 when the meeting is ongoing or 0 otherwise, the env value, and the full login
            // bean converted to JSON.
            extraData.put("hostApp", "XXMeeting");
            JSONObject cidData = new JSONObject();
            cidData.put("meetId", conferenceRecord.getId());
            cidData.put("type", conferenceRecord.isOnGoing() ? 2 : 0);
            extraData.put("extraData", cidData);
            extraData.put("env", "meet");
            extraData.put("userInfo", new JSONObject(new Gson().toJson(CacheDataUtil.getLoginResponseBean())));
            //获取启动小程序时候需要的配置
            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.extraData = extraData;
            // An empty path leaves configuration.path unset, so the mini program's default page
            // opens.
            if (!TextUtils.isEmpty(path)) {
                configuration.path = path;
            }
            // A package file under the app storage path is preferred. When that file is missing,
            // the event is reported and the preset copy is opened directly.
            String assetsPresetWgt = StorageUtils.getStoragePath(MeetingDetailStartActivity.this) + "/yxt/uni/";
            logInfo("当前的路径：" + assetsPresetWgt);
            File filePath = new File(assetsPresetWgt + "__UNI__YOUR_APP_ID.wgt");
            if (filePath.exists()) {
                //前提需要将资源放在SD卡下面
                UniMPReleaseConfiguration uniConfig = new UniMPReleaseConfiguration();
                uniConfig.wgtPath = filePath.getAbsolutePath();
                // Opening happens inside the release callback, so it runs only after the release
                // has finished. Any result code other than 1 opens nothing.
                DCUniMPSDK.getInstance().releaseWgtToRunPath("__UNI__1440CB2", uniConfig, new IUniMPReleaseCallBack() {
                    @Override
                    public void onCallBack(int pCode, Object pData) {
                        if (pCode == 1) {
                            try {
                                DCUniMPSDK.getInstance().openUniMP(activityContext, "__UNI__1440CB2", configuration);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                ErrorReporter.report("userId:" + CacheDataUtil.getLoginResponseBean().getId() + "" + ",小程序打开路径-assets");

                DCUniMPSDK.getInstance().openUniMP(activityContext, "__UNI__1440CB2", configuration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets MainActivity's static refresh flag before closing, so the main screen can pick up the
     * change.
     */
    @Override
    public void onVoteFinished() {
        MainActivity.needRefresh = true;
        finish();
    }



    /**
     * Turns a comma-separated list of 1-based weekday numbers into localized names joined by "、".
     * Example: "3,1" gives indices 2 and 0, sorted to [0,2], which yields
     * ts_weeks[0]+"、"+ts_weeks[2]. Numbers outside the array are dropped, duplicates are kept, and
     * an empty input gives "".
     */
    private String formatWeekDays(String sr) {
        StringBuilder builder = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(sr)) {
                String[] ss = getResources().getStringArray(R.array.ts_weeks);
                String[] dayParts = sr.split(",");
                List<Integer> result = new ArrayList<>();
                for (String s : dayParts) {
                    if (!TextUtils.isEmpty(s)) {
                        // A non-numeric part throws NumberFormatException here, before anything is
                        // appended, so the catch below returns an empty string.
                        int i = Integer.valueOf(s) - 1;
                        if (i >= 0 && i < ss.length) {
                            result.add(i);
                        }
                    }
                }
                Collections.sort(result);
                for (int i = 0; i < result.size(); i++) {
                    builder.append(ss[result.get(i)]).append("、");
                }
                if (builder.length() > 0) {
                    // Drops the trailing separator left by the loop.
                    builder = new StringBuilder(builder.substring(0, builder.length() - 1));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * Fills every detail view from both beans. It returns when the record is missing but reads
     * conferenceDetail without a check, relying on initData having already rejected a null detail.
     */
    private void bindDetailViews() {
        if (conferenceRecord == null) {
            return;
        }
        if (conferenceDetail!=null&&conferenceDetail.isOutlook()){
            LoginResponseBean loginResponseBean = CacheDataUtil.getLoginResponseBean();
            if (loginResponseBean!=null&&conferenceDetail.getHostUserId().equals(loginResponseBean.getId())){
                outLookTextView.setVisibility(View.VISIBLE);
            }else {
                outLookTextView.setVisibility(View.GONE);
            }
        }else {
            outLookTextView.setVisibility(View.GONE);
        }
        meetEndDetailSubject.setText(conferenceRecord.getSubject());
        detailEndStarthour.setText(conferenceRecord.getStartTime());
        detailEndStartdate.setText(conferenceRecord.getStartDate());
        try {
            // DateUtils is expected to give 1..7. Any other value, or an exception, leaves the
            // weekday text unchanged.
            int week = DateUtils.getDayOfWeek(conferenceRecord.getStartDate());
            if (week > 0 && week <= 7) {
                detailEndWeek.setText(activityContext.getResources().getStringArray(R.array.weeks)[week - 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String durtTX;
        // With no end time the meeting counts as in progress: the duration falls back to the
        // planned duration, and the invite section becomes INVISIBLE so it still keeps its space
        // in the layout.
        if (TextUtils.isEmpty(conferenceRecord.getEndTime())) {
            detailEndStopthour.setText(R.string.meet_processing);
            detailEndStopdate.setText("");
            durtTX = DateUtils.formatDuration(this, conferenceDetail == null ? 0 : conferenceDetail.getDuration());
            llInvitedPerson.setVisibility(View.INVISIBLE);
        } else {
            detailEndStopthour.setText(conferenceRecord.getEndTime());
            detailEndStopdate.setText(DateUtils.formatDateTimeRange(conferenceRecord.getStartDate(), conferenceRecord.getStartTime(), conferenceRecord.getEndTime()));
            // The duration is computed from the full start and end range only when an end date
            // exists; otherwise the planned duration is used.
            if (TextUtils.isEmpty(conferenceRecord.getEndDate())) {
                durtTX = DateUtils.formatDuration(this, conferenceDetail == null ? 0 : conferenceDetail.getDuration());
            } else {
                durtTX = DateUtils.formatFullDateRange(this, conferenceRecord.getStartDate(), conferenceRecord.getStartTime(), conferenceRecord.getEndDate(), conferenceRecord.getEndTime());
            }
            llInvitedPerson.setVisibility(View.VISIBLE);
        }

        detailEndDur.setText(durtTX);
        detailEndMeetkey.setText(FileUtils.formatPhoneNumber(conferenceRecord.getMeetingKey()));
        if(CacheDataUtil.getLoginResponseBean()!=null){
            String pstnCallInNumber = CacheDataUtil.getLoginResponseBean().getPstnCallInNumber();
            // Example: number N and key K give "N,,,", a line break, then "K#".
            String numStr=pstnCallInNumber+",,,\n"+conferenceRecord.getMeetingKey()+"#";
            joinPhoneNum.setText(numStr);
        }
        String status = conferenceRecord.isOnGoing() ? getString(R.string.meet_processing) : getString(R.string.kt_meeting_wks);
        meetingStatus.setText(status);
        //如果开始了的话,不需要显示会议状态,如果没有开始就显示具体的状态
        if (conferenceRecord.getStartCount() > 0) {
            meetingStatus.setVisibility(View.GONE);
        } else {
            meetingStatus.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(conferenceRecord.getPassword())) {
            detailEndMeetPasswordLl.setVisibility(View.GONE);
        } else {
            detailEndMeetPasswordLl.setVisibility(View.VISIBLE);
            detailEndMeetPassword.setText(conferenceRecord.getPassword());
        }

        // The detail type is shifted down by one to select the recurrence text. -1 and any value
        // not handled below leave it empty, 0 and 1 use fixed phrases, 2 builds a weekly sentence
        // and 3 a monthly one.
        int month_week = conferenceDetail.getType() - 1;
        //每
        String every = getResources().getString(R.string.conference_every);
        //月
        String month = getResources().getString(R.string.month);
        // 周
        String week = getResources().getString(R.string.week);
        String cycle = getResources().getString(R.string.recurrence);
        String[] month_weeks = getResources().getStringArray(R.array.ts_month_week);
        String[] monthDays = getResources().getStringArray(R.array.ts_months);
        String every_day = getResources().getString(R.string.every);
        String day = getResources().getString(R.string.tian);
        // Fills the meet_detail_time format with the schedule start date and end date, and every
        // recurrence sentence ends with it.
        String time = String.format(getResources().getString(R.string.meet_detail_time), DateUtils.formatDate(conferenceDetail.getScheduleStartDate()), DateUtils.formatDate(conferenceDetail.getEndDate()));

        String recurrenceContent = "";
        switch (month_week) {
            case -1:
                break;
            case 0:
                recurrenceContent = cycle + getString(R.string.mrjx) + time;
                break;
            case 1:
                recurrenceContent = cycle + getString(R.string.mggzrjx) + time;
                break;
            case 2:
                // An interval of 1 leaves out the number. Example: interval 2 on "1,3" gives
                // cycle+every+"2"+week+the two day names+time.
                if (conferenceDetail.getFreqInterval() == 1) {
                    recurrenceContent = cycle + every + formatWeekDays(conferenceDetail.getWeeklyDayOfWeek()) + time;
                } else {
                    recurrenceContent = cycle + every + conferenceDetail.getFreqInterval() + week + formatWeekDays(conferenceDetail.getWeeklyDayOfWeek()) + time;
                }
                break;
            case 3:
                if (isChineseLocale(this)) {
                    // A day of month of 0 with a non-zero week of month means a weekday-in-week
                    // rule. A week of month of -1 selects the fifth month_weeks entry, and any
                    // other value is used as a 1-based index.
                    if (conferenceDetail.getMonthlyDayOfMonth() == 0 && conferenceDetail.getMonthlyWeekOfMonth() != 0) {
                        String[] forthWeek = getResources().getStringArray(R.array.ts_weeks);
                        String monthlyWeekOfMonth = conferenceDetail.getMonthlyWeekOfMonth() == -1 ? month_weeks[4] : month_weeks[conferenceDetail.getMonthlyWeekOfMonth() - 1];
                        recurrenceContent = cycle + every + conferenceDetail.getFreqInterval() + "(个)" + month + monthlyWeekOfMonth + forthWeek[conferenceDetail.getMonthlyDayOfWeek() - 1] + time;
                    } else {
                        recurrenceContent = cycle + every + conferenceDetail.getFreqInterval() + "(个)" + month + every_day + conferenceDetail.getMonthlyDayOfMonth() + day + time;
                    }
                } else {
                    if (conferenceDetail.getMonthlyDayOfMonth() == 0 && conferenceDetail.getMonthlyWeekOfMonth() != 0) {
                        String[] forthWeek = getResources().getStringArray(R.array.ts_weeks);
                        String monthlyWeekOfMonth = conferenceDetail.getMonthlyWeekOfMonth() == -1 ? month_weeks[4] : month_weeks[conferenceDetail.getMonthlyWeekOfMonth() - 1];
                        String dayWeek = forthWeek[conferenceDetail.getMonthlyDayOfWeek() - 1];
                        // The non-Chinese wording names the interval through the ts_months array,
                        // indexed by freqInterval − 1.
                        String mon = monthDays[conferenceDetail.getFreqInterval() - 1];
                        recurrenceContent = cycle + monthlyWeekOfMonth + " " + dayWeek + " " + mon + " " + time;

                    } else {
                        recurrenceContent = cycle + every + conferenceDetail.getFreqInterval() + month + every_day + conferenceDetail.getMonthlyDayOfMonth() + day + time;
                    }
                }
                break;
        }
        meetingTimeDetailTx.setText(recurrenceContent);
        //主持人
        detailEndMeetHost.setText(conferenceRecord.getHostName());
        // canStart takes precedence, so the button reads "start" when both flags hold and "join"
        // only when the user can join but not start.
        if (conferenceRecord.isCanStart()) {
            startConference.setText(getString(R.string.start_conference));
            startConference.setVisibility(View.VISIBLE);
        } else if (conferenceRecord.isCanJoin()) {
            startConference.setText(getString(R.string.join_meeting));
            startConference.setVisibility(View.VISIBLE);
        } else {
            startConference.setVisibility(View.GONE);
        }

        if (conferenceRecord.isHost()) {
            editConference.setVisibility(View.VISIBLE);
            cancelConference.setVisibility(View.VISIBLE);
        } else {
            editConference.setVisibility(View.GONE);
            cancelConference.setVisibility(View.GONE);
        }
        // These checks run after the host check and override it, so editing and cancelling are
        // hidden for ongoing or Outlook meetings even for the host.
        if (conferenceRecord.isOnGoing()) {
            editConference.setVisibility(View.GONE);
            cancelConference.setVisibility(View.GONE);
        }
        if (conferenceRecord.isOutlook()) {
            editConference.setVisibility(View.GONE);
            cancelConference.setVisibility(View.GONE);
        }
        if (startConference.getVisibility() != View.VISIBLE && editConference.getVisibility() != View.VISIBLE && cancelConference.getVisibility() != View.VISIBLE) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }

        // Any level other than the two checked shows allow_all. The invited-only level shows two
        // lines: logged-in enterprise users, then invited only.
        String msg = getResources().getString(R.string.allow_all);
        if (conferenceDetail.getMeetingLevel() == ScheduleConferenceRequestBean.MeetLevel.LEVEL_ONLY_INVITED_USER) {//只允许受邀用户
            msg = getResources().getString(R.string.only_logined_en_user_allow) + "\n" + getResources().getString(R.string.only_invited_join);
            detailMeetLimit.setText(msg);
        } else if (conferenceDetail.getMeetingLevel() == ScheduleConferenceRequestBean.MeetLevel.LEVEL_ONLY_ENTERPRISE_USER) {//只允许企业用户
            msg = getResources().getString(R.string.only_logined_en_user_allow);
        }
        detailMeetLimit.setText(msg);
        // Without a participant list the adapter is never created and the invite title keeps its
        // layout text.
        if (conferenceDetail.getParticipantList() != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            //关闭自动测量
            manager.setAutoMeasureEnabled(false);
            this.participants = conferenceDetail.getParticipantList();
            reycler.setLayoutManager(manager);
            reycler.setNestedScrollingEnabled(false);
            inviteAdapter = new InviteParticipantAdapter(R.layout.kty_item_invite_layout, participants);
            // The adapter is bound to the RecyclerView before setAdapter is called on it.
            inviteAdapter.bindToRecyclerView(reycler);
            reycler.setAdapter(inviteAdapter);
            inviteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            if (participants != null) {
                // Example: five participants give the meet_invite string followed by "(5)".
                llInvitedPersonTextView.setText(activityContext.getString(R.string.meet_invite) + "(" + participants.size() + ")");
            } else {
                llInvitedPersonTextView.setText(activityContext.getString(R.string.meet_invite));
            }
        }
        if (conferenceDetail.getAgenda() != null && !conferenceDetail.getAgenda().equals("")) {
            conferenceAgendaLl.setVisibility(View.VISIBLE);
            //判断是否为HTML文本
            if (MeetTextUtils.containsHtmlTag(conferenceDetail.getAgenda())) {
                Spanned fromHtml = Html.fromHtml(conferenceDetail.getAgenda());
                conferenceAgendaTextView.setText(fromHtml);
            } else {
                conferenceAgendaTextView.setText(conferenceDetail.getAgenda());
            }

            // The line count is zero until the TextView has been laid out, so the check is posted
            // to run after layout. The expand toggle appears only when the agenda exceeds three
            // lines.
            conferenceAgendaTextView.post(new Runnable() {
                @Override
                public void run() {

                    //判断textView的行数是否大于3行
                    if (conferenceAgendaTextView.getLineCount() > 3) {
                        conferenceAgendaOpen.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            conferenceAgendaLl.setVisibility(View.GONE);
        }
    }
    /**
     * Returns true when the configured locale's language code ends with "zh"; this picks the
     * wording of the monthly recurrence text.
     */
    public boolean isChineseLocale(Context context){
        Locale locale = context.getResources().getConfiguration().locale;
        String currentLanguage = locale.getLanguage();
        if (currentLanguage.endsWith("zh")){
            return true;
        }
        return false;
    }
    //pstn callin dialog
    public void showPstnDialog(){
        if (pstnDialog!=null){
            pstnDialog.dismiss();;
        }
        pstnDialog = new PstnCallBottomDialog(activityContext, R.style.dialog_bottom);
        pstnDialog.heightParam(ViewGroup.LayoutParams.MATCH_PARENT);
        pstnDialog.setClickCallback(new PstnCallBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, LoginResponseBean.PstnBean item, int position) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                mPresenter.callPhone(getHostActivity(),item.getDisplayNumber());

                pstnDialog.dismiss();
            }
        });
        List<LoginResponseBean.PstnBean> pstnBeans = KTMeetEngine.getLoginInPstnCallInNumbers();
        pstnDialog.setListData(pstnBeans,conferenceDetail.getMeetingKey());
        pstnDialog.setCanceledOnTouchOutside(true);
        pstnDialog.setCancelable(true);
        // Sets both the in and out durations to 300.
        pstnDialog.inDuration(300);
        pstnDialog.outDuration(300);
        pstnDialog.show();
    }
    /**
     * Asks for confirmation before cancelling. Scope 0 uses the single-meeting title and any other
     * scope the whole-series title. Callers pass conferenceRecord.getId() as userId. On confirm,
     * the dialog is dismissed and the id and scope go to mPresenter.joinConference; the cancel
     * button only dismisses it.
     */
    public void showCancelConfirm(String userId, int scope) {
        String title;
        if (scope == 0) {
            title = getResources().getString(R.string.confirm_cancel_conference);
        } else {
            title = getResources().getString(R.string.confirm_cancel_all_conference);
        }
        confirmDialog = new SweetAlertDialog(MeetingDetailStartActivity.this, 0);
        View dialogView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_confirm, null, false);
        confirmDialog.setCustomView(dialogView);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setCancelable(true);
        final TextView dialog_cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);
        final TextView dialog_confirm = (TextView) dialogView.findViewById(R.id.dialog_confirm);
        final TextView titleTv =(TextView) dialogView.findViewById(R.id.title);
        titleTv.setText(title);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                mPresenter.joinConference(userId, scope);
            }
        });
        confirmDialog.show();
    }

    /**
     * The confirmation dialog is dismissed before super.onDestroy, so its window does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        super.onDestroy();
    }

}
