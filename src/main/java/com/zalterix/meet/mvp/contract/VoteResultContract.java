/*
 * Pairs a model that loads vote results and schedule ids, each as an Observable of a BaseResponse,
 * with a view that shows results and hears when voting ends; both extend the Api variants.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;
import com.zalterix.meet.mvp.model.request.VoteBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 投票结果
 * </pre>
 */
public interface VoteResultContract {
    interface VoteResultModel extends ApiModel{
        // 加载投票结果
        Observable<BaseResponse<List<VoteBean>>> loadVoteResults(String url);
        /**
         * Same parameters and return type as ConferenceModel2.queryScheduleIds, so one
         * implementation can serve both.
         */
        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> queryResultScheduleIds(String port, String url, Integer page);
    }
    interface VoteResultView extends ApiView{
        // 展示投票结果
        void showVoteResults(List<VoteBean> resultList);
        // 投票结束
        void onVoteFinished();
    }
}
