/*
 * Downloads an APK from an OSS bucket with the SDK's resumable, checkpointed download and reports
 * the result to one optional listener. The constructor fixes the client and bucket. download()
 * works out the object key from the URL, builds the request and starts the async task, keeping it
 * so cancel() can stop it later. The completion callback clears the downloading flag and then
 * calls the listener. The listener is read only when the task finishes, so setDownloadListener may
 * run after download() as long as it runs before completion.
 */
package com.zalterix.meet.mvp.ui.util;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest;
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult;
import com.zalterix.meetlib.util.LogUtils;

import java.util.HashMap;

/**
 * @description oss版本apk下载
 */
public class ApkDownloader2 {

    /**
     * Client shared with the caller; every download call sends its request through it.
     */
    public OSS oss;
    private String bucketName;
    private boolean downloading;
    /**
     * Handle of the task started by the latest download() call; null until then.
     */
    private OSSAsyncTask downloadTask;
    private DownloadCallback listener;

    public ApkDownloader2(OSS oss, String bucketName){
        this.oss = oss;
        this.bucketName = bucketName;
    }

    /**
     * downloadPath is both the checkpoint location and the prefix of the target file, and it is
     * joined to savedFileName with no separator added, so it must end with one.
     */
    public void download(String downloadUrl, String downloadPath, String savedFileName) {
        LogUtils.debugInfo("downloadPath:"+downloadPath);
        String objectKey= "";
        try{
            objectKey = downloadUrl.split(".com/")[1];
        }catch (Exception e){
            e.printStackTrace();
        }
        // An empty key falls back to a fixed object path, chosen by whether the URL contains gray
        // in any letter case.
        if(TextUtils.isEmpty(objectKey)){
            if(downloadUrl.toLowerCase().contains("gray")){
                objectKey = "download/gray/android/XuanXingMeet.apk";
            }else{
                objectKey = "download/android/XuanXingMeet.apk";
            }
        }

        HashMap<String, String> params = new HashMap<>();
        // 断点文件下载请求
        ResumableDownloadRequest downloadRequest = new ResumableDownloadRequest(bucketName, objectKey, downloadPath+savedFileName);
        // 设置是否启用断点续传
        downloadRequest.setEnableCheckPoint(true);
        // 设置当使用断点续传时每次尝试下载的大小（分片大小）
        downloadRequest.setPartSize(100 * 1024);
        downloadRequest.setRequestHeader(params);

        // Checkpoint records kept under downloadPath let an interrupted download of the same
        // object resume instead of restarting.
        downloadRequest.setCheckPointFilePath(downloadPath);

        downloadRequest.setProgressListener(new OSSProgressCallback<ResumableDownloadRequest>() {
            @Override
            public void onProgress(ResumableDownloadRequest request, long currentSize, long totalSize) {
                // A zero total is skipped so the division below never divides by zero before the
                // size is known.
                if(totalSize == 0){
                    return;
                }
                // The product is taken in long before dividing, e.g. 51200 of 204800 bytes gives
                // 25; the value is only logged.
                int progress = (int) (100 * currentSize / totalSize);
                LogUtils.debugInfo("下载进度："+String.valueOf(progress)+"%");
            }
        });

        // Set before the task starts; both callbacks clear it.
        downloading = true;
        downloadTask = oss.asyncResumableDownload(downloadRequest, new OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult>() {
            @Override
            public void onSuccess(ResumableDownloadRequest request, ResumableDownloadResult result) {
                downloading = false;
                if(listener!=null){
                    listener.onDownloadSuccess();
                }
            }
            // Only one of the two exceptions is logged, client first, and the listener gets no
            // detail about which kind of failure happened.
            @Override
            public void onFailure(ResumableDownloadRequest request, ClientException clientException, ServiceException serviceException) {
                // Print exception information in case of client exception.
                if (clientException != null) {
                    clientException.printStackTrace();
                    LogUtils.debugInfo("clientException:"+clientException.getMessage());
                } else if (serviceException != null) {
                    LogUtils.debugInfo("serviceException:"+serviceException.getMessage());
                    serviceException.printStackTrace();
                }
                downloading = false;
                if(listener!=null){
                    listener.onDownloadFailure();
                }
            }
        });
    }

    /**
     * Does nothing if download() has not been called yet.
     */
    public void cancel(){
        if(downloadTask != null){
            downloadTask.cancel();
            LogUtils.debugInfo("取消下载apk");
        }
    }

    public void setDownloadListener(DownloadCallback callback){
        listener = callback;
    }

    /**
     * Completion hooks with no arguments, so callers learn only success or failure.
     */
    public interface DownloadCallback{
        void onDownloadSuccess();

        void onDownloadFailure();
    }
}
