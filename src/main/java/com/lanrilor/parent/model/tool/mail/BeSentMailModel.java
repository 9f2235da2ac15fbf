/*
 * Carries one sent-mail record (an int mailbox_id, a recipient name, a send date as text and the
 * content) through plain getters and setters with no validation.
 */
package com.lanrilor.parent.model.tool.mail;

public class BeSentMailModel {
    private int mailbox_id;
    private String recipients_name;
    /**
     * Stored exactly as set; nothing here parses or formats the date text.
     */
    private String sendDade;
    private String content;

    public int getMailbox_id() {
        return mailbox_id;
    }

    public void setMailbox_id(int mailbox_id) {
        this.mailbox_id = mailbox_id;
    }

    public String getRecipients_name() {
        return recipients_name;
    }

    public void setRecipients_name(String recipients_name) {
        this.recipients_name = recipients_name;
    }

    public String getSendDade() {
        return sendDade;
    }

    public void setSendDade(String sendDade) {
        this.sendDade = sendDade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
