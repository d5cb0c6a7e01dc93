/*
 * Integer error codes reported by the SDK, grouped by range. Codes 6001 to 6101 cover HTTP calls,
 * audio, video, sharing, the waiting room and meeting state, and codes from 7000 up cover
 * peer-to-peer signalling. Each is a static final int with a constant initializer, so Java inlines
 * the number into the classes that use it, and changing a value means recompiling them. The
 * numbering is not contiguous: 6057 to 6064, 6066 and 6070 to 6077 are not defined here.
 */
package com.zalterix.meetlib.constans;

/**
 * Codes are plain ints rather than an enum, so any int can be passed where a code is expected, and
 * nothing limits it to the values below.
 */
public class MeetErrorCode {

    /**
     * Codes run from here to 6056 with no missing numbers.
     */
    public final static int ERROR_ASSIGN_HTTP = 6001;  //分配服务器接口出错

    public final static int ERROR_AUDIO_HTTP = 6002;   //语音HTTP接口错误

    public final static int ERROR_VIDEO_HTTP = 6003;   //视频HTTP接口出错


    public final static int ERROR_MUTE_ALL = 6004;   //设置全员承言接口错误

    public final static int ERROR_DROP_USER = 6005;     //设置踢人接口出错

    public final static int ERROR_INVITE = 6006;     //邀请接口出错

    public final static int ERROR_PERSON_LIST = 6007;     //获取人员列表接口出错

    public final static int ERROR_MEETING_JOIN = 6008;     //加入会议接口出错

    public final static int ERROR_MEETING_LEAVE = 6009;     //结束/离开会议接口出错

    public final static int ERROR_MEETING_END = 6010;     //结束会议接口出错

    public final static int ERROR_LOCK_MEET = 6011;     //设置会议锁定/解锁接口出错

    public final static int ERROR_MUTE_JOIN_MEET = 6012;   //设置新人入会静音接口出错

    public final static int ERROR_SEND_MESSAGE = 6013;     //消息发送接口出错

    public final static int ERROR_AUDIO_PUBLISH = 6014;     //语音发布接口出错

    public final static int ERROR_AUDIO_ADD_COMMON = 6015;   //语音addcommonstream接口出错

    public final static int ERROR_AUDIO_CLIENT_NOT_START = 6016;  //语音客户端还没开启

    public final static int ERROR_AUDIO_STREAM = 6017;   //语音连接已存在

    public final static int ERROR_STREAM_PUBLISHING = 6018;   //正在推流中

    public final static int ERROR_VIDEO_STREAM = 6019;     //视频推流失败

    public final static int ERROR_PERMISSION = 6020;   //没有权限

    public final static int ERROR_SHARING = 6021;   //正在共享屏幕

    public final static int ERROR_SHARE_FAILED = 6022;   //共享屏幕失败

    /**
     * 6023 and 6024 carry the same description, so only their numbers tell them apart.
     */
    public final static int ERROR_AUDIO_HOST_PERMISSION = 6023;  //取消静音-主动承言取消静音时错误, 非主动承言时，会收到SDK内部自动处理，APP不感知

    public final static int ERROR_AUDIO_ALLOW_UNMUTE = 6024;   //取消静音-主动承言取消静音时错误, 非主动承言时，会收到SDK内部自动处理，APP不感知

    public final static int ERROR_PSTN_CALL = 6025;   //PSTN拨打电话失败

    public final static int ERROR_PSTN_PERMISSION = 6026;   //PSTN拨打电话 没有权限

    public final static int ERROR_RECORD = 6027;   //录制出错

    public final static int ERROR_RTMP = 6028;   //推流失败

    public final static int ERROR_SIP_CALL = 6029;   //sip号码入会失败

    public final static int ERROR_WHITE_BOARD_HTTP = 6030;   //白板HTTP接口出错

    public final static int ERROR_VIDEO_CAMERA_NOT_USE = 6031;  // 摄像头不能使用,有可能被其他应用占用

    public final static int ERROR_AUDIO_MIC_NOT_EXIST = 6032;   //麦克风不存在

    public final static int ERROR_AUDIO_MIC_OCCUPY = 6033;   //麦克风被占用

    public final static int ERROR_STREAM_AUDIO = 6034;    //推音频码流失败

    public final static int ERROR_LOGIN = 6035;       //登录流程异常，需要重新登录

