/*
 * A bottom-sheet panel that lists discussion groups in an ExpandableListView and lets the host
 * join or leave a group, move a participant to another group or to the main hall, and end the
 * discussion. On construction it inflates its layout, binds views, asks
 * PersonGroupDiscussPresenter to load groups and builds a DiscussGroupAdapter. Group data comes
 * back through notifyChangeAdapter, which refreshes the list, the header count and the end
 * countdown, and restarts the CustomTimeView. Each timer tick lowers closeGroupTime and, at zero,
 * runs the go-back path. Host actions go outward through the string-keyed ResultCallback, and
 * onDestroy releases the presenter, timer and dialogs.
 */
package com.zalterix.meet.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fly.sweet.dialog.SweetAlertDialog;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.contract.ChatDialogView;
import com.zalterix.meet.mvp.contract.GroupListView;
import com.zalterix.meet.mvp.presenter.PersonGroupDiscussPresenter;
import com.zalterix.meet.mvp.ui.meetview.ResultCallback;
import com.zalterix.meet.mvp.ui.adapter.DiscussPersonListAdapter;
import com.zalterix.meet.mvp.ui.adapter.DiscussGroupAdapter;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.widget.CommonSweetAlertDialog;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.AttendListBean;
import com.zalterix.meetlib.model.GroupInfoListBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.qiyi.basecore.taskmanager.TM;

public class MeetPersonGroupDiscussBottomSheetView extends RelativeLayout implements GroupListView {
    @BindView(R.id.tv_person_nums)
    TextView tvPersonNums;
    @BindView(R.id.tv_group_time)
    CustomTimeView tvGroupTime;
    @BindView(R.id.tx_close_group)
    TextView txCloseGroup;
    @BindView(R.id.layout_head_view)
    LinearLayout layoutHeadView;
    @BindView(R.id.tv_button_left)
    TextView tvButtonLeft;
    @BindView(R.id.layout_bottom_button)
    LinearLayout layoutBottomButton;
    @BindView(R.id.ex_person_list)
    ExpandableListView exPersonList;
    @BindView(R.id.person_list_view_layout)
    RelativeLayout personListViewLayout;

    private Context mContext;
    private ResultCallback callback;

    private DiscussGroupAdapter mAdapter;
    /**
     * Set only through setGroupStatus. The closing state is shown only when isClickCloseGroup is
     * true and this value is above zero.
     */
    private long closeGroupTimestamp; // 点击闭会时间
    /**
     * Recomputed from closeGroupTimestamp in notifyChangeAdapter and lowered by one on each timer
     * callback. Zero means no countdown is running.
     */
    private long closeGroupTime;// 闭会倒计时剩余秒数
    /**
     * Replaced as a whole by notifyChangeAdapter. Adapter callbacks index into it by position, so
     * positions must match what the adapter shows.
     */
    private List<GroupInfoListBean> groupInfos = new ArrayList<>();
    /**
     * Cached together with dicsussCreateTime so dealEndDiscuss can redraw the panel without new
     * data from the presenter.
     */
    private int discussSize;
    private long dicsussCreateTime;
    private boolean isClickCloseGroup;


    private PersonGroupDiscussPresenter mPresenter;

    /**
     * Set only by the two-argument constructor. With any other constructor it stays null, and the
     * loading and message methods do nothing.
     */
    private ChatDialogView meetPersonBottomDialogView;

    private SweetAlertDialog meetSweetAlertDialog;
    private CommonSweetAlertDialog commonSweetAlertDialog;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public MeetPersonGroupDiscussBottomSheetView(Context context, ChatDialogView meetPersonBottomDialogView) {
        this(context);
        this.meetPersonBottomDialogView = meetPersonBottomDialogView;
    }

    public MeetPersonGroupDiscussBottomSheetView(@NonNull Context context) {
        this(context, null, 0);
    }

    public MeetPersonGroupDiscussBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetPersonGroupDiscussBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so initDialog runs exactly once per instance.
     */
    public MeetPersonGroupDiscussBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        mPresenter = new PersonGroupDiscussPresenter(this);
        LayoutInflater.from(mContext)
                .inflate(R.layout.include_meet_person_group_disscuss_dialog, this);
        // Views must be bound before the load below, because notifyChangeAdapter writes to
        // tvPersonNums.
        ButterKnife.bind(this);
        // If the load reports back synchronously, mAdapter is still null at that point.
        // notifyChangeAdapter then only stores the list, and intViews builds the adapter from it.
        mPresenter.loadDiscussGroups();
        intViews();
        setBackgroundResource(R.color.transparent);
    }

    private void intViews() {
        if (groupInfos != null) {
            // Until the first notifyChangeAdapter, the header shows the list size. After that it
            // shows discussSize.
            tvPersonNums.setText(String.format(getStringById(R.string.fztl_title), ("" + groupInfos.size())));
        }
        mAdapter = new DiscussGroupAdapter(mContext, groupInfos, new DiscussGroupAdapter.GroupActionListener() {
            @Override
            public void onClick(int position, TextView joinLeave) {
                // Rapid repeat taps on the same join/leave view are dropped.
                if (ClickUtils.isFastClick(joinLeave)) {
                    return;
                }
                joinGroup(position, joinLeave);
            }

            @Override
            public void onClickChild(int groupPosition, AttendListBean attendListBean, TextView joinLeave) {
                try {
                    // Kept in a field so that the item click handler and onDestroy can dismiss it.
                    meetSweetAlertDialog = new SweetAlertDialog(mContext);
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_discuss_list, null, false);
                    meetSweetAlertDialog.setCustomView(contentView);
                    meetSweetAlertDialog.setCanceledOnTouchOutside(true);
                    meetSweetAlertDialog.setCancelable(true);

                    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);

                    // The picker offers every target except the participant's current group. For
                    // groups [main(type 1), A, B] and a child in A, the list is [main placeholder,
                    // B]. For a child in the main hall, it is [A, B].
                    GroupInfoListBean selectGroupInfo = groupInfos.get(groupPosition);
                    List<GroupInfoListBean> discussList = new ArrayList<>();
                    if (groupInfos != null) {

                        // 组类型 1 为主会场
                        if (selectGroupInfo != null && selectGroupInfo.getGroupType() != 1) {
                            // The placeholder carries only a type and a name. Picking it routes to
                            // moveDiscussPersonToMain, which needs no group ids.
                            GroupInfoListBean groupInfo = new GroupInfoListBean();
                            groupInfo.setGroupType(1);
                            groupInfo.setGroupName(mContext.getString(R.string.zhuhuichangmingzi));
                            discussList.add(0, groupInfo);
                        }

                        for (GroupInfoListBean groupInfo : groupInfos) {
                            if (groupInfo.getGroupType() == 1)
                                continue;
                            // Groups with an empty id are skipped, as is the selected group
                            // itself.
                            if (selectGroupInfo == null || TextUtils.isEmpty(groupInfo.getGroupId()) ||
                                    groupInfo.getGroupId().equals(selectGroupInfo.getGroupId())) {
                                continue;
                            }
                            discussList.add(groupInfo);
                        }
                    }

                    DiscussPersonListAdapter discussPersonListAdapter = new DiscussPersonListAdapter(discussList);
                    discussPersonListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The picker closes before the move is requested. Success and failure
                            // are only logged, and the list updates only when new data arrives.
                            if (meetSweetAlertDialog != null) {
                                meetSweetAlertDialog.dismiss();
                            }
                            GroupInfoListBean groupInfo = discussList.get(position);
                            if (groupInfo != null && attendListBean != null) {
                                if (groupInfo.getGroupType() == 1) {
                                    KTMeetEngine.moveDiscussPersonToMain(attendListBean.getParticipantId(), new MeetCallBack<Void>() {
                                        @Override
                                        public void onSuccess(Void data) {
                                            LogUtils.debugInfo("moveDiscussPersonToMain success");
                                        }

                                        @Override
                                        public void onFailed(int failedCode, String failedMsg) {
                                            LogUtils.debugInfo("moveDiscussPersonToMain failed:" + failedMsg);
                                        }
                                    });

                                } else {
                                    KTMeetEngine.moveDiscussPerson(groupInfo.getGroupConfId(), groupInfo.getGroupMeetingKey(), groupInfo.getGroupName(), attendListBean.getParticipantId(), new MeetCallBack<Void>() {
                                        @Override
                                        public void onSuccess(Void data) {
                                            LogUtils.debugInfo("moveDiscussPerson success");
                                        }

                                        @Override
                                        public void onFailed(int failedCode, String failedMsg) {
                                            LogUtils.debugInfo("moveDiscussPerson failed:" + failedMsg);
                                        }
                                    });

                                }

                            }

                        }
                    });
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(discussPersonListAdapter);
                    meetSweetAlertDialog.show();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        exPersonList.setAdapter(mAdapter);
        // A null indicator removes the default expand/collapse arrow from group rows.
        exPersonList.setGroupIndicator(null);
        exPersonList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {// 分组展开监听
                LogUtils.debugInfo("" + i);
            }
        });
        exPersonList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {// 分组折叠监听

            }
        });


    }


    /**
     * Stops the running timer first, so each call restarts it from the given time. The second-tick
     * callback is attached after start.
     */
    public void startTime(long time) {
        if (tvGroupTime != null) {
            tvGroupTime.onDestroy();
            tvGroupTime.setTime(time);
            tvGroupTime.start();
            tvGroupTime.setTimeViewSecondCallBack(timeViewSecondCallBack);
        }
    }


    private CustomTimeView.TimeViewSecondCallBack timeViewSecondCallBack = new CustomTimeView.TimeViewSecondCallBack() {
        @Override
        public void onDoubleSecond(boolean isDoubleSecond) {
            // The callback does nothing until the closing state sets a positive countdown. With 3
            // seconds left, ticks give 2, 1 and then 0. At 0 it calls clickGoBack once, and later
            // ticks fail the guard.
            if (closeGroupTime > 0) {
                closeGroupTime--;
                if (txCloseGroup != null) {
                    String text = String.format(getStringById(R.string.syfztljz), (closeGroupTime));
                    txCloseGroup.setText(text);
                }
                if (closeGroupTime == 0) {
                    clickGoBack();
                }

            }
        }
    };





    /**
     * Asks for confirmation before ending the discussion. Only the confirm button calls
     * KTMeetEngine.endDiscuss.
     */
    private void clickCloseGroup() {
        commonSweetAlertDialog = new CommonSweetAlertDialog.Builder(mContext)
                .isShowContent(true)
                .content(mContext.getString(R.string.end_discuss_content))
                .isShowTitle(true)
                .title(mContext.getString(R.string.end_discuss_title))
                .isShowConfirmButton(true)
                .isShowCancelButton(true)
                .confirmText(mContext.getString(R.string.end))
                .confirmClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        commonSweetAlertDialog.dismiss();
                        KTMeetEngine.endDiscuss(0, new MeetCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data) {

                            }

                            @Override
                            public void onFailed(int failedCode, String failedMsg) {
                                // The failure toast is posted through TM.postUI so that it is
                                // shown on the UI thread.
                                TM.postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(getContext(), getContext().getString(R.string.end_discuss_failed));
                                    }
                                });

                            }
                        });

                    }
                })
                .cancelText(mContext.getString(R.string.cancel))
                .cancelClickListener(new CommonSweetAlertDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        commonSweetAlertDialog.dismiss();

                    }
                })
                .build();
        // The dialog is built here and must exist before its listeners run, because both listeners
        // dismiss it through this field.
        commonSweetAlertDialog.setCancel(false);
        commonSweetAlertDialog.show();
    }


    // 收到闭会返回的消息执行的操作
    public void dealEndDiscuss(int second) {
        // Stores the countdown length in the shared LibConstant.discussEndSeconds. It then marks
        // the closing state with the current time and redraws from the cached data, so the
        // countdown starts at the full second value.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                LibConstant.discussEndSeconds = second;
                if (callback != null) {
                    callback.callback("clickCloseGroup", "");
                }
                setGroupStatus(true, System.currentTimeMillis());
                notifyChangeAdapter(groupInfos, discussSize, dicsussCreateTime);
            }
        });

    }

    private void clickGoBack() {

        // Does nothing outside a group discussion. Inside one, it shows the countdown text and
        // asks the callback to return to the main meeting.
        if (KTMeetEngine.isInGroupDiscussion()) {
            txCloseGroup.setVisibility(VISIBLE);
            if (callback != null) {
                callback.callback("clickGoBackMainMeet", "");
            }
        }
    }

    @OnClick({R.id.tv_button_left})
    @Optional
    public void clickTvButtonLeft(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The action is chosen by the button's current label. notifyChangeAdapter switches the
        // label to fhzhc once closing has started, so the same button first ends the discussion
        // and later goes back.
        String text = tvButtonLeft.getText() == null ? "" : tvButtonLeft.getText().toString();
        if (getStringById(R.string.jstl).equals(text)) {

            clickCloseGroup();
        } else if (getStringById(R.string.fhzhc).equals(text)) {
            clickGoBack();
        }
    }


    private void joinGroup(int groupPosition, TextView joinLeave) {
        if (joinLeave == null) {
            return;
        }
        // The action follows the row button's label. Clearing the text afterwards makes a repeat
        // tap on the same view hit the empty-text return until the adapter rebinds it.
        String text = joinLeave.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.equals(getContext().getResources().getString(R.string.jiaru))) {

            if (callback != null) {
                // The group at the tapped position is handed to the callback, which performs the
                // join.
                callback.callback("joinGroupByHost", groupInfos.get(groupPosition));
            }
        } else if (text.equals(getContext().getResources().getString(R.string.leave))) {
            clickGoBack();
        }
        joinLeave.setText("");
    }


    @Override
    public void notifyChangeAdapter(List<GroupInfoListBean> groupInfos, int discussSize, long dicsussCreateTime) {
        this.groupInfos = groupInfos;
        this.discussSize = discussSize;
        this.dicsussCreateTime = dicsussCreateTime;
        if (mAdapter != null) {
            // The second argument is true only in the closing state.
            mAdapter.updateGroups(groupInfos, isClickCloseGroup && closeGroupTimestamp > 0);
        }

        tvPersonNums.setText(String.format(getStringById(R.string.fztl_title), ("" + discussSize)));
        if (isClickCloseGroup && closeGroupTimestamp > 0) {// 已点击闭会

            if (!KTMeetEngine.isInGroupDiscussion()) {
                // 隐藏返回主会场按钮
                tvButtonLeft.setVisibility(INVISIBLE);
            } else {
                tvButtonLeft.setVisibility(VISIBLE);
                tvButtonLeft.setText(getStringById(R.string.fhzhc));
                tvButtonLeft.setBackgroundResource(R.drawable.shape_item_blue_corner);
                tvButtonLeft.setTextColor(Color.parseColor("#ffffff"));

            }
            txCloseGroup.setVisibility(VISIBLE);
            // The remaining time is the full countdown minus whole seconds elapsed since closing
            // started. For example, 60 s total and 15 500 ms elapsed gives 60 − 15 = 45.
            closeGroupTime = LibConstant.discussEndSeconds - ((System.currentTimeMillis() - closeGroupTimestamp) / 1000);
            String text = String.format(getStringById(R.string.syfztljz), (closeGroupTime));
            txCloseGroup.setText(text);


        }

        startTime(dicsussCreateTime);
    }


    /**
     * Forwards to the enclosing ChatDialogView on the UI thread. hideLoading and showMessage
     * follow the same pattern.
     */
    public void showLoading() {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (meetPersonBottomDialogView != null) {
                    meetPersonBottomDialogView.showLoading();
                }
            }
        });

    }

    public void hideLoading() {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (meetPersonBottomDialogView != null) {
                    meetPersonBottomDialogView.hideLoading();
                }
            }
        });

    }

    /**
     * Returns an empty string after onDestroy has cleared mContext, so label comparisons then
     * match nothing.
     */
    public String getStringById(int resId) {
        if (mContext != null) {
            return mContext.getResources().getString(resId);
        }
        return "";
    }

    public void showMessage(String msg) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (meetPersonBottomDialogView != null) {
                        meetPersonBottomDialogView.showMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Both values are read on the next notifyChangeAdapter. Setting them alone does not redraw
     * anything.
     */
    public void setGroupStatus(boolean isClickCloseGroup, long closeGroupTimestamp) {

        this.isClickCloseGroup = isClickCloseGroup;
        this.closeGroupTimestamp = closeGroupTimestamp;

    }


    /**
     * Clears references, stops the timer and dismisses any open dialog. After this the view must
     * not be refreshed again, since mPresenter and mAdapter are null.
     */
    public void onDestroy() {
        mContext = null;
        meetPersonBottomDialogView = null;
        mAdapter = null;
        closeGroupTime = 0;
        callback = null;
        if (mPresenter != null) {
            mPresenter.release();
        }

        if (groupInfos != null) {
            groupInfos.clear();
        }

        if (tvGroupTime != null) {
            tvGroupTime.onDestroy();
            tvGroupTime = null;
        }
        if (commonSweetAlertDialog != null) {
            commonSweetAlertDialog.dismiss();
            commonSweetAlertDialog = null;
        }
        if (meetSweetAlertDialog != null) {
            meetSweetAlertDialog.dismiss();
            meetSweetAlertDialog = null;
        }
        mPresenter = null;
    }

    /**
     * Reloads the groups. The result arrives through notifyChangeAdapter.
     */
    public void notifyChatAdapter() {
        mPresenter.loadDiscussGroups();
    }
}
