/*
 * Holds one site's name, location and address for the filter screens, each field through a plain
 * getter and setter.
 */
package com.valrorio.arubacentral.android.realmobjects.filter;

import io.realm.RealmObject;

/**
 * One site with its location. It has no primary key, and the screens read the whole table.
 */
public class SiteModel extends RealmObject {
    /**
     * id defaults to 0 and is not a primary key, so two sites with the same id are kept as two
     * rows.
     */
    private int id;
    private String name;
    /**
     * latitude and longitude are text, so code that uses them as numbers must parse them;
     * Double.parseDouble throws NumberFormatException on "" and NullPointerException on null,
     * which an unset field holds.
     */
    private String latitude;
    private String longitude;
    /**
     * associatedDevices is a stored count that defaults to 0; nothing here derives it from device
     * rows.
     */
    private int associatedDevices;
    private String address;
    private String state;
    private String zipCode;

    public SiteModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getAssociatedDevices() {
        return associatedDevices;
    }

    public void setAssociatedDevices(int associatedDevices) {
        this.associatedDevices = associatedDevices;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
