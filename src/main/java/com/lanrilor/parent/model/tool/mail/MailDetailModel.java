/*
 * Holds one letter as read-only data for two screens. The in-box list reads the row fields, and
 * the letter screen also reads the title, text, send time, class name and the list of picture
 * addresses. The read and reply flags are ints, not booleans, so compare them with 1 when deciding
 * how to show a row.
 */
package com.lanrilor.parent.model.tool.mail;

import java.util.List;

/**
 * A letter: the in-box row (mailbox_id, addressor_name, dataStr, is_read, is_reply; 1 = yes) and
 * the letter in full.
 */
public class MailDetailModel {
    private int mailbox_id;
    private String dataStr;
    private int is_read;
    private int is_reply;
    private String title;
    private String content;
    private String addressor_name;
    private String sendTime;
    private String className;
    private List<String> img_path;

    public int getMailbox_id() {
        return mailbox_id;
    }

    public String getDataStr() {
        return dataStr;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddressor_name() {
        return addressor_name;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getClassName() {
        return className;
    }

    public List<String> getImg_path() {
        return img_path;
    }
}
