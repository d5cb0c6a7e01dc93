/*
 * Hosts a person list, a chat and a chat search as three pages of a non-swipeable view pager
 * inside a bottom-sheet dialog fragment, and passes their requests on to the host through a
 * ResultCallback and an IView. Setters store state such as the locked or focused person, audio
 * state, waiting-room tab, unread count and initial data, and setupViewPager (run from
 * setupDialog) pushes it into the page views, so those setters must be called before the dialog is
 * built. The starting page comes from the MeetDialogPageType given at construction, and changePage
 * switches it later. While built, the fragment listens for non-exported broadcasts about
 * participants, contacts and chat messages and hands each to the matching page view; onDestroy
 * tears the pages and the receiver down.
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
import com.zalterix.meet.mvp.model.entity.ChatRecord;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.ui.meetview.ResultCallback;
import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.mvp.ui.adapter.PageNumberAdapter;
import com.zalterix.meet.mvp.ui.bean.PersonDialogTagType;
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
 * 会议内 侧边栏
 */
public class LiveBottomViewPagerDialog extends ViewPagerBottomSheetDialogFragment implements ChatDialogView {

    /**
     * Swiping is turned off in setupViewPager, so pages change only through setCurrentItem. Index
     * 0 is the person list, 1 the chat and 2 the chat search, following the order in getViewList.
     */
    @BindView(R.id.bottom_sheet_viewpager)
    NoScrollViewPager bottomSheetViewpager;
    /**
     * Page views in pager order, filled by getViewList during setupViewPager.
     */
    private List<View> viewList = new ArrayList<>();
    private MeetPersonBottomSheetView meetPersonBottomSheetView; //人员列表
    private MeetPersonChatBottomSheetView meetPersonChatBottomSheetView; //聊天
    private MeetPersonChatSearchBottomSheetView meetPersonChatSearchBottomSheetView; //搜索消息
    /**
     * Index of the page to show; it stays 0 (person list) unless the page type selects chat (1) or
     * search (2).
     */
    private int currentItem = 0;
    /**
     * Set at construction and replaced by changePage; the isIn...Dialog checks read it.
     */
    private Constans.MeetDialogPageType meetDialogPageType;
    private IView baseIView;
    private ResultCallback callback;
    /**
     * This value and data are saved by initData and handed to the person page only in
     * setupViewPager, so calling initData after setup does not reach the page.
     */
    private int allMsgCount;
    private String data;
    private List<ChatRecord> list;
    private MeetPersonBean lockPersonBean;
    private MeetPersonBean focusPersonBean;
    private boolean isShowWaitingRoomTab;
    private boolean isDisconnectAudio;
    /**
     * Passed to both the chat and the search page in setupViewPager.
     */
    private boolean isJumpToChatSearch;//是否跳转到搜索消息页面
    private boolean isJumpToChat;                  //点击的是发送私信，直接跳转,没有名称
    /**
     * Held until setupViewPager hands it to the chat page.
     */
    private int receiveUnReadChatCount;//未读消息数

    /**
     * The framework re-creates fragments through a no-argument constructor. In that case callback
     * and baseIView stay null, so every forwarding method does nothing, and a null page type makes
     * setupViewPager open page 0.
     */
    public LiveBottomViewPagerDialog() {

    }

    /**
     * The page type, host view and callback must be set before the dialog is built, because
     * setupViewPager passes the callback to the person page and reads the page type.
     */
    public LiveBottomViewPagerDialog(ConferenceActivity conferenceActivity, Constans.MeetDialogPageType meetDialogPageType, IView iView, ResultCallback callback) {
        this.meetDialogPageType = meetDialogPageType;
        baseIView = iView;
        this.callback = callback;
    }

