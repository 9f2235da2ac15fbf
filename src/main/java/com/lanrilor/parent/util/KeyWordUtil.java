/*
 * Builds a SpannableString in which every occurrence of each keyword is coloured, for example to
 * highlight search hits in a text view.
 */
package com.lanrilor.parent.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyWordUtil {

    /**
     * 把 text 中出现的每个关键字都标成 color 色
     *
     * @param ignoreCase 为 true 时不区分大小写
     */
    public static CharSequence matcherSearchTitle(int color, String text, List<String> keywords, boolean ignoreCase) {
        SpannableString s = new SpannableString(text);
        // A null keyword list returns the text uncoloured; text itself must not be null.
        if (keywords == null) return s;
        for (String keyword : keywords) {
            if (keyword == null || keyword.isEmpty()) continue;
            // Pattern.quote makes the keyword literal, so "a.b" matches only "a.b" and not "axb".
            Pattern p = Pattern.compile(Pattern.quote(keyword), ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
            Matcher m = p.matcher(text);
            // find resumes after each match, so the keyword "aa" in "aaa" colours only the first
            // two letters.
            while (m.find()) {
                s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
