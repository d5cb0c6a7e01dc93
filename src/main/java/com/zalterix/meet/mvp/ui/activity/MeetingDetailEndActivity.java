/*
 * Shows the details of an ended conference, read from the shared DataCache under the key "data",
 * and opens the screens for its participants, recordings, ASR page, documents, votes and chat
 * history. initData fills the labels and decides which rows are shown, often hiding the row arrow
 * for non-hosts, then asks the presenter for votes and, for a non-host with ASR, calls submitVote.
 * The presenter reports back through the VoteView callbacks showVotes and showEmpty, which update
 * the vote row and unlock the ASR row. onResume loads chat records each time the screen returns,
 * and onNewIntent reloads the cached bean to refresh the file row.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.di.DaggerMeetingDetailEndComponent;
import com.zalterix.meet.mvp.contract.VoteContract;
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.model.entity.GetConferenceEndBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.VoteBean;
import com.zalterix.meet.mvp.presenter.MeetingDetailEndPresenter;
import com.zalterix.meet.mvp.ui.activity.other.CustomServicerActivity;
import com.zalterix.meet.mvp.ui.adapter.ChatInfoRecordAdapter;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.DataCache;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meet.util.MeetTextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Holds the conference bean for its whole life; every click handler and onResume read
 * conferenceEndBean, so the activity closes itself early whenever no usable bean is cached.
 */
public class MeetingDetailEndActivity extends BaseConferenceActivity<MeetingDetailEndPresenter> implements VoteContract.VoteView {


    /**
     * Set from DataCache in initData and replaced in onNewIntent; null only if the cached object
     * was missing or of another type, in which case the activity finishes.
     */
    private GetConferenceEndBean conferenceEndBean;

    /**
     * Set to true when onNewIntent takes a refreshed bean from the cache.
     */
    private boolean dataRefreshed;

