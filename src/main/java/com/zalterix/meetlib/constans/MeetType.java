/*
 * Meeting kinds whose int value equals the ordinal: video 0, audio 1, free 2.
 */
package com.zalterix.meetlib.constans;

/**
 * describe：会议类型
 */

public enum MeetType {
    VideoMeet(0), //视频会议
    AudioMeet(1), //语音会议
    NotAudioVideoMeet(2);  //自由会议，默认允许音视频

    public  int value;

    MeetType(int type){
        value = type;
    }


}
