/*
 * Stores the detail of one access point as its own row, apart from the list rows in
 * AccessPointModel, with the fetch time beside the fields so staleness can be judged per device.
 */
package com.valrorio.arubacentral.android.realmobjects.accessPoint;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Detail of one access point, one row per key. Parser uses the serial as the key, so a new fetch
 * replaces the stored detail; updatedAt tells when it was fetched.
 */
public class AccessPointInformationModel extends RealmObject {
    /**
     * Realm rejects a change to the primary key once the row is stored, so setKey works only on an
     * unmanaged object.
     */
    @PrimaryKey
    private String key;
    /**
     * Checked with Time.isDataInValid and a 300-second interval, a detail stamped 1000 turns stale
     * at 1300, since 1300 - 1000 >= 300.
     */
    private long updatedAt;
    private String name;
    private String serial;
    private String macAddress;
    private String firmwareVersion;
    private String groupName;
    private String ipAddress;
    private String mode;
    private String model;
    private long ssid;
    private long uptime;
    private String status;
    /**
     * Zero also when the value was never set, so a missing count looks the same as an access point
     * with no clients.
     */
    private long clientsCount;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public AccessPointInformationModel() {
    }

    public String getKey() {
        return key;
    }

    /**
     * On a stored row every setter here must run inside a Realm write transaction; outside one,
     * Realm throws IllegalStateException.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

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

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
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

    public long getSsid() {
        return ssid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getClientsCount() {
        return clientsCount;
    }

    /**
     * On a stored row this writes straight to the database; the value is not checked for being
     * negative.
     */
    public void setClientsCount(long clientsCount) {
        this.clientsCount = clientsCount;
    }
}
