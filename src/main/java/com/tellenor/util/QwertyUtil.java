/*
 * Decides whether a typed keyword matches a TelleNorUnit's text, either as a case-insensitive
 * substring or by spelling through its pinyin units. The matched characters of the text are
 * written into the unit's match buffer. match tries the substring first, then starts
 * findPinyinUnits at each unit in turn. findPinyinUnits is a backtracking search that consumes the
 * keyword from remainKeyword while appending matched text to keywordList, and undoes those edits
 * when a branch fails; baseIndex steps through a unit's alternative pinyin entries.
 */
package com.tellenor.util;

import com.tellenor.model.PinyinBaseUnit;
import com.tellenor.model.TelleNorUnit;
import com.tellenor.model.PinyinUnit;

import java.util.List;

public class QwertyUtil {

    /**
     * Returns false for a null unit, a null keyword or missing data; the match buffer is cleared
     * before each attempt, so only the winning attempt's characters remain.
     */
    public static boolean match(TelleNorUnit telleNorUnit, String keyword) {
        if(null == telleNorUnit || null == keyword) {
            return false;
        }
        
        if(null == telleNorUnit.getBaseData() || null == telleNorUnit.getMatchKeyword()) {
            return false;
        }
        
        telleNorUnit.getMatchKeyword().delete(0, telleNorUnit.getMatchKeyword().length());
        keyword = keyword.toLowerCase();
        // The search lowercases both sides, but the slice is copied from the original text. For
        // example, base "Hello" and keyword "ELL" give index 1, and the buffer gets "ell".
        int startIndex = telleNorUnit.getBaseData().toLowerCase().indexOf(keyword);
        if(startIndex > -1) {
            telleNorUnit.getMatchKeyword().append(telleNorUnit.getBaseData().substring(startIndex, startIndex + keyword.length()));
            return true;
        }
        
        // Each unit index is tried as a start, so a keyword may match from the middle of the text;
        // an empty keyword already matched at index 0 above.
        int size = telleNorUnit.getPinyinUnits().size();
        StringBuffer keywordBuffer = new StringBuffer();
        for(int i = 0; i < size; i++) {
            telleNorUnit.getMatchKeyword().delete(0, telleNorUnit.getMatchKeyword().length());
            keywordBuffer.delete(0, keywordBuffer.length());
            keywordBuffer.append(keyword);
            if(true == findPinyinUnits(telleNorUnit.getPinyinUnits(), i, 0, telleNorUnit.getBaseData(), keywordBuffer, telleNorUnit.getMatchKeyword())) {
                return true;
            }
        }
        
        return false;
    }
    
