/*
 * Paging request whose constructor takes pageSize before page, unlike ConferenceRecordRequestBean
 * and ScheduleDprtUserRequestBean, so watch the argument order.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 分页查询预约的会议
 */
public class ScheduleConferenceListRequestBean {
    private int pageSize;
    private int page;

    public ScheduleConferenceListRequestBean(int pageSize, int page) {
        this.pageSize = pageSize;
        this.page = page;
    }
}
