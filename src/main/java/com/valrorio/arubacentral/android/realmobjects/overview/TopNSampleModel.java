package com.valrorio.arubacentral.android.realmobjects.overview;

import io.realm.RealmObject;

/**
 * One entry of a top-N list: a device or client with its received and sent bytes. It has no
 * primary key and is reached only through TopNModel's list, which keeps the server's order.
 */
public class TopNSampleModel extends RealmObject {

    String key;
    String name;
    long rxDataBytes;
    long txDataBytes;

    public TopNSampleModel() {
        this.key = "";
        this.name = "";
        this.rxDataBytes = 0L;
        this.txDataBytes = 0L;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
