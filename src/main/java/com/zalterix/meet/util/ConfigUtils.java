/*
 * Loads config.properties from the classpath root once, as UTF-8, on the first getValue call.
 * Every later call reads the cached Properties under the class lock, with "" for absent keys.
 */
package com.zalterix.meet.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 打包时的配置项，读自 classpath 根下的 config.properties（没有该文件或没有该项时为空串）。
 * kty：分享文案里会议号【】前带的产品名，剪贴板里有它时提示加入会议
 */
public class ConfigUtils {

    private static Properties properties;

    public static synchronized String getValue(String key) {
        if (properties == null) {
            // The Properties object is assigned before loading, so a missing file or a read error
            // still caches an empty set. The file is not retried, and every key yields "".
            properties = new Properties();
            try (InputStream in = ConfigUtils.class.getClassLoader().getResourceAsStream("config.properties")) {
                if (in != null) {
                    properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return properties.getProperty(key, "");
    }
}
