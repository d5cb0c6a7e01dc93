/*
 * Styles parts of a TextView's text with color and click spans. setClickableSpan and its resource
 * variant style the first match of one string through applyStyles. setLinkItems passes LinkItem
 * entries to buildLinkText, which searches for each item's text repeatedly. Both paths rebuild
 * from the view's current text as a plain string and then set LinkMovementMethod, without which
 * ClickableSpan taps are not delivered.
 */
package com.zalterix.meet.mvp.ui.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 文本框字体配置
 */
public class SpanUtils {

    /**
     * 设置点击事件
     */
    public static void setClickableSpanByResource(TextView textView, @StringRes int textRes, @ColorRes int colorRes, ClickableSpan clickableSpan) {
        // Resolves the string and the color through the view's resources, then delegates.
        int color = textView.getResources().getColor(colorRes);
        String text = textView.getResources().getString(textRes);
        setClickableSpan(textView, text, color, clickableSpan);
    }


    /**
     * 设置点击事件
     */
    public static void setClickableSpan(TextView textView, String text, @ColorInt int color, ClickableSpan clickableSpan) {
        // toString() drops any spans already on the text, so earlier styling is replaced.
        textView.setText(applyStyles(
            textView.getText().toString() ,
            text,
            clickableSpan,
            new ForegroundColorSpan(color)
        ));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * 为字符串中首次出现的关键字设置样式
     *
     * @param string 待处理的字符串
     * @param keywords 字符串中的关键字
     * @param styles 要设置的样式
     * @return SpannableString
     */
    public static SpannableString applyStyles(String string, String keywords, CharacterStyle... styles) {
        // Null styles return the plain text; a keyword that is not in the string adds no spans.
        SpannableString spannable = new SpannableString(string);
        if (styles == null) {
            return spannable;
        }
        if (string.contains(keywords)){
            // Only the first match is styled, e.g. the keyword terms in Read the terms and terms
            // covers index 9 to 14.
            int start = string.indexOf(keywords);

            for(CharacterStyle style : styles) {
                spannable.setSpan(style, start, start + keywords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    /**
     * 为TextView中的文字设置文字链
     *
     * @param linkItems 文字链
     */
    public static void setLinkItems(TextView tv, LinkItem... linkItems) {
        tv.setText(buildLinkText(tv.getText().toString() , linkItems));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public static SpannableString buildLinkText(String srcText, LinkItem... linkItems) {
        SpannableString spannableString = new SpannableString(srcText);
        if (linkItems == null) {
            return spannableString;
        }
        for (LinkItem item : linkItems) {
            final String TEXT = item.text;
            List<CharacterStyle> spans = item.createSpans();
            int end = -1;
            while (true) {
                // Each search starts one character past the previous match start, so overlapping
                // matches are found too, e.g. aa in aaa matches at 0 and 1.
                int start = srcText.indexOf(TEXT, end + 1);
                if (start < 0) {
                    break;
                }
                end = start;

                for (CharacterStyle span : spans) {
                    // The same span objects from one createSpans call are passed at each match.
                    spannableString.setSpan(span,  start, end + TEXT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }


    public static class LinkItem {
        private String text;
        private int color;
        private View.OnClickListener clickListener;
        private boolean underlined;


        /**
         * Text and color are resolved from resources once, when the item is built.
         */
        public LinkItem(@NonNull Context context, @StringRes int textRes, @ColorRes int colorRes, View.OnClickListener listener){
            this.text = context.getString(textRes);
            this.color = context.getResources().getColor(colorRes);
            this.clickListener = listener;
        }

        /**
         * New span objects are built on each call.
         */
        public List<CharacterStyle> createSpans() {
            List<CharacterStyle> spans = new ArrayList<>();
            spans.add(new ForegroundColorSpan(color));
            // A null listener gives a color-only item with no click handling.
            if(clickListener != null){
                spans.add(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        clickListener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // When not underlined, the default link drawing is skipped, so the
                        // ForegroundColorSpan color is kept and only the underline is turned off.
                        if(underlined){
                            super.updateDrawState(ds);
                        }else{
                            ds.setUnderlineText(false);
                        }
                    }
                });
            }
            return spans;
        }
    }

}
