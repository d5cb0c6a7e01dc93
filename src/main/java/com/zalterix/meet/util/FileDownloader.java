/*
 * Downloads one URL into directory/fileName asynchronously with OkHttp. download builds the
 * request and enqueues it on the shared client. The callback streams the body into a sibling .part
 * file through save, which reports progress as it goes, and then swaps that file into the target's
 * place. Listener methods run on OkHttp's callback thread, not the main thread. cancel aborts the
 * call stored by the most recent download.
 */
package com.zalterix.meet.util;

import com.zalterix.meetlib.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到 目录/文件名：先写到 .part 文件，下完再改名；回调在子线程
 */
public class FileDownloader {

    /**
     * One client is shared by all instances, so they reuse its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String directory;
    private final String fileName;
    private final DownloadListener listener;
    /**
     * Written by download and read by cancel; it stays null until download has enqueued a request.
     */
    private Call call;

    public interface DownloadListener {
        void onDownloadFailed();

        void onDownloadComplete();

        /**
         * @param progress 0-100
         */
        void onProgress(int progress);
    }

    public FileDownloader(String directory, String fileName, DownloadListener listener) {
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
    }

    public void download(String url) {
        final File target = new File(directory, fileName);
        final File part = new File(directory, fileName + ".part");
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-http(s)
            // URL; in that case failure is reported at once on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtils.debugInfo("下载地址无效：" + url);
            listener.onDownloadFailed();
            return;
        }
        call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debugInfo("下载失败：" + e.getMessage());
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the thrown HTTP
                // error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, part);
                    // An existing target is deleted first, because renameTo can fail onto an
                    // existing file. If that delete fails, the check short-circuits and never
                    // tries the rename; a failed delete or a failed rename both count as a failed
                    // download.
                    if (target.exists() && !target.delete() || !part.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                    listener.onDownloadComplete();
                } catch (IOException e) {
                    // Removes whatever part was written, so a failed attempt leaves no .part file
                    // behind.
                    part.delete();
                    LogUtils.debugInfo("下载失败：" + e.getMessage());
                    listener.onDownloadFailed();
                }
            }
        });
    }

    private void save(ResponseBody body, File part) throws IOException {
        // Creates the directory tree if it does not exist yet.
        part.getParentFile().mkdirs();
        // contentLength is -1 when the server sends no length; progress then stays at 0.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                // Whole percentage; for example, 4096 of 16384 bytes gives 409600 / 16384 = 25.
                // Multiplying before dividing keeps precision, and long arithmetic keeps large
                // files from overflowing.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Only changes are reported, so a large file fires about one callback per percent
                // rather than one per 8 KB buffer.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    listener.onProgress(progress);
                }
            }
        }
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
