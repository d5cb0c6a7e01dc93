/*
 * Holds an organisation id with its list of tag strings; no accessors are declared.
 */
package com.zalterix.meet.mvp.model.entity;

import java.util.List;

/**
 * 组织的标签
 */
public class OrgTagsBean {

    private String orgId;
    private List<String> tags;
}
