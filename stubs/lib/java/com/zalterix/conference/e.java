// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// A publication (OWT Publication): a() its stream id, c true once it ended. Muting a track tells the stream's
// subscribers; stopping it removes the stream from the room.
package com.zalterix.conference;

import com.zalterix.base.MediaConstraints;

import org.webrtc.RTCStatsReport;

public class e {
    /** 已结束 */
    public boolean c;

    private final String id;
    private final ConferenceClient client;

    e(String id, ConferenceClient client) {
        this.id = id;
        this.client = client;
    }

    public String a() {
        return id;
    }

    /** mute */
    public void a(MediaConstraints.TrackKind kind, com.zalterix.base.a<Void> callback) {
        client.muteTrack(this, kind, true, false, callback);
    }

    /** unmute */
    public void c(MediaConstraints.TrackKind kind, com.zalterix.base.a<Void> callback) {
        client.muteTrack(this, kind, false, false, callback);
    }

    /** 停止发布一个轨道 */
    public void b(MediaConstraints.TrackKind kind, com.zalterix.base.a<Void> callback) {
        client.muteTrack(this, kind, true, true, callback);
    }

    /** stop */
    public void b() {
        client.unpublish(this);
    }

    /** getStats */
    public void a(com.zalterix.base.a<RTCStatsReport> callback) {
        client.publicationStats(this, callback);
    }
}
