package io.dcloud.feature.unimp.config;

/**
 * Stand-in for the uni-app mini-program runtime's release settings (DCloud uniMPSDK, not served):
 * the path of the .wgt package to release.
 */
public class UniMPReleaseConfiguration {
    public String wgtPath;
}
