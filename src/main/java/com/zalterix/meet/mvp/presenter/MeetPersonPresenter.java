/*
 * Presenter behind a participant list screen that reads person lists from the static KTMeetEngine
 * for the selected tab, filters them by the view's search text, ranks in-meeting people, and
 * pushes results to the PersonListView. Action methods start asynchronous engine calls; most
 * success callbacks call loadCurrentPersonList so the visible tab is rebuilt from fresh engine
 * data, then show or hide loading and notify the view with string type keys. buildPersonActions
 * and the invite methods build bottom-sheet menus whose entries depend on whether the clicked
 * person is the local user and whether the local user is host or co-host. State shared across
 * calls lives in the view field, the myPerson snapshot and the static LibConstant flags.
 */
package com.zalterix.meet.mvp.presenter;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.contract.PersonListView;
import com.zalterix.meet.mvp.ui.bean.BottomActionBean;
import com.zalterix.meet.mvp.ui.bean.PersonDialogTagType;
import com.zalterix.meet.mvp.ui.util.LibConstant;
import com.zalterix.meet.mvp.ui.util.MeetPersonUtil;
import com.zalterix.meet.util.AudioStatusUtil;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps no cached list: each load re-reads the engine, so results follow whatever the engine holds
 * at call time.
 */
public class MeetPersonPresenter {

    /**
     * The view is stored once and used by every method and callback; myPerson is only a first
     * snapshot, and buildPersonActions overwrites it before reading it.
     */
    public MeetPersonPresenter(PersonListView personListView) {
        this.view = personListView;
        myPerson = KTMeetEngine.getMyMeetPersonBean();
    }

    /**
     * 获取自己的人员id
     */
    public String getMyPersonId(){
        // Returns "" rather than null when there is no local bean or its id is empty, so the
        // ranking loops can call getMyPersonId().equals(...) without a null check.
        MeetPersonBean myBean = KTMeetEngine.getMyMeetPersonBean();
        if (myBean != null && !TextUtils.isEmpty(myBean.getId())){
            return myBean.getId();
        }
        return "";
    }

    /**
     * 加载人员列表信息
     */
    public List<MeetPersonBean> loadCurrentPersonList() {
        // Reloads whichever tab the view reports as current; engine success callbacks use this to
        // refresh the list after a state change.
        return loadPersonList(view.getPersonDialogTagType());
    }

