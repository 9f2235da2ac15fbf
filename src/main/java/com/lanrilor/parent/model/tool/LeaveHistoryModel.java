package com.lanrilor.parent.model.tool;

/**
 * One leave request in the history. status is 3 待审批, 4 已通过, 5 未通过; check is the
 * client's delete selection.
 */
public class LeaveHistoryModel {
    private int id;
    private String time;
    private String title;
    private int status;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeText() {
        switch (status) {
            case 3:
                return "待审批";
            case 4:
                return "已通过";
            case 5:
                return "未通过";
            default:
                return "";
        }
    }

    /**
     * The ARGB colour of the status text.
     */
    public int getTypeColor() {
        switch (status) {
            case 3:
                return 0xFFFF8A00;
            case 4:
                return 0xFF4CAF50;
            case 5:
                return 0xFFE53935;
            default:
                return 0xFF999999;
        }
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
