/*
 * Read-only pair of a conference id and a list of participant ids; getIds returns the stored list
 * itself.
 */
package com.zalterix.meetlib.http.response;

import java.util.List;

/**
 * 用户在进行中的会议里的信息：会议 id 和自己残留的参会者 id（加会后踢掉）
 */
public class MyOngoingMeetsResponseBean {
    private String confId;
    private List<String> ids;

    public String getConfId() {
        return confId;
    }

    public List<String> getIds() {
        return ids;
    }
}