    /***
     *  加载人员列表信息
     */
    public List<MeetPersonBean> loadPersonList(PersonDialogTagType dialogTagType) {
        // The whole body is wrapped in try, so any exception is printed and logged and the method
        // returns null; callers must handle a null result. On the non-empty path the filtered list
        // is both sent to the view and returned.
        try {
            LogUtils.debugInfo("触发了getPersonList:" + dialogTagType );

            String searchText = view.getSearchName();
            String searchTextPinyin;
            // An empty search becomes "" for both the plain and pinyin forms, and contains("") is
            // true for any name, so an empty search keeps every person that has a name.
            if (TextUtils.isEmpty(searchText)) {
                searchTextPinyin = "";
                searchText = "";
            }else {
                //中文转拼音
                searchTextPinyin = Pinyin.toPinyin(searchText, "");
            }



            List<MeetPersonBean> canShowTempList = new ArrayList<>();
            // Starts empty so a tab type that matches none of the branches below, including null,
            // falls through to the empty-list branch rather than throwing.
            List<MeetPersonBean> list = new ArrayList<>();
            //获取数据源
            if (dialogTagType == PersonDialogTagType.WAITING) {
                list = KTMeetEngine.getWaitingRoomPersonBeanList();
            } else if (dialogTagType == PersonDialogTagType.PERSON) {
                list = KTMeetEngine.getMeetPersonBeanList();
            } else if (dialogTagType == PersonDialogTagType.NOT_JOIN) {
                // While a live stream is running, the not-joined tab shows the live audience
                // instead of the invited people who have not joined.
                if(KTMeetEngine.isInLiving()){
                    list = KTMeetEngine.getLiveAudienceList();
                }else{
                    list = KTMeetEngine.getNotJoinMeetPersonList();
                }
            }

            // A null or empty source skips filtering and ranking entirely and goes to the else
            // branch.
            if (list != null && !list.isEmpty()) {

                for (MeetPersonBean meetPersonBean : list) {
                    // People with a null or empty user name are dropped even when the search text
                    // is empty.
                    if (meetPersonBean != null && !TextUtils.isEmpty(meetPersonBean.getUser())) {
                        String meetPersonName = meetPersonBean.getUser();

                        String meetPersonPinyinName = Pinyin.toPinyin(meetPersonName, "");

                        // A person is kept if either the raw name or its pinyin contains the
                        // matching search form, compared case-insensitively; without pinyin only
                        // the raw name is checked.
                        if (meetPersonPinyinName != null) {
                            if ((meetPersonName.toLowerCase().contains(searchText.toLowerCase())) ||
                                    meetPersonPinyinName.toLowerCase().contains(searchTextPinyin.toLowerCase())) {
                                canShowTempList.add(meetPersonBean);
                            }
                        } else {
                            if ((meetPersonName.toLowerCase().contains(searchText.toLowerCase()))) {
                                canShowTempList.add(meetPersonBean);
                            }
                        }
                    }
                }



                // Only the in-meeting tab is ranked; waiting-room and not-joined results keep the
                // engine's order.
                if (dialogTagType == PersonDialogTagType.PERSON) {
                    //进行排序
                    try {
                        // The rank is written onto the beans themselves with setSortType, so it
                        // stays on those objects after this method returns. Ranks from high to
                        // low: 9 host, 8 self, 7 co-host with audio open, 6 co-host, 5 the person
                        // matching LibConstant.sharePersonId, 4 audio open, 3 everyone else.
                        for (MeetPersonBean person : canShowTempList) {
                            if (person != null) {
                                // The host test comes first and skips the rest, so a host who is
                                // also the local user gets 9, not 8. The host is matched by
                                // participant id here, while the self test below matches by person
                                // id.
                                if (KTMeetEngine.getCurrentHostId().equals(person.getParticipantId()) || person.isHost()) {
                                    person.setSortType(9);
                                    continue;
                                }
                                // Checked before the co-host tests, so a local user who is co-host
                                // ranks 8 rather than 7 or 6.
                                if (getMyPersonId().equals(person.getId())) {
                                    person.setSortType(8);
                                }else if (person.isCoHost() && AudioStatusUtil.isAudioOpen(person.getAudioStatus())) {//联席主持人 和 自己开启音
                                    person.setSortType(7);
                                }else if (person.isCoHost()) {//联席主持人
                                    person.setSortType(6);
                                }else if (LibConstant.sharePersonId.equals(person.getId())) {//特殊用户
                                    person.setSortType(5);
                                }else if (AudioStatusUtil.isAudioOpen(person.getAudioStatus())) {//开启了音频的
                                    person.setSortType(4);
                                }else{//没开启音频的
                                    person.setSortType(3);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Sorting by start time first and by rank second relies on Collections.sort
                    // being stable: within one rank the start-time order from this pass is kept.
                    // An exception in this pass is printed, and the rank sort below still runs.
                    try {
                        //再进行加入时间的排序
                        Collections.sort(canShowTempList, new Comparator<MeetPersonBean>() {
                            @Override
                            public int compare(MeetPersonBean o1, MeetPersonBean o2) {
                                return compareStartTime(o1, o2);
                            }

                            int compareStartTime(MeetPersonBean o1, MeetPersonBean o2) {
                                // Start times are compared as strings in lexicographic order; if
                                // either person or either start time is missing, the pair counts
                                // as equal.
                                if (o1 != null && o2 != null && !TextUtils.isEmpty(o1.getStartTime()) && !TextUtils.isEmpty(o2.getStartTime())) {
                                    return (o1.getStartTime()).compareTo(o2.getStartTime());
                                }
                                return 0;
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // This sort is not in its own try, so an exception here reaches the outer
                    // catch and the method returns null.
                    Collections.sort(canShowTempList, new Comparator<MeetPersonBean>() {
                        @Override
                        public int compare(MeetPersonBean o1, MeetPersonBean o2) {
                            return compareSortType(o1, o2);
                        }

                        int compareSortType(MeetPersonBean o1, MeetPersonBean o2) {
                            // Subtracting o1 from o2 sorts by descending rank. For a host (9)
                            // against a muted participant (3), compare(host, other) is 3 - 9 = -6,
                            // so the host comes first.
                            return o2.getSortType() - o1.getSortType();
                        }
                    });
                }


                // The view is updated before the list is returned, so callers that ignore the
                // return value still see the list refresh.
                view.notifyChangeAdapter(canShowTempList, dialogTagType);

                return canShowTempList;
            } else {
                // On this path the engine's own list object goes to the view and the caller, not a
                // copy; it is replaced by a new empty list only when null.
                if (list == null)
                    list = new ArrayList<>();

                view.notifyChangeAdapter(list, dialogTagType);

                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("加载人员列表报错了" + e.getMessage());
        }
        return null;
    }


    /***
     *  加载人员列表信息
     */
    public List<MeetPersonBean> loadPersonListByName(PersonDialogTagType dialogTagType) {
        try {
            LogUtils.debugInfo("触发了getPersonList");

            String searchText = view.getSearchName();
            if (TextUtils.isEmpty(searchText)) {
                searchText = "";
            }


            List<MeetPersonBean> canShowTempList = new ArrayList<>();
            List<MeetPersonBean> list = new ArrayList<>();
            //获取数据源
            if (dialogTagType == PersonDialogTagType.WAITING) {
                list = KTMeetEngine.getWaitingRoomPersonBeanList();
            } else if (dialogTagType == PersonDialogTagType.PERSON) {
                list = KTMeetEngine.getMeetPersonBeanList();
            } else if (dialogTagType == PersonDialogTagType.NOT_JOIN) {
                if(KTMeetEngine.isInLiving()){
                    list = KTMeetEngine.getLiveAudienceList();
                }else{
                    list = KTMeetEngine.getNotJoinMeetPersonList();
                }
            }

            // There is no null check before isEmpty here, so a null source list throws and the
            // outer catch returns null.
            if (!list.isEmpty()) {

                for (MeetPersonBean meetPersonBean : list) {
                    if (meetPersonBean != null && !TextUtils.isEmpty(meetPersonBean.getUser())) {
                        String meetPersonName = meetPersonBean.getUser();
                        // Case-insensitive substring match on the raw name only; names with no
                        // user value are skipped.
                        if (meetPersonName.toLowerCase().contains(searchText.toLowerCase())){
                            canShowTempList.add(meetPersonBean);
                        }
                    }
                }

                //进行排序
                try {
                    // Uses a different scale from loadPersonList: 5 host, 4 self, 3 co-host, 2
                    // share person, 1 audio open, 0 other. The share-person test comes before the
                    // co-host test, so a co-host who is also the share person gets 2 here, but 6
                    // or 7 in loadPersonList.
                    for (MeetPersonBean person : canShowTempList) {
                        if (person != null) {
                            if (KTMeetEngine.getCurrentHostId().equals(person.getParticipantId()) || person.isHost()) {
                                person.setSortType(5);
                                continue;
                            }
                            if (getMyPersonId().equals(person.getId())) {
                                person.setSortType(4);
                            }else if (LibConstant.sharePersonId.equals(person.getId())) {//特殊用户
                                person.setSortType(2);
                            }else if (person.isCoHost()) {//联席主持人
                                person.setSortType(3);
                            }else if (AudioStatusUtil.isAudioOpen(person.getAudioStatus())) {//开启了音频的
                                person.setSortType(1);
                            }else{//没开启音频的
                                person.setSortType(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    //再进行加入时间的排序
                    Collections.sort(canShowTempList, new Comparator<MeetPersonBean>() {
                        @Override
                        public int compare(MeetPersonBean o1, MeetPersonBean o2) {
                            return compareStartTime(o1, o2);
                        }

                        int compareStartTime(MeetPersonBean o1, MeetPersonBean o2) {
                            if (o1 != null && o2 != null && !TextUtils.isEmpty(o1.getStartTime()) && !TextUtils.isEmpty(o2.getStartTime())) {
                                return (o1.getStartTime()).compareTo(o2.getStartTime());
                            }
                            return 0;
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Descending rank, so hosts (5) come first and muted ordinary participants (0)
                // come last; an exception here is handled by the outer catch.
                Collections.sort(canShowTempList, new Comparator<MeetPersonBean>() {
                    @Override
                    public int compare(MeetPersonBean o1, MeetPersonBean o2) {
                        return compareSortType(o1, o2);
                    }

                    int compareSortType(MeetPersonBean o1, MeetPersonBean o2) {
                        return o2.getSortType() - o1.getSortType();
                    }
                });

                return canShowTempList;
            }
            // The empty source list is returned as the engine gave it, not as a copy.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo("加载人员列表报错了" + e.getMessage());
        }
        return null;
    }

    /**
     * Set only by the constructor; all UI output goes through it, including from engine callbacks.
     */
    private PersonListView view;


    /**
     * 静音
     */
    public void muteMyAudio() {
        // Loading is shown before the asynchronous call and hidden in both callbacks, so the
        // indicator clears on success and on failure.
        LogUtils.debugInfo("静音");
        view.showLoading();
        KTMeetEngine.closeAudio(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The list is reloaded before the view is told about the mute change, so a view
                // reacting to "type_mute" already has the refreshed list.
                loadCurrentPersonList();
                view.hideLoading();
                view.notifyChangeByType("type_mute", true);
            }

            @Override
            public void onFailed(int i, String s) {
                LogUtils.debugInfo("onFailed code : " + i + " , msg : " + s);
                view.hideLoading();
            }
        });
    }

    /**
     * 全体静音
     */
    public void setAllMuted(boolean isAllowUnmute) {
        // Its outcome is recorded in the static LibConstant.isAllMuted: true on success and false
        // on failure. The list is reloaded either way.
        LogUtils.debugInfo("全体静音 isAllowUnmute:" + isAllowUnmute);
        view.showLoading();
        KTMeetEngine.muteAll(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LibConstant.isAllMuted = true;
                loadCurrentPersonList();
                view.hideLoading();
                view.notifyChangeByType("type_all_mute", true);
            }

            @Override
            public void onFailed(int i, String s) {
                LibConstant.isAllMuted = false;
                loadCurrentPersonList();
                view.hideLoading();
            }
        });

        // The unmute-permission request is sent right after muteAll is started, not after it
        // completes, so the two requests run independently; both permission callbacks ignore their
        // results.
        if (isAllowUnmute) {
            KTMeetEngine.allowParticipantUnmute(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailed(int i, String s) {
                }
            });
        } else {
            KTMeetEngine.notAllowParticipantUnmute(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }

                @Override
                public void onFailed(int i, String s) {
                }
            });
        }
    }

    /***
     * 取消全体静音
     */
    public void unmuteAll() {
        KTMeetEngine.isAllowParticipantUnmute();
        // On success the view is notified with "type_all_mute" false before the flag is cleared
        // and the list reloaded; on failure only a message is shown and the flag keeps its
        // previous value.
        LogUtils.debugInfo("取消全体静音");
        view.showLoading();
        KTMeetEngine.unmuteAll(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                LogUtils.debugInfo("取消全体静音成功");
                view.hideLoading();
                view.notifyChangeByType("type_all_mute", false);
                LibConstant.isAllMuted = false;
                loadCurrentPersonList();
            }

            @Override
            public void onFailed(int i, String s) {
                LogUtils.debugInfo("取消全体静音失败：" + s + ",code:" + i);
                view.hideLoading();
                view.showMessage(view.getStringById(R.string.jcqtjysb));
            }
        });
    }


    /**
     * 放下某个人的举手
     */
    public void rejectRaisedHand(MeetPersonBean person) {

        // The person must not be null because its id is read here. On success the list is reloaded
        // and the view is told to update the hand state; failure shows the lower-hand failure
        // text.
        KTMeetEngine.rejectHand(person.getId(), new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                loadCurrentPersonList();
                view.updateHandToMeeting();
            }

            @Override
            public void onFailed(int i, String s) {
                view.showMessage(view.getStringById(R.string.lower_hand_failed));
            }
        });
    }

    /***
     * 是否举手
     */
    public void setHandRaised(boolean isRaise) {
        // Acts on the local user's own hand, true to raise and false to lower. No loading
        // indicator is shown, and failures only show a message, with no list reload.
        if (isRaise) {
            LogUtils.debugInfo("举手");
            KTMeetEngine.raiseHand(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void v) {
                    view.showMessage(view.getStringById(R.string.uphands_success));
                    loadCurrentPersonList();
                    view.notifyChangeByType("raise_hand", true);
                }

                @Override
                public void onFailed(int i, String s) {
                    view.showMessage(view.getStringById(R.string.raise_hand_failed));
                }
            });
        } else {
            LogUtils.debugInfo("手放下");
            KTMeetEngine.lowerHand(new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void v) {
                    loadCurrentPersonList();
                    view.notifyChangeByType("raise_hand", false);
                }

                @Override
                public void onFailed(int i, String s) {
                    view.showMessage(view.getStringById(R.string.lower_hand_failed));
                }
            });
        }

    }

    /**
     * Snapshot of the local user's bean, refreshed at the start of buildPersonActions and read
     * only there.
     */
    private MeetPersonBean myPerson;

    /**
     * 开启音频
     */
    public void unmuteMyAudio() {
        LogUtils.debugInfo("取消静音");

        // When the engine disallows participant unmute and the local user is not the presenter,
        // the mute-all dialog is shown and no engine call or loading indicator happens.
        if (!KTMeetEngine.isAllowParticipantUnmute() && !KTMeetEngine.isMySelfIsPresenter()) {
            view.showMuteAllDialog();
            return;
        }

        view.showLoading();
        KTMeetEngine.openAudio(new MeetCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                loadCurrentPersonList();
                view.hideLoading();
                view.notifyChangeByType("type_mute", false);

            }

            @Override
            public void onFailed(int i, String s) {
                LogUtils.debugInfo("onFailed code : " + i + " , msg : " + s);
                view.hideLoading();
            }
        });
    }


