package com.lanrilor.parent.model.tool.footprint;

import java.util.ArrayList;

/**
 * The pictures of one student in an activity.
 */
public class StuImgsModel {
    private String stuName;
    private ArrayList<String> stuPicture;

    public String getStuName() {
        return stuName;
    }

    public ArrayList<String> getStuPicture() {
        return stuPicture;
    }
}
