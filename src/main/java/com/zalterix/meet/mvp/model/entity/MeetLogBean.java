/*
 * Pairs a boxed id with a file name, a conference id and a participant id. One constructor sets
 * all four values at once; the other leaves every field null for setters to fill.
 */
package com.zalterix.meet.mvp.model.entity;

public class MeetLogBean {

    /**
     * A boxed Long, so it can be null, which the no-argument constructor leaves it as.
     */
    private Long id;
    private String fileName;
    private String confId;
    private String joinParticipantId;

    public MeetLogBean(Long id, String fileName, String confId, String joinParticipantId) {
        this.id = id;
        this.fileName = fileName;
        this.confId = confId;
        this.joinParticipantId = joinParticipantId;
    }

    public MeetLogBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getJoinParticipantId() {
        return joinParticipantId;
    }

    public void setJoinParticipantId(String joinParticipantId) {
        this.joinParticipantId = joinParticipantId;
    }

    @Override
    public String toString() {
        return "MeetLogBean{" +
                "fileName='" + fileName + '\'' +
                ", confId='" + confId + '\'' +
                ", joinParticipantId='" + joinParticipantId + '\'' +
                '}';
    }
}
