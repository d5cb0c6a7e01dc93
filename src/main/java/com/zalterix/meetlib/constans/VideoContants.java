/*
 * Two width-by-height profile enums, one for local camera capture and one for sizes requested from
 * the media server. Both expose public, non-final fields set by their constructors.
 */
package com.zalterix.meetlib.constans;

public class VideoContants {
    /**
     * describe: 本地采集视频大小类型
     */
    public enum VideoProfileType {
        /**
         * Every profile up to Standard is 4:3; only the HD entries are 16:9, e.g. 1280x720.
         */
        LOWER(320, 240),//低
        Low(480, 360),//次低
        Standard(640, 480),
        HD720P(1280, 720),
        HD1080P(1920, 1080);

        VideoProfileType(int width, int height) {
            this.width = width;
            this.height = height;

        }

        /**
         * width,视频宽
         */
        public int width;
        /**
         * height，视频高
         */
        public int height;
    }

    /**
     * describe: 从流媒体服务端获取的视频分辨率类型
     */
    public enum RemoteVideoProfileType {
        /**
         * FORWARDP's 0x0 means no fixed size; every other entry is 4:3 except H720P and H1080P.
         */
        FORWARDP(0, 0),//自动，不指定
        L120P(160, 120),//极低
        L180P(240, 180),//次极低
        L240P(320, 240),//低
        L360P(480, 360),//次低
        S480P(640, 480),//标清
        H720P(1280, 720),//高清
        H1080P(1920, 1080);//超清

        RemoteVideoProfileType(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * width,视频宽
         */
        public int width;
        /**
         * height，视频高
         */
        public int height;
    }

}
