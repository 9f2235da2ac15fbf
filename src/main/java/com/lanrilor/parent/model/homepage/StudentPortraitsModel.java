/*
 * Data holder for one student's evaluation snapshot: text ratings, integer scores, lists of
 * subject names, honors and specialties, and two rule strings. Every getter returns the stored
 * field and every setter replaces it, with no validation or copying, so lists passed in stay
 * shared with the caller. Unset String and List fields read null, and unset int fields read 0.
 */
package com.lanrilor.parent.model.homepage;

import java.util.List;

public class StudentPortraitsModel {
    private String attention; // 关注情况
    private String teacheerAttention; // 老师关注情况
    /**
     * Free text kept apart from comment; neither has a length or format check.
     */
    private String remark;
    private String comment;
    private String date; // 时间
    /**
     * As a primitive int, an absent value reads 0, the same as a real zero score.
     */
    private int addScore; // 德育成长加分 注意是整数
    /**
     * Kept separate from addScore, and nothing in this class adds the two together.
     */
    private int bzAddScore; // 班主任加分 注意是整数
    /**
     * Held as a String rather than a number, so any arithmetic needs the caller to parse it first.
     */
    private String studyScore; // 学习成绩
    private String learningAttitude; // 学习态度
    private String mentalHealth; // 心理健康
    /**
     * A text rating stored next to mentalHealth; null until set.
     */
    private String physicalHealth;
    /**
     * Subject names stored by reference; the list may be null if never set, or empty.
     */
    private List<String> preponderantDiscipline;
    /**
     * Same rules as preponderantDiscipline: stored by reference, and null until set.
     */
    private List<String> weakDiscipline;
    private String classroomPerformance;
    /**
     * The spelling oralEducationLeve is used in the field and both accessors; keep all three
     * matched when renaming.
     */
    private String oralEducationLeve;
    private String activityPerformance;
    /**
     * An int, so it reads 0 when unset, which looks the same as a real zero.
     */
    private int addNun; // 责任 纪律 进步加的数量
    /**
     * Held as a raw int; this class gives its values no meaning.
     */
    private int sex;
    /**
     * Each ClassHonor pairs a type name with its nun value.
     */
    private List<ClassHonor> classHonorList; // 荣誉
    private List<String> odyArtSpecialty; // 多元 艺术 特长
    /**
     * Held as a String even though named a count, so nothing here sums or compares it numerically.
     */
    private String activityPerformanceCount;
    /**
     * rule1 and rule2 are independent Strings with no link to the score fields in this class.
     */
    private String rule1;
    private String rule2;

    public int getAddScore() {
        return addScore;
    }

    public void setAddScore(int addScore) {
        this.addScore = addScore;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStudyScore() {
        return studyScore;
    }

    public void setStudyScore(String studyScore) {
        this.studyScore = studyScore;
    }

    public String getLearningAttitude() {
        return learningAttitude;
    }

    public void setLearningAttitude(String learningAttitude) {
        this.learningAttitude = learningAttitude;
    }

    public String getMentalHealth() {
        return mentalHealth;
    }

    public void setMentalHealth(String mentalHealth) {
        this.mentalHealth = mentalHealth;
    }

    public String getPhysicalHealth() {
        return physicalHealth;
    }

    public void setPhysicalHealth(String physicalHealth) {
        this.physicalHealth = physicalHealth;
    }

    /**
     * Returns the live list, so changes made through it show up in this object.
     */
    public List<String> getPreponderantDiscipline() {
        return preponderantDiscipline;
    }

    public void setPreponderantDiscipline(List<String> preponderantDiscipline) {
        this.preponderantDiscipline = preponderantDiscipline;
    }

    public List<String> getWeakDiscipline() {
        return weakDiscipline;
    }

    public void setWeakDiscipline(List<String> weakDiscipline) {
        this.weakDiscipline = weakDiscipline;
    }

    public String getClassroomPerformance() {
        return classroomPerformance;
    }

    public void setClassroomPerformance(String classroomPerformance) {
        this.classroomPerformance = classroomPerformance;
    }

    public String getOralEducationLeve() {
        return oralEducationLeve;
    }

    public void setOralEducationLeve(String oralEducationLeve) {
        this.oralEducationLeve = oralEducationLeve;
    }

    public int getAddNun() {
        return addNun;
    }

    public void setAddNun(int addNun) {
        this.addNun = addNun;
    }

    public List<ClassHonor> getClassHonorList() {
        return classHonorList;
    }

    public void setClassHonorList(List<ClassHonor> classHonorList) {
        this.classHonorList = classHonorList;
    }

    public List<String> getOdyArtSpecialty() {
        return odyArtSpecialty;
    }

    public void setOdyArtSpecialty(List<String> odyArtSpecialty) {
        this.odyArtSpecialty = odyArtSpecialty;
    }

    public String getActivityPerformance() {
        return activityPerformance;
    }

    public void setActivityPerformance(String activityPerformance) {
        this.activityPerformance = activityPerformance;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getTeacheerAttention() {
        return teacheerAttention;
    }

    public void setTeacheerAttention(String teacheerAttention) {
        this.teacheerAttention = teacheerAttention;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBzAddScore() {
        return bzAddScore;
    }

    public void setBzAddScore(int bzAddScore) {
        this.bzAddScore = bzAddScore;
    }

    public String getActivityPerformanceCount() {
        return activityPerformanceCount;
    }

    public void setActivityPerformanceCount(String activityPerformanceCount) {
        this.activityPerformanceCount = activityPerformanceCount;
    }

    public String getRule1() {
        return rule1;
    }

    public void setRule1(String rule1) {
        this.rule1 = rule1;
    }

    public String getRule2() {
        return rule2;
    }

    public void setRule2(String rule2) {
        this.rule2 = rule2;
    }
}
