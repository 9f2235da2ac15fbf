/*
 * Holds three int totals (abnormal, normal, vacate) and a list of StudentCheckModel entries. The
 * totals are stored as set and not counted from checkList, so they can disagree with its contents.
 */
package com.lanrilor.parent.model.mine;

import java.util.List;

public class StudentCheckListModel {
    /**
     * Each total reads 0 until set, which cannot be told apart from a real zero.
     */
    private int abnormalNum;
    private int normalNum;
    private int vacateNum;
    private List<StudentCheckModel> checkList;

    public int getAbnormalNum() {
        return abnormalNum;
    }

    public void setAbnormalNum(int abnormalNum) {
        this.abnormalNum = abnormalNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public int getVacateNum() {
        return vacateNum;
    }

    public void setVacateNum(int vacateNum) {
        this.vacateNum = vacateNum;
    }

    public List<StudentCheckModel> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<StudentCheckModel> checkList) {
        this.checkList = checkList;
    }
}
