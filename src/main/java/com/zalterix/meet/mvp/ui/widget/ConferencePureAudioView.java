/*
 * A relative layout that shows the pure-audio meeting screen: a large audio status icon with a mic
 * caption, and a row that names one participant with host, sharing and voice icons. Building it
 * inflates view_pure_audio_layout into itself and binds the annotated views through ButterKnife,
 * which finds ConferencePureAudioView_ViewBinding and routes clicks on the icon to
 * handleAudioMute. Callers pick the icon with the dealSilienceView methods, push participant state
 * through updateUserStatus, and register an AudioStatusListener to hear about clicks. onDestroy
 * releases the bindings and the context, so it must be the last call.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

public class ConferencePureAudioView extends RelativeLayout {
    /**
     * Stored for callers through isNeedloadVideo and setNeedloadVideo; nothing in this view reads
     * it.
     */
    private boolean isNeedloadVideo = false;
    private Context mContext;
    @BindView(R.id.current_person_ly)
    LinearLayout personLy;
    @BindView(R.id.tv_mic_status)
    TextView micStatus;
    @BindView(R.id.current_person_tx)
    TextView curName;
    @BindView(R.id.im_audio_status)
    public ImageView audioStatus;
    @BindView(R.id.current_person_voice)
    ImageView curVoice;
    @BindView(R.id.current_person_host)
    ImageView curHost;

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy unbinds it once and then nulls it.
     */
    private Unbinder mUnbinder;
    private AudioStatusListener audioStatusListener;
    /**
     * Value handed to the listener when the status icon is clicked.
     */
    private boolean isMute;

    /**
     * Each shorter constructor passes null attributes and zero style values down to the
     * four-argument one, which does the only setup.
     */
    public ConferencePureAudioView(Context context) {
        this(context, null);
    }

    public ConferencePureAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConferencePureAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Keeps the context for Glide and resource lookups, then inflates and binds, so the bound
     * fields are set before any other method can run.
     */
    public ConferencePureAudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // Attaching to this puts the layout's views under this view, which must happen before
        // binding so the ids can be found.
        LayoutInflater.from(mContext).inflate(R.layout.view_pure_audio_layout, this);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * True shows the animated PSTN calling image and false the still PSTN connect image; asGif
     * forces GIF decoding and RESOURCE caches the decoded result on disk.
     */
    public void dealSilienceViewToPstnGif(boolean mute) {
        if (mute) {//正在说话
            Glide.with(mContext)
                    .asGif()
                    .load(R.drawable.meet_pure_pstn_calling_black_bg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(audioStatus);
        } else {//没有说话
            Glide.with(mContext)
                    .load(R.drawable.meet_pstn_connect)
                    .into(audioStatus);
        }
    }

    /**
     * Same choice for an in-app audio user: true plays the speaking GIF and false shows the normal
     * mic image. Any exception thrown while starting the load is printed and swallowed, so callers
     * never see it.
     */
    public void dealSilienceViewWithGif(boolean speaking) {
        try {
            if (speaking) {//正在说话
                Glide.with(mContext)
                        .asGif()
                        .load(R.drawable.meet_speaking_big)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(audioStatus);
            } else {//没有说话
                Glide.with(mContext)
                        .load(R.drawable.meet_pure_audio_normal)
                        .into(audioStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinding nulls the bound views and mContext is cleared, so no deal or update method may run
     * afterwards. Nulling mUnbinder makes a second call skip unbind, which would otherwise throw
     * because the binding refuses to clear twice; EMPTY is skipped as ButterKnife's no-op
     * unbinder.
     */
    public void onDestroy() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mContext = null;
    }

    /**
     * Clicks arrive through the binding's debouncing listener; this only forwards isMute to the
     * listener, if one is set, and changes no icon itself.
     */
    @OnClick(R.id.im_audio_status)
    void handleAudioMute(View view) {
        if (audioStatusListener != null) {
            audioStatusListener.onAudioChanged(isMute);
        }
    }

    public interface AudioStatusListener {
        void onAudioChanged(boolean mute);
    }

    /**
     * True only when the engine returns the local participant and that participant has a non-empty
     * PSTN stream id; a null bean counts as no PSTN.
     */
    private boolean isMineHavePstn() {
        MeetPersonBean personInfo = KTMeetEngine.getMyMeetPersonBean();
        return personInfo != null && !TextUtils.isEmpty(personInfo.getPstnStreamId());
    }

    /**
     * PSTN form of the mute icon: true shows the disconnect image and false the connect image. The
     * caption is left as it was.
     */
    public void dealSilienceViewToPstn(boolean mute) {
        Glide.with(mContext)
                .load(mute ? R.drawable.meet_pure_pstn_disconnect : R.drawable.meet_pure_pstn_connect)
                .into(audioStatus);
    }

    /**
     * Shows the tap-to-connect image and a red audio_disconnected caption; the next
     * dealSilienceView call replaces both.
     */
    public void dealSilienceViewToDisconnect() {
        Glide.with(mContext)
                .load(R.drawable.meet_pure_connect_audio_click)
                .into(audioStatus);
        micStatus.setTextColor(getResources().getColor(R.color.red_text));
        micStatus.setText(R.string.audio_disconnected);
    }

    /**
     * Chooses the icon set by whether the local user has PSTN, then sets the caption the same way
     * in both cases. Example: with a PSTN stream id and mute true, the icon is
     * meet_pure_pstn_disconnect and the caption is white mic_muted; without one and mute false,
     * the icon is meet_pure_audio_normal and the caption is blue mic_unmuted.
     */
    public void dealSilienceView(boolean mute) {
        if (isMineHavePstn()) {
            LogUtils.debugInfo("----->我是否有pstn：true");
            dealSilienceViewToPstn(mute);
        } else {
            Glide.with(mContext)
                    .load(mute ? R.drawable.meet_pure_audio_mute : R.drawable.meet_pure_audio_normal)
                    .into(audioStatus);
        }
        if (mute) {
            micStatus.setTextColor(Color.WHITE);
            micStatus.setText(R.string.mic_muted);
        } else {
            micStatus.setTextColor(Color.parseColor("#436BFF"));
            micStatus.setText(R.string.mic_unmuted);

        }
    }

    /**
     * Rebuilds the participant row from bean. The work is handed to TM.postUI as a Runnable that
     * reads bean and sharing later, which is why both are final; a null bean or one with an empty
     * user hides the whole row.
     */
    public void updateUserStatus(final MeetPersonBean bean, final boolean sharing) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (bean == null || TextUtils.isEmpty(bean.getUser())) {
                    personLy.setVisibility(GONE);
                } else {
                    personLy.setVisibility(VISIBLE);
                    // Suffixes are built from string resources on each call. Example: host "Ana"
                    // who is sharing becomes "Ana(" + compere_name + ")" followed by two spaces
                    // and issharing; a non-host who is the local user gets the mine suffix
                    // instead, since host is checked first.
                    String compere = "(" + getResources().getString(R.string.compere_name) + ")";
                    String sharings = "  " + getResources().getString(R.string.issharing);
                    String mine = "(" + getResources().getString(R.string.mine) + ")";
                    String name = bean.getUser();
                    MeetPersonBean myBean = KTMeetEngine.getMyMeetPersonBean();
                    if (bean.isHost()) {
                        name += compere;
                    } else if (myBean != null && myBean.getId() != null && myBean.getId().equals(bean.getId())) {
                        name += mine;
                    }
                    if (sharing) {
                        name += sharings;
                    }
                    curName.setText(name);
                    curName.setTextColor(mContext.getResources().getColor(R.color.white));
                    // The share icon replaces the host and voice icons only when the shown person
                    // is not the local user and their id equals LibConstant.sharePersonId; the
                    // local user's own share never triggers it.
                    if (myBean != null && !TextUtils.isEmpty(bean.getId())
                            && !myBean.getId().equals(bean.getId())
                            && bean.getId().equals(LibConstant.sharePersonId)) {//当前有人共享，且非自己共享
                        curHost.setVisibility(VISIBLE);
                        curHost.setImageResource(R.drawable.meet_shareing);
                        curVoice.setVisibility(GONE);
                    } else {
                        // The image is reset as well as the visibility because the same ImageView
                        // may still hold the share icon from an earlier call.
                        curHost.setImageResource(R.drawable.meet_host_big);
                        curHost.setVisibility(bean.isHost() ? VISIBLE : GONE);
                        curVoice.setVisibility(VISIBLE);
                        // A person is treated as PSTN when they have a PSTN stream id or their
                        // join type equals the pstn join value; inactive then shows a muted icon
                        // and active a live one, each in app or PSTN style. Any other audio status
                        // hides the voice icon.
                        if (bean.getAudioStatus() == AudioStatus.inactive) {
                            if (TextUtils.isEmpty(bean.getPstnStreamId())
                                    && !bean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                                Glide.with(mContext).load(R.drawable.meet_voice_mute2).into(curVoice);
                            } else {
                                Glide.with(mContext).load(R.drawable.meet_pstn_mute2).into(curVoice);
                            }
                        } else if (bean.getAudioStatus() == AudioStatus.active) {
                            if (TextUtils.isEmpty(bean.getPstnStreamId())
                                    && !bean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {
                                Glide.with(mContext).load(R.drawable.meet_voice_icon_new).into(curVoice);
                            } else {
                                Glide.with(mContext).load(R.drawable.meet_list_calling_new).into(curVoice);
                            }
                        } else {
                            curVoice.setVisibility(GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setAudioStatusListener(AudioStatusListener audioStatusListener) {
        this.audioStatusListener = audioStatusListener;
    }

    public boolean isNeedloadVideo() {
        return isNeedloadVideo;
    }

    public void setNeedloadVideo(boolean needloadVideo) {
        isNeedloadVideo = needloadVideo;
    }
}
