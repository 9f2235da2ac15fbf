/*
 * Turns Chinese text into lower-case toneless pinyin, as full spellings or as first letters, and
 * tests whether a string contains Chinese characters or is made only of letters. Both conversions
 * go through convert. It walks the string one char at a time, spells each Chinese character and
 * keeps any other char unchanged.
 */
package com.lanrilor.parent.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.regex.Pattern;

public class PinyingUtils {

    /**
     * Matches one character in the range u4e00 to u9fa5. isChinese uses find, so one such
     * character anywhere in the string is enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Needs at least one letter, so an empty string is not English.
     */
    private static final Pattern ENGLISH = Pattern.compile("^[a-zA-Z]+$");

    /**
     * 汉字转拼音首字母（小写），其他字符原样保留，如 "张三a" 得 "zsa"
     */
    public static String cn2FirstSpell(String chinese) {
        return convert(chinese, true);
    }

    /**
     * 汉字转全拼（小写，无声调），其他字符原样保留，如 "张三" 得 "zhangsan"
     */
    public static String cn2Spell(String chinese) {
        return convert(chinese, false);
    }

    /**
     * 含有汉字
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * 全是英文字母
     */
    public static boolean isEnglish(String str) {
        return str != null && ENGLISH.matcher(str).matches();
    }

    private static String convert(String chinese, boolean firstOnly) {
        // A null input gives an empty string instead of throwing.
        if (chinese == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v; for example, 女 gives nv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // Works on UTF-16 chars, so characters outside the basic plane fall outside the range and
        // are copied as their two halves.
        for (char c : chinese.toCharArray()) {
            // Reset for each char, so a failed lookup falls back to copying the char itself.
            String[] spells = null;
            if (CHINESE.matcher(String.valueOf(c)).matches()) {
                try {
                    spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    spells = null;
                }
            }
            if (spells != null && spells.length > 0) {
                // Only the first reading is used, so a character with several readings always gets
                // the same one, whatever its context.
                sb.append(firstOnly ? spells[0].substring(0, 1) : spells[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
