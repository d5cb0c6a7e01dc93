/*
 * Immutable request body that lists user ids and their comma-separated names for one conference.
 */
package com.zalterix.meetlib.http.request;

import java.util.List;

/**
 * 移入/移出等候室
 */
public class MoveWaitingRoomRequestBean {
    private String confId;
    private List<String> userIds;
    /** 名字，逗号分隔 */
    private String names;

    public MoveWaitingRoomRequestBean(String confId, List<String> userIds, String names) {
        this.confId = confId;
        this.userIds = userIds;
        this.names = names;
    }
}
