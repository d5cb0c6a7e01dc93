/*
 * Each check lowercases the static MeetConstans.companyCode and tests whether it contains a fixed
 * tag, so results depend on that value being set first. The checks are not exclusive: a code such
 * as "leiniao_tv" makes both isTv and isLeiNiao true.
 */
package com.zalterix.meetlib.util;

import com.zalterix.meetlib.constans.MeetConstans;

/**
 * @Description 不同公司进行处理
 */
public class CompanyUtil {

    /**
     * 区分是否为tv平板
     *
     * @return yes on tv
     */
    public static boolean isTv() {
        // The tag may appear anywhere in the code, not only as a whole word.
        return MeetConstans.companyCode.toLowerCase().contains("tv".toLowerCase());
    }

    public static boolean isYunXueTang() {
        return MeetConstans.companyCode.toLowerCase().contains("yxt".toLowerCase());
    }

    public static boolean isLeiNiao() {
        return MeetConstans.companyCode.toLowerCase().contains("leiniao".toLowerCase());
    }

    public static boolean isHonghu() {
        return MeetConstans.companyCode.toLowerCase().contains("honghu".toLowerCase());
    }

    public static boolean isChuangWei() {
        return MeetConstans.companyCode.toLowerCase().contains("chuangwei".toLowerCase());
    }


    public static boolean isV60() {
        return MeetConstans.companyCode.toLowerCase().contains("v60".toLowerCase());
    }

}
