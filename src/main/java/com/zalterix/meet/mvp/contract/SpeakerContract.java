package com.zalterix.meet.mvp.contract;

/**
 * <pre>
 *     desc   : 扬声器页面
 * </pre>
 */
public interface SpeakerContract {
    interface SpeakerView extends MeetView{}
    interface SpeakerModel extends MeetModel{}
}
