package com.lanrilor.parent.model.message;

/**
 * One notice in the message list. newsType names the kind (e.g. "askForLeave") and newsId the
 * record it is about. isRead is 0 or 1.
 */
public class NotifyModel {
    private int id;
    private int newsId;
    private String newsType;
    private String newsTitle;
    private String newsTime;
    private String typeImg;
    private int isRead;

    public int getId() {
        return id;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
