package com.zalterix.meetlib.callback;

public interface OnVideoResolutionListener {
    /**
     * 更新
     *
     */
    void update(int width,int height);

    /**
     * 失败
     *
     * @param code
     * @param error
     */
    void onFailed(int code, String error);
}
