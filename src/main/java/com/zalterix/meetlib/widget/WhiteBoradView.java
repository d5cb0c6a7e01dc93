/*
 * Hosts a whiteboard web page in a WebView that is created anew on each load and placed inside a
 * frame from the inflated layout. The page talks back through a JavaScript bridge registered as
 * "android", which forwards saved images and mode changes to the two listeners set from outside.
 * Edit mode is tracked by isShowTopMenu: showJSTopMenu switches it on from native code, but only
 * runs the page script once loading has reached 100 percent, and the same flag decides whether
 * touches reach the page. leave and closeRoom each call a page script, then tear the WebView down
 * on the UI thread 50 ms later.
 */
package com.zalterix.meetlib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalterix.meetlib.R;
import com.zalterix.meetlib.callback.OnWhiteBoradClick;
import com.zalterix.meetlib.callback.WhiteBoradCallBack;
import com.zalterix.meetlib.util.LogUtils;

import org.qiyi.basecore.taskmanager.TM;

/**
 * 白板view
 */
public class WhiteBoradView extends LinearLayout {
    private WebView whiteBoardView;
    private Context context;
    private ProgressBar progressBar;
    private FrameLayout webViewFrame;
    /**
     * Edit mode flag; while it is false, dispatchTouchEvent swallows every touch, so the page is
     * view-only.
     */
    private boolean isShowTopMenu = false;
    /**
     * Starts true; only open sets it false, and leave and closeRoom set it back to true.
     */
    private boolean isClosed = true;

    private static final int MAX_CLICK_DURATION = 200;
    private long startClickTime;
    //是否开始移动webview，默认没有
    private boolean isMove;

    /**
     * Set once per load when progress first reaches 100, and reset by loadUrl, destoryWhiteBoard,
     * leave and closeRoom; showJSTopMenu only runs the page script while it is true.
     */
    private boolean isLoadingEnd;
    private OnWhiteBoradClick onWhiteBoradClick;
    private WhiteBoradCallBack whiteBoradCallBack;

    public WhiteBoradView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WhiteBoradView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WhiteBoradView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public WhiteBoradView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout into this view and sets up the progress bar; the WebView itself is not
     * built here but in initWebView, on each loadUrl.
     */
    public void init() {
        LayoutInflater.from(context).inflate(R.layout.kty_view_white_board, this);
        progressBar = findViewById(R.id.progressBar);
        webViewFrame = findViewById(R.id.webView_frame);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    /**
     * Builds a fresh WebView for each load: any existing one is destroyed first, and the new one
     * is added to webViewFrame. JavaScript must stay enabled because the bridge and the
     * toggleEditable, leaveRoom and closeRoom calls all depend on it.
     */
    private void initWebView() {
        if (whiteBoardView != null) {
            destoryWhiteBoard();
        }
        whiteBoardView = new WebView(getContext());
        // Color 0 is fully transparent, so whatever is behind the frame shows through.
        whiteBoardView.setBackgroundColor(0);
        WebSettings webSettings = whiteBoardView.getSettings();

        //一定要设置 ， 不然接受不了回调消息
        webSettings.setJavaScriptEnabled(true);
        // 支持文件流
        webSettings.setAllowFileAccess(true);
        // 任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        // 启用 DOM Storage API
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //允许js弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // This replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so the page is fetched from
        // the network rather than from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page reaches WhiteBoardJsBridge under the global name android; only its methods
        // annotated with JavascriptInterface are callable from script.
        whiteBoardView.addJavascriptInterface(new WhiteBoardJsBridge(), "android");


        // Both shouldOverrideUrlLoading overloads load the target in this same WebView and return
        // true, so navigation stays inside the whiteboard.
        whiteBoardView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.debugInfo("webview shouldOverrideUrlLoading");
                whiteBoardView.loadUrl(url);//强制在当前 WebView 中加载 url
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @TargetApi(24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                whiteBoardView.loadUrl(request.getUrl().toString());//强制在当前 WebView 中加载 url
                return true;
            }

        });

        whiteBoardView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress can report 100 more than once, and the isLoadingEnd check makes this
                // block run once per load. If showJSTopMenu was called before the page finished,
                // its flag is already set and the edit toggle is replayed here.
                if (newProgress >= 100 && !isLoadingEnd) {
                    isLoadingEnd = true;
                    LogUtils.debugInfo("webview :" + newProgress);
                    if (isShowTopMenu) {
                        showJSTopMenu();
                    }

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        webViewFrame.addView(whiteBoardView);
        whiteBoardView.setFocusable(true);
    }

    // 白板页面 输出回调
    public class WhiteBoardJsBridge {

