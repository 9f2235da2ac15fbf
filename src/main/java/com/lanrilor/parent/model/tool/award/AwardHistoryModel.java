/*
 * Holds one award application row of the history list. It turns its numeric state into a status
 * label and an ARGB colour for display; check is the only field the client changes.
 */
package com.lanrilor.parent.model.tool.award;

/**
 * One award application in the history. state is 1 待审核, 2 未通过, 3 已通过; check is the
 * client's delete selection.
 */
public class AwardHistoryModel {
    private int id;
    private int state;
    private String createTime;
    private String awardName;
    private boolean check;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAwardName() {
        return awardName;
    }

    /**
     * Any state other than 1, 2 or 3 gives an empty label; for example, 0 shows no text.
     */
    public String getTypeText() {
        switch (state) {
            case 1:
                return "待审核";
            case 2:
                return "未通过";
            case 3:
                return "已通过";
            default:
                return "";
        }
    }

    /**
     * The ARGB colour of the state text.
     */
    public int getTypeColor() {
        // Each of the three states has its own colour. Any other state falls back to 0xFF999999,
        // just as the label falls back to empty.
        switch (state) {
            case 1:
                return 0xFFFF8A00;
            case 2:
                return 0xFFE53935;
            case 3:
                return 0xFF4CAF50;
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
