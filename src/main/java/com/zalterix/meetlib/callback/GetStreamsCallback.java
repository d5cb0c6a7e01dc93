/*
 * Delivers a list of StreamBean objects, or an error signal with no details.
 */
package com.zalterix.meetlib.callback;

import com.zalterix.meetlib.model.StreamBean;

import java.util.List;

public interface GetStreamsCallback {
    void onError();

    void onSuccess(List<StreamBean> streamBeans);
}
