package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/**
 * Stand-in for ProgressManager (me.jessyan.progressmanager), written for this project. The library reports
 * upload/download progress to listeners registered per URL; the app registers none, so there is nothing
 * to report and {@link #with} hands the builder back as it is.
 */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Returned unchanged here; the library adds its progress interceptor.
        return builder;
    }
}
