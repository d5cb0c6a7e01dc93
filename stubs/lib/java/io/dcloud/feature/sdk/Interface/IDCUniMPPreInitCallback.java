package io.dcloud.feature.sdk.Interface;

/**
 * Stand-in for the uni-app mini-program runtime's init callback (DCloud uniMPSDK, not served).
 */
public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
