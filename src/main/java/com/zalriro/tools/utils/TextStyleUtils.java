/*
 * Builds one display string from two parts and colours only the first part.
 */
package com.zalriro.tools.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextStyleUtils {

    /**
     * notice then content, as one text, with notice in color.
     */
    public static CharSequence setTextColorStyle(String notice, String content, int color) {
        SpannableString text = new SpannableString(notice + content);
        // For notice "Tip: " the span covers indices 0 to 5, so the content keeps its default
        // colour.
        text.setSpan(new ForegroundColorSpan(color), 0, notice.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
