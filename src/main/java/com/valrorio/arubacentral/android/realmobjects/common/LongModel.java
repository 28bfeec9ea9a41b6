package com.valrorio.arubacentral.android.realmobjects.common;

import io.realm.RealmObject;

/**
 * A number in a list. Part of the stored schema; no code stores or reads one.
 */
public class LongModel extends RealmObject {
    public LongModel() {
    }
}
