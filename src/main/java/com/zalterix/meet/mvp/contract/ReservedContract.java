package com.zalterix.meet.mvp.contract;

/**
 * Model and View2 declare nothing beyond MeetModel and MeetView.
 */
public interface ReservedContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
    }
}
