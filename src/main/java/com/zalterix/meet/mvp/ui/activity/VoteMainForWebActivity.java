/*
 * Shows the vote page in a WebView and connects it to the meeting engine. initData builds the page
 * URL from intent extras, the meeting engine's own participant and the cached login, then loads
 * it. The JsBridge takes the page's JSON messages and forwards commands to KTMeetEngine, and app
 * broadcasts arrive through voteReceiver. Replies go back to the page by posting
 * voteCommandCallback calls on the UI thread. In preview mode the questionnaire list is held in
 * preVoteData, pushed to the page once it has loaded, and returned as the activity result on exit.
 */
package com.zalterix.meet.mvp.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.zalterix.meet.R;
import com.zalterix.meet.di.DaggerVoteMainForWebComponent;
import com.zalterix.meet.mvp.contract.PassiveContract;
import com.zalterix.meet.mvp.presenter.VoteMainForWebPresenter;
import com.zalterix.meetlib.callback.MeetCallBack;
import com.zalterix.meetlib.model.MeetPersonBean;
import com.zalterix.meetlib.sdk.KTMeetEngine;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.qiyi.basecore.taskmanager.TM;

/**
 * 问卷主界面 webview加载方式
 *
 */
public class VoteMainForWebActivity extends BaseConferenceActivity<VoteMainForWebPresenter>
        implements PassiveContract.View2 {

    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_all_finish)
    RelativeLayout toolbarAllFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Holds the full page URL built in initData. isVoteUrl also reads it for its host, so links
     * are matched against this page's own host.
     */
    private String webUrl = "";
    /**
     * Read from the "inPre" extra. It chooses the preview query parameters, stops page commands
     * from reaching the engine, and turns on the preVoteData round-trip.
     */
    private boolean isPreview;
    /**
     * Used only to build the preview URL, as readonly=1 or readonly=0.
     */
    private boolean isReadonly;
    /**
     * Stays true until the page reports otherwise through JsBridge. Back finishes the activity
     * only while it is true; otherwise the page is asked to go back one level.
     */
    private boolean isTopLevel = true;
    /**
     * Seeded from the "preData" extra and replaced by the page's "preVoteList" messages. It is
     * pushed to the page after loading and returned in the result.
     */
    private JSONArray preVoteData;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The Dagger component injects the presenter for this view.
        DaggerVoteMainForWebComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_vote_main_for_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.toupiao));

        // Null-checked because the view binding may not have found this view.
        if (toolbarAllFinish != null) {
            toolbarAllFinish.setVisibility(View.GONE);
        }
        //返回键
        toolbarBack.setOnClickListener(view -> {
            handleBack();
        });

        // Registered as not exported, so only broadcasts from this app with this action reach
        // voteReceiver; it is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("VOTE_BOARD_CAST");
        ContextCompat.registerReceiver(this, voteReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        webUrl = "https://meet.example/vote/index.html?";
        isPreview = getIntent().getBooleanExtra("inPre", false);
        isReadonly = getIntent().getBooleanExtra("readonly", false);
        boolean isHost = getIntent().getBooleanExtra("isHost", false);
        // For example, preview with readonly gives "from=android_pre&readonly=1", and in a meeting
        // it gives "from=android_inmeet".
        webUrl += isPreview ? "from=android_pre&readonly=" + (isReadonly ? 1 : 0) : "from=android_inmeet";
        if (!isPreview) {
            // In a meeting the identity comes from the engine's own participant, and isHost is 1
            // for a host or a co-host. The values are appended without URL encoding.
            MeetPersonBean myMeetPersonBean = KTMeetEngine.getMyMeetPersonBean();
            webUrl += "&confId=" + KTMeetEngine.getMeetId()
                    + "&myId=" + myMeetPersonBean.getId()
                    + "&name=" + myMeetPersonBean.getUser()
                    + "&isHost=" + (myMeetPersonBean.isHost() || myMeetPersonBean.isCoHost() ? 1 : 0);
        } else {
            // In preview there is no meeting participant, so the host flag comes from the intent
            // extra.
            webUrl += "&isHost=" + (isHost ? 1 : 0);

            // A malformed preData string is logged and leaves preVoteData null, so nothing is
            // pushed to the page or returned.
            try {
                String preDataStr = getIntent().getStringExtra("preData");
                if (!TextUtils.isEmpty(preDataStr)) {
                    preVoteData = new JSONArray(preDataStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // userId is appended only when a login response is cached.
        if (CacheDataUtil.getLoginResponseBean() != null) {
            webUrl += "&userId=" + CacheDataUtil.getLoginResponseBean().getId();
        }

        LogUtils.debugInfo("vote url:" + webUrl);
        showLoading();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The page calls votePostMessage on window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(webUrl);
        // Both overrides return true, so the WebView never navigates by itself. Same-host https
        // links are reloaded here, tel links go to the dialer and other links go to an external
        // viewer.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //启动邮件
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else if (url.startsWith("tel:")) {
                    //启动电话
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (isVoteUrl(Uri.parse(url))) {
                    //本站链接正常访问
                    webView.loadUrl(url);
                } else {
                    openExternal(Uri.parse(url));
                }
                return true;
            }

            // WebView on API 24 and above calls this request-based overload instead of the string
            // one.
            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest req) {
                Uri url = req.getUrl();
                if (url.toString().startsWith("mailto:")) {
                } else if (url.toString().startsWith("tel:")) {
                    //启动电话
                    startActivity(new Intent(Intent.ACTION_DIAL, url));
                } else if (isVoteUrl(url)) {
                    webView.loadUrl(url.toString());
                } else {
                    openExternal(url);
                }
                return true;
            }
        });
        // Each time progress reaches 100, the loading view is hidden; in preview the held list is
        // also sent to the page.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    hideLoading();

                    if (isPreview && preVoteData != null) {
                        sendPreVoteList();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title replaces the title set in initData.
                setTitle(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Leaves only at the page's top level, otherwise the page handles back itself. In preview, the
     * latest list is returned as a JSON string under "preData" with result code 1110.
     */
    private void handleBack() {
        if (isTopLevel) {
            if (isPreview && preVoteData != null) {
                Intent intent = new Intent();
                intent.putExtra("preData", preVoteData.toString());
                setResult(1110, intent);
            }

            finish();
        } else {
            notifyBackList();
        }
    }

    private boolean isVoteUrl(Uri uri) {
        String host = Uri.parse(webUrl).getHost();
        return "https".equals(uri.getScheme()) && host != null && host.equals(uri.getHost());
    }

    private void openExternal(Uri uri) {
        // If no app can handle the URI, startActivity throws and the error is only logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked, detached from its clients and has JavaScript turned off before
        // being destroyed.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);

            webView.clearCache(true);
            // deleteAllData clears web storage for every origin in the app, not only this page.
            WebStorage.getInstance().deleteAllData();
            webView.destroy();
            // Setting webView to null makes the runnables already posted skip their work after
            // destroy.
            webView = null;
        }

        try {
            // unregisterReceiver throws if the receiver is not registered, so the call is guarded.
            if (voteReceiver != null) unregisterReceiver(voteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared so this destroyed activity is not reached through activityContext.
        activityContext = null;

        super.onDestroy();
    }

    /**
     * A "changeHost" broadcast becomes a hostChange message. Any other type is treated as an
     * engine event whose "body" extra must be JSON; a missing or non-JSON body throws and is only
     * logged.
     */
    private BroadcastReceiver voteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String type = intent.getStringExtra("type");
                    if ("changeHost".equals(type)) {
                        boolean isHost = intent.getBooleanExtra("isHost", false);
                        notifyHostChange(isHost);
                    } else {
                        String bodyString = intent.getStringExtra("body");

                        LogUtils.debugInfo("type:" + type + ",body:" + bodyString);
                        JSONObject jsonObject = new JSONObject(bodyString);
                        sendVoteCallbackWithoutData(type, jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public class JsBridge {

        @JavascriptInterface
        public void votePostMessage(String command) {
            LogUtils.debugInfo("votePostMessage:" + command);
            try {
                JSONObject jsonObject = new JSONObject(command);
                // Every message is a JSON object with a "type", and usually a "data" field.
                String type = jsonObject.optString("type");

                if ("preVoteList".equals(type)) {
                    // optJSONArray gives null when "data" is missing or not an array, which clears
                    // the held list.
                    preVoteData = jsonObject.optJSONArray("data");
                } else if ("isTopLevel".equals(type)) {
                    // optBoolean defaults to false, so a message without data marks the page as
                    // below its top level.
                    isTopLevel = jsonObject.optBoolean("data");
                } else if (!isPreview) {
                    final JSONObject data = jsonObject.optJSONObject("data");
                    KTMeetEngine.sendVoteCommand(type, data, new MeetCallBack<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            // The reply echoes the command type and carries the engine result,
                            // plus the data that was sent as _data.
                            sendVoteCallback(type, o, data);
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void sendVoteCallback(String type, Object message, JSONObject _data) {
        // Builds {"type":t,"data":result,"_data":sent} and evaluates
        // javascript:voteCommandCallback(...) on the UI thread, because the WebView must only be
        // touched there.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", type);
                        jsonObject.put("data", message);
                        jsonObject.put("_data", _data);
                        webView.loadUrl("javascript:voteCommandCallback(" + jsonObject + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    private void sendVoteCallbackWithoutData(String type, Object message) {
        // Same reply shape without _data, used for events relayed from broadcasts.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", type);
                        jsonObject.put("data", message);
                        webView.loadUrl("javascript:voteCommandCallback(" + jsonObject + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void notifyBackList() {
        // Calls the page's onBackList(); handleBack uses it when the page is not at its top level.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:onBackList()");
                }
            }
        });
    }

    /**
     * 变更主持人
     */
    private void notifyHostChange(boolean isHost) {
        // Sends {"type":"hostChange","data":isHost} through the same page callback as command
        // replies.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "hostChange");
                        jsonObject.put("data", isHost);
                        webView.loadUrl("javascript:voteCommandCallback(" + jsonObject + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发送预览问卷列表
     */
    private void sendPreVoteList() {
        // preVoteData is read when the runnable runs, so the newest list is sent. Its type matches
        // the one the page sends, so the page gets its own list back.
        TM.postUI(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("type", "preVoteList");
                            jsonObject.put("data", preVoteData);
                            webView.loadUrl("javascript:voteCommandCallback(" + jsonObject + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
