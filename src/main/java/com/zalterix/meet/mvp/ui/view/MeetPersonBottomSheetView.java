/*
 * Shows a meeting's participants in a slide-up panel with three tabs (in the meeting, waiting
 * room, and not joined or live audience), a debounced search box and a row of bottom buttons that
 * change with the user's role. The panel inflates and binds its own layout, then hands list
 * loading and most participant actions to MeetPersonPresenter. The presenter sends lists back
 * through notifyChangeAdapter, which applies them only when they match the current tab. The shared
 * field showTabType decides which list is loaded, how the tabs are coloured and which buttons
 * appear. dealShowButtonByHost writes a String tag on each bottom button, and onClick reads that
 * tag, so the buttons act only after a layout pass. Other outcomes go to the host screen through a
 * ResultCallback keyed by strings, and to a ChatDialogView for page changes, loading and messages.
 */
package com.zalterix.meet.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.flyco.roundview.RoundTextView;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ChatDialogView;
import com.zalterix.meet.mvp.contract.PersonListView;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.presenter.MeetPersonPresenter;
import com.zalterix.meet.mvp.ui.meetview.ResultCallback;
import com.zalterix.meet.mvp.ui.activity.contacts.ContactsActivity;
import com.zalterix.meet.mvp.ui.adapter.PersonListAdapter;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;
import com.zalterix.meet.mvp.ui.bean.PersonDialogTagType;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.mvp.ui.widget.PersonActionBottomDialog;
import com.zalterix.meet.util.ToastUtils;
import com.zalterix.meet.util.dialog.DialogCallback;
import com.zalterix.meet.util.dialog.DialogUtil;
import com.zalterix.meet.util.ClickUtils;
import com.zalterix.meet.util.AudioStatusUtil;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.InviteMobilePhoneBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.model.UserJoinPermissionBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 参会人员的bottomsheetviiew
 */
public class MeetPersonBottomSheetView extends RelativeLayout implements View.OnClickListener, PersonListView {

    @BindView(R.id.person_list_view_layout)
    RelativeLayout personListViewLayout;

    /**
     * Holds the constructor context. The item-tap handler casts it to Activity to check the soft
     * keyboard, so an item tap needs the panel to be built with an Activity context.
     */
    private Context mContext;


    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Header text that notifyChangeAdapter fills only while the PERSON tab is shown.
     * Non-presenters see the meeting head count there, and presenters see a fixed label.
     */
    @BindView(R.id.tv_person_nums)
    TextView tvPersonNums;

    //底部按钮布局
    @BindView(R.id.layout_bottom_button)
    LinearLayout layoutBottomButton;
    /**
     * The left, centre, right and fourth buttons get their meaning from a String tag set by
     * dealShowButtonByHost. onClick dispatches on that tag, so the text and the tag of a button
     * must always be changed together.
     */
    @BindView(R.id.tv_button_left)
    TextView tvButtonLeft;
    @BindView(R.id.tv_button_center)
    TextView tvButtonCenter;
    /**
     * Shown only on the NOT_JOIN tab. It is wired through ButterKnife to tiXing, not to onClick,
     * so it bypasses the network check that onClick makes.
     */
    @BindView(R.id.tv_button_tixing)
    TextView tvButtonTiXing;


    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;

    @BindView(R.id.tv_button_four)
    TextView tvButtonFour;


    // tab布局
    @BindView(R.id.layout_head_view)
    LinearLayout layoutHeadView;
    /**
     * The whole tab strip. showTitleSelectLl hides it for anyone who is not a presenter.
     */
    @BindView(R.id.title_select_ll)
    LinearLayout titleSelectLl;

    @BindView(R.id.title_select_join)
    RoundTextView titleSelectJoin;//已准入人员

    @BindView(R.id.title_select_wait)
    RoundTextView titleSelectWait;//等待室人员

    @BindView(R.id.title_select_live_audience)
    RoundTextView titleSelectLiveAudience;//观众

    // list 布局
    @BindView(R.id.rv_person_list)
    RecyclerView rvPersonList;

    /**
     * Every edit goes through the TextWatcher in intViews. The presenter reads the current text
     * back through getSearchName when it filters a list.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_clear_search)
    ImageView clearSearch;

    private PersonListAdapter mAdapter;
    /**
     * Holds only the most recently opened action sheet, either the invite menu or a per-person
     * menu. dismissBottomDialog, onConfigurationChanged and onDestroy can therefore close only
     * that latest sheet.
     */
    private PersonActionBottomDialog dialog;
    /**
     * Created before the layout is inflated and never replaced, so every view callback in this
     * class talks to the same presenter.
     */
    private MeetPersonPresenter mPresenter;

    /**
     * Local copy of the user's own raised-hand state. initData seeds it from the own bean, the
     * raise and lower clicks flip it before the presenter call, and a successful host recall
     * resets it to false. updateCenterButton reads it to choose the centre button's text and tag.
     */
    private boolean isRaiseHand;
    private boolean isMute;
    /**
     * When true, dealShowButtonByHost hides the left mute button for non-presenters. It changes
     * only through setDisconnectAudio.
     */
    private boolean isDisconnectAudio;
    /**
     * Loaded in initData. isPstn picks the invite menu that includes phone options, and isOwner
     * makes the reclaim-host buttons available. While it is null, both of those options stay off.
     */
    private UserJoinPermissionBean userJoinPermissionBean;
    private int msgCount = 0;

    private String preData = "";

    /**
     * Replaced as a whole by each valid dealReceiveInviteMessage call; it is never appended to.
     */
    private List<MobilePhoneBean> mobilePhoneBeanList = new ArrayList<>();//邮箱手机号像

    private Constans.MeetDialogPageType pageType = Constans.MeetDialogPageType.PERSON_LIST;

    /**
     * The tab on screen. It decides which list getPersonList and the search debounce load, which
     * list notifyChangeAdapter accepts, and how refreshTabView and dealShowButtonByHost lay things
     * out.
     */
    private PersonDialogTagType showTabType = PersonDialogTagType.PERSON;//当前类型标签

    /**
     * Both beans are passed to buildPersonActions so the person menu can offer the matching cancel
     * action. The menu handler clears them locally as soon as a cancel is chosen.
     */
    private MeetPersonBean focusPersonBean;//关注的人
    private MeetPersonBean lockPersonBean;//锁定的人
    /**
     * The user's own participant bean. While it is null, dealShowButtonByHost returns without
     * changing any button and item taps are ignored. For non-presenters it is refreshed from the
     * bean whose id CacheDataUtil reports as the joining participant.
     */
    private MeetPersonBean mMyConferenceBean;


    /**
     * Message code for the delayed search. With INTERVAL at 300 ms, typing "a" schedules a load at
     * t+300. Typing "b" at t+100 removes that message and schedules a new one at t+400, so only
     * one load runs.
     */
    private final int RC_SEARCH = 1;
    private final int INTERVAL = 300;

    /**
     * Set only by the two-argument constructor. With any other constructor it stays null, and the
     * settings or chat page switches, the loading indicator and the messages are then silently
     * skipped.
     */
    private ChatDialogView meetPersonBottomDialogView;

