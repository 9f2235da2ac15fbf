/*
 * Holds four int values for mail (role, unread, isType and draftsCount), each 0 until set. The
 * accessors store and return them unchanged.
 */
package com.lanrilor.parent.model.tool.mail;

public class MailMessageModel {
    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * No setter checks range, so negative or out-of-range values are stored as given.
     */
    private int unread;
    private int isType;
    private int draftsCount;

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public int getDraftsCount() {
        return draftsCount;
    }

    public void setDraftsCount(int draftsCount) {
        this.draftsCount = draftsCount;
    }
}
