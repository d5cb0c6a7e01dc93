package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 共享屏幕页面
 * </pre>
 */
public interface ShareContract {
    interface ShareView extends MeetView{}
    interface ShareModel extends MeetModel{}
}
