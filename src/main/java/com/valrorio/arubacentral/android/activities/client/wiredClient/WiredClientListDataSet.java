package com.valrorio.arubacentral.android.activities.client.wiredClient;

/**
 * One row of the wired clients list. The group name holds the device the client is
 * attached to.
 */
public class WiredClientListDataSet {

    private String name;
    private String macAddress;
    private String ipAddress;
    private String groupName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
