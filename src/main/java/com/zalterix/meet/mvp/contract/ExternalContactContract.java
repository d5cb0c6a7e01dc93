/*
 * Pairs a model that loads external contacts from a caller-given URL as an Observable of a
 * BaseResponse-wrapped list with a view that shows that list.
 */
package com.zalterix.meet.mvp.contract;

import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.ExternalContact;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 外部联系人模块
 * </pre>
 */
public interface ExternalContactContract {
    interface ExternalContactModel extends MeetModel{
        Observable<BaseResponse<List<ExternalContact>>> loadExternalContacts(String url);
    }
    interface ExternalContactView extends MeetView{
        // 展示外部联系人列表
        void showExternalContacts(List<ExternalContact> contactList);
    }
}
