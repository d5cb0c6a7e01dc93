package com.zalterix.meetlib.model;

/**
 * SDK 认证（KTMeetEngine.login）的结果
 */
public class SdkLoginResult {
}
