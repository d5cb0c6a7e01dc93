/*
 * Renders one page of a paged multi-video screen: four renders, two on top and two flagged as
 * bottom, each showing one participant. Pages 0 and 1 are not drawn here. From page 2 on, each
 * page shows four consecutive people from a freshly built list, ranked by role and media state
 * and, within a rank, by start time. The pager drives it through onPageChange, where update loads
 * a page and muteAllVideo blanks it, while releaseVideo and releaseVideoByForum free the renders.
 * A tap without dragging is reported through the callback set with setCallBack.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.mvp.ui.view.ConferenceSingleRender;
import com.zalterix.meet.util.AudioStatusUtil;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Desc 各种多分屏
 */

public class ConferenceMutilVideoView extends LinearLayout {


    @BindView(R.id.zero_single_render)
    ConferenceSingleRender zeroSingleRender;
    @BindView(R.id.first_single_render)
    ConferenceSingleRender firstSingleRender;
    @BindView(R.id.second_single_render)
    ConferenceSingleRender secondSingleRender;
    @BindView(R.id.third_single_render)
    ConferenceSingleRender thirdSingleRender;


    @BindView(R.id.screen_image_view)
    ImageView screenImageView;
    @BindView(R.id.video_view_layout)
    LinearLayout videoViewLayout;
    @BindView(R.id.video_layout_top)
    LinearLayout videoLayoutTop;
    @BindView(R.id.video_layout_bottom)
    LinearLayout videoLayoutBottom;


    /**
     * Rebuilt on every dealGetPersonList; the order here decides which page and slot each person
     * gets.
     */
    private List<MeetPersonBean> meetPersonBeanList;
    private boolean isClick;
    private float onTouchX;
    private float onTouchY;
    /**
     * Passed to MeetPersonUtil.getPersonList when the list is rebuilt, so a change takes effect on
     * the next update.
     */
    private boolean isHideNoVideoPerson;
    /**
     * Renders in slot order 0..3; null after releaseVideo.
     */
    private List<ConferenceSingleRender> conferenceVideoItemHolderList;

    private Context mContext;
    public ConferenceMutilVideoView(Context context) {
        this(context, null);
    }

