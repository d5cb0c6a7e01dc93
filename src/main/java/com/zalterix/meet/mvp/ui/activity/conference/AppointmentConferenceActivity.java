/*
 * Schedules a new conference or edits an existing one. initData reads the Intent extras and moves
 * startCalendar to the next half hour; in edit mode it also asks the presenter for details, which
 * arrive in showConferenceDetail and overwrite the form. The date picker, time picker and duration
 * dialog all write into the shared startCalendar and duration fields, and showStartTime and
 * showDuration redraw them after each change. clickNext checks the subject and password, formats
 * startCalendar into separate date and time strings, and sends either an update or a create
 * request through the presenter. The presenter answers through the four View2 callbacks, and three
 * of them close the screen.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerAppointmentConferenceComponent;
import com.zalterix.meet.mvp.contract.ScheduleConferenceContract;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.UpdateConferenceRequestBean;
import com.zalterix.meet.mvp.presenter.AppointmentConferencePresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertSingleCheckDialog;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.DateUtils;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 预约会议 / 修改预约的会议
 * 新建：填主题、开始时间、时长、密码，可选用个人会议号，提交后由服务器排期；
 * 修改（isEdit）：按 conferenceId、conferenceType 取详情填入，isSingleEdit 为真只改这一次，否则改整个系列
 */
public class AppointmentConferenceActivity extends BaseConferenceActivity<AppointmentConferencePresenter> implements ScheduleConferenceContract.View2 {

