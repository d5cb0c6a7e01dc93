/*
 * Reports that a video renderer finished loading, or failed with a code and error text.
 */
package com.zalterix.meetlib.callback;

public interface VideoRenderCallBack {

    void onLoadingSuccess();

    void onFailed(int code, String errorString);
}
