package io.dcloud.feature.unimp.config;

/**
 * Stand-in for the uni-app mini-program runtime's release callback (DCloud uniMPSDK, not served):
 * code 1 when the wgt package was released to its run path, -1 with the reason otherwise.
 */
public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object data);
}
