package com.zalterix.meet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.zalterix.meet.R;
import com.zalterix.meet.config.Constans;
import com.zalterix.meet.mvp.model.entity.ConferenceRecordResponseBean;
import com.zalterix.meetlib.http.response.JoinResponseBean;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * des： 文字信息格式化工具类
 */
public class MeetTextUtils {
    /**
     * 去除空格
     *
     * @param oldText
     */
    public static String removeSpaces(String oldText) {
        if (!TextUtils.isEmpty(oldText) && oldText.contains(" ")) {
            return oldText.replace(" ", "");
        } else {
            return oldText;
        }
    }


    /**
     * 解析sip信息 获取有效内容
     *
     * @param from 来电方信息
     * @return 来电方号码
     */
    public static String extractSipUser(String from) {
        if (!TextUtils.isEmpty(from)) {
            if (from.contains("sip:pstn") && from.contains("@")) {
                int start = from.indexOf("sip:pstn");
                int end = from.indexOf("@");
                if (start >= 0 && end >= 0) {
                    if (start + "sip:pstn".length() < end) {
                        from = from.substring(start + "sip:pstn".length(), end);
                    }
                }
            } else if (from.contains("sip:") && from.contains("@")) {
                int start = from.indexOf("sip:");
                int end = from.indexOf("@");
                if (start >= 0 && end >= 0) {
                    if (start + 4 < end) {
                        from = from.substring(start + 4, end);
                    }
                }
            }
        }
        if (from == null) {
            from = "";
        }
        return from;
    }

    /**
     * 判断是不是sip信息
     *
     * @param from 来电方信息
     * @return 是不是
     */
    public static boolean isSipUri(String from) {
        return !TextUtils.isEmpty(from) && from.contains("sip:") && from.contains("@");
    }