    /**
     * Mutes or unmutes another participant by id. Only a successful call refreshes the list;
     * failures do nothing and show no loading or message.
     */
    public void setParticipantAudioMuted(boolean isMute, String id) {
        if (isMute) {
            KTMeetEngine.muteAudio(id, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    loadCurrentPersonList();

                }

                @Override
                public void onFailed(int i, String s) {

                }
            });
        } else {
            KTMeetEngine.unmuteAudio(id, new MeetCallBack<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    loadCurrentPersonList();

                }

                @Override
                public void onFailed(int i, String s) {

                }
            });
        }
    }

    /**
     * 根据点击的人员生成显示的操作弹框
     */

    public List<BottomActionBean> buildPersonActions(MeetPersonBean clickPerson, MeetPersonBean lockPerson,
                                                     MeetPersonBean currentVideoFocusPerson) {
        // Entries are added in display order, and each carries the key the view uses to dispatch
        // the tap. Three cases: the local user taps themselves, a host taps another person, or a
        // co-host or ordinary participant taps another person.
        List<BottomActionBean> mActions = new ArrayList<>();
        // The branches below call myPerson.isHost() with no null check, so this needs the engine
        // to already hold the local user's bean.
        myPerson = KTMeetEngine.getMyMeetPersonBean();

        boolean isSameForMe = MeetPersonUtil.isSameMeetPerson(this.myPerson, clickPerson);
        if (isSameForMe) {
            // The mute toggle appears only when audio status is non-null and not notConnect. A
            // muted status yields mute_cancel with "type_person_item_mute_cancel"; otherwise mute
            // with "type_person_item_mute".
            if (clickPerson.getAudioStatus() != AudioStatus.notConnect && clickPerson.getAudioStatus() != null) {
                mActions.add(new BottomActionBean(view.getStringById(AudioStatusUtil.isMuted(clickPerson.getAudioStatus()) ?
                        R.string.mute_cancel : R.string.mute),
                        AudioStatusUtil.isMuted(clickPerson.getAudioStatus()) ? "type_person_item_mute_cancel" : "type_person_item_mute"
                ));
            }

            mActions.add(new BottomActionBean(view.getStringById(R.string.gaiming), "type_person_item_change_name"));

            // On their own entry, only a host or co-host gets the focus toggle, whose label flips
            // when the local user is already the focused person.
            if (myPerson.isHost() || myPerson.isCoHost()) {
                boolean isVideoFocus = isVideoFocusingPerson(clickPerson, currentVideoFocusPerson);
                mActions.add(new BottomActionBean(view.getStringById(isVideoFocus ? R.string.unfocus_user_video : R.string.focus_user_video),
                        isVideoFocus ? "type_person_item_video_focus_cancel" : "type_person_item_video_focus"));
            }

        } else {

            // Lock state is matched by person id against lockPerson; it only picks the label and
            // key of the lock toggle.
            boolean isVideoLock = isSamePerson(clickPerson, lockPerson);
            // A host gets the widest menu: mute toggle, stop local record, lower hand, lock,
            // focus, chat, host and co-host transfer, move to waiting room, rename and remove.
            if (this.myPerson.isHost()) {
                if (clickPerson.getAudioStatus() != AudioStatus.notConnect && clickPerson.getAudioStatus() != null) {
                    mActions.add(new BottomActionBean(view.getStringById(AudioStatusUtil.isMuted(clickPerson.getAudioStatus()) ?
                            R.string.mute_cancel : R.string.mute),
                            AudioStatusUtil.isMuted(clickPerson.getAudioStatus()) ? "type_person_item_mute_cancel" : "type_person_item_mute"
                    ));
                }
                // Shown only when the clicked person's local-record value is exactly 1.
                if (clickPerson.getLocalRecord() == 1) {
                    mActions.add(new BottomActionBean(view.getStringById(R.string.stoplocalrecord), "type_person_item_stop_local_record"));
                }

                if (clickPerson.isRaiseHand()) {
                    mActions.add(new BottomActionBean(view.getStringById(R.string.lowerhand), "type_person_item_lower_hand"));
                }

                // The lock toggle is offered only while no one is video-focused; the focus toggle
                // below is always offered to a host.
                if (currentVideoFocusPerson == null) {
                    mActions.add(new BottomActionBean(view.getStringById(isVideoLock ? R.string.video_lock_cancel : R.string.video_lock),
                            isVideoLock ? "type_person_item_video_lock_cancel" : "type_person_item_video_lock"));
                }

                boolean isVideoFocus = isVideoFocusingPerson(clickPerson, currentVideoFocusPerson);
                mActions.add(new BottomActionBean(view.getStringById(isVideoFocus ? R.string.unfocus_user_video : R.string.focus_user_video),
                        isVideoFocus ? "type_person_item_video_focus_cancel" : "type_person_item_video_focus"));
                mActions.add(new BottomActionBean(view.getStringById(R.string.chat), "type_person_item_chat"));

                // The be-host and co-host entries are hidden during group discussion; the co-host
                // entry becomes revoke when the person already is a co-host.
                if (!KTMeetEngine.isInGroupDiscussion()) {
                    mActions.add(new BottomActionBean(
                            view.getStringById(R.string.be_host),
                            "type_person_item_be_host"
                    ));
                    mActions.add(new BottomActionBean(
                            view.getStringById(clickPerson.isCoHost() ? R.string.revoke_cohost : R.string.be_cohost),
                            clickPerson.isCoHost() ? "type_person_item_revoke_cohost" : "type_person_item_be_cohost"
                    ));
                }

                // Moving to the waiting room is offered only when the waiting room is open and the
                // person joined as sip or voip.
                if (CacheDataUtil.isOpenWaitingRoom() &&
                        (Constans.PersonJoinType.sip.value.equals(clickPerson.getJoinType()) ||
                                Constans.PersonJoinType.voip.value.equals(clickPerson.getJoinType()))
                ) {
                    mActions.add(new BottomActionBean(
                            view.getStringById(R.string.wr_move_to_waitingroom),
                            "type_person_item_move_to_waiting_room"
                    ));
                }

                mActions.add(new BottomActionBean(view.getStringById(R.string.gaiming), "type_person_item_change_name"));

                mActions.add(new BottomActionBean(view.getStringById(R.string.remove), "type_person_item_remove"));

            } else if (myPerson.isCoHost()) {
                if (clickPerson.getAudioStatus() != AudioStatus.notConnect && clickPerson.getAudioStatus() != null) {
                    mActions.add(new BottomActionBean(view.getStringById(AudioStatusUtil.isMuted(clickPerson.getAudioStatus()) ?
                            R.string.mute_cancel : R.string.mute),
                            AudioStatusUtil.isMuted(clickPerson.getAudioStatus()) ? "type_person_item_mute_cancel" : "type_person_item_mute"
                    ));
                }
                if (clickPerson.getLocalRecord() == 1) {
                    mActions.add(new BottomActionBean(view.getStringById(R.string.stoplocalrecord), "type_person_item_stop_local_record"));
                }
                if (clickPerson.isRaiseHand()) {
                    mActions.add(new BottomActionBean(view.getStringById(R.string.lowerhand), "type_person_item_lower_hand"));
                }
                if (currentVideoFocusPerson == null) {
                    mActions.add(new BottomActionBean(view.getStringById(isVideoLock ? R.string.video_lock_cancel : R.string.video_lock),
                            isVideoLock ? "type_person_item_video_lock_cancel" : "type_person_item_video_lock"));
                }
                boolean isVideoFocus = isVideoFocusingPerson(clickPerson, currentVideoFocusPerson);
                mActions.add(new BottomActionBean(view.getStringById(isVideoFocus ? R.string.unfocus_user_video : R.string.focus_user_video),
                        isVideoFocus ? "type_person_item_video_focus_cancel" : "type_person_item_video_focus"));
                mActions.add(new BottomActionBean(view.getStringById(R.string.chat), "type_person_item_chat"));
                if (CacheDataUtil.isOpenWaitingRoom() &&
                        (Constans.PersonJoinType.sip.value.equals(clickPerson.getJoinType()) ||
                                Constans.PersonJoinType.voip.value.equals(clickPerson.getJoinType())) && !clickPerson.isHost()
                ) {
                    mActions.add(new BottomActionBean(
                            view.getStringById(R.string.wr_move_to_waitingroom),
                            "type_person_item_move_to_waiting_room"
                    ));
                }
                mActions.add(new BottomActionBean(view.getStringById(R.string.gaiming), "type_person_item_change_name"));
                if (!clickPerson.isHost()) {
                    mActions.add(new BottomActionBean(view.getStringById(R.string.remove), "type_person_item_remove"));
                }
            } else {
                // An ordinary participant can only lock the person's video, when no focus is set,
                // and open a chat.
                if (currentVideoFocusPerson == null) {
                    mActions.add(new BottomActionBean(view.getStringById(isVideoLock ? R.string.video_lock_cancel : R.string.video_lock),
                            isVideoLock ? "type_person_item_video_lock_cancel" : "type_person_item_video_lock"));
                }

                mActions.add(new BottomActionBean(view.getStringById(R.string.chat), "type_person_item_chat"));
            }
        }
        return mActions;
    }

    /**
     * True only when both beans exist, the first has a non-empty id, and the ids are equal; a null
     * or empty id on the first bean never matches.
     */
    private boolean isSamePerson(MeetPersonBean bean, MeetPersonBean lockPerson) {
        return bean != null && lockPerson != null
                && !TextUtils.isEmpty(bean.getId()) && bean.getId().equals(lockPerson.getId());
    }

    /**
     * Same id test as isSamePerson, applied to the current video-focus person; a null focus person
     * gives false, so the "focus" label is shown.
     */
    private boolean isVideoFocusingPerson(MeetPersonBean clickPerson, MeetPersonBean currentVideoFocusPerson) {
        return clickPerson != null && currentVideoFocusPerson != null
                && !TextUtils.isEmpty(clickPerson.getId()) && clickPerson.getId().equals(currentVideoFocusPerson.getId());
    }

    /**
     * 点击邀请时的弹框
     */
    public List<BottomActionBean> getInviteActions() {
        // Three entries in order: phone, mail and copying the invitation text.
        List<BottomActionBean> mPersonSpecialActions = new ArrayList<>();

        mPersonSpecialActions.add(new BottomActionBean(view.getStringById(R.string.dhyq), "type_person_item_invite_by_telphone"));
        mPersonSpecialActions.add(new BottomActionBean(view.getStringById(R.string.yjyq), "type_person_item_invite_by_mail"));
        mPersonSpecialActions.add(new BottomActionBean(view.getStringById(R.string.fzyqxx), "type_person_item_invite_by_copy"));

        return mPersonSpecialActions;
    }


    /**
     * 点击邀请时的弹框
     */
    public List<BottomActionBean> getInviteActionsNoPhone() {
        // Same as getInviteActions without the phone entry.
        List<BottomActionBean> mPersonSpecialActions = new ArrayList<>();
        mPersonSpecialActions.add(new BottomActionBean(view.getStringById(R.string.yjyq), "type_person_item_invite_by_mail"));
        mPersonSpecialActions.add(new BottomActionBean(view.getStringById(R.string.fzyqxx), "type_person_item_invite_by_copy"));

        return mPersonSpecialActions;
    }


    /**
     * 操作人员
     */
    public void removeFromMeeting(MeetPersonBean clickPerson, MeetCallBack<Void> callback) {
        // The callback must not be null: a null person is reported to it at once with code 1,
        // without an engine call.
        if (clickPerson == null) {
            callback.onFailed(1, "人员为空");
            return;
        }

        // The engine takes two parallel lists, person ids and participant ids, kept in the same
        // order so each index refers to the same person.
        List<String> mInviteMeetIds = new ArrayList<>();//会议总人员
        List<String> mInviteJoinedPersonIds = new ArrayList<>();//参会人员
        mInviteMeetIds.add(clickPerson.getId());
        mInviteJoinedPersonIds.add(clickPerson.getParticipantId());

        KTMeetEngine.removeFromMeetingRoom(KTMeetEngine.getMeetId(), mInviteJoinedPersonIds, mInviteMeetIds, callback);
    }

    /**
     * 移除等候室全部人员
     */
    public void removeAllWaiting(MeetCallBack<Void> callback) {

        // An empty or null waiting list calls onSuccess(null) at once without an engine call, so
        // callers get the same callback as a real removal.
        List<MeetPersonBean> waitingList = KTMeetEngine.getWaitingRoomPersonBeanList();

        if (waitingList != null && !waitingList.isEmpty()) {
            List<String> mInviteMeetIds = new ArrayList<>();//会议总人员
            List<String> mInviteJoinedPersonIds = new ArrayList<>();//参会人员

            // Each waiting person adds their id and participant id at the same index of the two
            // lists.
            for (MeetPersonBean person : waitingList) {
                mInviteMeetIds.add(person.getId());
                mInviteJoinedPersonIds.add(person.getParticipantId());
            }

            KTMeetEngine.removeFromMeetingRoom(KTMeetEngine.getMeetId(), mInviteJoinedPersonIds, mInviteMeetIds, callback);
        } else {
            callback.onSuccess(null);
        }
    }

    /**
     * 全部移入会议中
     */
    public void moveAllWaitingToMeeting(MeetCallBack<Void> callback) {
        // Mirrors removeAllWaiting but admits everyone; an empty or null waiting list calls
        // onSuccess(null) at once.
        List<MeetPersonBean> waitingList = KTMeetEngine.getWaitingRoomPersonBeanList();
        if (waitingList != null && !waitingList.isEmpty()) {
            List<String> mInviteMeetIds = new ArrayList<>();//会议总人员
            List<String> mInviteJoinedPersonIds = new ArrayList<>();//参会人员

            for (MeetPersonBean person : waitingList) {
                mInviteMeetIds.add(person.getId());
                mInviteJoinedPersonIds.add(person.getParticipantId());
            }

            KTMeetEngine.moveToMeetingRoom(KTMeetEngine.getMeetId(), mInviteJoinedPersonIds, mInviteMeetIds, callback);
        } else {
            callback.onSuccess(null);
        }
    }

    /**
     * 操作人员
     */
    public void moveToMeeting(MeetPersonBean clickPerson, MeetCallBack<Void> callback) {
        // Admits a single waiting person; a null person fails at once with code 1 and the engine
        // is not called.
        if (clickPerson == null) {
            callback.onFailed(1, "人员为空");
            return;
        }

        List<String> mInviteMeetIds = new ArrayList<>();//会议总人员
        List<String> mInviteJoinedPersonIds = new ArrayList<>();//参会人员
        mInviteMeetIds.add(clickPerson.getId());
        mInviteJoinedPersonIds.add(clickPerson.getParticipantId());

        KTMeetEngine.moveToMeetingRoom(KTMeetEngine.getMeetId(), mInviteJoinedPersonIds, mInviteMeetIds, callback);
    }

    /**
     * 操作人员
     */
    public void moveToWaitingRoom(MeetPersonBean clickPerson, MeetCallBack<Void> callback) {
        // Sends one in-meeting person back to the waiting room using the same index-aligned id
        // lists; a null person fails at once with code 1.
        if (clickPerson == null) {
            callback.onFailed(1, "人员为空");
            return;
        }

        List<String> mInviteMeetIds = new ArrayList<>();//会议总人员
        List<String> mInviteJoinedPersonIds = new ArrayList<>();//参会人员
        mInviteMeetIds.add(clickPerson.getId());
        mInviteJoinedPersonIds.add(clickPerson.getParticipantId());

        KTMeetEngine.moveToWaitingRoom(KTMeetEngine.getMeetId(), mInviteJoinedPersonIds, mInviteMeetIds, callback);
    }

    /***
     *  停止本地录制
     */
    public void stopLocalRecord(String id, String liveId) {
        // Stops the participant's local recording for the given live id. Success reloads the list
        // so the stop-record entry disappears; failure only shows a message.
        LogUtils.debugInfo("停止id本地录制： " + id);
        KTMeetEngine.stopParticipantLocalRecord(id, liveId, new MeetCallBack<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                loadCurrentPersonList();
            }

            @Override
            public void onFailed(int errorCode, String errorStr) {
                view.showMessage(view.getStringById(R.string.wlbwd));
            }
        });
    }

}
