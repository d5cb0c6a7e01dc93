package com.zalterix.meetlib.model;

/**
 * 分组时讨论组里的人（GroupInfo.attendList 的一项）
 */
public class GroupAttendPersonBean {
}
