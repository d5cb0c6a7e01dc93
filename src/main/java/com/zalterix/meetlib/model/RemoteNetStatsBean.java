/*
 * Holds one network statistics record: five string ids, a remark, created and updated time
 * strings, and double measurements for audio, video and share in send and receive directions,
 * covering rate, delay, jitter, resolution, frame rate and packet loss, plus audio level and
 * volume. Each value has a getter and setter pair that stores and returns it unchanged, with no
 * unit conversion, rounding or range check.
 */
package com.zalterix.meetlib.model;

public class RemoteNetStatsBean {

    /**
     * Five string identifiers, null until set; nothing here relates them to each other or checks
     * their format.
     */
    private String id;
    private String ongoing_id;
    private String conference_id;
    private String participant_id;
    private String org_id;
    /**
     * Each metric is a primitive double defaulting to 0.0, so a value never set cannot be told
     * apart from a measured zero.
     */
    private double audio_send_biterate;
    private double audio_send_delay;
    private double video_send_biterate;
    private double video_send_delay;
    /**
     * Resolution is kept as one double, not a width and height pair; nothing in this class fixes
     * how a frame size maps onto that single number.
     */
    private double video_send_resolution;
    private double video_send_framerate;
    /**
     * Receive-side audio carries jitter, which the send side does not; units for rate, delay and
     * jitter are not defined anywhere in this class.
     */
    private double audio_recv_biterate;
    private double audio_recv_delay;
    private double audio_recv_jitter;
    private double video_recv_biterate;
    private double video_recv_delay;
    private double video_recv_jitter;
    private double video_recv_resolution;
    private double video_recv_framerate;
    /**
     * The share group mirrors video: send has rate, delay, resolution and frame rate, and receive
     * adds jitter.
     */
    private double share_send_biterate;
    private double share_send_delay;
    private double share_send_resolution;
    private double share_send_framerate;
    private double share_recv_biterate;
    private double share_recv_delay;
    private double share_recv_jitter;
    private double share_recv_resolution;
    private double share_recv_framerate;
    /**
     * Free text, null until set.
     */
    private String remark;
    /**
     * Times are kept as raw strings; nothing here parses, compares or orders them, so any format
     * checks fall to callers.
     */
    private String created_time;
    private String updated_time;
    /**
     * Packet loss per stream is declared apart from its group, and audio_recv_packlost comes last;
     * nothing here fixes whether a value is a count, a fraction or a percent.
     */
    private double audio_send_packlost;
    private double video_send_packlost;
    private double video_recv_packlost;
    private double share_send_packlost;
    private double share_recv_packlost;
    /**
     * Two audio readings with no stated scale; the setters accept any double, including negatives
     * and NaN.
     */
    private double audio_level;
    private double audio_volume;
    private double audio_recv_packlost;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOngoing_id() {
        return ongoing_id;
    }

    public void setOngoing_id(String ongoing_id) {
        this.ongoing_id = ongoing_id;
    }

    public String getConference_id() {
        return conference_id;
    }

    public void setConference_id(String conference_id) {
        this.conference_id = conference_id;
    }

