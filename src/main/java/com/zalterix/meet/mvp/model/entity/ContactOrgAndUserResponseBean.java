/*
 * Models one node of an organisation tree: a department id and name, the user contacts directly
 * under it, and child nodes of the same type, so nesting can go to any depth.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

public class ContactOrgAndUserResponseBean {


    private List<UserContactBean> contact;
    private String dprtId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    /**
     * Never initialised here, so code walking the tree must recurse into it and expect null.
     */
    private List<ContactOrgAndUserResponseBean> children;


    public List<UserContactBean> getContact() {
        return contact;
    }

    public void setContact(List<UserContactBean> contact) {
        this.contact = contact;
    }

    public String getDprtId() {
        return dprtId;
    }

    public void setDprtId(String dprtId) {
        this.dprtId = dprtId;
    }


    public List<ContactOrgAndUserResponseBean> getChildren() {
        return children;
    }

    public void setChildren(List<ContactOrgAndUserResponseBean> children) {
        this.children = children;
    }
}
