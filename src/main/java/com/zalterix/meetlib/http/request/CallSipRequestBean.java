/*
 * Request body with a conference id and a list of SIP terminals, each holding a name and a phone
 * number; the outer fields are set through setters.
 */
package com.zalterix.meetlib.http.request;

import java.util.List;

/**
 * 邀请SIP终端
 */
public class CallSipRequestBean {
    private String confId;
    private List<SipTerminalBean> sipTerminal;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setSipTerminal(List<SipTerminalBean> sipTerminal) {
        this.sipTerminal = sipTerminal;
    }

    /**
     * One terminal entry whose name and number are fixed when it is constructed.
     */
    public static class SipTerminalBean {
        private String name;
        private String tel;

        public SipTerminalBean(String name, String tel) {
            this.name = name;
            this.tel = tel;
        }
    }
}
