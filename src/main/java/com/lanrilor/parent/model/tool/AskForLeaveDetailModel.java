package com.lanrilor.parent.model.tool;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One leave request in full. It travels in an Intent, so it is Serializable. status is 3
 * 待审批, 4 已通过, 5 未通过; type is the kind's name.
 */
public class AskForLeaveDetailModel implements Serializable {
    private int askForLeavesId;
    private int status;
    private String type;
    private String startTime;
    private String overTime;
    private String day;
    private String content;
    private ArrayList<String> img;
    private String notPassCause;

    public int getAskForLeavesId() {
        return askForLeavesId;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getDay() {
        return day;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImg() {
        return img;
    }

    public String getNotPassCause() {
        return notPassCause;
    }
}
