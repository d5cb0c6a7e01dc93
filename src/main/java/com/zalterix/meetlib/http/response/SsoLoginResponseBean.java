/*
 * Holds three strings from a single sign-on step: an authorization URL, a callback URL and an org
 * id. Each is read and written directly and stays null until set.
 */
package com.zalterix.meetlib.http.response;

public class SsoLoginResponseBean {

    private String authorizationUrl;
    private String callbackUrl;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    private String orgId;

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
