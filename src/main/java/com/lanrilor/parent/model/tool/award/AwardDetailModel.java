package com.lanrilor.parent.model.tool.award;

import java.io.Serializable;
import java.util.List;

/**
 * One award application in full, with the reviewer's opinion (null until reviewed). It travels in
 * an Intent, so it and its parts are Serializable.
 */
public class AwardDetailModel implements Serializable {
    private Award award;
    private AwardDetail awardDetail;

    public Award getAward() {
        return award;
    }

    public AwardDetail getAwardDetail() {
        return awardDetail;
    }

    /**
     * state is 1 待审核, 2 未通过, 3 已通过. awardLevel, awardGrade and smallType are the ids of the
     * picked level, grade and type.
     */
    public static class Award implements Serializable {
        private int id;
        private int state;
        private String awardName;
        private String awardDate;
        private int awardLevel;
        private int awardGrade;
        private int smallType;
        private List<String> imgList;

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getAwardName() {
            return awardName;
        }

        public String getAwardDate() {
            return awardDate;
        }

        public int getAwardLevel() {
            return awardLevel;
        }

        public int getAwardGrade() {
            return awardGrade;
        }

        public int getSmallType() {
            return smallType;
        }

        public List<String> getImgList() {
            return imgList;
        }
    }

    public static class AwardDetail implements Serializable {
        private String auditOpinion;

        public String getAuditOpinion() {
            return auditOpinion;
        }
    }
}
