// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// What the server gives a client that joined (b is the obfuscated name): the room, this participant, the room's
// participants and the streams this client knows of.
package com.zalterix.conference;

import java.util.ArrayList;
import java.util.List;

public class ConferenceSession {
    private final String roomId;
    private final Participant self;
    private final ConferenceClient client;

    ConferenceSession(String roomId, Participant self, ConferenceClient client) {
        this.roomId = roomId;
        this.self = self;
        this.client = client;
    }

    /** 房间 id */
    public String a() {
        return roomId;
    }

    /** 自己 */
    public Participant b() {
        return self;
    }

    /** 会中的流 (含混合流) */
    public List<RemoteStream> d() {
        return client.streams();
    }

    public Participant getLocalParticipant() {
        return self;
    }

    public List<Participant> getParticipantList() {
        return new ArrayList<>(client.participants());
    }
}
