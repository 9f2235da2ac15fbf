/*
 * Groups footprint activity entries under a single yearAndMonth string, with each entry held as a
 * DetailModel record. DetailModel is a flat holder of ids, counters, state codes, names and image
 * references, with one getter and setter per field. Both classes implement Serializable, so every
 * field value stored must also be serializable. Neither class validates, copies or derives
 * anything: each getter returns exactly what its setter last stored, and fields never set keep
 * Java defaults (0 or null).
 */
package com.lanrilor.parent.model.tool.footprint;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field changes it and breaks reading data serialized by the old shape.
 */
public class FootprintModel implements Serializable {
    private String yearAndMonth;
    /**
     * The accessor names are built from this field name, so renaming the field without renaming
     * getActivityBetailsBeanList and setActivityBetailsBeanList splits the property.
     */
    private List<DetailModel> activityBetailsBeanList;

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }

    public List<DetailModel> getActivityBetailsBeanList() {
        return activityBetailsBeanList;
    }

    public void setActivityBetailsBeanList(List<DetailModel> activityBetailsBeanList) {
        this.activityBetailsBeanList = activityBetailsBeanList;
    }

    /**
     * Static nested class, so it can be created and serialized without a FootprintModel instance.
     * Like its outer class, it declares no serialVersionUID.
     */
    public static class DetailModel implements Serializable {
        private int act_id;
        private int all_class_report_id;//测评id
        private int send_id;
        private int class_id;
        private String className;
        private int activiyState;
        private String activiyName;
        /**
         * An int defaults to 0, which matches none of the listed codes, so a record whose type was
         * never set reads as 0.
         */
        private int activiyType;//1-园所2-测评3-班级
        private int addNum;
        private int noAddNUM;
        /**
         * Because int defaults to 0, a record that was never given a value reads as not ended
         * under the codes listed beside this field.
         */
        private int is_end;     //	0 表示 未结束      1表示 已结束
        private int num;
        /**
         * The getter hands back the stored list itself. Changes a caller makes through it show up
         * in this record, and it is null until setHeadImg runs.
         */
        private List<String> headImg;
        private int dianzanNum;
        private int selectNum;
        private int huifuNum;
        /**
         * Kept as plain text; nothing here parses or checks its format.
         */
        private String activiyEndTiem;
        private String backgroundImage;
        private int warnNum;
        private int patriarch_state;

        public int getSend_id() {
            return send_id;
        }

        public void setSend_id(int send_id) {
            this.send_id = send_id;
        }

        public int getAll_class_report_id() {
            return all_class_report_id;
        }

        public void setAll_class_report_id(int all_class_report_id) {
            this.all_class_report_id = all_class_report_id;
        }

        public int getAct_id() {
            return act_id;
        }

        public void setAct_id(int act_id) {
            this.act_id = act_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getActiviyState() {
            return activiyState;
        }

        public void setActiviyState(int activiyState) {
            this.activiyState = activiyState;
        }

        public String getActiviyName() {
            return activiyName;
        }

        public void setActiviyName(String activiyName) {
            this.activiyName = activiyName;
        }

        public int getActiviyType() {
            return activiyType;
        }

        public void setActiviyType(int activiyType) {
            this.activiyType = activiyType;
        }

        public int getAddNum() {
            return addNum;
        }

        public void setAddNum(int addNum) {
            this.addNum = addNum;
        }

        public int getNoAddNUM() {
            return noAddNUM;
        }

        public void setNoAddNUM(int noAddNUM) {
            this.noAddNUM = noAddNUM;
        }

        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<String> getHeadImg() {
            return headImg;
        }

        public void setHeadImg(List<String> headImg) {
            this.headImg = headImg;
        }

        public int getDianzanNum() {
            return dianzanNum;
        }

        public void setDianzanNum(int dianzanNum) {
            this.dianzanNum = dianzanNum;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public int getHuifuNum() {
            return huifuNum;
        }

        public void setHuifuNum(int huifuNum) {
            this.huifuNum = huifuNum;
        }

        public String getActiviyEndTiem() {
            return activiyEndTiem;
        }

        public void setActiviyEndTiem(String activiyEndTiem) {
            this.activiyEndTiem = activiyEndTiem;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public int getWarnNum() {
            return warnNum;
        }

        public void setWarnNum(int warnNum) {
            this.warnNum = warnNum;
        }

        public int getPatriarch_state() {
            return patriarch_state;
        }

        public void setPatriarch_state(int patriarch_state) {
            this.patriarch_state = patriarch_state;
        }
    }

}
