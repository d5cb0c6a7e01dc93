/*
 * Holds a conference id and a flag for whether participants may upload. Both values are set by the
 * only constructor, so there is no no-argument form, and both can be changed later through the
 * setters.
 */
package com.zalterix.meetlib.http.request;

public class AllowUploadRequestBean {
    private boolean allowParticipantUpload;
    private String confId;

    public AllowUploadRequestBean(boolean allowParticipantUpload, String confId) {
        this.allowParticipantUpload = allowParticipantUpload;
        this.confId = confId;
    }

    public boolean isAllowParticipantUpload() {
        return allowParticipantUpload;
    }

    public void setAllowParticipantUpload(boolean allowParticipantUpload) {
        this.allowParticipantUpload = allowParticipantUpload;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
