package com.lanrilor.parent.model;

/**
 * A place picked on the map. An empty title with zero coordinates means no place.
 */
public class ToolLocationEntity {
    private double longitude;
    private double latitude;
    private String title;
    private String content;

    public ToolLocationEntity(double longitude, double latitude, String title, String content) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
