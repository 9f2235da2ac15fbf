package com.lanrilor.parent.model.tool.footprint;

import java.util.List;

/**
 * A student's activity report: the level picture, the teacher's remark and the class pictures.
 */
public class StuResultModel {
    private String levelImg;
    private String remark;
    private List<String> classImgs;

    public String getLevelImg() {
        return levelImg;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getClassImgs() {
        return classImgs;
    }
}
