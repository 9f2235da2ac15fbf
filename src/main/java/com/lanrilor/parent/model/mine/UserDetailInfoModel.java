/*
 * Data holder for a user's detail page: a nested UserBean, degree and school text, award images
 * and community image strings. Both classes are Serializable. Accessors store and return values as
 * given; the one derived value is getClassesStr, which joins the user's class names into a single
 * string.
 */
package com.lanrilor.parent.model.mine;

import java.io.Serializable;
import java.util.List;

public class UserDetailInfoModel implements Serializable {
    /**
     * Null until setUser is called, so callers of getUser must check it before reading fields.
     */
    private UserBean user;
    private String degreeName;
    private String graduateShcool;
    /**
     * Award images use AwardsImgBean, the same element type as PictureListModel's list.
     */
    private List<AwardsImgBean> awardsImg;
    /**
     * Plain image strings, unlike the AwardsImgBean entries in awardsImg.
     */
    private List<String> communityImg;

    public String getGraduateShcool() {
        return graduateShcool;
    }

    public void setGraduateShcool(String graduateShcool) {
        this.graduateShcool = graduateShcool;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<AwardsImgBean> getAwardsImg() {
        return awardsImg;
    }

    public void setAwardsImg(List<AwardsImgBean> awardsImg) {
        this.awardsImg = awardsImg;
    }

    public List<String> getCommunityImg() {
        return communityImg;
    }

    public void setCommunityImg(List<String> communityImg) {
        this.communityImg = communityImg;
    }

    /**
     * Serializable like its outer class, so both serialize together, provided the classes list is
     * serializable too.
     */
    public static class UserBean implements Serializable {
        private int id;
        private String nickName;
        private String personalized;
        private String headImg;
        private String wallpath;
        private String cnname;
        private String position;
        /**
         * Class names that getClassesStr joins into one line.
         */
        private List<String> classes;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPersonalized() {
            return personalized;
        }

        public void setPersonalized(String personalized) {
            this.personalized = personalized;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getWallpath() {
            return wallpath;
        }

        public void setWallpath(String wallpath) {
            this.wallpath = wallpath;
        }

        public String getCnname() {
            return cnname;
        }

        public void setCnname(String cnname) {
            this.cnname = cnname;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public List<String> getClasses() {
            return classes;
        }

        public void setClasses(List<String> classes) {
            this.classes = classes;
        }

        /**
         * Builds one space-separated line from classes, with no state of its own; it reads the
         * list fresh on each call.
         */
        public String getClassesStr() {
            String classesStr = "";
            // A null list and an empty list both return the empty string rather than throwing.
            if (classes == null || classes.size() < 1) {
                return classesStr;
            }
            // Each item goes in front of what came before, so ["A","B"] gives "A " and then "B A
            // ": the order is reversed and a trailing space remains.
            for (String item : classes) {
                classesStr = item + " " + classesStr;
            }
            return classesStr;
        }
    }
}
