/*
 * Holds an id, a stream id, a flag and an integer wait value, filled by one of two constructors.
 */
package com.zalterix.meetlib.model;

public class PstnJoinBean {
    private String id;
    private String streamId;
    /**是否是本人操作**/
    private boolean isMySelf;
    private int joinWait;

    /**
     * Leaves id null; this is the only constructor that sets joinWait.
     */
    public PstnJoinBean(String streamId, boolean isMySelf, int joinWait) {
        this.streamId = streamId;
        this.isMySelf = isMySelf;
        this.joinWait = joinWait;
    }
    /**
     * Leaves joinWait at 0; this is the only constructor that sets id.
     */
    public PstnJoinBean( String id,String streamId,boolean isMySelf) {
        this.id = id;
        this.streamId = streamId;
        this.isMySelf = isMySelf;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
    }

    public int getJoinWait() {
        return joinWait;
    }

    public void setJoinWait(int joinWait) {
        this.joinWait = joinWait;
    }
}
