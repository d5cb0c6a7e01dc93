/*
 * Bottom sheet that offers a grid of extra meeting actions, plus audio-link buttons and a cancel
 * button. The five-argument constructor stores the caller's state and callback, then initView
 * inflates the layout, builds the button list from engine and cached permission state, sizes the
 * grid, and wires every click to dismiss the sheet before calling back. The public setters and
 * onCreate rely on context, the views and the adapter, which only that constructor sets. After
 * creation, setDocumentsSize and setShowRedPoint update the adapter's data and redraw it.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.rey.material.app.BottomSheetDialog;
import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.adapter.MeetMoreBtnAdapter;
import com.zalterix.meet.mvp.ui.bean.MoreBtnBean;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreBottomSheetDialog extends BottomSheetDialog {

    private Context context;
    private RecyclerView recyclerView;
    private RoundTextView changeAudioLink,disconnectAudioLink;
    private MeetMoreBtnAdapter adapter;
    private List<MoreBtnBean> btnBeans;
    /**
     * Read once at the end of initView; later changes go through setDisconnectAudio.
     */
    private boolean isDisconnectAudio;
    private boolean isHasDiscussGroup;
    private boolean isShowRedPoint;
    /**
     * Unread message count handed to the adapter once, in initView.
     */
    private int msgCount;
    private MoreBottomSheetDialogCallBack callBack;

    public void setCallBack(MoreBottomSheetDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public MoreBottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    public MoreBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public MoreBottomSheetDialog(@NonNull Context context, boolean isDisconnectAudio, boolean isHasDiscussGroup, int msgCount, MoreBottomSheetDialogCallBack callBack) {
        // Chains to the one-argument constructor, which passes theme 0 to the superclass, before
        // assigning the fields that initView reads.
        this(context);
        this.context = context;
        this.isDisconnectAudio =isDisconnectAudio;
        this.isHasDiscussGroup =isHasDiscussGroup;
        this.msgCount =msgCount;
        this.callBack =callBack;
        initView();
    }

    private void initView() {
        // Lets the window draw under the status bar; onCreate subtracts the status bar height from
        // the sheet height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View popupView = android.view.View.inflate(context, R.layout.view_popup_more_recycler, null);
        setContentView(popupView);

        RoundTextView cancelBtn = (RoundTextView) popupView.findViewById(R.id.btn_cancel);
        changeAudioLink = (RoundTextView) popupView.findViewById(R.id.change_audio_link);
        disconnectAudioLink =(RoundTextView) popupView.findViewById(R.id.disconnect_audio_link);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.popup_recycler);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The change button is hidden only when a cached join response exists and says the join is
        // not PSTN; with no cached response it stays visible.
        if(CacheDataUtil.getJoinResponseBean() != null && !CacheDataUtil.getJoinResponseBean().isPstn()){
            changeAudioLink.setVisibility(View.GONE);
        }

        changeAudioLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack != null){
                    callBack.showChangeAudioLinkDialog();
                }
            }
        });

        disconnectAudioLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack != null){
                    callBack.disconnectAudioLink();
                }
            }
        });

        // getBtnbeans must fill the list before spanCount reads its size.
        btnBeans = new ArrayList<>();
        getBtnbeans();
        // Up to five buttons fit in one row; above five the column count is half the count rounded
        // up, giving two rows. For example, 7 buttons give 4 columns (4 + 3) and 8 give 4 (4 + 4).
        // The count is never below 4, because share, countdown, vote and setting are always added.
        int spanCount = btnBeans.size() <=5 ? btnBeans.size() : (btnBeans.size() % 2 == 0 ? btnBeans.size() / 2 : (btnBeans.size() / 2) + 1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MeetMoreBtnAdapter(btnBeans);
        adapter.setUnreadCount(msgCount);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes btnBeans directly, because the adapter was built on that same
                // list.
                dismiss();
                if(callBack != null){
                    callBack.clickMoreBtn(view, btnBeans.get(position));
                }
            }
        });

        // Runs after the PSTN check, so its visibility change to changeAudioLink takes precedence.
        setDisconnectAudio(isDisconnectAudio);

    }

    private void getBtnbeans() {
        // The order of the adds below is the order of the buttons in the grid.
        btnBeans.clear();
        // The record button needs the presenter role, record permission, and the user not being
        // inside a group discussion.
        if (KTMeetEngine.isMySelfIsPresenter() && CacheDataUtil.getUserJoinPermissionBean() != null &&
                CacheDataUtil.getUserJoinPermissionBean().isRecord() && !KTMeetEngine.isInGroupDiscussion()) {
            btnBeans.add(new MoreBtnBean( R.string.start_record, R.string.stop_record, R.drawable.more_dialog_record, R.drawable.more_dialog_recording));
        }

        if (MeetPersonUtil.isScreenShareEnabled() || MeetPersonUtil.isScreenShareAllowed()) {
            // The share button starts selected only when a share stream exists and it is this
            // user's own remote stream.
            boolean isShare = KTMeetEngine.isHaveShareStream() && KTMeetEngine.isMyRemoteStream(KTMeetEngine.getShareStreamId());
            btnBeans.add(new MoreBtnBean( R.string.share_screen, R.string.share_screen, R.drawable.more_dialog_share1, R.drawable.more_dialog_share2,isShare));
        }

        if (CacheDataUtil.getUserJoinPermissionBean() != null && CacheDataUtil.getUserJoinPermissionBean().isChat()) {
            btnBeans.add(new MoreBtnBean( R.string.chat, 0, R.drawable.more_dialog_chat, 0));
        }

        if (CacheDataUtil.getJoinResponseBean() != null && !CacheDataUtil.getJoinResponseBean().isCloseParticipantUpload() && !KTMeetEngine.isInGroupDiscussion()) {
            // This three-argument form carries the cached document count, which setDocumentsSize
            // can overwrite later.
            btnBeans.add(new MoreBtnBean( R.string.wendang, R.drawable.more_dialog_doucment, CacheDataUtil.getDocumentsSize()));
        }
        btnBeans.add(new MoreBtnBean( R.string.share, 0, R.drawable.more_dialog_share, 0));
        // The discussion button shows while a discussion runs, either for the presenter or for a
        // user who has a group but is not in one.
        boolean discussStatus =( KTMeetEngine.isGroupDiscussionGoing() && KTMeetEngine.isMySelfIsPresenter())
                || (KTMeetEngine.isGroupDiscussionGoing() && !KTMeetEngine.isInGroupDiscussion() && isHasDiscussGroup);

        if (discussStatus) {
            btnBeans.add(new MoreBtnBean( R.string.fztl, 0, R.drawable.zuzhiqunzu2, 0));
        }
        btnBeans.add(new MoreBtnBean( R.string.daojishi, 0, R.drawable.daojishi0, 0));
        //投票
        btnBeans.add(new MoreBtnBean( R.string.toupiao, 0, R.drawable.toupiao_more, 0));

        // The summary button shows when ASR and its summary are both enabled, or when summaries
        // already exist.
        if ((CacheDataUtil.isAsrEnable() && CacheDataUtil.isAsrSummaryEnable()) || LibConstant.asrSummaryList.size() > 0) {
            btnBeans.add(new MoreBtnBean( R.string.shishizhaiyao, 0, R.drawable.more_shishizhaiyao, 0));
        }
        btnBeans.add(new MoreBtnBean( R.string.setting, 0, R.drawable.more_dialog_setting, 0));
    }

    /**
     * When true, audio is off: the disconnect button hides, and the change button becomes a
     * connect button that is forced visible. When false, the disconnect button shows and the
     * change button gets its change text but keeps its current visibility, so it stays hidden for
     * non-PSTN joins.
     */
    public void setDisconnectAudio(boolean disconnectAudio) {
        if(disconnectAudio){
            disconnectAudioLink.setVisibility(View.GONE);
            changeAudioLink.setText(context.getString(R.string.connect_audio_link));
            changeAudioLink.setVisibility(View.VISIBLE);
        }else{
            disconnectAudioLink.setVisibility(View.VISIBLE);
            changeAudioLink.setText(context.getString(R.string.change_audio_link));
        }
    }

    /**
     * The list is redrawn only while the sheet is showing; otherwise the flag waits for the next
     * bind.
     */
    public void setShowRedPoint(boolean showRedPoint) {
        adapter.setShowRedPoint(showRedPoint);
        if(isShowing()){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Finds the documents button by its title string id, and stops at the first match. If there is
     * none, for example because uploads are closed, only the refresh happens. The red point can
     * only be switched on here, never off.
     */
    public void setDocumentsSize(int count, boolean showRedPoint) {
        for(MoreBtnBean moreBtnBean : btnBeans){
            if(moreBtnBean.getTitle() == R.string.wendang){
                moreBtnBean.setDocumentsSize(count);
                break;
            }
        }
        if(showRedPoint){
            adapter.setShowRedPoint(true);
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every method is called after the sheet has already dismissed itself.
     */
    public interface MoreBottomSheetDialogCallBack{
        void disconnectAudioLink();
        void showChangeAudioLinkDialog();
        void clickMoreBtn(View view ,MoreBtnBean btnBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实现全屏
        int screenHeight = getScreenHeight((Activity) context) - getStatusBarHeight(context);
        // context is cast to Activity, so the sheet must be created with an Activity. For example,
        // a 2340 px screen with a 66 px status bar gives a 2274 px sheet; a result of 0 falls back
        // to MATCH_PARENT.
        int dialogHeight = screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
    }

    //获取屏幕高度（px）
    private static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    //获取状态栏的高度(px)
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; if the id is missing (0),
        // the height stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int sizeOne = res.getDimensionPixelSize(resourceId);
            result += sizeOne;
        }
        return result;
    }


}
