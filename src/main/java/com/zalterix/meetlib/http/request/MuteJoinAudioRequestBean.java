/*
 * Holds a conference id and a mute flag. The flag is a primitive, so it is always explicitly true
 * or false, never absent.
 */
package com.zalterix.meetlib.http.request;

public class MuteJoinAudioRequestBean {
    private String confId;
    private boolean mute;

    public MuteJoinAudioRequestBean(String confId, boolean mute) {
        this.confId = confId;
        this.mute = mute;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
