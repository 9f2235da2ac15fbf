/*
 * Plain data holder for one new-message entry; each setter stores its argument and each getter
 * returns it unchanged.
 */
package com.lanrilor.parent.model.community;

public class CommunityNewMessageModel {
    private String intime;
    /**
     * The accessors are named getHeadImg and setHeadImg, but the field is headimg, so a mapper
     * that binds by field name expects a different key than one that binds by accessor name.
     */
    private String headimg;
    /**
     * The same split applies here: getNickName and setNickName read and write niceName, so keep
     * both spellings in step when renaming.
     */
    private String niceName;
    private int classDynamicId;
    private String contentImg;
    private String content;

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getHeadImg() {
        return headimg;
    }

    public void setHeadImg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickName() {
        return niceName;
    }

    public void setNickName(String niceName) {
        this.niceName = niceName;
    }

    public int getClassDynamicId() {
        return classDynamicId;
    }

    public void setClassDynamicId(int classDynamicId) {
        this.classDynamicId = classDynamicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentImg() {
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }
}
