/*
 * Holds one contact's Chinese name, phone number and head picture address, with getters only, and
 * reports itself as a person row so ContactAdapter can choose the person layout.
 */
package com.lanrilor.parent.model.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanrilor.parent.adapter.message.ContactAdapter;

/**
 * One contact. Equality is identity, which the contact lists rely on.
 */
public class PersonModel implements MultiItemEntity {
    private String cnname;
    private String tel;
    private String headImg;

    public String getCnname() {
        return cnname;
    }

    public String getTel() {
        return tel;
    }

    public String getHeadImg() {
        return headImg;
    }

    @Override
    public int getItemType() {
        // The row type is fixed for every contact, so one instance can never be shown with a
        // different layout.
        return ContactAdapter.TYPE_PERSON;
    }
}
