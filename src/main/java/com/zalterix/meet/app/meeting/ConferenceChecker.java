/*
 * Reports whether a meeting is in progress by checking whether the conference screen is running.
 */
package com.zalterix.meet.app.meeting;

import com.zalterix.meet.mvp.ui.activity.conference.ConferenceActivity;
import com.zalterix.meet.util.ActivityStackUtils;

public class ConferenceChecker {

    public static boolean isConferenceActive(){
        return ActivityStackUtils.isActivityRunning(ConferenceActivity.class.getName());
    }
}
