/*
 * Shows the in-meeting panels inside one bottom-sheet dialog whose pager holds the participant
 * list, chat, settings, chat search and transcription summary pages, plus a group-discussion page
 * when needed. The caller configures the dialog through the constructor and setters before it is
 * shown. setupDialog then inflates the layout, builds the pages, pushes the stored values into
 * them, registers a broadcast receiver and selects the requested page. While the dialog is open,
 * meeting broadcasts are routed to the matching page, and changePage switches pages. Pages report
 * back through the ChatDialogView methods, which turn into named ResultCallback events or host
 * IView calls.
 */
package com.zalterix.meet.mvp.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.ChatDialogView;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.ui.meetview.ResultCallback;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.PageNumberAdapter;
import com.zalterix.meet.mvp.ui.widget.NoScrollViewPager;
import com.zalterix.meet.util.dialog.DialogUtil;
import com.zalterix.meet.util.KeyboardUtils;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page indices are fixed by the order of getViewList: 0 participants, 1 chat, 2 settings, 3 chat
 * search, 4 transcription summary, and 5 group discussion when that page exists.
 */
public class MeetPersonBottomViewPagerDialog extends ViewPagerBottomSheetDialogFragment implements ChatDialogView {
    @BindView(R.id.bottom_sheet_viewpager)
    NoScrollViewPager bottomSheetViewpager;
    /**
     * Backing list for the pager adapter; its order is the page-index mapping that currentItem
     * relies on.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Host view for loading and message calls; set to null in onDestroy, so each call through it
     * checks for null first.
     */
    private IView baseIView;
    /**
     * Page the dialog is on; it is null after the no-arg constructor, and in that case
     * setupViewPager leaves the pager on page 0.
     */
    private Constans.MeetDialogPageType meetDialogPageType;
    private ResultCallback callback;
    /**
     * Cached so that setupViewPager can apply it once the participant page exists;
     * setLockPersonBean also forwards it at once if the page is already built.
     */
    private MeetPersonBean lockPersonBean;
    //焦点用户
    private MeetPersonBean focusPersonBean;

    private MeetPersonBottomSheetView meetPersonBottomSheetView;
    private MeetPersonChatBottomSheetView meetPersonChatBottomSheetView;
    private MeetPersonSettingBottomSheetView meetPersonSettingBottomSheetView;
    private MeetAsrSummaryBottomSheetView meetAsrSummaryBottomSheetView;
    private MeetPersonChatSearchBottomSheetView meetPersonChatSearchBottomSheetView;
    private MeetPersonGroupDiscussBottomSheetView meetPersonGroupDiscussBottomSheetView;
    /**
     * The fields from here down are stored by setters before the dialog is shown and are read only
     * in setupViewPager, so changes made after setup do not reach the pages.
     */
    private boolean isJumpToChatSearch;
    private boolean isDisconnectAudio;
    private int allMsgCount;
    private String data;
    private boolean isClickCloseGroup;
    private long closeGroupTimestamp;
    private boolean isJumpToChat;
    private boolean isShowWaitingRoomTab;
    private int receiveUnReadChatCount;

    //是否已显示
    private boolean isShowing;

    /**
     * Needed by the fragment framework to recreate the dialog; an instance made this way has no
     * page type, host view or callback.
     */
    public MeetPersonBottomViewPagerDialog() {
    }

    /**
     * Must be used before show(), because setupViewPager reads the page type and callback that are
     * stored here.
     */
    public MeetPersonBottomViewPagerDialog(ConferenceActivity conferenceActivity, Constans.MeetDialogPageType meetDialogPageType, IView baseIView, ResultCallback callback) {
        this.meetDialogPageType = meetDialogPageType;
        this.baseIView = baseIView;
        this.callback = callback;
    }

