package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

/**
 * Stand-in for the uni-app mini-program runtime's open settings (DCloud uniMPSDK, not served):
 * the data handed to the mini-program and the page it opens on.
 */
public class UniMPOpenConfiguration {
    public JSONObject extraData = new JSONObject();
    public String path;
}