    private void initeUser(int dataType) {
    }

    public MeetPersonBottomSheetView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The view is assigned after the chained constructor has already inflated and bound the
     * layout, so nothing that runs during initDialog can see it.
     */
    public MeetPersonBottomSheetView(Context context, ChatDialogView view) {
        this(context);
        meetPersonBottomDialogView = view;
    }


    public MeetPersonBottomSheetView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MeetPersonBottomSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    /**
     * Every constructor ends here. The four-argument super constructor of RelativeLayout needs API
     * level 21, and the chain means each way of building the panel runs initDialog exactly once.
     */
    public MeetPersonBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initDialog();

    }

    /**
     * Only records the tab; nothing is redrawn or reloaded. A later initData call replaces the
     * value, because showTitleSelectLl picks the tab again.
     */
    public void setRoomTab(PersonDialogTagType showTabType) {
        this.showTabType = showTabType;
    }

    public void setPageType(Constans.MeetDialogPageType type) {
        pageType = type;
    }

    /**
     * The order matters. The layout must be inflated into this view before ButterKnife.bind can
     * fill the fields, and intViews must create mAdapter before setItemClick attaches a listener
     * to it. The transparent background lets the surrounding sheet show through.
     */
    private void initDialog() {
        mPresenter = new MeetPersonPresenter(this);
        LayoutInflater.from(mContext).inflate(R.layout.include_meet_person_dialog, this);
        mMyConferenceBean = KTMeetEngine.getMyMeetPersonBean();

        ButterKnife.bind(this);

        intViews();
        setItemClick();

        setBackgroundResource(R.color.transparent);

    }

    /**
     * Re-reads permissions and the own bean from KTMeetEngine on each call, so the panel can be
     * reused across openings. Buttons are laid out for the tab held before showTitleSelectLl picks
     * one. They are laid out again when notifyChangeAdapter delivers the list for the chosen tab.
     */
    public void initData(int msgCount, String preData) {
        this.msgCount = msgCount;
        this.preData = preData;
        userJoinPermissionBean = KTMeetEngine.getUserJoinPermissionBean();
        mMyConferenceBean = KTMeetEngine.getMyMeetPersonBean();
        if (mMyConferenceBean != null) {
            isRaiseHand = mMyConferenceBean.isRaiseHand();
            isMute = AudioStatusUtil.isMuted(mMyConferenceBean.getAudioStatus());
        }
        dealShowButtonByHost();
        showTitleSelectLl();
        getPersonList();

        // 清空搜索栏
        clearSearch.setVisibility(GONE);

    }


    // 初始化控件
    private void intViews() {

        // Only these five buttons go through onClick. The tab headers, the clear icon and the
        // remind button are bound by ButterKnife @OnClick instead.
        tvButtonLeft.setOnClickListener(this);
        tvButtonCenter.setOnClickListener(this);
        tvButtonRight.setOnClickListener(this);
        tvButtonFour.setOnClickListener(this);
        ivSetting.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvPersonList.setLayoutManager(manager);
        // Keeps up to 20 off-screen rows attached, and the shared pool below keeps 20 spare views
        // each for view types 1 and 2 as the adapter reports them. Together they cut rebinding
        // when the list refreshes often.
        rvPersonList.setItemViewCacheSize(20);
        //复用池
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(1, 20);
        recycledViewPool.setMaxRecycledViews(2, 20);
        rvPersonList.setRecycledViewPool(recycledViewPool);
        // getItemAnimator may be null or of another type. A failed cast or a null is caught and
        // logged, and the list then works with its default change animation.
        try {
            ((SimpleItemAnimator) rvPersonList.getItemAnimator()).setSupportsChangeAnimations(false);
            //消除移动item时候的闪动现象
            rvPersonList.getItemAnimator().setChangeDuration(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter = new PersonListAdapter(mContext);
        rvPersonList.setAdapter(mAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: any pending search is cancelled first, so only the last edit within
                // INTERVAL triggers a load.
                if (mHandler.hasMessages(RC_SEARCH)) {
                    mHandler.removeMessages(RC_SEARCH);
                }

                // An empty box reloads at once with no delay, so clearing the search restores the
                // full list immediately.
                if (TextUtils.isEmpty(editable.toString())) {
                    LogUtils.debugInfo("触发了搜索的getPersonList1");
                    mPresenter.loadPersonList(showTabType);
                    clearSearch.setVisibility(GONE);
                } else {
                    // The delayed message is handled by mHandler, which reloads for the tab that
                    // is current when the message fires, not when the key was pressed.
                    mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
                    clearSearch.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the view. The delayed search therefore runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                LogUtils.debugInfo("触发了搜索的getPersonList2");
                mPresenter.loadPersonList(showTabType);
            }
        }
    };


    /**
     * 显示针对非本场会议主持人刷新
     */
    public void showTitleSelectLl2() {
        // Applies the same visibility rules as showTitleSelectLl but leaves showTabType, the tab
        // colours and the counts untouched. It suits refreshes where the chosen tab must not jump.
        if (KTMeetEngine.isMySelfIsPresenter()) {
            List<MeetPersonBean> waitingRoomPersonBeanList = KTMeetEngine.getWaitingRoomPersonBeanList();
            if (waitingRoomPersonBeanList == null || waitingRoomPersonBeanList.isEmpty()) {
                titleSelectLl.setVisibility(VISIBLE);
                titleSelectWait.setVisibility(GONE);
                titleSelectLiveAudience.setVisibility(VISIBLE);
            } else {
                titleSelectLl.setVisibility(VISIBLE);
                titleSelectWait.setVisibility(VISIBLE);
                titleSelectLiveAudience.setVisibility(VISIBLE);

            }
        } else {
            titleSelectLl.setVisibility(GONE);
            titleSelectWait.setVisibility(GONE);
            titleSelectLiveAudience.setVisibility(VISIBLE);
        }

    }

    /**
     * 显示参会人员弹窗
     */
    public void showTitleSelectLl() {
        // Picks the starting tab. A presenter with a non-empty waiting list lands on WAITING, with
        // counts refreshed. A presenter with a null or empty list lands on PERSON. Non-presenters
        // get PERSON with the strip hidden. Every branch ends with refreshTabView so the colours
        // match the new tab.
        if (KTMeetEngine.isMySelfIsPresenter()) {
            List<MeetPersonBean> waitingRoomPersonBeanList = KTMeetEngine.getWaitingRoomPersonBeanList();
            if (waitingRoomPersonBeanList == null || waitingRoomPersonBeanList.isEmpty()) {
                showTabType = PersonDialogTagType.PERSON;
                titleSelectLl.setVisibility(VISIBLE);
                titleSelectWait.setVisibility(GONE);
                titleSelectLiveAudience.setVisibility(VISIBLE);
                refreshTabView();
            } else {
                showTabType = PersonDialogTagType.WAITING;
                titleSelectLl.setVisibility(VISIBLE);
                titleSelectWait.setVisibility(VISIBLE);
                titleSelectLiveAudience.setVisibility(VISIBLE);
                refreshTabCount();
                refreshTabView();
            }
        } else {
            showTabType = PersonDialogTagType.PERSON;
            titleSelectLl.setVisibility(GONE);
            titleSelectWait.setVisibility(GONE);
            titleSelectLiveAudience.setVisibility(VISIBLE);
            refreshTabView();
        }
    }


    /**
     * Returns null only if the views were never bound. Otherwise it returns the box's text, which
     * is empty when no search is typed.
     */
    @Override
    public String getSearchName() {

        if (etSearch != null) {
            return etSearch.getText().toString();
        }
        return null;

    }

    /**
     * Not a View lifecycle method, so the owner must call it. Clearing every pending message stops
     * a debounced search from firing after teardown, and the try keeps a failing dismiss from
     * escaping.
     */
    protected void onDestroy() {

        LogUtils.debugInfo("人员列表dialog搜索页面destory");
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            DialogUtil.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab handler follows the same order: set the tab, rebuild the buttons for it, recolour
     * the headers, then load the list. A click that ClickUtils reports as too fast is dropped
     * before anything changes.
     */
    @Optional
    @OnClick(R.id.title_select_join)
    public void selectJoinTilte(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        showTabType = PersonDialogTagType.PERSON;
        dealShowButtonByHost();
        refreshTabView();
        getPersonList();
    }

    @Optional
    @OnClick(R.id.title_select_wait)
    public void selectWaitTilte(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        showTabType = PersonDialogTagType.WAITING;
        dealShowButtonByHost();
        refreshTabView();
        getPersonList();
    }

    @Optional
    @OnClick(R.id.title_select_live_audience)
    public void selectLiveAudience(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        showTabType = PersonDialogTagType.NOT_JOIN;
        dealShowButtonByHost();
        refreshTabView();
        getPersonList();
    }

    /**
     * Setting empty text fires afterTextChanged, whose empty branch reloads the list at once and
     * hides this icon.
     */
    @Optional
    @OnClick(R.id.view_clear_search)
    public void clearSearch(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        etSearch.setText("");
    }

    /**
     * Sends one reminder for every participant in the not-joined list. Each InviteMobilePhoneBean
     * carries the SSO user id, the user name and an empty third field. Loading is hidden on every
     * path, including an empty or null list. The success toast is posted with TM.postUI so it runs
     * on the UI thread.
     */
    @Optional
    @OnClick(R.id.tv_button_tixing)
    public void tiXing(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        showLoading();
        List<MeetPersonBean> notJoinMeetPersonList = KTMeetEngine.getNotJoinMeetPersonList();
        if (notJoinMeetPersonList != null && notJoinMeetPersonList.size() > 0) {
            List<InviteMobilePhoneBean> list = new ArrayList<>();
            for (MeetPersonBean bean : notJoinMeetPersonList) {
                list.add(new InviteMobilePhoneBean(bean.getSsoUserId(), bean.getUser(), ""));
            }
            KTMeetEngine.remindUserInMeeting(list, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    hideLoading();
                    TM.postUI(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.yitixingruhui));
                        }
                    });
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    hideLoading();
                }
            });
        } else {
            hideLoading();
        }
    }


    /**
     * Exactly one header is filled with #436BFF-based colours and the others turn white. NOT_JOIN
     * highlights the live-audience header, and any value other than WAITING or NOT_JOIN highlights
     * the join header.
     */
    public void refreshTabView() {
        if (showTabType == PersonDialogTagType.WAITING) {
            titleSelectJoin.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            titleSelectJoin.setTextColor(mContext.getResources().getColor(R.color.c_888888));
            titleSelectWait.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.c_436BFF));
            titleSelectWait.setTextColor(mContext.getResources().getColor(R.color.white));
            titleSelectLiveAudience.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            titleSelectLiveAudience.setTextColor(mContext.getResources().getColor(R.color.c_888888));
        } else if (showTabType == PersonDialogTagType.NOT_JOIN) {
            titleSelectJoin.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            titleSelectJoin.setTextColor(mContext.getResources().getColor(R.color.c_888888));
            titleSelectLiveAudience.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.c_436BFF));
            titleSelectLiveAudience.setTextColor(mContext.getResources().getColor(R.color.white));
            titleSelectWait.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            titleSelectWait.setTextColor(mContext.getResources().getColor(R.color.c_888888));
        } else {
            titleSelectJoin.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.c_436BFF));
            titleSelectJoin.setTextColor(mContext.getResources().getColor(R.color.white));
            titleSelectWait.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            titleSelectWait.setTextColor(mContext.getResources().getColor(R.color.c_888888));
            titleSelectLiveAudience.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            titleSelectLiveAudience.setTextColor(mContext.getResources().getColor(R.color.c_888888));
        }
    }

    @Override
    public void onClick(View v) {
        // Checked before anything else, so while the network is unstable every button handled here
        // does nothing, including settings.
        if (!LibConstant.isNetworkStable()) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.net_unstable));
            return;
        }

        // The tag must be a String or null. A null tag falls through every equals check and does
        // nothing.
        String type = (String) v.getTag();

        switch (v.getId()) {

            case R.id.iv_setting://设置
                LogUtils.debugInfo("设置");
                if (meetPersonBottomDialogView != null) {
                    meetPersonBottomDialogView.changePage(Constans.MeetDialogPageType.SETTING);
                }
                break;
            case R.id.tv_button_left:

                // The dialog opens with the flag from isAllowParticipantUnmute. On confirm, the
                // Boolean it returns is passed to setAllMuted, and a non-Boolean result does
                // nothing.
                if ("h_l".equals(type)) {//主持人或联席全体静音
                    DialogUtil.showDialog(mContext, getStringById(R.string.mute_all_dialog_title), getStringById(R.string.allow_user_unmute), getStringById(R.string.cancel), getStringById(R.string.mute_all), true, KTMeetEngine.isAllowParticipantUnmute(), new DialogCallback() {
                        @Override
                        public void onLeftClick(Object data) {
                        }

                        @Override
                        public void onRightClick(Object data) {
                            if (data instanceof Boolean) {
                                boolean auto = (boolean) data;
                                mPresenter.setAllMuted(auto);
                            }
                        }
                    });
                } else if ("p_l_mute".equals(type)) {//参会人员静音
                    mPresenter.muteMyAudio();
                } else if ("p_l_mute_cancel".equals(type)) {//参会人员解除自己静音
                    mPresenter.unmuteMyAudio();
                } else if ("wr_l".equals(type)) {//等待室 全部移除
                    showWrAllRemoveDialog();
                }
                break;
            case R.id.tv_button_center:
                //主持人或联席全体解静音
                if ("h_c".equals(type)) {
                    // The confirmation toast appears on any confirm. Unmuting all, reloading the
                    // list and telling the host about raised hands only happen when the dialog
                    // returns a Boolean.
                    DialogUtil.showDialog(mContext, getStringById(R.string.require_all_unmute), null, getStringById(R.string.cancel), getStringById(R.string.confirm), true, new DialogCallback() {
                        @Override
                        public void onLeftClick(Object data) {
                        }

                        @Override
                        public void onRightClick(Object data) {
                            ToastUtils.showToast(mContext, getStringById(R.string.require_all_unmute_2));
                            if (data instanceof Boolean) {
                                mPresenter.unmuteAll();
                                mPresenter.loadCurrentPersonList();
                                updateHandToMeeting();
                            }
                        }
                    });

                } else if ("p_c_down".equals(type)) {//参会人员放下手
                    // The flag is flipped before the presenter call, so the next
                    // dealShowButtonByHost pass shows the opposite centre-button label even before
                    // the server confirms.
                    isRaiseHand = false;//手放下来
                    mPresenter.setHandRaised(false);
                } else if ("p_c_up".equals(type)) {//参会人员举手
                    isRaiseHand = true;//举手
                    mPresenter.setHandRaised(true);
                }

                break;
            case R.id.tv_button_right:
                if ("h_r".equals(type)) {//邀请人员
                    LogUtils.debugInfo("邀请");
                    // The fast-click guard is applied only in the branches that open a dialog or
                    // recall the host, and only after the network check.
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    dialog = new PersonActionBottomDialog(mContext, R.style.dialog_bottom);
                    // Phone invites are offered only when the permission bean exists and reports
                    // isPstn.
                    if (userJoinPermissionBean != null && userJoinPermissionBean.isPstn()) {
                        dialog.setListData(mPresenter.getInviteActions());
                    } else {
                        dialog.setListData(mPresenter.getInviteActionsNoPhone());
                    }

                    // The invite menu has no participant, so null is passed as its item data.
                    dialog.setClickCallback(itemClickCallback1, null);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.inDuration(300);
                    dialog.outDuration(300);
                    dialog.show();
                } else if ("p_r".equals(type)) {//收回主持人
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    resetHost();

                } else if ("wr_r".equals(type)) {//等待室 全部准入
                    showWrAllJoinDialog();
                }
                break;
            // Does the same as the "p_r" branch but without checking the tag. dealShowButtonByHost
            // shows this button only for a presenter who is not the host and whose permission bean
            // reports isOwner.
            case R.id.tv_button_four:
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                resetHost();

                break;

            default:

                break;
        }
    }

    public void setRaiseHand(boolean isRaiseHand) {
        this.isRaiseHand = isRaiseHand;
    }

    /**
     * Asynchronous. The presenter's result comes back through notifyChangeAdapter, which drops it
     * if the tab has changed in the meantime.
     */
    public void getPersonList(){
        PersonDialogTagType tagType = showTabType;
        mPresenter.loadPersonList(tagType);
    }

    @Override
    public PersonDialogTagType getPersonDialogTagType() {
        return showTabType;
    }

    //等待室人员变动,请求更新人员列表
    public void changeWaitRoomPersonLit() {
        if (KTMeetEngine.isMySelfIsPresenter()) {
            List<MeetPersonBean> waitingRoomPersonBeanList = KTMeetEngine.getWaitingRoomPersonBeanList();
            if (waitingRoomPersonBeanList != null && waitingRoomPersonBeanList.isEmpty()) {
                showTabType = PersonDialogTagType.PERSON;//跳到参会人员
                getPersonList();
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        titleSelectWait.setVisibility(GONE);
                        refreshTabCount();
                        refreshTabView();
                    }
                });
            } else {
                getPersonList();
                TM.postUI(new Runnable() {
                    @Override
                    public void run() {
                        titleSelectWait.setVisibility(VISIBLE);
                        refreshTabCount();
                    }
                });

            }
        } else {
            getPersonList();
        }

    }


    /**
     * 设置这一到三个按钮小部分的显示
     */
    public void dealShowButtonByHost() {
        try {
            LogUtils.debugInfo("dealShowButtonByHost");
            if (mMyConferenceBean == null) {
                LogUtils.debugInfo("mMyConferenceBean = null");
                return;
            }
            if (showTabType == PersonDialogTagType.NOT_JOIN) {
                tvButtonTiXing.setVisibility(VISIBLE);

                tvButtonLeft.setVisibility(GONE);
                tvButtonCenter.setVisibility(GONE);
                tvButtonRight.setVisibility(GONE);
                tvButtonFour.setVisibility(GONE);

                return;
            } else {
                tvButtonTiXing.setVisibility(GONE);
            }

            boolean isHost = KTMeetEngine.isMySelfIsPresenter();//判断自己是否是主持人
            tvButtonFour.setVisibility(GONE);
            tvButtonLeft.setVisibility(VISIBLE);
            // The left button's style is reset on every pass, because an earlier pass may have
            // filled it blue for the all-muted state.
            tvButtonLeft.setBackgroundResource(R.drawable.selector_stroke_zise_bg);
            tvButtonLeft.setTextColor(Color.parseColor("#436BFF"));
            if (isHost) {

                if (showTabType != PersonDialogTagType.WAITING) {
                    //静音
                    tvButtonLeft.setText(getStringById(R.string.mute_all));
                    // LibConstant.isAllMuted is a static flag, so the filled style follows
                    // whatever last set it anywhere in the app.
                    if (LibConstant.isAllMuted) {
                        tvButtonLeft.setBackgroundResource(R.drawable.shape_item_blue_corner);
                        tvButtonLeft.setTextColor(Color.parseColor("#ffffff"));

                    }
                    tvButtonLeft.setTag("h_l");
                    //显示解静音
                    tvButtonCenter.setVisibility(VISIBLE);
                    tvButtonCenter.setText(getStringById(R.string.mute_all_cancel));
                    tvButtonCenter.setBackgroundResource(R.drawable.selector_stroke_zise_bg);
                    tvButtonCenter.setTextColor(Color.parseColor("#436BFF"));
                    tvButtonCenter.setTag("h_c");
                    //邀请
                    tvButtonRight.setVisibility(VISIBLE);
                    tvButtonRight.setText(getStringById(R.string.yaoqing));
                    tvButtonRight.setTag("h_r");
                    // The invite button is set visible and then hidden again during group
                    // discussion. The final state depends only on isInGroupDiscussion.
                    if (KTMeetEngine.isInGroupDiscussion()) {  //分组讨论中
                        tvButtonRight.setVisibility(GONE);
                    } else {
                        tvButtonRight.setVisibility(VISIBLE);

                    }
                    //收回主持人
                    if (!KTMeetEngine.isMySelfIsHost() && userJoinPermissionBean != null && userJoinPermissionBean.isOwner()) {
                        tvButtonFour.setVisibility(VISIBLE);
                    }
                } else {
                    //等待室 全部移除
                    tvButtonLeft.setVisibility(VISIBLE);
                    tvButtonLeft.setText(getStringById(R.string.wr_all_remove));
                    tvButtonLeft.setBackgroundResource(R.drawable.selector_stroke_zise_bg);
                    tvButtonLeft.setTextColor(Color.parseColor("#436BFF"));
                    tvButtonLeft.setTag("wr_l");
                    tvButtonCenter.setVisibility(GONE);
                    //全部准入
                    tvButtonRight.setVisibility(VISIBLE);
                    tvButtonRight.setText(getStringById(R.string.wr_all_join));
                    tvButtonRight.setBackgroundResource(R.drawable.shape_item_blue_corner);
                    tvButtonRight.setTextColor(Color.parseColor("#ffffff"));
                    tvButtonRight.setTag("wr_r");
                }

            } else {
                if (!isDisconnectAudio) {

                    tvButtonLeft.setVisibility(VISIBLE);
                    // If the join-id lookup finds nothing, the previous own bean is kept rather
                    // than cleared.
                    MeetPersonBean joinPersonBean = KTMeetEngine.getMeetPersonBeanById(CacheDataUtil.getJoinParticipantId());
                    if (joinPersonBean != null) {
                        mMyConferenceBean = joinPersonBean;
                    }
                    if (mMyConferenceBean != null) {
                        // Text and tag come from the same isMuted check, so the label and the
                        // action always agree. A muted user sees mute_cancel and the tag
                        // "p_l_mute_cancel", which leads onClick to unmuteMyAudio.
                        tvButtonLeft.setText(getStringById(AudioStatusUtil.isMuted(mMyConferenceBean.getAudioStatus()) ? R.string.mute_cancel : R.string.mute));
                        tvButtonLeft.setTag(AudioStatusUtil.isMuted(mMyConferenceBean.getAudioStatus()) ? "p_l_mute_cancel" : "p_l_mute");
                    }

                    LogUtils.debugInfo("ccccc dealShowButtonByHost   " + AudioStatusUtil.isMuted(mMyConferenceBean.getAudioStatus()));

                } else {
                    tvButtonLeft.setVisibility(GONE);
                }

                //放下举手
                tvButtonCenter.setVisibility(GONE);
                tvButtonCenter.setTag("");
                updateCenterButton();
                //收回主持人权限
                if (userJoinPermissionBean != null && userJoinPermissionBean.isOwner()) {
                    if (KTMeetEngine.isInGroupDiscussion()) {  //分组讨论中
                        tvButtonRight.setVisibility(GONE);
                    } else {
                        tvButtonRight.setVisibility(VISIBLE);
                    }
                    tvButtonRight.setText(getStringById(R.string.shzhuchiren));
                    tvButtonRight.setTag("p_r");
                } else {
                    tvButtonRight.setVisibility(GONE);
                    tvButtonRight.setTag("");
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the button only when participants may not unmute themselves and the user's PSTN-or-SIP
     * stream bean is muted. Example: unmute not allowed, the bean is muted and isRaiseHand is
     * false, giving text jushou, tag "p_c_up" and a white stroke background. In every other case
     * the button is left as it is.
     */
    public void updateCenterButton() {
        if (!KTMeetEngine.isAllowParticipantUnmute()) {
            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyPstnOrSipStreamPersonBean();
            if (myMeetPersonBean != null && AudioStatusUtil.isMuted(myMeetPersonBean.getAudioStatus())) {
                tvButtonCenter.setVisibility(VISIBLE);
                tvButtonCenter.setText(getStringById(isRaiseHand ? R.string.lowerhand : R.string.jushou));
                tvButtonCenter.setTag(isRaiseHand ? "p_c_down" : "p_c_up");
                if (!isRaiseHand) {//举手
                    tvButtonCenter.setBackgroundResource(R.drawable.selector_stroke_white_bg);
                    tvButtonCenter.setTextColor(Color.parseColor("#436BFF"));
                } else {//放下
                    tvButtonCenter.setBackgroundResource(R.drawable.shape_item_blue_corner);
                    tvButtonCenter.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }

    /**
     * One listener serves three clickable ids: the row itself opens the action sheet, zhunru
     * admits a waiting participant at once, and yichu asks for confirmation before removing one.
     */
    private void setItemClick() {
        mAdapter.setOnItemClickListener(new PersonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, MeetPersonBean model) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        // Rows are inert when the own bean is missing or on the NOT_JOIN tab.
                        if (mMyConferenceBean == null) {
                            return;
                        }
                        if (showTabType == PersonDialogTagType.NOT_JOIN) { //不显示参会列表
                            return;
                        }
                        // The keyboard is hidden first so the action sheet is not pushed around by
                        // the search box's input.
                        if (KeyboardUtils.isSoftInputVisible((Activity) mContext)) {
                            KeyboardUtils.hideSoftInput(mContext, etSearch);
                        }
                        LogUtils.debugInfo("layout_item");
                        // Unlike the invite sheet, which uses R.style.dialog_bottom, this sheet is
                        // created with theme 0. Its actions depend on the tapped person and on the
                        // current lock and focus beans.
                        dialog = new PersonActionBottomDialog(mContext, 0);
                        dialog.setListData(mPresenter.buildPersonActions(model, lockPersonBean, focusPersonBean));
                        dialog.setClickCallback(itemClickCallback, model);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.inDuration(300);
                        dialog.outDuration(300);
                        dialog.show();
                        break;
                    case R.id.zhunru:
                        LogUtils.debugInfo("点击了准入 " + pos);
                        showSingleMoveToMeetingRoomDialog(model);
                        break;
                    case R.id.yichu:
                        LogUtils.debugInfo("点击了移除 " + pos);
                        showWrSingleRemoveDialog(model);
                        break;
                }

            }
        });
    }

    /**
     * Dismisses without clearing the reference, so a later call on the same field dismisses the
     * same sheet again.
     */
    public void dismissBottomDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Null or empty data, or a missing type, leaves the stored list untouched. Otherwise the list
     * is replaced, and only the two known invite type strings lead to a further call; any other
     * type does nothing more.
     */
    public void dealReceiveInviteMessage(List<MobilePhoneBean> data, String talkItemType) {
        if (data == null || data.size() == 0 || talkItemType == null || talkItemType.equals("")) {
            return;
        }
        mobilePhoneBeanList.clear();
        mobilePhoneBeanList.addAll(data);
        if (talkItemType.equals("type_person_item_invite_by_mail")) {//如果是邮箱邀请
            initeUser(1);
        } else if (talkItemType.equals("type_person_item_invite_by_telphone")) {
            initeUser(0);
        }
    }

    public void setLockPersonBean(MeetPersonBean model) {
        lockPersonBean = model;
    }

    public void setFocusPersonBean(MeetPersonBean model) {
        focusPersonBean = model;
    }

    public void setDisconnectAudio(boolean isDisconnectAudio) {
        this.isDisconnectAudio = isDisconnectAudio;
    }

    //    刷新tab文案数量
    private void refreshTabCount() {

        // A count is appended only when it is non-zero. Three waiting people give the dhs text
        // followed by "(3)", while none gives the bare label. The same rule applies to the
        // in-meeting and third-tab labels.
        String gs = mContext.getResources().getString(R.string.dhs);
        List<MeetPersonBean> list = KTMeetEngine.getWaitingRoomPersonBeanList();
        if (list != null && list.size() != 0) {
            gs = gs + "(" + list.size() + ")";
        }
        titleSelectWait.setText(gs);

        String zg = mContext.getResources().getString(R.string.huiyizhong);
        List<MeetPersonBean> meetPersonBeanList = KTMeetEngine.getMeetPersonBeanList();
        if (meetPersonBeanList != null && meetPersonBeanList.size() != 0) {
            zg = zg + "(" + meetPersonBeanList.size() + ")";
        }
        titleSelectJoin.setText(zg);

        // The third header is relabelled only while visible. While a live stream runs it counts
        // the live audience; otherwise it counts the participants who have not joined.
        if (titleSelectLiveAudience.getVisibility() == VISIBLE) {

            if (KTMeetEngine.isInLiving()) {//直播中
                String wr = getContext().getResources().getString(R.string.guanzhong1);
                List<?> live = KTMeetEngine.getLiveAudienceList();
                if (live != null && live.size() > 0) {
                    wr = wr + "(" + live.size() + ")";
                }
                titleSelectLiveAudience.setText(wr);
            } else {
                String wr = getContext().getResources().getString(R.string.weiruhui);
                List<MeetPersonBean> notJoinMeetPersonList = KTMeetEngine.getNotJoinMeetPersonList();
                if (notJoinMeetPersonList != null && notJoinMeetPersonList.size() > 0) {
                    wr = wr + "(" + notJoinMeetPersonList.size() + ")";
                }
                titleSelectLiveAudience.setText(wr);
            }

        }
    }

    /**
     * Called by the presenter, possibly off the UI thread, so all work is posted. Data whose type
     * does not match the current tab is dropped, but the tab counts are refreshed in every case.
     * Any exception inside the post is caught and printed.
     */
    @Override
    public void notifyChangeAdapter(final List<MeetPersonBean> data, final PersonDialogTagType isWaitingRoomData) {

        if (mContext != null) {
            TM.postUI(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.debugInfo("通知dialoglist更新人员列表 isWaitingRoomData" + isWaitingRoomData + "");
                        if (isWaitingRoomData == PersonDialogTagType.WAITING) {
                            if (showTabType == PersonDialogTagType.WAITING) { //只有在当前界面为等待室界面时才能更新
                                mAdapter.setData(data, isWaitingRoomData);
                                dealShowButtonByHost();
                            }
                        } else if (isWaitingRoomData == PersonDialogTagType.PERSON) {//当前是参会人员情况
                            if (showTabType == PersonDialogTagType.PERSON) {
                                if (!KTMeetEngine.isMySelfIsPresenter()) {
                                    // Uses the engine's full participant count rather than the
                                    // size of data, so the header keeps showing the meeting total
                                    // while a search narrows the list.
                                    int size1 = KTMeetEngine.getMeetPersonBeanList().size();
                                    String cjrs = String.format(getContext().getResources().getString(R.string.list_meeting_person), size1 + "");
                                    tvPersonNums.setText(cjrs);
                                } else {//主持人
                                    tvPersonNums.setText(getContext().getResources().getString(R.string.list_meeting_person2));
                                }
                                mAdapter.setData(data, isWaitingRoomData);
                                dealShowButtonByHost();
                            }

                        } else if (isWaitingRoomData == PersonDialogTagType.NOT_JOIN
                                && showTabType == PersonDialogTagType.NOT_JOIN) {//未入会
                            mAdapter.setData(data, isWaitingRoomData);
                            dealShowButtonByHost();
                        }
                        refreshTabCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Forwards to the host under the key "updateHand". Like the other callback forwards here, it
     * does nothing until setCallback has been called.
     */
    @Override
    public void updateHandToMeeting() {
        if (chooseCallBack != null) {
            chooseCallBack.callback("updateHand", "");
        }
    }

    @Override
    public void showMuteAllDialog() {
        if (chooseCallBack != null) {
            chooseCallBack.callback("showMuteAllDialog", "");
        }
    }

    /**
     * Can be called from any thread, since the indicator call is posted. It does nothing without a
     * ChatDialogView.
     */
    @Override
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

    @Override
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
     * For the three known types the result must be a non-null Boolean, because it is cast to
     * boolean before the host is told. Unknown types are ignored.
     */
    @Override
    public void notifyChangeByType(String type, Object result) {
        if ("type_mute".equals(type)) {//改变麦克风状态
            boolean mute = (boolean) result;
            if (chooseCallBack != null) {
                chooseCallBack.callback("type_mute", mute);
            }
        } else if ("raise_hand".equals(type)) {
            if (chooseCallBack != null) {
                chooseCallBack.callback("raise_hand", (boolean) (result));
            }
        } else if ("type_all_mute".equals(type)) {
            if (chooseCallBack != null) {
                chooseCallBack.callback("type_all_mute", (boolean) (result));
            }
        }


    }

    /**
     * Returns an empty string when there is no context, so the text built from it degrades to
     * blank rather than failing.
     */
    @Override
    public String getStringById(int resId) {
        if (mContext != null) {
            return mContext.getResources().getString(resId);
        }
        return "";
    }

    @Override
    public void showMessage(final String message) {
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                try {
                    if (meetPersonBottomDialogView != null) {
                        meetPersonBottomDialogView.showMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Not the View override, since it takes no arguments, so the owner must call it. It only
     * closes the latest action sheet.
     */
    public void onConfigurationChanged() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Handles the invite sheet. Both invite kinds set the static LibConstant.isInviting and
     * inviteType flags, then open ContactsActivity with multi-select, the source marker and the
     * chosen type. Every other item, including unknown types, asks the host to copy the meeting
     * info.
     */
    private PersonActionBottomDialog.OnItemClickCallback itemClickCallback1 = new PersonActionBottomDialog.OnItemClickCallback() {
        @Override
        public void onItemClick(View v, MeetPersonBean personModel, BottomActionBean model, int pos) {
            if (pos < 0 || model == null || model.getType() == null)
                return;
            String type = model.getType();
            switch (type) {
                case "type_person_item_invite_by_mail"://邀请人员 （邮箱）
                case "type_person_item_invite_by_telphone": {//邀请人员(电话)
                    LibConstant.isInviting = true;
                    LibConstant.inviteType = type;
                    Intent intent = new Intent(mContext, ContactsActivity.class);
                    intent.putExtra("isSingleSelect", false);
                    intent.putExtra("startFrom", "conference_activity");//防止从会议打开还有上一级返回箭头
                    intent.putExtra("inviteType", model.getType());
                    ArmsUtils.startActivity(intent);
                    break;
                }

                default://复制入会信息
                    if (chooseCallBack != null) {
                        chooseCallBack.callback("copy_invite_message", "");
                    }
                    break;
            }
        }
    };
    //点击动作响应
    PersonActionBottomDialog.OnItemClickCallback itemClickCallback = new PersonActionBottomDialog.OnItemClickCallback() {
        @Override
        public void onItemClick(View v, final MeetPersonBean personModel, BottomActionBean model, int pos) {
            // Returns when there is no participant or no valid position, and then when the network
            // is unstable, before any action runs.
            if (personModel == null || pos < 0) {
                return;
            }
            if (!LibConstant.isNetworkStable()) {//网络不稳定
                ToastUtils.showToast(mContext, mContext.getString(R.string.net_unstable));
                return;
            }

            switch (model.getType()) {
                case "type_person_item_mute"://点击了静音 / 取消静音
                    // Muting someone else goes through the presenter with that participant's id,
                    // while the user's own mute goes to the host under "muteMine" or "unmuteMine".
                    if (!MeetPersonUtil.isMySelf(personModel)) {
                        mPresenter.setParticipantAudioMuted(true, personModel.getId());
                    } else {
                        if (chooseCallBack != null) {
                            chooseCallBack.callback("muteMine", personModel.getId());
                        }
                    }
                    break;
                case "type_person_item_mute_cancel":
                    if (!MeetPersonUtil.isMySelf(personModel)) {
                        mPresenter.setParticipantAudioMuted(false, personModel.getId());
                    } else {
                        if (chooseCallBack != null) {
                            chooseCallBack.callback("unmuteMine", personModel.getId());
                        }
                    }
                    break;
                case "type_person_item_stop_local_record": {//停止录制
                    mPresenter.stopLocalRecord(personModel.getId(), personModel.getParticipantId());
                    break;
                }
                case "type_person_item_lower_hand"://放下手
                    mPresenter.rejectRaisedHand(personModel);
                    break;

                case "type_person_item_be_host"://点击设置主持人
                    beHost(personModel);
                    break;

                case "type_person_item_be_cohost"://点击设置联席主持人
                    beCoHost(personModel);
                    break;

                case "type_person_item_revoke_cohost"://收回联席主持人
                    revokeCoHost(personModel);
                    break;

                case "type_person_item_video_lock"://锁定
                    if (chooseCallBack != null) {
                        chooseCallBack.callback("lockPerson", personModel.getId());
                    }
                    break;
                case "type_person_item_video_lock_cancel":
                    // The local lock bean is cleared at once, before the host carries out the
                    // unlock, so the next menu already offers lock again. The focus cancel below
                    // does the same.
                    lockPersonBean = null;
                    if (chooseCallBack != null) {
                        chooseCallBack.callback("unlockPerson", personModel.getId());
                    }
                    break;

                case "type_person_item_video_focus":
                    if (chooseCallBack != null) {
                        chooseCallBack.callback("focusVideoPerson", personModel.getId());
                    }
                    break;
                case "type_person_item_video_focus_cancel":
                    focusPersonBean = null;
                    if (chooseCallBack != null) {
                        chooseCallBack.callback("unFocusVideoPerson", personModel.getId());
                    }
                    break;
                case "type_person_item_remove"://移除参会人员
                    showDropUserDialog(personModel.getId(), personModel.getUser(), personModel.getJoinType());
                    break;

                case "type_person_item_chat"://互动-聊天
                    if (meetPersonBottomDialogView != null) {
                        meetPersonBottomDialogView.changePage(Constans.MeetDialogPageType.CHAT,
                                personModel.getUser(),personModel.getId());
                    }
                    break;
                case "type_person_item_change_name"://改名
                    if (chooseCallBack != null) {
                        chooseCallBack.callback("changeName", personModel);
                    }
                    break;
                case "type_person_item_move_to_waiting_room"://移动到等待室
                    LogUtils.debugInfo("移到等待室");
                    // PSTN joiners cannot be moved; they get the pstn_can_not_move message
                    // instead.
                    if (personModel != null && !Constans.PersonJoinType.pstn.value.equals(personModel.getJoinType())) {
                        mPresenter.moveToWaitingRoom(personModel, new MeetCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                // On success the waiting-room state and the current list are
                                // refreshed, and the moved person's participant id goes to the
                                // host.
                                changeWaitRoomPersonLit();
                                getPersonList();
                                if (chooseCallBack != null) {
                                    chooseCallBack.callback("moveToWaitingRoom", personModel.getParticipantId());
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                showMessage("移到等待室失败 " + errorMsg);
                            }
                        });
                    } else {
                        showMessage(getStringById(R.string.pstn_can_not_move));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Hands the host role to the chosen participant after confirmation. On success the tabs are
     * chosen again, because the user's presenter status may have changed, and the list is
     * reloaded. The host gets "recallOfHost" with an empty value, while resetHost sends "me".
     */
    private void beHost(MeetPersonBean personBean) {
        DialogUtil.showDialog(mContext, getStringById(R.string.set_host), String.format(getStringById(R.string.set_host_content), personBean.getUser()), getStringById(R.string.cancel), getStringById(R.string.confirm), new DialogCallback() {

            @Override

            public void onLeftClick(Object data) {

            }

            @Override

            public void onRightClick(Object data) {
                showLoading();
                KTMeetEngine.assignHost(personBean.getParticipantId(), new MeetCallBack<Void>() {

                    @Override

                    public void onSuccess(Void aVoid) {
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showTitleSelectLl();
                                mPresenter.loadCurrentPersonList();
                                if (chooseCallBack != null) {
                                    chooseCallBack.callback("recallOfHost", "");
                                }
                            }
                        });

                    }


                    @Override

                    public void onFailed(int errorCode, String errorMsg) {

                        hideLoading();

                    }

                });

            }

        });
    }

    /**
     * Same flow as beHost but calls assignCoHost and reports "assignCoHost" to the host.
     */
    private void beCoHost(MeetPersonBean personBean) {
        DialogUtil.showDialog(mContext, getStringById(R.string.set_cohost), String.format(getStringById(R.string.set_cohost_content), personBean.getUser()), getStringById(R.string.cancel), getStringById(R.string.confirm), new DialogCallback() {

            @Override

            public void onLeftClick(Object data) {

            }

            @Override

            public void onRightClick(Object data) {

                showLoading();

                KTMeetEngine.assignCoHost(personBean.getParticipantId(), new MeetCallBack<Void>() {

                    @Override

                    public void onSuccess(Void aVoid) {
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showTitleSelectLl();
                                mPresenter.loadCurrentPersonList();
                                if (chooseCallBack != null) {
                                    chooseCallBack.callback("assignCoHost", "");
                                }
                            }
                        });
                    }


                    @Override

                    public void onFailed(int errorCode, String errorMsg) {

                        hideLoading();

                    }

                });

            }

        });
    }

    /**
     * Same flow again, calling revokeCoHost and reporting "revokeCoHost" once the tabs and list
     * are refreshed.
     */
    private void revokeCoHost(MeetPersonBean personBean) {
        DialogUtil.showDialog(mContext, getStringById(R.string.revoke_cohost), String.format(getStringById(R.string.revoke_cohost_content), personBean.getUser()), getStringById(R.string.cancel), getStringById(R.string.confirm), new DialogCallback() {

            @Override

            public void onLeftClick(Object data) {

            }

            @Override

            public void onRightClick(Object data) {

                showLoading();

                KTMeetEngine.revokeCoHost(personBean.getParticipantId(), new MeetCallBack<Void>() {

                    @Override

                    public void onSuccess(Void aVoid) {

                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showTitleSelectLl();
                                mPresenter.loadCurrentPersonList();
                                if (chooseCallBack != null) {
                                    chooseCallBack.callback("revokeCoHost", "");
                                }

                            }
                        });

                    }


                    @Override

                    public void onFailed(int errorCode, String errorMsg) {

                        hideLoading();

                    }

                });

            }

        });
    }




    /**
     * The confirmation text is formatted from the remove_tips string with the user name. Only the
     * confirm button proceeds to dropParticipant.
     */
    public void showDropUserDialog(final String participantId, String user, final String joinType) {
        DialogUtil.showDialog(mContext, getStringById(R.string.remove), String.format(getStringById(R.string.remove_tips), user), getStringById(R.string.cancel), getStringById(R.string.confirm), new DialogCallback() {

            @Override

            public void onLeftClick(Object data) {

            }

            @Override

            public void onRightClick(Object data) {
                dropParticipant(participantId, joinType);

            }

        });
    }

    /**
     * The engine callbacks are not posted here. hideLoading posts itself, and removeUser touches
     * only a list, not views.
     */
    public void dropParticipant(String participantId, final String joinType) {
        showLoading();
        KTMeetEngine.dropUser(participantId, new MeetCallBack<Void>() {

            @Override

            public void onSuccess(Void aVoid) {
                LogUtils.debugInfo("dropParticipant  net 成功：");
                hideLoading();
                removeUser(participantId);
            }


            @Override

            public void onFailed(int errorCode, String errorMsg) {

                hideLoading();
                LogUtils.debugInfo("dropParticipant  net 失败：" + errorMsg);
            }

        });

    }

    /**
     * Takes the list the presenter returns for the current tab and removes the first entry whose
     * id equals participantId. Null entries and entries with empty ids are skipped, and at most
     * one entry is removed.
     */
    private void removeUser(String participantId) {
        List<MeetPersonBean> list = mPresenter.loadPersonListByName(showTabType);
        Iterator<MeetPersonBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            MeetPersonBean meetPersonBean1 = iterator.next();
            if (meetPersonBean1 == null || TextUtils.isEmpty(meetPersonBean1.getId()))
                continue;
            if (meetPersonBean1.getId().equals(participantId)) {
                iterator.remove();
                break;
            }
        }

    }

    /**
     * Asks for a yes or no with an empty hint, then recalls the host role. On success it clears
     * the local raised hand, picks the tabs again, reloads the list and tells the host
     * "recallOfHost" with the value "me".
     */
    private void resetHost() {
        LogUtils.debugInfo("收回主持人");
        String hint = "";
        DialogUtil.showDialog(mContext, getStringById(R.string.sfshzhuchiren), hint, getStringById(R.string.no), getStringById(R.string.yes), new DialogCallback() {

            @Override

            public void onLeftClick(Object data) {

            }

            @Override

            public void onRightClick(Object data) {
                showLoading();


                KTMeetEngine.recallOfHost(new MeetCallBack<Void>() {

                    @Override

                    public void onSuccess(Void aVoid) {
                        LogUtils.debugInfo("收回主持人成功");
                        TM.postUI(new Runnable() {
                            @Override
                            public void run() {
                                isRaiseHand = false;
                                hideLoading();
                                showTitleSelectLl();
                                mPresenter.loadCurrentPersonList();
                                if (chooseCallBack != null) {
                                    chooseCallBack.callback("recallOfHost", "me");
                                }
                            }
                        });

                    }


                    @Override

                    public void onFailed(int errorCode, String errorMsg) {
                        LogUtils.debugInfo("收回主持人失败：" + errorMsg);
                        hideLoading();

                    }

                });

            }

        });
    }

    /**
     * 等待室全部移除对话框
     */
    public void showWrAllRemoveDialog() {

        // On success the waiting-room tab state is refreshed and the host is asked to refresh its
        // own list. A failure shows a fixed message that does not include the error text.
        DialogUtil.showDialog(mContext, getStringById(R.string.wr_all_remove), getStringById(R.string.wr_sure_all_remove),
                getStringById(R.string.cancel), getStringById(R.string.confirm), new DialogCallback() {
                    @Override
                    public void onLeftClick(Object data) {

                    }

                    @Override
                    public void onRightClick(Object data) {
                        mPresenter.removeAllWaiting(new MeetCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                changeWaitRoomPersonLit();
                                notifyBottomViewPersonList();
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                showMessage("全部移除失败");
                            }
                        });
                    }
                });


    }

    /**
     * Despite the name, no dialog is shown: it admits every waiting participant at once. On
     * success it refreshes the waiting-room state, the current list and the host's list.
     */
    public void showWrAllJoinDialog() {
        mPresenter.moveAllWaitingToMeeting(new MeetCallBack() {
            @Override
            public void onSuccess(Object result) {
                changeWaitRoomPersonLit();
                getPersonList();
                notifyBottomViewPersonList();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showMessage("全部移入失败 " + errorMsg);
            }
        });
    }

    /**
     * 显示准入会场
     *
     * @param personBean
     */
    public void showSingleMoveToMeetingRoomDialog(final MeetPersonBean personBean) {
        // Also shows no dialog. It admits one participant straight away, and a null bean does
        // nothing.
        if (personBean == null) {
            return;
        }
        mPresenter.moveToMeeting(personBean, new MeetCallBack() {
            @Override
            public void onSuccess(Object result) {
                changeWaitRoomPersonLit();
                getPersonList();
                notifyBottomViewPersonList();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showMessage("准入失败" + errorMsg);
            }
        });
    }

    /**
     * Unlike admitting, removing one waiting participant needs confirmation. The user name is
     * formatted into wr_sure_remove_tips.
     */
    public void showWrSingleRemoveDialog(final MeetPersonBean bean) {
        if (bean == null) {
            return;
        }
        DialogUtil.showDialog(mContext, getStringById(R.string.remove), String.format(getStringById(R.string.wr_sure_remove_tips), bean.getUser()),
                getStringById(R.string.cancel), getStringById(R.string.confirm), new DialogCallback() {

                    @Override
                    public void onLeftClick(Object data) {
                    }

                    @Override
                    public void onRightClick(Object data) {
                        if (bean == null) {
                            return;
                        }
                        mPresenter.removeFromMeeting(bean, new MeetCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                changeWaitRoomPersonLit();
                                notifyBottomViewPersonList();
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                showMessage("移除失败" + errorMsg);
                            }
                        });
                    }

                });

    }

    /**
     * Sent with a null value, so the host must not rely on a value for this key.
     */
    private void notifyBottomViewPersonList() {
        if (chooseCallBack != null) {
            chooseCallBack.callback("notifyPersonList", null);
        }
    }

    //回调
    private ResultCallback chooseCallBack;

    /**
     * Until this is called, every host notification in this class is skipped, including self mute,
     * lock, focus, rename and copy invite.
     */
    public void setCallback(ResultCallback callback) {
        chooseCallBack = callback;
    }
}
