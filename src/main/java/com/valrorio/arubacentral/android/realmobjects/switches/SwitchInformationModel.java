/*
 * Holds one switch's detail as a Realm row keyed by key, with serial kept as a separate column.
 * Temperature, fan speed and PoE consumption are text, holding whatever the caller writes and null
 * when unset. Managed instances go through Realm's proxy: setters need a write transaction, the
 * key cannot change after the first save, and the object stays on the thread of its Realm.
 */
package com.valrorio.arubacentral.android.realmobjects.switches;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Detail of one switch, one row per key (the serial). poeConsumption stays null when the server
 * reports none.
 */
public class SwitchInformationModel extends RealmObject {
    /**
     * An update-style save with an existing key overwrites every column of that row, so fields
     * left null or 0 in the new object replace the stored values.
     */
    @PrimaryKey
    private String key;
    private long updatedAt;
    private String name;
    /**
     * Not tied to key by any code here; setting it leaves the primary key unchanged.
     */
    private String serial;
    private String macAddress;
    private String firmwareVersion;
    private String groupName;
    private String site;
    private String ipAddress;
    private String mode;
    private String model;
    /**
     * Text, so comparing or sorting by it in Realm follows string order, where "10" comes before
     * "9".
     */
    private String temperature;
    /**
     * Unset, this reads 0.
     */
    private long uptime;
    private String fanSpeed;
    private String status;
    private String poeConsumption;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public SwitchInformationModel() {
    }

    public String getKey() {
        return key;
    }

    /**
     * Realm rejects this on a managed row, so the key must be set before the object is first
     * copied into Realm.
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

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public String getFanSpeed() {
        return fanSpeed;
    }

    public void setFanSpeed(String fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPoeConsumption() {
        return poeConsumption;
    }

    /**
     * null is a valid value for this column, and like the other setters, a managed object needs a
     * write transaction here.
     */
    public void setPoeConsumption(String poeConsumption) {
        this.poeConsumption = poeConsumption;
    }
}
