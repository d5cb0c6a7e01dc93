/*
 * Base view extending IView with a Context accessor and a session-expired callback.
 */
package com.zalterix.meet.mvp.contract;

import android.content.Context;

import com.jess.arms.mvp.IView;

public interface MeetView extends IView {
    Context getContext2();

    void onSessionExpired();
}