    public String getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(String participant_id) {
        this.participant_id = participant_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    /**
     * Accessor names keep the fields' underscores and spellings, so any name-based property
     * mapping sees audio_send_biterate rather than a camel-cased form.
     */
    public double getAudio_send_biterate() {
        return audio_send_biterate;
    }

    public void setAudio_send_biterate(double audio_send_biterate) {
        this.audio_send_biterate = audio_send_biterate;
    }

    public double getAudio_send_delay() {
        return audio_send_delay;
    }

    public void setAudio_send_delay(double audio_send_delay) {
        this.audio_send_delay = audio_send_delay;
    }

    /**
     * Each pair is a plain write and read; for example, setAudio_recv_delay(42.5) followed by
     * getAudio_recv_delay() returns 42.5.
     */
    public double getAudio_recv_biterate() {
        return audio_recv_biterate;
    }

    public void setAudio_recv_biterate(double audio_recv_biterate) {
        this.audio_recv_biterate = audio_recv_biterate;
    }

    public double getAudio_recv_delay() {
        return audio_recv_delay;
    }

    public void setAudio_recv_delay(double audio_recv_delay) {
        this.audio_recv_delay = audio_recv_delay;
    }

    public double getAudio_recv_jitter() {
        return audio_recv_jitter;
    }

    public void setAudio_recv_jitter(double audio_recv_jitter) {
        this.audio_recv_jitter = audio_recv_jitter;
    }

    /**
     * Listed with the audio receive accessors even though the field is declared at the end of the
     * class.
     */
    public double getAudio_recv_packlost() {
        return audio_recv_packlost;
    }

    public void setAudio_recv_packlost(double audio_recv_packlost) {
        this.audio_recv_packlost = audio_recv_packlost;
    }

    /**
     * Video send accessors start here; the getter returns the last value given to the setter, or
     * 0.0 before any set.
     */
    public double getVideo_send_biterate() {
        return video_send_biterate;
    }

    public void setVideo_send_biterate(double video_send_biterate) {
        this.video_send_biterate = video_send_biterate;
    }

    public double getVideo_send_delay() {
        return video_send_delay;
    }

    public void setVideo_send_delay(double video_send_delay) {
        this.video_send_delay = video_send_delay;
    }

    public double getVideo_send_resolution() {
        return video_send_resolution;
    }

    public void setVideo_send_resolution(double video_send_resolution) {
        this.video_send_resolution = video_send_resolution;
    }

    public double getVideo_send_framerate() {
        return video_send_framerate;
    }

    public void setVideo_send_framerate(double video_send_framerate) {
        this.video_send_framerate = video_send_framerate;
    }

    public double getVideo_recv_biterate() {
        return video_recv_biterate;
    }

    public void setVideo_recv_biterate(double video_recv_biterate) {
        this.video_recv_biterate = video_recv_biterate;
    }

    public double getVideo_recv_delay() {
        return video_recv_delay;
    }

    public void setVideo_recv_delay(double video_recv_delay) {
        this.video_recv_delay = video_recv_delay;
    }

    public double getVideo_recv_jitter() {
        return video_recv_jitter;
    }

    public void setVideo_recv_jitter(double video_recv_jitter) {
        this.video_recv_jitter = video_recv_jitter;
    }

    public double getVideo_recv_resolution() {
        return video_recv_resolution;
    }

    public void setVideo_recv_resolution(double video_recv_resolution) {
        this.video_recv_resolution = video_recv_resolution;
    }

    public double getVideo_recv_framerate() {
        return video_recv_framerate;
    }

    public void setVideo_recv_framerate(double video_recv_framerate) {
        this.video_recv_framerate = video_recv_framerate;
    }

    /**
     * Share send and receive accessors follow the same pattern; each setter overwrites the prior
     * value outright, keeping no history or average.
     */
    public double getShare_send_biterate() {
        return share_send_biterate;
    }

    public void setShare_send_biterate(double share_send_biterate) {
        this.share_send_biterate = share_send_biterate;
    }

    public double getShare_send_delay() {
        return share_send_delay;
    }

    public void setShare_send_delay(double share_send_delay) {
        this.share_send_delay = share_send_delay;
    }

    public double getShare_send_resolution() {
        return share_send_resolution;
    }

    public void setShare_send_resolution(double share_send_resolution) {
        this.share_send_resolution = share_send_resolution;
    }

    public double getShare_send_framerate() {
        return share_send_framerate;
    }

    public void setShare_send_framerate(double share_send_framerate) {
        this.share_send_framerate = share_send_framerate;
    }

    public double getShare_recv_biterate() {
        return share_recv_biterate;
    }

    public void setShare_recv_biterate(double share_recv_biterate) {
        this.share_recv_biterate = share_recv_biterate;
    }

    public double getShare_recv_delay() {
        return share_recv_delay;
    }

    public void setShare_recv_delay(double share_recv_delay) {
        this.share_recv_delay = share_recv_delay;
    }

    public double getShare_recv_jitter() {
        return share_recv_jitter;
    }

    public void setShare_recv_jitter(double share_recv_jitter) {
        this.share_recv_jitter = share_recv_jitter;
    }

    public double getShare_recv_resolution() {
        return share_recv_resolution;
    }

    public void setShare_recv_resolution(double share_recv_resolution) {
        this.share_recv_resolution = share_recv_resolution;
    }

    public double getShare_recv_framerate() {
        return share_recv_framerate;
    }

    public void setShare_recv_framerate(double share_recv_framerate) {
        this.share_recv_framerate = share_recv_framerate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    /**
     * Packet loss accessors for the remaining streams are grouped here, apart from their rate and
     * delay accessors.
     */
    public double getAudio_send_packlost() {
        return audio_send_packlost;
    }

    public void setAudio_send_packlost(double audio_send_packlost) {
        this.audio_send_packlost = audio_send_packlost;
    }

    public double getVideo_send_packlost() {
        return video_send_packlost;
    }

    public void setVideo_send_packlost(double video_send_packlost) {
        this.video_send_packlost = video_send_packlost;
    }

    public double getVideo_recv_packlost() {
        return video_recv_packlost;
    }

    public void setVideo_recv_packlost(double video_recv_packlost) {
        this.video_recv_packlost = video_recv_packlost;
    }

    public double getShare_send_packlost() {
        return share_send_packlost;
    }

    public void setShare_send_packlost(double share_send_packlost) {
        this.share_send_packlost = share_send_packlost;
    }

    public double getShare_recv_packlost() {
        return share_recv_packlost;
    }

    public void setShare_recv_packlost(double share_recv_packlost) {
        this.share_recv_packlost = share_recv_packlost;
    }

    public double getAudio_level() {
        return audio_level;
    }

    public void setAudio_level(double audio_level) {
        this.audio_level = audio_level;
    }

    public double getAudio_volume() {
        return audio_volume;
    }

    public void setAudio_volume(double audio_volume) {
        this.audio_volume = audio_volume;
    }
}
