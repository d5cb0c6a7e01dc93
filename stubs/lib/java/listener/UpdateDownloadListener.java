package listener;

/**
 * Stand-in for UpdateAppUtils 2.x's download listener (listener.UpdateDownloadListener, not served).
 * Called on the main thread: onStart, onDownload with the percent done, then onFinish or onError.
 */
public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
