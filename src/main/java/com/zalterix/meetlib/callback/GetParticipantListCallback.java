/*
 * Delivers the participant list as MeetPersonBean objects, or a failure signal that carries no
 * details.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.MeetPersonBean;

import java.util.List;

public interface GetParticipantListCallback {
    void onSuccess(List<MeetPersonBean> meetPersonList);

    void onFailed();
}
