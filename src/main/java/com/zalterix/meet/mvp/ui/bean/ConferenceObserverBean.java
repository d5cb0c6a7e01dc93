/*
 * Carries one conference event as an integer deal type plus at most one payload chosen by
 * constructor: a remote stream, a participant or a message bean. Every constructor sets the deal
 * type, and the payloads a constructor doesn't take stay null until a setter fills them. That
 * leaves the deal type as the only value a reader can use to tell which payload, if any, is
 * present.
 */
package com.zalterix.meet.mvp.ui.bean;

import com.zalterix.conference.Participant;
import com.zalterix.conference.RemoteStream;

public class ConferenceObserverBean {
    private int dealType;
    private RemoteStream remoteStream;
    private Participant participant;
    private MsgBean msgBean;

    /**
     * Event with no payload: remoteStream, participant and msgBean all remain null.
     */
    public ConferenceObserverBean(int dealType) {
        this.dealType = dealType;
    }

  public ConferenceObserverBean(int dealType, RemoteStream remoteStream) {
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