    /**
     * The votes from showVotes as JSON, kept so clickVote can pass them on as a string; stays null
     * until a non-empty vote list arrives.
     */
    private JSONArray voteArray;
    /**
     * Set by showEmpty; lets showAsr open the ASR page for a non-host, who is otherwise refused.
     */
    private boolean asrEnabled;

    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity, which supplies mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMeetingDetailEndComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Returns the layout that the base activity inflates for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.kty_activity_detail_end;
    }

    /**
     * Fills every detail row from the cached bean and decides which optional rows to show, then
     * starts the vote requests.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (toolbarAllFinish != null) {
            toolbarAllFinish.setVisibility(View.GONE);
        }
        // The bean is handed over through DataCache under "data", not through the intent, so
        // nothing appears here unless the previous screen stored it.
        Object o  = DataCache.getInstance().get("data");
        if (o == null) {
            finish();
            return;
        }
        // A cached object of another type throws ClassCastException, which is caught so
        // conferenceEndBean stays null and the check below closes the screen.
        try {
            conferenceEndBean = (GetConferenceEndBean) o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (conferenceEndBean == null) {
            finish();
            return;
        }

        // Meeting type 5 selects a different title string; every other type uses meet_detail.
        setTitle(getResources().getString(conferenceEndBean.getMeetingType() == 5 ? R.string.zhiboxiangqing : R.string.meet_detail));

        // The file row and its divider line3 appear only for a non-empty file list; the label
        // shows the count, e.g. 3 files gives "3".
        if (conferenceEndBean.getFileList()!=null && conferenceEndBean.getFileList().size()!=0) {
            documentSize.setText(conferenceEndBean.getFileList().size()+"");
            detailEndMeetFile.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }
        else {
            detailEndMeetFile.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }

        meetEndDetailSubject.setText(conferenceEndBean.getSubject());
        detailEndStarthour.setText(DateUtils.formatHour(conferenceEndBean.getStartTime()));
        detailEndStartdate.setText(DateUtils.formatDate(conferenceEndBean.getStartTime()));
        detailEndStopthour.setText(DateUtils.formatHour(conferenceEndBean.getEndTime()));
        detailEndStopdate.setText(DateUtils.formatDate(conferenceEndBean.getEndTime()));
        detailEndDur.setText(DateUtils.formatDuration(activityContext, conferenceEndBean.getStartTime(), conferenceEndBean.getEndTime()));
        detailEndMeetkey.setText(FileUtils.formatPhoneNumber(conferenceEndBean.getMeetingKey()));

        // getDayOfWeek is expected to return 1 to 7 and maps to index 0 to 6 of the weeks array,
        // so 3 shows weeks[2]; any other value leaves the label unset, and a lookup error is only
        // logged.
        try {
            int week = DateUtils.getDayOfWeek(conferenceEndBean.getStartTime());
            if (week > 0 && week <= 7) {
                detailEndWeek.setText(activityContext.getResources().getStringArray(R.array.weeks)[week - 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 密码


        if (TextUtils.isEmpty(conferenceEndBean.getPassword())) {
            detailEndMeetPasswordLl.setVisibility(View.GONE);
        } else {
            detailEndMeetPasswordLl.setVisibility(View.VISIBLE);
            detailEndMeetPassword.setText(conferenceEndBean.getPassword());
        }


        // The participant row needs only a non-null list, so it still shows for an empty list;
        // non-hosts see a text label instead of the arrow, and createMeeting ignores their taps.
        if (conferenceEndBean.getParticipantList() != null) {
            detailEndMeetParticipant.setVisibility(View.VISIBLE);
            if (!conferenceEndBean.isHost()) {
                btnParticipant.setBackground(null);
                btnParticipant.setText(R.string.only_host_can_read);
            } else {
                btnParticipant.setText(null);
                btnParticipant.setBackgroundResource(R.drawable.arroows_right);
            }
        } else {
            detailEndMeetParticipant.setVisibility(View.GONE);
        }
        // The record row needs at least one recording; a non-host gets the same
        // label-without-arrow treatment, and recordMeeting opens nothing for them.
        if (conferenceEndBean.getRecordList() == null || conferenceEndBean.getRecordList().size() == 0) {
            detailEndMeetRecord.setVisibility(View.GONE);
        }
        else {
            detailEndMeetRecord.setVisibility(View.VISIBLE);
            if (!conferenceEndBean.isHost()) {
                btnRecord.setBackground(null);
                btnRecord.setText(R.string.only_host_can_read);
            } else {
                btnRecord.setText(null);
                btnRecord.setBackgroundResource(R.drawable.arroows_right);
            }
        }
        // The ASR row and its divider line2 need both the ASR flag and at least one recording; for
        // a non-host showEmpty may later restore the arrow and unlock the row.
        if (conferenceEndBean.isHasAsr() && conferenceEndBean.getRecordList()!=null && conferenceEndBean.getRecordList().size()>0){
            detailAsrMeet.setVisibility(View.VISIBLE);
            if (!conferenceEndBean.isHost()) {
                asrBtn.setBackground(null);
                asrBtn.setText(R.string.only_host_can_read);
            } else {
                asrBtn.setText(null);
                asrBtn.setBackgroundResource(R.drawable.arroows_right);
            }
            line2.setVisibility(View.VISIBLE);
        }
        else {
            detailAsrMeet.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // line1 is only ever hidden here, when both the record and participant rows are gone;
        // otherwise it keeps the visibility set in the layout.
        if (detailEndMeetRecord.getVisibility() == View.GONE
                && detailEndMeetParticipant.getVisibility() == View.GONE) {
            line1.setVisibility(View.GONE);
        }

        // An agenda of null or "" hides the whole agenda block; text with an HTML tag is rendered
        // through Html.fromHtml, other text is shown as plain text.
        if (conferenceEndBean.getAgenda() != null && !conferenceEndBean.getAgenda().equals("")) {
            conferenceAgendaLl.setVisibility(View.VISIBLE);
            if (MeetTextUtils.containsHtmlTag(conferenceEndBean.getAgenda())) {
                Spanned agenda = Html.fromHtml(conferenceEndBean.getAgenda());
                conferenceAgendaTextView.setText(agenda);
            } else {
                conferenceAgendaTextView.setText(conferenceEndBean.getAgenda());
            }
            // getLineCount is only reliable once the TextView has been laid out, so the check runs
            // in a posted Runnable; the expand control appears only for agendas longer than 3
            // lines.
            conferenceAgendaTextView.post(new Runnable() {
                @Override
                public void run() {
                    if (conferenceAgendaTextView.getLineCount() > 3) {
                        conferenceAgendaOpen.setVisibility(View.VISIBLE);
                    }

                }
            });
            line.setVisibility(View.VISIBLE);
        }
        else {
            conferenceAgendaLl.setVisibility(View.GONE);
        }

        // The access level defaults to allow_all; invited-only joins two strings with a line break
        // and enterprise-only uses one, and the setText after the branches shows whichever string
        // was chosen.
        String levelStr = getResources().getString(R.string.allow_all);
        if (conferenceEndBean.getMeetingLevel() == ScheduleConferenceRequestBean.MeetLevel.LEVEL_ONLY_INVITED_USER) {
            levelStr = getResources().getString(R.string.only_logined_en_user_allow) + "\n" + getResources().getString(R.string.only_invited_join);
            meetLimitDeatil.setText(levelStr);
        }
        else if (conferenceEndBean.getMeetingLevel()==ScheduleConferenceRequestBean.MeetLevel.LEVEL_ONLY_ENTERPRISE_USER){
            levelStr = getResources().getString(R.string.only_logined_en_user_allow);
        }
        meetLimitDeatil.setText(levelStr);
        detailEndMeetHost.setText(conferenceEndBean.getHostName());

        // Votes are requested only when the bean reports at least one vote; the result comes back
        // through showVotes.
        if (conferenceEndBean.getVotes() > 0) {
            mPresenter.loadVotes(conferenceEndBean.getConferenceId());
        }

        // Same condition as the ASR row, narrowed to non-hosts: only they get submitVote, and
        // showEmpty is the callback that then sets asrEnabled and restores the arrow on asrBtn.
        if (!conferenceEndBean.isHost() && conferenceEndBean.isHasAsr() && conferenceEndBean.getRecordList()!=null && conferenceEndBean.getRecordList().size()>0){
            mPresenter.submitVote(conferenceEndBean.getConferenceId());
        }
    }

    /**
     * Unlocks the ASR row for a non-host: sets asrEnabled so showAsr will open the page, and shows
     * the row with its arrow; it runs on the UI thread so it works when the presenter calls it
     * from a background thread.
     */
    @Override
    public void showEmpty() {
        runOnUiThread(() -> {
            asrEnabled = true;
            detailAsrMeet.setVisibility(View.VISIBLE);
            asrBtn.setText(null);
            asrBtn.setBackgroundResource(R.drawable.arroows_right);
            line2.setVisibility(View.VISIBLE);
        });

    }
    @BindView(R.id.open_vote_layout)
    LinearLayout openVoteLayout;
    @BindView(R.id.vote_text_view)
    TextView voteTextView;

    /**
     * Shows the vote row with the vote count and keeps the votes as a JSONArray made by
     * serialising the list with Gson and parsing the result; a null or empty list leaves the row
     * and voteArray as they were.
     */
    @Override
    public void showVotes(List<VoteBean> data) {
        try {
            if (data != null && data.size() > 0) {
                openVoteLayout.setVisibility(View.VISIBLE);
                voteTextView.setText(data.size() + getString(R.string.getoupiao));
                String json = new Gson().toJson(data,  new TypeToken<ArrayList<VoteBean>>(){}.getType());
                voteArray = new JSONArray(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Opens the vote screen read-only with the loaded votes; before showVotes has stored any, it
     * passes "" as preData.
     */
    @Optional
    @OnClick({R.id.open_vote_layout, R.id.vote_text_view})
    public  void clickVote(View v) {
        // ClickUtils.isFastClick drops taps that come too soon after the last one, here and in
        // every other click handler, so a double tap does not start the screen twice.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (conferenceEndBean != null) {
            Intent intent = new Intent(this, VoteMainForWebActivity.class);
            intent.putExtra("inPre", true);
            intent.putExtra("isHost", conferenceEndBean.isHost());
            intent.putExtra("readonly", true);
            intent.putExtra("preData", voteArray == null ? "" : voteArray.toString());
            startActivityForResult(intent, 1110);

        }
    }

    @BindView(R.id.detail_end_meet_chat)
    LinearLayout detailEndMeetChat;
    @BindView(R.id.chat_recycler_view)
    RecyclerView chatRecyclerView;
    @BindView(R.id.detail_end_meet_chat_layout)
    LinearLayout detailEndMeetChatLayout;

    /**
     * Runs on every return to the screen, so the chat list is rebuilt from the database each time;
     * records of type 2 are tried first, type 1 only if there are none, and the chat block is
     * hidden when both are empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<ChatRecord> data = ChatRecordDao2.queryChatRecords(conferenceEndBean.getConferenceId(), 2);
        // 检测是否显示聊天的按钮
        if (data!= null && data.size()>0){
            showChatRecords(data);
        }
        else {
            // 隐藏聊天按钮 或者 从别的人获取聊天记录
            data = ChatRecordDao2.queryChatRecords(conferenceEndBean.getConferenceId(), 1);
            if (data!=null && data.size()>0){
                showChatRecords(data);
            }else {
                detailEndMeetChatLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the chat block and attaches a new adapter and layout manager each time it is called,
     * so data from an earlier call is dropped rather than merged.
     */
    private void showChatRecords(List<ChatRecord> data) {
        detailEndMeetChatLayout.setVisibility(View.VISIBLE);
        ChatInfoRecordAdapter adapter = new ChatInfoRecordAdapter(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        chatRecyclerView.setHasFixedSize(true);
        // Reverse layout and stack-from-end are set together; changing either alters the order of
        // the records and the edge they are anchored to.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(adapter);
    }

    /**
     * Reacts only to intents carrying "hasDeleteData": it re-reads the cached bean and refreshes
     * only the file row and its divider; other rows keep what initData set.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.hasExtra("hasDeleteData")) {
            Object o  = DataCache.getInstance().get("data");
            // An empty cache at this point closes the screen, just as in initData.
            if (o == null) {
                finish();
                return;
            }
            try {
                GetConferenceEndBean result = (GetConferenceEndBean) o;
                if (result != null) {
                    this.conferenceEndBean = result;
                    dataRefreshed = true;
                    if (conferenceEndBean.getFileList()!=null && conferenceEndBean.getFileList().size()!=0) {
                        documentSize.setText(conferenceEndBean.getFileList().size()+"");
                        detailEndMeetFile.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                    }
                    else {
                        detailEndMeetFile.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass call comes after the refresh, and the new intent is not stored with
        // setIntent, so getIntent still returns the first intent.
        super.onNewIntent(intent);
    }

    /**
     * ButterKnife view bindings; each field is filled from the layout id in its annotation when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @BindView(R.id.detail_end_startdate)
    TextView detailEndStartdate;
    @BindView(R.id.detail_end_starthour)
    TextView detailEndStarthour;
    @BindView(R.id.detail_end_week)
    TextView detailEndWeek;
    @BindView(R.id.detail_end_stopdate)
    TextView detailEndStopdate;
    @BindView(R.id.detail_end_stopthour)
    TextView detailEndStopthour;
    @BindView(R.id.detail_end_dur)
    TextView detailEndDur;
    @BindView(R.id.detail_end_meet_participant)
    LinearLayout detailEndMeetParticipant;
    @BindView(R.id.participant_btn)
    Button btnParticipant; // 与会人
    @BindView(R.id.detail_end_meet_file)
    LinearLayout detailEndMeetFile;
    @BindView(R.id.document_size)
    TextView documentSize;
    @BindView(R.id.meet_end_detail_subject)
    TextView meetEndDetailSubject;
    @BindView(R.id.detail_end_meetkey)
    TextView detailEndMeetkey;
    @BindView(R.id.detail_end_meet_password)
    TextView detailEndMeetPassword;
    @BindView(R.id.detail_end_meet_password_ll)
    LinearLayout detailEndMeetPasswordLl;
    @BindView(R.id.detail_end_meet_record)
    LinearLayout detailEndMeetRecord;
    @BindView(R.id.record_btn)
    Button btnRecord;
    @BindView(R.id.detail_asr_meet)
    LinearLayout detailAsrMeet;
    @BindView(R.id.asr_btn)
    Button asrBtn;
    @BindView(R.id.conference_agenda_ll)
    LinearLayout conferenceAgendaLl;
    @BindView(R.id.conference_agenda_text_view)
    TextView conferenceAgendaTextView;
    @BindView(R.id.conference_agenda_open)
    LinearLayout conferenceAgendaOpen;
    @BindView(R.id.conference_agenda_open_tx)
    TextView conferenceAgendaOpenTx;
    @BindView(R.id.conference_agenda_open_img)
    ImageView conferenceAgendaOpenImg;
    @BindView(R.id.detail_meet_limit)//会议等级
    TextView meetLimitDeatil;
    @BindView(R.id.detail_end_meet_host)
    TextView detailEndMeetHost;
    @BindView(R.id.share_btn)
    ImageView shareBtn;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;

    /**
     * Toolbar views; toolbarAllFinish is hidden in initData after a null check.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_all_finish)
    RelativeLayout toolbarAllFinish;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Opens the participant detail screen for the host only; it passes no extras, so that screen
     * must find its data on its own.
     */
    @OnClick(R.id.detail_end_meet_participant)
    @Optional
    public void createMeeting(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (conferenceEndBean.isHost()) {
            // 与会人
            Intent intent1 = new Intent(this, JoinParticipantDetailActivity.class);
            startActivity(intent1);
        }
    }

    /**
     * Host-only: passes the whole bean as the "data" extra, which compiles only because the bean
     * is Serializable or Parcelable.
     */
    @OnClick(R.id.detail_end_meet_record)
    @Optional
    public void recordMeeting(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (conferenceEndBean.isHost()) {
            Intent intent2 = new Intent(this, RecordingActivity.class);
            intent2.putExtra("data", conferenceEndBean);
            startActivity(intent2);
        }
    }

    /**
     * Opens the ASR web page with type 7 and a URL made by formatting the conference id into a
     * fixed address; allowed for the host or once showEmpty has set asrEnabled.
     */
    @OnClick(R.id.detail_asr_meet)
    @Optional
    public void showAsr(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (conferenceEndBean.isHost() || asrEnabled) {
            Intent intent6 = new Intent(activityContext, CustomServicerActivity.class);
            intent6.putExtra("type", 7);
            String url=  String.format("https://meet.example/hp/%s",conferenceEndBean.getConferenceId());

            intent6.putExtra("url", url);
            ArmsUtils.startActivity(intent6);
        }
    }

    /**
     * Opens the document list with from = 103 and no file data, for host and non-host alike.
     */
    @OnClick(R.id.detail_end_meet_file)
    @Optional
    public void startDocumentActivity(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // 文档列表
        Intent intent1 = new Intent(this, ViewDocumentActivity.class);
        intent1.putExtra("from", 103);
        startActivity(intent1);
    }

    /**
     * Toggles the agenda between full and three-line views by comparing the label with the zhankai
     * string; any other label text, null included, takes the collapse branch.
     */
    @Optional
    @OnClick(R.id.conference_agenda_open)
    public void openAgenda() {
        if (null != conferenceAgendaOpenTx.getText() && conferenceAgendaOpenTx.getText().equals(getResources().getString(R.string.zhankai))) {
            // Expanding sets the line limit to the current line count, so the whole agenda shows;
            // collapsing sets it back to 3 and swaps the arrow and label.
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
     * Opens the chat history for this conference by passing its id as "confId"; the screen does
     * not check whether any records exist.
     */
    @OnClick(R.id.detail_end_meet_chat)
    @Optional
    public void showChat(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (conferenceEndBean != null) {
            Intent intent8 = new Intent(this, MeetChatRecordActivity.class);
            intent8.putExtra("confId", conferenceEndBean.getConferenceId());
            startActivity(intent8);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
