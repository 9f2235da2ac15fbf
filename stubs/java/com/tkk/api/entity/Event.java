// Stand-in for the com.tkk.api event-bus library: one posted event, its tag and the data posted with it.
package com.tkk.api.entity;

public class Event {
    private final String tag;
    private final Object[] data;

    public Event(String tag, Object[] data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object[] getData() {
        return data;
    }
}
