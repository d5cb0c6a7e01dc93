/*
 * Request body for one page of records between two time strings. Nothing here checks the range,
 * order or page values before they are sent.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 按时间段分页查询会议记录
 */
public class ConferenceRecordRequestBean {
    private String startTime;
    private String endTime;
    private int page;
    private int pageSize;

    public ConferenceRecordRequestBean(String startTime, String endTime, int page, int pageSize) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.page = page;
        this.pageSize = pageSize;
    }
}
