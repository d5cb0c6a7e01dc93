/*
 * Declares three GET lookups against the contact service, none sending a token header: a
 * department's organisation and users by orgId, and the user groups and external groups linked to
 * a userId. Each puts the host into an absolute https URL as an encoded path value, so the
 * Retrofit base URL is ignored. Each result arrives wrapped in BaseResponse inside an RxJava
 * Observable.
 */
package com.zalterix.meet.mvp.model.contact;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ContactOrgAndUserResponseBean;
import com.zalterix.meet.mvp.model.entity.ExternalContact;
import com.zalterix.meet.mvp.model.entity.GroupContact;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ContactApi {

    /**
     * orgId is percent-escaped by Retrofit because it is not marked encoded; the same holds for
     * userId in the two calls below.
     */
    @GET("https://{url}/contact/v1/org/dprt/{orgId}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<ContactOrgAndUserResponseBean>> getDepartment(@Path(value = "url", encoded = true) String url,
                                                                    @Path("orgId") String orgId);

    //根据用户ID查询用户组信息
    @GET("https://{url}/contact/v1/user/group/user/{userId}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<List<GroupContact>>> getUserGroupContacts(@Path(value = "url", encoded = true) String url,
                                                                     @Path("userId") String userId);

    //根据用户ID查询外部群接口
    @GET("https://{url}/contact/v1/contact/group/{userId}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<List<ExternalContact>>> getExternalContacts(@Path(value = "url", encoded = true) String url,
                                                                        @Path("userId") String userId);
}
