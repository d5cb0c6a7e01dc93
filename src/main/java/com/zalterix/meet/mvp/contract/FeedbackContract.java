package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 反馈页面
 * </pre>
 */
public interface FeedbackContract {
    interface FeedbackView extends MeetView{}
    interface FeedbackModel extends MeetModel{}
}
