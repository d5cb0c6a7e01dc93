/*
 * Maps the numeric result codes returned by the meeting service to Android string resource IDs.
 * Each constant pairs one code with one R.string ID. getErrorMsg scans the constants and returns
 * the ID for the first matching code, or FAIL's ID when nothing matches. Codes are grouped by the
 * block comments into ranges: meeting, user, QR login, contacts, conference, SDK, validation,
 * billing, file, user info, recording, authorization and speech. Callers turn the returned ID into
 * text through an Android Context.
 */
package com.zalterix.meetlib.http;

import com.zalterix.meetlib.R;

public enum ErrorCode {


    /**
     * Positive 601, unlike most codes here. ResponseUtil compares it with response.code(), which
     * is the HTTP status of the Retrofit response, not a code from the response body. It reuses
     * R.string.error601, the same resource as CONFERENCE_NOT_EXIST (-601), so both codes resolve
     * to the same text.
     */
    HTTP_LOGIN_ELSEWHERE(601, R.string.error601),
    TOKEN_OVERDUE_MSG(-401, R.string.error401),
    /**
     * Code 0 marks a successful result, and getErrorMsg(0) returns R.string.success.
     */
    SUCCESS(0, R.string.success),
    /**
     * Besides matching code -1 itself, FAIL's msg is the default that getErrorMsg returns for any
     * code with no constant.
     */
    FAIL(-1, R.string.fail),

    /**
     * 会议模块错误编码 -100 -
     */
    MEETING_KEY_NULL(-100, R.string.meeting_key_null),
    /**
     * Meeting codes run from -100 to -133. -109 and -110 are absent, so a lookup of either one
     * falls back to FAIL's message.
     */
    MEETING_LOCKED(-101, R.string.meeting_locked),
    MEETING_OVER_CAPACITY(-102, R.string.error102),
    MEETING_SUBJECT_TOO_LONG(-103, R.string.error103),
    MEETING_HOST_ONGOING(-104, R.string.error104),
    MEETING_NEED_PASSWORD(-105, R.string.error105),
    MEETING_PASSWORD_ERROR(-106, R.string.error_106),
    MEETING_TERMINAL_OVER_CAPACITY(-107, R.string.error107),
    MEETING_PARTICIPANT_HAD_LEFT(-108, R.string.error108),
    MEETING_NEED_LOGIN(-111, R.string.error111),
    MEETING_NEED_INVITED(-112, R.string.error112),
    MEETING_NO_ORG_PERSONAL(-113, R.string.error113),
    MEETING_OPEN_WAITING_ROOM(-114, R.string.error114),
    MEETING_PSTN_CALL_OVER_LIMIT(-115, R.string.error115),
    MEETING_GROUP_OVER_LIMIT(-116, R.string.error116),
    MEETING_NOT_EXIST(-117, R.string.error117),
    LIVE_ROOM_OVER_CAPACITY(-118, R.string.error118),
    ANCHOR_OVER_CAPACITY(-119, R.string.error119),
    MEETING_NO_PERMISSION(-120, R.string.error120),
    MEETING_NO_LIVE(-121, R.string.error121),
    MEETING_DEFAULT_LIVE(-122, R.string.error122),
    MEETING_LIVING(-123, R.string.error123),
    MEETING_OTHER_LIVING(-124, R.string.error124),
    MEETING_LIVING_EMPTY_URL(-125, R.string.error125),
    MEETING_NO_INTL_PSTN(-126, R.string.error126),
    MEETING_NO_VIDEO_TERMINAL(-127, R.string.error127),
    MEETING_NO_PSTN(-128, R.string.error128),
    MEETING_NEED_INVITED_NO_PSTN_ROUTE(-129, R.string.error129),
    FIXED_MEETING_ROOM_OVER_INVALID(-130, R.string.error130),
    FIXED_MEETING_ROOM_KEY_ERROR(-131, R.string.error131),
    FIXED_MEETING_ROOM_OVER_CAPACITY(-132, R.string.error132),
    MEETING_OVER_MAX_CAPACITY(-133, R.string.error133),

