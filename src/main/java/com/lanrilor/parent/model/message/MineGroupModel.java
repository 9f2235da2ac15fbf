/*
 * Holds one of the user's own groups as the server shapes it: the name sits in a nested GroupBean
 * and the members in userList.
 */
package com.lanrilor.parent.model.message;

import java.util.List;

/**
 * One of my own contact groups with its members.
 */
public class MineGroupModel {
    /**
     * There are no setters, so both fields stay null unless the object is filled from outside this
     * class.
     */
    private GroupBean group;
    private List<PersonModel> userList;

    public GroupBean getGroup() {
        return group;
    }

    public List<PersonModel> getUserList() {
        return userList;
    }

    public static class GroupBean {
        private String groupName;

        public String getGroupName() {
            return groupName;
        }
    }
}
