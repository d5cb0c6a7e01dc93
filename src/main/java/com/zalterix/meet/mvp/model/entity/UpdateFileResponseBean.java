/*
 * Holds a file uploaded during a meeting, with its id, name, size and URL.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 会议中上传的文件
 */
public class UpdateFileResponseBean {

    private String id;
    private String name;
    private int size;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