    /**
     * 用户模块错误编码 -2-
     */
    MAIL_PHONE_NULL(-200, R.string.error200),
    /**
     * User codes skip -203 and -208. Those values, and everything from -224 to -229, resolve to
     * R.string.fail.
     */
    MAIL_PATTERN_INVALID(-201, R.string.error201),
    DOMAIN_NOT_EXIST(-202, R.string.error202),
    PASSWORD_ERROR(-204, R.string.error204),
    USER_INVALID(-205, R.string.error205),
    ORG_INVALID(-206, R.string.error206),
    PASSWORD_OR_USER_ERROR(-207, R.string.error207),
    DEPARTMENT_ID_NAME_NULL(-209, R.string.error209),
    USER_COLLECTION_NULL(-210, R.string.error210),
    DEPARTMENT_NOT_EXIST(-211, R.string.error211),
    GROUP_NOT_EXIST(-212, R.string.error212),
    GROUP_NAME_IS_EMPTY(-213, R.string.error213),
    GROUP_USER_IS_NOT_EMPTY(-214, R.string.error214),
    DEPARTMENT_USER_IS_NOT_EMPTY(-215, R.string.error215),
    DEPARTMENT_CHILDREN_IS_NOT_EMPTY(-216, R.string.error216),
    NO_OPERATION_PERMISSION(-217, R.string.error217),
    NO_PLATFORM_VERSION(-218, R.string.error218),
    GROUP_SIP_IS_NOT_EMPTY(-219, R.string.error219),
    GROUP_CHILDREN_IS_NOT_EMPTY(-220, R.string.error220),
    SIP_URI_GROUP_NAME_EXIST(-221, R.string.error221),
    SIP_URI_GROUP_ERROR(-222, R.string.error222),
    SIP_URI_NAME_EXIST(-223, R.string.error223),


    /**
     * Fixed meeting room and verification codes continue the user range at -230 to -233, after a
     * gap.
     */
    FIXED_MEETING_ROOM_NAME_IS_EMPTY(-230, R.string.error230),
    FIXED_MEETING_ROOM_NOT_EXIST(-231, R.string.error231),
    FIXED_MEETING_ROOM_EXIST(-232, R.string.error232),
    VERIFY_CODE_OR_USER_ERROR(-233, R.string.error233),

    /**
     * --二维码登录有关错误码
     */
    QR_CODE_LOGIN_EXPIRE(-261, R.string.error261), //二维码过期
    QR_CODE_LOGIN_NO(-262, R.string.error262),     //扫描认证中
    QR_CODE_LOGIN_INVALID(-263, R.string.error263),     //无效二维码


    /**
     * --通讯录相关-
     */
    CONTACT_PHONE_EXIST(-300, R.string.error300),
    /**
     * Contact codes are not contiguous. -307 and -309 to -320 are absent, as are -323 to -350, and
     * all of them fall back to FAIL.
     */
    CONTACT_NOT_EXIST(-301, R.string.error301),
    CONTACT_MAIL_EXIST(-302, R.string.error302),
    CONTACT_TOO_MANY_HOST_NUM(-303, R.string.error303),
    CONTACT_ASSIGN_HOST_CAPACITY(-304, R.string.error304),
    CONTACT_NAME_IS_EMPTY(-305, R.string.error305),
    CONTACT_NOT_IN_GRAYSCALE(-306, R.string.error306),
    CONTACT_CAPACITY_OVERFLOW(-308, R.string.error308),
    CONTACT_ASSIGN_HOST_CAPACITY_OVER(-321, R.string.error321),
    CONTACT_ASSIGN_HOST_CAPACITY_OVER_BATCH(-322, R.string.error322),
    CONTACT_NO_ORG_PERSONAL(-351, R.string.error351),
    CONTACT_NO_ORG_ASR(-352, R.string.error352),


    /**
     * --会议配置相关
     */
    CONFERENCE_NOT_BEGIN(-600, R.string.error600),
    /**
     * -601 is a different key from HTTP_LOGIN_ELSEWHERE's positive 601, because matching is on the
     * exact signed value. Both constants still point at R.string.error601.
     */
    CONFERENCE_NOT_EXIST(-601, R.string.error601),
    CONFERENCE_REPEAT_EXIST(-602, R.string.error602),
    CONFERENCE_SCHEDULE_INVALID(-603, R.string.error603),
    CONFERENCE_ID_INVALID(-604, R.string.error604),
    CONFERENCE_TOKEN_INVALID(-605, R.string.error605),
    CONFERENCE_CALLBACK_ONGOING(-606, R.string.error606),
    CONFERENCE_CALLBACK_CALLING(-607, R.string.error607),
    CONFERENCE_STOP_RECORDING(-608, R.string.error608),
    CONFERENCE_OPERATE_CROWDED(-609, R.string.error609),
    CONFERENCE_SIP_IS_OCCUPIED(-610, R.string.error610),
    CONFERENCE_FILE_EXCEEDING_LIMIT_SIZE(-611, R.string.error611),
    CONFERENCE_FILE_UPLOAD_FAIL(-613, R.string.error613),
    CONFERENCE_FILE_ERROR_TYPE(-614, R.string.error614),
    CONFERENCE_FILE_NAME_EMPTY(-615, R.string.error615),
    CONFERENCE_SHARE_EXIST(-617, R.string.error617),
    CONFERENCE_INFO_NOT_EXIST(-618, R.string.error618),
    CONFERENCE_PARTICIPANT_INFO_NOT_EXIST(-619, R.string.error619),
    CONFERENCE_FILE_INFO_NOT_EXIST(-620, R.string.error620),
    CONFERENCE_NO_SIP_LAYOUT(-621, R.string.error621),
    CONFERENCE_ANNOTATION_EXIST(-622, R.string.error622),

