/*
 * Holds one uplink row as display-ready strings. The fragment has already added units to latency
 * and loss, and serial holds the gateway serial joined to the uplink name rather than the bare
 * serial.
 */
package com.valrorio.arubacentral.android.activities.gateway.uplinks;

public class UplinksDataSet {

    private String uplinkName;
    private String uplinkStatus;
    private String uplinkLatency;
    private String uplinkPort;
    private String uplinkLoss;
    /**
     * Used as the key for plotting this uplink's bandwidth chart, for example "CN123_wan1".
     */
    private String serial;

    public String getUplinkName() {
        return uplinkName;
    }

    public void setUplinkName(String uplinkName) {
        this.uplinkName = uplinkName;
    }

    public String getUplinkStatus() {
        return uplinkStatus;
    }

    public void setUplinkStatus(String uplinkStatus) {
        this.uplinkStatus = uplinkStatus;
    }

    public String getUplinkLatency() {
        return uplinkLatency;
    }

    public void setUplinkLatency(String uplinkLatency) {
        this.uplinkLatency = uplinkLatency;
    }

    public String getUplinkPort() {
        return uplinkPort;
    }

    public void setUplinkPort(String uplinkPort) {
        this.uplinkPort = uplinkPort;
    }

    public String getUplinkLoss() {
        return uplinkLoss;
    }

    public void setUplinkLoss(String uplinkLoss) {
        this.uplinkLoss = uplinkLoss;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
