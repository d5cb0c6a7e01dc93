/*
 * Holds one page of the time-range record query: a total count and the conference list for that
 * page.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

/**
 * 会议记录（按时间查询的分页结果）
 */
public class MainRecordBean {

    private int totalNum;
    private List<RecordResponseBean> conferenceList;

    public List<RecordResponseBean> getConferenceList() {
        return conferenceList;
    }
}
