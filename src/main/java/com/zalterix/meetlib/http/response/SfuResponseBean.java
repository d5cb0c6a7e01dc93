/*
 * Read-only response that carries one tag string.
 */
package com.zalterix.meetlib.http.response;

/**
 * SFU 节点
 */
public class SfuResponseBean {
    private String tag;

    public String getTag() {
        return tag;
    }
}
