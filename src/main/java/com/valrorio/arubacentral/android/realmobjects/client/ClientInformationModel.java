/*
 * Stores the detail of one client as Realm fields that are read and written through plain getters
 * and setters.
 */
package com.valrorio.arubacentral.android.realmobjects.client;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Detail of one wired or wireless client, keyed by its MAC address. ssid and role are only set
 * for wireless clients.
 */
public class ClientInformationModel extends RealmObject {
    /**
     * Realm allows one row per key value, so a second detail for the same MAC address has to
     * update this row rather than add one.
     */
    @PrimaryKey
    private String key;
    private long updatedAt;
    private String type;
    private String osType;
    /**
     * For a wired client ssid and role stay at their default of null, so readers of these two
     * fields must allow null.
     */
    private String ssid;
    private String role;

    public ClientInformationModel() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
