/*
 * Describes the parent's own page: the parent's wall picture, head picture and nickname, plus a
 * list of children, each paired with the class it belongs to. Children, ChildDetail and
 * ClassDetail are Serializable so one child can be passed between screens; ParentModel and
 * Patriarch are not, so the whole page cannot be passed that way. The only field the client
 * changes is Children.isSelect.
 */
package com.lanrilor.parent.model.mine;

import java.io.Serializable;
import java.util.List;

/**
 * The parent's own data (personalCenter/mine): the parent and every child with its class.
 */
public class ParentModel {
    private Patriarch patriarch;
    /**
     * Has no initializer, so it is null unless the parsed data fills it; check it before looping.
     */
    private List<Children> children;

    public Patriarch getPatriarch() {
        return patriarch;
    }

    public List<Children> getChildren() {
        return children;
    }

    public static class Patriarch {
        private String wallpath;
        private String headImg;
        private String nickName;

        public String getWallpath() {
            return wallpath;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * One child with its class. It travels in Intents, so it and its parts are Serializable.
     * isSelect is set on the client: 1 for the chosen child, 0 for the others.
     */
    public static class Children implements Serializable {
        private ChildDetail child;
        private ClassDetail classDetail;
        /**
         * An int rather than a boolean, and 0 by default, so a newly parsed child starts
         * unselected.
         */
        private int isSelect;

        public ChildDetail getChild() {
            return child;
        }

        public ClassDetail getClassDetail() {
            return classDetail;
        }

        public int getIsSelect() {
            return isSelect;
        }

        /**
         * Setting one child to 1 does not clear the others; the caller must reset them to 0 so
         * that only one child is chosen.
         */
        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }

    public static class ChildDetail implements Serializable {
        private int id;
        private String stuName;
        private String stuHead;
        private String stuSex; // 男 / 女

        public int getId() {
            return id;
        }

        public String getStuName() {
            return stuName;
        }

        public String getStuHead() {
            return stuHead;
        }

        public String getStuSex() {
            return stuSex;
        }
    }

    public static class ClassDetail implements Serializable {
        /**
         * The class's own id; schoolId below names the school that owns it.
         */
        private int id;
        private int schoolId;
        private String classYear;
        private String classShifts;

        public int getId() {
            return id;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getClassYear() {
            return classYear;
        }

        public String getClassShifts() {
            return classShifts;
        }
    }
}
