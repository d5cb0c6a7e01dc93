/*
 * Binds the views of the meeting detail screen into fields of a MeetingDetailStartActivity and
 * sends clicks on up to eleven of them to its handler methods. The constructor finds each required
 * view by id under the source view, casts it and assigns it to the target, throwing if one is
 * absent or of the wrong class. The QR code image alone is looked up with a plain findViewById. It
 * gets a listener only when present and is never assigned to an activity field. unbind runs once:
 * it clears the target's fields, then detaches listeners through views kept in this binding,
 * skipping the QR image when it was never found.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.view.View;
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
 * Implements Unbinder, giving the activity a single handle that releases all of these views and
 * listeners.
 */
public class MeetingDetailStartActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, so a second unbind can be detected.
   */
  private MeetingDetailStartActivity target;

  /**
   * Each clickable view is saved as a plain View so unbind can reach it after the target's typed
   * field has been cleared.
   */
  private View shareBtnView;

  private View meetKeyCopyImageView;

  private View joinPhoneLlView;

  private View detailEndMeetFileView;

  private View conferenceAgendaOpenView;

  private View cancelConferenceView;

  private View editConferenceView;

  private View startConferenceView;

  private View voteTextViewView;

  private View openVoteLayoutView;

  /**
   * Stays null when the layout lacks the QR image, which is why unbind checks it before use.
   */
  private View qrCodeImageView;

  /**
   * Must run on the UI thread with source already inflated. Every id except the QR image is
   * required, so a layout missing any of them makes construction throw IllegalStateException
   * naming the field from the quoted description.
   */
  @UiThread
  public MeetingDetailStartActivity_ViewBinding(final MeetingDetailStartActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. It is found, cast into the target field,
    // saved here and then given a listener.
    View view;
    target.arrowClose = Utils.findRequiredViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarAllFinish = Utils.findRequiredViewAsType(source, R.id.toolbar_all_finish, "field 'toolbarAllFinish'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    shareBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so shareConference runs once per quick
    // double tap. Like every listener here, it captures the final constructor parameter target, so
    // the activity stays reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareConference(v);
      }
    });
    // The field keeps its underscore name, and the description string matches it, so a lookup or
    // cast failure reports meet_key_copy_image. Taps call clickCopyMeetKey with the tapped view.
    view = Utils.findRequiredView(source, R.id.meet_key_copy_image, "field 'meet_key_copy_image'");
    target.meet_key_copy_image = Utils.castView(view, R.id.meet_key_copy_image, "field 'meet_key_copy_image'", ImageView.class);
    meetKeyCopyImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCopyMeetKey(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.outLookTextView = Utils.findRequiredViewAsType(source, R.id.out_look_text_view, "field 'outLookTextView'", TextView.class);
    target.meetEndDetailSubject = Utils.findRequiredViewAsType(source, R.id.meet_end_detail_subject, "field 'meetEndDetailSubject'", TextView.class);
    target.meetingStatus = Utils.findRequiredViewAsType(source, R.id.meeting_status, "field 'meetingStatus'", TextView.class);
    target.detailEndStarthour = Utils.findRequiredViewAsType(source, R.id.detail_end_starthour, "field 'detailEndStarthour'", TextView.class);
    target.detailEndStartdate = Utils.findRequiredViewAsType(source, R.id.detail_end_startdate, "field 'detailEndStartdate'", TextView.class);
    target.detailEndDur = Utils.findRequiredViewAsType(source, R.id.detail_end_dur, "field 'detailEndDur'", TextView.class);
    target.detailEndStopthour = Utils.findRequiredViewAsType(source, R.id.detail_end_stopthour, "field 'detailEndStopthour'", TextView.class);
    target.detailEndStopdate = Utils.findRequiredViewAsType(source, R.id.detail_end_stopdate, "field 'detailEndStopdate'", TextView.class);
    target.meetingTimeDetailTx = Utils.findRequiredViewAsType(source, R.id.meeting_time_detail_tx, "field 'meetingTimeDetailTx'", TextView.class);
    target.detailEndMeetkey = Utils.findRequiredViewAsType(source, R.id.detail_end_meetkey, "field 'detailEndMeetkey'", TextView.class);
    target.detailEndMeetPassword = Utils.findRequiredViewAsType(source, R.id.detail_end_meet_password, "field 'detailEndMeetPassword'", TextView.class);
    target.detailEndMeetPasswordLl = Utils.findRequiredViewAsType(source, R.id.detail_end_meet_password_ll, "field 'detailEndMeetPasswordLl'", LinearLayout.class);
    target.detailEndMeetHost = Utils.findRequiredViewAsType(source, R.id.detail_end_meet_host, "field 'detailEndMeetHost'", TextView.class);
    target.detailMeetLimit = Utils.findRequiredViewAsType(source, R.id.detail_meet_limit, "field 'detailMeetLimit'", TextView.class);
    target.joinPhoneNum = Utils.findRequiredViewAsType(source, R.id.join_phone_num, "field 'joinPhoneNum'", TextView.class);
    // Tapping this row calls pstnJoin. joinPhoneNum above is display-only and gets no listener.
    view = Utils.findRequiredView(source, R.id.join_phone_ll, "field 'joinPhoneLl'");
    target.joinPhoneLl = Utils.castView(view, R.id.join_phone_ll, "field 'joinPhoneLl'", LinearLayout.class);
    joinPhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pstnJoin(v);
      }
    });
    target.documentSize = Utils.findRequiredViewAsType(source, R.id.document_size, "field 'documentSize'", TextView.class);
    // Same handler name and view id as on the ended-meeting screen: tapping the file row calls
    // startDocumentActivity.
    view = Utils.findRequiredView(source, R.id.detail_end_meet_file, "field 'detailEndMeetFile'");
    target.detailEndMeetFile = Utils.castView(view, R.id.detail_end_meet_file, "field 'detailEndMeetFile'", LinearLayout.class);
    detailEndMeetFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDocumentActivity(v);
      }
    });
    target.conferenceAgendaTextView = Utils.findRequiredViewAsType(source, R.id.conference_agenda_text_view, "field 'conferenceAgendaTextView'", TextView.class);
    target.conferenceAgendaOpenImg = Utils.findRequiredViewAsType(source, R.id.conference_agenda_open_img, "field 'conferenceAgendaOpenImg'", ImageView.class);
    target.conferenceAgendaOpenTx = Utils.findRequiredViewAsType(source, R.id.conference_agenda_open_tx, "field 'conferenceAgendaOpenTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conference_agenda_open, "field 'conferenceAgendaOpen'");
    target.conferenceAgendaOpen = Utils.castView(view, R.id.conference_agenda_open, "field 'conferenceAgendaOpen'", LinearLayout.class);
    conferenceAgendaOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // openAgenda is the one handler here that receives no view argument.
        target.openAgenda();
      }
    });
    target.conferenceAgendaLl = Utils.findRequiredViewAsType(source, R.id.conference_agenda_ll, "field 'conferenceAgendaLl'", LinearLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // reycler and the invited-person views are only bound; this binding attaches no listener or
    // adapter to them.
    target.reycler = Utils.findRequiredViewAsType(source, R.id.reycler, "field 'reycler'", RecyclerView.class);
    target.llInvitedPerson = Utils.findRequiredViewAsType(source, R.id.ll_invited_person, "field 'llInvitedPerson'", LinearLayout.class);
    target.llInvitedPersonTextView = Utils.findRequiredViewAsType(source, R.id.ll_invited_person_textview, "field 'llInvitedPersonTextView'", TextView.class);
    // The cancel, edit and start views below each call a different activity method with the tapped
    // view. bottomHost and bottomView after them are plain bindings.
    view = Utils.findRequiredView(source, R.id.cancel_conference, "field 'cancelConference'");
    target.cancelConference = Utils.castView(view, R.id.cancel_conference, "field 'cancelConference'", TextView.class);
    cancelConferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cacelMeet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_conference, "field 'editConference'");
    target.editConference = Utils.castView(view, R.id.edit_conference, "field 'editConference'", TextView.class);
    editConferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editMeet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_conference, "field 'startConference'");
    target.startConference = Utils.castView(view, R.id.start_conference, "field 'startConference'", TextView.class);
    startConferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartConference(v);
      }
    });
    target.bottomHost = Utils.findRequiredViewAsType(source, R.id.bottom_host, "field 'bottomHost'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    target.detailEndWeek = Utils.findRequiredViewAsType(source, R.id.detail_end_week, "field 'detailEndWeek'", TextView.class);
    // The vote text and the vote layout both call clickVote, so a tap on either reaches one
    // handler. Each has its own saved view so both listeners get removed in unbind.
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
    // The QR code image is optional in the layout.
    view = source.findViewById(R.id.qr_code_image);
    // findViewById returns null rather than throwing when the id is absent, so the listener is
    // wired only if the view exists. The view is neither cast nor stored on the target; it is kept
    // here solely so unbind can detach it.
    if (view != null) {
      qrCodeImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickQrImage(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every target field the constructor assigned. The QR image needs no entry here because
    // it was never stored on the activity.
    target.arrowClose = null;
    target.toolbarBack = null;
    target.toolbarAllFinish = null;
    target.toolbarTitle = null;
    target.shareBtn = null;
    target.meet_key_copy_image = null;
    target.toolbar = null;
    target.outLookTextView = null;
    target.meetEndDetailSubject = null;
    target.meetingStatus = null;
    target.detailEndStarthour = null;
    target.detailEndStartdate = null;
    target.detailEndDur = null;
    target.detailEndStopthour = null;
    target.detailEndStopdate = null;
    target.meetingTimeDetailTx = null;
    target.detailEndMeetkey = null;
    target.detailEndMeetPassword = null;
    target.detailEndMeetPasswordLl = null;
    target.detailEndMeetHost = null;
    target.detailMeetLimit = null;
    target.joinPhoneNum = null;
    target.joinPhoneLl = null;
    target.documentSize = null;
    target.detailEndMeetFile = null;
    target.conferenceAgendaTextView = null;
    target.conferenceAgendaOpenImg = null;
    target.conferenceAgendaOpenTx = null;
    target.conferenceAgendaOpen = null;
    target.conferenceAgendaLl = null;
    target.line1 = null;
    target.reycler = null;
    target.llInvitedPerson = null;
    target.llInvitedPersonTextView = null;
    target.cancelConference = null;
    target.editConference = null;
    target.startConference = null;
    target.bottomHost = null;
    target.bottomView = null;
    target.detailEndWeek = null;
    target.voteTextView = null;
    target.openVoteLayout = null;

    // Listeners are detached through the saved views, since the matching target fields are already
    // null. This releases the anonymous listeners and their captured activity reference.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    meetKeyCopyImageView.setOnClickListener(null);
    meetKeyCopyImageView = null;
    joinPhoneLlView.setOnClickListener(null);
    joinPhoneLlView = null;
    detailEndMeetFileView.setOnClickListener(null);
    detailEndMeetFileView = null;
    conferenceAgendaOpenView.setOnClickListener(null);
    conferenceAgendaOpenView = null;
    cancelConferenceView.setOnClickListener(null);
    cancelConferenceView = null;
    editConferenceView.setOnClickListener(null);
    editConferenceView = null;
    startConferenceView.setOnClickListener(null);
    startConferenceView = null;
    voteTextViewView.setOnClickListener(null);
    voteTextViewView = null;
    openVoteLayoutView.setOnClickListener(null);
    openVoteLayoutView = null;
    // Mirrors the optional lookup in the constructor. When the QR image was absent,
    // qrCodeImageView was never assigned, and calling setOnClickListener on it would throw
    // NullPointerException.
    if (qrCodeImageView != null) {
      qrCodeImageView.setOnClickListener(null);
      qrCodeImageView = null;
    }
  }
}
