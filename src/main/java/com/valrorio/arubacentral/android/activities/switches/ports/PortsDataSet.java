/*
 * Holds one port row for SwitchPortsListAdapter, with every value already turned into text.
 * SwitchPortsFragment adds " bps" to the usage values when it fills this object.
 */
package com.valrorio.arubacentral.android.activities.switches.ports;

public class PortsDataSet {
    private String portNumber;
    private String operationState;
    private String poeState;
    private String txUsage;
    private String rxUsage;
    private String mode;

    /**
     * True only for the first port of its group, meaning the first Up port or the first port in
     * any other state. The adapter shows the Active or Inactive label only on that row.
     */
    private boolean header;

    public String getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }

    public String getOperationState() {
        return operationState;
    }

    public void setOperationState(String operationState) {
        this.operationState = operationState;
    }

    public String getPoeState() {
        return poeState;
    }

    public void setPoeState(String poeState) {
        this.poeState = poeState;
    }

    public String getTxUsage() {
        return txUsage;
    }

    public void setTxUsage(String txUsage) {
        this.txUsage = txUsage;
    }

    public String getRxUsage() {
        return rxUsage;
    }

    public void setRxUsage(String rxUsage) {
        this.rxUsage = rxUsage;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean getHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
