/*
 * Holds one notice that the user collected: its title, text, the date it was collected, its link
 * and its picture address. It offers getters only and no logic.
 */
package com.lanrilor.parent.model.mine;

/**
 * One collected notice.
 */
public class CollectEntity {
    private String informTitle;
    private String informContent;
    private String collectDate;
    private String informUrl;
    private String informImg;

    public String getInformTitle() {
        return informTitle;
    }

    public String getInformContent() {
        return informContent;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public String getInformUrl() {
        return informUrl;
    }

    public String getInformImg() {
        return informImg;
    }
}
