/*
 * Immutable holder for one live-summary segment: the constructor sets all three values once, and
 * they are only read back through getters, with endTime kept as an absolute timestamp.
 */
package com.zalterix.meet.mvp.ui.bean;

/**
 * 实时纪要的一段：纪要内容、待办和这段结束的时间
 */
public class AsrSummaryBean {
    private String data;// 纪要内容
    private String todo;// 待办
    private long endTime;// 结束时间（绝对时间）

    public AsrSummaryBean(String data, String todo, long endTime) {
        this.data = data;
        this.todo = todo;
        this.endTime = endTime;
    }

    public String getData() {
        return data;
    }

    public String getTodo() {
        return todo;
    }

    public long getEndTime() {
        return endTime;
    }
}