    public final static int ERROR_COMMON_HTTP = 6036;   //接口出错

    public final static int ERROR_CREATE_MEET = 6037;   //创会接口出错

    public final static int ERROR_END_MEETING_NOT_HAVE_PERMISSION = 6038;   //当前人员没有关会权限

    public final static int ERROR_NOT_CREATE_MEET_PERSON = 6039;   //非创会人员无法邀请人入会

    public final static int ERROR_NOT_HOST = 6040;    //非主持人无法设置他人禁言

    public final static int ERROR_SHARED = 6039;

    public final static int ERROR_SHARED_BY_WHITE_BOARDING = 6040;

    public final static int ERROR_HOST_NOT_RAISE_HAND = 6041;  //主持人不需要举手发言

    public final static int ERROR_NOT_LOGIN = 6042;   //设置他人禁言失败,对方未登录

    //语音相关接口错误
    public final static int ERROR_MUTE_REMOTE_AUDIO = 6043;   //muteAudo接口错误

    public final static int ERROR_UNMUTE_REMOTE_AUDIO = 6044;    //unmuteAudo接口错误

    public final static int ERROR_GET_AUDIO_STATS = 6045;   //获取音频码流失败

    public final static int ERROR_GET_VIDEO_STATS = 6046;  //获取视频码流信息失败

    public final static int ERROR_FILE_VIDEO_IO = 6047;    //视频读取异常

    public final static int ERROR_APPLY_STREAM = 6048;    //最后接口推流接口出错

    public final static int ERROR_OPEN_WHITE_BOARD = 6049;    //打开白板失败

    //等候区
    public final static int ERROR_WR_MOVE_TO_MEETING_ROOM = 6050;    //移到会议室失败

    public final static int ERROR_WR_MOVE_TO_WAITING_ROOM = 6051;    //移到等待区失败

    public final static int ERROR_WR_REMOVE_TO_WAITING_ROOM = 6052;    //取消移到等待区

    public final static int ERROR_WR_OPEN_WAITING_ROOM = 6053;    //打开等候区失败

    public final static int ERROR_WR_CLOSE_WAITING_ROOM = 6054;  //关闭等候区失败

    //主动文档上传
    public final static int ERROR_CHANGE_DOCUMENT_UPLOAD_ROLE = 6055;  //修改文档权限失败

    public final static int ERROR_CONFIGURE_MEETING_SHARE = 6056;  //meetingshare接口失败

    /**
     * The numbering jumps from 6056 to 6065 here.
     */
    public final static int ERROR_ENCODER = 6065;  //视频编码出错

    public final static int ERROR_NO_VIDEO_STREAM = 6067;  //没有视频流

    public final static int ERROR_NO_STATS = 6068;  //获取音视频流数据出错

    public final static int ERROR_OCT_SOCKET_CONNECTING = 6069;  //对讲正在连接中

    /**
     * 6078 comes right after 6069; no code between them is defined in this class.
     */
    public final static int ERROR_RESTART_PEERCONNECTION_CHANNEL = 6078;  //重新纠正rtc通道

    /**
     * The only code in the 6000 group above 6100.
     */
    public final static int ERROR_MEETING_ENDED = 6101;  //会议已经结束了


    //=========================SDK 内部P2P错误码 信令大于7000==========

    public final static int ERROR_P2P_SEND_MESSAGE = 7000;  //发送消息失败


    /**
     * P2P codes start at 7000 with the send-message code just above and run without gaps to 7006.
     */
    public final static int ERROR_P2P_PUBLISH_VIDEO = 7001;  //发送p2p视频错误

    public final static int ERROR_P2P_CONNECT = 7002;  //sendoffer错误


    /**
     * Codes 7003 to 7005 report checks on the two sides of a connection: an empty peer id, empty
     * user info, or both ids being the same.
     */
    public final static int ERROR_P2P_CONNECT_OTHER_ID_EMPTY = 7003;  //连接的用户为空

    public final static int ERROR_P2P_USER_INFO_EMPTY = 7004;  //连接的用户信息为空

    public final static int ERROR_P2P_USER_ID_SAME = 7005;  //连接的两个用户id相同

    /**
     * The highest code defined in this class.
     */
    public final static int ERROR_P2P_NOT_CONNECT = 7006;  //当前对象已离开会议
}
