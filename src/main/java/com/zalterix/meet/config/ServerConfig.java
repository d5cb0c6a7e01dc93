/*
 * Holds server addresses as static strings; all but logHost are built from one host value, read
 * from the meet.server.host system property with a fallback default.
 */
package com.zalterix.meet.config;

/**
 * <pre>
 *     desc   : 服务地址配置
 * </pre>
 */
public class ServerConfig {

    public static String host = System.getProperty("meet.server.host", "conference.example");
    public static String logHost = "log.conference.example";
    /**
     * These are computed once when the class loads, so assigning host later does not update them.
     */
    public static String confUrl = host + "/conf";
    public static String restUrl = host + "/rest";
    public static String httpsUrl = "https://" + host + "/";
    public static String restApiUrl = host + "/rest";
    public static String restServiceUrl = host + "/rest";
    public static final String httpsPortUrl = "https://" + host + ":8088";
}
