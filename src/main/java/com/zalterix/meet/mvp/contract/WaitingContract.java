/*
 * Lets a presenter read the view's waiting text and set its waiting seconds.
 */
package com.zalterix.meet.mvp.contract;

public interface WaitingContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
        String getWaitingText();

        void setWaitingSeconds(int seconds);
    }
}
