package com.tellenor.model;

/**
 * One lower-case reading without tones; for a run of other characters, the run in lower case.
 */
public class PinyinBaseUnit {
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }
}
