/*
 * Stores one access point of the paged device list, with plain string fields for what the list
 * shows and a linked list for its labels.
 */
package com.valrorio.arubacentral.android.realmobjects.accessPoint;

import com.valrorio.arubacentral.android.realmobjects.common.StringModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One access point of the device list, keyed by its serial number, so a page fetched again
 * replaces its rows. Labels are kept as StringModel rows of their own.
 */
public class AccessPointModel extends RealmObject {
    /**
     * Realm rejects a change to a stored primary key, so setSerialNumber is only for unmanaged
     * objects.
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
    private String swarmId;
    private String swarmMaster;
    private String firmwareVersion;
    /**
     * Never null on a new object, since the constructor fills it; setLabels(null) can still clear
     * it on an unmanaged one.
     */
    private RealmList<StringModel> labels;

    /**
     * Strings start as null and numbers at zero; the list starts empty.
     */
    public AccessPointModel() {
        // Creating the list here lets labels be added to an unmanaged object at once, with no null
        // check; a stored object hands back Realm's own list instead.
        labels = new RealmList<>();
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

    public String getStatus() {
        return status;
    }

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

    public String getSwarmId() {
        return swarmId;
    }

    public void setSwarmId(String swarmId) {
        this.swarmId = swarmId;
    }

    public String getSwarmMaster() {
        return swarmMaster;
    }

    public void setSwarmMaster(String swarmMaster) {
        this.swarmMaster = swarmMaster;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes the model, and on a stored object
     * that needs a write transaction.
     */
    public RealmList<StringModel> getLabels() {
        return labels;
    }

    /**
     * On a stored object this replaces the links held in the list; StringModel rows that drop out
     * are unlinked, not deleted.
     */
    public void setLabels(RealmList<StringModel> labels) {
        this.labels = labels;
    }
}
