package com.lanrilor.parent.model.tool;

/**
 * One kind of leave. The picker shows its name.
 */
public class LeaveTypeModel {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
