package com.zalterix.meetlib.model;

/**
 * 发起分组讨论的参数，由 Gson 转成 socket 的 assignGroup 消息体
 */
public class StartDiscussBean {
}
