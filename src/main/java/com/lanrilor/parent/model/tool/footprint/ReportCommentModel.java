/*
 * Models a first-level comment on a report: ids, author details, text, a date string and a like
 * count, plus a list of second-level replies as PraiseOneBean records. Liked state is not read
 * from a stored boolean; each class's isLike() computes it from its own is_dianzan code. Every
 * other field is stored and returned as set, and no method keeps counts, ids or the combined names
 * string consistent with one another.
 */
package com.lanrilor.parent.model.tool.footprint;

import java.util.List;

/**
 * @description 报告
 */
public class ReportCommentModel {
    private int activity_one_comment_id;    //	一级评论ID
    private int userId;
    private String userName;
    /**
     * Because the getter is isShowAll() and the setter is setShowAll(boolean), JavaBeans
     * introspection sees this as a property named showAll. It stays false until setShowAll(true)
     * is called.
     */
    private boolean isShowAll;
    private boolean isLike;

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    private String head;
    private String comment;     //	一级评论内容
    /**
     * isLike() treats only the value 1 as liked, so any other value, for example 2 or -1, also
     * reads as not liked.
     */
    private int is_dianzan;     //	是否点赞 0为未点赞
    /**
     * Stored independently of is_dianzan. Setting one never updates the other, so a like toggle
     * must change both.
     */
    private int zanNum;         //	一级评论点赞数量
    private String date;
    /**
     * Null until set. The getter returns the stored list, not a copy.
     */
    private List<PraiseOneBean> praiseOneBeanList;

    /**
     * The result comes only from is_dianzan (1 = liked); nothing here ties is_dianzan to the
     * isLike field.
     */
    public boolean isLike() {
        return is_dianzan == 1;
    }

    public int getActivity_one_comment_id() {
        return activity_one_comment_id;
    }

    public void setActivity_one_comment_id(int activity_one_comment_id) {
        this.activity_one_comment_id = activity_one_comment_id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIs_dianzan() {
        return is_dianzan;
    }

    public void setIs_dianzan(int is_dianzan) {
        this.is_dianzan = is_dianzan;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<PraiseOneBean> getPraiseOneBeanList() {
        return praiseOneBeanList;
    }

    public void setPraiseOneBeanList(List<PraiseOneBean> praiseOneBeanList) {
        this.praiseOneBeanList = praiseOneBeanList;
    }

    /**
     * Holds one reply under a first-level comment. Unlike the footprint models, it is a plain
     * static nested class that does not implement Serializable.
     */
    public static class PraiseOneBean {
        /**
         * Meant to match the parent's activity_one_comment_id, but nothing in this class checks or
         * sets that link.
         */
        private int activity_one_comment_id;
        private int activity_two_comment_id;
        private String huifurenHead;
        private int huifurenId;
        private String huifurenName;
        private int beihuifurenId;
        private String beihuifurenName;
        private int is_dianzan;
        private int zanNum;
        private boolean isLike;

        /**
         * True when is_dianzan is 1.
         */
        public boolean isLike() {
            return is_dianzan == 1;
        }

        public String getHuifurenHead() {
            return huifurenHead;
        }

        public void setHuifurenHead(String huifurenHead) {
            this.huifurenHead = huifurenHead;
        }

        public int getActivity_one_comment_id() {
            return activity_one_comment_id;
        }

        public void setActivity_one_comment_id(int activity_one_comment_id) {
            this.activity_one_comment_id = activity_one_comment_id;
        }

        public int getActivity_two_comment_id() {
            return activity_two_comment_id;
        }

        public void setActivity_two_comment_id(int activity_two_comment_id) {
            this.activity_two_comment_id = activity_two_comment_id;
        }

        public int getHuifurenId() {
            return huifurenId;
        }

        public void setHuifurenId(int huifurenId) {
            this.huifurenId = huifurenId;
        }

        public String getHuifurenName() {
            return huifurenName;
        }

        public void setHuifurenName(String huifurenName) {
            this.huifurenName = huifurenName;
        }

        public int getBeihuifurenId() {
            return beihuifurenId;
        }

        public void setBeihuifurenId(int beihuifurenId) {
            this.beihuifurenId = beihuifurenId;
        }

        public String getBeihuifurenName() {
            return beihuifurenName;
        }

        public void setBeihuifurenName(String beihuifurenName) {
            this.beihuifurenName = beihuifurenName;
        }

        public int getIs_dianzan() {
            return is_dianzan;
        }

        public void setIs_dianzan(int is_dianzan) {
            this.is_dianzan = is_dianzan;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        public String getHuifushijian() {
            return huifushijian;
        }

        public void setHuifushijian(String huifushijian) {
            this.huifushijian = huifushijian;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Returns whatever string was stored. Nothing here builds it from huifurenName and
         * beihuifurenName, so changing either name leaves this value unchanged.
         */
        public String getHuifurenNameAndBeihuifurenName() {
            return huifurenNameAndBeihuifurenName;
        }

        public void setHuifurenNameAndBeihuifurenName(String huifurenNameAndBeihuifurenName) {
            this.huifurenNameAndBeihuifurenName = huifurenNameAndBeihuifurenName;
        }

        private String huifushijian;            //	回复时间
        private String comment;                //	回复内容
        /**
         * Field order in the source does not affect the accessors above; these three fields behave
         * like the earlier ones and are null until set.
         */
        private String huifurenNameAndBeihuifurenName;

    }
}
