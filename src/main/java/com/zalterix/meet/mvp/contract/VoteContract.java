/*
 * Pairs a model that loads votes and submits a vote, each from a URL alone, with a view that shows
 * the list or an empty state.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.request.VoteBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 投票模块
 * </pre>
 */
public interface VoteContract {
    interface VoteModel extends MeetModel{
        Observable<BaseResponse<List<VoteBean>>> loadVotes(String url);
        /**
         * Takes no body, so anything submitted must be carried in the URL.
         */
        Observable<BaseResponse<String>> submitVote(String url);
    }
    interface VoteView extends MeetView{
        void showVotes(List<VoteBean> voteList);
        void showEmpty();
    }
}