    private static boolean findPinyinUnits(List<PinyinUnit> pinyinUnits, int unitIndex, int baseIndex, String baseData, StringBuffer remainKeyword, StringBuffer keywordList) {
        if(null == pinyinUnits || null == baseData || null == remainKeyword || null == keywordList) {
            return false;
        }
        
        String keyword = remainKeyword.toString();
        // Keyword used up: every character found a place, so the match succeeds even if units
        // remain.
        if(keyword.length() <= 0) {
            return true;
        }
        
        // Running past the last unit, or past a unit's last alternative, with keyword left means
        // this path fails.
        if(unitIndex >= pinyinUnits.size()) {
            return false;
        }
        
        PinyinUnit pinyinUnit = pinyinUnits.get(unitIndex);
        if(baseIndex >= pinyinUnit.getPinyinBaseUnitIndex().size()) {
            return false;
        }
        
        PinyinBaseUnit pinyinBaseUnit = pinyinUnit.getPinyinBaseUnitIndex().get(baseIndex);
        // For a pinyin unit, the keyword's first letter is tried as this reading's initial, then
        // the keyword as a prefix of the reading, then the whole reading as a prefix of the
        // keyword. Each try appends the single text character at the unit's start. For example,
        // readings "zhang" and "san" with keyword "zs": 'z' matches, the next unit matches 's',
        // and both characters are appended.
        if(true == pinyinUnit.isPinyin()) {
            // full compare
            if(true == keyword.startsWith(String.valueOf(pinyinBaseUnit.getPinyin().charAt(0)))) {
                // has a try
                remainKeyword.delete(0, 1);
                keywordList.append(baseData.charAt(pinyinUnit.getStartPosition()));
                if(true == findPinyinUnits(pinyinUnits, unitIndex + 1, 0, baseData, remainKeyword, keywordList)) {
                    return true;
                }
                remainKeyword.insert(0, pinyinBaseUnit.getPinyin().charAt(0));
                keywordList.deleteCharAt(keywordList.length() - 1);
            }
            
            // A keyword that is a prefix of this reading ends the search here, for example "zha"
            // against "zhang".
            if(true == pinyinBaseUnit.getPinyin().startsWith(keyword)) {
                keywordList.append(baseData.charAt(pinyinUnit.getStartPosition()));
                remainKeyword.delete(0, remainKeyword.length());
                return true;
            }
            // A full reading at the keyword's front is consumed, and the rest goes to the next
            // unit; for example, "zhangs" leaves "s".
            if(true == keyword.startsWith(pinyinBaseUnit.getPinyin())) {
                remainKeyword.delete(0, pinyinBaseUnit.getPinyin().length());
                keywordList.append(baseData.charAt(pinyinUnit.getStartPosition()));
                if(true == findPinyinUnits(pinyinUnits, unitIndex + 1, 0, baseData, remainKeyword, keywordList)) {
                    return true;
                }
                // Undo by putting the reading back at the keyword's front and dropping the
                // appended character. The next alternative reading is tried only when the reading
                // was not a prefix of the keyword.
                remainKeyword.insert(0, pinyinBaseUnit.getPinyin());
                keywordList.deleteCharAt(keywordList.length() - 1);
            } else {
                // match as a alias
                if(true == findPinyinUnits(pinyinUnits, unitIndex, baseIndex + 1, baseData, remainKeyword, keywordList)) {
                    return true;
                }
            }
        } else {
            // For a non-pinyin run, slices are copied from baseData at startPosition plus the
            // offset inside the run, so the original characters are returned.
            int startPosition = pinyinUnit.getStartPosition();
            
            // full compare
            if(true == pinyinBaseUnit.getPinyin().startsWith(keyword)) {
                // Keyword is a prefix of the run: copy that many characters and finish.
                keywordList.append(baseData.substring(startPosition + 0, startPosition + 0 + keyword.length()));
                remainKeyword.delete(0, remainKeyword.length());
                return true;
            }
            // Run is a prefix of the keyword: consume it and continue with the next unit; if that
            // fails, restore both buffers.
            if(true == keyword.startsWith(pinyinBaseUnit.getPinyin())) {
                remainKeyword.delete(0, pinyinBaseUnit.getPinyin().length());
                keywordList.append(baseData.substring(startPosition + 0, startPosition + 0 + pinyinBaseUnit.getPinyin().length()));
                if(true == findPinyinUnits(pinyinUnits, unitIndex + 1, 0, baseData, remainKeyword, keywordList)) {
                    return true;
                }
                remainKeyword.insert(0, pinyinBaseUnit.getPinyin());
                keywordList.delete(keywordList.length() - pinyinBaseUnit.getPinyin().length(), keywordList.length());
            } else {
                if(keywordList.length() <= 0) { // just first time, also the end of one english word
                    if(true == pinyinBaseUnit.getPinyin().contains(keyword)) {
                        int appendStartIndex = pinyinBaseUnit.getPinyin().indexOf(keyword);
                        keywordList.append(baseData.substring(startPosition + appendStartIndex, appendStartIndex + startPosition + keyword.length()));
                        remainKeyword.delete(0, remainKeyword.length());
                        return true;
                    }
                    
                    // Tries each suffix of the run as the keyword's start. For example, run
                    // "hello" and keyword "low": no suffix from "hello" down to "llo" fits, "lo"
                    // at i=3 does, and "w" is left for the next unit.
                    int length = pinyinBaseUnit.getPinyin().length();
                    for(int i = 0; i < length; i++) {
                        // compare followed
                        String baseString = pinyinBaseUnit.getPinyin().substring(i);
                        if(true == keyword.startsWith(baseString)) {
                            remainKeyword.delete(0, baseString.length());
                            keywordList.append(baseData.substring(startPosition + i, startPosition + i + baseString.length()));
                            if(true == findPinyinUnits(pinyinUnits, unitIndex + 1, 0, baseData, remainKeyword, keywordList)) {
                                return true;
                            }
                            // Undo this suffix before trying a shorter one.
                            remainKeyword.insert(0, pinyinBaseUnit.getPinyin().substring(i));
                            keywordList.delete(keywordList.length() - baseString.length(), keywordList.length());
                        }
                    }
                    
                    // try other index
                    if(true == findPinyinUnits(pinyinUnits, unitIndex, baseIndex + 1, baseData, remainKeyword, keywordList)) {
                        return true;
                    }
                } else {
                    // match as a alias
                    if(true == findPinyinUnits(pinyinUnits, unitIndex, baseIndex + 1, baseData, remainKeyword, keywordList)) {
                        // Once something has matched, the keyword may not start inside this run,
                        // so only the next alternative entry is tried.
                        return true;
                    }
                }
            }
        }
        
        // Every try for this unit and entry failed.
        return false;
    }
    
}
