package com.valrorio.arubacentral.android.realmobjects.accessPoint;

import io.realm.RealmObject;

/**
 * Radio of an access point. Part of the stored schema; no code stores or reads one.
 */
public class RadioModel extends RealmObject {
    public RadioModel() {
    }
}
