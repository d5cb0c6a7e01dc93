package com.zalterix.meetlib.http.response;

/**
 * 空数据节点
 */
public class EmptyResponseBean {

}
