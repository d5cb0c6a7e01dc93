/*
 * Holds the int values for one button entry: a title and image for the normal state, an alternate
 * title and image for a clicked state, a click flag and a documents count. Three constructors
 * cover different uses, and any field a constructor doesn't take stays 0 or false.
 */
package com.zalterix.meet.mvp.ui.bean;

public class MoreBtnBean {
    private int title;
    private int normalImage;
    private int documentsSize;
    private int clickImage;
    private int clickTitle;
    private boolean isClick;

    /**
     * Sets only title, normal image and documents count, so clickTitle and clickImage read back as
     * 0 and isClick as false for beans built here.
     */
    public MoreBtnBean(int title, int normalImage, int documentsSize) {
        this.title = title;
        this.normalImage = normalImage;
        this.documentsSize=documentsSize;
    }

    /**
     * Argument order differs from the first constructor: both titles come before both images, so
     * new MoreBtnBean(a, b, c, d) makes b the clicked title and c the normal image.
     */
    public MoreBtnBean(int title, int clickTitle, int normalImage, int clickImage) {
        this.title = title;
        this.clickTitle = clickTitle;
        this.normalImage = normalImage;
        this.clickImage = clickImage;
    }

    /**
     * Same as the four-argument form but also sets the starting click flag; documentsSize stays 0.
     */
    public MoreBtnBean(int title, int clickTitle, int normalImage, int clickImage, boolean isClick) {
        this.title = title;
        this.clickTitle = clickTitle;
        this.normalImage = normalImage;
        this.clickImage = clickImage;
        this.isClick = isClick;
    }

    public int getDocumentsSize() {
        return documentsSize;
    }

    public void setDocumentsSize(int documentsSize) {
        this.documentsSize = documentsSize;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getClickTitle() {
        return clickTitle;
    }

    public void setClickTitle(int clickTitle) {
        this.clickTitle = clickTitle;
    }

    public int getNormalImage() {
        return normalImage;
    }

    public void setNormalImage(int normalImage) {
        this.normalImage = normalImage;
    }

    public int getClickImage() {
        return clickImage;
    }

    public void setClickImage(int clickImage) {
        this.clickImage = clickImage;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
