/*
 * Holds a participant id and a share type. The share type starts as ANDROID_SHARE_TYPE and can be
 * replaced through setShareType.
 */
package com.zalterix.meetlib.http.request;

public class ShareForm {

    public static final String ANDROID_SHARE_TYPE = "screen_android";

    private String participantId;

    /**
     * Initialised at construction, so shareType is non-null unless setShareType(null) is called.
     */
    private String shareType =ANDROID_SHARE_TYPE;

    public String getParticipantId() {
        return participantId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
