/*
 * Receives the single StreamBean found for an id; this interface has no failure method.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.StreamBean;

public interface GetStreamByIdCallback {
    void onSuccess(StreamBean streamBean);
}