    /**
     * Binding with ButterKnife has to happen before setupViewPager, because that is what makes
     * bottomSheetViewpager non-null.
     */
    @SuppressLint({"RestrictedApi", "ResourceType"})
    @Override
    public void setupDialog(Dialog dialog, int style) {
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
        // setStyle runs before super.onCreateDialog so that the frame and theme apply to the
        // dialog being created.
        setStyle(STYLE_NO_FRAME, R.style.CommentBottomSheetStyle);  //设置主题
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any exception, for example a page view still null because setupDialog never ran, or a
        // receiver that was never registered, stops the remaining teardown steps and is only
        // printed.
        try {
            LogUtils.debugInfo("调用了onDestroy");
            isShowing = false;
            if (KeyboardUtils.isSoftInputShown(getActivity())) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
            meetPersonBottomSheetView.onDestroy();
            meetPersonChatSearchBottomSheetView.onDestroy();
            meetPersonChatBottomSheetView.onDestroy();
            getActivity().unregisterReceiver(broadcastReceiver);
            DialogUtil.dismissAll();
            // After this the loading and message methods no longer reach the host view.
            baseIView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True from setupViewPager until onDestroy.
     */
    private boolean isShowing;

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Reflects the type from construction or from the last changePage call.
     */
    public boolean isInChatDialog() {
        return meetDialogPageType == Constans.MeetDialogPageType.CHAT ? true : false;
    }

    public boolean isInPersonDialog() {
        return meetDialogPageType == Constans.MeetDialogPageType.PERSON_LIST ? true : false;
    }

    public boolean isInGroupDialog() {
        return meetDialogPageType == Constans.MeetDialogPageType.GROUP_DISCUSS_LIST ? true : false;
    }

    /**
     * For CHAT, the argument count decides the send target. One argument leaves the current target
     * unchanged. Two non-null arguments are used as name and id. Two with a null, or any other
     * count including a null array, reset the target to all persons with an empty id. Any other
     * type that is not handled below only records the type and keeps the previous page index.
     */
    @Override
    public void changePage(Constans.MeetDialogPageType type, Object... args) {  //某个弹窗需要跳转某个页面,必须传值过来
        this.meetDialogPageType = type;
        if (type == Constans.MeetDialogPageType.CHAT) {//私聊
            currentItem = 1;
            try {
                if (args != null && args.length == 1) {
                    //跳转聊天页,不设置发送对象
                } else if (args != null && args.length == 2) { //@某人 点击了输入框,有@和@某人
                    if (args[0] != null && args[1] != null) {
                        meetPersonChatBottomSheetView.setSendName((String) args[0], (String) args[1]);
                    } else {
                        meetPersonChatBottomSheetView.setSendName(getString(R.string.all_person), "");
                    }
                } else {
                    meetPersonChatBottomSheetView.setSendName(getString(R.string.all_person), "");
                }

                // Keeps the keyboard open for typing. If getDialog() returns null, the exception
                // is caught, but the unread dot is still cleared below.
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                meetPersonChatBottomSheetView.showSoftInput();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after the try block, so the unread dot is cleared even when setting up the send
            // target or the keyboard failed.
            clearChatMessage();
        } else if (type == Constans.MeetDialogPageType.PERSON_LIST) {//人员列表
            currentItem = 0;
            meetPersonBottomSheetView.showTitleSelectLl();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else if (type == Constans.MeetDialogPageType.CHAT_SEARCH) {//搜索消息
            currentItem = 2;
            meetPersonChatSearchBottomSheetView.showKeyBoard();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // For types with no branch above, this shows whatever index was already stored.
        bottomSheetViewpager.setCurrentItem(currentItem);  //直接设置展示哪个页面
    }

    @Override
    public void selectChatPerson(final String name, final String userId) {
        // The host receives event "selectChatPerson" with a JSON object whose keys are name and
        // userId. With no callback nothing happens, and a JSON error is only printed.
        if (callback != null) {  //发送私聊
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", name);
                jsonObject.put("userId", userId);
                callback.callback("selectChatPerson", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        // These three methods pass the call to the host view and do nothing once onDestroy has
        // cleared it.
        if (baseIView != null) {
            baseIView.showLoading();
        }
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

    /**
     * Tells the host to clear the unread-message dot; both opening the chat page at setup and
     * switching to it call this.
     */
    public void clearChatMessage() {
        if (callback != null) {
            callback.callback("clear_msg_dot", "");
        }
    }


    @Override
    public void openSelectImage(boolean isAllow) {
        if (callback != null) {
            callback.callback("openSelectImage", isAllow);
        }
    }

    /**
     * Sends event "retryUploadFile" with keys uuid and url, so the host can retry an upload that
     * failed.
     */
    @Override
    public void retryUploadFile(String uuid, String netUrl) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uuid", uuid);
                jsonObject.put("url", netUrl);
                callback.callback("retryUploadFile", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each page is given this fragment as its ChatDialogView, so page actions come back through
     * the methods above. The add order fixes the page indices that changePage and setupViewPager
     * use.
     */
    private void getViewList(View contentView) {

        meetPersonBottomSheetView = new MeetPersonBottomSheetView(contentView.getContext(), LiveBottomViewPagerDialog.this);
        meetPersonChatBottomSheetView = new MeetPersonChatBottomSheetView(contentView.getContext(), LiveBottomViewPagerDialog.this);
        meetPersonChatSearchBottomSheetView = new MeetPersonChatSearchBottomSheetView(contentView.getContext(), LiveBottomViewPagerDialog.this);

        viewList.add(meetPersonBottomSheetView);
        viewList.add(meetPersonChatBottomSheetView);
        viewList.add(meetPersonChatSearchBottomSheetView);

    }

    /**
     * The flag is stored for setupViewPager. If the person page already exists it is also applied
     * at once: true selects the waiting tab, false the person tab.
     */
    public void setShowWaitingRoomTab(boolean v) { //true 是否显示等候室标签
        isShowWaitingRoomTab = v;
        if (meetPersonBottomSheetView != null) {
            meetPersonBottomSheetView.setRoomTab(isShowWaitingRoomTab ? PersonDialogTagType.WAITING : PersonDialogTagType.PERSON);
        }
    }

    public void setupViewPager(View contentView) {
        // Marks the dialog as showing before anything else, so isShowing is true even if a later
        // step throws.
        isShowing = true;
        getViewList(contentView);

        meetPersonBottomSheetView.setCallback(callback);

        bottomSheetViewpager.setNoScroll(true);

        PageNumberAdapter adapter = new PageNumberAdapter(getContext(), viewList);
        //设置预先加载
        bottomSheetViewpager.setOffscreenPageLimit(1);
        bottomSheetViewpager.setAdapter(adapter);

        // Connects the pager to the enclosing bottom sheet through the same library that supplies
        // the base dialog class.
        BottomSheetUtils.setupViewPager(bottomSheetViewpager);
        // Applies the values the setters stored before setup; any setter called later, except
        // setShowWaitingRoomTab, does not update the page.
        meetPersonBottomSheetView.setLockPersonBean(lockPersonBean);
        meetPersonBottomSheetView.setFocusPersonBean(focusPersonBean);
        meetPersonBottomSheetView.setDisconnectAudio(isDisconnectAudio);
        meetPersonBottomSheetView.setRoomTab(isShowWaitingRoomTab ? PersonDialogTagType.WAITING : PersonDialogTagType.PERSON);

        meetPersonBottomSheetView.initData(allMsgCount, data);

        meetPersonChatSearchBottomSheetView.setJumpByConferenceActivity(isJumpToChatSearch);  //是否跳转搜索聊天消息页面
        // Both the chat and the search page receive the same search-jump flag.
        meetPersonChatBottomSheetView.setJumpByConferenceActivity(isJumpToChatSearch);

        meetPersonChatBottomSheetView.setUnReadReceiveCount(receiveUnReadChatCount); //当前未读的消息数

        // The receiver is registered only while attached to an activity. Because it is not
        // exported, broadcasts from other apps cannot reach it.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("chat.person.page.broadcast.action");
            intentFilter.addAction("contact.broadcast.action");
            intentFilter.addAction("chat.all.broadcast.action");
            intentFilter.addAction("chat.broadcast.action");
            intentFilter.addAction("share.water.page.broadcast.action");
            ContextCompat.registerReceiver(getActivity(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // Picks the first page. For the chat page it also clears the unread dot and hides the chat
        // page's back image; person list and other types keep index 0.
        if (meetDialogPageType == Constans.MeetDialogPageType.CHAT) {  //页面跳转
            currentItem = 1;
            clearChatMessage();
            meetPersonChatBottomSheetView.hideBackImage();
        } else if (meetDialogPageType == Constans.MeetDialogPageType.CHAT_SEARCH) {
            currentItem = 2;
        }

        bottomSheetViewpager.setCurrentItem(currentItem);
    }

    public void initData(int allMsgCount, String data) {
        this.allMsgCount = allMsgCount;
        this.data = data;
    }

    public void setLockPersonBean(MeetPersonBean lockPersonBean) {
        this.lockPersonBean = lockPersonBean;
    }

    public void setFocusPersonBean(MeetPersonBean focusPersonBean) {
        this.focusPersonBean = focusPersonBean;
    }

    public void setDisconnectAudio(boolean disconnectAudio) {
        isDisconnectAudio = disconnectAudio;
    }

    public void setJumpToChatSearch(boolean jumpToPage) {
        isJumpToChatSearch = jumpToPage;
    }

    /**
     * Closes the person page's own bottom dialog and every dialog tracked by DialogUtil, but
     * leaves this sheet open.
     */
    public void hideAllDialog() {
        if (meetPersonBottomSheetView != null) {
            meetPersonBottomSheetView.dismissBottomDialog();
        }
        DialogUtil.dismissAll();
    }

    public void setJumpToChat(boolean v) {  //设置直接跳转到私聊聊天界面
        isJumpToChat = v;
    }

    /**
     * Sends each broadcast to a handler by its action string. An action that is registered but has
     * no case here is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "chat.person.page.broadcast.action":
                        LogUtils.debugInfo("--------》有人员进入通知");
                        parsePersonPageAction(intent);
                        break;
                    case "contact.broadcast.action":
                        parseContactAction(intent);
                        break;
                    // Both chat actions only refresh the chat page's message list.
                    case "chat.broadcast.action"://消息提示
                    case "chat.all.broadcast.action":
                        dealReceiveMessage();
                        break;

                }
            }
        }


        private void dealReceiveMessage() {
            meetPersonChatBottomSheetView.notifyChatAdapter();
        }

        // Only the listed type codes are handled. A missing type defaults to 0 and is ignored, and
        // empty or missing data is ignored as well. For a handled code, data is parsed as a JSON
        // array of MobilePhoneBean and passed to the person page together with inviteType.
        private void parseContactAction(Intent intent) {  //联系人  接收到通知时，处理逻辑
            int type = intent.getIntExtra("type", 0);
            String data = intent.getStringExtra("data");  //新用户或新组
            String inviteType = intent.getStringExtra("inviteType");  //群组 通讯录
            if (!TextUtils.isEmpty(data)) {
                switch (type) {
                    //收到邀请的联系人更新
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1006:
                    case 1010:
                        Gson gson = new Gson();
                        List<MobilePhoneBean> mobilePhoneBeans = gson.fromJson(data, new TypeToken<List<MobilePhoneBean>>() {
                        }.getType());
                        meetPersonBottomSheetView.dealReceiveInviteMessage(mobilePhoneBeans, inviteType);
                        break;
                }
            }

        }


        // Types matching either of the first two filter names are dropped at once. Most other
        // types reload the person list; some also reset the raise-hand state and redraw the host
        // buttons.
        private void parsePersonPageAction(Intent intent) {

            String type = intent.getStringExtra("type");
            LogUtils.debugInfo("parsePersonPageAction type:" + type);
            if (Constans.PERSON_FILTER_NAMES[0].equals(type) || Constans.PERSON_FILTER_NAMES[1].equals(type)) {
                return;
            }
            if ("PERSON_LEAVE".equals(type)) {
                meetPersonBottomSheetView.getPersonList();
            } else if ("PERSON_JOIN".equals(type)) {
                meetPersonBottomSheetView.getPersonList();
            } else if ("PERSON_AUDIO_ACTIVE".equals(type)) {
                meetPersonBottomSheetView.getPersonList();
            } else if ("PERSON_MUTE_STATUS".equals(type)) {  //麦克风静音的状态
                boolean isMute = intent.getBooleanExtra("isMute", false);
                String participantId = intent.getStringExtra("participantId");

                meetPersonBottomSheetView.getPersonList();
                MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();
                // The raise-hand reset and button update apply only when the muted participant is
                // the local user, compared by id.
                if (!TextUtils.isEmpty(participantId) && meetPersonBean != null && participantId.equals(meetPersonBean.getId())) {
                    meetPersonBottomSheetView.setRaiseHand(false);  //状态改变，按钮也改变
                    meetPersonBottomSheetView.dealShowButtonByHost();
                }

            } else if ("PERSON_MUTE_ALL_STATUS".equals(type)) { //全员静音
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.setRaiseHand(false);
                meetPersonBottomSheetView.dealShowButtonByHost();

            } else if ("PERSON_VIDEO".equals(type)) {//视频是否打开

                LogUtils.debugInfo("关闭开启视频");
                meetPersonBottomSheetView.getPersonList();
                // The title selector is shown again only when the local user is presenter and the
                // waiting room is open.
                if (KTMeetEngine.isMySelfIsPresenter() && CacheDataUtil.isOpenWaitingRoom()) {
                    meetPersonBottomSheetView.showTitleSelectLl();
                }
            } else if ("ALLOW_UNMUTE_STATUS".equals(type)) {//允许参会人取消静音
                // The allow flag is only logged; the buttons are redrawn from state the person
                // page reads itself.
                boolean isAllow = intent.getBooleanExtra("isAllow", true);
                LogUtils.debugInfo("允许参会人取消静音：" + isAllow);
                meetPersonBottomSheetView.dealShowButtonByHost();
            } else if ("LOWER_HAND".equals(type)) {//手放下
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.setRaiseHand(false);
                meetPersonBottomSheetView.dealShowButtonByHost();
            } else if ("MSG_RAISE_HAND".equals(type)) {//举手
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.setRaiseHand(true);
                meetPersonBottomSheetView.dealShowButtonByHost();
            } else if ("CHANGE_HOST".equals(type)) {//更改主持人  关闭当前dialog
                LogUtils.debugInfo("主持人改变了---》1");
                meetPersonBottomSheetView.getPersonList();
                meetPersonBottomSheetView.dealShowButtonByHost();
                meetPersonBottomSheetView.showTitleSelectLl();
                // After the host changes, the person page's own bottom dialog is closed only if
                // the local user is now the presenter.
                if (KTMeetEngine.isMySelfIsPresenter()) {
                    LogUtils.debugInfo("主持人改变了---》2");
                    meetPersonBottomSheetView.dismissBottomDialog();
                }
            } else if ("WAIT_ROOM_PERSON_CHANGE".equals(type)) {  //等候室人员修改
                LogUtils.debugInfo("等候室人员修改");
                meetPersonBottomSheetView.changeWaitRoomPersonLit();
            }

        }
    };

    /**
     * Stored and passed to the chat page only in setupViewPager.
     */
    public void setUnReadReceiveCount(int receiveUnReadChatCount) {
        this.receiveUnReadChatCount = receiveUnReadChatCount;
    }

    @Override
    public boolean isNeedSetPeekHeight() {
        return true;
    }

    /**
     * This method and the two after it forward to the chat page and do nothing before
     * setupViewPager has created it.
     */
    public void showSelectImage(String oldImagePath, List<LocalMedia> newPaths) {
        if (meetPersonChatBottomSheetView != null) {
            meetPersonChatBottomSheetView.showSelectImage(oldImagePath, newPaths);
        }
    }

    public void notifyUploadImage(boolean isSuccess, String oldImagePath, String networkUrl, String fileName) {
        if (meetPersonChatBottomSheetView != null) {
            meetPersonChatBottomSheetView.notifyUploadImage(isSuccess, oldImagePath, networkUrl, fileName);
        }

    }

    public void onAllowChat(boolean isAllow) {
        if (meetPersonChatBottomSheetView != null) {
            meetPersonChatBottomSheetView.onAllowChat(isAllow);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The person page is told about configuration changes so that it can adjust its own
        // layout.
        meetPersonBottomSheetView.onConfigurationChanged();
    }
}
