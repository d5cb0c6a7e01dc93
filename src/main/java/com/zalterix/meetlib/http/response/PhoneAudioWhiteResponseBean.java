/*
 * Carries a single boolean, agent, which reads false until setAgent changes it.
 */
package com.zalterix.meetlib.http.response;

public class PhoneAudioWhiteResponseBean {

    /**
     * agent : true
     */

    private boolean agent;

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }
}
