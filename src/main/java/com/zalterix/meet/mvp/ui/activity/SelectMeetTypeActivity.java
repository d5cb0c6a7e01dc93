/*
 * Lets the user pick one of two meeting types and then opens the matching booking screen. The int
 * `selectedType` holds the choice: 0 for the normal card and 5 for the webinar card. Each card's
 * click handler updates it and swaps which card shows the highlight stroke, the triangle label and
 * the check mark. The next button reads `selectedType`, starts AppointmentConferenceActivity for 0
 * or AppointmentLiveActivity otherwise, and then closes this screen. Views are bound by
 * ButterKnife in onCreate, and that binding must come after the layout is set.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.AppointmentLiveActivity;
import com.zalterix.meet.mvp.ui.widget.TriangleLabelView;
import com.zalterix.meet.util.ClickUtils;

public class SelectMeetTypeActivity extends AppCompatActivity {


    /**
     * The four toolbar fields are bound optionally, so each stays null when the layout lacks its
     * id; nothing in this class reads them.
     */
    @Nullable
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @Nullable
    @BindView(R.id.title_close)
    TextView titleClose;
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The normal card's triangle label; it is shown, along with meetBgDui, only while the normal
     * type is selected.
     */
    @BindView(R.id.meet_bg)
    TriangleLabelView meetBg;

    @BindView(R.id.meet_bg_dui)//勾选
            ImageView meetBgDui;

    @BindView(R.id.normal_meet)
    RoundRelativeLayout normalMeet;

    /**
     * The webinar card's triangle label, paired with webinarBgDui and shown only while type 5 is
     * selected.
     */
    @BindView(R.id.webinar_bg)
    TriangleLabelView webinarBg;

    @BindView(R.id.webinar_bg_dui)//勾选
            ImageView webinarBgDui;

    @BindView(R.id.webinar_meet)
    RoundRelativeLayout webinarMeet;

    @BindView(R.id.next_btn)
    RoundTextView nextBtn;


    //会议类型
    private int selectedType = 0; //默认普通视频会议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must precede ButterKnife.bind, because binding looks the views up in the
        // inflated layout and fails on any required view that is absent.
        setContentView(R.layout.activity_select_meet_type);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .barColor(R.color.white)
                .fitsSystemWindows(true).init();
        setTitle(getString(R.string.qignxuanzehuiyiliexing));
    }

    @Optional
    @OnClick(R.id.normal_meet)
    public void clickMeet(View v) {
        // A click that ClickUtils reports as a rapid repeat is dropped without changing the
        // selection.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // When the normal type is already selected the views are not restyled; for example, a
        // second tap with selectedType at 0 changes nothing.
        if (selectedType != 0) {
            selectedType = 0;
            normalMeet.getDelegate().setStrokeColor(Color.parseColor("#436BFF"));
            meetBg.setVisibility(View.VISIBLE);
            meetBgDui.setVisibility(View.VISIBLE);

            webinarMeet.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
            webinarBg.setVisibility(View.GONE);
            webinarBgDui.setVisibility(View.GONE);
        }

    }

    @Optional
    @OnClick(R.id.webinar_meet)
    public void clickWebinar(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // 5 marks the webinar type; clickNext treats any non-zero value as the live booking case.
        if (selectedType != 5) {
            selectedType = 5;

            webinarMeet.getDelegate().setStrokeColor(Color.parseColor("#436BFF"));
            webinarBg.setVisibility(View.VISIBLE);
            webinarBgDui.setVisibility(View.VISIBLE);

            normalMeet.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
            meetBg.setVisibility(View.GONE);
            meetBgDui.setVisibility(View.GONE);

        }
    }

    @Optional
    @OnClick(R.id.next_btn)
    public void clickNext(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // With 0 it opens AppointmentConferenceActivity; with 5 it opens AppointmentLiveActivity.
        if (selectedType == 0) {
            ArmsUtils.startActivity(AppointmentConferenceActivity.class);
        } else {
            ArmsUtils.startActivity(AppointmentLiveActivity.class);
        }

        // Finishing removes this screen, so going back from the booking screen does not return
        // here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