        // js回调保存白板 base64 字串 data:[<mediatype>][;base64]，<data>
        // [$content] 的格式是bas64编码 包含图片尺寸 data:image/png;base64,iVBORw0KGgoA......
        @JavascriptInterface
        public void saveImage(String imageBase64) {
            // An exception thrown by the callback is caught here so it does not propagate back
            // into the page's JavaScript call.
            try {
                if (whiteBoradCallBack != null) {
                    whiteBoradCallBack.saveImage(imageBase64);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void viewMode() {
            // The page has left edit mode by itself, so the native flag is cleared to match, which
            // also stops touches from reaching the page.
            isShowTopMenu = false;
            LogUtils.debugInfo("webview :viewMode :false");
            if (onWhiteBoradClick != null) {
                onWhiteBoradClick.showTopMenu(false);
            }
        }

        @JavascriptInterface
        public void onLeaveRoom() {
            //执行退出的回调
            LogUtils.debugInfo("whiteboard :onLeaveRoom");
            if (onWhiteBoradClick != null) {
                onWhiteBoradClick.onLeaveRoom();
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Outside edit mode this returns false without calling super, so no child, the WebView
        // included, receives the event.
        if (isShowTopMenu) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    private boolean isLandscape(Context context) {
        return context != null
                && context.getResources() != null
                && context.getResources().getConfiguration() != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Resets the load flag and rebuilds the WebView before loading, so each call starts from a
     * blank page. The language tag is appended with an ampersand, so roomUrl is expected to carry
     * a query string already: a room URL ending in ?id=7 becomes ?id=7&lang=zh. An empty or null
     * roomUrl still builds the WebView but loads nothing.
     */
    public void loadUrl(String roomUrl) {
        isLoadingEnd = false;
        initWebView();
        boolean languageIsChinese = true;
        if (context != null && context.getResources() != null) {
            try {
                // Any language code containing en gives English; every other code, for example fr,
                // falls back to zh. If reading the locale throws, the default stays zh.
                languageIsChinese = !context.getResources().getConfiguration().locale.getLanguage().contains("en");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String language = languageIsChinese ? "&lang=zh" : "&lang=en";
        if (!TextUtils.isEmpty(roomUrl) && whiteBoardView != null) {
            roomUrl = roomUrl + language;
            LogUtils.debugInfo("打开的地址：" + roomUrl);
            whiteBoardView.loadUrl(roomUrl);
        }
    }

    /**
     * Records edit mode first, even when the page is not ready yet, so that onProgressChanged can
     * replay it once loading reaches 100.
     */
    public void showJSTopMenu() {
        isShowTopMenu = true;
        LogUtils.debugInfo("showJSTopMenu1");
        if (whiteBoardView != null && isLoadingEnd) {
            LogUtils.debugInfo("showJSTopMenu2");
            whiteBoardView.loadUrl("javascript:toggleEditable()");
            if (onWhiteBoradClick != null) {
                onWhiteBoradClick.showTopMenu(true);
            }
        }
    }

    public void destoryWhiteBoard() {
        isLoadingEnd = false;
        if (whiteBoardView != null) {
            // The page is replaced with an empty document before the history is cleared and the
            // WebView destroyed; the field is then nulled so later calls skip it.
            whiteBoardView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            whiteBoardView.clearHistory();
            whiteBoardView.destroy();
            whiteBoardView = null;
        }
    }

    /**
     * Clears edit mode without calling into the page or notifying onWhiteBoradClick.
     */
    public void resetTopMenu() {
        isShowTopMenu = false;
    }

    public boolean isShowTopMenu() {
        return isShowTopMenu;
    }

    public void setOnWebClickListener(OnWhiteBoradClick onWhiteBoradClick) {
        this.onWhiteBoradClick = onWhiteBoradClick;
    }

    public void setWhiteBoradCallBack(WhiteBoradCallBack whiteBoradCallBack) {
        this.whiteBoradCallBack = whiteBoradCallBack;
    }

    /**
     * Runs the page's leaveRoom script, then after a 50 ms delay on the UI thread empties the
     * frame and destroys the WebView, so the script call is issued before teardown. isClosed
     * becomes true at once, before that delayed teardown has run.
     */
    public void leave() {
        try {
            isLoadingEnd = false;
            if (whiteBoardView != null) {
                whiteBoardView.loadUrl("javascript:leaveRoom()");
                LogUtils.debugInfo("关闭白板了2");
            }
            TM.postUIDelay(new Runnable() {
                              @Override
                              public void run() {
                                  try {
                                      if (webViewFrame != null) {
                                          webViewFrame.removeAllViews();
                                      }
                                      destoryWhiteBoard();
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }
                              }
                          }
                    , 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isClosed = true;
    }

    /**
     * Uses the same teardown as leave, but runs the page's closeRoom script instead of leaveRoom.
     */
    public void closeRoom() {
        try {
            isLoadingEnd = false;
            if (whiteBoardView != null) {
                whiteBoardView.loadUrl("javascript:closeRoom()");
                LogUtils.debugInfo("关闭白板了2");
            }
            TM.postUIDelay(new Runnable() {
                              @Override
                              public void run() {
                                  try {
                                      if (webViewFrame != null) {
                                          webViewFrame.removeAllViews();
                                      }
                                      destoryWhiteBoard();
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }
                              }
                          }
                    , 50);

        } catch (Exception e) {
            e.printStackTrace();
        }
        isClosed = true;
    }

    public void open() {
        isClosed = false;
    }

    public boolean isClosed() {
        return isClosed;
    }

}
