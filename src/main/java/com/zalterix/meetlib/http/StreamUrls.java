/*
 * Holds the current stream base address, which starts at the production default and is overwritten
 * by RetrofitUtil.changeUrl. It also holds two Base64-encoded presets that changeUrl decodes.
 */
package com.zalterix.meetlib.http;

/**
 * 推流相关地址
 */
public class StreamUrls {

    public static String streamUrl = "rtmp://meet.acme.example/stream/media/"; // 当前流地址，默认生产
    public static String debugMediaBase
            = "cnRtcDovL2dvLmtldGlhbnl1bi5jb20vc3RyZWFtL21lZGlhLw==";  //调试流地址
    public static String releaseMediaBase = "cnRtcDovL21lZXQua2V0aWFueXVuLmNvbS9zdHJlYW0vbWVkaWEv"; //生产流地址
}
