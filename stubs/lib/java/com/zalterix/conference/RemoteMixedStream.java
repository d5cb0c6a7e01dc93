// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// A stream the server mixes from the room's streams ("<room>-common" for audio and video, "<room>-share" for the
// screen share); h is its obfuscated name and the class the client builds.
package com.zalterix.conference;

import org.json.JSONObject;

public class RemoteMixedStream extends RemoteStream {

    public RemoteMixedStream(String id, JSONObject info) {
        super(id, info);
    }
}
