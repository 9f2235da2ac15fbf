package com.lanrilor.parent.model;

/**
 * One remembered login phone number in the account drop-down; selected marks the last one used.
 */
public class LoginPhoneModel {
    private String phone;
    private boolean selected;

    public LoginPhoneModel(String phone, boolean selected) {
        this.phone = phone;
        this.selected = selected;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
