/*
 * Forwards the participant share form and callback straight to the MeetingFacade singleton's
 * setParticipantShare, adding no checks of its own.
 */
package com.zalterix.meetlib.operator;

import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.http.request.ParticipantShareForm;

class ParticipantShareOperator {
    public static void submitParticipantShare(ParticipantShareForm form, MeetCallBack<Void> callBack) {
        MeetingFacade.getInstance().setParticipantShare(form, callBack);
    }
}
