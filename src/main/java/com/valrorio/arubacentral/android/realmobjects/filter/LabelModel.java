/*
 * Holds one label's fields for the filter screens, each through a plain getter and setter.
 */
package com.valrorio.arubacentral.android.realmobjects.filter;

import io.realm.RealmObject;

/**
 * One label with its category. It has no primary key, and the screens read the whole table.
 */
public class LabelModel extends RealmObject {
    /**
     * id and categoryID default to 0 and carry no primary key, so storing the same label twice
     * gives two rows, and both show because the whole table is read.
     */
    private int id;
    private String name;
    private int categoryID;
    private String categoryName;
    /**
     * associatedDevices is a stored count; nothing here derives it from device rows.
     */
    private int associatedDevices;

    public LabelModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getAssociatedDevices() {
        return associatedDevices;
    }

    public void setAssociatedDevices(int associatedDevices) {
        this.associatedDevices = associatedDevices;
    }
}
