package com.zalterix.meet.mvp.contract;

/**
 * Empty Model and View2; implementers supply just the MeetModel and MeetView members.
 */
public interface PassiveContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
    }
}