    /**
     * Schedule validation codes start at -631, leaving -623 to -630 unmapped.
     * CONFERENCE_SCHEDULE_START_GT_END (-634) covers a start time later than the end time.
     */
    CONFERENCE_SCHEDULE_ERROR_START_DATE(-631, R.string.error631),
    CONFERENCE_SCHEDULE_ERROR_END_DATE(-632, R.string.error632),
    CONFERENCE_SCHEDULE_START_LT_NOW(-633, R.string.error633),
    CONFERENCE_SCHEDULE_START_GT_END(-634, R.string.error634),
    CONFERENCE_SCHEDULE_END_LT_NOW(-635, R.string.error635),
    CONFERENCE_SCHEDULE_DURATION_LT_ZERO(-636, R.string.error636),
    CONFERENCE_SCHEDULE_NO_PERSONAL_ROOM(-637, R.string.error637),
    CONFERENCE_SCHEDULE_ALREADY_ONGOING(-638, R.string.error638),

    /**
     * --sdk相关
     */
    SDK_APP_ID_NULL(-700, R.string.error700),
    /**
     * SDK codes skip -709 and -710, so those fall back to FAIL's message.
     */
    SDK_APP_TOKEN_NULL(-701, R.string.error701),
    SDK_APP_ID_INVALID(-702, R.string.error702),
    SDK_NAME_NULL(-703, R.string.error703),
    SDK_PHONE_MAIL_NULL(-704, R.string.error704),
    SDK_PASSWORD_NULL(-705, R.string.error705),
    SDK_PASSWORD_OR_USER_ERROR(-706, R.string.error706),
    SDK_USER_INVALID(-707, R.string.error707),
    SDK_BATCH_LOGIN_TOO_MUCH(-708, R.string.error708),
    SDK_ADMIN_LOGIN_PARAM_INVALID(-711, R.string.error711),
    SDK_ADMIN_LOGIN_ONLY(-712, R.string.error712),
    /**
     * --校验相关码
     */
    VERIFY_MODE_ERROR(-800, R.string.error800),
    /**
     * Validation codes are grouped in tens: -800s for fields, -820s for routes, -830s for
     * terminals and -860s for parameters.
     */
    VERIFY_USERNAME_NULL(-801, R.string.error801),
    USERNAME_NOT_EXIST(-802, R.string.error802),
    VERIFY_PASSWORD_NULL(-803, R.string.error803),
    VERIFY_CODE_NULL(-804, R.string.error804),
    VERIFY_CODE_ERROR(-805, R.string.error805),
    VERIFY_PASSWORD_ERROR(-806, R.string.error806),
    VERIFY_PASSWORD_DIFF(-807, R.string.error807),
    VERIFY_SENSITIVE_WORD(-808, R.string.error808),
    VERIFY_SENSITIVE_NAME(-809, R.string.error809),
    VERIFY_IMAGE_COUNT(-810, R.string.error810),
    VERIFY_IMAGE_EXCEEDING_LIMIT_SIZE(-811, R.string.error811),
    VERIFY_NAME_ERROR(-812, R.string.error812),
    VERIFY_SAME_PSTN_ROUTE_ID(-820, R.string.error820),
    VERIFY_ERROR_PSTN_ROUTE_ID(-821, R.string.error821),
    VERIFY_TERMINAL_EXIST(-830, R.string.error830),
    VERIFY_TERMINAL_NOT_EXIST(-831, R.string.error831),
    VERIFY_TERMINAL_NAME_ERROR(-832, R.string.error832),
    VERIFY_TERMINAL_USERNAME_ERROR(-833, R.string.error833),
    VERIFY_TERMINAL_GROUP_ERROR(-834, R.string.error834),
    VERIFY_PARAM_ERROR(-860, R.string.error860),
    VERIFY_DATE_TOO_LONG(-861, R.string.error861),
    /**
     * --bss 相关错误码
     */
    BSS_ORDER_SYNC_FAIL(-900, R.string.error900),
    /**
     * The billing codes are only -900 and -901.
     */
    BSS_CREATE_AGENT_ADMIN_FAIL(-901, R.string.error901),

