/*
 * Wraps a single CommunityModel; getClassDynamic returns null until setClassDynamic is called.
 */
package com.lanrilor.parent.model.community;

public class CommuntiyDetailsModel {
    private CommunityModel classDynamic;

    public CommunityModel getClassDynamic() {
        return classDynamic;
    }

    public void setClassDynamic(CommunityModel classDynamic) {
        this.classDynamic = classDynamic;
    }
}
