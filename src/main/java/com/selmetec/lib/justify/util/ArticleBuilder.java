/*
 * Spannable builder whose three-argument append adds text and an optional newline, then applies
 * every given span to exactly that added range, newline included.
 */
package com.selmetec.lib.justify.util;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

/**
 * 拼接带样式的文章：每段文字后可换行，并给这段文字加上样式
 */
public class ArticleBuilder extends SpannableStringBuilder {

    public ArticleBuilder append(CharSequence text, boolean newline, Object... spans) {
        int start = length();
        append(text);
        if (newline) {
            append("\n");
        }
        for (Object span : spans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside these spans; with no
            // spans the text is simply appended.
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
