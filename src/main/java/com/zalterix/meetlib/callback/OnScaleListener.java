package com.zalterix.meetlib.callback;

public interface OnScaleListener {
    /**
     * 缩放
     * @param scale
     */
    void onScale(float scale);

    /**
     * 滚动
     * @param position
     */
    void onScrollPostion(int position);

    /**
     * 单击点击
     */
    void onSingleTapUp();

    /**
     * 缩放结束
     */
    void onScaleEnd();
}
