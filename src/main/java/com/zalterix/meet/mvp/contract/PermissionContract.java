/*
 * Gives a presenter the view's RxPermissions instance and host Activity for requesting
 * permissions, with callbacks for the resulting permission list and for denial.
 */
package com.zalterix.meet.mvp.contract;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface PermissionContract {
    interface Model extends MeetModel {
    }

    interface View2 extends MeetView {
        RxPermissions getRxPermissions();

        void onPermissionsResult(List<String> permissions);

        Activity getHostActivity();

        void onPermissionDenied();
    }
}
