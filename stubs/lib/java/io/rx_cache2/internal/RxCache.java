package io.rx_cache2.internal;

/**
 * Stand-in for RxCache 2 (io.rx_cache2), written for this project. The app only configures its builder
 * (GlobalConfiguration.configureRxCache) and never asks for a cached provider, so no cache is built and
 * the builder keeps nothing.
 */
public final class RxCache {

    public static final class Builder {

        /**
         * Whether a provider may answer with expired data when its loader fails.
         */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            // Ignored here; RxCache itself keeps this flag.
            return this;
        }
    }
}
