package com.zalterix.meetlib.model;

/**
 * 流信息（GetStreamsCallback / GetStreamByIdCallback 的结果）
 */
public class StreamBean {
}
