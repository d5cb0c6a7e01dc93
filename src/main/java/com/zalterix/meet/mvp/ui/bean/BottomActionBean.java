/*
 * Holds one bottom-sheet action. Each constructor fills the title plus a single key, so type stays
 * null when the action is built with a resource id, and titleRes stays 0 when it is built with a
 * type string.
 */
package com.zalterix.meet.mvp.ui.bean;

/**
 * 底部弹框里的一个操作：显示的标题，和按它识别操作的类型（字符串）或标题资源id
 */
public class BottomActionBean {
    private String title;
    private String type;
    private int titleRes;

    public BottomActionBean(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public BottomActionBean(String title, int titleRes) {
        this.title = title;
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
