/*
 * Holds one entry of the feature introductions: when it was created, its title and its text, with
 * getters only.
 */
package com.lanrilor.parent.model.mine;

/**
 * One entry of the feature introductions.
 */
public class VersionHistoryEntity {
    private String createTime;
    private String informTitle;
    private String informContent;

    public String getCreateTime() {
        return createTime;
    }

    public String getInformTitle() {
        return informTitle;
    }

    public String getInformContent() {
        return informContent;
    }
}
