/*
 * Read-only entry pairing an account id with its organisation's name.
 */
package com.zalterix.meetlib.http.response;

/**
 * 登录账号所属的单位（LoginResponseBean.accountList 的一项）
 */
public class UserAndOrgBean {
    private String id;
    private String orgName;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }
}
