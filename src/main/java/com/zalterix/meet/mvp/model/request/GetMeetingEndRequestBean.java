/*
 * Paging here uses an offset, not a page number. With pageSize 20, the first page starts at offset
 * 0 and the next at offset 20.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 分页查询已结束的会议
 */
public class GetMeetingEndRequestBean {
    private int offset;
    private int pageSize;
    private String keyword;

    public GetMeetingEndRequestBean(int offset, int pageSize, String keyword) {
        this.offset = offset;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }
}
