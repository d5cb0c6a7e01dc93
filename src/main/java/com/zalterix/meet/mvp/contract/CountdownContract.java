/*
 * Lets a presenter read the view's countdown text and set its seconds; the model adds nothing.
 */
package com.zalterix.meet.mvp.contract;

public interface CountdownContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
        String getCountdownText();

        void setCountdownSeconds(int seconds);
    }
}
