package com.valrorio.arubacentral.android.realmobjects.deviceOnboarding;

import io.realm.RealmObject;

/**
 * Selection of scanned devices. Part of the stored schema; no code stores or reads one.
 */
public class SelectedScannedDevicesModel extends RealmObject {
    public SelectedScannedDevicesModel() {
    }
}
