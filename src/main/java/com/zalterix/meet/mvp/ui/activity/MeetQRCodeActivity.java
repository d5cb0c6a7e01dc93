/*
 * Shows one meeting's subject, formatted meeting key, start time and optional password, plus a QR
 * code. The QR code encodes Constans.BASE_URL followed by the meeting key. initData reads one of
 * two intent layouts: a JSON ConferenceRecordResponseBean when isNotInMeeting is true, or separate
 * subject, meetingKey, password and createTime extras otherwise. ConferenceActivity sends the
 * second form from its meeting-info sheet. The toolbar back button only finishes the activity.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.di.DaggerMeetQRCodeComponent;
import com.zalterix.meet.mvp.contract.InviteContract;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.presenter.MeetQRCodePresenter;
import com.zalterix.meet.mvp.ui.util.FileUtils;
import com.zalterix.meet.mvp.ui.util.QrCodeGenerator;
import com.zalterix.meet.util.DateUtils;

/**
 * 会议二维码：会议主题、会议号、时间、密码，和会议入会链接的二维码。
 * 会前从会议详情打开（isNotInMeeting，带会议记录的 json），会中从会议信息打开（subject、meetingKey、password、createTime）
 */
public class MeetQRCodeActivity extends BaseConferenceActivity<MeetQRCodePresenter> implements InviteContract.InviteView {

    /**
     * Passed as the size argument of QrCodeGenerator.createQrCode; the resulting bitmap goes
     * straight into qrCodeImage.
     */
    private static final int QR_CODE_SIZE = 600;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.conference_name)
    TextView conferenceName;
    @BindView(R.id.meet_key_tx)
    TextView meetKeyTx;
    @BindView(R.id.meet_time)
    TextView meetTime;
    @BindView(R.id.conference_password_tx)
    TextView conferencePasswordTx;
    @BindView(R.id.qr_code_image)
    ImageView qrCodeImage;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMeetQRCodeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_meet_qr_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        toolbarTitle.setText(R.string.meeting_qr_code);
        String subject;
        String meetingKey;
        String password;
        String time;
        // A missing flag reads as false, so an intent carrying only the separate extras takes the
        // else branch.
        if (getIntent().getBooleanExtra("isNotInMeeting", false)) {
            // Gson returns null when given a null string, so a missing extra leads to the null
            // check below, which closes the page instead of showing blank fields.
            ConferenceRecordResponseBean record = new Gson().fromJson(getIntent().getStringExtra("ConferenceRecordResponseBean"),
                    ConferenceRecordResponseBean.class);
            if (record == null) {
                finish();
                return;
            }
            subject = record.getSubject();
            meetingKey = record.getMeetingKey();
            password = record.getPassword();
            // Date and time are joined with a single space exactly as stored; unlike the other
            // branch, no formatting is applied.
            time = record.getStartDate() + " " + record.getStartTime();
        } else {
            subject = getIntent().getStringExtra("subject");
            meetingKey = getIntent().getStringExtra("meetingKey");
            password = getIntent().getStringExtra("password");
            // createTime is read as a long; when the extra is missing, the default 0 is formatted
            // like any other value.
            time = DateUtils.formatDateTime(getIntent().getLongExtra("createTime", 0));
        }
        conferenceName.setText(subject);
        meetKeyTx.setText(FileUtils.formatPhoneNumber(meetingKey));
        meetTime.setText(time);
        // A null or empty password hides the whole row rather than showing the label with nothing
        // after it.
        if (TextUtils.isEmpty(password)) {
            conferencePasswordTx.setVisibility(View.GONE);
        } else {
            conferencePasswordTx.setText(getString(R.string.meeting_password) + ":" + password);
        }
        // The QR bitmap is built synchronously on the main thread during initData, with null
        // passed as the third argument.
        Bitmap qrCode = QrCodeGenerator.createQrCode(Constans.BASE_URL + meetingKey, QR_CODE_SIZE, null);
        qrCodeImage.setImageBitmap(qrCode);
    }

    @OnClick(R.id.toolbar_back)
    public void clickBack() {
        finish();
    }
}
