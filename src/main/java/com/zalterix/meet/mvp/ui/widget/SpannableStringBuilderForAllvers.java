/*
 * Subclass of SpannableStringBuilder whose append(text, span, flags) sets the span over exactly
 * the range the appended text occupies, and returns the builder itself so calls can be chained.
 */
package com.zalterix.meet.mvp.ui.widget;

import android.text.SpannableStringBuilder;

/**
 * SpannableStringBuilder，append(text, span, flags) 在所有系统版本上都可用
 */
public class SpannableStringBuilderForAllvers extends SpannableStringBuilder {

    public SpannableStringBuilderForAllvers() {
        super("");
    }

    public SpannableStringBuilderForAllvers(CharSequence text) {
        super(text);
    }

    /**
     * 追加一段文字，并给这段文字设置span
     */
    @Override
    public SpannableStringBuilderForAllvers append(CharSequence text, Object what, int flags) {
        // start is read before appending, so the span covers only the new text; an empty text
        // gives a zero-length span at the old end.
        int start = length();
        append(text);
        setSpan(what, start, length(), flags);
        return this;
    }
}
