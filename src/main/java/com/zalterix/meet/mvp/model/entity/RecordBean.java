/*
 * Describes one recording: its identifiers, a size and start time held as text, two integer values
 * for status and duration, and several address and path strings. It implements Serializable so
 * instances can be written through Java serialization. It declares no serialVersionUID, so the
 * runtime computes one from the class shape; adding, removing or retyping a field changes that
 * value, and forms written earlier will no longer deserialize.
 */
package com.zalterix.meet.mvp.model.entity;

import java.io.Serializable;

public class RecordBean implements Serializable {

    private String id;
    private String subject;
    /**
     * Stored as a String, so any comparison or arithmetic on size must parse it first.
     */
    private String size;
    /**
     * Also text; no date format is enforced here.
     */
    private String recordStartTime;
    private String format;
    private String recordDownloadAddr;
    private String recordPlayAddr;
    /**
     * Plain int codes whose meanings are not defined in this class; zero is the default before
     * setting.
     */
    private int recordFileStatus;
    /**
     * An int with no unit declared here; it reads as zero until set.
     */
    private int recordDuration;
    /**
     * These three path strings are independent; nothing here derives one from another.
     */
    private String recordingPath;
    private String subtitlePath;
    private String recordFilePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRecordPlayAddr() {
        return recordPlayAddr;
    }

    public void setRecordPlayAddr(String recordPlayAddr) {
        this.recordPlayAddr = recordPlayAddr;
    }

    public int getRecordFileStatus() {
        return recordFileStatus;
    }

    public void setRecordFileStatus(int recordFileStatus) {
        this.recordFileStatus = recordFileStatus;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getRecordDownloadAddr() {
        return recordDownloadAddr;
    }

    public void setRecordDownloadAddr(String recordDownloadAddr) {
        this.recordDownloadAddr = recordDownloadAddr;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getRecordingPath() {
        return recordingPath;
    }

    public void setRecordingPath(String recordingPath) {
        this.recordingPath = recordingPath;
    }

    public String getSubtitlePath() {
        return subtitlePath;
    }

    public void setSubtitlePath(String subtitlePath) {
        this.subtitlePath = subtitlePath;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }
}
