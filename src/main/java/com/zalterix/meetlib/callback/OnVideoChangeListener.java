package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.MeetPersonBean;

public interface OnVideoChangeListener {
    /**
     * 镜头开启
     *
     * @param meetPersonBean
     */
    void onVideoOpen(MeetPersonBean meetPersonBean);

    /**
     * 镜头关闭,字段修改
     *
     * @param meetPersonBean
     */
    void onVideoClose(MeetPersonBean meetPersonBean);

    /**
     * 公共流新增（pstn. sfu）
     * @param streamId
     */
    void onCommonStreamAdd(String streamId);

    /**
     * 公共流移除（pstn. sfu）
     * @param streamId
     */
    void onCommonStreamRemove(String streamId);
    /**
     * share 流新增
     * @param streamId
     */
    void onShareStreamAdd(String streamId);
    /**
     * share 流移除
     * @param streamId
     */
    void onShareStreamRemove(String streamId,boolean isLocal,boolean isAllBeSeized);

    void onPstnRemove();
}
