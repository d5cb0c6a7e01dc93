/*
 * Lets the user join a live session as an audience member. The user enters a name in etName and a
 * value in etQyym, and each field has an icon that clears it. clickNext calls
 * KTMeetEngine.joinLive and shows a loading dialog until the callback fires. On success it opens
 * ConferenceActivity; on failure it shows a toast built from the error code. The dialog is created
 * on first use and released in onDestroy, after which hideLoading does nothing.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.roundview.RoundTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.widget.LoadingDialog;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.LiveRoleType;
import com.zalterix.meetlib.http.ErrorCode;
import com.zalterix.meetlib.sdk.KTMeetEngine;

public class JoinLiveActivity extends AppCompatActivity {

    /**
     * The four toolbar views are bound as optional, so they stay null if the layout lacks those
     * ids. Code that touches them must check for null first.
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
    @BindView(R.id.live_subject)
    TextView liveSubject;
    @BindView(R.id.et_qyym)
    EditText etQyym;
    @BindView(R.id.view_clear_qyym)
    ImageView viewClearQyym;
    @BindView(R.id.ll_account_child)
    LinearLayout llAccountChild;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.view_clear_name)
    ImageView viewClearName;
    @BindView(R.id.ll_name_child)
    LinearLayout llNameChild;
    @BindView(R.id.next_btn)
    RoundTextView nextBtn;

    /**
     * Created on the first showLoading call and reused after that. It is set back to null in
     * onDestroy.
     */
    protected LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_live);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout. The clear-icon listeners below use the bound fields, so they must come after it.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).barColor(R.color.white).fitsSystemWindows(true).init();
        setTitle(getString(R.string.jiaruzhibo));
        viewClearQyym.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etQyym.setText("");
            }
        });
        viewClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etName.setText("");
            }
        });
    }

    @Optional
    @OnClick(R.id.next_btn)
    public void clickNext(View view) {
        // A tap that ClickUtils.isFastClick flags returns here, before any loading dialog or join
        // request starts.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        showLoading();
        // The name and the etQyym text are trimmed before being passed, so surrounding spaces
        // never reach the engine. The role is fixed to audience.
        KTMeetEngine.joinLive(JoinLiveActivity.this, etName.getText().toString().trim(), etQyym.getText().toString().trim(), "", "", LiveRoleType.audience, new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hideLoading();
                // This activity is not finished, so backing out of ConferenceActivity returns
                // here.
                ArmsUtils.startActivity(new Intent(JoinLiveActivity.this,ConferenceActivity.class));

            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
                // ErrorCode.getErrorMsg turns the numeric code into a string resource id, which
                // getString then resolves into the toast text. The message argument is not used.
                ToastUtils.showToast(JoinLiveActivity.this, getString(ErrorCode.getErrorMsg(code)));
            }
        });
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(true);
        loadingDialog.show(false);
    }

    /**
     * The null check matters if a join callback arrives after onDestroy has cleared the dialog. In
     * that case this call does nothing.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the field cleared before the activity goes away. Any later
        // hideLoading from a pending callback then finds null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

}
