/*
 * Read-only state of one organisation tag chip, fixed at construction: its text, whether it is
 * selected and whether its delete button shows. Changing either flag means building a new
 * instance.
 */
package com.zalterix.meet.mvp.ui.bean;

/**
 * 组织标签：标签文字、是否选中、是否显示删除按钮
 */
public class TagSelectBean {
    private String tag;
    private boolean selected;
    private boolean showClose;

    public TagSelectBean(String tag, boolean selected, boolean showClose) {
        this.tag = tag;
        this.selected = selected;
        this.showClose = showClose;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowClose() {
        return showClose;
    }
}
