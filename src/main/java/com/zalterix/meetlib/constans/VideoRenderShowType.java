/*
 * Three render modes chosen by what a view shows: a normal picture, a shared screen, or speaker
 * management.
 */
package com.zalterix.meetlib.constans;

public enum VideoRenderShowType {
    /**
     * 普通画面显示
     */
    COMMON,
    /**
     * 共享画面显示
     */
    SHARE,
    /**
     * 语音管理画面显示
     */
    SPERKER
}
