/*
 * Sends a user permission update with an auth token and tells the view when it is done; the
 * response body is empty, so the BaseResponse wrapper is all a caller can inspect.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.UpdateUserPermissionRequestBean;

import io.reactivex.Observable;

public interface UserPermissionContract {
    interface Model extends MeetModel {
        Observable<BaseResponse<EmptyResponseBean>> updateUserPermission(String authToken,
                                                                         UpdateUserPermissionRequestBean body);
    }

    interface View2 extends MeetView {
        void onPermissionUpdated();
    }
}
