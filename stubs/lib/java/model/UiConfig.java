package model;

/**
 * Stand-in for UpdateAppUtils 2.x's dialog look (model.UiConfig, not served). uiType "CUSTOM" shows
 * customLayoutId (its views found by the ids tv_update_title, tv_update_content, btn_update_sure,
 * btn_update_cancel); any other type a plain built-in dialog. While downloading, the confirm button
 * reads downloadingBtnText followed by the percent; a dialog that closes at the start shows
 * downloadingToastText.
 */
public class UiConfig {

    String uiType = "PLENTIFUL";
    int customLayoutId;
    String downloadingBtnText = "正在下载";
    String downloadingToastText = "更新下载中...";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public void setDownloadingBtnText(String downloadingBtnText) {
        this.downloadingBtnText = downloadingBtnText;
    }

    public void setDownloadingToastText(String downloadingToastText) {
        this.downloadingToastText = downloadingToastText;
    }

    public String getUiType() {
        return uiType;
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }

    public String getDownloadingBtnText() {
        return downloadingBtnText;
    }

    public String getDownloadingToastText() {
        return downloadingToastText;
    }
}
