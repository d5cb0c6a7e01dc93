/*
 * Builds the annotation page address from the cached annotation URL, the local user's name, the
 * conference id and the participant id from the join response, then loads it into the whiteboard
 * view. Nothing happens when the view is null or no annotation URL is cached.
 */
package com.zalterix.meetlib.operator;

import android.text.TextUtils;

import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;
import com.zalterix.meetlib.widget.WhiteBoradView;

public class AnnotationHelper {

    /**
     * 加载批注页
     *
     * @param whiteBoradView 白板控件
     */
    public static void loadAnnotation(WhiteBoradView whiteBoradView) {
        if (whiteBoradView == null) {
            return;
        }

        LogUtils.debugInfo("批注的地址：" + CacheDataUtil.getAnnotationUrl());

        if (!TextUtils.isEmpty(CacheDataUtil.getAnnotationUrl())) {
            String annotationUrl = CacheDataUtil.getAnnotationUrl();

            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            if (myMeetPersonBean != null) {
                // Parameters are joined with "&", so the cached URL is expected to carry a query
                // string already. Without a local person bean the name parameter is skipped and
                // the others are still added.
                annotationUrl = annotationUrl + "&name=" + myMeetPersonBean.getUser();
            }

            annotationUrl = annotationUrl + "&confId=" + CacheDataUtil.getConfId();

            annotationUrl = annotationUrl + "&parId=" + CacheDataUtil.getJoinResponseBeanParticipantId();

            LogUtils.debugInfo("批注的地址：" + annotationUrl);

            whiteBoradView.loadUrl(annotationUrl);
        }
    }
}
