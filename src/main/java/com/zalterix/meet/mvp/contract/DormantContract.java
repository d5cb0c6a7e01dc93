/*
 * Empty Model and View2 pair carrying only the inherited MeetModel and MeetView members.
 */
package com.zalterix.meet.mvp.contract;

public interface DormantContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
    }
}
