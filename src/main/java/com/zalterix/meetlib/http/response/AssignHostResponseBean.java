/*
 * Holds the state reported after a host is assigned: the host id, a lock flag, a recording flag
 * and two recording ids, all plain fields set and read through accessor pairs that do no checking.
 */
package com.zalterix.meetlib.http.response;

public class AssignHostResponseBean {

    /**
     * Strings that are never set stay null and flags stay false, so an unset flag reads the same
     * as an explicit false.
     */
    private String hostId;
    private boolean locked;
    private String mixVideoRecordingId;
    private boolean recording;
    private String shareRecordingId;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getMixVideoRecordingId() {
        return mixVideoRecordingId;
    }

    public void setMixVideoRecordingId(String mixVideoRecordingId) {
        this.mixVideoRecordingId = mixVideoRecordingId;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public String getShareRecordingId() {
        return shareRecordingId;
    }

    public void setShareRecordingId(String shareRecordingId) {
        this.shareRecordingId = shareRecordingId;
    }
}
