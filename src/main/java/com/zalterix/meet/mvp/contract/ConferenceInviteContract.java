/*
 * Gives the view calls to send an invite, with or without a note, and to cancel one; the model
 * adds nothing beyond MeetModel.
 */
package com.zalterix.meet.mvp.contract;

public interface ConferenceInviteContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
        void sendInvite(String conferenceId, String userName);
        void sendInviteWithNote(String conferenceId, String userName, String note);
        void cancelInvite(String conferenceId, String userName);
    }
}
