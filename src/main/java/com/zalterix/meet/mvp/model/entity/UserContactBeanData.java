/*
 * Wraps a list of UserContactBean under one field, holding whatever list reference it is given.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

public class UserContactBeanData {


    public UserContactBeanData(List<UserContactBean> beanList) {
        // The caller's list itself is stored, so later changes to it show through getData.
        data = beanList;
    }

    private List<UserContactBean> data;

    public List<UserContactBean> getData() {
        return data;
    }

    public void setData(List<UserContactBean> data) {
        this.data = data;
    }


}
