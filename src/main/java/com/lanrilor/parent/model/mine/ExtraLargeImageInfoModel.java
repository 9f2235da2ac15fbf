package com.lanrilor.parent.model.mine;

import java.io.Serializable;

/**
 * One picture of the large picture pager. It travels in an Intent, so it is Serializable. An
 * empty title hides the title bar.
 */
public class ExtraLargeImageInfoModel implements Serializable {
    private int id;
    private String imageUrl;
    private String mediaUrl;
    private String title;

    public ExtraLargeImageInfoModel(int id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getTitle() {
        return title;
    }
}
