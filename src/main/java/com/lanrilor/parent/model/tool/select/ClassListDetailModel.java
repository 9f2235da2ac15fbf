/*
 * Carries one course kind's page: a list of JzSelectSubBeansBean courses and two countdown strings
 * for the choosing window. Only the inner course class is Serializable, so one course can be
 * passed to another screen but the whole page cannot.
 */
package com.lanrilor.parent.model.tool.select;

import java.io.Serializable;
import java.util.List;

/**
 * The courses of one kind, with the time to start and to end choosing ("d:h:m:s" or "").
 */
public class ClassListDetailModel {
    private List<JzSelectSubBeansBean> jz_select_subBeans;
    private String startTime;
    /**
     * Has the same name as the course's own endTime, but it uses the d:h:m:s form, not
     * milliseconds, so the two must be parsed differently.
     */
    private String endTime;

    public List<JzSelectSubBeansBean> getJz_select_subBeans() {
        return jz_select_subBeans;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * One course. It travels in an Intent, so it is Serializable. endTime holds epoch
     * milliseconds as text.
     */
    public static class JzSelectSubBeansBean implements Serializable {
        private int my_course_entry_id;
        private String type;
        private String sub_name;
        private String sub_img;
        private int yixuanNum;
        private int addNum;
        /**
         * Parse it with Long.parseLong before comparing it with System.currentTimeMillis(). Text
         * in the d:h:m:s form would fail that parse, so do not mix it up with the outer times.
         */
        private String endTime;
        private String teacherName;
        private String address;
        private String jianjie;

        public int getMy_course_entry_id() {
            return my_course_entry_id;
        }

        public String getType() {
            return type;
        }

        public String getSub_name() {
            return sub_name;
        }

        public String getSub_img() {
            return sub_img;
        }

        public int getYixuanNum() {
            return yixuanNum;
        }

        public int getAddNum() {
            return addNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getAddress() {
            return address;
        }

        public String getJianjie() {
            return jianjie;
        }
    }
}
