/*
 * Holds one gateway of the gateway list as a Realm row, with its labels as an ordered list of
 * linked StringModel rows. When the object is managed, the getters and setters go through Realm,
 * so writes need a write transaction, reads return the stored values, and the object stays on the
 * thread of its Realm. The constructor gives an unmanaged object an empty labels list, so labels
 * can be added before the first save without a null check.
 */
package com.valrorio.arubacentral.android.realmobjects.gateway;

import com.valrorio.arubacentral.android.realmobjects.common.StringModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted gateway of the gateway list. Serial number is the primary key, so a list fetched
 * again replaces the rows of the gateways it holds.
 */
public class GatewayModel extends RealmObject {
    /**
     * Unique per row, and it cannot be changed on a managed row, so a gateway saved under a
     * different serial number becomes a new row.
     */
    @PrimaryKey
    private String serialNumber;
    private String macAddress;
    private String ipAddress;
    private String status;
    private String name;
    private String model;
    private String groupName;
    private String site;
    private String role;
    private String mode;
    private String macRange;
    private String rebootReason;
    private String firmwareVersion;
    private String firmwareBackupVersion;
    /**
     * Stored as given; nothing here derives a share from this and memoryTotal, and both read 0
     * when unset.
     */
    private long memoryFree;
    private long memoryTotal;
    /**
     * An int column; unset, it reads 0, the same as a reported value of zero.
     */
    private int cpuUtilization;
    /**
     * Spelled upTime here while the detail class uses uptime, so each class maps to its own column
     * name; unset, it reads 0.
     */
    private long upTime;
    /**
     * Each StringModel in this list is a separate row linked from the gateway, and the list keeps
     * the order in which labels were added.
     */
    private RealmList<StringModel> labels;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public GatewayModel() {
        // Only an unmanaged object keeps this list; once the object is managed, getLabels returns
        // Realm's list for the stored row.
        labels = new RealmList<>();
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Setting this on a managed row makes Realm throw, so it must be set before the first copy
     * into Realm.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Like the other setters here, on a managed object this needs an open write transaction.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMacRange() {
        return macRange;
    }

    public void setMacRange(String macRange) {
        this.macRange = macRange;
    }

    public String getRebootReason() {
        return rebootReason;
    }

    public void setRebootReason(String rebootReason) {
        this.rebootReason = rebootReason;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareBackupVersion() {
        return firmwareBackupVersion;
    }

    public void setFirmwareBackupVersion(String firmwareBackupVersion) {
        this.firmwareBackupVersion = firmwareBackupVersion;
    }

    public long getMemoryFree() {
        return memoryFree;
    }

    public void setMemoryFree(long memoryFree) {
        this.memoryFree = memoryFree;
    }

    public long getMemoryTotal() {
        return memoryTotal;
    }

    public void setMemoryTotal(long memoryTotal) {
        this.memoryTotal = memoryTotal;
    }

    public int getCpuUtilization() {
        return cpuUtilization;
    }

    public void setCpuUtilization(int cpuUtilization) {
        this.cpuUtilization = cpuUtilization;
    }

    public long getUpTime() {
        return upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    /**
     * On a managed gateway, changes to the returned list are writes to the database and need a
     * write transaction.
     */
    public RealmList<StringModel> getLabels() {
        return labels;
    }

    /**
     * On an unmanaged object, passing null leaves getLabels returning null instead of the empty
     * list the constructor made.
     */
    public void setLabels(RealmList<StringModel> labels) {
        this.labels = labels;
    }
}
