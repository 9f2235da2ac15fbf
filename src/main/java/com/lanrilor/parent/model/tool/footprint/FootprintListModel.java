/*
 * Holds one footprint result: a raw, untyped academicYear list next to a typed list of
 * FootprintModel month groups, with plain accessors and no checks.
 */
package com.lanrilor.parent.model.tool.footprint;

import java.util.List;

/**
 * @description 校园足迹模型
 */
public class FootprintListModel {
    /**
     * Raw List, so element types are unchecked and callers must cast each entry they read.
     */
    private List academicYear;
    private List<FootprintModel> yearAndMonth;

    public List getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(List academicYear) {
        this.academicYear = academicYear;
    }

    public List<FootprintModel> getYearAndMonth() {
        return yearAndMonth;
    }

    public void setYearAndMonth(List<FootprintModel> yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }
}
