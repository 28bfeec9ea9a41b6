/*
 * Holds one gateway's detail as a Realm row, with every field a column read and written through
 * the getter and setter pairs. Once the object is managed by Realm, each accessor goes through
 * Realm's generated proxy, so setters need an open write transaction and the object may only be
 * used on the thread of its Realm. Saving another object with the same key through an update-style
 * copy overwrites every column of the stored row, including the nulls and zeros that were never
 * set.
 */
package com.valrorio.arubacentral.android.realmobjects.gateway;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted gateway detail, one row per key (the gateway serial). Only the number of
 * uplinks is kept here; the uplinks themselves are GatewayUplinksModel rows.
 */
public class GatewayInformationModel extends RealmObject {
    /**
     * Realm requires key values to be unique in this table, and a managed row's key cannot be
     * changed later, so a new key always means a new row.
     */
    @PrimaryKey
    private String key;
    /**
     * Nothing here fills this in, so it holds whatever value the caller sets and reads 0 until
     * then.
     */
    private long updatedAt;
    private String name;
    /**
     * Kept apart from key: nothing in this class ties the two together, so setSerial leaves the
     * primary key as it was.
     */
    private String serial;
    private String macAddress;
    private String firmwareVersion;
    private String groupName;
    private String site;
    private String ipAddress;
    private String macRange;
    private String mode;
    private String model;
    /**
     * A boolean column cannot hold null, so a gateway whose value was never set reads false, the
     * same as one set to false.
     */
    private boolean poeSupported;
    private String rebootReason;
    private String role;
    private String status;
    /**
     * Unset, this reads 0, so zero alone cannot tell a value of zero from one never written.
     */
    private long uptime;
    /**
     * Only a count; nothing here checks it against any other table, so it holds whatever number
     * the caller stores.
     */
    private int uplinksCount;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public GatewayInformationModel() {
    }

    public String getKey() {
        return key;
    }

    /**
     * On a managed row Realm rejects a change of the primary key, so the key must be set before
     * the object is first copied into Realm.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Like every setter in this class, on a managed object this must run inside a write
     * transaction or Realm throws.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getMacRange() {
        return macRange;
    }

    public void setMacRange(String macRange) {
        this.macRange = macRange;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean getPoeSupported() {
        return poeSupported;
    }

    public void setPoeSupported(boolean poeSupported) {
        this.poeSupported = poeSupported;
    }

    public String getRebootReason() {
        return rebootReason;
    }

    public void setRebootReason(String rebootReason) {
        this.rebootReason = rebootReason;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public int getUplinksCount() {
        return uplinksCount;
    }

    /**
     * Left unset, this stays 0, which reads the same as a count of zero.
     */
    public void setUplinksCount(int uplinksCount) {
        this.uplinksCount = uplinksCount;
    }
}
