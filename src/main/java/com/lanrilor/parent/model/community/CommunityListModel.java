/*
 * Data holder for one page of community posts plus an unread-message summary. Each setter stores
 * its argument as given and each getter returns that same reference, so the list is shared with
 * whoever set it.
 */
package com.lanrilor.parent.model.community;

import java.util.List;

public class CommunityListModel {
    private String newMessageHead; // 未读信息用户头像
    private int newMessageCount; // 未读信息数量
    /**
     * An int field, so it reads 0 until set.
     */
    private int pageNum;
    /**
     * Null until setList is called, so readers of getList must handle null.
     */
    private List<CommunityModel> list;

    public String getNewMessageHead() {
        return newMessageHead;
    }

    public void setNewMessageHead(String newMessageHead) {
        this.newMessageHead = newMessageHead;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<CommunityModel> getList() {
        return list;
    }

    public void setList(List<CommunityModel> list) {
        this.list = list;
    }
}
