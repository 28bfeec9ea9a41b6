/*
 * Holds one point of a client-count series as a timestamp and a count, both set to zero by the
 * constructor.
 */
package com.valrorio.arubacentral.android.realmobjects.overview;

import io.realm.RealmObject;

public class ClientsCountSampleModel extends RealmObject {

    long timeStamp;
    long value;

    public ClientsCountSampleModel() {
        this.timeStamp = 0L;
        this.value = 0L;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
