/*
 * Shows up to four meeting participants in a fixed grid of four video tiles. After inflation,
 * ButterKnife fills the four tile fields, which are copied into an array in slot order and all
 * start hidden. dealShowSixScreen ranks the engine's participant list (self, then host, then
 * current speaker, then everyone else), records the first four as the shown list, and posts one
 * UI-thread task per slot to load a local or remote stream. Slots without a participant are hidden
 * and muted. All UI work goes through runOnUiThread, so the context passed in must be an Activity.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalterix.meet.R;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConferenceFourScreenView extends FrameLayout {

    @BindView(R.id.videoCustomView1)
    VideoCustomView videoCustomView1;
    @BindView(R.id.videoCustomView2)
    VideoCustomView videoCustomView2;
    @BindView(R.id.videoCustomView3)
    VideoCustomView videoCustomView3;
    @BindView(R.id.videoCustomView4)
    VideoCustomView videoCustomView4;

    @BindView(R.id.all_video_layout)
    LinearLayout allVideoLayout;

    @BindView(R.id.conference_mode_portrait_layout)
    RelativeLayout conferenceModePortraitLayout;

    /**
     * Set at the start of initView and used only to log how long inflating and binding took.
     */
    private long initTime;
    private Context mContext;
    /**
     * Tiles in display order: index i is slot i for dealShowSixScreen and is also the index handed
     * to loadRemoteStream.
     */
    private VideoCustomView[] videoCustomViews = new VideoCustomView[4];

    /**
     * Copy of the participants last chosen for display, at most four; null until dealShowSixScreen
     * first finds a non-empty list.
     */
    private List<MeetPersonBean> currentShowPersonList;

    public ConferenceFourScreenView(@NonNull Context context) {
        this(context, null);
    }

    public ConferenceFourScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConferenceFourScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other constructors chain to this one, and inflation happens here, so every tile field is
     * bound before any public method can run.
     */
    public ConferenceFourScreenView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    public void initView() {
        initTime = System.currentTimeMillis();
        // Inflates straight into this FrameLayout; ButterKnife.bind must come after this so the
        // tile ids exist in the hierarchy.
        LayoutInflater.from(mContext).inflate(R.layout.view_meet_four_screen, this);
        ButterKnife.bind(this);
        initVideoView();
        LogUtils.debugInfo("init time: " + (System.currentTimeMillis() - initTime));
    }

    private void initVideoView() {
        videoCustomViews[0] = videoCustomView1;
        videoCustomViews[1] = videoCustomView2;
        videoCustomViews[2] = videoCustomView3;
        videoCustomViews[3] = videoCustomView4;

        // Puts every tile into the same neutral state: no zoom, no mirroring, no mix screen, max
        // and min images hidden, and invisible until dealShowSixScreen gives it a participant.
        for (VideoCustomView customView : videoCustomViews) {
            customView.setZoom(false);
            customView.setZOrderMediaOverlay(false);
            customView.setMirror(false);
            customView.setNeedMixScreen(false);
            customView.hideMaxImage(true);
            customView.hideMinImage(true);
            customView.setVisibility(INVISIBLE);
            LogUtils.debugInfo("customView的id:" + customView.getViewId());
        }
    }

    private void updateCurrentShowPersonList(List<MeetPersonBean> data) {
        // Always allocates a new list, so a list returned earlier by getCurrentShowPersonList is
        // not changed; null input yields an empty list.
        currentShowPersonList = new ArrayList<>();
        if (data != null) {
            currentShowPersonList.addAll(data);
        }
    }

    /***
     * 处理更新四分屏界面
     * @param speakerPeerBean 当前正在讲话的人
     */
    public void dealShowSixScreen(MeetPersonBean speakerPeerBean) {

        LogUtils.debugInfo("dealShowSixScreen");
        MeetPersonBean my = KTMeetEngine.getMyMeetPersonBean();
        List<MeetPersonBean> dataList = KTMeetEngine.getMeetPersonBeanList();
        // A null speaker becomes an empty id, which never matches anyone, because entries with
        // empty ids are skipped below.
        String speaker = speakerPeerBean == null ? "" : speakerPeerBean.getId();

        //排序:我自己 > 主持人 > 正在讲话的人 > 其他人
        try {
            // Sort types are written onto the person objects themselves, so the ranking stays on
            // them after this call; null entries and entries with an empty id keep whatever sort
            // type they had.
            for (MeetPersonBean utilsBean : dataList) {
                if (utilsBean == null || TextUtils.isEmpty(utilsBean.getId())) {
                    continue;
                }
                // Self is checked first, so a host who is also the local user gets 3, not 2, and a
                // host who is speaking still gets 2.
                if (my != null && !TextUtils.isEmpty(my.getId()) && my.getId().equals(utilsBean.getId())) {
                    utilsBean.setSortType(3);
                } else {
                    if (utilsBean.isHost()) {
                        utilsBean.setSortType(2);
                    } else if (utilsBean.getId().equals(speaker)) {
                        utilsBean.setSortType(1);
                    } else {
                        utilsBean.setSortType(0);
                    }
                }
            }
            // Descending by sort type; values 0..3 cannot overflow the subtraction, and
            // Collections.sort is stable, so ties keep list order. Example: types [0, 2, 3, 1]
            // become [3, 2, 1, 0], that is me, host, speaker, other.
            Collections.sort(dataList, new Comparator<MeetPersonBean>() {
                @Override
                public int compare(MeetPersonBean o1, MeetPersonBean o2) {
                    return o2.getSortType() - o1.getSortType();
                }
            });
        } catch (Exception e) {
            // A null list makes the loop above throw into this catch, and the null check below
            // then shows nothing.
            e.printStackTrace();
        }

        //取出前四个元素加载出来显示并刷新
        if (dataList != null && dataList.size() > 0) {
            // With more than four participants, the first four fill every slot, so no tile needs
            // hiding.
            if (dataList.size() > 4) {
                updateCurrentShowPersonList(dataList.subList(0, 4));
                for (int index = 0; index < videoCustomViews.length; index++) {
                    dealCustomVideoView(videoCustomViews[index], my, dataList.get(index), index, speaker);

                }
            } else {
                updateCurrentShowPersonList(dataList);
                //元素不够4个,传多少加载多少
                for (int index = 0; index < dataList.size(); index++) {
                    dealCustomVideoView(videoCustomViews[index], my, dataList.get(index), index, speaker);
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int index = dataList.size(); index < videoCustomViews.length; index++) {
                            LogUtils.debugInfo("隐藏videocustomview--->" + index);
                            videoCustomViews[index].setVisibility(INVISIBLE);
                            videoCustomViews[index].muteVideo();
                        }
                    }
                });
            }
        }
    }

    public List<MeetPersonBean> getCurrentShowPersonList() {
        // Returns the internal list itself, not a copy; null before the first non-empty update.
        return currentShowPersonList;
    }

    private void dealCustomVideoView(VideoCustomView customView, MeetPersonBean my, MeetPersonBean tempBean, int index, String speaker) {

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tempBean != null && !TextUtils.isEmpty(tempBean.getId()) && !TextUtils.isEmpty(tempBean.getUser())) {

                    LogUtils.debugInfo("加载视频的index:" + index);
                    if (my != null && tempBean.getId().equals(my.getId())) {
                        //自己
                        LogUtils.debugInfo("加载我的本地视频");
                        // With no stream id or with video muted, the placeholder is shown instead
                        // of the camera.
                        if (TextUtils.isEmpty(my.getStreamId()) || my.isVideoMute()) {
                            customView.loadNoVideoView();
                        } else {
                            customView.setNeedMixScreen(false);
                            // Only the local camera is mirrored; remote tiles turn mirroring off
                            // below.
                            customView.setMirror(true);
                            customView.loadLocalStream();
                        }
                        customView.setLocalName(tempBean);
                        customView.setSpeaking(tempBean.getId().equals(speaker));
                        customView.setVisibility(VISIBLE);
                    } else {
                        //别人的在线视频
                        LogUtils.debugInfo("加载其他人的在线视频");
                        customView.setRemoteName(tempBean);
                        customView.setSpeaking(tempBean.getId().equals(speaker));
                        customView.setNeedMixScreen(false);
                        customView.setMirror(false);
                        // The slot index and the participant's stream id select what is played;
                        // success and failure are both ignored here.
                        customView.loadRemoteStream(index, tempBean.getStreamId(), new MeetCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {

                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }
                        });
                        customView.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    /***
     * 说话状态
     * @param isMine true:是我说话  false:不是我说话
     */
    public void updateFourScreenSpeaking(boolean isMine) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //每次更新都清除其他状态
                VideoCustomView[] customViews = videoCustomViews;
                // Only the first tile can end up highlighted; after dealShowSixScreen's ranking,
                // that is the local user's tile whenever the user is in the list.
                for (VideoCustomView customView : customViews) {
                    customView.setSpeaking(false);
                }

                // 更新第一个窗口显示为正在讲话
                videoCustomView1.setSpeaking(isMine);

            }
        });
    }

    /**
     * 释放四个视频view
     */
    private void releaseVideoView() {
        // Releases each tile, then drops the four field references; the array keeps its own
        // references to the tiles.
        VideoCustomView[] customViews = videoCustomViews;
        for (VideoCustomView customView : customViews) {
            customView.release();
        }
        videoCustomView1 = null;
        videoCustomView2 = null;
        videoCustomView3 = null;
        videoCustomView4 = null;

    }


}
