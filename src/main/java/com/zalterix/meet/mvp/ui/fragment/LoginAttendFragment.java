/*
 * Lets the user join a meeting by number. It collects a nickname and meeting number, lets the user
 * set mic, camera and speaker defaults before joining, and shows a local camera preview with the
 * saved beauty and background effects. The device toggles are read from OptionCfgUtil in initData
 * and written back on every change. cameraOn also decides whether the preview is restarted in
 * onResume and cleared in onPause, onStop and onDestroy. Join requests go to LoginAttendPresenter,
 * which answers through the JoinRecordView callbacks: setLoadingState opens ConferenceActivity,
 * showToast and showHint replace the shared lockDialog, and showJoinRecords caches the history
 * list. The join button is enabled only while both text watchers have seen non-empty text, and an
 * intent or fragment arguments can prefill the fields and auto-join in onActivityCreated.
 */
package com.zalterix.meet.mvp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.flyco.roundview.RoundLinearLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalterix.meet.R;
import com.zalterix.meet.di.component.DaggerLoginAttendComponent;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.app.meeting.ConferenceChecker;
import com.zalterix.meet.mvp.contract.JoinRecordContract;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.presenter.LoginAttendPresenter;
import com.zalterix.meet.mvp.ui.activity.CameraPreviewActivity;
import com.zalterix.meet.mvp.ui.activity.MainActivity;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.conference.InstantConferenceActivity;
import com.zalterix.meet.mvp.ui.activity.other.QRCodeScanActivity;
import com.zalterix.meet.mvp.ui.adapter.JoinRecordAdapter;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meet.mvp.ui.view.IntervalAddTagEditText;
import com.zalterix.meet.mvp.ui.widget.LoadingTipDialog;
import com.zalterix.meet.mvp.ui.widget.PstnCallBottomDialog;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meet.util.SensitiveWordUtil;
import com.zalterix.meet.util.OptionCfgUtil;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.YxtPreviewVideoRender;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * 加会
 */
public class LoginAttendFragment extends BaseFragment2<LoginAttendPresenter> implements JoinRecordContract.JoinRecordView {

    /**
     * Nickname field. Its after-text watcher drives nameFilled, and it is prefilled from the
     * cached user name, the login bean or the name saved under JOIN_NAME_SAVE_TAG.
     */
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Meeting number field. Its text may contain spaces, which are stripped before joining, before
     * navigating to login and before filling the PSTN dialog.
     */
    @BindView(R.id.et_meeting_num)
    IntervalAddTagEditText etMeetingNum;

    /**
     * Local camera preview. startLocalPreview shows it, and its render is cleared on pause, stop
     * and destroy whenever cameraOn is true.
     */
    @BindView(R.id.camera_preview_texture_view)
    YxtPreviewVideoRender cameraPreviewTextureView;

    /**
     * Set by the two text watchers and by picking a history record, and read by updateJoinButton.
     * Both must be true for the join button to be enabled.
     */
    private boolean nameFilled;
    private boolean meetingNumFilled;
    private boolean isDefaultEntry =true;


    @BindView(R.id.audio_bg_layout)
    RoundLinearLayout audioBgLayout;
    @BindView(R.id.audio_image)
    ImageView audioImage;
    @BindView(R.id.audio_layout)
    LinearLayout audioLayout;
    @BindView(R.id.effect_bg_layout)
    RoundLinearLayout effectBgLayout;
    @BindView(R.id.effect_image)
    ImageView effectImage;
    @BindView(R.id.effect_layout)
    LinearLayout effectLayout;

    /**
     * In-memory copies of the OptionCfg device options. They are loaded in initData and persisted
     * on every toggle, so the next visit starts with the same choices.
     */
    private boolean cameraOn;
    private boolean speakerOn;
    private boolean micOn;

    @BindView(R.id.video_bg_layout)
    RoundLinearLayout videoBgLayout;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    //授权
    @BindView(R.id.camera_quanxian_layout)
    RoundLinearLayout cameraQuanxianLayout;
    /**
     * Entry to the effects screen. It is visible only while the preview is running:
     * startLocalPreview shows it and turning the camera off hides it.
     */
    @BindView(R.id.video_effect_layout)
    RoundLinearLayout videoEffectLayout;
    /**
     * Injected by Dagger in setupFragmentComponent and handed to the presenter through
     * getRxPermissions.
     */
    @Inject
    RxPermissions rxPermissions;

    @BindView(R.id.join_icon_layout)
    RelativeLayout joinIconLayout;
    @BindView(R.id.join_progress)
    ProgressBar joinProgress;//加入会议的加载圈

    @BindView(R.id.join_meet_scan)
    ImageView joinMeetScan;

