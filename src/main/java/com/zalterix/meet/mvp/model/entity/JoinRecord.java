/*
 * Holds a local join-history entry. id is a boxed Long, so it can be null; the three- and
 * two-argument constructors leave it null, and the two-argument one also leaves time at 0.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 入会记录：会议主题、会议号、入会时间
 */
public class JoinRecord {

    private Long id;
    private String name;// 会议主题
    private String number;// 会议号
    private long time;// 入会时间

    public JoinRecord(Long id, String name, String number, long time) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.time = time;
    }

    public JoinRecord(String name, String number, long time) {
        this.name = name;
        this.number = number;
        this.time = time;
    }

    public JoinRecord(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /**
     * Leaves every field unset, so the setters must fill it.
     */
    public JoinRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
