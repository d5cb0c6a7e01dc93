/*
 * Read-only value for one selectable organisation; the constructor fixes every field and there are
 * no setters, so a change of current company needs new instances.
 */
package com.zalterix.meet.mvp.ui.bean;

/**
 * 可切换的企业（组织）：名称、账号id、是否为当前企业
 */
public class CompanyInfo {
    private String name;
    private String id;
    private boolean current;

    public CompanyInfo(String name, String id, boolean current) {
        this.name = name;
        this.id = id;
        this.current = current;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isCurrent() {
        return current;
    }
}
