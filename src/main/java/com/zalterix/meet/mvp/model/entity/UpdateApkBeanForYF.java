/*
 * Pairs an is-latest flag with a LatestVersionBeanForYF; latestVersion stays null until set.
 */
package com.zalterix.meet.mvp.model.entity;

public class UpdateApkBeanForYF {

    private boolean isLatest;
    private LatestVersionBeanForYF latestVersion;

    public boolean isLatest() {
        return isLatest;
    }

    /**
     * The getter isLatest and this setter give the JavaBeans property name latest, not isLatest.
     */
    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public LatestVersionBeanForYF getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(LatestVersionBeanForYF latestVersion) {
        this.latestVersion = latestVersion;
    }

}
