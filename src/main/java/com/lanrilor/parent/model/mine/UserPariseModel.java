/*
 * Holds two int totals and two lists of PariseModel records. Each record carries ids, a day
 * string, two UserEntity references and a todayParised value. Accessors only store and return
 * values, and the totals are not derived from the lists.
 */
package com.lanrilor.parent.model.mine;

import com.lanrilor.parent.model.UserEntity;

import java.util.List;

public class UserPariseModel {
    /**
     * Both totals read 0 when unset and are independent of the list sizes.
     */
    private int todayPariseNum;
    private int totalPariseNum;
    /**
     * parised and parises differ by one letter and both hold PariseModel entries, so check which
     * getter is called when editing.
     */
    private List<PariseModel> parised;
    private List<PariseModel> parises;

    public int getTodayPariseNum() {
        return todayPariseNum;
    }

    public void setTodayPariseNum(int todayPariseNum) {
        this.todayPariseNum = todayPariseNum;
    }

    public int getTotalPariseNum() {
        return totalPariseNum;
    }

    public void setTotalPariseNum(int totalPariseNum) {
        this.totalPariseNum = totalPariseNum;
    }

    public List<PariseModel> getParised() {
        return parised;
    }

    public void setParised(List<PariseModel> parised) {
        this.parised = parised;
    }

    public List<PariseModel> getParises() {
        return parises;
    }

    public void setParises(List<PariseModel> parises) {
        this.parises = parises;
    }

    public static class PariseModel {
        private int id;
        /**
         * The day is kept as a String; nothing here parses or compares dates.
         */
        private String pariseDay;
        /**
         * pariseId and parisedId are plain ints stored next to pariseUser and parisedUser, and
         * nothing here ties each id to its UserEntity.
         */
        private int pariseId;
        private int parisedId;
        private UserEntity pariseUser;
        private UserEntity parisedUser;

        /**
         * An int returned as stored, 0 when unset; the class gives it no other meaning.
         */
        private int todayParised;
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPariseDay() {
            return pariseDay;
        }

        public void setPariseDay(String pariseDay) {
            this.pariseDay = pariseDay;
        }

        public int getPariseId() {
            return pariseId;
        }

        public void setPariseId(int pariseId) {
            this.pariseId = pariseId;
        }

        public int getParisedId() {
            return parisedId;
        }

        public void setParisedId(int parisedId) {
            this.parisedId = parisedId;
        }

        public UserEntity getPariseUser() {
            return pariseUser;
        }

        public void setPariseUser(UserEntity pariseUser) {
            this.pariseUser = pariseUser;
        }

        public UserEntity getParisedUser() {
            return parisedUser;
        }

        public void setParisedUser(UserEntity parisedUser) {
            this.parisedUser = parisedUser;
        }

        public int getTodayParised() {
            return todayParised;
        }

        public void setTodayParised(int todayParised) {
            this.todayParised = todayParised;
        }
    }
}
