package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 麦克风页面
 * </pre>
 */
public interface MicContract {
    interface MicView extends MeetView{}
    interface MicModel extends MeetModel{}
}