    /**
     * 是否是ASCII码
     *
     * @param name
     * @return
     */
    public static boolean isValidAsciiText(String name) {
        try {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            String noSpaceName = name.replace(" ", "");
            if (TextUtils.isEmpty(noSpaceName)) {
                return false;
            }
            String regest = "^[A-Za-z0-9~!@#$%\\^&\\*\\(\\)_+{}\\[\\]\\|<>\\?,\\.\\/\\-=]+$";
            Pattern pattern = Pattern.compile(regest);
            Matcher matcher = pattern.matcher(name);
            if (!matcher.matches()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //检查显示名称是否合法 [中文 数字 大小写字母 符号 空格]+ 最大20个
    public static boolean isValidDisplayName(String displayName) {
        try {
            if (TextUtils.isEmpty(displayName)) {
                return false;
            }
            if (displayName.length() > 20) {
                return false;
            }
            String noSpaceName = displayName.replace(" ", "");
            if (TextUtils.isEmpty(noSpaceName)) {
                return false;
            }
            String regest = "^[\\u4E00-\\u9FA5A-Za-z0-9~!@#$%\\^&\\*\\(\\)_+{}\\[\\]\\|<>\\?,\\.\\/\\-=·\\\\\" :;'！￥……（）？，。、【】—《》 “”：；‘’：；“”]+$";
            Pattern pattern = Pattern.compile(regest);
            Matcher matcher = pattern.matcher(displayName);
            if (!matcher.matches()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    //检查邮箱是否合法 小写字母、数字、特殊字符 - _ .
    //^[\da-z]+([\-\.\_]*[\da-z]+)*@[A-Za-z0-9.-]+\.[A-Za-z]{2,4}
    public static boolean isValidEmail(String email) {
        try {
            if (TextUtils.isEmpty(email)) {
                return false;
            }
            if (email.length() > 255) {
                return false;
            }
            String noSpaceName = email.replace(" ", "").replace(".", "");
            if (TextUtils.isEmpty(noSpaceName)) {
                return false;
            }

            String regest = "^[\\da-z]+([\\-\\.\\_]*[\\da-z]+)*@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
            Pattern pattern = Pattern.compile(regest);
            Matcher matcher = pattern.matcher(email);
            if (!matcher.matches()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static String extractUser(String sipAddress) {
        String userName;
        if (MeetTextUtils.isSipUri(sipAddress)) {
            userName = MeetTextUtils.extractSipUser(sipAddress);
        } else {
            if (!TextUtils.isEmpty(sipAddress) && sipAddress.contains(",")) {
                userName = sipAddress.substring(sipAddress.indexOf(",") + 1);
            } else {
                userName = sipAddress;
            }
        }
        return userName;
    }

    public static String nullToEmpty(String content) {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        return "";
    }

    public static boolean isNotBlank(String content) {
        return !TextUtils.isEmpty(content) && content.trim().replace(" ", "").length() > 0;
    }

    public static int getContactType(String account) {
        if (!TextUtils.isEmpty(account)) {
            if (account.contains("@")) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }


    //判断是否是类似email的账号
    public static boolean isEmailLike(String account) {
        try {
            if (TextUtils.isEmpty(account)) {
                return false;
            } else {
                if (account.contains("@") && account.contains(".")) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //判断是否是手机号码，长度为11位
    public static boolean isPhoneNumber(String account) {
        try {
            if (TextUtils.isEmpty(account)) {
                return false;
            } else {
                if (account.length() == 11) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //敏感信息屏蔽
    public static String filterText(String oldText) {
        return PhoneUtil.maskPhone(oldText);
    }



    /**
     * 去除字符串中的emoji
     *
     * @param stringContent
     * @return
     */
    public static String removeEmoji(String stringContent) {

        String emojirReg = "[^\\u0000-\\uFFFF]";
        String content = stringContent;

        if (content != null) {
            Pattern temojiRecogniser = Pattern.compile(emojirReg);
            Matcher emojiMatcher = temojiRecogniser.matcher(content);
            if (emojiMatcher.find()) {
                content = emojiMatcher.replaceAll("");
                return content;
            }
        }
        return content;
    }

    /**
     * 判断是否包含emoji
     *
     * @param stringContent
     * @return
     */
    public static boolean containsEmoji(String stringContent) {
        if (!TextUtils.isEmpty(stringContent)) {
            String emojirReg = "[^\\u0000-\\uFFFF]";
            Pattern temojiRecogniser = Pattern.compile(emojirReg);
            Matcher emojiMatcher = temojiRecogniser.matcher(stringContent);
            //检索字符串中是否有不能识别的字符
            return emojiMatcher.find();
        }
        return false;
    }

    /**
     * 是否包含HTML标签
     *
     * @param stringContent
     * @return
     */
    public static boolean containsHtmlTag(String stringContent) {
        String htmlReg = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";
        Pattern temojiRecogniser = Pattern.compile(htmlReg);
        Matcher emojiMatcher = temojiRecogniser.matcher(stringContent);
        return emojiMatcher.find();
    }

    /**
     * 创建没有头像图片的头像
     *
     * @param context
     * @param nmae
     * @param size
     * @return
     */
    public static Drawable createAvatarDrawable(Context context, String nmae, int size) {
        int pxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        return AvatarDrawableFactory.getInstance()
                .newBuilder()
                .setTextSize(pxSize)
                .setTextColor(Color.WHITE)
                .build()
                .createDrawable(nmae, Color.parseColor("#436BFF"), 90);
    }

    /**
     * 添加图片的头像
     *
     * @param context
     * @param nmae
     * @param size
     * @param src
     * @return
     */
    public static Drawable createBitmapAvatarDrawable(Context context, String nmae, int size, Bitmap src) {
        int pxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        return AvatarDrawableFactory.getInstance()
                .newBuilder()
                .setBitmap(src)
                .setTextSize(pxSize)
                .setBorderWidth(4)
                .setBorderColor(Color.RED)
                .setTextColor(Color.WHITE)
                .build()
                .createDrawable(nmae, Color.parseColor("#436BFF"));
    }

    public static String buildMeetingInviteText(Context context) {
        String builder = "";
        try {
            JoinResponseBean joinResponseBean = CacheDataUtil.getJoinResponseBean();
            MeetPersonBean meetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            String userName = "";
            if (meetPersonBean != null) {
                userName = meetPersonBean.getUser();
            } else if (KTMeetEngine.getMyWaitPersonBean() != null) {
                userName = KTMeetEngine.getMyWaitPersonBean().getUser();
            }
            if (joinResponseBean == null) {
                return String.format(context.getString(R.string.copy_meeting_info2), userName,
                        CacheDataUtil.getMainMeetKey(),Constans.BASE_URL +CacheDataUtil.getMainMeetKey());
            } else {
                if (joinResponseBean.getMeetingCate() != 2) {
                    builder = String.format(context.getString(R.string.copy_meeting_info_personal), userName,
                            KTMeetEngine.getMainMeetSubject(), KTMeetEngine.getMainMeetKey());
                    if (!TextUtils.isEmpty(joinResponseBean.getPassword())) {
                        builder += "\n" + context.getString(R.string.meeting_password) + ":" + joinResponseBean.getPassword();
                    }
                    builder += String.format(context.getString(R.string.copy_meeting_info_appoint2),
                            Constans.BASE_URL +CacheDataUtil.getMainMeetKey());
                } else {
                    String startDate = DateUtils.normalizeDate(joinResponseBean.getUpcomingStartTime());
                    String endTime = DateUtils.normalizeEndTime(joinResponseBean.getUpcomingEndTime(), startDate);
                    String showTime = startDate;
                    if (!TextUtils.isEmpty(showTime)) {
                        String[] times = showTime.split(" ");
                        if (times.length == 2) {
                            String week = "";
                            try {
                                int day = DateUtils.getWeekdayOfDate(times[0]);
                                if (day > 0 && day <= 7) {
                                    week = context.getResources().getStringArray(R.array.weeks)[day - 1] + " ";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showTime = times[0] + " " + week + times[1];
                        }
                    }
                    //没有结束时间时使用原始的开始时间
                    if (!TextUtils.isEmpty(endTime)) {
                        startDate = showTime + "-" + endTime;
                    }
                    builder = String.format(context.getString(R.string.copy_meeting_info_appoint1), userName,
                            KTMeetEngine.getMainMeetSubject(), startDate, KTMeetEngine.getMainMeetKey());
                    if (!TextUtils.isEmpty(joinResponseBean.getPassword())) {
                        builder += "\n" + context.getString(R.string.meeting_password) + ":" + joinResponseBean.getPassword();
                    }
                    builder += String.format(context.getString(R.string.copy_meeting_info_appoint2),
                            Constans.BASE_URL +CacheDataUtil.getMainMeetKey());
                }
            }
            //如果是pstn模式 也追加呼入号码信息
            if (CacheDataUtil.getJoinResponseBean() != null
                    && CacheDataUtil.getJoinResponseBean().isPstn()) {
                String telTip = context.getString(R.string.copy_meeting_info_tel);
                List<LoginResponseBean.PstnBean> pstnNumbers = KTMeetEngine.getLoginInPstnCallInNumbers();
                // 有呼入号码时追加第1个号码，有2个及以上时再追加第2个号码
                if (pstnNumbers != null && pstnNumbers.size() > 0) {
                    LoginResponseBean.PstnBean loginPstnBean = pstnNumbers.get(0);
                    builder += String.format(telTip, loginPstnBean.getDisplayNumber() + "  " + loginPstnBean.getCountry());
                    if (pstnNumbers.size() >= 2) {
                        loginPstnBean = pstnNumbers.get(1);
                        builder += "\n";
                        builder += loginPstnBean.getDisplayNumber() + "  " + loginPstnBean.getCountry();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static String buildRecordInviteText(Context context, ConferenceRecordResponseBean conferenceRecordResponseBean) {
        String builder = "";
        try {
            String weekRecord = "";
            try {
                int day = DateUtils.getWeekday(conferenceRecordResponseBean.getStartDate());
                if (day > 0 && day <= 7) {
                    weekRecord = context.getResources().getStringArray(R.array.weeks)[day - 1] + " ";
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String startDate = "";
            if (TextUtils.isEmpty(conferenceRecordResponseBean.getEndTime())) {
                startDate = conferenceRecordResponseBean.getStartDate() + " " + weekRecord + conferenceRecordResponseBean.getStartTime();
            } else {
                startDate = conferenceRecordResponseBean.getStartDate() + " " + weekRecord + conferenceRecordResponseBean.getStartTime() + "-" + conferenceRecordResponseBean.getEndTime();
            }
            builder = String.format(context.getString(R.string.copy_meeting_info_appoint1), CacheDataUtil.getUserName(),
                    conferenceRecordResponseBean.getSubject(), startDate, conferenceRecordResponseBean.getMeetingKey());
            if (!TextUtils.isEmpty(conferenceRecordResponseBean.getPassword())) {
                builder += "\n" + context.getString(R.string.meeting_password) + "：" + conferenceRecordResponseBean.getPassword();
            }
            builder += String.format(context.getString(R.string.copy_meeting_info_appoint2),
                    Constans.BASE_URL + conferenceRecordResponseBean.getMeetingKey());
            //如果是pstn模式 也追加呼入号码信息
            if (CacheDataUtil.getJoinResponseBean() != null
                    && CacheDataUtil.getJoinResponseBean().isPstn()) {
                String telTip = context.getString(R.string.copy_meeting_info_tel);
                List<LoginResponseBean.PstnBean> pstnNumbers = KTMeetEngine.getLoginInPstnCallInNumbers();
                // 有呼入号码时追加第1个号码，有2个及以上时再追加第2个号码
                if (pstnNumbers != null && pstnNumbers.size() > 0) {
                    LoginResponseBean.PstnBean loginPstnBean = pstnNumbers.get(0);
                    builder += String.format(telTip, loginPstnBean.getDisplayNumber() + "  " + loginPstnBean.getCountry());
                    if (pstnNumbers.size() >= 2) {
                        loginPstnBean = pstnNumbers.get(1);
                        builder += "\n";
                        builder += loginPstnBean.getDisplayNumber() + "  " + loginPstnBean.getCountry();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 拼装预约信息
     *
     * @return
     */
    public static String buildAppointmentText(Context context, String oldText, String uniID, String showStartDate, String dateStartDate, String passWord) {
        String builder = "";
        try {
            String weekRecord = "";
            try {
                int day = DateUtils.getWeekday(showStartDate);
                if (day > 0 && day <= 7) {
                    weekRecord = context.getResources().getStringArray(R.array.weeks)[day - 1] + " ";
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String startDate = showStartDate + " " + weekRecord + dateStartDate;
            if (TextUtils.isEmpty(showStartDate)) {
                builder = String.format(context.getString(R.string.copy_meeting_info_appoint3), CacheDataUtil.getUserName(),
                        oldText, uniID);
            } else {
                builder = String.format(context.getString(R.string.copy_meeting_info_appoint1), CacheDataUtil.getUserName(),
                        oldText, startDate, uniID);
            }
            if (!TextUtils.isEmpty(passWord)) {
                builder += "\n" + context.getString(R.string.meeting_password) + "：" + passWord;
            }
            builder += String.format(context.getString(R.string.copy_meeting_info_appoint2),
                    Constans.BASE_URL + uniID);
            //如果是pstn模式 也追加呼入号码信息
            if (CacheDataUtil.getJoinResponseBean() != null
                    && CacheDataUtil.getJoinResponseBean().isPstn()) {
                String telTip = context.getString(R.string.copy_meeting_info_tel);
                List<LoginResponseBean.PstnBean> pstnNumbers = KTMeetEngine.getLoginInPstnCallInNumbers();
                // 有呼入号码时追加第1个号码，有2个及以上时再追加第2个号码
                if (pstnNumbers != null && pstnNumbers.size() > 0) {
                    LoginResponseBean.PstnBean loginPstnBean = pstnNumbers.get(0);
                    builder += String.format(telTip, loginPstnBean.getDisplayNumber() + "  " + loginPstnBean.getCountry());
                    if (pstnNumbers.size() >= 2) {
                        loginPstnBean = pstnNumbers.get(1);
                        builder += "\n";
                        builder += loginPstnBean.getDisplayNumber() + "  " + loginPstnBean.getCountry();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }


    /**
     * 获取是否接受的字符
     */

    public static String getResponseStatusText(Context context, String responseStatus) {
        if (!TextUtils.isEmpty(responseStatus) && context != null) {
            if ("accepted".equals(responseStatus)) {
                return context.getString(R.string.dd_status_accepted);
            } else if ("declined".equals(responseStatus)) {
                return context.getString(R.string.dd_status_declined);
            } else if ("needsAction".equals(responseStatus)) {
                return context.getString(R.string.dd_status_needsAction);
            } else if ("tentative".equals(responseStatus)) {
                return context.getString(R.string.dd_status_tentative);
            }
        }
        return "";
    }

    /**
     * 获取是否接受的颜色
     */
    public static int getResponseStatusColor(Context context, String responseStatus) {
        int color = context.getResources().getColor(R.color.black);
        if (!TextUtils.isEmpty(responseStatus) && context != null) {
            if ("accepted".equals(responseStatus)) {
                color = context.getResources().getColor(R.color.c_3dae2c);
            } else if ("declined".equals(responseStatus)) {
                color = context.getResources().getColor(R.color.c_F5483F);
            } else if ("needsAction".equals(responseStatus)) {
                color = context.getResources().getColor(R.color.c_bbbbbb);
            } else if ("tentative".equals(responseStatus)) {
                color = context.getResources().getColor(R.color.c_fc7200);
            }
        }
        return color;
    }
}
