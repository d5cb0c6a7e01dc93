/*
 * Fetches the group contact list for an auth token as an Observable and passes the unwrapped list
 * to the view for display.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.GroupContact;

import io.reactivex.Observable;

import java.util.List;

public interface GroupContactContract {
    interface Model extends MeetModel {
        Observable<BaseResponse<List<GroupContact>>> getGroupContacts(String authToken);
    }

    interface View2 extends MeetView {
        void showGroupContacts(List<GroupContact> data);
    }
}
