/*
 * Reports, as a single boolean, whether a permission request succeeded.
 */
package com.zalterix.meetlib.callback;

public interface PermissionCallBack {
    void callback(boolean isSuccess);
}
