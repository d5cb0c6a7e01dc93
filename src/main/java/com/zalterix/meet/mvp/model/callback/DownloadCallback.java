/*
 * Receives a download's response body, and separately a finished signal.
 */
package com.zalterix.meet.mvp.model.callback;

import okhttp3.ResponseBody;

public interface DownloadCallback {
    void onResponse(ResponseBody response);

    void onFinished();
}
