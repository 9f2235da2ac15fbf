package com.tellenor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One Chinese character (pinyin true, with one reading per entry) or one run of other characters
 * (pinyin false), starting at startPosition in the base text.
 */
public class PinyinUnit {
    private boolean pinyin;
    private int startPosition;
    private List<PinyinBaseUnit> pinyinBaseUnitIndex = new ArrayList<>();

    public boolean isPinyin() {
        return pinyin;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public List<PinyinBaseUnit> getPinyinBaseUnitIndex() {
        return pinyinBaseUnitIndex;
    }
}
