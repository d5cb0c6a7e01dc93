/*
 * Packages one conference event as an int dealType plus at most one payload: a Participant, a
 * RemoteStream or a MsgBean. Each constructor sets dealType and only the payload matching its
 * argument type. A reader picks the getter by dealType and gets null from the others unless a
 * setter filled them later.
 */
package com.zalterix.meetlib.model;

import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;

public class ConferenceObserverBean {
    private int dealType;//信息类型：成员的变化、消息、本地流的相关信息、远程流的相关信息
    private Participant participant;
    private RemoteStream remoteStream;
    private MsgBean msgBean;

    /**
     * Carries dealType alone, so all three payload getters return null.
     */
    public ConferenceObserverBean(int dealType) {
        this.dealType = dealType;
    }


    /**
     * Three two-argument constructors differ only in the type of their second parameter, so new
     * ConferenceObserverBean(t, null) fails to compile as ambiguous. A null payload needs a cast
     * or the one-argument constructor.
     */
    public ConferenceObserverBean(int dealType,
                                  RemoteStream remoteStream) {
        this.dealType = dealType;
        this.remoteStream = remoteStream;
    }

    public ConferenceObserverBean(int dealType, Participant participant) {
        this.dealType = dealType;
        this.participant = participant;
    }


    public ConferenceObserverBean(int dealType, MsgBean msgBean) {
        this.dealType = dealType;
        this.msgBean = msgBean;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public Participant getParticipant() {
        return participant;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }


    public RemoteStream getRemoteStream() {
        return remoteStream;
    }

    public void setRemoteStream(RemoteStream remoteStream) {
        this.remoteStream = remoteStream;
    }
}
