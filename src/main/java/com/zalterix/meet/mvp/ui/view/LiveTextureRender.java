/*
 * A RelativeLayout overlay that inflates view_live_video_info into itself, binds its child views
 * with ButterKnife, and shows one meeting participant over a TextureView. For that participant it
 * shows a name label, a host or sharing badge, an audio-state icon, an avatar and a phone-call
 * banner. Stream loaders store the participant in currentMeetperson, toggle the TextureView and
 * report to a MeetActionCallBack, then pass the participant to updateUserStatus, which rebuilds
 * the labels inside a Runnable given to TM.postUI. showFullSize and showSmallSize switch between a
 * parent-filling layout and a fixed-size window docked right, and the avatar load result, kept as
 * a Boolean tag on userName, decides whether the name is hidden in the small window. onDestroy
 * unbinds and nulls the bound views, so it belongs after all other calls.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meetlib.callback.MeetActionCallBack;
import com.zalterix.meetlib.callback.OnVideoResolutionListener;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.constans.VideoRenderShowType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.DisplayUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

public class LiveTextureRender extends RelativeLayout {
    @BindView(R.id.video_render)
    TextureView videoRender;
    @BindView(R.id.current_person_ly)
    LinearLayout personLy;
    @BindView(R.id.current_person_host)
    ImageView curHost;
    @BindView(R.id.current_person_voice)
    ImageView curVoice;
    @BindView(R.id.current_person_tx)
    TextView curName;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.ll_user_info)
    LinearLayout userInfo;
    @BindView(R.id.ll_user_call_phone)
    LinearLayout llUserCallPhone;
    @BindView(R.id.call_user_name)
    TextView callUserName;

    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * When true, updateUserStatus appends the sharing suffix to the name and shows the sharing
     * badge instead of the host and audio icons, so set it through setSharRender before the next
     * update.
     */
    private boolean isSharRender;
    /**
     * Set by initSmallSize and showSmallSize and cleared by showFullSize; the avatar listener
     * reads it when a load finishes, so a resize between request and result is still honoured.
     */
    private boolean isInSmallWindow;//是否为小窗
    /**
     * Chooses the landscape pair over the portrait pair of small-window sizes in showSmallSize.
     */
    private boolean viewIslandscape;
    /**
     * Only showSmallSize reads this, and only to set isFirstShowSmallSize.
     */
    private boolean isFullRender;
    /**
     * Last participant shown; updateUserStatus() looks its id up in KTMeetEngine again to refresh
     * the labels.
     */
    private MeetPersonBean currentMeetperson;

    private boolean isMirror = false;
    private boolean isFillet = false;
    private boolean isZoom = false;
    private boolean isHideLoadProgress = false;
    private boolean isNeedMixScreen = true;
    private OnVideoResolutionListener bodyViewListener;

    /**
     * Sizes are in dp and turned into pixels by DisplayUtil.dip2px; the landscape window is
     * 160x90, a 16:9 shape, and the portrait one 120x150, a 4:5 shape.
     */
    private final int LAND_WIDTH = 160;//dp
    private final int LAND_HEIGHT = 90;//dp
    private final int PORTRAIT_WIDTH = 120;//dp
    private final int PORTRAIT_HEIGHT = 150;//dp

    public void setBodyViewListener(OnVideoResolutionListener bodyViewListener) {
        this.bodyViewListener = bodyViewListener;
    }

    public LiveTextureRender(Context context) {
        this(context, null);
    }

    public LiveTextureRender(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTextureRender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(null!=attrs){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConferenceInfoRender);
            // The indices are positions in the R.styleable.ConferenceInfoRender array, so they
            // must follow that styleable's declared attribute order; an absent attribute yields
            // the default passed here.
            isMirror = ta.getBoolean(3,false);
            isFillet = ta.getBoolean(0,false);
            isZoom = ta.getBoolean(4,false);
            isNeedMixScreen = ta.getBoolean(2,true);
            isHideLoadProgress = ta.getBoolean(1,false);
            // The TypedArray goes back to a shared pool on recycle, so it must not be read after
            // this line.
            ta.recycle();
        }
        // init runs even without attrs, in which case the flags keep their field defaults.
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_live_video_info, this);
        // Binding comes after inflating into this view, so every @BindView id must exist in
        // view_live_video_info; the Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    public void hideUserInfo() {
        this.userInfo.setVisibility(GONE);
    }

    public void showUserInfo() {
        this.userInfo.setVisibility(VISIBLE);
    }

    public void setSharRender(boolean isSharRender) {
        this.isSharRender = isSharRender;
    }

    public void setFullRender(boolean fullRender) {
        isFullRender = fullRender;
    }

    /**
     * Fresh match-parent params replace whatever showSmallSize set, which also drops its
     * ALIGN_PARENT_RIGHT rule; the label row gets 8 dp side and 10 dp bottom margins, the avatar
     * grows to 90 dp, and the name is shown whatever the avatar tag says.
     */
    public void showFullSize() {
        try {
            LogUtils.debugInfo("进入了 inferenceRender showFullSize set the taget size 8,8 10");
            isInSmallWindow = false;
            RelativeLayout.LayoutParams relParams = getBottomLayoutParams();
            this.setLayoutParams(relParams);
            RelativeLayout.LayoutParams relParams2 = (RelativeLayout.LayoutParams) this.personLy.getLayoutParams();
            relParams2.leftMargin = ArmsUtils.dip2px(getContext(), 8);
            relParams2.rightMargin = ArmsUtils.dip2px(getContext(), 8);
            relParams2.bottomMargin = ArmsUtils.dip2px(getContext(), 10);
            this.personLy.setLayoutParams(relParams2);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) this.userIcon.getLayoutParams();
            params3.width = ArmsUtils.dip2px(getContext(), 90);
            params3.height = ArmsUtils.dip2px(getContext(), 90);
            this.userIcon.setLayoutParams(params3);
            this.userName.setVisibility(VISIBLE);
            this.userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Z 0 puts this view back under a sibling small window, which uses Z 100.
            this.setZ(0);
        } catch (Exception e) {
            LogUtils.debugInfo("进入了 inferenceRender showFullSize error " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Applies only the small-window avatar and name styling, a 50 dp avatar; this view's own size,
     * position and Z are left as they are.
     */
    public void initSmallSize() {
        isInSmallWindow = true;
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) this.userIcon.getLayoutParams();
        params3.width = ArmsUtils.dip2px(getContext(), 50);
        params3.height = ArmsUtils.dip2px(getContext(), 50);
        this.userIcon.setLayoutParams(params3);
        //头像已加载时小窗不显示名字
        if (userName.getTag() != null && (boolean) userName.getTag()) {
            this.userName.setVisibility(GONE);
        } else {
            this.userName.setVisibility(VISIBLE);
        }
        this.userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

    }

    /**
     * Mutates the caller's params in place: it sets the fixed size, adds ALIGN_PARENT_RIGHT so the
     * view docks to the right edge of a RelativeLayout parent and applies them, then zeroes the
     * label row margins and raises Z to 100 so it draws above a full-size sibling.
     */
    public void showSmallSize(RelativeLayout.LayoutParams relParams) {
        try {
            LogUtils.debugInfo("进入了 inferenceRender showSmallSize set the taget size 0");
            isInSmallWindow = true;
            try {
                int width;
                int height;
                // Example: with viewIslandscape false the window is 120 dp wide and 150 dp tall,
                // each value converted by DisplayUtil.dip2px.
                if(viewIslandscape){
                    width = DisplayUtil.dip2px(getContext(),LAND_WIDTH);
                    height = DisplayUtil.dip2px(getContext(),LAND_HEIGHT);
                }else {//竖屏
                    width = DisplayUtil.dip2px(getContext(),PORTRAIT_WIDTH);
                    height = DisplayUtil.dip2px(getContext(),PORTRAIT_HEIGHT);
                }
                relParams.width = width;
                relParams.height = height;
                relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                this.setLayoutParams(relParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout.LayoutParams relParams2 = (RelativeLayout.LayoutParams) this.personLy.getLayoutParams();
            relParams2.leftMargin = 0;
            relParams2.rightMargin = 0;
            relParams2.bottomMargin = 0;
            this.personLy.setLayoutParams(relParams2);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) this.userIcon.getLayoutParams();
            params3.width = ArmsUtils.dip2px(getContext(), 50);
            params3.height = ArmsUtils.dip2px(getContext(), 50);
            this.userIcon.setLayoutParams(params3);

            // Same tag rule as initSmallSize: hide the name only once an avatar has loaded.
            if (userName.getTag() != null && (boolean) userName.getTag()) {
                this.userName.setVisibility(GONE);
            } else {
                this.userName.setVisibility(VISIBLE);
            }

            this.userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            this.setZ(100);
            // Records that a full-render view has been shrunk at least once; this method only ever
            // sets the flag.
            if (isFullRender) {
                if (videoRender != null) {
                    if (!isFirstShowSmallSize) {
                        isFirstShowSmallSize = true;
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.debugInfo("进入了 inferenceRender showSmallSize error " + e.getMessage());
            e.printStackTrace();
        }
    }

    private boolean isFirstShowSmallSize;

    public void muteVideo() {

    }

    public void unmuteVideo() {

    }

    public void setZoom(boolean zoom) {

    }

    public void muteVideo(boolean mute) {

    }

    public void setMirror(boolean mirror) {

    }

    /**
     * Stores the participant and queues a label refresh, then reports the outcome. A video-muted
     * participant gets onFailed(1, ...) and a hidden TextureView inside a Runnable passed to
     * TM.postUI, while any other participant gets a visible TextureView and onSuccess called
     * directly. When the TextureView or the participant is null, nothing happens and the callback
     * is not called.
     */
    public void loadRemoteStream(MeetPersonBean meetPersonBean, String playUrl, MeetActionCallBack meetActionCallBack) {
        if (videoRender != null && meetPersonBean != null) {
            this.currentMeetperson = meetPersonBean;
            LogUtils.debugInfo("加载远端流 " + meetPersonBean.toString());
            this.updateUserStatus(this.currentMeetperson);
            if (meetPersonBean.isVideoMute()) {
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        meetActionCallBack.onFailed(1, "用户的视频没有开");
                        dealOnLoadFailed();
                    }
                });
            } else {
                dealOnLoadSuccess();
                meetActionCallBack.onSuccess();
            }
        }
    }

    /**
     * Reports success for any non-null participant without looking at video mute; the callback is
     * skipped when the participant or the TextureView is null.
     */
    public void loadShareStream(MeetPersonBean person, String playUrl, MeetActionCallBack meetActionCallBack) {
        if (videoRender != null && person != null) {
            LogUtils.debugInfo("更新共享流 " + person.toString());
            videoRender.setVisibility(VISIBLE);
            this.currentMeetperson = person;
            this.updateUserStatus(this.currentMeetperson);
            dealOnLoadSuccess();
            meetActionCallBack.onSuccess();
        }
    }

    private void dealOnLoadSuccess() {
        if (videoRender != null) {
            videoRender.setVisibility(VISIBLE);
        }
    }

    private void dealOnLoadFailed() {
        if (videoRender != null) {
            videoRender.setVisibility(GONE);
        }
    }

    /**
     * Picks up status changes from the engine's current record for the stored id; it does nothing
     * when no participant is stored, its id is empty or the lookup returns null.
     */
    public void updateUserStatus() {
        if (currentMeetperson != null
                && !TextUtils.isEmpty(currentMeetperson.getId())) {
            final MeetPersonBean meetPersonBean = KTMeetEngine.getMeetPersonBeanById(currentMeetperson.getId());
            if (meetPersonBean != null) {
                LogUtils.debugInfo("更新人员信息1：" + meetPersonBean.toString());
                this.updateUserStatus(meetPersonBean);
            }
        }
    }

    /**
     * All view work is wrapped in a Runnable handed to TM.postUI, and any exception inside it is
     * printed and dropped. A person with no user name hides the label row and leaves
     * currentMeetperson unchanged.
     */
    public void updateUserStatus(MeetPersonBean meetPerson) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (meetPerson != null && !TextUtils.isEmpty(meetPerson.getUser())) {
                        currentMeetperson = meetPerson;
                        personLy.setVisibility(VISIBLE);
                        final String sor = "(" + getResources().getString(R.string.compere_name) + ")";
                        final String sst = "  " + getResources().getString(R.string.issharing);
                        final String myString = "(" + getResources().getString(R.string.mine) + ")";
                        String user = meetPerson.getUser();
                        // Only the displayed text is filtered; the value returned by
                        // meetPerson.getUser() is left as it was.
                        if (Constans.PersonJoinType.pstn.value.equals(meetPerson.getJoinType())
                                && !KTMeetEngine.isMySelfIsPresenter()) {//电话入会人员且自己不是主持人
                            user = MeetTextUtils.filterText(meetPerson.getUser());
                        }
                        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                        String displayName;
                        // The host suffix wins over the self suffix. Example: a host whose user is
                        // Sam shows Sam followed by the compere_name text in brackets, and on a
                        // share render two spaces and the issharing text follow, while userName
                        // and callUserName show plain Sam.
                        if (meetPerson.isHost()) {
                            displayName = user + sor;
                        } else if (myMeetPersonBean != null
                                && myMeetPersonBean.getId() != null
                                && myMeetPersonBean.getId().equals(meetPerson.getId())) {
                            displayName = user + myString;
                        } else {
                            displayName = user;
                        }

                        if (isSharRender) {
                            displayName += sst;
                        }
                        // curName gets the decorated name, while the avatar caption and the call
                        // banner get the plain, possibly filtered name.
                        if (userName != null && curName != null) {
                            curName.setText(displayName);
                            curName.setTextColor(mContext.getResources().getColor(R.color.white));
                            userName.setText(user);
                            callUserName.setText(user);
                        }
                        if(meetPerson.isPstnCalling()){//判断是打电话状态
                            llUserCallPhone.setVisibility(View.VISIBLE);
                        }else {
                            llUserCallPhone.setVisibility(View.GONE);
                        }
                        try {
                            // Clearing first cancels any earlier avatar request on userIcon, so a
                            // slow earlier load and its listener cannot overwrite this
                            // participant's image.
                            Glide.with(mContext).clear(userIcon);
                            Glide.with(mContext).load(meetPerson.getPhoto()).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (userIcon != null) {
                                        userIcon.setVisibility(GONE);
                                    }
                                    if (userName != null) {
                                        userName.setVisibility(VISIBLE);
                                        userName.setTag(false);
                                    }
                                    // Returning false leaves Glide's default failure handling in
                                    // place.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (userIcon != null) {
                                        userIcon.setVisibility(VISIBLE);
                                    }
                                    if (userName != null) {
                                        userName.setTag(true);
                                        // Checked when the result arrives, because the view may
                                        // have changed size since the request was made.
                                        if (isInSmallWindow) {
                                            userName.setVisibility(GONE);
                                        } else {
                                            userName.setVisibility(VISIBLE);
                                        }
                                    }
                                    // Returning false lets Glide still put the drawable into
                                    // userIcon.
                                    return false;
                                }
                            }).circleCrop().into(userIcon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (isSharRender) {//屏幕共享
                            curHost.setVisibility(VISIBLE);
                            curHost.setImageResource(R.drawable.meet_shareing);
                            curVoice.setVisibility(GONE);
                        } else {
                            // Outside a share render the badge goes back to the host image and
                            // shows only for the host.
                            curHost.setImageResource(R.drawable.meet_host_big);
                            curHost.setVisibility(meetPerson.isHost() ? VISIBLE : GONE);
                            curVoice.setVisibility(GONE);
                            // Inactive audio shows a mute icon and active audio a speaking icon,
                            // each in a phone or voice variant, and any other status hides the
                            // icon. A participant counts as phone when it has a non-empty PSTN
                            // stream id or its join type equals the MeetConstans pstn value.
                            if (meetPerson.getAudioStatus() == AudioStatus.inactive) {
                                if (!TextUtils.isEmpty(meetPerson.getPstnStreamId()) ||
                                        meetPerson.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {//PSTN类型人员
                                    Glide.with(mContext).load(R.drawable.meet_pstn_mute2).into(curVoice);
                                } else {
                                    Glide.with(mContext).load(R.drawable.meet_voice_mute2).into(curVoice);
                                }
                                curVoice.setVisibility(VISIBLE);
                            } else if (meetPerson.getAudioStatus() == AudioStatus.active) {
                                if (!TextUtils.isEmpty(meetPerson.getPstnStreamId()) ||
                                        meetPerson.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {//PSTN类型人员
                                    Glide.with(mContext).load(R.drawable.meet_list_calling_new).into(curVoice);
                                } else {
                                    Glide.with(mContext).load(R.drawable.meet_voice_icon_new).into(curVoice);
                                }
                                curVoice.setVisibility(VISIBLE);
                            } else {//其他音频状态
                                curVoice.setVisibility(GONE);
                            }
                        }
                    } else {//人员为空
                        LogUtils.debugInfo("人员为空，不该出现");
                        personLy.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fresh match-parent params with zero margins and no layout rules; showFullSize uses them to
     * undo the docking set by showSmallSize.
     */
    public RelativeLayout.LayoutParams getBottomLayoutParams() {
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relParams.setMargins(0, 0, 0, 0);
        return relParams;
    }

    public void release() {

    }

    public void onDestroy() {
        //ButterKnife解绑
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    public void showNoRenderView() {
        videoRender.setVisibility(GONE);
    }


    public void setVideoRenderShowType(VideoRenderShowType showType) {
    }

    public boolean dealTouch(MotionEvent ev) {
        return false;
    }

    /**
     * 加载本人，根据电话状态展示
     *
     * @param isCallPhone 是否为电话状态
     */
    public void loadMineByCallPhoneStatus(boolean isCallPhone) {
        // Shows or hides the call banner for the local user. The banner name comes from
        // KTMeetEngine's own-participant record and keeps its previous text when that record or
        // its user name is empty.
        if (llUserCallPhone != null) {
            if (isCallPhone) {
                MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                if(myMeetPersonBean!=null&&!TextUtils.isEmpty(myMeetPersonBean.getUser())){
                    callUserName.setText(myMeetPersonBean.getUser());
                }
                llUserCallPhone.setVisibility(VISIBLE);
            } else {
                llUserCallPhone.setVisibility(GONE);
            }
        }
    }
}
