package com.valrorio.arubacentral.android.realmobjects.client;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One wired client of the client list, keyed by its MAC address. The number of rows is the offset
 * of the next page, so each client must have a row of its own.
 */
public class WiredClientsModel extends RealmObject {
    @PrimaryKey
    private String macAddress;
    private String ipAddress;
    private String name;
    private String groupName;
    private String associatedDevice;
    private String userName;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public WiredClientsModel() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAssociatedDevice() {
        return associatedDevice;
    }

    public void setAssociatedDevice(String associatedDevice) {
        this.associatedDevice = associatedDevice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
