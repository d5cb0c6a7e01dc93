package com.zalterix.meetlib.http.response;

/**
 * 会议文件（JoinResponseBean.fileList 的一项，只用到数量）
 */
public class MeetDocumentResponseBean {
}
