package com.lanrilor.parent.model.mine;

/**
 * One day of a student's attendance. type is 0 正常, 1 请假, 2 迟到.
 */
public class StudentCheckModel {
    private String studentName;
    private String checkDay;
    private int type;

    public String getStudentName() {
        return studentName;
    }

    public String getCheckDay() {
        return checkDay;
    }

    public String getTypeStr() {
        switch (type) {
            case 0:
                return "正常";
            case 1:
                return "请假";
            case 2:
                return "迟到";
            default:
                return "";
        }
    }

    /**
     * The ARGB colour of the day's mark.
     */
    public int getTypeColor() {
        switch (type) {
            case 0:
                return 0xFF4CAF50;
            case 1:
                return 0xFFFF8A00;
            case 2:
                return 0xFFE53935;
            default:
                return 0xFF999999;
        }
    }
}
