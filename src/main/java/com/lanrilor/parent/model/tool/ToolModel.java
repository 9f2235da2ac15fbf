/*
 * Holds one group of tools as a list of ItemModel rows. Each row is either a tool cell with id,
 * name, picture and url, or a head row that closes the group, and getItemType lets a multi-type
 * list choose the layout.
 */
package com.lanrilor.parent.model.tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One group of tools.
 */
public class ToolModel {
    private List<ItemModel> tools;

    public List<ItemModel> getTools() {
        return tools;
    }

    /**
     * A tool cell (type 1), or the row that closes a group (type 2, head).
     */
    public static class ItemModel implements MultiItemEntity {
        private int toolsId;
        private String toolsName;
        private String toolsImg;
        private String url;
        private boolean head;

        public ItemModel() {
        }

        /**
         * Only head is set here, so a row built this way has no id, name, picture or url.
         */
        public ItemModel(boolean head) {
            this.head = head;
        }

        @Override
        public int getItemType() {
            // The adapter must map both values, 1 for a tool cell and 2 for a head row.
            return head ? 2 : 1;
        }

        public int getToolsId() {
            return toolsId;
        }

        public String getToolsName() {
            return toolsName;
        }

        public String getToolsImg() {
            return toolsImg;
        }

        public String getUrl() {
            return url;
        }
    }
}
