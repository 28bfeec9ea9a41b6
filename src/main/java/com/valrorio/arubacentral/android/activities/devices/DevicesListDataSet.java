/*
 * Holds one device row as plain fields filled through setters, one per field, with no checks, so
 * each string field and labelNames stay null until set.
 */
package com.valrorio.arubacentral.android.activities.devices;

import com.valrorio.arubacentral.android.realmobjects.common.StringModel;

import io.realm.RealmList;

/**
 * One row of a device list. upStatus and hasHeader start false, because some lists never set
 * them; hasHeader marks the first row of a device type.
 */
public class DevicesListDataSet {

    private String name;
    private String serialNumber;
    private String macAddress;
    private String ipAddress;
    private String siteName;
    private String groupName;
    /**
     * Stores the caller's RealmList itself rather than a copy, so later changes to that list show
     * up in this row.
     */
    private RealmList<StringModel> labelNames;
    /**
     * Boxed, but it starts false and its setter takes a primitive, so getUpStatus never returns
     * null.
     */
    private Boolean upStatus = false;
    /**
     * Only a flag on the row; nothing here makes sure that just one row per device type has it
     * set.
     */
    private boolean hasHeader = false;
    private String deviceType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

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

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public RealmList<StringModel> getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(RealmList<StringModel> labelNames) {
        this.labelNames = labelNames;
    }

    public Boolean getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }

    public boolean getHasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
