package com.zalterix.meet.mvp.ui.util;

import android.content.Context;

import com.zalterix.meet.R;

/**
 * @description 名称适配
 */
public class UserNameResolver {

    /**
     * @param context 应用上下文
     * @param ssoid 用户唯一id
     * @param brief 原用户名
     * @return 返回应用后的用户名
     */
    public static String getDisplayName(Context context, String ssoid, String brief){

        if("yxt001".equals(ssoid)){
            return context.getString(R.string.zhulixiaoyun);
        }

        return brief;
    }

}
