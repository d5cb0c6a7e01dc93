/*
 * A ClickableSpan that holds a link's URL and title. A tap passes the tapped widget, the URL and
 * the title to the listener. With a null listener, taps do nothing.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 聊天文字里的链接：点击时把链接交给监听者
 */
public class LinkClickSpan extends ClickableSpan {

    private final String url;
    private final String title;
    private final UrlSpanClickListener listener;

    public LinkClickSpan(String url, String title, UrlSpanClickListener listener) {
        this.url = url;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget, url, title);
        }
    }

    public interface UrlSpanClickListener {
        void onClick(View textView, String theClickedUrl, String title);
    }
}
