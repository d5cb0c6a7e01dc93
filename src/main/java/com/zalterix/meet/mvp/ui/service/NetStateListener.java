/*
 * Callback contract for connectivity changes, reporting the active network type on connect.
 */
package com.zalterix.meet.mvp.ui.service;

public interface NetStateListener {

    void onConnected(int activeNetType);

    void onDisconnected();
}
