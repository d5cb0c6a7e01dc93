/*
 * Empty Model and View2 pair; implementers provide only the MeetModel and MeetView members.
 */
package com.zalterix.meet.mvp.contract;

public interface IdleContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
    }
}
