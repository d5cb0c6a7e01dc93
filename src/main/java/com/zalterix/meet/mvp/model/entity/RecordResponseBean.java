/*
 * Holds one ended conference the user hosted, from the record query, with its subject, times and
 * participants. ParticipantListBean is a static nested class, so it can be created without an
 * outer instance.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

/**
 * 会议记录的一项（主持过的已结束会议）
 */
public class RecordResponseBean {

    private String id;
    private String conferenceId;
    private String meetingKey;
    private String subject;
    private String startTime;
    private String endTime;
    private List<ParticipantListBean> participantList;

    public String getSubject() {
        return subject;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<ParticipantListBean> getParticipantList() {
        return participantList;
    }

    /**
     * Each participant carries only a name and a start-time string.
     */
    public static class ParticipantListBean {

        private String name;
        private String startTime;

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
