/*
 * Group row for the expandable contact list: it holds a name and, through AbstractExpandableItem,
 * the PersonModel rows that appear under it when expanded.
 */
package com.lanrilor.parent.model.message;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanrilor.parent.adapter.message.ContactAdapter;

/**
 * A group row of the contact list that expands into its members.
 */
public class MessageContactsGroupModel extends AbstractExpandableItem<PersonModel> implements MultiItemEntity {
    private String name;

    public MessageContactsGroupModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        // Tells ContactAdapter to draw this row with its group layout.
        return ContactAdapter.TYPE_GROUP;
    }

    @Override
    public int getLevel() {
        // Level 0 marks it as a top-level row, above its members.
        return 0;
    }
}
