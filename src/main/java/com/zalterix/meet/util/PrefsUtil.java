/*
 * Thin wrappers over one private SharedPreferences file named after the app package; OptionCfgUtil
 * reads and writes its JSON through getDefaultPrefs and getEditor on this same file. Writes use
 * apply(), and getters return "", false or null when the context is null. clearLoginPrefs combines
 * these wrappers with OptionCfgUtil setters to reset login-related state.
 */
package com.zalterix.meet.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {


    public static void putStringPref(Context context, String pref, String value) {
        if (context != null) {
            context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE)
                    .edit().putString(pref, value).apply();
        }
    }

    /**
     * The same empty string is returned for a missing key and for a null context, so callers
     * cannot tell the two apart.
     */
    public static String getStringPref(Context context, String pref) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(pref, "");
    }


    public static void putBooleanPref(Context context, String pref, boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean(pref, value).apply();
    }

    public static boolean getBooleanPref(Context context, String pref) {
        if (context != null) {
            return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                    .getBoolean(pref, false);
        } else {
            return false;
        }
    }

    /**
     * Opens the same package-named file that the put and get helpers use.
     */
    public static SharedPreferences getDefaultPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return getPrefs(context, context.getPackageName());
    }

    public static SharedPreferences getPrefs(Context ctx, String name) {
        if (ctx == null) {
            return null;
        }
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Callers must null-check the result. Each call returns a new editor, so changes take effect
     * only once apply or commit is called on that editor.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return getDefaultPrefs(context).edit();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Stored strings are blanked rather than removed, so getStringPref returns "" afterwards
     * either way. The two option resets are written under the key of whichever user getUserKey
     * reports at this moment, so calling this before or after the login bean is cleared decides
     * whose settings are reset.
     */
    public static void clearLoginPrefs(Context context) {
        //清除记住密码
        putStringPref(context,"LOGIN_PWD_SAVE_TAG","");
        //清除指纹登录
        putBooleanPref(context,"IS_OPEN_FINGER",false);
        putStringPref(context,"UPDATE_ALLUSER_TIME","");
        //恢复设置选项的默认值
        OptionCfgUtil.setShowMeetTime(true, context);
        OptionCfgUtil.setShareHideRemoteVideo(true,context);
    }

}
