package com.zalterix.meet.mvp.contract;

/**
 * Model and View2 both empty; only the inherited MeetModel and MeetView members apply.
 */
public interface NullContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
    }
}
