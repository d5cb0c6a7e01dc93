/*
 * Pairs a total count with a list of ended-conference entries; totalNum is set separately, so it
 * need not equal the list's size, and the list is null until set.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

public class GetConferenceEndResponse {


    private int totalNum;
    private List<GetConferenceEndBean> conferenceList;

    public List<GetConferenceEndBean> getConferenceList() {
        return conferenceList;
    }

    public void setConferenceList(List<GetConferenceEndBean> conferenceList) {
        this.conferenceList = conferenceList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