    /**
     * Shown only when the cached join history is non-empty; tapping it opens showJoinRecords3.
     */
    @BindView(R.id.view_arrow_down)
    View mArrowView;//有加会记录时显示箭头
    /**
     * Last loaded join history, from the presenter when logged in or from ChatRecordDao2
     * otherwise. It may be null before anything has loaded.
     */
    private List<JoinRecord> joinRecords;

    @BindView(R.id.tv_join)
    LinearLayout tvJoin;
    /**
     * Builds the Dagger component with this fragment as the view and fills mPresenter and
     * rxPermissions. Every handler that uses those fields depends on this having run first.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginAttendComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectLoginAttendFragment(this);
    }

    /**
     * Creates the fragment without arguments, so the arguments branch in onActivityCreated only
     * runs when a caller sets arguments itself.
     */
    public static LoginAttendFragment newInstance() {
        LoginAttendFragment fragment = new LoginAttendFragment();
        return fragment;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login_join, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Loads the saved device options once per view creation; the three booleans then become
        // the live state toggled by the click handlers.
        OptionCfg optionCfg = OptionCfgUtil.getOptionCfg(mContext);

        micOn = optionCfg.isOptionMic();
        cameraOn = optionCfg.isOptionCamera();
        speakerOn = optionCfg.isOptionSpeaker();
        updateAudioView(micOn);
        updateSpeakerView(speakerOn);

        // The camera button reflects cameraOn only when camera permission is already granted.
        // Otherwise it keeps the layout's own look even if the saved option is on.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            updateVideoView(cameraOn);
        }

    }

    /**
     * Picks one of two background colours and icons for the mic button. Only views change here;
     * state and preferences are handled by the caller.
     */
    private void updateAudioView(boolean hasOpen) {
        if (hasOpen) {
            audioBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#436BFF"));
            audioImage.setImageResource(R.drawable.join_audio_open);
        } else {
            audioBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f6"));
            audioImage.setImageResource(R.drawable.join_audio_close);
        }

    }

    /**
     * Same two-state styling as updateAudioView, applied to the camera button.
     */
    private void updateVideoView(boolean hasOpen) {
        if (hasOpen) {
            videoBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#436BFF"));
            videoImage.setImageResource(R.drawable.join_video_open);
        } else {
            videoBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f6"));
            videoImage.setImageResource(R.drawable.join_video_close);
        }

    }


    /**
     * Same two-state styling, applied to the speaker button.
     */
    private void updateSpeakerView(boolean hasOpen) {
        if (hasOpen) {
            effectBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#436BFF"));
            effectImage.setImageResource(R.drawable.join_speaker_open);
        } else {
            effectBgLayout.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f6"));
            effectImage.setImageResource(R.drawable.join_yangshengqi);
        }

    }


    @OnClick({R.id.audio_layout})
    public void clickAudio(View view) {
        // Taps that ClickUtils counts as too fast are dropped.
        if(ClickUtils.isFastClick(view)){
            return;
        }
        // Without mic permission the tap only starts the permission request and micOn is left
        // unchanged, so the user has to tap again after granting.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestAudioPermission();
            return;
        }
        // Toggle first, then restyle and persist, so the button, the field and OptionCfg stay in
        // step.
        micOn = !micOn;
        updateAudioView(micOn);

        OptionCfgUtil.setOptionMic(micOn, mContext);

    }


    @OnClick({R.id.video_layout})
    public void clickVideo(View view) {
        if(ClickUtils.isFastClick(view)){
            return;
        }
        // Same permission gate as clickAudio: without camera permission nothing is toggled.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
            return;
        }
        cameraOn = !cameraOn;
        updateVideoView(cameraOn);


        OptionCfgUtil.setOptionCamera(cameraOn, mContext);
        //摄像头 打开，显示，否则隐藏
        if (cameraOn) {
            // Turning the camera on starts the preview, and startLocalPreview re-checks permission
            // itself.
            startLocalPreview();
        } else {
            // Turning it off releases the preview render and hides both the preview and the
            // effects entry.
            cameraPreviewTextureView.clearLocalVideoRender();
            cameraPreviewTextureView.setVisibility(View.GONE);
            videoEffectLayout.setVisibility(View.GONE);//关闭效果
        }
    }

    /**
     * Unlike the mic and camera buttons, the speaker button has no fast-click guard and no
     * permission check; it simply flips and persists.
     */
    @OnClick({R.id.effect_layout})
    public void clickSpeaker() {
        speakerOn = !speakerOn;
        updateSpeakerView(speakerOn);

        //设置扬声器
        OptionCfgUtil.setOptionSpeaker(speakerOn, mContext);


    }

    @OnClick({R.id.video_effect_layout})
    public void clickVideoEffect(View view) {
        if(ClickUtils.isFastClick(view)){
            return;
        }
        // Opens the effects screen. On return onResume calls startLocalPreview again, which
        // re-reads OptionCfg, so effect settings saved there are applied.
        Intent intent = new Intent(getActivity(), CameraPreviewActivity.class);
        startActivity(intent);

    }

    private void startLocalPreview() {
        // Re-checked here because onResume and clickVideo both call this method, and the engine
        // calls below need the camera.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
            return;
        }


        //1.设置美颜
        OptionCfg localOptionCfg = OptionCfgUtil.getOptionCfg(mContext);
        // Each call re-reads OptionCfg and pushes beauty, virtual background, blur and mirror to
        // the engine before the stream is loaded.
        KTMeetEngine.setVideoBeauty(localOptionCfg.isBeautify());

        //2.设置图片背景，
        if (localOptionCfg.isVirtualBackground() && !TextUtils.isEmpty(localOptionCfg.getVirtualBgImageName())) {
            // The background image is loaded asynchronously from assets by Glide. The engine's
            // virtual background is switched on only when the bitmap arrives, so until then the
            // engine keeps its previous setting.
            Glide.with(mContext).asBitmap().load("file:///android_asset/" + localOptionCfg.getVirtualBgImageName()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    KTMeetEngine.setVideoVirtualBackground(true);
                    KTMeetEngine.setVideoVirtualBackgroundImage(resource);
                }
            });
        } else {
            // With the option off or no image name, the virtual background is switched off
            // explicitly so a setting from an earlier call does not remain.
            KTMeetEngine.setVideoVirtualBackground(false);

        }
