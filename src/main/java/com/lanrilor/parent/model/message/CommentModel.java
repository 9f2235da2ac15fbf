package com.lanrilor.parent.model.message;

/**
 * Someone commented on my post: content is the comment, myContent the text of my post, and
 * mainId the post's id. isRead is 0 or 1.
 */
public class CommentModel {
    private int id;
    private int mainId;
    private String nickName;
    private String headImg;
    private String commentTime;
    private String content;
    private String myContent;
    private int isRead;

    public int getId() {
        return id;
    }

    public int getMainId() {
        return mainId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getMyContent() {
        return myContent;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
