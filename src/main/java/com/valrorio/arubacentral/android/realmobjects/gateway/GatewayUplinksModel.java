/*
 * Holds one stored Realm row of gateway uplink details: a name, a status string, a port, latency
 * and loss figures and an update time, all looked up by the serial string.
 */
package com.valrorio.arubacentral.android.realmobjects.gateway;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GatewayUplinksModel extends RealmObject {
    /**
     * Serial is the primary key, so Realm keeps at most one row per serial, and an
     * insert-or-update with a second uplink for the same serial overwrites the first.
     */
    @PrimaryKey
    private String serial;
    private String uplinkName;
    private String status;
    private String uplinkPort;
    private double latency;
    private double loss;
    private long updatedAt;

    /**
     * Realm needs this public no-argument constructor; it leaves the strings null and the numbers
     * at zero.
     */
    public GatewayUplinksModel() {
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getUplinkName() {
        return uplinkName;
    }

    public void setUplinkName(String uplinkName) {
        this.uplinkName = uplinkName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUplinkPort() {
        return uplinkPort;
    }

    public void setUplinkPort(String uplinkPort) {
        this.uplinkPort = uplinkPort;
    }

    public double getLatency() {
        return latency;
    }

    public void setLatency(double latency) {
        this.latency = latency;
    }

    public double getLoss() {
        return loss;
    }

    public void setLoss(double loss) {
        this.loss = loss;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
