package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 设备页面
 * </pre>
 */
public interface DeviceContract {
    /**
     * These declare nothing beyond MeetView and MeetModel; they only give the device page its own
     * types.
     */
    interface DeviceView extends MeetView{}
    interface DeviceModel extends MeetModel{}
}
