/*
 * Holds the details of one available version: an identifier, a version string, a build number, an
 * update time, a size, a forced-update flag and text fields. The numeric fields read as zero and
 * the flag as false until set.
 */
package com.zalterix.meet.mvp.model.entity;

public class LatestVersionBeanForYF {
    
    private String identifier;
    private String version;
    /**
     * An int, so values above 2147483647 cannot be stored here.
     */
    private int buildNo;
    /**
     * A long; the class does not define its unit or epoch.
     */
    private long updateTime;
    /**
     * Exposed through isForceUpdate, giving the JavaBeans property name forceUpdate.
     */
    private boolean forceUpdate;
    private String bundle;
    private long size;
    private String releaseNote;
    private String plist;


    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(int buildNo) {
        this.buildNo = buildNo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getPlist() {
        return plist;
    }

    public void setPlist(String plist) {
        this.plist = plist;
    }

}
