/*
 * Wraps a list of AwardsImgBean; getImgList returns null until setImgList stores a list, which is
 * kept by reference.
 */
package com.lanrilor.parent.model.mine;

import java.util.List;

public class PictureListModel {
    private List<AwardsImgBean> imgList;

    public List<AwardsImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<AwardsImgBean> imgList) {
        this.imgList = imgList;
    }
}
