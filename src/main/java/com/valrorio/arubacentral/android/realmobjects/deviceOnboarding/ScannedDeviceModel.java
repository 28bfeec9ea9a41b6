package com.valrorio.arubacentral.android.realmobjects.deviceOnboarding;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A scanned device waiting for onboarding, keyed by its serial. status is "VERIFIED" or "FAILED",
 * and comments holds the reason of a failure.
 */
public class ScannedDeviceModel extends RealmObject {
    @PrimaryKey
    private String serial;
    private String mac;
    private String status;
    private String comments;

    /**
     * No defaults are set here, so the strings start as null and the numbers start at zero.
     */
    public ScannedDeviceModel() {
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
