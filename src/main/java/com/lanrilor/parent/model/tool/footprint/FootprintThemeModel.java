package com.lanrilor.parent.model.tool.footprint;

/**
 * The front page of an activity: backgrounds, texts and their colours ("#RRGGBB"). regulation
 * chooses how the text is placed on the picture.
 */
public class FootprintThemeModel {
    private String backgroundDown;
    private String backgroundUp;
    private String theme;
    private String content;
    private String end_time;
    private String titleFontColor;
    private String overFontColor;
    private int regulation;

    public String getBackgroundDown() {
        return backgroundDown;
    }

    public String getBackgroundUp() {
        return backgroundUp;
    }

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTitleFontColor() {
        return titleFontColor;
    }

    public String getOverFontColor() {
        return overFontColor;
    }

    public int getRegulation() {
        return regulation;
    }
}
