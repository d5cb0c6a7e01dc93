package com.zalterix.meetlib.http.response;

/**
 * 组织的位置信息（LoginResponseBean.orgInfoLocation）
 */
public class OrgInfoLoactionBean {
}
