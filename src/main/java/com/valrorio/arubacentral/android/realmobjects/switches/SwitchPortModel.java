/*
 * Realm row for the state of one switch port. Its fields are plain values with getters and setters
 * and nothing computed. Because the row has no primary key, two ports with the same values stay
 * separate rows, and a port is found only by walking its parent's list.
 */
package com.valrorio.arubacentral.android.realmobjects.switches;

import io.realm.RealmObject;

/**
 * One port of a switch. It has no primary key and is reached through SwitchPortListModel.
 */
public class SwitchPortModel extends RealmObject {
    private String speed;
    private String adminState;
    /**
     * Stored as an int, so a port whose VLAN was never set reads as 0.
     */
    private int vlan;
    /**
     * Booleans read as false until they are set, so an unset flag looks the same as an explicit
     * false.
     */
    private boolean mux;
    private String status;
    /**
     * Kept as text, so sorting on it is by characters, not by number: "10" comes before "2".
     */
    private String portNumber;
    private String poeState;
    private String operationState;
    private String type;
    private String mode;
    /**
     * Both usage values are whole numbers; this class fixes no unit or range for them.
     */
    private int txUsage;
    private int rxUsage;
    private boolean trusted;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public SwitchPortModel() {
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAdminState() {
        return adminState;
    }

    public void setAdminState(String adminState) {
        this.adminState = adminState;
    }

    public int getVlan() {
        return vlan;
    }

    public void setVlan(int vlan) {
        this.vlan = vlan;
    }

    /**
     * The boolean getters use the get prefix, not is.
     */
    public boolean getMux() {
        return mux;
    }

    public void setMux(boolean mux) {
        this.mux = mux;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(String portNumber) {
        this.portNumber = portNumber;
    }

    public String getPoeState() {
        return poeState;
    }

    public void setPoeState(String poeState) {
        this.poeState = poeState;
    }

    public String getOperationState() {
        return operationState;
    }

    public void setOperationState(String operationState) {
        this.operationState = operationState;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getTxUsage() {
        return txUsage;
    }

    public void setTxUsage(int txUsage) {
        this.txUsage = txUsage;
    }

    public int getRxUsage() {
        return rxUsage;
    }

    public void setRxUsage(int rxUsage) {
        this.rxUsage = rxUsage;
    }

    public boolean getTrusted() {
        return trusted;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }
}
