/*
 * Holds the six display strings of one tunnel row, copied out of a stored tunnel record so the
 * list adapter can read them after the database instance they came from is closed.
 */
package com.valrorio.arubacentral.android.activities.gateway.tunnels;

public class TunnelsDataSet {

    private String tunnelsName;
    /**
     * Filled from the stored record's link tag and shown as the row's uplink label.
     */
    private String uplinkName;
    /**
     * TunnelsArrayAdapter compares this value with "Down" to choose a row's look, so it must be
     * set before the row is shown.
     */
    private String status;
    private String uplinkPort;
    private String sourceIP;
    private String destinationIP;

    public String getTunnelsName() {
        return tunnelsName;
    }

    public void setTunnelsName(String tunnelsName) {
        this.tunnelsName = tunnelsName;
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

    public String getSourceIP() {
        return sourceIP;
    }

    public void setSourceIP(String sourceIP) {
        this.sourceIP = sourceIP;
    }

    public String getDestinationIP() {
        return destinationIP;
    }

    public void setDestinationIP(String destinationIP) {
        this.destinationIP = destinationIP;

    }
}
