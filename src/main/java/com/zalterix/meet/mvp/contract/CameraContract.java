package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 摄像头页面
 * </pre>
 */
public interface CameraContract {
    interface CameraView extends MeetView{}
    interface CameraModel extends MeetModel{}
}
