package com.zalterix.meetlib.http.request;

/**
 * SDK 认证（POST /sdk/login）的参数，KTMeetEngine.login 原样交给 LoginOperator
 */
public class SdkLoginRequestBean {
}
