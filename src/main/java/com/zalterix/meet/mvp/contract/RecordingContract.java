/*
 * Groups the recording page's view and model types, neither declaring methods of its own.
 */
package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 记录页面
 * </pre>
 */
public interface RecordingContract {
    interface RecordingView extends MeetView{}
    interface RecordingModel2 extends MeetModel{}
}
