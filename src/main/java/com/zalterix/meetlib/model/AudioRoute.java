package com.zalterix.meetlib.model;

public enum AudioRoute {
    AUDIO_ROUTE_SPEAKER,//扬声器
    AUDIO_ROUTE_TEL_RECEIVER,//电话听筒
    AUDIO_ROUTE_EARPIECE;//耳机
}
