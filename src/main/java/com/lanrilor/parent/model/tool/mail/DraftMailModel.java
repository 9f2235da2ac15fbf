/*
 * Holds the draft box: caoGaoXiang lists the drafts, each with an id, a date string and the
 * draft's text, all read through getters only.
 */
package com.lanrilor.parent.model.tool.mail;

import java.util.List;

/**
 * The draft box.
 */
public class DraftMailModel {
    private List<Item> caoGaoXiang;

    public List<Item> getCaoGaoXiang() {
        return caoGaoXiang;
    }

    /**
     * One draft; data is its date.
     */
    public static class Item {
        private int id;
        private String data;
        private String content;

        public int getId() {
            return id;
        }

        public String getData() {
            return data;
        }

        public String getContent() {
            return content;
        }
    }
}
