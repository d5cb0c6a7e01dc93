package com.zalterix.meetlib.model;

/**
 * I420 格式的视频帧（MeetVideoBufferCallBack.onFrame 的参数）
 */
public class YuvI420Bean {
}
