package com.lanrilor.parent.model;

import com.lanrilor.parent.model.message.PersonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded contacts between the contacts screen and the search screen.
 */
public class PersonDataUtil {
    private static PersonDataUtil instance;
    private ArrayList<PersonModel> personModels = new ArrayList<>();

    private PersonDataUtil() {
    }

    public static synchronized PersonDataUtil getInstance() {
        if (instance == null) {
            instance = new PersonDataUtil();
        }
        return instance;
    }

    /**
     * Keeps a copy, so later changes to the caller's list do not show here. Null clears.
     */
    public void setPersonModels(List<PersonModel> personModels) {
        this.personModels = personModels == null ? new ArrayList<>() : new ArrayList<>(personModels);
    }

    /**
     * Never null; the list is an ArrayList.
     */
    public List<PersonModel> getPersonModels() {
        return personModels;
    }
}
