package model;

/**
 * Stand-in for UpdateAppUtils 2.x's update settings (model.UpdateConfig, not served). force: no way to
 * close the dialog; alwaysShowDownLoadDialog: the dialog stays open while downloading; needCheckMd5: the
 * downloaded apk must be signed like the installed app; apkSaveName: the file name, without ".apk".
 * checkWifi (the app only turns it off) and notifyImgRes (no download notification here) are kept only.
 */
public class UpdateConfig {

    boolean checkWifi;
    boolean needCheckMd5;
    int notifyImgRes;
    String apkSaveName;
    boolean force;
    boolean alwaysShowDownLoadDialog;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public String getApkSaveName() {
        return apkSaveName;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    public boolean isAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }
}
