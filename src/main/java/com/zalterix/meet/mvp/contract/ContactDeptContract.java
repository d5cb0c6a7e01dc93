/*
 * Loads an organization-and-user listing for an auth token through the model and hands the
 * unwrapped result to the view's single display method.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ContactOrgAndUserResponseBean;

import io.reactivex.Observable;

public interface ContactDeptContract {
    interface Model extends MeetModel {
        Observable<BaseResponse<ContactOrgAndUserResponseBean>> getContactDept(String authToken);
    }

    interface View2 extends MeetView {
        void showContactDept(ContactOrgAndUserResponseBean dept);
    }
}
