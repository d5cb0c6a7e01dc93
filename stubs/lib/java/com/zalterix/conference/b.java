// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// ConferenceSession under its obfuscated name, as join hands it over.
package com.zalterix.conference;

public class b extends ConferenceSession {

    b(String roomId, Participant self, ConferenceClient client) {
        super(roomId, self, client);
    }
}
