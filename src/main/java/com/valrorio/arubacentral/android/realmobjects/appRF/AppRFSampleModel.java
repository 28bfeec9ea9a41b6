/*
 * Holds one entry of an AppRF breakdown as plain Realm fields with a getter and setter each, and
 * nothing here checks or links the values.
 */
package com.valrorio.arubacentral.android.realmobjects.appRF;

import io.realm.RealmObject;

/**
 * One entry of an AppRF breakdown. It has no primary key and is reached only through the owning
 * model's list.
 */
public class AppRFSampleModel extends RealmObject {
    /**
     * uid carries no primary key or index, so Realm keeps two samples with the same uid as two
     * separate rows.
     */
    private long uid;
    private String name;
    /**
     * percentage holds text and percentageValue a number; each setter changes only its own field,
     * so nothing here keeps the two in step.
     */
    private String percentage;
    private long value;
    private double percentageValue;
    private long timeStamp;

    public AppRFSampleModel() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public double getPercentageValue() {
        return percentageValue;
    }

    public void setPercentageValue(double percentageValue) {
        this.percentageValue = percentageValue;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
