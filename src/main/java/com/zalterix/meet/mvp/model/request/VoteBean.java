package com.zalterix.meet.mvp.model.request;

import java.io.Serializable;

/**
 * 会议的投票（随预约会议保存，由投票网页展示）
 */
public class VoteBean implements Serializable {
}
