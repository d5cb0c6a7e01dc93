/*
 * Defines the conference screen contract: ConferenceModel2 makes REST calls that each return an
 * RxJava Observable of a BaseResponse, and ConferenceView receives details, records, version info
 * and refresh or empty signals. Both extend the Api variants, so they also inherit the base model
 * and the common toast, dialog, error and permission callbacks.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ConferenceDetailResponseBean;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.OrgTagsBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.entity.UpdateApkBean;
import com.zalterix.meet.mvp.model.request.EndConferenceRequestBean;
import com.zalterix.meet.mvp.model.request.ScheduleConferenceListRequestBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : conferenceMode展示页面
 * </pre>
 */
public interface ConferenceContract {
    interface ConferenceModel2 extends ApiModel{
        //会议记录查询
        Observable<BaseResponse<List<ConferenceRecordResponseBean>>> queryConferenceRecords(String url, ScheduleConferenceListRequestBean requestBean);
        //获取会议详情
        Observable<BaseResponse<ConferenceDetailResponseBean>> queryConferenceDetail(String url,String pageSize,Integer page);
        /**
         * Takes its page size as a String, while queryConferenceDetail takes its page as an
         * Integer.
         */
        Observable<BaseResponse<OrgTagsBean>> fetchOrgTags(String url,String pageSize);
        /**
         * Sends its request body as a plain String rather than a request bean.
         */
        Observable<BaseResponse<UpdateApkBean>> fetchVersion(String url, String requestBean);
        /**
         * The only call here that takes a separate port string besides the URL.
         */
        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> queryScheduleIds(String port,String url,Integer page);
        /**
         * Takes only a URL, unlike fetchVersion and checkRoomVersion, which also pass a string
         * body.
         */
        Observable<BaseResponse<UpdateApkBean>> checkUpdate(String url);
        //结束会议
        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> endConference(String url,EndConferenceRequestBean requestBean);
        //检查房间版本
        Observable<BaseResponse<UpdateApkBean>> checkRoomVersion(String url, String requestBean);
    }
    /**
     * Extends ApiView, so implementers must also provide the toast, dialog, error, permission and
     * screen-on methods.
     */
    interface ConferenceView extends ApiView{
        void hideProgress();

        /**
         * The detail arrives together with a record object, so the view gets both in one call.
         */
        void showConferenceDetail(ConferenceDetailResponseBean response,ConferenceRecordResponseBean record);

        void showRecord(ConferenceRecordResponseBean record);

        void onRefreshDone();

        /**
         * onEmpty and onRefreshDone are separate calls; a view stopping a refresh indicator may
         * need to handle both.
         */
        void onEmpty();

        void showVersion(UpdateApkBean response);

        void showVersionDialog(UpdateApkBean response, boolean isRoom);

        /**
         * Start and end callbacks both carry a ConferenceRecordResponseBean.
         */
        void onRecordStarted(ConferenceRecordResponseBean result);

        void onRecordEnded(ConferenceRecordResponseBean record);
    }
}
