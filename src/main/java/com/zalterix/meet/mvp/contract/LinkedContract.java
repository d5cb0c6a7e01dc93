/*
 * Empty Model and View2 built on ApiModel and ApiView rather than MeetModel and MeetView.
 */
package com.zalterix.meet.mvp.contract;

public interface LinkedContract {
    interface Model extends ApiModel {

    }

    interface View2 extends ApiView {

    }
}
