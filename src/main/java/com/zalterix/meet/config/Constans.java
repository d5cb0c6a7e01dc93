/*
 * Holds app-wide constants and shared static state for the meeting client: display strings, avatar
 * colors, service and stream URLs, intent tags, dialog page kinds, join types and numeric message
 * codes. Several fields are non-final statics, so any code can reassign them at runtime and every
 * reader then sees the new value.
 */
package com.zalterix.meet.config;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.OrgTagsBean;

public class Constans {
    public static final String[] PERSON_FILTER_NAMES = new String[]{"Me", "ALL"};

    /**
     * Five hex color strings, so any index into this array must stay in 0..4.
     */
    public static final String[] AVATAR_COLORS = new String[]{"#7C96FD", "#436BFF", "#8799A4", "#0ED2B0", "#F5B742"};

    public static String BASE_URL = "https://conference.example/";

    /**
     * Ends with the meetingkey query parameter left empty, so a key is meant to be appended
     * directly to this string.
     */
    public static String MEDIA_PAGE_URL = "https://conference.example/media/index.html?meetingkey=";

    public static String RTMP_URL = "rtmp://172.17.238.109:1935";

    public static String STREAM_PATH = "/stream/media/";

    public static String FLOAT_WINDOW_RETURN_TAG = "FLOAT_WINDOW_RETURN_MEET_TAG";
    public static String FLOAT_WINDOW_SHOW_TAG = "FLOAT_WINDOW_SHOW_MEET_TAG";
    public static String AGREE_PROTOCOL_TAG = "AGREE_PROTOCOL_TAG";

    //表情包
    public final static String [] FACE_IMAGE_URLS = new String[]{
            "https://cdn.conference.example/meet/faceimgs/bang.gif",
            "https://cdn.conference.example/meet/faceimgs/guzhang.gif",
            "https://cdn.conference.example/meet/faceimgs/jiayou.gif",
            "https://cdn.conference.example/meet/faceimgs/yanhua.gif"
    };

    /**
     * Starts null and stays null until some code assigns it, so readers must handle the null case.
     */
    public static OrgTagsBean currentOrgTags = null;
    public static boolean isMeetingActive = false;

    /**
     * Pairs a numeric page id (1 to 6, in declaration order) with a string resource id that serves
     * as the page title.
     */
    public  enum MeetDialogPageType{
        PERSON_LIST(1,R.string.list_meeting_person),
        SETTING(2,R.string.setting),
        CHAT(3,R.string.chat),
        CHAT_SEARCH(4,R.string.fsz),
        ASR_SUMMARY(5,R.string.shishizhaiyao),
        GROUP_DISCUSS_LIST(6,R.string.fztl)
        ;

        public int value;
        public int title;

        MeetDialogPageType(int value, int title) {
            this.value = value;
            this.title = title;
        }
    }

    public enum KeFuChatReplyStatusEnum {loading,success,failed}

    public enum PersonJoinType{
        voip("voip"),
        pstn("pstn"),
        sip("sip");

        /**
         * Each value equals its constant's name, so value and name() return the same string; for
         * example, sip gives "sip".
         */
        public String value;

        PersonJoinType(String value) {
            this.value = value;
        }
    }

    /**
     * Each field holds the number in its own name; for example, CODE_101 is 101. The fields are
     * not final, so they can be reassigned.
     */
    public static class MessageCodes{
        public static int CODE_509 = 509;

        public static int CODE_101 = 101;
        public static int CODE_102 = 102;
        public static int CODE_103 = 103;
        public static int CODE_104 = 104;
        public static int CODE_105 = 105;
        public static int CODE_106 = 106;
        public static int CODE_107 = 107;

        public static int CODE_201 = 201;
        public static int CODE_202 = 202;
        public static int CODE_203 = 203;
        public static int CODE_204 = 204;

        public static int CODE_301 = 301;
        public static int CODE_302 = 302;
        public static int CODE_303 = 303;
        public static int CODE_401 = 401;
        public static int CODE_402 = 402;
        public static int CODE_403 = 403;
        public static int CODE_404 = 404;

        public static int CODE_501 = 501;
        public static int CODE_502 = 502;
        public static int CODE_503 = 503;
        public static int CODE_504 = 504;
        public static int CODE_505 = 505;
        public static int CODE_506 = 506;
        public static int CODE_507 = 507;
        public static int CODE_508 = 508;
    }
}
