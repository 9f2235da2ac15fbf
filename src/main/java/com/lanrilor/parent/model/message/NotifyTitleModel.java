/*
 * Groups notices into three categories (system, school and class), each with an int count and a
 * list of InformBean entries. Each InformBean wraps one InformBeanModel notice body together with
 * an int isRead flag. All three classes implement Serializable, so the whole graph can be
 * serialized with Java serialization as long as the stored lists are serializable. Accessors only
 * store and return values.
 */
package com.lanrilor.parent.model.message;

import java.io.Serializable;
import java.util.List;

public class NotifyTitleModel implements Serializable {
    /**
     * The three counts are stored independently of the lists, and nothing here keeps
     * systemInformCount equal to systemInform.size().
     */
    private int systemInformCount;
    private int classInformCount;
    private int schoolInformCount;
    /**
     * Each entry wraps a notice in an InformBean that adds its read flag.
     */
    private List<InformBean> systemInform;
    private List<InformBean> schoolInform;
    private List<InformBean> classInform;

    public int getSystemInformCount() {
        return systemInformCount;
    }

    public void setSystemInformCount(int systemInformCount) {
        this.systemInformCount = systemInformCount;
    }

    public int getClassInformCount() {
        return classInformCount;
    }

    public void setClassInformCount(int classInformCount) {
        this.classInformCount = classInformCount;
    }

    public int getSchoolInformCount() {
        return schoolInformCount;
    }

    public void setSchoolInformCount(int schoolInformCount) {
        this.schoolInformCount = schoolInformCount;
    }

    public List<InformBean> getSystemInform() {
        return systemInform;
    }

    public void setSystemInform(List<InformBean> systemInform) {
        this.systemInform = systemInform;
    }

    public List<InformBean> getSchoolInform() {
        return schoolInform;
    }

    public void setSchoolInform(List<InformBean> schoolInform) {
        this.schoolInform = schoolInform;
    }

    public List<InformBean> getClassInform() {
        return classInform;
    }

    public void setClassInform(List<InformBean> classInform) {
        this.classInform = classInform;
    }

    /**
     * Body of one notice; it is Serializable so that an InformBean holding it can be serialized
     * too.
     */
    public static class InformBeanModel implements Serializable {
        private int id;
        private String informTitle;
        private String informContent;
        private String informUrl;
        /**
         * A raw int; the class defines no mapping for its values.
         */
        private int informType;
        private int userId;
        /**
         * Timestamp kept as text; nothing here parses or checks its format.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInformTitle() {
            return informTitle;
        }

        public void setInformTitle(String informTitle) {
            this.informTitle = informTitle;
        }

        public String getInformContent() {
            return informContent;
        }

        public void setInformContent(String informContent) {
            this.informContent = informContent;
        }

        public String getInformUrl() {
            return informUrl;
        }

        public void setInformUrl(String informUrl) {
            this.informUrl = informUrl;
        }

        public int getInformType() {
            return informType;
        }

        public void setInformType(int informType) {
            this.informType = informType;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Pairs a notice with isRead. getInform returns null when no notice was set, so callers must
     * check it before reading fields.
     */
    public static class InformBean implements Serializable {
        private InformBeanModel inform;
        /**
         * An int flag returned as stored, and 0 when unset.
         */
        private int isRead;

        public InformBeanModel getInform() {
            return inform;
        }

        public void setInform(InformBeanModel inform) {
            this.inform = inform;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
