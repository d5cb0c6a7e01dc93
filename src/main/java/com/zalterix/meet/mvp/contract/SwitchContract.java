package com.zalterix.meet.mvp.contract;

/**
 * Declares one view method that sets a toggle's two boolean states; the model adds nothing.
 */
public interface SwitchContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
        void setToggleState(boolean on, boolean checked);
    }
}
