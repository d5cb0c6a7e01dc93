/*
 * Static helpers that raise or lower a hand by calling MeetingFacade.setParticipantVideo, with
 * true to raise and false to lower. The helpers differ in where the participant comes from: the
 * current host, a lookup by person id, or a bean the caller passes in. When that participant or
 * its participant id is empty, the callback fails with code 1. Two helpers instead only refresh
 * the participant list when this user is the presenter.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.util.LogUtils;

/**
 * 描述: 手放下手举起操作
 */
class HandRaiseOperator {
    /**
     * Succeeds only for the presenter; for anyone else neither callback method is called, so
     * callers must not wait for an answer.
     */
    public static void lowerOwnHand(MeetCallBack<Void> callback) {
        if (MeetingFacade.getInstance().isSelfPresenter()) {
            MeetingFacade.getInstance().refreshParticipants();
            callback.onSuccess(null);
        }
    }

    /**
     * Same body as lowerOwnHand, and the same missing-callback case applies.
     */
    public static void lowerOwnHandIfRaised(MeetCallBack<Void> callback) {
        if (MeetingFacade.getInstance().isSelfPresenter()) {
            MeetingFacade.getInstance().refreshParticipants();
            callback.onSuccess(null);
        }
    }

    /**
     * Treats the current host's participant id as this user's own and sets its video flag to true.
     */
    public static void raiseOwnHand(MeetCallBack<Void> callback) {
        MeetPersonBean currentHost = MeetingFacade.getInstance().getCurrentHost();
        if (currentHost != null && !TextUtils.isEmpty(currentHost.getParticipantId())) {
            MeetingFacade.getInstance().setParticipantVideo(currentHost.getParticipantId(),
                    true, callback);
        } else {
            callback.onFailed(1, "举手失败，我自己的数据为空");
        }
    }

    /**
     * Mirror of raiseOwnHand that sets the flag to false, with the same failure code and message.
     */
    public static void lowerOwnHandByBean(MeetCallBack<Void> callback) {
        MeetPersonBean hostMeetPerson = MeetingFacade.getInstance().getCurrentHost();
        if (hostMeetPerson != null && !TextUtils.isEmpty(hostMeetPerson.getParticipantId())) {
            MeetingFacade.getInstance().setParticipantVideo(hostMeetPerson.getParticipantId(),
                    false, callback);
        } else {
            callback.onFailed(1, "举手失败，我自己的数据为空");
        }
    }

    /**
     * Resolves the person through MeetingFacade first, so an unknown id fails with code 1.
     */
    public static void lowerHandById(String personId, MeetCallBack<Void> callback) {
        MeetPersonBean currentMeetPerson = MeetingFacade.getInstance().getPersonById(personId);
        if (currentMeetPerson != null && !TextUtils.isEmpty(currentMeetPerson.getParticipantId())) {
            LogUtils.debugInfo("手放下");
            MeetingFacade.getInstance().setParticipantVideo(currentMeetPerson.getParticipantId(),
                    false, callback);
        } else {
            callback.onFailed(1, "举手失败，数据为空");
        }
    }

    /**
     * Skips the lookup and uses the given bean's participant id directly.
     */
    public static void lowerHandOfBean(MeetPersonBean bean, MeetCallBack<Void> callback) {
        if (bean != null && !TextUtils.isEmpty(bean.getParticipantId())) {
            LogUtils.debugInfo("手放下");
            MeetingFacade.getInstance().setParticipantVideo(bean.getParticipantId(),
                    false, callback);
        } else {
            callback.onFailed(1, "举手失败，数据为空");
        }
    }
}
