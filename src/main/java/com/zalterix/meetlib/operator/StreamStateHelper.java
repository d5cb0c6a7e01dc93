/*
 * Answers whether a stream id maps to an enabled stream in the conference client held by
 * MeetingFacade; an unknown id counts as not enabled.
 */
package com.zalterix.meetlib.operator;

/**
 * 描述:  流状态判断辅助类
 */
public class StreamStateHelper {

    /**
     * 根据流ID判断流是否已启用
     */
    public static boolean hasActiveStream(String streamId) {
        com.zalterix.conference.ConferenceStream stream = MeetingFacade
                .getInstance().getConferenceClient().getStream(streamId);
        return stream != null && stream.isEnabled();
    }

    public static void handleStreamId(String streamId) {
    }

}
