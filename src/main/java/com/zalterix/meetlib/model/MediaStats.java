/*
 * Pairs one AudioStats and one VideoStats object and builds a readable summary of both.
 */
package com.zalterix.meetlib.model;

import androidx.annotation.NonNull;

public class MediaStats {
    private AudioStats audioStats;
    private VideoStats videoStats;

    /**
     * Arguments come audio first, then video; either may be null, which toString tolerates.
     */
    public MediaStats(AudioStats audioStats, VideoStats videoStats) {
        this.videoStats = videoStats;
        this.audioStats = audioStats;
    }

    public AudioStats getAudioStats() {
        return audioStats;
    }

    public VideoStats getVideoStats() {
        return videoStats;
    }

    public void setAudioStats(AudioStats audioStats) {
        this.audioStats = audioStats;
    }

    public void setVideoStats(VideoStats videoStats) {
        this.videoStats = videoStats;
    }

    @NonNull
    @Override
    public String toString() {
        // Video comes first, then one space, then audio, each replaced by a fixed placeholder when
        // null, so the result is never null.
        return (videoStats != null ? videoStats.toString() : "video stats null") + " " + (audioStats != null ? audioStats.toString() : "audio stats null");
    }
}
