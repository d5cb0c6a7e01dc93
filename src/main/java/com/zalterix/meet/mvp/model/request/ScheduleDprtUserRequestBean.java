/*
 * Paged download request for changed enterprise contacts. pageNumber has a setter while pageSize
 * and updateTime do not, so one bean can be reused across pages by advancing the page number while
 * keeping the same size and cut-off time.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 分页下载企业通讯录：updateTime 之后变化的联系人
 */
public class ScheduleDprtUserRequestBean {
    private int pageNumber;
    private int pageSize;
    private String updateTime;

    public ScheduleDprtUserRequestBean(int pageNumber, int pageSize, String updateTime) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.updateTime = updateTime;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
