package com.zalterix.meet.mvp.model.request;

/**
 * 修改预约的会议
 */
public class UpdateConferenceRequestBean {
}
