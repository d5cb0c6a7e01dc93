/*
 * Shows a web page in a WebView, picked by the integer "type" extra, and adapts the title, cache
 * and toolbar to that type. The address is either fixed or taken from the intent. When a page
 * finishes loading, some types push data into it. Type 4 runs a script read from assets and fills
 * in a stored sign-on name and password. Types 7 and 9 hand the page the cached login bean, and
 * type 8 writes token and user fields to localStorage. The page calls back through the "android"
 * bridge, and each bridge method first checks that pageUrl has the same host as the opened
 * address. Input typed on the sign-on page is held in fields and written to preferences only when
 * the page calls ssoLogin.
 */
package com.zalterix.meet.mvp.ui.activity.other;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zalterix.meet.R;
import com.zalterix.meet.di.CustomServicerComponentImpl;
import com.zalterix.meet.mvp.contract.NullContract;
import com.zalterix.meet.mvp.presenter.CustomServicerPresenter;
import com.zalterix.meet.mvp.ui.activity.BaseConferenceActivity;
import com.zalterix.meet.util.AssetReader;
import com.zalterix.meet.util.ImageSaver;
import com.zalterix.meet.util.PrefsUtil;
import com.zalterix.meet.util.StringCodec;
import com.zalterix.meetlib.http.response.LoginResponseBean;
import com.zalterix.meetlib.util.CacheDataUtil;
import com.zalterix.meetlib.util.LogUtils;

import org.json.JSONObject;

/**
 * Screen with no presenter contract of its own; the view binding and injection come from the base
 * class and setupActivityComponent.
 */
