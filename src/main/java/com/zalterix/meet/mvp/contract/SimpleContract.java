package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 简单的Mvp模式
 * </pre>
 */
public interface SimpleContract {
    interface SimpleModel extends MeetModel{}
    interface SimpleView extends MeetView{}
}
