/*
 * Declares version checks for the Android app and a mini-app, plus the download of an update
 * package. The checks return UpdateApkBean through an RxJava Observable and build absolute https
 * URLs from an encoded host value. The download takes a complete URL instead.
 */
package com.zalterix.meet.mvp.model.version;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface VersionApi {

    @GET("https://{url}/version/android/{ver}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<UpdateApkBean>> getApkVersion(@Path(value = "url", encoded = true) String url,
                                                          @Path("ver") String newVerName);

    /**
     * Only this grayscale check and the mini-app check send a token; the plain Android check above
     * does not.
     */
    @GET("https://{url}/api/grayscale/version/android/{ver}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<UpdateApkBean>> getGrayscaleApkVersion(@Path(value = "url", encoded = true) String url,
                                                                   @Header("token") String token,
                                                                   @Path("ver") String newVerName);

    /**
     * Streaming keeps Retrofit from buffering the whole package in memory. The returned Call lets
     * the caller execute the request and read the ResponseBody stream itself, and the full URL
     * argument replaces the base URL.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadApk(@Url String fileUrl);

    @GET("https://{url}/version/mini-app/{ver}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<UpdateApkBean>> getMiniAppVersion(@Path(value="url", encoded = true) String url,
                                                              @Header("token") String token,
                                                              @Path("ver") String versionName);
}
