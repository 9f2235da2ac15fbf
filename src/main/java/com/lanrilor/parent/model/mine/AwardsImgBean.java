package com.lanrilor.parent.model.mine;

import java.io.Serializable;

/**
 * One award picture with its server id.
 */
public class AwardsImgBean implements Serializable {
    private int id;
    private String imgPath;

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }
}