    @SuppressLint({"RestrictedApi", "ResourceType"})
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // ButterKnife must bind before setupViewPager, since the pager field is injected by that
        // bind and would still be null otherwise.
        super.setupDialog(dialog, style);
        LogUtils.debugInfo("进入了setupDialog");
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        setupViewPager(contentView);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog so that the dialog created there uses it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommentBottomSheetStyle);
        return super.onCreateDialog(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every teardown step is inside one try, so the first exception is printed and every later
        // step, including unregistering the receiver, is skipped.
        try {
            LogUtils.debugInfo("调用了onDestroy");
            isShowing = false;
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
            meetPersonBottomSheetView.onDestroy();
            meetPersonChatSearchBottomSheetView.onDestroy();
            meetPersonChatBottomSheetView.onDestroy();
            meetPersonSettingBottomSheetView.onDestroy();
            // Only these two pages are null-checked here; the group page exists only if the dialog
            // opened on it or changePage added it.
            if (meetAsrSummaryBottomSheetView != null)
                meetAsrSummaryBottomSheetView.destory();
            if (meetPersonGroupDiscussBottomSheetView != null) {
                meetPersonGroupDiscussBottomSheetView.onDestroy();
            }
            // Pairs with the registration in setupViewPager and uses the same receiver instance.
            getActivity().unregisterReceiver(broadcastReceiver);
            DialogUtil.dismissAllDialog();
            baseIView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    //是否是聊天页面状态
    public boolean isInChatDialog() {
        return meetDialogPageType == Constans.MeetDialogPageType.CHAT;
    }

    //是否是参会人员页面状态
    public boolean isInPersonDialog() {
        return meetDialogPageType == Constans.MeetDialogPageType.PERSON_LIST;
    }

    //是否是分组讨论页面状态
    public boolean isInGroupDialog() {
        return meetDialogPageType == Constans.MeetDialogPageType.GROUP_DISCUSS_LIST;
    }

    //是否是转写页面状态
    public boolean isInAsrDialog() {
        return meetDialogPageType == Constans.MeetDialogPageType.ASR_SUMMARY;
    }


    //跳转到指定页面
    @Override
    public void changePage(Constans.MeetDialogPageType meetDialogPageType, Object... object) {
        // The type is stored first, so the isInXxx checks report the new page even if a later step
        // here throws.
        this.meetDialogPageType = meetDialogPageType;
        if (meetDialogPageType == Constans.MeetDialogPageType.CHAT) {//聊天页面
            currentItem = 1;
            try {
                // Argument cases: no arguments or any count other than one and two resets the
                // recipient to everyone; two non-null strings, e.g. ("Ann", "42"), become the name
                // and id; exactly one argument leaves the current recipient unchanged.
                if (object == null || object.length != 1) {//聊天
                    if (object != null && object.length == 2 && object[0] != null && object[1] != null) {
                        meetPersonChatBottomSheetView.setSendName((String) object[0], (String) object[1]);
                    } else {
                        meetPersonChatBottomSheetView.setSendName(getString(R.string.all_person), "");
                    }
                }
                // Chat keeps the keyboard forced open; the other pages only request it as visible.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                meetPersonChatBottomSheetView.showSoftInput();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the unread dot is cleared even if the keyboard step fails.
            clearChatMessage();
        } else if (meetDialogPageType == Constans.MeetDialogPageType.SETTING) {//设置
            currentItem = 2;
            meetPersonSettingBottomSheetView.updateCchecked();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else if (meetDialogPageType == Constans.MeetDialogPageType.PERSON_LIST) {//参会人员
            currentItem = 0;
            meetPersonBottomSheetView.showTitleSelectLl();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else if (meetDialogPageType == Constans.MeetDialogPageType.CHAT_SEARCH) {//聊天搜索
            currentItem = 3;
            meetPersonChatSearchBottomSheetView.showKeyBoard();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else if (meetDialogPageType == Constans.MeetDialogPageType.ASR_SUMMARY) {//转写
            currentItem = 4;
        } else if (meetDialogPageType == Constans.MeetDialogPageType.GROUP_DISCUSS_LIST) {//分组讨论：弹框不是从分组页打开的，没有这一页
            if (meetPersonGroupDiscussBottomSheetView == null) {
                meetPersonGroupDiscussBottomSheetView = new MeetPersonGroupDiscussBottomSheetView(bottomSheetViewpager.getContext(), this);
                meetPersonGroupDiscussBottomSheetView.setCallback(callback);
                viewList.add(meetPersonGroupDiscussBottomSheetView);
                // The adapter is told about the new page before setCurrentItem below, otherwise
                // index 5 would be out of range.
                bottomSheetViewpager.getAdapter().notifyDataSetChanged();
            }
            currentItem = 5;
        }
        // Shared tail: currentItem keeps its previous value for a type not handled above.
        bottomSheetViewpager.setCurrentItem(currentItem);
    }


    @Override
    public boolean isNeedSetPeekHeight() {
        return true;
    }

    //选择给谁聊天
    @Override
    public void selectChatPerson(String chatNameStr, String personId) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", chatNameStr);
                jsonObject.put("userId", personId);
                callback.callback("selectChatPerson", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        if (baseIView != null)
            baseIView.showLoading();
    }

    @Override
    public void hideLoading() {
        if (baseIView != null)
            baseIView.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        if (baseIView != null)
            baseIView.showMessage(message);
    }

    //清除聊天消息
    public void clearChatMessage() {
        if (callback != null) {
            callback.callback("clear_msg_dot", "");
        }
    }

    /**
     * 打开图片选择框
     */
    @Override
    public void openSelectImage(boolean isOpen) {
        if (callback != null) {
            callback.callback("openSelectImage", isOpen);
        }
    }

    /**
     * 重试发送消息
     */
    @Override
    public void retryUploadFile(String uuid, String url) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uuid", uuid);
                jsonObject.put("url", url);
                callback.callback("retryUploadFile", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds each page and adds it in index order; the settings page also receives the activity,
     * while the others only get the context of the inflated view.
     */
    private void getViewList(View view) {
        meetPersonBottomSheetView = new MeetPersonBottomSheetView(view.getContext(), this);
        meetPersonChatBottomSheetView = new MeetPersonChatBottomSheetView(view.getContext(), this);
        meetPersonSettingBottomSheetView = new MeetPersonSettingBottomSheetView(getActivity(), view.getContext(), this);
        meetPersonChatSearchBottomSheetView = new MeetPersonChatSearchBottomSheetView(view.getContext(), this);
        meetAsrSummaryBottomSheetView = new MeetAsrSummaryBottomSheetView(view.getContext(), this);
        viewList.add(meetPersonBottomSheetView);
        viewList.add(meetPersonChatBottomSheetView);
        viewList.add(meetPersonSettingBottomSheetView);
        viewList.add(meetPersonChatSearchBottomSheetView);
        viewList.add(meetAsrSummaryBottomSheetView);

        // At this point the group page is built only when the dialog opens directly on it;
        // otherwise changePage creates it later.
        if (meetDialogPageType != null && meetDialogPageType == Constans.MeetDialogPageType.GROUP_DISCUSS_LIST) {
            meetPersonGroupDiscussBottomSheetView = new MeetPersonGroupDiscussBottomSheetView(view.getContext(), this);
            viewList.add(meetPersonGroupDiscussBottomSheetView);
        }
    }

    public void setShowWaitingRoomTab(boolean showWaitingRoomTab) {
        isShowWaitingRoomTab = showWaitingRoomTab;
    }

    /**
     * Page index shared by setupViewPager and changePage; it stays 0 (participants) for
     * PERSON_LIST or a null type.
     */
    private int currentItem = 0;

    /**
     * Called once from setupDialog; every step here needs the pager injected by ButterKnife and
     * the callback set by the constructor.
     */
    public void setupViewPager(View contentView) {
        isShowing = true;
        getViewList(contentView);
        // Only these pages receive the callback here; the chat, search and summary pages report
        // back through this dialog's ChatDialogView methods instead.
        meetPersonBottomSheetView.setCallback(callback);
        meetPersonSettingBottomSheetView.setCallback(callback);
        if (meetPersonGroupDiscussBottomSheetView != null) {
            meetPersonGroupDiscussBottomSheetView.setCallback(callback);
        }
        bottomSheetViewpager.setNoScroll(true);
        PageNumberAdapter adapter = new PageNumberAdapter(getContext(), viewList);
        // ViewPager keeps one page on each side of the current one alive, so distant pages may be
        // destroyed and rebuilt when switching.
        bottomSheetViewpager.setOffscreenPageLimit(1);
        bottomSheetViewpager.setAdapter(adapter);

        // Done after setAdapter, so the bottom-sheet library works with the pages that the pager
        // already holds.
        BottomSheetUtils.setupViewPager(bottomSheetViewpager);

        // The values cached by the setters before setup are pushed into the freshly built pages
        // here.
        meetPersonBottomSheetView.setLockPersonBean(lockPersonBean);
        meetPersonBottomSheetView.setFocusPersonBean(focusPersonBean);
        meetPersonBottomSheetView.setDisconnectAudio(isDisconnectAudio);
        meetPersonBottomSheetView.initData(allMsgCount, data);

        if (meetPersonGroupDiscussBottomSheetView != null) {
            meetPersonGroupDiscussBottomSheetView.setGroupStatus(isClickCloseGroup, closeGroupTimestamp);
        }

        // Both chat pages receive the same flag, the one stored by setJumpToChatSearch.
        meetPersonChatSearchBottomSheetView.setJumpByConferenceActivity(isJumpToChatSearch);
        meetPersonChatBottomSheetView.setJumpByConferenceActivity(isJumpToChatSearch);
        meetPersonChatBottomSheetView.setUnReadReceiveCount(receiveUnReadChatCount);
        // Registered only while attached to an activity; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from inside this app.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("chat.person.page.broadcast.action");
            intentFilter.addAction("contact.broadcast.action");
            intentFilter.addAction("chat.all.broadcast.action");
            intentFilter.addAction("chat.broadcast.action");
            intentFilter.addAction("share.water.page.broadcast.action");
            intentFilter.addAction("NOTIFY_GROUP_MEMBER_LEAVE");
            intentFilter.addAction("NOTIFY_ASR_SUMMARY");

            ContextCompat.registerReceiver(getActivity(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Initial page choice; unlike changePage it sets no recipient and no keyboard mode, and
        // the chat page hides its back image because it was opened directly.
        if (meetDialogPageType == Constans.MeetDialogPageType.CHAT) {//聊天页面
            currentItem = 1;
            clearChatMessage();
            meetPersonChatBottomSheetView.hideBackImage();
        } else if (meetDialogPageType == Constans.MeetDialogPageType.SETTING) {//设置
            currentItem = 2;
        } else if (meetDialogPageType == Constans.MeetDialogPageType.GROUP_DISCUSS_LIST) {//分组讨论
            currentItem = 5;
        } else if (meetDialogPageType == Constans.MeetDialogPageType.CHAT_SEARCH) {//聊天搜索
            currentItem = 3;
        } else if (meetDialogPageType == Constans.MeetDialogPageType.ASR_SUMMARY) {//转写
            currentItem = 4;
        }
        bottomSheetViewpager.setCurrentItem(currentItem);
    }

    /**
     * Created together with the dialog, so the same instance is registered in setupViewPager and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                switch (intent.getAction()) {
                    case "chat.person.page.broadcast.action":
                        LogUtils.debugInfo("--------》有人员进入通知");
                        parsePersonPageAction(intent);
                        break;
                    case "contact.broadcast.action"://联系人相关
                        parseContactAction(intent);
                        break;
                    // Both chat actions fall through to the same refresh of the chat list.
                    case "chat.all.broadcast.action":
                    case "chat.broadcast.action"://聊天接收消息
                        dealReceiveMessage();
                        break;
                    // A no-op when the group page was never built.
                    case "NOTIFY_GROUP_MEMBER_LEAVE"://分组有人退出
                        dealGroupMessage();
                        break;
                    case "share.water.page.broadcast.action":
                        if (meetPersonSettingBottomSheetView != null) {
                            meetPersonSettingBottomSheetView.changeWater();
                        }
                        break;
                    case "NOTIFY_ASR_SUMMARY":
                        if (meetAsrSummaryBottomSheetView != null) {
                            meetAsrSummaryBottomSheetView.notifyList();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 处理发送消息和接收消息
         */
        private void dealReceiveMessage() {
            // Not null-checked, unlike most page accesses in this receiver; it relies on
            // registration happening only after the pages are built.
            meetPersonChatBottomSheetView.notifyChatAdapter();
        }

        private void dealGroupMessage() {
            if (meetPersonGroupDiscussBottomSheetView != null) {
                meetPersonGroupDiscussBottomSheetView.notifyChatAdapter();
            }
        }

        /**
         * 处理联系人邀请通知
         */
        private void parseContactAction(Intent intent) {
            // A missing type reads as 0 and matches no case; empty or missing data returns before
            // any parsing.
            int type = intent.getIntExtra("type", 0);
            String data = intent.getStringExtra("data");
            String inviteType = intent.getStringExtra("inviteType");
            if (TextUtils.isEmpty(data)) {
                return;
            }

            // Only these codes parse data as a JSON list of MobilePhoneBean and pass it, with the
            // invite type, to the participant page; any other code is ignored.
            switch (type) {
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 1010:
                    List<MobilePhoneBean> list = new Gson().fromJson(data, new TypeToken<List<MobilePhoneBean>>() {
                    }.getType());
                    meetPersonBottomSheetView.dealReceiveInviteMessage(list, inviteType);
                    break;
            }
        }

        /***
         * 处理参会人员进入通知
         */
        private void parsePersonPageAction(Intent intent) {
            // The event kind comes from the "type" extra; the first two filter names are matched
            // but trigger nothing.
            String action = intent.getStringExtra("type");
            LogUtils.debugInfo("parsePersonPageAction type:" + action);
            if (Constans.PERSON_FILTER_NAMES[0].equals(action)) {
            } else if (Constans.PERSON_FILTER_NAMES[1].equals(action)) {
            } else if ("PERSON_LEAVE".equals(action)) {//有人离开
                meetPersonBottomSheetView.getPersonList();
            } else if ("PERSON_JOIN".equals(action)) {//有人进入
                meetPersonBottomSheetView.getPersonList();
            } else if ("PERSON_AUDIO_ACTIVE".equals(action)) {//有人说话
                meetPersonBottomSheetView.getPersonList();
            } else if ("PERSON_MUTE_STATUS".equals(action)) {//有人静音状态改变
                // The list is always refreshed, but the hand is lowered and the host buttons
                // redrawn only when participantId equals the current user's id.
                boolean isMute = intent.getBooleanExtra("isMute", false);
                String participantId = intent.getStringExtra("participantId");
                meetPersonBottomSheetView.getPersonList();
                MeetPersonBean myselfPersonBean = KTMeetEngine.getMyMeetPersonBean();
                if (!TextUtils.isEmpty(participantId) && myselfPersonBean != null && participantId.equals(myselfPersonBean.getId())) {
                    meetPersonBottomSheetView.setRaiseHand(false);
                    meetPersonBottomSheetView.dealShowButtonByHost();
                }
            } else if ("PERSON_MUTE_ALL_STATUS".equals(action)) {//全员静音
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.setRaiseHand(false);
                meetPersonBottomSheetView.dealShowButtonByHost();
            } else if ("PERSON_VIDEO".equals(action)) {//开关视频
                LogUtils.debugInfo("关闭开启视频");
                meetPersonBottomSheetView.getPersonList();
                // The waiting-room title bar is refreshed only when the current user is presenter
                // and the waiting room is enabled.
                if (KTMeetEngine.isMySelfIsPresenter()) {
                    if(CacheDataUtil.isOpenWaitingRoom()){
                        meetPersonBottomSheetView.showTitleSelectLl();
                    }
                }
            } else if ("ALLOW_UNMUTE_STATUS".equals(action)) {//允许自解静音
                // The flag is only logged; the buttons are recomputed by dealShowButtonByHost.
                boolean isAllow = intent.getBooleanExtra("isAllow", true);
                LogUtils.debugInfo("允许参会人取消静音：" + isAllow);
                meetPersonBottomSheetView.dealShowButtonByHost();
            } else if ("LOWER_HAND".equals(action)) {//参与人参与人放下手
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.setRaiseHand(false);
                meetPersonBottomSheetView.dealShowButtonByHost();
            } else if ("MSG_RAISE_HAND".equals(action)) {//参与人参与人举手
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.setRaiseHand(true);
                meetPersonBottomSheetView.dealShowButtonByHost();
            } else if ("CHANGE_HOST".equals(action)) {//主持人改变了
                LogUtils.debugInfo("主持人改变了---》1");
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.dealShowButtonByHost();
                meetPersonBottomSheetView.showTitleSelectLl();
                // When the host change makes the current user presenter, the participant page
                // closes its own bottom dialog.
                if (KTMeetEngine.isMySelfIsPresenter()) {
                    LogUtils.debugInfo("主持人改变了---》2");
                    meetPersonBottomSheetView.dismissBottomDialog();
                }
            } else if ("WAIT_ROOM_PERSON_CHANGE".equals(action)) {//等候室改变
                LogUtils.debugInfo("等候室人员修改");
                meetPersonBottomSheetView.changeWaitRoomPersonLit();
            }
        }

    };

    /**
     * Stored until setupViewPager passes both values to the participant page's initData; a call
     * after setup changes only these fields.
     */
    public void initData(int allMsgCount, String data) {
        this.allMsgCount = allMsgCount;
        this.data = data;
    }

    /**
     * Unlike most setters here, this one also forwards at once when the participant page already
     * exists.
     */
    public void setLockPersonBean(MeetPersonBean lockPersonBean) {
        this.lockPersonBean = lockPersonBean;
        if (meetPersonBottomSheetView != null) {
            meetPersonBottomSheetView.setLockPersonBean(lockPersonBean);
        }
    }

    //设置焦点用户
    public void setFocusPersonBean(MeetPersonBean focusPersonBean) {
        this.focusPersonBean = focusPersonBean;
        if (meetPersonBottomSheetView != null) {
            meetPersonBottomSheetView.setFocusPersonBean(focusPersonBean);
        }
    }

    /**
     * Read only during setup, so this must be set before the dialog is shown.
     */
    public void setDisconnectAudio(boolean disconnectAudio) {
        isDisconnectAudio = disconnectAudio;
    }

    public void setJumpToChatSearch(boolean jumpToChatSearch) {
        isJumpToChatSearch = jumpToChatSearch;
    }

    /**
     * Closes the participant page's bottom dialog if built, then every dialog handled by
     * DialogUtil.
     */
    public void hideAllDialog() {
        if (meetPersonBottomSheetView != null) {
            meetPersonBottomSheetView.dismissBottomDialog();
        }
        DialogUtil.dismissAllDialog();
    }

    public void setGroupStatus(boolean isClickCloseGroup, long closeGroupTimestamp) {
        this.isClickCloseGroup = isClickCloseGroup;
        this.closeGroupTimestamp = closeGroupTimestamp;
    }


    public void setJumpToChat(boolean jumpToChat) {
        isJumpToChat = jumpToChat;
    }

    /**
     * Forwards the remaining seconds to the group page, if it exists; otherwise it does nothing.
     */
    public void notifyEndDiscussSecond(int second) {
        if (meetPersonGroupDiscussBottomSheetView != null) {
            meetPersonGroupDiscussBottomSheetView.dealEndDiscuss(second);
        }
    }

    /**
     * Passed to the chat page only in setupViewPager.
     */
    public void setUnReadReceiveCount(int unReadReceiveCount) {
        this.receiveUnReadChatCount = unReadReceiveCount;
    }

    /**
     * 显示图片选择
     */
    public void showSelectImage(String uuid, List<LocalMedia> selectList) {
        if (meetPersonChatBottomSheetView != null) {
            meetPersonChatBottomSheetView.showSelectImage(uuid, selectList);
        }
    }

    /**
     * Upload results are routed to the chat page by uuid; they are dropped when that page is not
     * built.
     */
    public void notifyUploadImage(boolean isSuccess, String uuid, String url, String fileName) {
        if (meetPersonChatBottomSheetView != null) {
            meetPersonChatBottomSheetView.notifyUploadImage(isSuccess, uuid, url, fileName);
        }
    }

    /**
     * Forwards the permission to the chat page, if it exists.
     */
    public void onAllowChat(boolean isAllowChat) {
        if (meetPersonChatBottomSheetView != null) {
            meetPersonChatBottomSheetView.onAllowChat(isAllowChat);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the participant page is told about configuration changes.
        meetPersonBottomSheetView.onConfigurationChanged();
    }
}
