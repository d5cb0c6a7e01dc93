/*
 * Keeps the in-memory rosters of a meeting as MeetPersonBean objects: people in the meeting,
 * people in the waiting room, and invited people who have not joined. It updates their audio,
 * video, host, co-host, raised-hand and PSTN fields as session events arrive. The lists start
 * null; initPersonList fills the meeting and waiting lists from the conference session's
 * participant list, and most mutators do nothing until then or after release. Lookups walk the
 * meeting list in order and act on the first bean whose id, participantId, streamId or
 * pstnStreamId matches. Many updates recompute the host flag by comparing the host id cached in
 * CacheDataUtil with the bean's participantId.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.constans.AudioStatus;
import com.zalterix.meetlib.constans.MeetConstans;
import com.zalterix.meetlib.constans.VideoStatus;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.util.TextUtil;
import com.zalterix.meetlib.util.YxtAudioUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 参会人数据状态管理类，增删改查
 */


class MeetPersonManager implements MeetOperator.AudioListener {

    /**
     * Only stores the manager; the person lists stay null until initPersonList or the setters
     * supply them, so earlier lookups return null and updates do nothing.
     */
    public MeetPersonManager(MeetConferenceManager manager) {
        meetManager = manager;
    }

    /**
     * Taken only by the origin-stream fallback in findBeanByStreamId; the other meeting-list
     * methods iterate the CopyOnWriteArrayList without it.
     */
    private final Object meetListLock = new Object();
    /**
     * Held by findWaitingBean, removeFromWaitingRoom and addToWaitingRoom around their use of
     * waitingList; addParticipant, addPerson, findSelfInWaiting and findNotJoinMeetBeans touch the
     * list without it.
     */
    private final Object waitingListLock = new Object();

    /**
     * 会议内参会人员列表
     */
    private CopyOnWriteArrayList<MeetPersonBean> participants;
    /**
     * 等候室内参会人员列表
     */
    private List<MeetPersonBean> waitingList;
    /**
     * 未入会参会人员列表
     */
    private List<MeetPersonBean> notJoinMeetList;
    /**
     * Source of the conference session and client; release sets it to null, after which
     * getSelfParticipant returns null and initPersonListIfReady returns without loading.
     */
    private MeetConferenceManager meetManager;

    /**
     * Returns the field itself, so callers see later additions and removals; it is null before
     * initPersonList and after release.
     */
    public List<MeetPersonBean> getWaitingList() {
        return waitingList;
    }

    /**
     * Replaces the reference wholesale; loadPersonsFromMeet passes a new ArrayList, so references
     * obtained earlier from getWaitingList keep the old contents.
     */
    public void setWaitingList(List<MeetPersonBean> waitingList) {
        this.waitingList = waitingList;
    }

    /**
     * Returns the live CopyOnWriteArrayList; iterating it works over a snapshot, so concurrent
     * adds or removals do not throw ConcurrentModificationException for the caller.
     */
    public List<MeetPersonBean> getParticipants() {
        return participants;
    }

    /**
     * Iterations already in progress continue over the previous list after the reference is
     * replaced.
     */
    public void setParticipants(CopyOnWriteArrayList<MeetPersonBean> currentMeetList) {
        this.participants = currentMeetList;
    }

    /**
     * Resolves the local participant through meetManager on every call, so it reflects the current
     * session; returns null before a session exists or after release.
     */
    public Participant getSelfParticipant() {
        if (meetManager != null && meetManager.getConferenceSession() != null) {
            return meetManager.getConferenceSession().getLocalParticipant();
        } else {
            return null;
        }
    }

    /**
     * Yields an empty string rather than null when there is no local participant or its id is
     * empty, so callers can compare without a null check.
     */
    public String getSelfId() {
        if (getSelfParticipant() != null && !TextUtils.isEmpty(getSelfParticipant().id)) {
            return getSelfParticipant().id;
        } else {
            return "";
        }
    }

