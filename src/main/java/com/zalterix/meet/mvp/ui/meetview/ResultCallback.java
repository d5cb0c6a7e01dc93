/*
 * A single callback passing an action string and an untyped payload.
 */
package com.zalterix.meet.mvp.ui.meetview;

/**
 * 会中弹框把用户的操作交回会议界面：操作类型和它的数据
 */
public interface ResultCallback {
    void callback(String type, Object object);
}
