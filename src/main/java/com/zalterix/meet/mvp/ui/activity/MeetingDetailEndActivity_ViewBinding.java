/*
 * Binds the views of the ended-meeting detail screen into fields of a MeetingDetailEndActivity and
 * sends clicks on eight of them to the activity's handler methods. The constructor looks up each
 * view by resource id under the given source view, casts it to the field's type and assigns it to
 * the target. Each clickable view is also kept in a private field of this binding and given a
 * debounced listener that calls back into the activity. unbind undoes this exactly once: it clears
 * the target's fields, then detaches the listeners through the kept views, and a second call
 * throws.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalterix.meet.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release every binding
 * with one unbind call when its views go away.
 */
public class MeetingDetailEndActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It turns null in unbind, and that null is how a repeated
   * unbind is detected and rejected.
   */
  private MeetingDetailEndActivity target;

  /**
   * Views that carry a click listener are kept here as plain View references, apart from the
   * target's typed fields. unbind nulls those target fields before it removes listeners, so it
   * still needs these to reach the views.
   */
  private View conferenceAgendaOpenView;

  private View detailEndMeetParticipantView;

  private View detailEndMeetRecordView;

  private View detailEndMeetFileView;

  private View detailAsrMeetView;

  private View openVoteLayoutView;

  private View voteTextViewView;

  private View detailEndMeetChatView;

  /**
   * source must already hold every id listed below. findRequiredView and findRequiredViewAsType
   * throw IllegalStateException when an id is missing, and the quoted string names the field in
   * that message. A view of the wrong class fails the cast the same way, so binding against a
   * different layout fails at construction rather than later.
   */
  @UiThread
  public MeetingDetailEndActivity_ViewBinding(final MeetingDetailEndActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view. The view is found once, cast into the target
    // field, saved in this binding and then given its listener, so all four uses share the same
    // object.
    View view;
    target.arrowClose = Utils.findRequiredViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarAllFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_all_finish, "field 'toolbarAllFinish'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.meetEndDetailSubject = Utils.findRequiredViewAsType(source, R.id.meet_end_detail_subject, "field 'meetEndDetailSubject'", TextView.class);
    target.detailEndStarthour = Utils.findRequiredViewAsType(source, R.id.detail_end_starthour, "field 'detailEndStarthour'", TextView.class);
    target.detailEndStartdate = Utils.findRequiredViewAsType(source, R.id.detail_end_startdate, "field 'detailEndStartdate'", TextView.class);
    target.detailEndDur = Utils.findRequiredViewAsType(source, R.id.detail_end_dur, "field 'detailEndDur'", TextView.class);
    target.detailEndStopthour = Utils.findRequiredViewAsType(source, R.id.detail_end_stopthour, "field 'detailEndStopthour'", TextView.class);
    target.detailEndStopdate = Utils.findRequiredViewAsType(source, R.id.detail_end_stopdate, "field 'detailEndStopdate'", TextView.class);
    target.detailEndMeetkey = Utils.findRequiredViewAsType(source, R.id.detail_end_meetkey, "field 'detailEndMeetkey'", TextView.class);
    target.detailEndMeetPassword = Utils.findRequiredViewAsType(source, R.id.detail_end_meet_password, "field 'detailEndMeetPassword'", TextView.class);
    target.detailEndMeetPasswordLl = Utils.findRequiredViewAsType(source, R.id.detail_end_meet_password_ll, "field 'detailEndMeetPasswordLl'", LinearLayout.class);
    target.detailEndMeetHost = Utils.findRequiredViewAsType(source, R.id.detail_end_meet_host, "field 'detailEndMeetHost'", TextView.class);
    // Bound without a type argument, so the target field receives the View as found with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.conferenceAgendaTextView = Utils.findRequiredViewAsType(source, R.id.conference_agenda_text_view, "field 'conferenceAgendaTextView'", TextView.class);
    target.conferenceAgendaOpenImg = Utils.findRequiredViewAsType(source, R.id.conference_agenda_open_img, "field 'conferenceAgendaOpenImg'", ImageView.class);
    target.conferenceAgendaOpenTx = Utils.findRequiredViewAsType(source, R.id.conference_agenda_open_tx, "field 'conferenceAgendaOpenTx'", TextView.class);
    // Lookup and cast are split for clickable views so the same uncast View can be saved for
    // unbind and receive the listener.
    view = Utils.findRequiredView(source, R.id.conference_agenda_open, "field 'conferenceAgendaOpen'");
    target.conferenceAgendaOpen = Utils.castView(view, R.id.conference_agenda_open, "field 'conferenceAgendaOpen'", LinearLayout.class);
    conferenceAgendaOpenView = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so a quick double tap calls openAgenda
    // once. The anonymous class captures the final constructor parameter target, not the field
    // this.target. Nulling the field in unbind therefore does not silence it; only removing the
    // listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAgenda();
      }
    });
    target.conferenceAgendaLl = Utils.findRequiredViewAsType(source, R.id.conference_agenda_ll, "field 'conferenceAgendaLl'", LinearLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.detail_end_meet_participant, "field 'detailEndMeetParticipant'");
    target.detailEndMeetParticipant = Utils.castView(view, R.id.detail_end_meet_participant, "field 'detailEndMeetParticipant'", LinearLayout.class);
    detailEndMeetParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // createMeeting receives the tapped view. Every handler here except openAgenda takes that
        // view argument.
        target.createMeeting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_end_meet_record, "field 'detailEndMeetRecord'");
    target.detailEndMeetRecord = Utils.castView(view, R.id.detail_end_meet_record, "field 'detailEndMeetRecord'", LinearLayout.class);
    detailEndMeetRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordMeeting(v);
      }
    });
    target.meetLimitDeatil = Utils.findRequiredViewAsType(source, R.id.detail_meet_limit, "field 'meetLimitDeatil'", TextView.class);
    target.documentSize = Utils.findRequiredViewAsType(source, R.id.document_size, "field 'documentSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_end_meet_file, "field 'detailEndMeetFile'");
    target.detailEndMeetFile = Utils.castView(view, R.id.detail_end_meet_file, "field 'detailEndMeetFile'", LinearLayout.class);
    detailEndMeetFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDocumentActivity(v);
      }
    });
    // The two buttons and the share image are only bound. This binding attaches no listener to
    // them, so unbind has nothing of theirs to detach.
    target.btnParticipant = Utils.findRequiredViewAsType(source, R.id.participant_btn, "field 'btnParticipant'", Button.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.record_btn, "field 'btnRecord'", Button.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_end_meet_chat, "field 'detailEndMeetChat'");
    target.detailEndMeetChat = Utils.castView(view, R.id.detail_end_meet_chat, "field 'detailEndMeetChat'", LinearLayout.class);
    detailEndMeetChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChat(v);
      }
    });
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'chatRecyclerView'", RecyclerView.class);
    target.detailEndMeetChatLayout = Utils.findRequiredViewAsType(source, R.id.detail_end_meet_chat_layout, "field 'detailEndMeetChatLayout'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.detailEndWeek = Utils.findRequiredViewAsType(source, R.id.detail_end_week, "field 'detailEndWeek'", TextView.class);
    // The vote text and the vote layout below both call clickVote, so a tap on either one reaches
    // the same handler with that view as the argument. Each keeps its own saved reference so both
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.vote_text_view, "field 'voteTextView'");
    target.voteTextView = Utils.castView(view, R.id.vote_text_view, "field 'voteTextView'", TextView.class);
    voteTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVote(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vote_layout, "field 'openVoteLayout'");
    target.openVoteLayout = Utils.castView(view, R.id.open_vote_layout, "field 'openVoteLayout'", LinearLayout.class);
    openVoteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVote(v);
      }
    });
    target.asrBtn = Utils.findRequiredViewAsType(source, R.id.asr_btn, "field 'asrBtn'", Button.class);
    // Tapping this layout calls showAsr. asrBtn above is bound without a listener.
    view = Utils.findRequiredView(source, R.id.detail_asr_meet, "field 'detailAsrMeet'");
    target.detailAsrMeet = Utils.castView(view, R.id.detail_asr_meet, "field 'detailAsrMeet'", LinearLayout.class);
    detailAsrMeetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAsr(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the target, so after unbinding the activity no
    // longer references the inflated views.
    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarAllFinish = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.meetEndDetailSubject = null;
    target.detailEndStarthour = null;
    target.detailEndStartdate = null;
    target.detailEndDur = null;
    target.detailEndStopthour = null;
    target.detailEndStopdate = null;
    target.detailEndMeetkey = null;
    target.detailEndMeetPassword = null;
    target.detailEndMeetPasswordLl = null;
    target.detailEndMeetHost = null;
    target.line = null;
    target.conferenceAgendaTextView = null;
    target.conferenceAgendaOpenImg = null;
    target.conferenceAgendaOpenTx = null;
    target.conferenceAgendaOpen = null;
    target.conferenceAgendaLl = null;
    target.line1 = null;
    target.detailEndMeetParticipant = null;
    target.detailEndMeetRecord = null;
    target.meetLimitDeatil = null;
    target.documentSize = null;
    target.detailEndMeetFile = null;
    target.btnParticipant = null;
    target.btnRecord = null;
    target.shareBtn = null;
    target.detailEndMeetChat = null;
    target.chatRecyclerView = null;
    target.detailEndMeetChatLayout = null;
    target.line2 = null;
    target.line3 = null;
    target.detailEndWeek = null;
    target.voteTextView = null;
    target.openVoteLayout = null;
    target.asrBtn = null;
    target.detailAsrMeet = null;

    // Listeners are removed through the views saved at bind time, because the target's matching
    // fields were nulled just above. Detaching them drops the anonymous listeners, and with them
    // their captured reference to the activity. The saved views are then nulled too.
    conferenceAgendaOpenView.setOnClickListener(null);
    conferenceAgendaOpenView = null;
    detailEndMeetParticipantView.setOnClickListener(null);
    detailEndMeetParticipantView = null;
    detailEndMeetRecordView.setOnClickListener(null);
    detailEndMeetRecordView = null;
    detailEndMeetFileView.setOnClickListener(null);
    detailEndMeetFileView = null;
    detailEndMeetChatView.setOnClickListener(null);
    detailEndMeetChatView = null;
    voteTextViewView.setOnClickListener(null);
    voteTextViewView = null;
    openVoteLayoutView.setOnClickListener(null);
    openVoteLayoutView = null;
    detailAsrMeetView.setOnClickListener(null);
    detailAsrMeetView = null;
  }
}
