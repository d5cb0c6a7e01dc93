/*
 * Registration request with name, organisation id, password, phone, code and an int type. All six
 * are fixed in the constructor, and this class defines no meaning for type.
 */
package com.zalterix.meet.mvp.model.request;

/**
 * 注册用户
 */
public class TvResiterUserRequestBean {
    private String name;
    private String orgId;
    private String password;
    private String phone;
    private String code;
    private int type;

    public TvResiterUserRequestBean(String name, String orgId, String password, String phone, String code, int type) {
        this.name = name;
        this.orgId = orgId;
        this.password = password;
        this.phone = phone;
        this.code = code;
        this.type = type;
    }
}
