package com.lanrilor.parent.model.message;

import java.util.List;

/**
 * One class of the address book with its members.
 */
public class ClassModel {
    private String className;
    private List<PersonModel> classList;

    public String getClassName() {
        return className;
    }

    public List<PersonModel> getClassList() {
        return classList;
    }
}