    /**
     * Returns the first meeting bean whose id equals the local participant's id. With no local
     * participant nothing matches and null is returned; a null list makes the loop throw, which is
     * caught and also ends in null.
     */
    public MeetPersonBean findSelfBean() {
        MeetPersonBean bean = null;
        try {
            Participant self = getSelfParticipant();
            for (MeetPersonBean personBean : participants) {
                if (personBean != null && !TextUtils.isEmpty(personBean.getId())
                        && self != null && personBean.getId().equals(self.id)) {
                    bean = personBean;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Same match as findSelfBean, but the local participant and the list are checked before
     * looping, so a missing session or list returns null without going through the catch.
     */
    public MeetPersonBean findSelfBeanChecked() {
        MeetPersonBean bean = null;
        try {
            Participant self = getSelfParticipant();
            if (self != null && participants != null) {
                for (MeetPersonBean personBean : participants) {
                    if (personBean != null && !TextUtils.isEmpty(personBean.getId())
                            && personBean.getId().equals(self.id)) {
                        bean = personBean;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Compares the stream's id only with each bean's pstnStreamId, not its main streamId, so it
     * finds the person whose phone leg carries this stream. A null stream, an empty stream id or
     * no match gives null.
     */
    public MeetPersonBean findBeanByStreamId(RemoteStream stream) {
        MeetPersonBean bean = null;
        try {
            if (stream != null && participants != null) {
                for (MeetPersonBean personBean : participants) {
                    if (personBean != null && !TextUtils.isEmpty(stream.id())
                            && stream.id().equals(personBean.getPstnStreamId())) {
                        bean = personBean;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * The cached presenter flag wins; if CacheDataUtil reports the local user as presenter, the
     * list is not consulted. Otherwise the result is the co-host flag of the local bean, or false
     * when that bean is not in the meeting list.
     */
    public boolean isSelfHostOrCoHost() {
        boolean isPresenter = CacheDataUtil.isMySelfIsPresenter();

        if (isPresenter) {
            return isPresenter;
        }

        MeetPersonBean bean = findSelfBean();
        if (bean != null) {
            return bean.isCoHost();
        }
        return false;
    }

    /**
     * Reads only the cached flag, so neither co-host status nor the host field of any bean affects
     * the result.
     */
    public boolean isSelfPresenter() {
        return CacheDataUtil.isMySelfIsPresenter();
    }

    /**
     * Returns false both when the local user is not a co-host and when the local bean cannot be
     * found.
     */
    public boolean isSelfCoHost() {
        MeetPersonBean bean = findSelfBean();
        if (bean != null) {
            return bean.isCoHost();
        }
        return false;
    }

    /**
     * 是否是自己
     */
    public boolean isSelfId(String id) {
        // True only when every link from meetManager to the local participant's id is present and
        // that id equals the argument; a null argument gives false.
        return (meetManager != null && meetManager.getConferenceSession() != null
                && meetManager.getConferenceSession().getLocalParticipant() != null
                && meetManager.getConferenceSession().getLocalParticipant().id != null
                && meetManager.getConferenceSession().getLocalParticipant().id.equals(id));
    }

    /**
     * Updates the first bean whose id equals id with the new stream, video and audio state. An
     * empty id matches nothing.
     */
    public void updatePersonStatus(String id, String streamId, boolean videoMute,
                                   AudioStatus audioStatus) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && bean != null && id.equals(bean.getId())) {
                        bean.setStreamId(streamId);
                        bean.setVideoMute(videoMute);
                        bean.setAudioStatus(audioStatus);

                        // The host flag is derived, not passed in: it is true only when the cached
                        // host id equals the bean's participantId. A changed host id therefore
                        // reaches this bean on its next status update.
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为已连接音频的非主持人设置音频状态
     */
    public void setAudioStatusForNonHost(AudioStatus audioStatus) {
        // Skips host beans and beans at notConnect, so people without connected audio keep that
        // state. For example, given a host bean, a non-host bean at any other status and a
        // non-host bean at notConnect, only the middle one changes.
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !bean.isHost() && bean.getAudioStatus() != AudioStatus.notConnect) {
                        bean.setAudioStatus(audioStatus);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 非主持人取消举手；其中已连接音频且非voip加入的设置音频状态
     */
    @Override
    public void setHostAudioStatus(AudioStatus audioStatus) {
        // Every non-host bean loses its raised hand, whatever its audio. Audio changes only for
        // non-host beans that are not at notConnect and whose joinType is not the voip value, so
        // voip joiners keep their own audio state.
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !bean.isHost()) {
                        if (bean.getAudioStatus() != AudioStatus.notConnect &&
                                !MeetConstans.PersonJoinType.voip.value.equals(bean.getJoinType())) {
                            bean.setAudioStatus(audioStatus);
                        }
                        bean.setRaiseHand(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 除自己和未连接音频的人外，设置所有人的音频状态
     */
    @Override
    public void setAllAudioStatus(AudioStatus audioStatus) {
        // Skips the local user's bean and any bean whose audio value equals notConnect's value;
        // every remaining bean, hosts included, gets the new status. The self check compares bean
        // ids with the local participant id, so it takes effect only while a session is present.
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && getSelfParticipant() != null
                            && bean.getId().equals(getSelfParticipant().id)) {
                        LogUtils.debugInfo("我自己是主持人，不用静音了:" + audioStatus.value);
                        continue;
                    }
                    if (bean != null && bean.getAudioStatus() != null && AudioStatus.notConnect.value.equals(bean.getAudioStatus().value)) {
                        continue;
                    }
                    bean.setAudioStatus(audioStatus);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets host on each bean whose participantId equals hostId and clears it on all others. An
     * empty or null hostId clears the host flag on every bean.
     */
    public void updateHost(String hostId) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null) {
                        if (!TextUtils.isEmpty(hostId) && hostId.equals(bean.getParticipantId())) {
                            bean.setHost(true);
                            // A newly assigned host no longer shows a raised hand.
                            bean.setRaiseHand(false);
                        } else {
                            bean.setHost(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks every bean whose participantId equals coHostId without stopping at the first, so
     * duplicate entries for one participant stay consistent; an empty id changes nothing.
     */
    public void addCoHost(String coHostId) {
        try {
            if (participants != null && participants.size() > 0) {
                if (!TextUtils.isEmpty(coHostId)) {
                    for (MeetPersonBean bean : participants) {
                        if (bean != null && coHostId.equals(bean.getParticipantId())) {
                            bean.setCoHost(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts either kind of id; the first bean whose participantId or id equals the argument gets
     * the PSTN-calling flag.
     */
    public void setPstnCalling(String id, boolean pstnCalling) {
        try {
            if (participants != null && participants.size() > 0) {
                if (!TextUtils.isEmpty(id)) {
                    for (MeetPersonBean bean : participants) {
                        if (bean != null && (id.equals(bean.getParticipantId()) || id.equals(bean.getId()))) {
                            bean.setPstnCalling(pstnCalling);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirror of addCoHost: clears the co-host flag on every bean with this participantId and
     * leaves host flags untouched.
     */
    public void removeCoHost(String coHostId) {
        try {
            if (participants != null && participants.size() > 0) {
                if (!TextUtils.isEmpty(coHostId)) {
                    for (MeetPersonBean bean : participants) {
                        if (bean != null && coHostId.equals(bean.getParticipantId())) {
                            bean.setCoHost(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lowers every raised hand in the meeting list; audio, video and host fields are left as they
     * are.
     */
    @Override
    public void reset() {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null) {
                        bean.setRaiseHand(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes muted into the raise-hand flag of the first bean whose id equals id; no audio field
     * changes.
     */
    @Override
    public void setStreamMuted(String id, boolean muted) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(id) && id.equals(bean.getId())) {
                        bean.setRaiseHand(muted);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses containment rather than equality, with no break, so id may hold several bean ids in one
     * string and every bean whose id occurs in it is updated. For example, id "a1,b2" updates the
     * beans with ids "a1" and "b2".
     */
    public void setRaiseHandIn(String id, boolean muted) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(id) && id.contains(bean.getId())) {
                        bean.setRaiseHand(muted);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets audio on the first bean whose id equals personId, then recomputes its host flag from
     * the cached host id and the bean's participantId.
     */
    public void setAudioStatusAndHost(String personId, AudioStatus status) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(personId) && bean != null && personId.equals(bean.getId())) {
                        bean.setAudioStatus(status);
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as setAudioStatusAndHost, reached through the audio listener.
     */
    @Override
    public void updateStreamAudio(String id, AudioStatus audioStatus) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && bean != null && id.equals(bean.getId())) {
                        bean.setAudioStatus(audioStatus);
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the display name and the recomputed host flag change; renameParticipant calls this
     * after the server confirms a rename.
     */
    public void setUserName(String id, String name) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && bean != null && id.equals(bean.getId())) {
                        bean.setUser(name);
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video-only counterpart of updatePersonStatus: sets the video mute of the first bean with
     * this id and recomputes host.
     */
    public void setVideoMuteById(String id, boolean videoMute) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && bean != null && id.equals(bean.getId())) {
                        bean.setVideoMute(videoMute);
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the flag to the local user's bean only, found by the local participant's id; with no
     * session present nothing happens.
     */
    @Override
    public void setAllMuted(boolean videoMute) {
        try {
            Participant selfParticipant = getSelfParticipant();
            if (participants != null && participants.size() > 0 && selfParticipant != null) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(selfParticipant.id) && bean != null && selfParticipant.id.equals(bean.getId())) {
                        bean.setVideoMute(videoMute);
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combined video and audio update for the first bean with this id, followed by the same host
     * recomputation as the other setters.
     */
    @Override
    public void updateStreamAudioWithFlag(String id, AudioStatus audioStatus, boolean videoMute) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && bean != null && id.equals(bean.getId())) {
                        bean.setVideoMute(videoMute);
                        bean.setAudioStatus(audioStatus);
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a phone leg to the meeting bean with this id. The phone stream goes into
     * pstnStreamId, leaving the main streamId untouched, and the phone caller's name and id go
     * into the pstn fields.
     */
    public void setPstnInfo(String id, String streamId, boolean videoMute,
                            AudioStatus audioStatus, String joinType, String pstnUserName,
                            String pstnUserId) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && bean != null && id.equals(bean.getId())) {
                        bean.setPstnStreamId(streamId);

                        //pstn电话前，如果是自身断开音频，要把标识恢复
                        bean.setDisconnectAudioBeforePstn(bean.getAudioStatus() == AudioStatus.notConnect);
                        // The flag has to be captured before this line overwrites the audio
                        // status, because updateByStreamRemove reads it to restore notConnect when
                        // the phone stream goes away. Example: a bean at notConnect gets PSTN
                        // info, the flag becomes true, and removing that stream later puts it back
                        // to notConnect.
                        bean.setAudioStatus(audioStatus);
                        // The join type passed in replaces the old one; updateByStreamRemove later
                        // sets it back to voip.
                        bean.setJoinType(joinType);
                        bean.setPstnUserName(pstnUserName);
                        bean.setPstnUserId(pstnUserId);
                        bean.setHost(CacheDataUtil.getHostId() != null
                                && CacheDataUtil.getHostId().equals(bean.getParticipantId()));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用pstnUserId和pstnUserName替换
     */
    public void switchToPstnUser(MeetPersonBean dealBean) {
        // Matches the bean by dealBean's id, then gives it the phone caller's identity: id,
        // streamId and user name are copied from the pstn fields. Photo is emptied, host becomes
        // false and joinType becomes pstn. Example: a bean with id "u1" and pstnUserId "p9" ends
        // with id "p9" and an empty pstnUserId.
        try {
            if (participants != null && participants.size() > 0 && dealBean != null) {
                LogUtils.debugInfo("开始替换pstn的用户名和密码：" + dealBean.toString());
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(bean.getId()) && bean.getId().equals(dealBean.getId())) {
                        LogUtils.debugInfo("开始替换pstn----》");
                        bean.setId(bean.getPstnUserId());
                        bean.setStreamId(bean.getPstnStreamId());
                        bean.setUser(bean.getPstnUserName());

                        bean.setJoinType(MeetConstans.PersonJoinType.pstn.value);

                        // These fields are cleared only after the copy above, which has to come
                        // first. Afterwards no phone leg is attached, so
                        // findBeanByStreamId(RemoteStream) no longer matches this bean.
                        bean.setPstnUserId("");
                        bean.setPstnUserName("");
                        bean.setPstnStreamId("");
                        bean.setPhoto("");
                        bean.setHost(false);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the first bean whose id equals id. Removing from a CopyOnWriteArrayList inside its
     * for-each is allowed because the loop walks a snapshot. The break stops after one removal, so
     * a second bean with the same id would remain.
     */
    public void removeParticipant(String id) {
        try {
            LogUtils.debugInfo("开始删除用户：" + id);
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && id.equals(bean.getId())) {
                        LogUtils.debugInfo("删除用户成功：" + id);
                        participants.remove(bean);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a removed stream. With remoteStreamAdded true, each bean is checked against
     * pstnStreamId and then streamId, and the loop stops at the first bean matching either. A PSTN
     * match detaches the phone leg and returns the bean to voip; a main-stream match empties
     * streamId, mutes video and sets audio inactive. With the flag false only a main-stream match
     * counts.
     */
    public void updateByStreamRemove(String streamId, boolean remoteStreamAdded) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (remoteStreamAdded) {
                        LogUtils.debugInfo("updatePersonBeanListByStreamRemove--》这个是pstn流");
                        if (!TextUtils.isEmpty(streamId) && bean != null && streamId.equals(bean.getPstnStreamId())) {
                            LogUtils.debugInfo("updatePersonBeanListByStreamRemove--》这个是二合一pstn流");
                            bean.setPstnStreamId("");
                            bean.setPstnUserName("");
                            bean.setPstnUserId("");
                            // Returning to voip undoes the join type that setPstnInfo recorded.
                            bean.setJoinType(MeetConstans.PersonJoinType.voip.value);

                            //pstn流移除前，如果是自身断开音频，则要调整下
                            if (bean.isDisconnectAudioBeforePstn()) {
                                bean.setAudioStatus(AudioStatus.notConnect);
                            }
                            break;
                        } else if (!TextUtils.isEmpty(streamId) && bean != null && streamId.equals(bean.getStreamId())) {
                            LogUtils.debugInfo("updatePersonBeanListByStreamRemove--》这个不是二合一pstn流");
                            bean.setStreamId("");
                            bean.setVideoMute(true);
                            bean.setAudioStatus(AudioStatus.inactive);
                            bean.setJoinType(MeetConstans.PersonJoinType.voip.value);
                            break;
                        }
                    } else {
                        // In this branch the person keeps their audio status; only the stream,
                        // video and join type are reset.
                        if (!TextUtils.isEmpty(streamId) && bean != null && streamId.equals(bean.getStreamId())) {
                            bean.setStreamId("");
                            bean.setJoinType(MeetConstans.PersonJoinType.voip.value);
                            bean.setVideoMute(true);
                            break;
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Description: 按id或participantId在会议内查找人员
     */
    public MeetPersonBean findBeanByAnyId(String anyId) {
        // Checks id before participantId on each bean and returns the first bean matching either;
        // an empty anyId returns null. moveToMeetRoom, moveToWaitingRoom and renameParticipant
        // resolve people through here.
        MeetPersonBean dealBean = null;
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(anyId) &&
                            (anyId.equals(bean.getId()) || anyId.equals(bean.getParticipantId()))) {
                        dealBean = bean;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dealBean;
    }

    /**
     * Returns null at once when no host id is cached. Matching tests whether the cached host id
     * contains the bean's id or its participantId, and the first hit is returned. For example, a
     * cached host id "h1,h2" matches a bean whose participantId is "h2".
     */
    public MeetPersonBean findHostBean() {
        if (TextUtils.isEmpty(CacheDataUtil.getHostId())) {
            return null;
        }
        MeetPersonBean dealBean = null;
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(CacheDataUtil.getHostId()) &&
                            (CacheDataUtil.getHostId().contains(bean.getId()) || CacheDataUtil.getHostId().contains(bean.getParticipantId()))) {
                        dealBean = bean;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dealBean;
    }


    /**
     * Same match as findSelfBeanChecked, but it also returns null early on an empty list and when
     * the local id is empty.
     */
    public MeetPersonBean findSelfInMeet() {
        MeetPersonBean dealBean = null;
        try {
            Participant self = getSelfParticipant();
            if (self != null && participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(self.id) &&
                            (self.id.equals(bean.getId()))) {
                        dealBean = bean;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dealBean;
    }

    /**
     * Looks for the local user in the waiting list by id, reading the list without
     * waitingListLock.
     */
    public MeetPersonBean findSelfInWaiting() {
        MeetPersonBean dealBean = null;
        try {
            Participant self = getSelfParticipant();
            if (self != null && waitingList != null && waitingList.size() > 0) {
                for (MeetPersonBean bean : waitingList) {
                    if (bean != null && !TextUtils.isEmpty(self.id) &&
                            (self.id.equals(bean.getId()))) {
                        dealBean = bean;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dealBean;
    }


    /**
     * Works in two passes. The first returns the first bean whose streamId or pstnStreamId equals
     * streamId. If none matches, the stream is fetched from StreamUtils and the first bean whose
     * id equals that stream's origin is returned, so a stream not recorded on any bean can still
     * map to a person.
     */
    public MeetPersonBean findBeanByStreamId(String streamId) {
        MeetPersonBean dealBean = null;
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(streamId) &&
                            (streamId.equals(bean.getStreamId()) || streamId.equals(bean.getPstnStreamId()))) {
                        dealBean = bean;
                        break;
                    }
                }
            }

            //参会室列表中没有找到，找流解析，看是否有origin的id匹配
            if (dealBean == null) {
                final RemoteStream remoteStream = StreamUtils.getStreamById(streamId);
                // The lock keeps this fallback scan exclusive with other holders of meetListLock;
                // no other method here takes it.
                synchronized (meetListLock) {
                    Iterator it = participants.iterator();
                    while (it.hasNext()) {
                        MeetPersonBean person = (MeetPersonBean) it.next();
                        if (person != null && remoteStream != null
                                && !TextUtils.isEmpty(remoteStream.origin())
                                && remoteStream.origin().equals(person.getId())) {
                            return person;
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dealBean;
    }

    /**
     * 查询参会数据
     */
    public MeetPersonBean findBeanByStreamOrOrigin(String dataModelId) {
        // Same two-pass match as findBeanByStreamId(String), but the origin fallback runs only
        // when the meeting list is non-empty, and without meetListLock. Returns null when neither
        // pass matches.
        MeetPersonBean dealBean = null;
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (bean != null && !TextUtils.isEmpty(dataModelId) &&
                            (dataModelId.equals(bean.getStreamId()) || dataModelId.equals(bean.getPstnStreamId()))) {
                        dealBean = bean;
                        break;
                    }
                }
                if (dealBean == null) {
                    RemoteStream remoteStream = StreamUtils.getStreamById(dataModelId);
                    for (MeetPersonBean bean : participants) {
                        if (bean != null && remoteStream != null
                                && !TextUtils.isEmpty(remoteStream.origin())
                                && remoteStream.origin().equals(bean.getId())) {
                            dealBean = bean;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dealBean;
    }

    /**
     * Builds a bean from a session participant: TextUtil derives the user id and display name from
     * participant.userId, host compares the cached host id with that derived user id, and
     * resolveJoinType picks the join type. joinMeetWait 0 stores the bean in the meeting list, 1
     * in the waiting list, and any other value nowhere. Returns TextUtil.isJoinMeet for the
     * participant, or true when participant or the list is null or an exception occurs.
     */
    public boolean addParticipant(Participant participant, boolean videoMute,
                                  AudioStatus audioStatus) {

        try {
            if (participant != null && participants != null) {
                String pewId = TextUtil.getUserId(participant.userId);
                String pewName = TextUtil.getUserName(participant.userId);
                String pewPhoto = participant.photo;

                MeetPersonBean bean = new MeetPersonBean(participant.id, pewId, pewName);
                bean.setPhoto(pewPhoto);
                bean.setAudioStatus(audioStatus);
                bean.setVideoMute(videoMute);

                bean.setHost(CacheDataUtil.getHostId() != null
                        && CacheDataUtil.getHostId().equals(pewId));

                String participantJoinType = resolveJoinType(participant);
                bean.setJoinType(participantJoinType);
                bean.setSsoUserId(participant.ssoUserId);

                if (participant.joinMeetWait == 0) {
                    participants.add(bean);
                } else if (participant.joinMeetWait == 1) {
                    waitingList.add(bean);
                }
                return TextUtil.isJoinMeet(participant);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Classifies by substring of the lower-cased userId. The pstn test comes first because any
     * pstn userId also contains "sip:". Example: "SIP:PSTN-1" yields pstn, "sip:room" yields sip,
     * and a null or empty userId yields voip.
     */
    private String resolveJoinType(Participant participant) {
        String participantJoinType = MeetConstans.PersonJoinType.voip.value;
        if (participant != null && !TextUtils.isEmpty(participant.userId)) {

            if (participant.userId.toLowerCase().contains("sip:pstn")) {
                participantJoinType = MeetConstans.PersonJoinType.pstn.value;
            } else if (participant.userId.toLowerCase().contains("sip:")) {
                participantJoinType = MeetConstans.PersonJoinType.sip.value;
            }

        }
        return participantJoinType;
    }

    /**
     * Like addParticipant but from explicit fields; joinType2 0 targets the meeting list and 1 the
     * waiting list. It adds only when the meeting list already holds at least one bean; otherwise
     * the call does nothing and reports nothing.
     */
    public void addPerson(String id, String pewName, String pewId,
                          String streamId, boolean videoMute, AudioStatus audioStatus,
                          String joinType, int joinType2) {

        try {
            if (participants != null && participants.size() > 0) {
                MeetPersonBean bean = new MeetPersonBean(id, pewId, pewName);
                bean.setStreamId(streamId);
                bean.setAudioStatus(audioStatus);
                bean.setVideoMute(videoMute);
                bean.setJoinType(joinType);
                bean.setHost(CacheDataUtil.getHostId() != null
                        && CacheDataUtil.getHostId().equals(pewId));

                if (joinType2 == 0) {
                    participants.add(bean);
                } else if (joinType2 == 1) {
                    waitingList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the record value on the first bean whose id equals id.
     */
    public void setLocalRecord(String id, int record) {
        try {
            if (participants != null && participants.size() > 0) {
                for (MeetPersonBean bean : participants) {
                    if (!TextUtils.isEmpty(id) && bean != null && id.equals(bean.getId())) {
                        bean.setLocalRecord(record);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resolves the person by id or participantId, then asks the conference client to rename them,
     * passing both the bean's participantId and id. The local name changes only when the server
     * answers true; a false answer or an error reports code 1. A missing person, manager or client
     * fails at once, so callBack is invoked on every path and must not be null.
     */
    public void renameParticipant(String id, String newName,
                                  final MeetCallBack<Void> callBack) {
        final MeetPersonBean person = findBeanByAnyId(id);
        if (person != null && meetManager != null && meetManager.getConferenceClient() != null) {
            meetManager.getConferenceClient().renameUser(newName, person.getParticipantId(),
                    person.getId(), new com.zalterix.base.ActionCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean resultBean) {
                            if (resultBean) {
                                // Updates by the bean's own id, so the rename lands even when the
                                // caller passed a participantId.
                                setUserName(person.getId(), newName);
                                callBack.onSuccess(null);
                            } else {
                                callBack.onFailed(1, "socket改名失败");
                            }
                        }

                        @Override
                        public void onFailure(com.zalterix.base.ActionError error) {
                            callBack.onFailed(1, error.message);
                        }
                    });
        } else {
            callBack.onFailed(1, "Client已经不在");
        }
    }

    /**
     * Matches id or participantId within waitingList under waitingListLock and returns the first
     * match, or null.
     */
    public MeetPersonBean findWaitingBean(String anyId) {
        MeetPersonBean dealBean = null;
        try {
            if (waitingList != null && waitingList.size() > 0) {
                synchronized (waitingListLock) {
                    for (MeetPersonBean bean : waitingList) {
                        if (bean != null && !TextUtils.isEmpty(anyId) &&
                                (anyId.equals(bean.getId()) || anyId.equals(bean.getParticipantId()))) {
                            dealBean = bean;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dealBean;
    }


    /**
     * Removes each id in turn; an id absent from the waiting room is skipped silently.
     */
    public void removeListFromWaitingRoom(String[] anyIds) {
        if (anyIds != null && anyIds.length > 0) {
            for (int i = 0; i < anyIds.length; i++) {
                removeFromWaitingRoom(anyIds[i]);
            }
        }
    }

    /**
     * Description: 从等候室中移除人员
     */
    public void removeFromWaitingRoom(String id) {
        // Removes only the first waiting bean whose id equals id, ignoring participantId. It
        // removes through the iterator, so the plain list raises no
        // ConcurrentModificationException.
        try {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            LogUtils.debugInfo("移除等候室人员 id " + id);
            if (waitingList != null && waitingList.size() > 0) {
                synchronized (waitingListLock) {
                    Iterator<MeetPersonBean> it = waitingList.iterator();
                    while (it.hasNext()) {
                        MeetPersonBean bean = it.next();
                        if (!TextUtils.isEmpty(id) &&
                                (id.equals(bean.getId()))) {
                            LogUtils.debugInfo("移除等候室人员成功 " + id);
                            it.remove();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Description: 把一个参会者加入等候室
     */
    private void addToWaitingRoom(MeetPersonBean bean) {
        // Appends without a duplicate check, which moveToWaitingRoom performs before calling; with
        // a null waiting list the append is skipped.
        if (bean == null) {
            return;
        }

        try {
            LogUtils.debugInfo("加入等候室人 " + bean.toString());
            if (waitingList != null) {
                synchronized (waitingListLock) {
                    waitingList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: 把一个参会者加入会议室
     */
    private void addToMeetRoom(MeetPersonBean bean) {
        // Appends without a duplicate check, which moveToMeetRoom performs first; meetListLock is
        // not taken.
        if (bean == null) {
            return;
        }

        try {
            LogUtils.debugInfo("加入会议室人 " + bean.toString());
            if (participants != null) {
                participants.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves each id independently, so an id that is not in the waiting room does not stop the
     * others.
     */
    public void moveListToMeetRoom(String[] anyIds) {
        if (anyIds != null && anyIds.length > 0) {
            for (int i = 0; i < anyIds.length; i++) {
                moveToMeetRoom(anyIds[i]);
            }
        }
    }


    /**
     * Description: 从等候室移动到会议室
     */
    public void moveToMeetRoom(String anyId) {
        // Nothing moves unless the person is in the waiting room and not yet in the meeting list.
        // The bean is looked up first because anyId may be a participantId, while removal goes by
        // the bean's id. The same bean object is moved, so its fields carry over.
        LogUtils.debugInfo("moveToMeetRoom id " + anyId);
        if (TextUtils.isEmpty(anyId)) {
            return;
        }
        MeetPersonBean currentBean = findWaitingBean(anyId);
        if (currentBean == null) {
            LogUtils.debugInfo("要加入会议的人不在等候室");
            return;
        }
        MeetPersonBean alreadyBean = findBeanByAnyId(anyId);
        if (alreadyBean != null) {
            LogUtils.debugInfo("要加入会议的人已经在会议人员列表了");
            return;
        }

        removeFromWaitingRoom(currentBean.getId());
        addToMeetRoom(currentBean);
    }

    /**
     * Each id is moved independently; a failed move does not stop the rest.
     */
    public void moveListToWaitingRoom(String[] anyIds) {
        if (anyIds != null && anyIds.length > 0) {
            for (int i = 0; i < anyIds.length; i++) {
                moveToWaitingRoom(anyIds[i]);
            }
        }
    }


    /**
     * Description: 从会议室移动到等候室
     */
    public void moveToWaitingRoom(String anyId) {
        // Mirror of moveToMeetRoom: requires the person to be in the meeting list and absent from
        // the waiting room. The raised hand is cleared first, removal goes by the bean's id, and
        // the same object is then appended to the waiting list.
        LogUtils.debugInfo("moveToWaitingRoom id " + anyId);
        if (TextUtils.isEmpty(anyId)) {
            return;
        }

        MeetPersonBean meetBean = findBeanByAnyId(anyId);
        if (meetBean == null) {
            LogUtils.debugInfo("要加入等候室的人不在会议室");
            return;
        }

        MeetPersonBean waitingBean = findWaitingBean(anyId);
        if (waitingBean != null) {
            LogUtils.debugInfo("要加入等候室的人已在等候室了");
            return;
        }
        meetBean.setRaiseHand(false);
        removeParticipant(meetBean.getId());
        addToWaitingRoom(meetBean);
    }


    /**
     * Empties both lists before dropping them, so any caller still holding a reference from
     * getParticipants or getWaitingList sees an empty list. Each list gets its own try, so a
     * failure on one does not skip the other. notJoinMeetList is left as it is.
     */
    public void release() {
        try {
            if (participants != null) {
                participants.clear();
                participants = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (waitingList != null) {
                waitingList.clear();
                waitingList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        meetManager = null;
    }

    /**
     * Reads the session's own joinMeetWait flag, not the waiting list; any non-zero value counts
     * as waiting, and a missing local participant or empty id gives false.
     */
    public boolean isSelfWaiting() {
        boolean isWaiting = false;
        Participant self = getSelfParticipant();
        if (self != null && !TextUtils.isEmpty(self.id) && self.joinMeetWait != 0) {
            isWaiting = true;
        }
        return isWaiting;
    }

    /**
     * Returns a new list holding the raised-hand beans in meeting-list order; the beans themselves
     * are the ones in the meeting list.
     */
    public List<MeetPersonBean> getRaisedHandList() {
        List<MeetPersonBean> handUpParticipants = new ArrayList<>();
        for (MeetPersonBean bean : participants) {
            if (bean != null && bean.isRaiseHand()) {
                handUpParticipants.add(bean);
            }
        }
        return handUpParticipants;
    }

    /**
     * Delegates straight to initPersonListIfReady.
     */
    public void initPersonList(MeetCallBack<Void> callBack) {
        initPersonListIfReady(callBack);
    }


    /**
     * Returns without calling callBack when meetManager is null, for example after release.
     */
    public void initPersonListIfReady(final MeetCallBack<Void> callBack) {
        if (meetManager == null) {
            return;
        }
        LogUtils.debugInfo("------------》调用了initPersonList");

        loadPersonsFromMeet(callBack);
    }

    /**
     * Copies each session participant field by field into a new bean. raiseHand is true only for
     * handUp 1, and video counts as muted for any videoStatus other than the active value. The new
     * lists replace the old ones only when the session list is non-empty; an empty or null session
     * list leaves them unchanged but still reports success. An exception reports code 1 with its
     * message.
     */
    private void loadPersonsFromMeet(MeetCallBack<Void> callBack) {
        try {
            List<Participant> currentMeetList = meetManager.getConferenceSession().getParticipantList();
            if (currentMeetList != null && currentMeetList.size() > 0) {
                CopyOnWriteArrayList<MeetPersonBean> currentMeetListCache = new CopyOnWriteArrayList<MeetPersonBean>();
                List<MeetPersonBean> waitingListCache = new ArrayList<MeetPersonBean>();
                for (Participant participant : currentMeetList) {
                    MeetPersonBean bean = new MeetPersonBean();
                    bean.setId(participant.id);
                    bean.setParticipantId(participant.participantId);
                    bean.setUser(participant.user);
                    bean.setHost(participant.host);
                    bean.setStartTime(String.valueOf(participant.startTime));
                    bean.setStreamId(participant.streamId);
                    bean.setJoinType(participant.joinType);
                    bean.setPhoto(participant.photo);
                    bean.setLocalRecord(participant.localRecord);
                    bean.setCoHost(participant.coHost);
                    bean.setSsoUserId(participant.ssoUserId);
                    bean.setAudioStatus(YxtAudioUtil.getAudioStatus(participant.audioStatus));
                    bean.setRaiseHand(participant.handUp == 1);
                    boolean videoMute = false;
                    if (!VideoStatus.active.value.equals(participant.videoStatus)) {
                        videoMute = true;
                    }
                    bean.setVideoMute(videoMute);
                    bean.setPstnCalling(participant.pstnCalling);
                    // joinMeetWait 1 goes to the waiting list, and any other joinMeetWait is
                    // dropped. Example: a participant with joinMeetWait 0 and type 2 matches
                    // neither branch and appears in neither list.
                    if (participant.joinMeetWait == 0 && participant.type != 2) {
                        currentMeetListCache.add(bean);
                    } else if (participant.joinMeetWait == 1) {
                        waitingListCache.add(bean);
                    }
                }
                setParticipants(currentMeetListCache);
                setWaitingList(waitingListCache);
            }
            callBack.onSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailed(1, e.getMessage());
        }
    }


    /**
     * Rebuilds the invited list from JSON objects with ssoUserId, name and ddResponseStatus.
     * ssoUserId fills both id and ssoUserId so findNotJoinMeetBeans can compare ids with members'
     * ssoUserId. A null array leaves the current list alone. The new list is assigned before
     * parsing, so an element that fails to parse leaves the entries read so far.
     */
    public void setNotJoinMeetList(JSONArray notJoinMeetListJson) {
        if (notJoinMeetListJson != null) {
            try {

                if (notJoinMeetList != null) {
                    notJoinMeetList.clear();
                    notJoinMeetList = null;
                }
                notJoinMeetList = new ArrayList<>();

                for (int i = 0; i < notJoinMeetListJson.length(); i++) {
                    JSONObject userInfo = notJoinMeetListJson.getJSONObject(i);
                    MeetPersonBean bean = new MeetPersonBean();
                    bean.setId(userInfo.optString("ssoUserId"));
                    bean.setSsoUserId(userInfo.optString("ssoUserId"));
                    bean.setUser(userInfo.optString("name"));
                    bean.setDdResponseStatus(userInfo.optString("ddResponseStatus"));
                    bean.setNotJoinMeet(true);
                    notJoinMeetList.add(bean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public List<MeetPersonBean> getNotJoinMeetList() {
        return notJoinMeetList;
    }

    /**
     * 已邀请人员（ssoUserId、name），邀请新的人时一并提交
     */
    public JSONArray getInvitedUsersJson() {
        // Writes the same three keys setNotJoinMeetList reads, so the invited list round-trips. An
        // entry that fails is skipped while the rest are still written, and no list set gives an
        // empty array.
        JSONArray invited = new JSONArray();
        if (notJoinMeetList != null) {
            for (MeetPersonBean bean : notJoinMeetList) {
                try {
                    JSONObject userInfo = new JSONObject();
                    userInfo.put("ssoUserId", bean.getSsoUserId());
                    userInfo.put("name", bean.getUser());
                    userInfo.put("ddResponseStatus", bean.getDdResponseStatus());
                    invited.put(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return invited;
    }

    /**
     * Returns the invited beans whose id matches no ssoUserId in the meeting or waiting list,
     * marking each as not joined. Example: invited ids "a" and "b", with "a" present as a meeting
     * member's ssoUserId, yield only "b".
     */
    public List<MeetPersonBean> findNotJoinMeetBeans() {

        if (notJoinMeetList == null) {
            return new ArrayList<>();
        } else {
            List<MeetPersonBean> notJoinMeetBeans = new ArrayList<>();
            for (MeetPersonBean notBean : notJoinMeetList) {
                boolean dealFlag = false;
                for (MeetPersonBean host : participants) {
                    if (notBean != null && host != null && !TextUtils.isEmpty(host.getSsoUserId())
                            && !TextUtils.isEmpty(notBean.getId()) && notBean.getId().equals(host.getSsoUserId())) {
                        dealFlag = true;
                        break;
                    }
                }

                if (waitingList != null && waitingList.size() > 0) {
                    for (MeetPersonBean waitBean : waitingList) {
                        if (notBean != null && waitBean != null && !TextUtils.isEmpty(waitBean.getSsoUserId())
                                && !TextUtils.isEmpty(notBean.getId()) && notBean.getId().equals(waitBean.getSsoUserId())) {
                            dealFlag = true;
                            break;
                        }
                    }

                }


                if (!dealFlag && notBean != null) {
                    notBean.setNotJoinMeet(true);
                    notJoinMeetBeans.add(notBean);
                }
            }

            return notJoinMeetBeans;
        }

    }

    /**
     * 收集主持人和联席主持人的id
     */
    public JSONArray getHostAndCoHostIds() {
        // Collects the id, not the participantId, of every bean flagged host or co-host, in
        // meeting-list order; a null list gives an empty array.
        JSONArray meetIds = new JSONArray();
        if (participants != null) {
            for (MeetPersonBean bean : participants) {
                if (bean != null && (bean.isHost() || bean.isCoHost())) {
                    meetIds.put(bean.getId());
                }
            }
        }
        return meetIds;
    }

}
