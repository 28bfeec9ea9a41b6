package com.valrorio.arubacentral.android.realmobjects.filter;

import io.realm.RealmObject;

/**
 * The name of one group. It has no primary key, and the screens read the whole table of names.
 */
public class GroupNameModel extends RealmObject {
    private String name;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public GroupNameModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
