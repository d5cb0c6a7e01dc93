/*
 * Declares the Retrofit endpoints for joining and ending a conference, muting audio on entry, and
 * listing or deleting shared files, each returning an RxJava Observable of a BaseResponse wrapper.
 * Every method takes the server host as an encoded path value spliced into an absolute https URL.
 * The Retrofit base URL is therefore not used, and the host string may carry a port or path prefix
 * without being escaped. Most calls also send the session token in a token header.
 */
package com.zalterix.meet.mvp.model.conference;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.EmptyResponseBean;
import com.zalterix.meet.mvp.model.entity.JoinResponseBean;
import com.zalterix.meet.mvp.model.entity.MeetDocumentBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.request.EndConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.JoinRequestBean;
import com.zalterix.meet.mvp.model.request.MuteJoinAudioRequestBean;
import com.zalterix.meetlib.http.request.DeleteDocumentRequestBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConferenceApi {

    /**
     * Join sends no token header, like deleteOngoingFile; the other conference calls do.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/conference/join")
    Observable<BaseResponse<JoinResponseBean>> joinConference(@Path(value = "url", encoded = true) String url,
                                                              @Body JoinRequestBean requestBean);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/conference/end")
    Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> endConference(@Path(value = "url", encoded = true) String url,
                                                                              @Header("token") String token,
                                                                              @Body EndConferenceRequestBean requestBean);

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("https://{url}/conference/enter/mute")
    Observable<BaseResponse<EmptyResponseBean>> muteJoinAudio(@Path(value = "url", encoded = true) String url,
                                                              @Header("token") String token,
                                                              @Body MuteJoinAudioRequestBean muteJoinAudioRequestBean);
    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set sends the request bean as JSON. This path also sits under an api prefix, unlike
     * the other conference paths.
     */
    @HTTP(method = "DELETE", path = "https://{url}/api/conference/archive/file", hasBody = true)
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<EmptyResponseBean>> deleteArchiveFile(@Path(value = "url", encoded = true) String url,
                                                                  @Header("token") String token,
                                                                  @Body DeleteDocumentRequestBean requestBean);

    /**
     * confId is not marked encoded, so Retrofit percent-escapes it, unlike the host value.
     */
    @GET("https://{url}/conference/ongoing/file/list/{confId}")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<List<MeetDocumentBean>>> getOngoingFiles(@Path(value = "url", encoded = true) String url,
                                                                     @Header("token") String token,
                                                                     @Path("confId") String confId);
    /**
     * Uses the same body-carrying DELETE pattern as deleteArchiveFile, but addresses the file by
     * conference and participant IDs in the path and sends no token header.
     */
    @HTTP(method = "DELETE", path = "https://{url}/conference/ongoing/file/{confId}/{participantId}", hasBody = true)
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseResponse<EmptyResponseBean>> deleteOngoingFile(@Path(value = "url", encoded = true) String url,
                                                                  @Path("confId") String confId,
                                                                  @Path("participantId") String participantId,
                                                                  @Body DeleteDocumentRequestBean requestBean);
}
