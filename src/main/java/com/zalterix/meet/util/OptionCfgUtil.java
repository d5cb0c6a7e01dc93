/*
 * Keeps one OptionCfg settings object per user as a single Gson JSON string in the app's default
 * SharedPreferences file. The key is the logged-in user's id, or "tourists" when no login bean is
 * cached. Every setter does a full read-modify-write: it loads the whole object through
 * getOptionCfg, changes one field, then serializes and stores it again. getOptionCfg never returns
 * null, because missing, empty or unparsable data falls back to a new OptionCfg. The key is
 * computed on every call, so a change of login switches which stored object is read and written.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalterix.meet.mvp.ui.bean.OptionCfg;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.io.IOException;

public class OptionCfgUtil {

    /**
     * 对象转换为json字符串
     */
    private static String toJsonString(OptionCfg request) throws IOException {
        // Gson serializes every OptionCfg field by reflection, so the whole settings object is
        // stored as one string value.
        Gson gson = new Gson();
        return gson.toJson(request);
    }

    /**
     * json字符串转为对象
     */
    private static Object parseOptionCfg(String jsonStr) throws IOException, ClassNotFoundException {
        // Malformed JSON makes Gson throw a runtime JsonSyntaxException, which getOptionCfg
        // catches through its Exception handler.
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, OptionCfg.class);
    }

    /**
     * All logged-out sessions share the one "tourists" entry, so their settings are common to each
     * other but separate from any logged-in user's.
     */
    private static String getUserKey() {
        String id = CacheDataUtil.getLoginResponseBean() != null ? CacheDataUtil.getLoginResponseBean().getId() : "tourists";
        return id;
    }

    /**
     * On a first launch, getString returns null for the user key, isEmpty is true, and a default
     * OptionCfg is returned without anything being written. Corrupt JSON is logged and also yields
     * defaults, and the next setter overwrites it.
     */
    public static OptionCfg getOptionCfg(Context context) {
        OptionCfg optionCfg = null;
        SharedPreferences prefs = PrefsUtil.getDefaultPrefs(context);
        if (prefs != null) {
            String jsonStr = prefs.getString(getUserKey(), null);
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    optionCfg = (OptionCfg) parseOptionCfg(jsonStr);
                } catch (Exception e) {
                    LogUtils.debugErrorInfo(e.getMessage());
                }
            }
        }
        // This fallback is what lets every caller dereference the result without a null check.
        if (optionCfg == null) {
            optionCfg = new OptionCfg();
        }
        return optionCfg;
    }

    /**
     * A null config or context is dropped silently. apply() writes to disk in the background, but
     * the in-memory value is updated at once, so a following getOptionCfg already sees the change.
     */
    private static void saveOptionCfg(OptionCfg optionCfg, Context context) {
        if (optionCfg != null && context != null) {
            String key = getUserKey();
            try {
                String jsonStr = toJsonString(optionCfg);
                // getEditor returns null only for a null context or an exception; the context has
                // already been checked here.
                PrefsUtil.getEditor(context).putString(key, jsonStr).apply();
            } catch (IOException e) {
                LogUtils.debugErrorInfo(e.getMessage());
            }
        }
    }

    /**
     * Like every setter below, this rereads and rewrites the full JSON for a single field, so
     * several setters in a row mean several full rewrites under the key of whichever user is
     * current.
     */
    public static void setShowMeetTime(boolean showMeetTime, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setShowMeetTime(showMeetTime);
        saveOptionCfg(optionCfg, context);
    }

    /**
     * Reads from preferences on each call. When nothing is stored, the value is whatever a new
     * OptionCfg holds by default.
     */
    public static boolean isShowMeetTime2(Context context) {
        return getOptionCfg(context).isShowMeetTime();
    }

    public static void setHideNoVideoPerson(boolean hideNoVideoPerson, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setHideNoVideoPerson(hideNoVideoPerson);
        saveOptionCfg(optionCfg, context);
    }

    public static void setShareHideRemoteVideo(boolean shareHideRemoteVideo, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setShareHideRemoteVideo(shareHideRemoteVideo);
        saveOptionCfg(optionCfg, context);
    }

    public static boolean isShareHideRemoteVideo2(Context context) {
        return getOptionCfg(context).isShareHideRemoteVideo();
    }


    public static void setOptionCamera(boolean optionCamera, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setOptionCamera(optionCamera);
        saveOptionCfg(optionCfg, context);
    }

    public static void setOptionSpeaker(boolean optionSpeaker, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setOptionSpeaker(optionSpeaker);
        saveOptionCfg(optionCfg, context);
    }

    public static boolean isOptionSpeaker2(Context context) {
        return getOptionCfg(context).isOptionSpeaker();
    }

    public static void setOptionMic(boolean optionMic, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setOptionMic(optionMic);
        saveOptionCfg(optionCfg, context);
    }

    public static void setOptionWaterMark(boolean isOptionWaterMark, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setOptionWaterMark(isOptionWaterMark);
        saveOptionCfg(optionCfg, context);
    }

    public static void setOptionVideoMirror(boolean isOptionVideoMirror, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setOptionVideoMirror(isOptionVideoMirror);
        saveOptionCfg(optionCfg, context);
    }

    public static boolean isOptionVideoMirror2(Context context) {
        return getOptionCfg(context).isOptionVideoMirror();
    }

    public static  void setBeauty(boolean beauty, Context context){
        OptionCfg optionCfg=getOptionCfg(context);
        optionCfg.setBeauty(beauty);
        saveOptionCfg(optionCfg, context);
    }

    public static  void setVirtualBackground(boolean virtualBackground, Context context){
        OptionCfg optionCfg=getOptionCfg(context);
        optionCfg.setVirtualBackground(virtualBackground);
        saveOptionCfg(optionCfg, context);
    }

    /**
     * With Gson's default settings a null name is left out of the JSON, so after a reload the
     * field takes the value OptionCfg sets on construction.
     */
    public static  void setVirtualBgImageName(String virtualBgImageName, Context context){
        OptionCfg optionCfg=getOptionCfg(context);
        optionCfg.setVirtualBgImageName(virtualBgImageName);
        saveOptionCfg(optionCfg, context);
    }

    public static void setBlurBackground(boolean blurBackground, Context context) {
        OptionCfg optionCfg = getOptionCfg(context);
        optionCfg.setBlurBackground(blurBackground);
        saveOptionCfg(optionCfg, context);
    }


    public static  void setChatPopShow(boolean chatPopShow, Context context){
        OptionCfg optionCfg=getOptionCfg(context);
        optionCfg.setChatPopShow(chatPopShow);
        saveOptionCfg(optionCfg, context);
    }

    public static  void setOpenTaMu(boolean openTaMu, Context context){
        OptionCfg optionCfg=getOptionCfg(context);
        optionCfg.setOpenTaMu(openTaMu);
        saveOptionCfg(optionCfg, context);
    }

    /**
     * The int is stored as a JSON number inside the same string; it goes through no range check
     * here.
     */
    public static  void setCountDownResidueTime(int countDownResidueTime, Context context){
        OptionCfg optionCfg=getOptionCfg(context);
        optionCfg.setCountDownResidueTime(countDownResidueTime);
        saveOptionCfg(optionCfg, context);
    }
}
