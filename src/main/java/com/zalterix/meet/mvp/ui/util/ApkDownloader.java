/*
 * Keeps one downloader object per URL in a static map and remembers the one most recently
 * requested, so other code can reach it through the no-argument getInstance. Each object runs at
 * most one FileDownloader at a time: download cancels the previous transfer, starts a new one and
 * reports only completion to its listener.
 */
package com.zalterix.meet.mvp.ui.util;

import android.content.Context;

import com.zalterix.meet.util.FileDownloader;
import com.zalterix.meetlib.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 安装包（及小程序包）的下载：每个地址一个下载，互不取消（安装包和小程序包可同时下载）；进会议时可取消最近的下载
 */
public class ApkDownloader {

    private static final Map<String, ApkDownloader> instances = new HashMap<>();
    private static ApkDownloader instance;

    private final String url;
    private DownloadListener listener;
    private FileDownloader downloader;

    public interface DownloadListener {
        void onDownloadComplete();
    }

    private ApkDownloader(String url) {
        this.url = url;
    }

    /**
     * 下载 url 的那一个；别的地址的下载照常进行
     */
    public static synchronized ApkDownloader getInstance(Context context, String url) {
        // Every call, even for a known URL, makes that URL's object the latest: requesting a, then
        // b, then a leaves a's first object as the latest.
        instance = instances.get(url);
        if (instance == null) {
            instance = new ApkDownloader(url);
            instances.put(url, instance);
        }
        return instance;
    }

    /**
     * 最近要的下载，没有时为 null
     */
    public static synchronized ApkDownloader getInstance() {
        return instance;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, String directory, String fileName) {
        cancel();
        LogUtils.debugInfo("开始下载：" + url + " -> " + directory + fileName);
        downloader = new FileDownloader(directory, fileName, new FileDownloader.DownloadListener() {
            @Override
            public void onDownloadFailed() {
                LogUtils.debugInfo("下载失败：" + url);
            }

            @Override
            public void onDownloadComplete() {
                // The listener is read when the download ends, so one set after the download
                // started is still told; with none set, completion passes silently, and failures
                // are only logged.
                if (listener != null) {
                    listener.onDownloadComplete();
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        downloader.download(url);
    }

    public void cancel() {
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
            LogUtils.debugInfo("取消下载");
        }
    }
}
