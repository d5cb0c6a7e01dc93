/*
 * Wraps a single conference id, set at construction and replaceable through the setter.
 */
package com.zalterix.meet.mvp.model.request;

public class LockConferenceRequestBean {

    private String confId;

    public LockConferenceRequestBean(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
