package com.tellenor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A searchable text (baseData) split into pinyin units. matchKeyword receives the part of
 * baseData that a search matched.
 */
public class TelleNorUnit {
    private String baseData;
    private StringBuffer matchKeyword = new StringBuffer();
    private List<PinyinUnit> pinyinUnits = new ArrayList<>();

    public String getBaseData() {
        return baseData;
    }

    public StringBuffer getMatchKeyword() {
        return matchKeyword;
    }

    public List<PinyinUnit> getPinyinUnits() {
        return pinyinUnits;
    }
}
