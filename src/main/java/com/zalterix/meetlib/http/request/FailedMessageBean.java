/*
 * Holds the body that reportJoinFailure posts, naming the conference, the participant, the step
 * that failed and the reason. Each of the two constructors fills a different subset of these
 * fields.
 */
package com.zalterix.meetlib.http.request;

/**
 * 加入失败的信息
 */
public class FailedMessageBean {

    private String confId;
    private String participantId;
    private String failureStep;
    private String failureReason;

    /**
     * Sets only confId and participantId. failureStep and failureReason stay null until their
     * setters are called.
     */
    public FailedMessageBean(String confId, String participantId) {
        this.confId = confId;
        this.participantId = participantId;
    }

    /**
     * Sets the participant, step and reason but leaves confId null, so a caller who needs the
     * conference included must also call setConfId.
     */
    public FailedMessageBean(String participantId, String failureStep, String failureReason) {
        this.participantId = participantId;
        this.failureStep = failureStep;
        this.failureReason = failureReason;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getFailureStep() {
        return failureStep;
    }

    public void setFailureStep(String failureStep) {
        this.failureStep = failureStep;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }
}
