/*
 * Pairs a model that loads a SIP list from a caller-given URL as an Observable of a
 * BaseResponse-wrapped list with a view that shows that list.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.SipResponseBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : sip页面
 * </pre>
 */
public interface SipContract {
    interface SipModel extends MeetModel {
        /**
         * The page size is passed as a String.
         */
        Observable<BaseResponse<List<SipResponseBean>>> loadSipList(String url,String pageSize);
    }

    interface SipView extends MeetView {
        void showSipList(List<SipResponseBean> itemList);
    }
}