//3.设置虚化背景
        if (localOptionCfg.isBlurBackground()) {
            // Blur is set on both branches for the same reason: the engine keeps the last value
            // given.
            KTMeetEngine.setVideoBackgroundBlur(true);
        } else {
            KTMeetEngine.setVideoBackgroundBlur(false);
        }

        // Mirror comes from OptionCfg. The preview stream is then loaded, and the preview and
        // effects entry are made visible.
        cameraPreviewTextureView.setMirror(localOptionCfg.isOptionVideoMirror());
        cameraPreviewTextureView.loadLocalStreamByPreview();
        cameraPreviewTextureView.setVisibility(View.VISIBLE);
        videoEffectLayout.setVisibility(View.VISIBLE);//打开效果


    }

    private void requestAudioPermission() {
        // Does nothing if the fragment is detached. Otherwise it shows the permission tip, which
        // onResume hides again once the system dialog closes.
        if (getActivity() != null) {
            cameraQuanxianLayout.setVisibility(View.VISIBLE);

            // The request goes through the host activity with request code 1, so the result is
            // delivered to the activity's callback, not to this fragment.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{
                            Manifest.permission.RECORD_AUDIO,
                    }, 1);
        }
    }

    private void requestCameraPermission() {
        // Same flow as requestAudioPermission, also with request code 1, but for the camera.
        if (getActivity() != null) {
            cameraQuanxianLayout.setVisibility(View.VISIBLE);

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{
                            Manifest.permission.CAMERA,
                    }, 1);
        }
    }


    /**
     * @Description: 根据启动类型预填会议号和昵称，需要时自动加会
     * @param: savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Chooses the entry flow from the host intent's "type" extra. For example, type 1 with
        // meetingKey "123456789" and isAutoJoin true goes to joinMeeting2, which fills both
        // fields, asks for camera and mic, then calls the presenter.
        super.onActivityCreated(savedInstanceState);
        LogUtils.debugInfo("进行跳转----》11111111");
        // Type 1 is an external join request; the meeting key, auto-join flag and isShouldKillSelf
        // all come from the intent.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getIntExtra("type", 0) == 1) {
            LogUtils.debugInfo("进行跳转----》22222");
            String userId = getActivity().getIntent().getStringExtra("userId");
            if (TextUtils.isEmpty(userId)) {
                // Falls back to the cached user id when the intent carries none.
                userId = CacheDataUtil.getUserId();
            }
            isDefaultEntry = false;

            joinMeeting2(getActivity().getIntent().getStringExtra("meetingKey"),
                    getActivity().getIntent().getBooleanExtra("isAutoJoin", false),
                    userId,
                    getActivity().getIntent().getBooleanExtra("isShouldKillSelf", false));//如果会议已经存在，是否先关闭自己再加入
        }else if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getIntExtra("type", 0) == 2){
            // Type 2 only prefills the meeting number and the login name, with no auto-join.
            String meetingKey = getActivity().getIntent().getStringExtra("meetingKey");
            etMeetingNum.setText(meetingKey);
            isDefaultEntry = false;
            etName.setText(CacheDataUtil.getLoginResponseBean().getName());
        }



        // Only type 3 skips the arguments check. Every other type, including 0 when the extra is
        // missing, goes on to it, so a type 1 intent plus arguments runs joinMeeting2 once for
        // each source.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getIntExtra("type", 0) == 3) {
            isDefaultEntry = true;
        } else {
            if (getArguments() != null) {
                LogUtils.debugInfo("进行跳转----》333333");
                joinMeeting2(getArguments().getString("meetingKey"),
                        getArguments().getBoolean("isAutoJoin", false),
                        getArguments().getString("userId"),
                        getArguments().getBoolean("isShouldKillSelf", false));//如果会议已经存在，是否先关闭自己再加入
            }
        }
//初始化按钮状态
        updateJoinButton();

    }

    /**
     * 加会
     */
    public void joinMeeting2(String meetingKey, boolean mIsAutoJoin, String userId, boolean isShouldKillSelf) {
        // An empty meetingKey leaves the screen untouched. Any exception in the whole flow is
        // printed and swallowed.
        try {
            if (!TextUtils.isEmpty(meetingKey)) {
            etMeetingNum.setText(meetingKey);
            // Name precedence is the cached user name first, then the name setLoadingState saved
            // under JOIN_NAME_SAVE_TAG. If both are empty the field keeps its current text.
            String saveName = CacheDataUtil.getUserName();
            if (!TextUtils.isEmpty(saveName)) {
                etName.setText(saveName);
            } else {
                saveName = PrefsUtil.getStringPref(mContext, "JOIN_NAME_SAVE_TAG");
                if (!TextUtils.isEmpty(saveName)) {
                    etName.setText(saveName);
                }
            }
                // Without the auto-join flag the method only prefills the fields.
                if (mIsAutoJoin) {//是否自动加入
                    if (MeetTextUtils.isNotBlank(meetingKey)) {
                        // The name is read back from the field after prefill, so text the user
                        // typed earlier also counts. A blank name stops with a toast.
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            ToastUtils.show(mContext, getString(R.string.login_need_name_meeting));
                            return;
                        }
                        // Auto-join only starts when no conference is active; otherwise the user
                        // gets the join_error toast.
                        if (!ConferenceChecker.isConferenceActive()) {
                            // A fresh RxPermissions bound to this fragment is used here. onNext
                            // ignores the grant result and onComplete calls joinMeet, so the join
                            // goes ahead after the permission dialog whichever answer was given.
                            // onError does nothing, so an error means no join.
                            new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Observer() {

                                                                                                                                       @Override
                                                                                                                                       public void onNext(Object o) {
                                                                                                                                       }

                                                                                                                                       @Override
                                                                                                                                       public void onError(Throwable e) {

                                                                                                                                       }

                                                                                                                                       @Override
                                                                                                                                       public void onComplete() {
                                                                                                                                           // The meeting key is passed as received, without
                                                                                                                                           // stripping spaces, and the two extra parameters are
                                                                                                                                           // empty strings.
                                                                                                                                           mPresenter.joinMeet(etName.getText().toString().trim(), meetingKey, "", userId, "", isShouldKillSelf);

                                                                                                                                       }

                                                                                                                                       @Override
                                                                                                                                       public void onSubscribe(Disposable d) {

                                                                                                                                       }
                                                                                                                                   }
                            );


                        } else {
                            ToastUtils.show(mContext, getString(R.string.join_error));
                        }
                    } else {
                        ToastUtils.show(mContext, getString(R.string.tianxie_true_meetkey));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the permission tip shown by the request methods, since the fragment resumes again
        // after the system permission dialog closes.
        cameraQuanxianLayout.setVisibility(View.GONE);//打开界面时候隐藏授权信息
        LogUtils.debugInfo("loginattend----->onresume");

        // A logged-in user with a name gets that name and a presenter load of the join history,
        // which comes back through showJoinRecords. Otherwise history comes from the local
        // ChatRecordDao2 and the name from JOIN_NAME_SAVE_TAG.
        if (CacheDataUtil.getLoginResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getName())) {//设置昵称
            etName.setText(CacheDataUtil.getLoginResponseBean().getName());
            mPresenter.loadJoinRecords();
        } else {
            joinRecords = ChatRecordDao2.getJoinRecords();
            // In this branch the arrow is only ever made visible; an empty or null list leaves it
            // as it was.
            if (joinRecords != null && joinRecords.size() > 0) {
                mArrowView.setVisibility(View.VISIBLE);
                LogUtils.debugInfo("会议列表有数据");

            } else {
                LogUtils.debugInfo("会议列表没有数据");

            }

            String saveName = PrefsUtil.getStringPref(getContext(), "JOIN_NAME_SAVE_TAG");
            if (!TextUtils.isEmpty(saveName)) {
              etName.setText(saveName);
            }
        }


        // Restarts the preview on every resume, pairing with the render clearing done in onPause.
        if (cameraOn && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startLocalPreview();
        }



    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void setLoadingState(String userName, boolean isShouldKillSelf) {
        // Releases the preview render before the conference screen opens.
        if (cameraOn) {
            cameraPreviewTextureView.clearLocalVideoRender();
        }
        // Saves the joined name so later visits, guest ones included, prefill it from
        // JOIN_NAME_SAVE_TAG.
        PrefsUtil.putStringPref(mContext, "JOIN_NAME_SAVE_TAG", userName);

        // isShouldKillSelf is forwarded to ConferenceActivity, which decides what to do when a
        // conference is already running.
        Intent p = new Intent(mContext, ConferenceActivity.class);
        p.putExtra("isShouldKillSelf", isShouldKillSelf);
        ArmsUtils.startActivity(p);//去往会议

        // Only a logged-in user's host activity is finished; a guest's host stays on the back
        // stack.
        if (CacheDataUtil.getLoginResponseBean() != null) { //登录的
            getActivity().finish();
        }


    }

    @Override
    public void onStop() {
        super.onStop();


        try {
            // Resets the host activity's fl_root background to white. A missing view or detached
            // fragment throws, and the exception is printed and swallowed.
            requireActivity().findViewById(R.id.fl_root).setBackgroundColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //清空渲染
        if (cameraOn && cameraPreviewTextureView != null) {
            // Releases the render only when cameraOn is true, since the preview is only started
            // then.
            cameraPreviewTextureView.clearLocalVideoRender();

        }


    }

    /**
     * @Description: 监听名字输入框
     */
    @Optional
    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void tvNameafterTextChanged(Editable s) {
        // Also fires on programmatic setText, so prefilled names enable the button.
        // Whitespace-only text such as " " counts as filled; the join click later rejects it after
        // trim.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            nameFilled = true;
        } else {
            nameFilled = false;
        }

        updateJoinButton();

    }

    /**
     * @Description: 监听会议号输入框
     */
    @Optional
    @OnTextChanged(value = R.id.et_meeting_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void tvNumafterTextChanged(Editable s) {
        // Same rule as the name watcher; " " also marks the meeting number as filled.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            meetingNumFilled = true;
        } else {
            meetingNumFilled = false;
        }
        updateJoinButton();
    }

    //显示加会记录
    @OnClick({R.id.view_arrow_down})
    public void onShowRecord(View view) {
        if(ClickUtils.isFastClick(view)){
            return;
        }
        // Shows whatever list was cached last, which may still be null if nothing has loaded yet.
        showJoinRecords3(joinRecords);
    }

    @OnCheckedChanged(R.id.mic_switch)
    @Optional
    public void onVideoMemberChanged(Switch button, boolean isChecked) {
        // isPressed filters out changes made by setChecked or state restore, so only real user
        // taps are persisted. @Optional lets ButterKnife skip this binding when the layout has no
        // such switch.
        if (!button.isPressed()) { //非人为操作，直接返回
            return;
        }

        OptionCfgUtil.setOptionMic(isChecked, mContext);
    }

    @OnCheckedChanged(R.id.mirror_switch)
    @Optional
    public void onVideoMirrorChanged(Switch button, boolean isChecked) {
        // Same user-tap filter as the mic switch, for the mirror option that startLocalPreview
        // reads next time.
        if (!button.isPressed()) { //非人为操作，直接返回
            return;
        }

        OptionCfgUtil.setOptionVideoMirror(isChecked, mContext);
    }

    @OnCheckedChanged(R.id.speaker_switch)
    @Optional
    public void onVideoSpeakerChanged(Switch button, boolean isChecked) {
        // Same user-tap filter, persisting the speaker option to OptionCfg.
        if (!button.isPressed()) { //非人为操作，直接返回
            return;
        }

        OptionCfgUtil.setOptionSpeaker(isChecked, mContext);
    }

    //点击PSTN按钮
    @Optional
    @OnClick({R.id.pstn_call})
    public void onPstnJoin(View view) {
        // Ignored when tapped too fast; otherwise it opens the PSTN dial-in sheet.
        if(ClickUtils.isFastClick(view)){
            return;
        }
        showPstnDialog();
    }


    @Override
    public void showLoading(final boolean onlyBlack) {
        // Skipped when detached. The dialog work is posted to the UI thread so callers on other
        // threads can use it.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadingDialog is created once lazily and then reused for every later call.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingTipDialog(mContext);

                }
                loadingDialog.setMessage(false);
                loadingDialog.setMessage(R.string.joiningmeet);
                loadingDialog.show(onlyBlack);


            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @OnClick({R.id.tv_join})
    public void clickJoinConferenceButton2(View view) {
        // Validation runs in this order: both fields present and non-blank, display-name format,
        // sensitive words, meeting number non-blank, then the active-conference check. Each
        // failure shows its own message and stops.
        if(ClickUtils.isFastClick(view)){
            return;
        }
        try {
            if (etMeetingNum.getText() == null || etName.getText() == null || TextUtils.isEmpty(etMeetingNum.getText().toString().trim()) || (TextUtils.isEmpty(etName.getText().toString().trim()))) {
                ToastUtils.show(mContext, getString(R.string.login_need_name_meeting));
                return;
            }


            String nickName = etName.getText().toString().trim();
            // Removes every space; for example "123 456 789" becomes "123456789".
            String meetKey = etMeetingNum.getText().toString().trim().trim().replace(" ", "");

            if (TextUtils.isEmpty(nickName.trim())) {
                showMessage(getString(R.string.qsrxm1));
                return;
            }

            // MeetTextUtils decides the allowed name format; a rejected name gets the mzgsbzq
            // message.
            if (!MeetTextUtils.isValidDisplayName(nickName)) {
                showMessage(getString(R.string.mzgsbzq));
                return;
            }
            if (SensitiveWordUtil.containsSensitiveWord(nickName)) {
                ToastUtils.show(getActivity(), getString(R.string.has_sensitive_world));
                return;

            }
            if (MeetTextUtils.isNotBlank(meetKey)) {
                // Without an active conference the presenter starts a join with the cached user
                // id. A missing camera permission only shows the tip and does not block the join.
                if (!ConferenceChecker.isConferenceActive()) {

                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        cameraQuanxianLayout.setVisibility(View.VISIBLE);
                    }
                    mPresenter.joinConference(nickName, meetKey, CacheDataUtil.getUserId(), "", false);


                } else if (!TextUtils.isEmpty(meetKey) && ConferenceChecker.isConferenceActive()) {
                    // If a conference is already active, ConferenceActivity is reopened directly
                    // and the presenter is not called.
                    LogUtils.debugInfo("已经在会中了，重新进入ConferenceActivity");
                    Intent startIntent = new Intent(getActivity(), ConferenceActivity.class);
                    startActivity(startIntent);//直接进会议界面
                } else {
                    ToastUtils.show(mContext, getString(R.string.join_error));
                }
            } else {
                ToastUtils.show(mContext, getString(R.string.tianxie_true_meetkey));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public RxPermissions getRxPermissions() {
        // Gives the presenter the injected instance so its permission requests are tied to this
        // fragment.
        return rxPermissions;
    }

    @Override
    public void showPermissionTips(List<String> permissions) {

        // Shows the no-permission toast and hides the preview on the UI thread.
        ToastUtils.show(mContext, getString(R.string.premission_no_allow));

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraPreviewTextureView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onPermissionsGranted(List<String> permissions) {
        // Shows the premission_no_allow_camera toast and, on the UI thread, hides the preview, the
        // same as showPermissionTips.
        ToastUtils.show(mContext, getString(R.string.premission_no_allow_camera));//提示授权
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraPreviewTextureView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * @Description: 隐藏摄像头预览
     */
    @Override
    public void onAttached() {
        // Hides the camera preview.
        cameraPreviewTextureView.setVisibility(View.GONE);
    }

    /**
     * @Description: 根据输入状态设置加入按钮是否可用
     */
    private void updateJoinButton() {
        // Example: nameFilled true and meetingNumFilled false leaves the button disabled; it is
        // enabled only when both are true.
        if (meetingNumFilled &&  nameFilled) {
            tvJoin.setEnabled(true);
        } else {
            tvJoin.setEnabled(false);
        }
    }

    /**
     * One dialog field shared by dismissDialog, showToast and showHint. Each of them dismisses it
     * if it is showing and replaces it; onDestroy dismisses it too.
     */
    private SweetAlertDialog lockDialog;

    @Override
    public void dismissDialog() {


        // If the old dialog is not showing, its reference is simply overwritten below.
        if (lockDialog != null && lockDialog.isShowing()) {
            lockDialog.dismiss();
            lockDialog = null;
        }

        // Builds a fresh dialog_lock dialog with the layout's own title and body; its confirm
        // button only closes it.
        lockDialog = new SweetAlertDialog(mContext);

        View dialogView;

        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_lock, null, false);

        lockDialog.setCustomView(dialogView);

        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.setCancelable(true);


        TextView mDialogConfirm = (TextView) dialogView.findViewById(R.id.dialog_confirm);
        mDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lockDialog.dismiss();

            }
        });

        lockDialog.show();

    }


    @Override
    public void showToast(String mesage) {
        // Shows the message in a dialog whose confirm button leads to login.
        if (lockDialog != null && lockDialog.isShowing()) {
            lockDialog.dismiss();
            lockDialog = null;
        }

        lockDialog = new SweetAlertDialog(mContext);

        View dialogView;

        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_lock, null, false);

        lockDialog.setCustomView(dialogView);

        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.setCancelable(true);


        TextView mTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        mTitle.setText(R.string.tishi);
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        TextView mMessageTv = (TextView) dialogView.findViewById(R.id.dialog_body);
        mMessageTv.setText(mesage);
        TextView mDialogConfirm = (TextView) dialogView.findViewById(R.id.dialog_confirm);
        mDialogConfirm.setText(R.string.goto_login);
        mDialogConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mDialogConfirm.setTextColor(getResources().getColor(R.color.color_main_bule));
        mDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lockDialog.dismiss();
                Bundle args = new Bundle();
                // Strips spaces from the meeting number and passes it to loginStudyFragment under
                // loginwithmeetkey, so the login screen receives the meeting number.
                String meetingKey = etMeetingNum.getText().toString().trim().replaceAll(" ", "");
                args.putString("loginwithmeetkey", meetingKey);
                getNavController().navigate(R.id.loginStudyFragment, args);

            }
        });


        lockDialog.show();
    }

    @Override
    public void showHint(String mesage) {
        // Shows the message with a confirm button that leaves this screen.
        if (lockDialog != null && lockDialog.isShowing()) {
            lockDialog.dismiss();
            lockDialog = null;
        }

        lockDialog = new SweetAlertDialog(mContext);

        View dialogView;

        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_lock, null, false);

        lockDialog.setCustomView(dialogView);

        lockDialog.setCanceledOnTouchOutside(true);
        lockDialog.setCancelable(true);


        TextView mTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        mTitle.setText("提示");
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        TextView mMessageTv = (TextView) dialogView.findViewById(R.id.dialog_body);
        mMessageTv.setText(mesage);
        TextView mDialogConfirm = (TextView) dialogView.findViewById(R.id.dialog_confirm);
        mDialogConfirm.setText("返回首页");
        mDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lockDialog.dismiss();
                // Confirm finishes the host when it is InstantConferenceActivity; otherwise it
                // opens MainActivity.
                if (getActivity() instanceof InstantConferenceActivity) {
                    getActivity().finish();
                } else {
                    ArmsUtils.startActivity(MainActivity.class);
                }

            }
        });


        lockDialog.show();
    }

    /**
     * Recreated on every showJoinRecords3 call and dismissed in onDestroy.
     */
    private BottomSheetDialog joinRecordDialog;


    public void showJoinRecords3(List<JoinRecord> records) {
        // A new bottom sheet is built on every call, and the given list is handed straight to the
        // adapter.
        joinRecordDialog = new BottomSheetDialog(getContext());
        joinRecordDialog.setContentView(R.layout.dialog_join_record);


        TextView clear_button = (TextView) joinRecordDialog.findViewById(R.id.clear_button);
        TextView confirm_button = (TextView) joinRecordDialog.findViewById(R.id.confirm_button);
        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinRecordDialog.dismiss();
                // Clearing depends on login. Logged-in users go through the presenter's
                // createMeetingLog. Guests have the local table cleared and re-read, and the arrow
                // is updated from the result.
                if (CacheDataUtil.getLoginResponseBean() != null && !TextUtils.isEmpty(CacheDataUtil.getLoginResponseBean().getName())) {
                    mPresenter.createMeetingLog();
                } else {
                    ChatRecordDao2.clearJoinRecords();
                    joinRecords = ChatRecordDao2.getJoinRecords();
                    if (joinRecords != null && joinRecords.size() > 0) {
                        mArrowView.setVisibility(View.VISIBLE);

                    } else {
                        mArrowView.setVisibility(View.GONE);
                    }
                }


            }
        });
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinRecordDialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) joinRecordDialog.findViewById(R.id.rv_join_record);

        JoinRecordAdapter adapter = new JoinRecordAdapter(records);
        adapter.setItemClickListener(new JoinRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(JoinRecordAdapter adapter, View view, int position) {
                try {
                    // Picking a record fills the number and moves the cursor to the end. The
                    // watcher fired by setText has already updated meetingNumFilled and the
                    // button.
                    if (records != null && records.get(position) != null) {
                        etMeetingNum.setText(records.get(position).getNumber());
                        Editable text = etMeetingNum.getText();
                        etMeetingNum.setSelection(text.length());
                        meetingNumFilled = true;
                        joinRecordDialog.dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        recyclerView.setAdapter(adapter);


        joinRecordDialog.show();
    }


    private PstnCallBottomDialog pstnDialog;

    public void showPstnDialog() {

        // Closes any earlier sheet before building a new one, so only one PSTN sheet is open at a
        // time.
        if (pstnDialog != null) {
            pstnDialog.dismiss();
        }

        pstnDialog = new PstnCallBottomDialog(mContext, R.style.dialog_bottom);
        pstnDialog.heightParam(ViewGroup.LayoutParams.MATCH_PARENT);
        pstnDialog.setClickCallback(new PstnCallBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClick(View v, LoginResponseBean.PstnBean bean, int position) {
                // The dialed number is the bean's display number, and the sheet closes after the
                // presenter is asked to call.
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                mPresenter.callPhone(getActivity(), bean.getDisplayNumber());
                pstnDialog.dismiss();
            }
        });


        // The call-in numbers come from the engine's login data.
        List<LoginResponseBean.PstnBean> loginInPstnCallInNumbers = KTMeetEngine.getLoginInPstnCallInNumbers();


        String meetingKey = etMeetingNum.getText().toString().trim();

        if (!TextUtils.isEmpty(meetingKey)) {
            meetingKey = meetingKey.replaceAll(" ", "");

            // The meeting number goes to the sheet only if it is exactly 9 characters after
            // removing spaces. "123 456 789" becomes "123456789" and is kept; "12 34" becomes
            // "1234" and is replaced by "".
            if (meetingKey.length() != 9) {
                meetingKey = "";
            }
        }
        pstnDialog.setListData(loginInPstnCallInNumbers, meetingKey);

        pstnDialog.setCanceledOnTouchOutside(true);
        pstnDialog.setCancelable(true);
        // 300 ms enter and exit animations.
        pstnDialog.inDuration(300);
        pstnDialog.outDuration(300);
        pstnDialog.show();
    }


    @OnClick({R.id.call_back})
    public void callBack(View v) {
        // The keyboard is hidden first so it does not stay open after the screen closes.
        if (KeyboardUtils.isKeyboardShown(getActivity())) {
            KeyboardUtils.hideKeyboard(getActivity());
        }
        // In an instant-conference host the whole activity finishes; otherwise only this
        // navigation destination is popped.
        if (getActivity() instanceof InstantConferenceActivity) {//先关闭键盘再关闭页面
            getActivity().finish();
        } else {
            getNavController().popBackStack();
        }

    }


    /**
     * 获取导航控制器
     */
    private NavController getNavController() {
        // Looks up the NavController of nav_host_fragment in the host activity; Navigation throws
        // IllegalStateException when none is found.
        return Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showJoinRecords(List<JoinRecord> records) {//在这里缓存下记录列表
        // Caches the list for onShowRecord. Unlike the guest path in onResume, the arrow is hidden
        // again here when the list is empty or null.
        joinRecords = records;
        if (joinRecords != null && joinRecords.size() > 0) {
            mArrowView.setVisibility(View.VISIBLE);

        } else {
            mArrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the preview render while paused; onResume starts it again when cameraOn is
        // true.
        if (cameraOn && cameraPreviewTextureView != null) {
            cameraPreviewTextureView.clearLocalVideoRender();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the render, then dismisses and drops both dialogs built on this fragment's
        // context.
        if (cameraOn && cameraPreviewTextureView != null) {
            cameraPreviewTextureView.clearLocalVideoRender();
        }
        if (joinRecordDialog != null) {
            joinRecordDialog.dismiss();
            joinRecordDialog = null;
        }

        if (lockDialog != null) {
            lockDialog.dismiss();
            lockDialog = null;
        }
    }

    @OnClick({R.id.join_meet_scan})
    void joinMeet(View view) {
        if(ClickUtils.isFastClick(view)){
            return;
        }
        // Closes the keyboard and opens the scanner with scan_type 1 and request code 1, the code
        // onActivityResult checks.
        KeyboardUtils.closeKeyboard(getContext());
        Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
        intent.putExtra("scan_type", 1);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Acts only on an OK result from the scanner that carries meetingKey.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data.hasExtra("meetingKey")) {
                    String meetingKey = data.getStringExtra("meetingKey");
                    isDefaultEntry = false;
                    etMeetingNum.setText(meetingKey);
                    // A logged-in user gets the cached user name, and the field is left as is if
                    // that name is empty. A guest gets the saved JOIN_NAME_SAVE_TAG value, even
                    // when it is empty.
                    if (CacheDataUtil.getLoginResponseBean() != null) {
                        String saveName = CacheDataUtil.getUserName();
                        if (!TextUtils.isEmpty(saveName)) {
                            etName.setText(saveName);
                        }
                    } else {
                        String saveName = PrefsUtil.getStringPref(mContext, "JOIN_NAME_SAVE_TAG");//加载昵称
                        etName.setText(saveName);
                    }

                }
            }
        }
    }
}
