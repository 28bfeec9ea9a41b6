package com.valrorio.arubacentral.android.realmobjects.common;

import io.realm.RealmObject;

/**
 * A text in a list, such as one label of a device. It has no primary key: every save adds a row,
 * and queries reach it as "labels.value".
 */
public class StringModel extends RealmObject {
    private String value;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public StringModel() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