    /** 可选的会议时长（分钟） */
    private static final int[] DURATIONS = {30, 60, 90, 120, 180, 240};

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.conference_name)
    EditText conferenceName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.meet_time)
    TextView meetTime;
    @BindView(R.id.password_switch)
    Switch passwordSwitch;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.use_self_key_switch)
    Switch useSelfKeySwitch;

    /**
     * Holds the chosen date and time in one place. Each picker changes only its own fields, so a
     * date change keeps the earlier time and a time change keeps the date.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    /**
     * Meeting length in minutes. It stays 60 until the duration dialog or a loaded detail with a
     * positive duration replaces it.
     */
    private int duration = 60;
    /**
     * Missing extras fall back to false, null and 0, which gives create mode.
     */
    private boolean isEdit;
    private boolean isSingleEdit;
    /**
     * Used only in edit mode, for loading the detail and building the update request.
     */
    private String conferenceId;
    /**
     * Passed to getConferenceDetail, and tested against 0 to give the boolean flag for
     * updateConference.
     */
    private int conferenceType;
    /**
     * Kept as a field so the confirm listener can dismiss the same dialog it belongs to.
     */
    private CommonSweetAlertSingleCheckDialog durationDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppointmentConferenceComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectAppointmentConference(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_appointment_conference;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isSingleEdit = getIntent().getBooleanExtra("isSingleEdit", false);
        conferenceId = getIntent().getStringExtra("conferenceId");
        conferenceType = getIntent().getIntExtra("conferenceType", 0);

        if (isEdit) {
            // In edit mode the title only tells editing this occurrence apart from editing the
            // whole series. The subject is filled later from the loaded detail.
            toolbarTitle.setText(isSingleEdit ? R.string.bjdqhy : R.string.bjzgxlhy);
        } else {
            // Meeting type 5 switches both the title and the default subject to their live
            // variants.
            toolbarTitle.setText(getMeetingType() == 5 ? R.string.appointment_live : R.string.appointment_conference);
            // The default subject is a string resource formatted with the cached user name.
            conferenceName.setText(getString(getMeetingType() == 5 ? R.string.appointment_live_subject : R.string.appointment_subject,
                    CacheDataUtil.getUserName()));
        }
        // 默认从下一个整半点开始
        startCalendar.add(Calendar.MINUTE, 30 - startCalendar.get(Calendar.MINUTE) % 30);
        // The add above moves 10:07 forward by 30 - 7 = 23 minutes to 10:30. At exactly 10:30 it
        // moves a full 30 minutes to 11:00. Seconds are then zeroed so the shown time is a whole
        // minute.
        startCalendar.set(Calendar.SECOND, 0);
        showStartTime();
        showDuration();
        // The password box starts hidden. The password switch listener shows it when the switch is
        // checked.
        passwordEdit.setVisibility(View.GONE);
        // The personal-number switch stays visible only when creating and the cached login reports
        // a personal room. clickNext also tests its visibility, so a hidden switch is sent as
        // false.
        if (isEdit || CacheDataUtil.getLoginResponseBean() == null || !CacheDataUtil.getLoginResponseBean().isPersonalRoom()) {
            useSelfKeySwitch.setVisibility(View.GONE);
        }
        if (isEdit) {
            // The detail loads asynchronously. Until showConferenceDetail runs, the form shows the
            // defaults set above.
            mPresenter.getConferenceDetail(conferenceId, conferenceType);
        }
    }

    /**
     * @return 会议类型：0 普通会议
     */
    protected int getMeetingType() {
        // Subclasses override this value. It chooses the titles and default subject in initData
        // and goes into the create request.
        return 0;
    }

    @Override
    public void showConferenceDetail(ConferenceDetailResponseBean detail) {
        // A null detail leaves the default form untouched.
        if (detail == null) {
            return;
        }
        conferenceName.setText(detail.getSubject());
        try {
            // Start date and start time arrive as two strings and are joined with a space to match
            // this pattern. If parsing fails, the calendar keeps its rounded default.
            startCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .parse(detail.getStartDate() + " " + detail.getStartTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A zero or negative duration keeps the current value.
        if (detail.getDuration() > 0) {
            duration = detail.getDuration();
        }
        showStartTime();
        showDuration();
        // Checking the switch fires setPasswordEnabled through its listener. The box therefore
        // becomes visible only when the detail carries a password.
        passwordSwitch.setChecked(!TextUtils.isEmpty(detail.getPassword()));
        passwordEdit.setText(detail.getPassword());
    }

    @OnClick(R.id.toolbar_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.tv_date)
    public void clickDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only year, month and day change here; hour and minute stay. DatePicker months
                // are zero-based like Calendar's, so no offset is needed.
                startCalendar.set(year, month, dayOfMonth);
                showStartTime();
            }
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.start_time)
    public void clickTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute change here, and the 24-hour picker supplies 0 to 23 for
                // HOUR_OF_DAY.
                startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                startCalendar.set(Calendar.MINUTE, minute);
                showStartTime();
            }
        }, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true).show();
    }

    @OnClick(R.id.meet_time)
    public void clickDuration() {
        // Labels are built in DURATIONS order, so the position the dialog reports indexes
        // DURATIONS directly. Each minute value is multiplied by 60 before formatting, as in
        // showDuration; for example 90 becomes 5400.
        List<String> items = new ArrayList<>();
        for (int minutes : DURATIONS) {
            items.add(DateUtils.formatDuration(this, minutes * 60));
        }
        durationDialog = new CommonSweetAlertSingleCheckDialog.Builder(this)
                .title(getString(R.string.kt_sc))
                .isShowTitle(true)
                .contentList(items)
                .isShowConfirmButton(true)
                .confirmText(getString(R.string.confirm))
                .confirmClickListener(new CommonSweetAlertSingleCheckDialog.OnClickListener() {
                    @Override
                    public void onClick(int selectPosition) {
                        durationDialog.dismiss();
                        // The position is range-checked. A negative or out-of-range position only
                        // closes the dialog and keeps the old duration.
                        if (selectPosition >= 0 && selectPosition < DURATIONS.length) {
                            duration = DURATIONS[selectPosition];
                            showDuration();
                        }
                    }
                })
                .build();
        durationDialog.setCancel(true);
        durationDialog.show();
    }

    @OnCheckedChanged(R.id.password_switch)
    public void setPasswordEnabled(Switch view, boolean isChecked) {
        passwordEdit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.next_btn)
    public void clickNext(View view) {
        // A tap that isFastClick flags is dropped, so a quick second tap does not send a second
        // request.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The subject is trimmed, so input made only of spaces counts as empty.
        String subject = conferenceName.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            showMessage(R.string.appointment_subject_empty);
            return;
        }
        // With the switch off, the password is sent as an empty string even if the box still holds
        // text. A checked switch with a blank box is rejected below.
        String password = passwordSwitch.isChecked() ? passwordEdit.getText().toString().trim() : "";
        if (passwordSwitch.isChecked() && TextUtils.isEmpty(password)) {
            showMessage(R.string.mmbnwk);
            return;
        }
        // Both strings come from the same calendar in the default locale, matching the parse
        // pattern used in showConferenceDetail.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startCalendar.getTime());
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(startCalendar.getTime());
        if (isEdit) {
            // isSingleEdit tells the presenter whether to change only this occurrence or the whole
            // series.
            mPresenter.updateConference(new UpdateConferenceRequestBean(conferenceId, subject, date, time, duration, password),
                    conferenceType != 0, isSingleEdit);
        } else {
            // The personal-number flag is true only when the switch is both visible and checked.
            mPresenter.createConference(new ScheduleConferenceRequestBean(subject, date, time, duration, password,
                    getMeetingType(), useSelfKeySwitch.getVisibility() == View.VISIBLE && useSelfKeySwitch.isChecked()));
        }
    }

    private void showStartTime() {
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startCalendar.getTime()));
        startTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(startCalendar.getTime()));
    }

    private void showDuration() {
        meetTime.setText(DateUtils.formatDuration(this, duration * 60));
    }

    /**
     * 预约成功
     */
    @Override
    public void onScheduleStart() {
        // Flags the main screen to reload its list.
        MainActivity.needRefresh = true;
        showMessage(R.string.appointment_success);
        finish();
    }

    /**
     * 预约失败，带服务器的说明
     */
    @Override
    public void onConferenceCreated(String message) {
        // Falls back to the generic failure text when the server message is empty.
        showMessage(TextUtils.isEmpty(message) ? getString(R.string.fail) : message);
    }

    /**
     * 修改成功
     */
    @Override
    public void onScheduleFinish() {
        MainActivity.needRefresh = true;
        showMessage(R.string.save_success);
        finish();
    }

    /**
     * 会议已不存在（取消或结束）
     */
    @Override
    public void onScheduleError() {
        showMessage(R.string.error618);
        finish();
    }
}
