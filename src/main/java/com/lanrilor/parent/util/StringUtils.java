/*
 * Static string helpers: joining a list with commas, stripping emoji code points, undoing
 * backslash-u escapes, and counting length by Weibo's half-width rule. No method keeps state
 * between calls.
 */
package com.lanrilor.parent.util;

import java.util.List;

public class StringUtils {

    /**
     * 用逗号把列表连成一个字符串，空列表得到 ""
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                // A comma goes before every element but the first. Null elements append as "null",
                // so [a, null] gives "a,null".
                if (sb.length() > 0) sb.append(',');
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * 去掉表情符号（基本多文种平面以外的字符和常见的符号区）
     */
    public static String filterEmoji(String source) {
        if (source == null) return null;
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            // The loop walks by code point, so a surrogate pair is read as one value above 0xFFFF
            // and both halves are dropped together.
            int cp = source.codePointAt(i);
            i += Character.charCount(cp);
            // The check removes supplementary-plane characters, the 0x2600–0x27BF symbol and
            // dingbat blocks, variation selectors, and the zero width joiner that glues emoji
            // sequences.
            boolean emoji = cp > 0xFFFF
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0xFE00 && cp <= 0xFE0F)
                    || cp == 0x200D;
            if (!emoji) sb.appendCodePoint(cp);
        }
        return sb.toString();
    }

    /**
     * 把 \\uXXXX 形式的转义还原成字符，其余文字原样保留
     */
    public static String unicode2String(String str) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '\\' && i + 1 < str.length() && str.charAt(i + 1) == 'u' && isHex(str, i + 2, i + 6)) {
                // Each escape becomes one char. A supplementary character written as two escapes
                // rebuilds as a surrogate pair.
                sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int from, int to) {
        // The range is from inclusive to exclusive. A range past the end of the string counts as
        // not hex.
        if (to > s.length()) return false;
        for (int i = from; i < to; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) return false;
        }
        return true;
    }

    /**
     * 按微博的规则计算长度：一个汉字算 1，两个英文字母或数字算 1
     */
    public static int calculateWeiboLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            // Chars below 128 count half. Example: "ab中" gives 0.5 + 0.5 + 1 = 2, and "abc" gives
            // 1.5, which rounds up to 2.
            len += c.charAt(i) < 128 ? 0.5 : 1;
        }
        return (int) Math.ceil(len);
    }
}
