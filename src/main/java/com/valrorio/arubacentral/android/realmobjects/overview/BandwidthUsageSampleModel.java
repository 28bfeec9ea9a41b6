/*
 * Holds one point of a bandwidth series: a timestamp with received and transmitted byte counts,
 * all longs set to zero by the constructor. With no primary key, identical points are stored as
 * separate rows.
 */
package com.valrorio.arubacentral.android.realmobjects.overview;

import io.realm.RealmObject;

public class BandwidthUsageSampleModel extends RealmObject {

    long timestamp;
    long rxDataBytes;
    long txDataBytes;

    public BandwidthUsageSampleModel() {
        this.timestamp = 0L;
        this.rxDataBytes = 0L;
        this.txDataBytes = 0L;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getRxDataBytes() {
        return rxDataBytes;
    }

    public void setRxDataBytes(long rxDataBytes) {
        this.rxDataBytes = rxDataBytes;
    }

    public long getTxDataBytes() {
        return txDataBytes;
    }

    public void setTxDataBytes(long txDataBytes) {
        this.txDataBytes = txDataBytes;
    }
}
