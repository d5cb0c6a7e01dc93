/*
 * Reports, as a single boolean, whether saving an image succeeded.
 */
package com.zalterix.meetlib.callback;

public interface SaveImageCallBack {
    void saveImageResult(boolean isSuccess);
}
