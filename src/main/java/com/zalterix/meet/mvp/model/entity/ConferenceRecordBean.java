/*
 * Holds one recording entry: a display name, start time, duration and the paths of the recorded
 * file, its subtitles and its playback source. There is no empty constructor, so an instance
 * always starts from one of the two constructors, and the setters change fields afterwards.
 */
package com.zalterix.meet.mvp.model.entity;

import java.io.Serializable;

/**
 * disc：本地会议日志的bean
 */
public class ConferenceRecordBean implements Serializable {

    private String name;
    private String recordStartTime;

    private int recordDuration;
    private String recordingPath;           //录制的文件地址
    private String subtitlePath;            //字幕地址
    private String recordPlayPath;          //录制的播放地址


    /**
     * Sets all six fields, in declaration order.
     */
    public ConferenceRecordBean(String name, String recordStartTime, int recordDuration, String recordingPath, String subtitlePath, String recordPlayPath) {
        this.name = name;
        this.recordStartTime = recordStartTime;
        this.recordDuration = recordDuration;
        this.recordingPath = recordingPath;
        this.subtitlePath = subtitlePath;
        this.recordPlayPath = recordPlayPath;
    }

    /**
     * Leaves name and recordPlayPath null, so callers using this form must set them or handle
     * null; for example, getName() returns null right after construction.
     */
    public ConferenceRecordBean(String recordStartTime, int recordDuration, String recordingPath, String subtitlePath) {
        this.recordStartTime = recordStartTime;
        this.recordDuration = recordDuration;
        this.recordingPath = recordingPath;
        this.subtitlePath = subtitlePath;
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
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

    /**
     * Separate from recordingPath; the bean does not derive one path from the other.
     */
    public String getRecordPlayPath() {
        return recordPlayPath;
    }

    public void setRecordPlayPath(String recordPlayPath) {
        this.recordPlayPath = recordPlayPath;
    }
}
