package com.lanrilor.parent.model;

/**
 * The logged-in user as the login call returns it. UserRequest keeps it as JSON in the
 * preferences, and the liker and ranking lists use the same shape.
 */
public class UserEntity {
    private String token;
    private int userId;
    private int schoolId;
    private String nickName;
    private String headimg;
    private String wallpath;
    private String personalized;
    private String cnname;
    private int sex; // 1 男

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getWallpath() {
        return wallpath;
    }

    public void setWallpath(String wallpath) {
        this.wallpath = wallpath;
    }

    public String getPersonalized() {
        return personalized;
    }

    public void setPersonalized(String personalized) {
        this.personalized = personalized;
    }

    public String getCnname() {
        return cnname;
    }

    public int getSex() {
        return sex;
    }
}
