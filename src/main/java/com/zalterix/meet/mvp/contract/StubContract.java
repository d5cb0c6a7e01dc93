package com.zalterix.meet.mvp.contract;

/**
 * Empty Model and View2; only inherited MeetModel and MeetView members apply.
 */
public interface StubContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
    }
}
