/*
 * Looks up the current company code among the CompanyMaxResolution constants to choose the
 * requested resolution and bitrate multiplier, falling back to fixed defaults when none matches.
 */
package com.zalterix.meetlib.operator;

import com.zalterix.meetlib.constans.CompanyMaxResolution;
import com.zalterix.meetlib.constans.MeetConstans;

/**
 * 根据不同的企业号，控制向服务器请求不同的分辨率
 */
public class ResolutionUtil2 {
    /**
     * 特别读取订制版的分辨率
     * @param isReadHeight true读取长度，false读取宽度
     */
    public static int getResolutionSize(boolean isReadHeight){
        // The first constant whose name equals the company code decides the result.
        for(CompanyMaxResolution resolution : CompanyMaxResolution.values()){
            if(resolution != null && MeetConstans.companyCode.equals(resolution.name)){
                return isReadHeight ? resolution.resolutionHeight: resolution.resolutionWidth;
            }
        }
        // With no match, the same 480 is returned for both height and width.
        return 480;
    }

    /**
     * 订制版的带宽乘数
     */
    public static double getBitrateMultiplier(){
        for(CompanyMaxResolution resolution : CompanyMaxResolution.values()){
            if(resolution != null && MeetConstans.companyCode.equals(resolution.name)){
                return resolution.bitrateMultiplier;
            }
        }
        // Default multiplier used when no company entry matches.
        return 0.6;
    }
}
