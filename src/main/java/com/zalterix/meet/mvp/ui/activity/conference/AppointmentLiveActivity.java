/*
 * Reuses the whole appointment form and flow. It changes only the injection entry point and
 * returns meeting type 5, which switches the titles, the default subject and the type sent in the
 * create request.
 */
package com.zalterix.meet.mvp.ui.activity.conference;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.di.DaggerAppointmentConferenceComponent;

/**
 * 预约直播：同预约会议，会议类型为直播（5）
 */
public class AppointmentLiveActivity extends AppointmentConferenceActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppointmentConferenceComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectAppointmentLive(this);
    }

    @Override
    protected int getMeetingType() {
        return 5;
    }
}
