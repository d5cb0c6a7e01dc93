/*
 * Carries the outcome of handing the host role to another participant: the new host's id, plus the
 * recording state with the ids of the mixed and shared recordings.
 */
package com.zalterix.meet.mvp.model.entity;

public class AssignHostResponseBean {

    private String hostId;                      //转移主持人id
    private String mixVideoRecordingId;         //合成录制id
    private boolean recording;                  //是否在录制，默认false，没有录制
    private String shareRecordingId;            //共享id

    public AssignHostResponseBean() {
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getMixVideoRecordingId() {
        return mixVideoRecordingId;
    }

    public void setMixVideoRecordingId(String mixVideoRecordingId) {
        this.mixVideoRecordingId = mixVideoRecordingId;
    }

    /**
     * recording is a primitive, so a missing value reads false; the two recording ids are kept
     * even when it is false.
     */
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