    public ConferenceMutilVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConferenceMutilVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ConferenceMutilVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_conference_view, this);
        ButterKnife.bind(this);
        conferenceVideoItemHolderList = new ArrayList<>();
        conferenceVideoItemHolderList.add(zeroSingleRender);
        conferenceVideoItemHolderList.add(firstSingleRender);
        // The second and third renders form the bottom row and are flagged as such; list order,
        // not row, sets each slot index.
        secondSingleRender.setBottomRender();
        thirdSingleRender.setBottomRender();
        conferenceVideoItemHolderList.add(secondSingleRender);
        conferenceVideoItemHolderList.add(thirdSingleRender);
        zeroSingleRender.setTag("zeroSingleRender ");
        firstSingleRender.setTag("firstSingleRender ");
        secondSingleRender.setTag("secondSingleRender ");
        thirdSingleRender.setTag("thirdSingleRender ");
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getHeight();

            }
        });
    }

    private ConferenceMutilVideoViewCallBack conferenceMutilVideoViewCallBack;

    public void setConferenceMutilVideoViewCallBack(ConferenceMutilVideoViewCallBack conferenceMutilVideoViewCallBack) {
        this.conferenceMutilVideoViewCallBack = conferenceMutilVideoViewCallBack;
    }

    public void updatePersonList() {
        dealGetPersonList();
    }

    private void dealGetPersonList() {
        LogUtils.debugInfo("执行了viewpger的updatePersonList");
        // One list instance is reused, cleared and refilled in place.
        if (meetPersonBeanList == null) {
            meetPersonBeanList = new ArrayList<>();
        }
        meetPersonBeanList.clear();
        meetPersonBeanList.addAll(getNewPersonBeans());

    }

    public void setHideNoVideoPerson(boolean hideNoVideoPerson) {
        isHideNoVideoPerson = hideNoVideoPerson;
    }

    /**
     * Ranks: host 9, me 8, co-host with audio on 7, other co-host 6, sharer 5, video on 4, audio
     * on 3, everyone else 2. Chain order matters: a host who is me or a co-host still gets 9.
     */
    private List<MeetPersonBean> getNewPersonBeans() {
        List<MeetPersonBean> newDatas = new ArrayList<>();
        //处理数据
        newDatas.addAll(MeetPersonUtil.getPersonList(isHideNoVideoPerson));
        //设置过滤类型
        try {
            // Sort types are set on the engine's person list, while the sort below reads them from
            // the entries of newDatas; an exception in this loop stops assignment, so later
            // persons keep their older sort types.
            for (MeetPersonBean data : KTMeetEngine.getMeetPersonBeanList()) {
                if (data != null) {
                    if (KTMeetEngine.getCurrentHostId().equals(data.getParticipantId()) || data.isHost()) {
                        //主持人
                        data.setSortType(9);
                    } else if (MeetPersonUtil.getMyId().equals(data.getId())) {
                        //我
                        data.setSortType(8);
                    } else if (data.isCoHost() && AudioStatusUtil.isAudioOn(data.getAudioStatus())) {
                        //讲话的联席主持人
                        data.setSortType(7);
                    } else if (data.isCoHost()) {
                        //联席主持人
                        data.setSortType(6);
                    } else if (LibConstant.sharePersonId.equals(data.getId())) {
                        //分享
                        data.setSortType(5);
                    } else if (!data.isVideoMute()) {
                        //视频不禁用
                        data.setSortType(4);
                    } else if (AudioStatusUtil.isAudioOn(data.getAudioStatus())) {
                        //声音不禁用
                        data.setSortType(3);
                    } else {
                        //其他人
                        data.setSortType(2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //先排序位置
        try {
            // Start times compare as strings; a null entry or an empty start time counts as equal
            // to anything.
            Collections.sort(newDatas, new Comparator<MeetPersonBean>() {
                @Override
                public int compare(MeetPersonBean o1, MeetPersonBean o2) {
                    if (o1 == null || o2 == null || TextUtils.isEmpty(o1.getStartTime()) || TextUtils.isEmpty(o2.getStartTime())) {
                        return 0;
                    }
                    return o1.getStartTime().compareTo(o2.getStartTime());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //按照过滤规则排序
        Collections.sort(newDatas, new Comparator<MeetPersonBean>() {
            @Override
            public int compare(MeetPersonBean o1, MeetPersonBean o2) {
                return o2.getSortType() - o1.getSortType();
            }
        });
        return newDatas;
    }

    public void update(int pagePosition) {
        LogUtils.debugInfo("-----------》调用了onBindViewHolder,位置:" + pagePosition);
        //前两页不在这里加载视频
        if (pagePosition > 1) {
            try {
                LogUtils.debugInfo("------------->加载多分屏:" + pagePosition);

                dealVideoBody(conferenceVideoItemHolderList, pagePosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 矫正下标,多分屏从第三页开始,每页四个
     */
    private int getShowPersonIndex(int pagePosition, int childIndex) {
        // Example: page 3, slot 2 gives (3 - 2) * 4 + 2 = 6, the seventh person; page 2 covers
        // persons 0..3.
        return (pagePosition - 2) * 4 + childIndex;
    }

    public void muteAllVideo(boolean isMute) {
        LogUtils.debugInfo("执行muteAllVideo");
        if (conferenceVideoItemHolderList != null) {
            // Every render is muted, disabled, emptied and hidden, so the page shows nothing until
            // the next update.
            for (ConferenceSingleRender conferenceSingleRender : conferenceVideoItemHolderList) {
                conferenceSingleRender.muteVideo(true);
                conferenceSingleRender.setDissable(true);
                conferenceSingleRender.clearPersonBean();
                conferenceSingleRender.setVisibility(INVISIBLE);
            }
        }
    }

    public void dealVideoBody(List<ConferenceSingleRender> viewHolderList, int pagePosition) {
        // The person list is rebuilt before the checks, so each call reflects the current engine
        // state.
        dealGetPersonList();
        if (viewHolderList == null || pagePosition < 0 || meetPersonBeanList == null) {
            return;
        }
        LogUtils.debugInfo("------------->加载多分屏:" + pagePosition);
        // viewHolderList must hold at least four renders. A slot past the end of the person list
        // is muted, disabled, cleared and hidden; e.g. with 6 persons, page 3 shows persons 4 and
        // 5 in slots 0 and 1 and hides slots 2 and 3.
        for (int i = 0; i < 4; i++) {
            ConferenceSingleRender conferenceSingleRender = viewHolderList.get(i);
            if (conferenceSingleRender == null) {
                continue;
            }
            if (meetPersonBeanList.size() > getShowPersonIndex(pagePosition, i)) {
                conferenceSingleRender.setVisibility(VISIBLE);
                conferenceSingleRender.setData(getShowPersonIndex(pagePosition, i), meetPersonBeanList.get(getShowPersonIndex(pagePosition, i)));
            } else {
                conferenceSingleRender.muteVideo(true);
                conferenceSingleRender.setDissable(true);
                conferenceSingleRender.clearPersonBean();
                conferenceSingleRender.setVisibility(INVISIBLE);
            }
        }

    }

    public void dealConfigurationChanged() {
        // Must run before releaseVideo, which nulls the holder list.
        for (int i = 0; i < 4; i++) {
            ConferenceSingleRender conferenceSingleRender = conferenceVideoItemHolderList.get(i);
            if (conferenceSingleRender == null) {
                continue;
            }
            conferenceSingleRender.dealConfigurationChanged();

        }
    }

    /**
     * Frees every render and drops the list and context; afterwards update, muteAllVideo and
     * onReconnectSuccess do nothing, because each checks the list for null.
     */
    public void releaseVideo() {
        try {
            if (conferenceVideoItemHolderList != null) {
                for (ConferenceSingleRender conferenceSingleRender : conferenceVideoItemHolderList) {

                    if (conferenceSingleRender == null) {
                        continue;
                    }
                    conferenceSingleRender.release();
                }
                conferenceVideoItemHolderList.clear();
                conferenceVideoItemHolderList = null;
            }
            mContext = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike releaseVideo, this keeps the holder list and context.
     */
    public void releaseVideoByForum() {
        try {
            if (conferenceVideoItemHolderList != null) {
                for (ConferenceSingleRender conferenceSingleRender : conferenceVideoItemHolderList) {

                    if (conferenceSingleRender == null) {
                        continue;
                    }
                    conferenceSingleRender.releaseByForum();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageChange(int position) {
        // Page 1 blanks the renders; any other page goes to update, which ignores page 0.
        if (position == 1) {
            muteAllVideo(true);
        } else {
            update(position);
        }
    }

    private boolean moved;
    private float fullLayoutX;
    private float fullLayoutY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event keeps this view receiving the MOVE and UP of each gesture
        // whose DOWN it handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            moved = false;
            fullLayoutX = event.getX();
            fullLayoutY = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float movedX = event.getX() - fullLayoutX;
            float movedY = event.getY() - fullLayoutY;
            double pressedDistance = Math.sqrt(movedX * movedX + movedY * movedY);
            // A finger that travels more than 2 pixels from the DOWN point turns the gesture into
            // a drag; e.g. a move of (1.5, 1.5) is about 2.12 and counts as moved.
            if (pressedDistance > 2) {
                moved = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only an UP with no such movement reports a tap.
            if (!moved) {
                if (callBack != null) {
                    callBack.onAllViewOnTouch(ConferenceMutilVideoView.this);

                }
            }
        }
        return true;
    }

    /**
     * Receives tap reports from onTouchEvent; may be null, in which case taps are dropped.
     */
    private ConferenceMutilVideoViewCallBack callBack;

    public void setCallBack(ConferenceMutilVideoViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 重建成功
     */
    public void onReconnectSuccess() {
        // Passes the reconnect on to every render; does nothing after releaseVideo.
        if (conferenceVideoItemHolderList != null && conferenceVideoItemHolderList.size() > 0) {
            for (ConferenceSingleRender conferenceSingleRender : conferenceVideoItemHolderList
            ) {
                conferenceSingleRender.onReconnectSuccess();
            }

        }
    }

    /**
     * onAllViewOnTouch receives this view itself.
     */
    public interface ConferenceMutilVideoViewCallBack {
        void onAllViewOnTouch(View view);
    }


}
