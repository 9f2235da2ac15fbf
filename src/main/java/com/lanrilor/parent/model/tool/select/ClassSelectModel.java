package com.lanrilor.parent.model.tool.select;

import java.util.List;

/**
 * The course kinds open for choosing, and the time left ("d:h:m:s", empty when none).
 */
public class ClassSelectModel {
    private List<SelectListModel> list;
    private String time;

    public List<SelectListModel> getList() {
        return list;
    }

    public String getTime() {
        return time;
    }
}