    /**
     * --文件校验相关错误码
     */
    FILE_IS_NULL(-1000, R.string.error1000),
    /**
     * File codes -1000 to -1003 sit just past the -900s, so the four-digit negative range begins
     * here.
     */
    FILE_PATTERN_INVALID(-1001, R.string.error1001),
    FILE_IS_EMPTY(-1002, R.string.error1002),
    FILE_NAME_LIMIT_SIZE(-1003, R.string.error1003),
    /**
     * --用户信息校验相关错误码
     */
    MAIL_IS_NULL(-1100, R.string.error1100),
    /**
     * User info codes repeat checks from the -200 range under new values. -1100 and -200 are
     * separate keys, each with its own resource.
     */
    PHONE_IS_NULL(-1101, R.string.error1101),
    PASSWORD_IS_NULL(-1102, R.string.error1102),
    NAME_IS_NULL(-1103, R.string.error1103),
    MAIL_EXIST(-1104, R.string.error1104),
    PHONE_EXIST(-1105, R.string.error1105),
    /*
     *  指定会议号已存在
     */
    MEETING_KEY_EXIST(-1200, R.string.error1200),

    /**
     * 个人会议室名称超长
     */
    PERSONAL_ROOM_NAME_LIMIT_SIZE(-1300, R.string.error1300),
    /**
     * 实时录制相关错误码
     */
    CHANNEL_APPID_INVALID(-2000, R.string.error2000),
    /**
     * Recording codes -2000 to -2005 form the largest negative group.
     */
    CHANNEL_DATE_INVALID(-2001, R.string.error2001),
    CHANNEL_ID_INVALID(-2002, R.string.error2002),
    CHANNEL_ID_TOO_LONG(-2003, R.string.error2003),
    CHANNEL_UID_TOO_LONG(-2004, R.string.error2004),
    CHANNEL_MERGE_RECORD_FAIL(-2005, R.string.error2005),

    /**
     * 授权相关错误码
     */
    PRIVATE_AUTH_SUCCESS(100000, R.string.error100000),
    /**
     * Authorization codes are positive and start at 100000. PRIVATE_AUTH_SUCCESS has its own code
     * and resource, separate from SUCCESS (0), so a lookup of 0 never returns this constant.
     */
    PRIVATE_AUTH_NO(100001, R.string.error100001),
    PRIVATE_AUTH_EXPIRE(100002, R.string.error100002),
    PRIVATE_AUTH_DELETED(100003, R.string.error100003),
    PRIVATE_AUTH_ERROR_PARAM(100100, R.string.error100100),
    //speech
    ASR_INPROCESS(1301, R.string.error1301),
    /**
     * Speech codes 1301 to 1304 are positive. PERSONAL_ROOM_NAME_LIMIT_SIZE uses -1300, so the
     * sign keeps the two sets apart.
     */
    ASR_INVALID(1302, R.string.error1302),
    ASR_FAILED(1303, R.string.error1303),
    ASR_UNAVAILABE(1304, R.string.error1304),

    /**
     * The lone semicolon ends the constant list, so new constants go above it and each needs a
     * trailing comma.
     */
    ;

    /**
     * Signed result code, compared exactly with the value passed to getErrorMsg.
     */
    public int code;
    /**
     * Holds an Android string resource ID (an R.string int), not message text.
     */
    public int msg;

    ErrorCode(int code, int msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Does a linear scan in declaration order and stops at the first equal code. A new constant
     * that reuses an existing code would therefore never be found. For example, getErrorMsg(-106)
     * returns R.string.error_106, and getErrorMsg(9999) returns R.string.fail.
     */
    public static int getErrorMsg(int errorCode) {
        int errorMsg = ErrorCode.FAIL.msg;
        for (ErrorCode error : ErrorCode.values()) {
            if (error.code == errorCode) {
                errorMsg = error.msg;
                break;
            }
        }
        return errorMsg;
    }


}
