/*
 * Base model interface extending the framework's IModel with two calls that each model extending
 * it inherits: login with a request body, and avatar upload with an auth token and multipart
 * parts. Both return an RxJava Observable of BaseResponse.
 */
package com.zalterix.meet.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.request.LoginRequestBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface MeetModel extends IModel {
    Observable<BaseResponse<LoginResponseBean>> login(LoginRequestBean body);

    Observable<BaseResponse<EmptyResponseBean>> uploadAvatar(String authToken,
                                                             List<MultipartBody.Part> part);
}
