/*
 * Downloads the organization's contact directory in the background, page by page, and stores it
 * locally. onHandleWork builds an HTTP/1.1 client with 15-second timeouts, chooses a full or
 * incremental load from stored preferences, and starts downloadAllContacts at page 1. That method
 * posts each page, saves the contacts through ChatRecordDao2, and calls itself while pages come
 * back full. It then records the finish time and broadcasts the result. The request bean is shared
 * across these calls, and its page number is advanced in place.
 */
package com.zalterix.meet.app.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalterix.meet.app.db.ChatRecordDao2;
import com.zalterix.meet.config.ServerConfig;
import com.zalterix.meet.mvp.model.entity.BaseResponse;
import com.zalterix.meet.mvp.model.entity.MobilePhoneBean;
import com.zalterix.meet.mvp.model.entity.UserContactBean;
import com.zalterix.meet.mvp.model.entity.UserContactBeanData;
import com.zalterix.meet.mvp.model.request.ScheduleDprtUserRequestBean;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DownLoadService extends JobIntentService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Reports the outcome to receivers of the contact.main.activity.action broadcast with type
     * 2000. The message is "success", an HTTP status code as text, or an exception message.
     */
    private void sendBroadcastMessage(String resultStr) {
        Intent intent = new Intent("contact.main.activity.action");
        intent.putExtra("type", 2000);
        intent.putExtra("message", resultStr);
        sendBroadcast(intent);
    }

    /**
     * Fetches one page and calls itself for the next, so N full pages nest N+1 calls. For example,
     * with page size 300 and 650 contacts, page 1 returns 300, page 2 returns 300, and page 3
     * returns 50, which ends the chain.
     */
    public void downloadAllContacts(OkHttpClient httpClient, String token,
                                    ScheduleDprtUserRequestBean requestPageOrgBean, String orgid) {
        // Both the requested org id and the cached one must be non-empty. Otherwise the method
        // only logs, and nothing is fetched or broadcast.
        if (!TextUtils.isEmpty(orgid) && !TextUtils.isEmpty(CacheDataUtil.getOrgId())) {
            // If the cached org changed after the download began, the stored update time is
            // blanked and the saved contacts are cleared. The run ends with no broadcast, and the
            // next run sends an empty update time.
            if (!orgid.equals(CacheDataUtil.getOrgId())) {
                LogUtils.debugInfo(" 还在下载中，orgid变了，清理数据库重新下载");
                PrefsUtil.putStringPref(DownLoadService.this, "UPDATE_ALLUSER_TIME", "");
                ChatRecordDao2.clearContacts();
                return;
            }
            LogUtils.debugInfo("ccdownlod start" + requestPageOrgBean.getPageNumber() + " " + System.currentTimeMillis() + " " + requestPageOrgBean.getUpdateTime());
            String url = "https://" + ServerConfig.restApiUrl + "/api/contact/v1/page/user";
            String requestBodyStr = new Gson().toJson(requestPageOrgBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyStr);

            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("token", token)
                    .post(body)
                    .build();
            try {
                Response response = httpClient.newCall(request).execute();
                // Any status other than 200 skips parsing and broadcasts the code as text, for
                // example "401".
                if (response.code() == 200) {
                    String resultStr = response.body().string();
                    BaseResponse<UserContactBeanData> temp = new Gson().fromJson(resultStr,
                            new TypeToken<BaseResponse<UserContactBeanData>>() {
                            }.getType());
                    UserContactBeanData responseData = temp.getData();
                    // Marks every fetched contact as an internal contact before saving. The check
                    // covers a response that has no data list.
                    if (responseData != null && responseData.getData() != null) {
                        for (UserContactBean cc : responseData.getData()) {
                            cc.setContactType(MobilePhoneBean.ContactType.INTERNAL_CONTACT);
                        }
                    }

                    ChatRecordDao2.saveContacts(responseData.getData());
                    // A page holding at least pageSize entries means more may follow, so the page
                    // number is increased and the next page is requested. A short or missing page
                    // ends the download.
                    if (responseData.getData() != null && responseData.getData().size() >= requestPageOrgBean.getPageSize()) {
                        requestPageOrgBean.setPageNumber(requestPageOrgBean.getPageNumber() + 1);
                        downloadAllContacts(httpClient, token, requestPageOrgBean, orgid);
                    } else {
                        // The finish time, formatted to milliseconds, is saved under
                        // UPDATE_ALLUSER_TIME so the next incremental run asks only for changes
                        // since this point. Success is then broadcast.
                        final SimpleDateFormat updateSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        final String updateTime = updateSdf.format(new Date());
                        PrefsUtil.putStringPref(getApplication().getApplicationContext(), "UPDATE_ALLUSER_TIME", updateTime);
                        sendBroadcastMessage("success");
                        LogUtils.debugInfo("ccdownload complete " + System.currentTimeMillis() + " updateTime " + updateTime);

                    }
                } else {
                    sendBroadcastMessage(response.code() + "");
                }
            } catch (Exception e) {
                // Network, parsing and save failures are all handled here, and the exception
                // message is broadcast. That message can be null.
                e.printStackTrace();
                sendBroadcastMessage(e.getMessage());
            }
        } else {
            LogUtils.debugInfo("orgid 为空");
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.debugInfo("DownLoadService onDestory");
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        String updateTime = "";
        // The flag is false on the first run. The full load then uses an empty update time and
        // sets the flag, so later runs send the time saved after the last completed download.
        boolean isUpdateAll = PrefsUtil.getBooleanPref(this, "UPDATE_ALLUSER_TIME_TAG_UPDATE_ALL");
        if (isUpdateAll) {
            LogUtils.debugInfo("不需要重新加载所有企业信息");
            updateTime = PrefsUtil.getStringPref(getApplicationContext(), "UPDATE_ALLUSER_TIME");
        } else {
            LogUtils.debugInfo("需要重新加载所有企业信息");
            PrefsUtil.putBooleanPref(DownLoadService.this, "UPDATE_ALLUSER_TIME_TAG_UPDATE_ALL", true);
        }
        // Starts at page 1 with 300 contacts per page. The page size is also the threshold used to
        // decide whether to request another page.
        ScheduleDprtUserRequestBean requestPageOrgBean = new ScheduleDprtUserRequestBean(1, 300, updateTime);

        // 读取清除同事信息的标记，结果未使用
        PrefsUtil.getStringPref(this, "CLEAR_USER_CONTACTS");
        PrefsUtil.getStringPref(this, "CLEAR_USER_CONTACTS_MESTORD");

        //--先获取已选企业下的所有人员信息
        downloadAllContacts(httpClient,
                CacheDataUtil.getLoginToken(), requestPageOrgBean, CacheDataUtil.getOrgId());

    }

}
