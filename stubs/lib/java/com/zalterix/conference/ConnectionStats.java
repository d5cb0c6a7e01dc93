// Stand-in for the maker's RTC SDK (com.zalterix.conference), written for this project.
// Connection statistics of a subscription's peer connection (callers read none of it; no media runs here).
package com.zalterix.conference;

public class ConnectionStats {

    ConnectionStats() {
    }
}
