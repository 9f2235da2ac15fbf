/*
 * Pins three helpers with plain input: PinyingUtils' spelling and script checks, KeyWordUtil's
 * highlighting and TimeUtils' day count. No server or login is needed, so the class runs under
 * Robolectric directly rather than through AppTest.
 */
package com.lanrilor.parent;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lanrilor.parent.util.KeyWordUtil;
import com.lanrilor.parent.util.PinyingUtils;
import com.lanrilor.parent.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the contact search and the leave form rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void pinyinAndKeywordHighlight() {
        // cn2FirstSpell keeps only the first letter of each syllable, while cn2Spell keeps whole
        // syllables. isChinese is true if any Chinese character appears, and isEnglish needs
        // letters only.
        assertEquals("zs", PinyingUtils.cn2FirstSpell("张三"));
        assertEquals("zhangsan", PinyingUtils.cn2Spell("张三"));
        assertTrue(PinyingUtils.isChinese("a张"));
        assertFalse(PinyingUtils.isChinese("zs"));
        assertTrue(PinyingUtils.isEnglish("Zs"));
        assertFalse(PinyingUtils.isEnglish("z1"));

        // Phone input may hold regex characters; every occurrence is coloured, empty keywords are skipped.
        Spanned s = (Spanned) KeyWordUtil.matcherSearchTitle(Color.RED, "+86 138+", Arrays.asList("", "+"), false);
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        // Only "+" counts as a keyword, and "+86 138+" holds it at indices 0 and 7. That gives two
        // spans, the second starting at 7, and shows the "+" is matched as a literal character.
        assertEquals(2, spans.length);
        assertEquals(7, s.getSpanStart(spans[1]));
    }

    @Test
    public void leaveDaysCountBothEnds() {
        // Both ends count: equal dates give 1, and the second pair, 15 days apart, gives 16.
        assertEquals(1, TimeUtils.getGapCount1("2026-12-17", "2026-12-17"));
        assertEquals(16, TimeUtils.getGapCount1("2026-12-17", "2027-01-01"));
    }
}
