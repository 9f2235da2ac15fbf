package com.lanrilor.parent.model.mine;

import com.lanrilor.parent.model.UserEntity;

/**
 * One row of the like ranking: the user, the day and the number of likes.
 */
public class PariseRankModel {
    private UserEntity users;
    private String pariseDate;
    private int count;

    public UserEntity getUsers() {
        return users;
    }

    public String getPariseDate() {
        return pariseDate;
    }

    public int getCount() {
        return count;
    }
}
