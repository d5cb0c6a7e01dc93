/*
 * Immutable reconnect settings made through a nested builder. WebSocketClient reads the interval
 * and its unit each time a connection fails.
 */
package com.zalterix.im.sdk.socket;

import java.util.concurrent.TimeUnit;

/**
 * websocket配置
 */
public class WebSocketConfig {

    //重连间隔，0为不重连
    private final long reconnectInterval;
    private final TimeUnit reconnectIntervalUnit;

    private WebSocketConfig(long reconnectInterval, TimeUnit reconnectIntervalUnit) {
        this.reconnectInterval = reconnectInterval;
        this.reconnectIntervalUnit = reconnectIntervalUnit;
    }

    public long getReconnectInterval() {
        return reconnectInterval;
    }

    public TimeUnit getReconnectIntervalUnit() {
        return reconnectIntervalUnit;
    }

    /**
     * Defaults to an interval of 0 in milliseconds, which WebSocketClient treats as no reconnect;
     * any value of 0 or below behaves the same way.
     */
    public static class WebSocketConfigBuilder {

        private long reconnectInterval;
        private TimeUnit reconnectIntervalUnit = TimeUnit.MILLISECONDS;

        /**
         * 设置自动重连间隔
         */
        public WebSocketConfigBuilder setReconnectInterval(long interval, TimeUnit unit) {
            this.reconnectInterval = interval;
            this.reconnectIntervalUnit = unit;
            return this;
        }

        /**
         * Each call copies the current builder values into a new config, so later builder changes
         * do not affect configs already built.
         */
        public WebSocketConfig build() {
            return new WebSocketConfig(reconnectInterval, reconnectIntervalUnit);
        }
    }
}
