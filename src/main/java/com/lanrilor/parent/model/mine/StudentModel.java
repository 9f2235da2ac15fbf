/*
 * Data holder for one student's profile: names, school and class text, image strings, several
 * counts and a list of growth images. All fields except growImg are Strings, and every accessor
 * simply stores or returns the field with no parsing, validation or copying.
 */
package com.lanrilor.parent.model.mine;

import java.util.List;

public class StudentModel {
    private String shcoolRecord; // 在校表现

    /**
     * Counts here are Strings, so a missing value is null rather than 0, and any arithmetic needs
     * parsing first.
     */
    private String totalCheckCount;// 全勤
    private String wallImg; // 背景图片
    private String studentName; // 学生名字
    private String headImg;
    /**
     * The spelling pariseCount is shared by the field and its accessors; keep them matched when
     * renaming.
     */
    private String pariseCount;
    private String joinActivityCount;
    private String health;
    private String className;// 班级名字
    /**
     * Kept as free text; no date parsing happens here.
     */
    private String childBirth;
    private String school; // 学校名字
    private String childHomeAddress;

    /**
     * Another count held as a String, like pariseCount, so the same null-versus-number rule
     * applies.
     */
    private String criticismCount;
    /**
     * Stored by reference, so getGrowImg returns the same list and callers that change it change
     * this object.
     */
    private List<String> growImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getJoinActivityCount() {
        return joinActivityCount;
    }

    public void setJoinActivityCount(String joinActivityCount) {
        this.joinActivityCount = joinActivityCount;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getChildBirth() {
        return childBirth;
    }

    public void setChildBirth(String childBirth) {
        this.childBirth = childBirth;
    }

    public String getTotalCheckCount() {
        return totalCheckCount;
    }

    public void setTotalCheckCount(String totalCheckCount) {
        this.totalCheckCount = totalCheckCount;
    }

    public String getPariseCount() {
        return pariseCount;
    }

    public void setPariseCount(String pariseCount) {
        this.pariseCount = pariseCount;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getWallImg() {
        return wallImg;
    }

    public void setWallImg(String wallImg) {
        this.wallImg = wallImg;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getShcoolRecord() {
        return shcoolRecord;
    }

    public void setShcoolRecord(String shcoolRecord) {
        this.shcoolRecord = shcoolRecord;
    }

    public String getChildHomeAddress() {
        return childHomeAddress;
    }

    public void setChildHomeAddress(String childHomeAddress) {
        this.childHomeAddress = childHomeAddress;
    }

    public String getCriticismCount() {
        return criticismCount;
    }

    public void setCriticismCount(String criticismCount) {
        this.criticismCount = criticismCount;
    }

    public List<String> getGrowImg() {
        return growImg;
    }

    public void setGrowImg(List<String> growImg) {
        this.growImg = growImg;
    }
}
