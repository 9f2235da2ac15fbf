/*
 * Holds one course kind as an id and a display name.
 */
package com.lanrilor.parent.model.tool.select;

/**
 * One course kind.
 */
public class SelectListModel {
    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
