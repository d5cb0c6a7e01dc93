/*
 * Shows one conference participant in a tile: their remote video stream, or a placeholder with
 * avatar and name, plus a name label, host or "me" suffix, audio icon and an active-speaker
 * border. Callers pass participants to setData. setData compares each one with a clone of the last
 * participant shown and either refreshes only the labels or calls updateUser to subscribe the
 * stream again. updateUser allows one stream load per 500 ms, keeps the newest request that
 * arrives too soon, and replays it from checkNeedReload when the running load reports back. The
 * render's load listener reports the video resolution, which setViewSclingType uses to choose
 * between FULL and FIT scaling.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.roundview.RoundLinearLayout;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.util.MeetTextUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.callback.VideoLoadListener;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.constans.VideoContants;
import com.zalterix.meetlib.constans.VideoScalingType;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.YxtVideoRender;

import org.qiyi.basecore.taskmanager.TM;

public class ConferenceSingleRender extends RelativeLayout {

    private YxtVideoRender singleRender;
    private ImageView singleImage;
    private RoundLinearLayout singleLayout;
    private FrameLayout fullLayout;
    private TextView singleName;
    private TextView nameTx;
    private TextView callUserName;
    private ImageView voiceImg;
    private ImageView hostImg;
    private LinearLayout llUserCallPhone;
    private RoundLinearLayout userNameLayout;
    /**
     * Clone of the bean last passed to setUserName. setData compares against it, the load callback
     * checks returned stream ids against it, and setViewSclingType reads its participant id.
     * clearPersonBean and onReconnectSuccess null it.
     */
    private MeetPersonBean currentMeetPersonBean;
    private Context context;
    private View lankuang;
    /**
     * Last resolution reported by the render listener; only setViewSclingType and a log line read
     * these.
     */
    private int currentVideoWidth, currentVideoHeight;

    public ConferenceSingleRender(Context context) {
        super(context);
        init(context);
    }

    public ConferenceSingleRender(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConferenceSingleRender(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConferenceSingleRender(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Start time of the last loadRemoteStream call. A value of 0 always passes the 500 ms check,
     * because now minus 0 is far more than 500.
     */
    private long currentLoadMs = 0;

    /**
     * Pending reload state. Each throttled call overwrites it, so only the newest request is
     * replayed, and setData clears the flag whenever a fresh call arrives.
     */
    private boolean isNeedReload;//是否需要重新加载？
    private int needReloadindex;//待重新加载的位置
    private MeetPersonBean needReloadPersonBean;

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.single_conference_render_view, this);
        singleRender = (YxtVideoRender) findViewById(R.id.single_renderer);
        singleRender.setNeedMixScreen(true);
        singleImage = (ImageView) findViewById(R.id.single_image);
        singleLayout = (RoundLinearLayout) findViewById(R.id.single_no_video_layout);
        singleName = (TextView) findViewById(R.id.single_name);
        callUserName = (TextView) findViewById(R.id.call_user_name);
        fullLayout = (FrameLayout) findViewById(R.id.full_layout);
        hostImg = (ImageView) findViewById(R.id.current_person_host);
        voiceImg = (ImageView) findViewById(R.id.voice);
        nameTx = (TextView) findViewById(R.id.single_render_name);
        userNameLayout = (RoundLinearLayout) findViewById(R.id.user_name_layout);
        lankuang = (View) findViewById(R.id.lankuang);
        llUserCallPhone = (LinearLayout) findViewById(R.id.ll_user_call_phone);

        singleRender.setInMutilVideoView(true);
        singleRender.setVideoLoadListener(new VideoLoadListener() {
            @Override
            public void onFailed(int errorCode, String value) {
                // Clearing the id makes the next same-person setData call updateUser instead of
                // only unmuting.
                currentRemoteStreamId = "";
            }

            @Override
            public void showVideoSuccess() {

            }

            @Override
            public void updateVideo(int width, int height) {
                // A resolution change, such as a rotated sender, re-evaluates FULL versus FIT
                // against the stored size.
                currentVideoWidth = width;
                currentVideoHeight = height;

                setViewSclingType();
            }

            @Override
            public void updateVideoStreamId(int width, int height, String streamId) {
                LogUtils.debugInfo("视频帧出来后的最后的分辨率id:" + streamId);
                // Id of the stream whose frames actually arrived. setData reloads when this
                // differs from the bean's id, even if currentRemoteStreamId matches.
                realLastRemoteStreamId = streamId;
                currentVideoHeight = height;
                currentVideoWidth = width;
            }
        });
    }


    /**
     * Sets 2dp side margins and an 8dp bottom margin on the name badge. The cast requires
     * userNameLayout to sit inside a FrameLayout.
     */
    public void setBottomRender() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) userNameLayout.getLayoutParams();
        layoutParams.setMargins(ArmsUtils.dip2px(context, 2), 0, ArmsUtils.dip2px(context, 2), ArmsUtils.dip2px(context, 8));
        userNameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Set only after a successful load whose id matches the current person. Cleared to "" on
     * render failure and to null by dealHideVideo; TextUtils.isEmpty treats both the same.
     */
    private String currentRemoteStreamId;
    private String realLastRemoteStreamId;//最后加载出的分辨率id

    private void updateUser(final int index, final MeetPersonBean bean) {

        // Labels and the stored clone are refreshed first, so they update even when the video load
        // below is throttled.
        setUserName(index, bean);

        // A null bean reaches here after setUserName: its clone call throws, the exception is
        // caught there, and the previous clone stays stored.
        if (bean == null || TextUtils.isEmpty(bean.getStreamId()) || bean.isVideoMute()) {// 如果streamId 不存在或者视频被禁用，不用重新订阅
            singleRender.muteVideo();
            dealHideVideo();
        } else {

            LogUtils.debugInfo(tag + "---------------》开始加载更新的视频，第几个人：：" + index);

            // Other participants load at 240P; a bean whose id equals the local participant's id
            // loads at 480P. Comparing ids needs a non-null getId().
            VideoContants.RemoteVideoProfileType videoProfileType = VideoContants.RemoteVideoProfileType.L240P;
            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            if (myMeetPersonBean != null && bean.getId().equals(myMeetPersonBean.getId())) {
                videoProfileType = VideoContants.RemoteVideoProfileType.S480P;
            }

            // Example: a load starts at t=1000 and another update comes at t=1300; 300 < 500, so
            // the bean is parked and the tile shows the placeholder. The parked bean is replayed
            // when the running load's callback calls checkNeedReload.
            if (System.currentTimeMillis() - currentLoadMs < 500) {//距上次加载不足500ms时先记下，加载结束后再重新加载
                LogUtils.debugInfo(tag + " load 时间小于500ms，返回" + " 需要加载的人 " + bean.toString());
                needReloadindex = index;
                needReloadPersonBean = bean;
                isNeedReload = true;
                dealHideVideo();
                return;
            }
            // The render is shown and the timestamp is taken before the asynchronous load starts,
            // so updates arriving while it runs fall into the throttle branch.
            dealShowVideoView();
            currentLoadMs = System.currentTimeMillis();
            singleRender.loadRemoteStream(index, bean.getStreamId(), videoProfileType, new MeetCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    LogUtils.debugInfo(tag + "----------->singleRender加载视频成功 value " + value);
                    // The current person may have changed while loading, so the returned id must
                    // be a suffix of the stored stream id. For example, stored "abc-123" and value
                    // "123" is accepted; anything else is muted and hidden.
                    if (currentMeetPersonBean != null && !TextUtils.isEmpty(currentMeetPersonBean.getStreamId()) && currentMeetPersonBean.getStreamId().endsWith(value)) {
                        singleRender.unmuteVideo();
                        dealShowVideoView();
                        currentRemoteStreamId = value;
                    } else {
                        LogUtils.debugInfo(tag + " 返回的流id不对 " + value);
                        muteVideo(true);
                        dealHideVideo();
                    }

                    // Replay runs after both success and failure, so a parked request is not lost
                    // when a load fails.
                    checkNeedReload();
                }

                @Override
                public void onFailed(int errorCode, String value) {
                    LogUtils.debugInfo(tag + "----------->singleRender加载视频失败：" + value);
                    dealHideVideo();
                    checkNeedReload();
                }
            });
        }
    }

    /**
     * 延时刷新页面进入这里
     */
    private void checkNeedReload() {
        // Resetting currentLoadMs to 0 lets the replayed updateUser pass the 500 ms check and load
        // at once instead of parking itself again.
        if (isNeedReload) {
            if (needReloadPersonBean != null) {
                isNeedReload = false;
                currentLoadMs = 0;
                updateUser(needReloadindex, needReloadPersonBean);

                LogUtils.debugInfo(tag + "重新加载人员：" + needReloadPersonBean.toString());
            }
        }
    }

    /**
     * Prefix for every log line of this tile. setTag(String) is an overload chosen for String
     * arguments, so View's own tag is not set by it.
     */
    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    private void dealShowVideoView() {
        // Visibility changes are posted, so they take effect after this call returns. The null
        // checks matter because release may null singleRender before the runnable runs.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(tag + " dealShowVideoView");
                if (singleRender != null) {
                    singleRender.setVisibility(VISIBLE);
                } else {
                    LogUtils.debugInfo(tag + " 显示视频时singleRender为空");
                }
                if (singleLayout != null) {
                    singleLayout.setVisibility(GONE);
                } else {
                    LogUtils.debugInfo(tag + " 显示视频时singleLayout为空");
                }

                if (fullLayout != null) {
                    // Black background behind live video; the hide path uses a dark grey
                    // background behind the placeholder.
                    fullLayout.setBackgroundResource(R.color.black);
                } else {
                    LogUtils.debugInfo(tag + " 显示视频时fullLayout为空");
                }
            }
        });
    }

    private void dealHideVideo() {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(tag + " dealHideVideo");
                if (singleRender != null) {
                    singleRender.setVisibility(GONE);
                } else {
                    LogUtils.debugInfo(tag + " 隐藏视频时singleRender为空");
                }
                if (singleLayout != null) {
                    singleLayout.setVisibility(VISIBLE);
                } else {
                    LogUtils.debugInfo(tag + " 隐藏视频时singleLayout为空");
                }

                if (fullLayout != null) {
                    fullLayout.setBackgroundResource(R.color.c_2A2A2A);
                } else {
                    LogUtils.debugInfo(tag + " 隐藏视频时fullLayout为空");
                }
                // Clearing the id here forces the next same-person setData to load the stream
                // again.
                currentRemoteStreamId = null;
            }
        });
    }

    public void setData(int index, MeetPersonBean bean) {
        // A new call supersedes any request parked by the throttle.
        isNeedReload = false;

        if (MeetPersonUtil.isSamePerson(currentMeetPersonBean, bean)) {// 显示的是跟之前的人是同一个
            LogUtils.debugInfo(tag + "--setData--》显示的是跟之前的人是同一个:" + index);
            // Same person with changed video data: reload through updateUser.
            if (MeetPersonUtil.isVideoChanged(currentMeetPersonBean, bean)) {// 如果视频数据不同，则去重新加载视频
                LogUtils.debugInfo(tag + "--setData--》视频有变动，需要重新去加载视频3");
                updateUser(index, bean);
            } else {
                // 如果视频数据相同，如果以前是开着视频的，就需要刷新页面，把以前存在的流id的视频再去加载一下
                if (bean.isVideoMute()) {// 视频是禁用的
                    LogUtils.debugInfo(tag + "--setData--》数据没有变动，关闭视频");
                    singleRender.muteVideo();
                    dealHideVideo();

                } else {
                    if (!TextUtils.isEmpty(bean.getStreamId())) {//有streamId
                        // Example: the bean stream "s1", currentRemoteStreamId "s1" and
                        // realLastRemoteStreamId "s1" only unmute; if realLastRemoteStreamId is
                        // "s2", the stream is loaded again.
                        if (!TextUtils.isEmpty(currentRemoteStreamId) && bean.getStreamId().equals(currentRemoteStreamId)) {

                            if(!bean.getStreamId().equals(realLastRemoteStreamId)){
                                LogUtils.debugInfo(tag + "--setData--》数据没有变动，但是realLastRemoteStreamId不一致");
                                updateUser(index, bean);
                            } else {
                                singleRender.unmuteVideo();
                                LogUtils.debugInfo("--setData--》显示的是跟之前的人是同一个:" + index + ",分辨率：" + currentVideoWidth + "*" + currentVideoHeight);
                            }

                        } else {
                            LogUtils.debugInfo(tag + "--setData--》数据没有变动，不要取刷新页面了,但是开了视频的话，把视频重新打开一下");
                            updateUser(index, bean);
                        }
                    } else {
                        updateUser(index, bean);
                    }

                }
                // Covers the mute and unmute branches, which skip updateUser; branches that called
                // updateUser refresh the labels twice.
                setUserName(index, bean);
            }


            // Only the same-person path refreshes the border here; for a new person setUserName
            // sets it.
            changeBackGround(bean);

        } else {
            LogUtils.debugInfo(tag + "--setData--》视频有变动，需要重新去加载视频1");
            updateUser(index, bean);

        }
    }

    private void setUserName(int index, MeetPersonBean bean) {
        try {
            // The clone is stored before the name check, so beans without a name still become the
            // comparison baseline. If cloning throws, the previous baseline stays.
            currentMeetPersonBean = bean.clone();
            LogUtils.debugInfo(tag + "currentMeetPersonBean 赋值");
        } catch (Exception e) {
            LogUtils.debugInfo(tag + "位置：" + index + " 克隆失败");
            e.printStackTrace();
        }

        if (bean != null && bean.isPstnCalling()) {
            llUserCallPhone.setVisibility(VISIBLE);
        } else {
            llUserCallPhone.setVisibility(GONE);
        }

        // A missing name returns early and leaves the previous name, avatar, audio icon and border
        // as they were.
        if (bean == null || TextUtils.isEmpty(bean.getUser())) {
            if (bean == null) {
                LogUtils.debugErrorInfo(tag + "位置：" + index + " 获取名字失败 currentBean isnull");
            } else {
                LogUtils.debugErrorInfo(tag + "位置：" + index + " 获取名字失败 " + bean.toString());
            }
            return;
        }


        LogUtils.debugInfo(tag + "位置：" + index + ",当前显示的人的信息：" + bean.toString());


        userNameLayout.setVisibility(VISIBLE);

        String hostString = "(" + getResources().getString(R.string.compere_name) + ")";
        String meString = "(" + getResources().getString(R.string.mine) + ")";

        String user = bean.getUser();


        // PSTN participants' names pass through MeetTextUtils.filterText unless the local user is
        // the presenter.
        if (Constans.PersonJoinType.pstn.value.equals(bean.getJoinType()) && !KTMeetEngine.isMySelfIsPresenter()) {
            user = MeetTextUtils.filterText(bean.getUser());
        }
        // The placeholder and call-phone texts get the plain name; only nameTx gets a suffix.
        singleName.setText(user);
        callUserName.setText(user);
        if (!TextUtils.isEmpty(bean.getPhoto())) {
            // Both listener methods return false, so Glide still places the image itself; the
            // listener only toggles the avatar's visibility.
            Glide.with(getContext()).load(bean.getPhoto()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    singleImage.setVisibility(GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    singleImage.setVisibility(VISIBLE);
                    return false;
                }
            }).circleCrop().into(singleImage);
        } else {
            singleImage.setVisibility(GONE);
        }


        MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
        // The host suffix takes precedence. A local user who is host shows "(host text)", never
        // the "me" suffix.
        if (bean.isHost()) {// 是否是主持人
            user = user + hostString;
        } else if (myMeetPersonBean != null && myMeetPersonBean.getId().equals(bean.getId())) {
            user = user + meString;
        }

        nameTx.setText(user);
        hostImg.setVisibility(bean.isHost() ? VISIBLE : GONE);
        voiceImg.setVisibility(VISIBLE);
        // Three audio states: inactive shows a mute icon, active shows a speaking icon, and any
        // other state hides the icon. The phone variant is used when a PSTN stream id exists or
        // the join type is PSTN; the latter check needs a non-null getJoinType().
        if (bean.getAudioStatus() == AudioStatus.inactive) {// 是哑的
            if (!TextUtils.isEmpty(bean.getPstnStreamId()) || bean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {//电话语音
                Glide.with(context).load(R.drawable.meet_pstn_mute2).into(voiceImg);
            } else {
                Glide.with(context).load(R.drawable.meet_voice_mute2).into(voiceImg);
            }
            lankuang.setVisibility(GONE);

        } else if (bean.getAudioStatus() == AudioStatus.active) {
            if (!TextUtils.isEmpty(bean.getPstnStreamId()) || bean.getJoinType().equals(MeetConstans.PersonJoinType.pstn.value)) {//电话语音
                Glide.with(context).load(R.drawable.meet_list_calling_new).into(voiceImg);
            } else {
                Glide.with(context).load(R.drawable.meet_voice_icon_new).into(voiceImg);
            }
            // The border shows only for the participant whose id equals
            // LibConstant.activeSpeakerId; empty ids on either side hide it.
            if (!TextUtils.isEmpty(LibConstant.activeSpeakerId) && !TextUtils.isEmpty(bean.getId()) && bean.getId().equals(LibConstant.activeSpeakerId)) {//正在说话的人显示蓝框
                lankuang.setVisibility(VISIBLE);
            } else {
                lankuang.setVisibility(GONE);
            }
        } else {

            voiceImg.setVisibility(GONE);

            lankuang.setVisibility(GONE);

        }
    }

    /**
     * Repeats only the border logic of setUserName and does nothing when the bean is null or has
     * no name.
     */
    private void changeBackGround(MeetPersonBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUser())) {

        } else {
            if (bean.getAudioStatus() == AudioStatus.inactive) {// 是哑的

                lankuang.setVisibility(GONE);

            } else if (bean.getAudioStatus() == AudioStatus.active) {

                if (!TextUtils.isEmpty(LibConstant.activeSpeakerId) && !TextUtils.isEmpty(bean.getId()) && bean.getId().equals(LibConstant.activeSpeakerId)) {//正在说话的人显示蓝框
                    lankuang.setVisibility(VISIBLE);

                } else {
                    lankuang.setVisibility(GONE);
                }
            } else {
                lankuang.setVisibility(GONE);
            }


        }
    }

    /**
     * 为 true 时隐藏视频和无视频布局
     *
     * @param value 是否隐藏
     */
    public void setDissable(Boolean value) {
        // False changes nothing and does not restore visibility; a null Boolean throws on
        // unboxing.
        if (value) {
            singleRender.setVisibility(GONE);
            singleLayout.setVisibility(GONE);
            LogUtils.debugInfo(tag + "全部隐藏");
        }
    }

    public void clearPersonBean() {
        currentMeetPersonBean = null;
        LogUtils.debugInfo(tag + "clearPersonBean");
    }


    /**
     * 静音视频
     */
    public void muteVideo(boolean value) {
        // Only true mutes; false does nothing and does not unmute.
        if (value) {
            singleRender.muteVideo();
        }
    }


    public void getStats() {
    }


    public void release() {
        // After this, singleRender is null; setData, setDissable and muteVideo use it without a
        // check, so this call belongs at the end of the tile's use.
        try {
            if (singleRender != null) {
                singleRender.release();
                singleRender = null;
                LogUtils.debugInfo(tag + "释放了VideoView");
            }
            needReloadPersonBean = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseByForum() {
        try {
            if (singleRender != null) {
                // Clears the render but keeps the object, so the tile can be loaded again, unlike
                // release.
                singleRender.clearView();
            }
            needReloadPersonBean = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dealConfigurationChanged() {
        // Reuses the stored resolution with the current LibConstant.isLandscape value, for example
        // after rotation.
        setViewSclingType();
    }

    private void setViewSclingType() {
        if (singleRender != null) {
            // The tile of the participant matching CacheDataUtil.getJoinParticipantId() always
            // uses FULL, whatever its resolution or visibility.
            if (currentMeetPersonBean != null && currentMeetPersonBean.getParticipantId() != null
                    && CacheDataUtil.getJoinParticipantId().equals(currentMeetPersonBean.getParticipantId())) {
                singleRender.setVideoScalingType(VideoScalingType.FULL);
                return;
            }
            // Otherwise FULL is used when the video and the screen have the same orientation.
            // Example: 1280x720 in landscape gives FULL, but in portrait it gives FIT; equal sides
            // give FIT. A hidden render keeps its old type.
            if (singleRender.getVisibility() == VISIBLE) {
                if (LibConstant.isLandscape) {
                    if (currentVideoWidth > currentVideoHeight) {
                        singleRender.setVideoScalingType(VideoScalingType.FULL);
                    } else {
                        singleRender.setVideoScalingType(VideoScalingType.FIT);
                    }
                } else {
                    if (currentVideoHeight > currentVideoWidth) {
                        singleRender.setVideoScalingType(VideoScalingType.FULL);
                    } else {
                        singleRender.setVideoScalingType(VideoScalingType.FIT);
                    }
                }
            }
        }
    }

    public void onReconnectSuccess() {
        // The next setData compares against null instead of the participant shown before the
        // reconnect.
        currentMeetPersonBean = null;
    }
}
