/*
 * Pairs a conference id with the boolean setting for whether participants may unmute; both are
 * given at construction.
 */
package com.zalterix.meet.mvp.model.request;

public class AllowUnmuteRequestBean {

    private boolean allowParticipantUnmute;
    private String confId;

    /**
     * Java supplies no no-argument constructor once this one is declared, so both values must be
     * given to build an instance.
     */
    public AllowUnmuteRequestBean(boolean allowParticipantUnmute, String confId) {
        this.allowParticipantUnmute = allowParticipantUnmute;
        this.confId = confId;
    }

    public boolean isAllowParticipantUnmute() {
        return allowParticipantUnmute;
    }

    public void setAllowParticipantUnmute(boolean allowParticipantUnmute) {
        this.allowParticipantUnmute = allowParticipantUnmute;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
