/*
 * WebView that loads a fixed inline HTML page whose script showWordCloud(words) renders each word
 * as a coloured span in a centred flex-wrap box. Call init first: it enables JavaScript, hooks
 * onPageFinished to the callback and loads the page. loadWordCloud then passes the JSON array into
 * that script function, and each call clears and redraws the box.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;

/**
 * 显示实时纪要关键词的词云：页面加载完成后通知回调，之后用 loadWordCloud 传入 [{name, value}] 显示，
 * 词越频繁字越大，最大的在中间
 */
public class WordCloudWebView extends WebView {

    /**
     * Font size is 12 + r*20 px, where r = (value-min)/(max-min). Values 2, 5 and 8 give 12, 22
     * and 32px; if all values are equal, r is 1 and every word is 32px. Colours cycle by index.
     * Even indices are appended and odd ones are inserted at the front, so entries w0..w3 end up
     * ordered w3 w1 w0 w2. The first array entry therefore lands nearest the middle, and the array
     * should be sorted by value, highest first.
     */
    private static final String PAGE = "<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<style>body{margin:0;font-family:sans-serif}"
            + "#cloud{display:flex;flex-wrap:wrap;justify-content:center;align-items:center;align-content:center;"
            + "height:100vh;padding:8px;box-sizing:border-box}"
            + "#cloud span{margin:2px 6px;line-height:1.2}</style></head>"
            + "<body><div id=\"cloud\"></div><script>"
            + "var colors=['#436BFF','#F5483F','#FF9F0A','#30C48D','#8E5CF7','#545358'];"
            + "function showWordCloud(words){var box=document.getElementById('cloud');box.innerHTML='';"
            + "if(!words||!words.length)return;"
            + "var max=words[0].value,min=max;"
            + "words.forEach(function(w){max=Math.max(max,w.value);min=Math.min(min,w.value);});"
            + "words.forEach(function(w,i){var s=document.createElement('span');"
            + "var r=max>min?(w.value-min)/(max-min):1;"
            + "s.style.fontSize=(12+r*20)+'px';s.style.color=colors[i%colors.length];s.textContent=w.name;"
            + "if(i%2==0){box.appendChild(s);}else{box.insertBefore(s,box.firstChild);}});}"
            + "</script></body></html>";

    /**
     * Optional; init's page-finished hook checks it for null before calling it.
     */
    private WordCloudCallback wordCloudCallback;

    public WordCloudWebView(Context context) {
        super(context);
    }

    public WordCloudWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordCloudWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWordCloudCallback(WordCloudCallback wordCloudCallback) {
        this.wordCloudCallback = wordCloudCallback;
    }

    /**
     * 加载词云页面，加载完成后回调 pageLoadFinished
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (wordCloudCallback != null) {
                    wordCloudCallback.pageLoadFinished();
                }
            }
        });
        // With a null base URL the page comes only from the string; it references no external
        // resources.
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    /**
     * @param words [{"name":关键词,"value":次数}]
     */
    public void loadWordCloud(JSONArray words) {
        // JSONArray.toString() yields JSON text that is also a valid JavaScript array literal, so
        // it is spliced directly into the call. The null result callback discards the return
        // value.
        evaluateJavascript("showWordCloud(" + words.toString() + ")", null);
    }

    public interface WordCloudCallback {
        void pageLoadFinished();
    }
}
