// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// RemoteMixedStream under its obfuscated name; a = one region of the mixed layout.
package com.zalterix.conference;

import org.json.JSONObject;

public class h extends RemoteMixedStream {

    public static class a {
        public String streamId;
    }

    public h(String id, JSONObject info) {
        super(id, info);
    }
}
