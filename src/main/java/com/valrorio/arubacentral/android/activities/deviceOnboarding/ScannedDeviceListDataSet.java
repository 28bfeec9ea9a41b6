package com.valrorio.arubacentral.android.activities.deviceOnboarding;

/**
 * One row of the verified or failed scanned devices list. The description holds the error code
 * of a failed device.
 */
public class ScannedDeviceListDataSet {

    private String deviceSerialNumber;
    private String deviceMACAddress;
    private String description;

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public String getDeviceMACAddress() {
        return deviceMACAddress;
    }

    public void setDeviceMACAddress(String deviceMACAddress) {
        this.deviceMACAddress = deviceMACAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
