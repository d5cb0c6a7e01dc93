/*
 * Defines the join records contract: the model fetches join records and schedule conference ids
 * from caller-given URLs as Observables of BaseResponse, and the view shows records. Both extend
 * the Api variants.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.model.entity.JoinRecordResponseBean;
import com.zalterix.meet.mvp.model.entity.ScheduleConferenceIdsResponseBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 加入记录模块
 * </pre>
 */
public interface JoinRecordContract {
    interface JoinRecordModel extends ApiModel{
        //加入列表
        Observable<BaseResponse<List<JoinRecordResponseBean>>> loadJoinRecords(String url);
        //日程加载
        Observable<BaseResponse<ScheduleConferenceIdsResponseBean>> loadScheduleConferenceIds(String url);
    }
    interface JoinRecordView extends ApiView{
        /**
         * Takes JoinRecord items, while the model returns JoinRecordResponseBean, so callers must
         * map one type to the other before showing them.
         */
        void showJoinRecords(List<JoinRecord> records);
    }
}