public class CustomServicerActivity extends BaseConferenceActivity<CustomServicerPresenter> implements NullContract.View2 {
    /**
     * initData uses webView and progressBar, and toolbar for type 9, without null checks, so the
     * layout must provide those views even though they are marked nullable.
     */
    @Nullable
    @BindView(R.id.arrow_close)
    ImageView arrowClose;
    @Nullable
    @BindView(R.id.toolbar_back)
    View toolbarBack;
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.web_view)
    WebView webView;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The address this screen opens, and the reference host for isSameHost and for the cookie
     * lookup in ssoLogin. If the intent lacks the "url" or "ssoLoginUrl" extra, this becomes null,
     * isSameHost always returns false, and every bridge call and type 7, 8 or 9 injection is
     * skipped.
     */
    private String url = "";
    /**
     * Encoded values reported by the page's input callbacks; they stay null until the page reports
     * input, and ssoLogin stores an empty string for them in that case.
     */
    private String ssoUserName, ssoPassword, ssoPhone;
    private String blankText = "";
    /**
     * Selects the title, address and post-load behaviour; 0 when the extra is missing, and a value
     * outside 0 to 13 keeps the address assigned just before the branch chain.
     */
    private int pageType = 0;
    /**
     * onPageFinished fires for every page and redirect, so this flag limits the type 4 script
     * injection to one run per activity instance.
     */
    private boolean ssoInjected;
    // 正在显示的网页（桥只应答与打开的网页同一站点的页面）
    private volatile String pageUrl;

    /**
     * Builds the component from the app-wide component with this activity as the view, then
     * injects this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        CustomServicerComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_custom_servicer;
    }

    /**
     * Order matters here: the address and title are chosen first, then settings and the bridge are
     * set, and only then is the page loaded and the clients attached.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Missing extra falls through to type 0.
        pageType = getIntent().getIntExtra("type", 0);
        url = "https://chat.example/im/text/YOUR_CHANNEL_ID.html?visitorID=%s&product=%s&productClientInfo=%s";
        // Types 0, 1, 2, 3 and 5 use fixed addresses, type 4 reads "ssoLoginUrl", and types 6 to
        // 13 read "url". Types 4 to 9 and 11 clear the WebView cache, including disk files, before
        // loading.
        if (pageType == 0) {
            setTitle(getString(R.string.zxkf));
            try {
                url = "https://chat.example/im/text/YOUR_CHANNEL_ID.html";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (pageType == 1) {
            LogUtils.debugInfo("隐私政策");
            setTitle(getString(R.string.yisizhengce));
            url = "https://app.example/agreement/index.html";
        } else if (pageType == 2) {
            LogUtils.debugInfo("服务条款");
            setTitle(getString(R.string.yonghuxieyi));
            url = "https://app.example/agreement/user.html";
        } else if (pageType == 3) {
            LogUtils.debugInfo("注册");
            setTitle(getString(R.string.register));
            url = "https://mobile.example/public/dist/index.html";
        } else if (pageType == 4) {
            webView.clearCache(true);
            setTitle(getString(R.string.login));
            url = getIntent().getStringExtra("ssoLoginUrl");
        } else if (pageType == 5) {
            webView.clearCache(true);
            setTitle(getString(R.string.caozuozhinan));
            url = "https://app.example/doc/index.html";
        } else if (pageType == 6) {
            setTitle("");
            webView.clearCache(true);
            url = getIntent().getStringExtra("url");
        } else if (pageType == 7) {
            setTitle(R.string.hiuyijiyao);
            webView.clearCache(true);
            url = getIntent().getStringExtra("url");
        } else if (pageType == 8) {
            setTitle(R.string.zhulixiaoyun);
            webView.clearCache(true);
            url = getIntent().getStringExtra("url");
        } else if (pageType == 9) {
            // Type 9 shows no toolbar; onBackPressed walks the web history for this type instead.
            toolbar.setVisibility(View.GONE);
            webView.clearCache(true);
            url = getIntent().getStringExtra("url");
        } else if (pageType == 10) {
            setTitle("动态详情");
            url = getIntent().getStringExtra("url");
        } else if (pageType == 11) {
            setTitle("");
            webView.clearCache(true);
            url = getIntent().getStringExtra("url");
        } else if (pageType == 12) {
            setTitle("简历与面试评价");
            url = getIntent().getStringExtra("url");
        } else if (pageType == 13) {
            setTitle("沟通模版");
            url = getIntent().getStringExtra("url");
        }

        // WebChromeClient reports progress from 0 to 100, so the bar's maximum matches it
        // directly.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));

        WebSettings settings = webView.getSettings();
        // Required for the bridge calls from the page and for every javascript: URL and
        // evaluateJavascript call made after loading.
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        // 设置缺省字符集
        settings.setDefaultTextEncodingName("utf-8");

        // Pages are always fetched from the network rather than the HTTP cache, which matches the
        // cache clearing done per type above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);


        // Exposed to every page the WebView loads, not only the first one, which is why each
        // JsBridge method checks isSameHost before acting.
        webView.addJavascriptInterface(new JsBridge(), "android");// 开放Java类给JavaScript调用

        LogUtils.debugInfo(url);
        webView.loadUrl(url);
        // Both overrides return true and load the target themselves, so navigation stays in this
        // WebView. The two app addresses matched by contains are swallowed and never load.
        webView.setWebViewClient(new WebViewClient() {
            // 覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为,使网页用WebView打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.debugInfo("url:" + url);
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("https://app.example/download")) {
                    return true;
                } else if (url.contains("https://app.example/?from=help")) {
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            // On Android N and later: mailto links are consumed without opening anything, and tel
            // links open the dialer.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                LogUtils.debugInfo("url:" + url.toString());
                if (url.toString().startsWith("mailto:")) {
                    return true;
                } else if (url.toString().startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, url);
                    startActivity(intent);
                } else if (url.toString().contains("https://app.example/download")) {
                    return true;
                } else if (url.toString().contains("https://app.example/?from=help")) {
                    return true;
                } else {
                    view.loadUrl(url.toString());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the page being shown so bridge calls arriving later can be checked
                // against the opened host.
                pageUrl = url;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For type 4, the first finished page schedules a single injection 3000 ms later.
                // The asset script is evaluated, then its callback registers listeners and fills
                // any stored name and password.
                if (pageType == 4) {
                    LogUtils.debugInfo("onPageFinished:" + 100);
                    if (ssoInjected == false) {
                        ssoInjected = true;
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String js = AssetReader.readText(activityContext, "studyBridge");
                                    // A missing or empty asset ends the attempt for good, because
                                    // ssoInjected is already true.
                                    if (TextUtils.isEmpty(js)) {
                                        return;
                                    }
                                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            try {
                                                webView.loadUrl("javascript:addListener()");
                                                String ssoName = PrefsUtil.getStringPref(activityContext, "ssoLoginName");
                                                String ssologinPwd = PrefsUtil.getStringPref(activityContext, "ssologinPwd");
                                                // Both preferences must be non-empty. This reverses
                                                // userNameDidInput and pswDidInput: the outer decode
                                                // gives encoded prefix plus encoded value, the
                                                // prefix is removed, and a second decode gives the
                                                // plain value. replaceAll treats the encoded prefix
                                                // as a regular expression.
                                                if (!TextUtils.isEmpty(ssoName) && !TextUtils.isEmpty(ssologinPwd)) {
                                                    ssoName = StringCodec.decode(ssoName);
                                                    ssologinPwd = StringCodec.decode(ssologinPwd);
                                                    ssoName = ssoName.replaceAll(StringCodec.encode("salt_placeholder"),
                                                            "");
                                                    ssologinPwd = ssologinPwd.replaceAll(StringCodec.encode("salt_placeholder_custom"),
                                                            "");
                                                    ssoName = StringCodec.decode(ssoName);
                                                    ssologinPwd = StringCodec.decode(ssologinPwd);
                                                    // toJsString quotes and escapes the value, so quotes
                                                    // or backslashes in a name or password cannot end
                                                    // the JavaScript argument early.
                                                    webView.loadUrl(
                                                            "javascript:setSsoName("
                                                                    + toJsString(ssoName)
                                                                    + ")");
                                                    webView.loadUrl(
                                                            "javascript:setSsoPsw("
                                                                    + toJsString(ssologinPwd)
                                                                    + ")");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 3000);
                    }
                } else if ((pageType == 7 || pageType == 9) && isSameHost(url)) {
                    try {
                        LoginResponseBean loginResponseBean = CacheDataUtil.getLoginResponseBean();
                        if (loginResponseBean != null) {
                            String loginBeanString = new Gson().toJson(loginResponseBean);
                            webView.loadUrl(
                                    "javascript:saveNativeData('yxt-userInfo',"
                                            + toJsString(loginBeanString)
                                            + ")");
                            webView.loadUrl("javascript:saveNativeData('nativeAppAgent','nativeApp/android')");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pageType == 8 && isSameHost(url)) {
                    try {
                        LoginResponseBean loginResponseBean = CacheDataUtil.getLoginResponseBean();
                        if (loginResponseBean != null) {
                            webView.evaluateJavascript(
                                    "localStorage.setItem('token', "
                                            + toJsString(loginResponseBean.getAccessToken())
                                            + ");",
                                    null);
                            webView.evaluateJavascript(
                                    "localStorage.setItem('userId', "
                                            + toJsString(loginResponseBean.getSsoUserId())
                                            + ");",
                                    null);
                            webView.evaluateJavascript(
                                    "localStorage.setItem('orgId', "
                                            + toJsString(loginResponseBean.getSsoOrgId())
                                            + ");",
                                    null);
                            webView.evaluateJavascript(
                                    "localStorage.setItem('username', "
                                            + toJsString(loginResponseBean.getName())
                                            + ");",
                                    null);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    // Both 0 and 100 hide the bar; for example 45 sets the bar to 45 and shows it,
                    // and the final 100 hides it.
                    if (newProgress > 0 && newProgress < 100) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        LogUtils.debugInfo("onProgressChanged:" + 100);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the title chosen in initData once the page reports its own, so type 6
                // and 11 screens, which start with an empty title, show the page title.
                setTitle(title);
            }

        });
    }

    /**
     * Methods marked with JavascriptInterface are called on a WebView background thread, not the
     * UI thread. So callNative switches to runOnUiThread, clickPhoneInputBtn posts to the view,
     * and pageUrl is volatile.
     */
    public class JsBridge {
        @JavascriptInterface
        public void saveImage(String content) {
            if (!isSameHost(pageUrl)) {
                return;
            }
            try {
                ImageSaver imageSaver = new ImageSaver();
                imageSaver.save(content, CustomServicerActivity.this, new ImageSaver.SaveCallback() {
                    @Override
                    public void onMessage(String msg) {
                        showMessage(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void ssoLogin(String msg) {
            if (!isSameHost(pageUrl)) {
                return;
            }
            PrefsUtil.putStringPref(activityContext, "ssoLoginName", TextUtils.isEmpty(ssoUserName) ? "" : ssoUserName);
            PrefsUtil.putStringPref(activityContext, "ssologinPwd", TextUtils.isEmpty(ssoPassword) ? "" : ssoPassword);
            PrefsUtil.putStringPref(activityContext, "ssologinPhone", TextUtils.isEmpty(ssoPhone) ? "" : ssoPhone);
            Intent intent = new Intent();
            intent.putExtra("data", msg);
            setResult(Activity.RESULT_OK, intent);
            CookieManager.getInstance().getCookie(extractHost(url));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
            CookieManager.getInstance().flush();
            finish();
        }

        @JavascriptInterface
        public void userNameDidInput(String content) {
            if (!isSameHost(pageUrl)) {
                return;
            }
            ssoUserName = StringCodec.encode("salt_placeholder") + StringCodec.encode(content);
            ssoUserName = StringCodec.encode(ssoUserName);
        }

        @JavascriptInterface
        public void pswDidInput(String content) {
            if (!isSameHost(pageUrl)) {
                return;
            }
            ssoPassword = StringCodec.encode("salt_placeholder_custom") + StringCodec.encode(content);
            ssoPassword = StringCodec.encode(ssoPassword);
        }

        @JavascriptInterface
        public void phoneNumDidInput(String content) {
            if (!isSameHost(pageUrl)) {
                return;
            }
            ssoPhone = StringCodec.encode("salt_placeholder") + StringCodec.encode(content);
            ssoPhone = StringCodec.encode(ssoPhone);
            LogUtils.debugInfo("phone:" + ssoPhone);
        }

        @JavascriptInterface
        public void clickPhoneInputBtn(String content) {
            if (!isSameHost(pageUrl)) {
                return;
            }
            LogUtils.debugInfo("clickPhoneInputBtn");
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (webView != null) {
                                webView.loadUrl("javascript:addPhoneNumInputListener()");
                                // This local value shadows the field and comes from the preference
                                // saved by ssoLogin, not from input typed in this session.
                                String ssoPhone = PrefsUtil.getStringPref(activityContext, "ssologinPhone");
                                if (!TextUtils.isEmpty(ssoPhone)) {
                                    ssoPhone = StringCodec.decode(ssoPhone);
                                    ssoPhone = ssoPhone.replaceAll(StringCodec.encode("salt_placeholder"), "");
                                    ssoPhone = StringCodec.decode(ssoPhone);
                                    webView.loadUrl(
                                            "javascript:setPhoneNum("
                                                    + toJsString(ssoPhone)
                                                    + ")");
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1000);
            }

        }

        @JavascriptInterface
        public void callNative(String method, String params) {
            if (!isSameHost(pageUrl)) {
                return;
            }
            LogUtils.debugInfo("callNative: method:" + method + ",params:" + params);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("goBack".equals(method)) {
                        finish();
                    } else if ("showNavigation".equals(method)) {
                        toolbar.setVisibility(View.VISIBLE);
                    } else if ("hiddenNavigation".equals(method)) {
                        toolbar.setVisibility(View.GONE);
                    } else if ("setNavigationTitle".equals(method)) {
                        setToolbarTitle(params);
                    } else if ("willPushToNewsDetail".equals(method)) {
                        Intent intent = new Intent(activityContext, CustomServicerActivity.class);
                        intent.putExtra("type", 10);
                        intent.putExtra("url", params);
                        ArmsUtils.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Teardown order: a blank page stops content, history is cleared, and the clients are detached
     * so no callbacks reach the closing activity. JavaScript is then turned off and the cache
     * cleared before destroy. Setting webView to null lets the delayed phone runnable see that the
     * view is gone.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.clearCache(true);
            if (pageType != 10 && pageType != 11) {
                // Deletes web storage for all origins, including the localStorage items written
                // for type 8; types 10 and 11 keep it.
                WebStorage.getInstance().deleteAllData();//清除缓存
            }
            webView.destroy();
            webView = null;
        }
        activityContext = null;

        super.onDestroy();
    }

    /**
     * Null or empty titles, such as an empty params from callNative, leave the current title
     * unchanged.
     */
    private void setToolbarTitle(String title) {
        if (!TextUtils.isEmpty(title) && toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    private String extractHost(String url) {
        String baseurl = url.replace("http://", "").replace("https://", "");
        if (baseurl.contains("/")) {
            baseurl = baseurl.substring(0, baseurl.indexOf('/'));
        }
        return baseurl;
    }

    private boolean isSameHost(String pageUrl) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    // 转成带引号并已转义的 JavaScript 字符串字面量
    private static String toJsString(Object value) {
        // String.valueOf turns null into the text "null", so a missing value reaches the page as
        // the string "null", not JavaScript null.
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Type 9 hides the toolbar, so back first steps through the WebView history and closes the
     * screen only when none is left; every other type closes at once.
     */
    @Override
    public void onBackPressed() {
        if (pageType == 9 && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
