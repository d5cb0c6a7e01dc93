/*
 * Holds the result of the version check: the new version, the download link, the release notes and
 * two flags. needUpdate and forceUpdate are separate booleans, so each must be read on its own.
 */
package com.zalterix.meet.mvp.model.entity;

/**
 * 版本检查的结果
 */
public class UpdateApkBean {

    private String newVersion;
    private String downloadUrl;
    private String comment;         //更新说明
    private boolean needUpdate;
    private boolean forceUpdate;

    public String getNewVersion() {
        return newVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getComment() {
        return comment;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
