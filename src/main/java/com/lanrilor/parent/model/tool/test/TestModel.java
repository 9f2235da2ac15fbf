/*
 * Sorts test records into three separate lists (thisTerm, finished and stayOpen), each a list of
 * TestDetail. Nothing here moves a record between lists or checks its status, so list membership
 * depends entirely on what the setters receive. TestDetail stores ids, a title, a status code, a
 * grade, an end time, a send id and an address string. It has two distinct id fields whose names
 * differ only in case, each with its own accessor pair.
 */
package com.lanrilor.parent.model.tool.test;

import java.util.List;

public class TestModel {
    /**
     * Null until set. The getters return the stored lists, not copies.
     */
    private List<TestDetail> thisTerm;
    private List<TestDetail> finished;
    private List<TestDetail> stayOpen;

    public List<TestDetail> getThisTerm() {
        return thisTerm;
    }

    public void setThisTerm(List<TestDetail> thisTerm) {
        this.thisTerm = thisTerm;
    }

    public List<TestDetail> getFinished() {
        return finished;
    }

    public void setFinished(List<TestDetail> finished) {
        this.finished = finished;
    }

    public List<TestDetail> getStayOpen() {
        return stayOpen;
    }

    public void setStayOpen(List<TestDetail> stayOpen) {
        this.stayOpen = stayOpen;
    }

    public static class TestDetail {
        /**
         * Read and written only by getMentalTestId and setMentalTestId (capital M).
         */
        private int MentalTestId;
        /**
         * Read and written only by getmentalTestId and setmentalTestId. Setting one id leaves the
         * other alone: after setMentalTestId(5), getmentalTestId() still returns 0.
         */
        private int mentalTestId;
        private String title;
        /**
         * Plain int with no range check; 0 until set.
         */
        private int status;
        private String grade;
        private String overTime;
        private int sendMentalTestId;   //测评id
        private String skipAddRess;

        public String getSkipAddRess() {
            return skipAddRess;
        }

        public void setSkipAddRess(String skipAddRess) {
            this.skipAddRess = skipAddRess;
        }

        public int getSendMentalTestId() {
            return sendMentalTestId;
        }

        public void setSendMentalTestId(int sendMentalTestId) {
            this.sendMentalTestId = sendMentalTestId;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getMentalTestId() {
            return MentalTestId;
        }

        /**
         * The parameter shadows the lowercase field, and the unqualified assignment writes to the
         * capital-M field, leaving mentalTestId unchanged.
         */
        public void setMentalTestId(int mentalTestId) {
            MentalTestId = mentalTestId;
        }

        public int getmentalTestId() {
            return mentalTestId;
        }

        /**
         * Here "this." is required: without it, the assignment would only write the parameter back
         * to itself.
         */
        public void setmentalTestId(int mentalTestId) {
            this.mentalTestId = mentalTestId;
        }
    }
}
